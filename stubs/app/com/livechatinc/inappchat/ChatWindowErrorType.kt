/*
 * Stand-in for LiveChat's in-app chat library (com.livechatinc.inappchat): the kinds of error the
 * chat window reports to its listener.
 */
package com.livechatinc.inappchat

enum class ChatWindowErrorType { WebViewClient, NoChatUrl, InitialConfiguration }
