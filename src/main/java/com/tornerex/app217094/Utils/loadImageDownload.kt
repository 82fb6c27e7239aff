package com.tornerex.app217094.Utils

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a remote image (the consent screen's background) into the view. */
fun loadImageDownload(view: ImageView, url: String) {
    // Glide.with(view.context) ties the request to that context's lifecycle.
    Glide.with(view.context).load(url).into(view)
}
