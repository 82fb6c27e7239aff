/*
 * Shows the web page named by the "link" entry of the intent's "extra" bundle inside a WebView,
 * under a toolbar coloured from the selected store's theme. onCreate inflates the layout, applies
 * the theme colours through _setUiColor, configures the WebView, and loads the link only when it
 * is http or https. CustomWebViewClient keeps every navigation inside the view. After each page
 * finishes, if the theme's dashboard flag show_web_view_header_footer is 0, it injects scripts
 * that remove or hide header, footer and sidebar elements and neutralise MagicZoom links. The view
 * properties look themselves up on each access, so they work only after setContentView, and
 * tapping relateClick or pressing back closes the screen.
 */
package com.tornerex.app217094.Mvvm.views.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebSettings.ZoomDensity
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerProductWevView : AppCompatActivity() {

    internal lateinit var toolbar: Toolbar
    var ll_back: LinearLayout? = null
    var card_toolbar: CardView? = null
    /**
     * Filled by _setUiColor from the selected store's theme; it stays null if that lookup throws.
     */
    private var baseStyle: BaseStyle? = null
    var iv_back: ImageView? = null
    var text_toolbar: TextView? = null
    /**
     * Holds the "extra" bundle from the launching intent. If the intent has none it is null, the
     * c!! in onCreate throws, the empty catch swallows it, and no page is loaded.
     */
    internal var c: Bundle? = null
    /**
     * Each of these is a getter, not a cached field, so every use runs a fresh findViewById
     * against the content view set in onCreate.
     */
    private val webView: WebView get() = findViewById(R.id.webView)
    private val progressBar1: ProgressBar get() = findViewById(R.id.progressBar1)
    private val relateClick: RelativeLayout get() = findViewById(R.id.relateClick)
    private val _relativeToolbar: RelativeLayout get() = findViewById(R.id._relativeToolbar)
    private val _imageBack: ImageView get() = findViewById(R.id._imageBack)
    private val imageCartIcon: ImageView get() = findViewById(R.id.imageCartIcon)
    private val _imageSearch: ImageView get() = findViewById(R.id._imageSearch)
    private val _tootlbarHeading: TextView get() = findViewById(R.id._tootlbarHeading)
    private val searchEdittext: EditText get() = findViewById(R.id.searchEdittext)
    private val clearSearch: ImageView get() = findViewById(R.id.clearSearch)

    @SuppressLint("SetJavaScriptEnabled", "StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.customerproductwebview)
        // Any failure while theming (missing store or theme, or a colour string Color.parseColor
        // rejects) is swallowed so the screen still opens. Colours set before the failing call
        // stay applied.
        try {
            _setUiColor()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        c = intent.getBundleExtra("extra")
        // The progress bar is hidden from the start and this class does not show it again.
        progressBar1.visibility = View.GONE
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

               if (isWebUrl(url)) {
                   view?.loadUrl("$url")
               }


                return true
            }
        }


        webView.visibility = View.VISIBLE
        webView.settings.setJavaScriptEnabled(true)

        webView.setWebViewClient(CustomWebViewClient())
        webView.setWebChromeClient(WebChromeClient())

        // DOM storage is enabled so pages that use localStorage or sessionStorage keep working.
        // File access is off, so file: URLs are not served.
        webView.settings.setDomStorageEnabled(true)
        webView.settings.setAllowFileAccess(false)
        // Together with LOAD_NO_CACHE below, every load goes to the network instead of reusing
        // stored responses, form data or history.
        webView.clearCache(true)
        webView.settings.setDefaultZoom(ZoomDensity.FAR)
        webView.clearFormData()
        webView.clearHistory()
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.setHorizontalScrollBarEnabled(false)
        webView.settings.setSupportMultipleWindows(false)
        webView.setVerticalScrollBarEnabled(false)

        // An https page may not pull in plain http subresources under this mode.
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webView.settings.loadsImagesAutomatically = true

        webView.settings.javaScriptCanOpenWindowsAutomatically = true


        try {
            // When "link" is missing, getString gives null, and toString turns it into the text
            // "null". Uri.parse("null") has no scheme, so isWebUrl returns false and nothing
            // loads.
            val link = c!!.getString("link").toString()
            if (isWebUrl(link)) {
                webView.loadUrl(link)
            }
        }catch (e:Exception){ }


        // relateClick closes the activity without the slide transition that onBackPressed adds.
        relateClick.setOnClickListener { finish() }
    }

    private fun isWebUrl(url: String?): Boolean {
        val scheme = Uri.parse(url ?: return false).scheme ?: return false
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }

    private fun _setUiColor() {

        // The !! operators throw when no store or theme is selected. The exception propagates to
        // the try in onCreate.
        baseStyle =
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style


        // The toolbar background uses the header primary colour, and the icons, heading and search
        // text below use the header secondary colour. Each string is passed through
        // Helper.colorcodeverify before Color.parseColor.
        _relativeToolbar.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_primary_color.toString()

                )
            )
        )

        _imageBack.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()

                )
            )
        )
        imageCartIcon.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()

                )
            )
        )
        _imageSearch.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()

                )
            )
        )


        _tootlbarHeading.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()

                )
            )
        )

        // By this point baseStyle has already been dereferenced with !!, so the safe call here
        // always receives a non-null style.
        searchEdittext.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.header_secondary_color

                )
            )
        )
        searchEdittext.setHintTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.header_secondary_color

                )
            )
        )
        clearSearch.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color

                )
            )
        )

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag cleared for
        // statusBarColor to take effect. The raw header_primary_color is parsed here without
        // colorcodeverify. If it fails to parse, the catch leaves the default status bar colour.
        try {

            val window = this.window
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // finally change the color

            window.statusBarColor = Color.parseColor(baseStyle?.header_primary_color)

        } catch (e: Exception) {
        }

    }


    /**
     * The toolbar's home/up button is routed through onBackPressed so it closes the screen with
     * the same slide animation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Closes the activity, then plays the slide-in-left / slide-out-right transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }


    /**
     * Inner class so it can call the activity's isWebUrl. Both overloads return true, which stops
     * WebView from handling any navigation itself. http(s) targets are reloaded into the same view
     * with loadUrl, and any other scheme (tel:, intent: and so on) is dropped without effect.
     */
    @Suppress("NAME_SHADOWING")
    inner class CustomWebViewClient : WebViewClient() {
        /**
         * This is the legacy overload, used on API levels below N. Links load only if they are
         * http or https.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (isWebUrl(url)) {
                view?.loadUrl("$url")
            }
            return true
        }

        /**
         * Overload used from API 24 (N) on. It also logs every requested URL at error level under
         * the tag "script".
         */
        @RequiresApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView, request: WebResourceRequest
        ): Boolean {
            if (isWebUrl(request.url.toString())) {
                view.loadUrl(request.url.toString())
            }
            Log.e("script", request.url.toString())
            return true
        }

        /**
         * Runs after each page load. The theme is read again each time, and any exception,
         * including a missing store or dashboard_screen, is swallowed.
         */
        override fun onPageFinished(view_: WebView, url: String) {

            try {

                Log.e("1234567890", "1")
                val theme = NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                val dashboard_screen = theme.dashboard_screen!!

                // Page stripping happens only when the flag is exactly 0. Any other value leaves
                // the page untouched.
                if (dashboard_screen.show_web_view_header_footer == 0) {
                    // Sets href to '#' on each element with class MagicZoom, then swaps it for a
                    // clone. cloneNode does not copy listeners added with addEventListener, so the
                    // zoom link neither navigates nor runs its script handlers.
                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var slides = document.getElementsByClassName('MagicZoom');" +
                                "for(var i = 0; i < slides.length; i++){" +
                                "var old_element = slides.item(i);" +
                                "old_element.href = '#';" +
                                "                var new_element = old_element.cloneNode(true);" +
                                "old_element.parentNode.replaceChild(new_element, old_element);          " +
                                "}})()"
                    )
                    // Each removal is a separate javascript: load. A selector that matches nothing
                    // makes its script throw a TypeError on parentNode, and keeping them apart
                    // stops that error from cancelling the others.
                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementsByTagName('header')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementsByTagName('footer')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    // Removes the element with id "sidebar". The later sidebar scripts hide
                    // elements with display:none instead of removing them.
                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementById('sidebar');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementById('header');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    // Only the first match of a class selector is removed. For example, with two
                    // elements of class "header", the second stays on the page.
                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementsByClassName('header')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )


                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementById('footer');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )


                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementsByClassName('footer')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )


                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementById('.header');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementsByClassName('.header')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementsByClassName('footer')[0]" +
                                "element.parentNode.removeChild(head);" +
                                "})()"
                    )


                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementById('.footer');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementsByClassName('.footer')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementById('#header');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementsByClassName('#header')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementById('#footer');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementsByClassName('#footer')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { " +
                                "document.getElementsByClassName('sidebar')[0].style.display='none'; " +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { " +
                                "document.getElementById('sidebar').style.display='none';" +
                                "})()"
                    )

                    // Unlike the others, this script is not wrapped in a function, so it declares
                    // page-global footer and header variables. If #footer is absent it throws
                    // before #header-full is removed.
                    view_.loadUrl(
                        "javascript:var footer = document.getElementById(\"footer\"); " +
                                "footer.parentNode.removeChild(footer); " +
                                "var header = document.getElementById(\"header-full\"); " +
                                "header.parentNode.removeChild(header);"
                    )

                    view_.loadUrl(
                        "javascript:(function() { " +
                                "document.getElementsByClassName('.sidebar')[0].style.display='none'; " +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { " +
                                "document.getElementById('.sidebar').style.display='none';" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { " +
                                "document.getElementsByClassName('#sidebar')[0].style.display='none'; " +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { " +
                                "document.getElementById('#sidebar').style.display='none';" +
                                "})()"
                    )

                }

            } catch (e: Exception) {

            }
        }
    }
}
