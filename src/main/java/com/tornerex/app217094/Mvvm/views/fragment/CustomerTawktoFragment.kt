/*
 * Inflates the chat layout, then onViewCreated binds the toolbar and web view, wires the back row,
 * turns on script and DOM storage, keeps every link in the same view and loads the URL argument.
 * Colours are applied last, from the selected store's base style. A missing value or an
 * unparseable colour leaves the layout's own colours, but any colour already applied before the
 * failure stays.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

/**
 * The Tawk.to support chat inside the shell: the chat page named by the "URL" argument in a web
 * view, under a toolbar in the store's colours. CustomerTawktoActivity is the same screen on its own.
 */
class CustomerTawktoFragment : Fragment() {
    /**
     * These stay null until onViewCreated finds them, so the !! uses below depend on that order.
     */
    var tawkto: WebView? = null
    var relateBack: RelativeLayout? = null
    var _imageBack: ImageView? = null
    var _relativeToolbar: RelativeLayout? = null
    var _tootlbarHeading: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_customer_tawkto, container, false)
    }

    /**
     * Lint is silenced because script is switched on below for the loaded page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page covers the screen it was added over, so touches must not reach that one
        view.isClickable = true
        tawkto = view.findViewById(R.id.tawkto)
        _imageBack = view.findViewById(R.id.image_back)
        relateBack = view.findViewById(R.id.relate_back)
        _relativeToolbar = view.findViewById(R.id.relative_toolbar)
        _tootlbarHeading = view.findViewById(R.id.tootlbarHeading)
        _tootlbarHeading!!.setText(R.string._chatwithus)
        // requireActivity throws once the fragment is detached, and the empty catch turns a late
        // tap into nothing.
        relateBack!!.setOnClickListener {
            try {
                requireActivity().onBackPressed()
            } catch (e: Exception) {
            }
        }
        tawkto!!.settings.javaScriptEnabled = true
        tawkto!!.settings.domStorageEnabled = true
        tawkto!!.webViewClient = object : WebViewClient() {
            // Every link, of any scheme, is loaded into this same view, and returning true stops
            // the web view from also handling it.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view!!.loadUrl(request!!.url.toString())
                return true
            }
        }
        // Without a URL argument nothing is loaded and the page stays blank.
        arguments?.getString("URL")?.let { tawkto!!.loadUrl(it) }
        try {
            // colorcodeverify turns e.g. "fff" into "#ffffff" and a null colour into "#000000"; a
            // null store, theme or style throws at the !! and is caught.
            val baseStyle = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style!!
            _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle.header_primary_color)))
            _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle.header_secondary_color)))
            _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle.header_secondary_color)))
        } catch (e: Exception) {
        }
    }
}
