/*
 * WebViewClient that strips site chrome after each page load and handles intent: links. When the
 * selected store's show_web_view_header_footer is 0, onPageFinished injects a run of javascript:
 * URLs that remove or hide header, footer and sidebar elements under several id and class
 * spellings. Each script runs on its own, so one that finds no element fails in the page without
 * stopping the rest. The String overload of shouldOverrideUrlLoading lets the WebView load every
 * URL. The request overload intercepts intent: links.
 */
package com.tornerex.app217094.Mvvm.views.activity

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import java.net.URISyntaxException

class YourwebViewTouch : WebViewClient() {
    override fun onPageFinished(view_: WebView, url: String) { //apply js for hide header and others
        try {
            Log.e("1234567890", "1")
            // Only a value of exactly 0 strips the page. A null in the store, theme, dashboard
            // chain throws, and the catch skips injection, so the page keeps its header and
            // footer.
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.show_web_view_header_footer == 0) {


                // href is set to '#' before cloning, so each MagicZoom clone inherits it.
                // cloneNode does not copy listeners added by script, so the replaced element loses
                // its zoom handlers and its link goes nowhere.
                view_.loadUrl("javascript:(function() { var slides = document.getElementsByClassName('MagicZoom');" +
                        "for(var i = 0; i < slides.length; i++){" +
                        "var old_element = slides.item(i);" +
                        "old_element.href = '#';" +
                        "                var new_element = old_element.cloneNode(true);" +
                        "old_element.parentNode.replaceChild(new_element, old_element);" +
                        "          }})()")

                // The [0] lookup is undefined when the page has no such element, so that script
                // throws and leaves the page unchanged.
                view_.loadUrl("javascript:(function() { var head = document.getElementsByTagName('header')[0];head.parentNode.removeChild(head);})()")
                view_.loadUrl("javascript:(function() { var head = document.getElementsByTagName('footer')[0];head.parentNode.removeChild(head);})()")
                view_.loadUrl("javascript:(function() { var head = document.getElementById('sidebar');head.parentNode.removeChild(head);})()")
                view_.loadUrl("javascript:(function() { var head = document.getElementById('header');head.parentNode.removeChild(head);})()")
                view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('header')[0];head.parentNode.removeChild(head);})()")
                view_.loadUrl("javascript:(function() { var head = document.getElementById('footer');head.parentNode.removeChild(head);})()")
                view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('footer')[0];head.parentNode.removeChild(head);})()")
                view_.loadUrl("javascript:(function() { var head = document.getElementById('.header');head.parentNode.removeChild(head);})()")
                view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('.header')[0];head.parentNode.removeChild(head);})()")
                view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('footer')[0]" +
                        "element.parentNode.removeChild(head);})()")
                view_.loadUrl("javascript:(function() { var head = document.getElementById('.footer');head.parentNode.removeChild(head);})()")
                view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('.footer')[0];head.parentNode.removeChild(head);})()")
                view_.loadUrl("javascript:(function() { var head = document.getElementById('#header');head.parentNode.removeChild(head);})()")
                view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('#header')[0];head.parentNode.removeChild(head);})()")
                view_.loadUrl("javascript:(function() { var head = document.getElementById('#footer');head.parentNode.removeChild(head);})()")
                view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('#footer')[0];head.parentNode.removeChild(head);})()")
                // Sidebars are hidden with display none rather than removed, so they keep their
                // place in the DOM.
                view_.loadUrl("javascript:(function() { document.getElementsByClassName('sidebar')[0].style.display='none'; })()")
                view_.loadUrl("javascript:(function() { document.getElementById('sidebar').style.display='none';})()")
                // Unlike the others, this script is not wrapped in a function. The header-full
                // removal only runs if the footer exists, because the first null access stops the
                // script.
                view_.loadUrl("javascript:var footer = document.getElementById(\"footer\"); footer.parentNode.removeChild(footer); var header = document.getElementById(\"header-full\"); header.parentNode.removeChild(header);")
                view_.loadUrl("javascript:(function() { document.getElementsByClassName('.sidebar')[0].style.display='none'; })()")
                view_.loadUrl("javascript:(function() { document.getElementById('.sidebar').style.display='none';})()")
                view_.loadUrl("javascript:(function() { document.getElementsByClassName('#sidebar')[0].style.display='none'; })()")
                view_.loadUrl("javascript:(function() { document.getElementById('#sidebar').style.display='none';})()")


            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * On API 24 and later the WebView calls the WebResourceRequest overload below, which does not
     * delegate here. On older systems, returning false lets the WebView load every URL itself.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean { // Override url loading
        Log.e("1234567890", "1")
        Log.e("URL_OVERRIDE1", "String$url")
        Log.e("URL_OVERRIDE1", "YES First")
        Log.e("Yes", "Its fake")
        return false
    }

    /**
     * This overload returns true for intent links, so the WebView never follows them on its own. Only
     * an intent link's http(s) fallback is loaded. Other URLs return false and the WebView loads them.
     */
    override fun shouldOverrideUrlLoading(webview: WebView, request: WebResourceRequest): Boolean {
        Log.e("1234567890", "1")
        var modifiedString = ""
        if (!request.url.toString().contains("www")){
            // insert "www." after the first 8 characters (the scheme part)
            try {

                val oldString = request.url.toString()
                val oldStringSubstring1 = oldString.substring(0,8)
                val oldStringSubstring2 = oldString.substring(8,oldString.length)
                modifiedString = "${oldStringSubstring1}www.$oldStringSubstring2"


            } catch (_: Exception) {
            }
        }else {
            modifiedString = request.url.toString()
        }
        val modifiedString1 = modifiedString.toString().replace("en", "")

        // Drops one trailing slash, so shop.test/a/ becomes shop.test/a.
        val finalUrl = if (modifiedString1.endsWith("/")) {
            modifiedString1.substring(0, modifiedString1.length - 1)
        } else {
            modifiedString1
        }
        Log.e("1234567890", "1")
        // The intent: check uses the original request URL, not the rewritten one.
        if (request.url.toString().startsWith("intent:")) {
            // intent links open their browser fallback url, if any
            try {

                // URI_INTENT_SCHEME parses the extras encoded in the intent: URI, which is where
                // the S.browser_fallback_url string extra comes from.
                val intent = Intent.parseUri(
                    request.url.toString(),
                    Intent.URI_INTENT_SCHEME
                )
                val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                // Restricting the fallback to http or https keeps the WebView from loading another
                // intent or custom-scheme URL.
                if (fallbackUrl != null && isWebUrl(fallbackUrl)) {

                    webview.loadUrl(fallbackUrl)
                    return true
                }
            } catch (e: URISyntaxException) {
            }
            // With no usable fallback, or a URI that fails to parse, true is still returned; the
            // link is consumed and no other app is launched from here.
            return true
        }
        return false
    }

    private fun isWebUrl(url: String): Boolean {
        // A URL without a scheme gives null, and Kotlin's nullable equals treats null as unequal,
        // so the result is false.
        val scheme = Uri.parse(url).scheme
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }
}
