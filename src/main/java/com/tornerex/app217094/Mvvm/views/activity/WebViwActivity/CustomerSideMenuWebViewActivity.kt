/*
 * Loads the URL given in the "url" intent extra into a WebView, hiding a progress bar once a page
 * finishes. The inner client handles link clicks and page-finished events.
 */
package com.tornerex.app217094.Mvvm.views.activity.WebViwActivity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.tornerex.app217094.R

class CustomerSideMenuWebViewActivity : AppCompatActivity() {

    var _stringUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_terms_and_condition)

        // The !! below throws when the extra is missing.
        _stringUrl = intent.getStringExtra("url")

        findViewById<WebView>(R.id._webViewCustomerTermsAndCondition).webViewClient = WebViewClient()
        findViewById<WebView>(R.id._webViewCustomerTermsAndCondition).loadUrl(_stringUrl!!)
    }

    inner class WebViewClient : android.webkit.WebViewClient() {

        /**
         * The view is told to load the clicked URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return false
        }

        /**
         * This runs for every finished page, so after the first load the progress bar stays
         * hidden.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            findViewById<ProgressBar>(R.id._progressBarCustomerWebView).visibility = View.GONE
        }
    }
}
