/*
 * Shows a chat page in a WebView under a toolbar coloured from the selected store's theme.
 * onCreate binds the views, reads the page address from the launching intent, and configures and
 * loads the WebView. Only then does it call setUiColor, so the page load has already started
 * before any theme lookup can fail. Tapping the back row finishes the activity, and
 * CustomWebViewClient keeps link navigation inside the WebView.
 */
package com.tornerex.app217094.Mvvm.views.activity.Chat

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerTawktoActivity : AppCompatActivity() {
    var tawkto: WebView? = null
    var relateBack: RelativeLayout? = null
    var _imageBack: ImageView? = null
    var _relativeToolbar: RelativeLayout? = null
    var _tootlbarHeading: TextView? = null
    /**
     * Header colours of the selected store's theme, filled by setUiColor.
     */
    private var baseStyle: BaseStyle? = null
    /**
     * Page to open, taken from the "URL" string in the intent's "extra" bundle.
     */
    var url: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_tawkto)
        tawkto = findViewById(R.id.tawkto)
        _imageBack = findViewById(R.id.image_back)
        relateBack = findViewById(R.id.relate_back)
        _relativeToolbar = findViewById(R.id.relative_toolbar)
        _tootlbarHeading = findViewById(R.id.tootlbarHeading)
        _tootlbarHeading!!.setText(R.string._chatwithus)
        try {
            val extra = intent.getBundleExtra("extra")
            url = extra!!.getString("URL")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        relateBack!!.setOnClickListener { finish() }
        tawkto!!.settings.javaScriptEnabled = true
        tawkto!!.webViewClient = CustomWebViewClient()
        tawkto!!.settings.domStorageEnabled = true
        // Clearing the cache here and LOAD_NO_CACHE below make every opening fetch the page afresh
        // from the network instead of reusing earlier content.
        tawkto!!.clearCache(true)
        tawkto!!.settings.defaultZoom = WebSettings.ZoomDensity.FAR
        tawkto!!.clearFormData()
        tawkto!!.clearHistory()
        tawkto!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        tawkto!!.isHorizontalScrollBarEnabled = false
        tawkto!!.settings.setSupportMultipleWindows(true)
        tawkto!!.isVerticalScrollBarEnabled = false
        // A secure page cannot pull in plain-HTTP images or scripts.
        tawkto!!.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        tawkto!!.settings.loadsImagesAutomatically = true
        tawkto!!.settings.javaScriptCanOpenWindowsAutomatically = true
        tawkto!!.overScrollMode = View.OVER_SCROLL_NEVER
        tawkto!!.loadUrl(url!!)
        // Transparent so the layout behind the WebView shows where the page draws nothing.
        tawkto!!.setBackgroundColor(Color.TRANSPARENT)
        // A missing store or theme, or a colour string Color.parseColor rejects, is logged and
        // the toolbar keeps its layout colours.
        try {
            setUiColor()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Has no catch of its own. A missing store or theme throws from the first line, before any
     * view changes, and the exception reaches the caller in onCreate.
     */
    private fun setUiColor() {
        // Colours are applied only when the selected store, its theme and base_style are all
        // present; otherwise the toolbar stays in its layout colours.
        baseStyle = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style
        if (baseStyle != null) {
            _relativeToolbar!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_primary_color)
                )
            )
            // Colours are applied one after another, so a failure here keeps what was already set:
            // if header_secondary_color is rejected, the toolbar background has changed but the
            // heading, back icon and status bar keep their layout colours.
            _tootlbarHeading!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_secondary_color)
                )
            )
            _imageBack!!.getDrawable().setTint(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color)
                )
            )
            val window = window
            // The status bar colour is only drawn when the window paints system bar backgrounds
            // and the status bar is not translucent, so both flags change before it is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor =
                Color.parseColor(Helper.colorcodeverify(
                    baseStyle?.header_primary_color))
        }
    }

    inner class CustomWebViewClient : WebViewClient() {
        /**
         * Loads every requested address into this same WebView and returns true, so links stay
         * inside the activity instead of opening another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            view!!.loadUrl(request!!.url.toString())
            return true
        }

        /**
         * Older String-based callback: returns true without loading anything, so such navigations
         * are dropped.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return true
        }
    }
}
