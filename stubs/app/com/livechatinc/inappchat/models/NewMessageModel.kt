/*
 * Stand-in for LiveChat's in-app chat library (com.livechatinc.inappchat): a message that reached
 * the chat window.
 */
package com.livechatinc.inappchat.models

class NewMessageModel(val text: String?, val author: String?)
