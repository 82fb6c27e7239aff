@file:JvmName("Extensions")

package com.tornerex.app217094.Mvvm.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide

/** A spinning placeholder shown while a row's image loads. */
@JvmName("progressDrawableOf")
fun Context.getProgressDrawable(): CircularProgressDrawable {
    // Started here, so the spinner is already turning when Glide places it.
    return CircularProgressDrawable(this).apply {
        strokeWidth = 5f
        centerRadius = 30f
        start()
    }
}

fun getProgressDrawable(context: Context): CircularProgressDrawable = context.getProgressDrawable()

/** Loads the image at url with a spinner as placeholder; a null url leaves the spinner. */
@JvmName("loadImageInto")
fun ImageView.loadImage(url: String?) {
    Glide.with(context).load(url).placeholder(context.getProgressDrawable()).into(this)
}

fun loadImage(view: ImageView, url: String?) = view.loadImage(url)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * A message with an OK button; with finish set, OK also closes the activity behind it. The title
 * shows when it is not empty.
 */
fun dialogWarning(message: String, finish: Boolean, context: Context, title: String) {
    // A dialog that finishes cannot be dismissed by back or an outside tap, so the activity closes
    // only through OK.
    val builder = AlertDialog.Builder(context).setMessage(message).setCancelable(!finish)
        .setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
            // With a context that is not an Activity, finish has no effect and OK only dismisses.
            if (finish && context is android.app.Activity) context.finish()
        }
    if (title.isNotEmpty()) builder.setTitle(title)
    builder.show()
}
