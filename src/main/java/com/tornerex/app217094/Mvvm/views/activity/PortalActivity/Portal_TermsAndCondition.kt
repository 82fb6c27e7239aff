/*
 * Opens the page named by the "link" string in the intent's "extra" bundle, in a WebView with
 * JavaScript and DOM storage on and caching off. It matches Customer_TermsAndCondition except that
 * the load in onCreate has no try around it, so a missing bundle makes c!! throw out of onCreate.
 * CustomWebViewClient sends each navigation to an external app, to an intent fallback page or to
 * the WebView, and hides the progress bar when a page finishes.
 */
package com.tornerex.app217094.Mvvm.views.activity.PortalActivity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.tornerex.app217094.R

import java.net.URISyntaxException

class Portal_TermsAndCondition : AppCompatActivity() {

    var ll_back: LinearLayout? = null
    var progress: ProgressBar? = null
    var webView: WebView? = null
    internal var c: Bundle? = null


    @SuppressLint("JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_portal_terms_and_condition)
        ll_back = findViewById(R.id.ll_back)
        progress = findViewById(R.id.progress)
        webView = findViewById(R.id.webView)
        ll_back!!.setOnClickListener {
            finish()
        }
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.domStorageEnabled = true
        // Clearing cache and history here, together with LOAD_NO_CACHE, means each visit fetches
        // fresh content and the back stack starts empty.
        webView!!.clearCache(true)
        webView!!.settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
        webView!!.clearFormData()
        webView!!.clearHistory()
        webView!!.webViewClient = CustomWebViewClient()
        webView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView!!.isHorizontalScrollBarEnabled = false
        webView!!.settings.setSupportMultipleWindows(true)
        webView!!.isVerticalScrollBarEnabled = false
        webView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE // load mixed content in compatibility mode
        webView!!.settings.loadsImagesAutomatically = true  // Allow images to auto load
        webView!!.settings.javaScriptCanOpenWindowsAutomatically = true // allow opening windows with javascript
        webView!!.overScrollMode = View.OVER_SCROLL_NEVER


        c = intent.getBundleExtra("extra")
        // If "link" is absent, getString returns null and the string template passes the literal
        // text "null" to loadUrl.
        webView!!.loadUrl(
            "${c!!.getString("link")}"
        )
    }

    inner class CustomWebViewClient : WebViewClient() {
        @SuppressLint("NewApi")
        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        @SuppressLint("NewApi")
        override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
            super.onReceivedClientCertRequest(view, request)
        }

        @SuppressLint("NewApi")
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            return super.onRenderProcessGone(view, detail)
        }


        /**
         * Pre-API-24 path: returning false lets the WebView load every URL itself, without the app
         * or fallback checks below.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            return false
        }

        /**
         * Runs after each page load, redirects included. The progress bar is hidden after the
         * first finished page and nothing here shows it again.
         */
        override fun onPageFinished(view_: WebView, url: String) {
            view_.visibility = View.VISIBLE
            progress!!.visibility = View.GONE
            super.onPageFinished(view_, url)
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            webview: WebView,
            request: WebResourceRequest
        ): Boolean {
            val uri = Uri.parse(request.url.toString())
            val pm: PackageManager = packageManager
            var appIntent: Intent?
            appIntent = Intent(Intent.ACTION_VIEW).setData(uri)

            // Example: a mailto: link that an installed mail app resolves is started in that app,
            // and returning true keeps the WebView from loading it.
            if (appIntent.resolveActivity(pm) != null) {
                startActivity(appIntent)
                return true
            }

            // Reached only when no app resolves the URI. For an intent: URI with a
            // browser_fallback_url extra the fallback page loads; otherwise the raw URL is loaded
            // below.
            if (request.url.toString().startsWith("intent:")) {
                try {
                    val intent: Intent = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)
                    val fallbackUrl: String? = intent.getStringExtra("browser_fallback_url")
                    if(fallbackUrl != null) {
                        webView!!.loadUrl(fallbackUrl)
                        return true
                    }
                } catch (e: URISyntaxException) {

                }
            }
            webview.loadUrl(request.url.toString())
            return false

        }
    }
}
