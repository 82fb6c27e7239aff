/*
 * Shows a chat screen whose content is a snippet passed in through the intent. The string under
 * "URL" in the "extra" bundle is placed inside the head of an otherwise empty HTML page and loaded
 * into a WebView with JavaScript and DOM storage on. onCreate binds the toolbar views, configures
 * the WebView, applies the store theme through setUiColor, swaps in a logging WebChromeClient and
 * only then loads the page. Each stage sits in its own try block, so a failure in one still lets
 * the later stages run. Links followed inside the page are loaded back into the same WebView by
 * CustomWebViewClient.
 */
package com.tornerex.app217094.Mvvm.views.activity.Chat

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerCustomScriptActivity : AppCompatActivity() {
    var url: String? = null
    var _imageBack: ImageView? = null
    var relateBack: RelativeLayout? = null
    var relateClick: RelativeLayout? = null
    var _relativeToolbar: RelativeLayout? = null
    var _tootlbarHeading: TextView? = null
    private var baseStyle: BaseStyle? = null
    var scripts: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_custom_script)
        _imageBack = findViewById(R.id._imageBack)
        relateBack = findViewById(R.id.relateBack)
        relateClick = findViewById(R.id.relateClick)
        // The extra click area is hidden, leaving only the back control and the title in the
        // toolbar.
        relateClick!!.setVisibility(View.GONE)
        _relativeToolbar = findViewById(R.id._relativeToolbar)
        _tootlbarHeading = findViewById(R.id._tootlbarHeading)
        _tootlbarHeading!!.setText(R.string._chatwithus)
        try {
            // If the bundle or key is missing, url stays null. The page-load step then throws on
            // url!!, its catch swallows it, and the WebView stays empty.
            val b = intent.getBundleExtra("extra")
            url = b!!.getString("URL")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            scripts = findViewById(R.id.scripts)
            scripts!!.getSettings().setJavaScriptEnabled(true)
            scripts!!.setWebViewClient(CustomWebViewClient())
            scripts!!.setWebChromeClient(WebChromeClient())
            scripts!!.getSettings().setDomStorageEnabled(true)
            scripts!!.getSettings().setAllowFileAccess(false)
            // Cache, form data and history are cleared and caching is turned off, so each launch
            // fetches the snippet's resources again.
            scripts!!.clearCache(true)
            scripts!!.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR)
            scripts!!.clearFormData()
            scripts!!.clearHistory()
            scripts!!.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
            scripts!!.setHorizontalScrollBarEnabled(false)
            scripts!!.getSettings().setSupportMultipleWindows(true)
            scripts!!.setVerticalScrollBarEnabled(false)
            // Mixed content is refused, so insecure subresources are not loaded into a secure
            // page.
            scripts!!.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
            scripts!!.getSettings().setLoadsImagesAutomatically(true)
            scripts!!.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
            scripts!!.setOverScrollMode(WebView.OVER_SCROLL_NEVER)
        } catch (ignored: Exception) {
        }

        try {
            setUiColor()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Replaces the plain WebChromeClient set above. Console messages and load progress (0
            // to 100) are written to the log under the JSINTERFACE tag.
            scripts!!.setWebChromeClient(object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    Log.e("JSINTERFACE", consoleMessage.message().toString())
                    return super.onConsoleMessage(consoleMessage)
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    Log.e("JSINTERFACE", "Progress is:" + newProgress)
                }
            })
        } catch (ignored: Exception) {
        }
        try {
            // The extra is inserted as raw markup, not loaded as a URL, so an element such as a
            // script tag in it runs when the head is parsed.
            val unencodedHtml =
                "<html><head>" + url!! + "</head><body></body></html>"
            // The localhost base URL gives the page an http origin against which relative
            // references in the snippet resolve; no history URL is given.
            scripts!!.loadDataWithBaseURL(
                "http://localhost/android/",
                unencodedHtml,
                "text/html", "UTF-8",
                null
            )
            // A transparent background lets the activity layout show behind the page until the
            // snippet draws something.
            scripts!!.setBackgroundColor(Color.TRANSPARENT)
        } catch (e: Exception) {
        }
    }

    /**
     * Reads the selected store's theme; a null store or theme throws, and onCreate catches it. A
     * null base_style leaves all colours unchanged. The header primary colour fills the toolbar
     * and status bar, and the secondary colour is used for the title text and the back-arrow tint.
     */
    private fun setUiColor() {
        val selectedNewStore: DataStore = NewSharedPreference.getInstance().getSelectedNewStore()!!
        val theme: Theme = selectedNewStore.theme!!

        baseStyle = theme.base_style
        if (baseStyle != null) {
            _relativeToolbar!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_primary_color
                    )
                )
            )
            _tootlbarHeading!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color
                    )
                )
            )
            _imageBack!!.drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color
                    )
                )
            )

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_primary_color
                    )
                )
            )
        }
    }

    /**
     * Keeps in-page navigation inside this WebView. The request-based overload loads each
     * requested URL itself and returns true so the system does not hand it elsewhere. The string
     * overload returns true without loading anything.
     */
    inner class CustomWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            view.loadUrl(request.url.toString())
            Log.e("script", request.url.toString())
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return true
        }
    }
}
