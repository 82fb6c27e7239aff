/*
 * Stand-in for LiveChat's in-app chat library (com.livechatinc.inappchat): the chat window, a web
 * view on LiveChat's chat page for the configured licence and group. It starts hidden; back closes
 * it again, and the listener hears each change and what the page links to.
 */
package com.livechatinc.inappchat

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

class ChatWindowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val webView = WebView(context)
    private var configuration: ChatWindowConfiguration? = null
    private var listener: ChatWindowEventsListener? = null
    private var initialized = false

    init {
        visibility = View.GONE
        isFocusableInTouchMode = true
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setConfiguration(configuration: ChatWindowConfiguration) {
        this.configuration = configuration
    }

    fun setEventsListener(listener: ChatWindowEventsListener) {
        this.listener = listener
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initialize() {
        val licence = configuration?.licenceNumber
        if (licence.isNullOrEmpty()) {
            listener?.onError(ChatWindowErrorType.InitialConfiguration, -1, "No licence number")
            return
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                listener?.handleUri(request?.url) ?: false
        }
        webView.loadUrl(chatUrl(licence))
        initialized = true
        listener?.onWindowInitialized()
    }

    /** LiveChat's chat page for the licence, with the group, name and e-mail when given. */
    private fun chatUrl(licence: String): String = Uri.parse("https://secure.livechatinc.com/licence/$licence/v2/open_chat.cgi")
        .buildUpon().apply {
            configuration?.groupId?.let { appendQueryParameter("group", it) }
            configuration?.visitorName?.let { appendQueryParameter("name", it) }
            configuration?.visitorEmail?.let { appendQueryParameter("email", it) }
        }.build().toString()

    fun showChatWindow() {
        if (!initialized) return
        visibility = View.VISIBLE
        requestFocus()
        listener?.onChatWindowVisibilityChanged(true)
    }

    fun hideChatWindow() {
        visibility = View.GONE
        listener?.onChatWindowVisibilityChanged(false)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (visibility == View.VISIBLE && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) hideChatWindow()
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
