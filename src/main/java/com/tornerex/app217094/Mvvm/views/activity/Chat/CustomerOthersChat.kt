/*
 * Shows a chat page in a WebView under a toolbar coloured from the selected store's theme.
 * onCreate binds the views, calls setUiColor, reads the page address from the launching intent,
 * then configures and loads the WebView. Tapping the back row finishes the activity, and
 * CustomWebViewClient keeps link navigation inside the WebView.
 */
package com.tornerex.app217094.Mvvm.views.activity.Chat

import android.annotation.SuppressLint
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

class CustomerOthersChat : AppCompatActivity() {
    var othersChat: WebView? = null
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

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_others_chat)
        othersChat = findViewById(R.id.others)
        _imageBack = findViewById(R.id.image_back)
        relateBack = findViewById(R.id.relate_back)
        _relativeToolbar = findViewById(R.id.relative_toolbar)
        _tootlbarHeading = findViewById(R.id.tootlbarHeading)
        _tootlbarHeading!!.setText(R.string._chatwithus)
        // Runs before the URL is read, and any failure inside it is swallowed, so the page still
        // loads.
        setUiColor()
        try {
            val extra = intent.getBundleExtra("extra")
            url = extra!!.getString("URL")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        relateBack!!.setOnClickListener { finish() }
        othersChat!!.settings.javaScriptEnabled = true
        othersChat!!.webViewClient = CustomWebViewClient()
        othersChat!!.settings.domStorageEnabled = true
        // Clearing the cache here and LOAD_NO_CACHE below make every opening fetch the page afresh
        // from the network.
        othersChat!!.clearCache(true)
        othersChat!!.settings.defaultZoom = WebSettings.ZoomDensity.FAR
        othersChat!!.clearFormData()
        othersChat!!.clearHistory()
        othersChat!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        othersChat!!.isHorizontalScrollBarEnabled = false
        othersChat!!.settings.setSupportMultipleWindows(true)
        othersChat!!.isVerticalScrollBarEnabled = false
        // A secure page cannot pull in plain-HTTP images or scripts.
        othersChat!!.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        othersChat!!.settings.loadsImagesAutomatically = true
        othersChat!!.settings.javaScriptCanOpenWindowsAutomatically = true
        othersChat!!.overScrollMode = View.OVER_SCROLL_NEVER
        othersChat!!.loadUrl(url!!)
        // Transparent so the layout behind the WebView shows where the page draws nothing.
        othersChat!!.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Paints the toolbar background, the heading text, the back icon and the status bar, in that
     * order. The catch is empty, so a missing store or theme or a rejected colour string stops it
     * silently. Colours set before the failure stay: if header_secondary_color is rejected, the
     * toolbar background has changed but the heading, icon and status bar keep their layout
     * colours.
     */
    private fun setUiColor() {
        try {
            baseStyle =
                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style
            if (baseStyle != null) {
                _relativeToolbar!!.setBackgroundColor(
                    Color.parseColor(
                       Helper.colorcodeverify(
                           baseStyle?.header_primary_color))
                )
                _tootlbarHeading!!.setTextColor(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            baseStyle?.header_secondary_color))
                )
                _imageBack!!.drawable.setTint(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            baseStyle!!.header_secondary_color))
                )
                val window = window
                // The status bar colour is only drawn when the window paints system bar
                // backgrounds and the status bar is not translucent, so both flags change first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor =
                    Color.parseColor(Helper.colorcodeverify(
                        baseStyle?.header_primary_color))
            }
        } catch (e: Exception) {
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
