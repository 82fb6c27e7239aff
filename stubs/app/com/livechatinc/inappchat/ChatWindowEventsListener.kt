/*
 * Stand-in for LiveChat's in-app chat library (com.livechatinc.inappchat): what the chat window
 * tells its host.
 */
package com.livechatinc.inappchat

import android.content.Intent
import android.net.Uri
import com.livechatinc.inappchat.models.NewMessageModel

interface ChatWindowEventsListener {
    fun onWindowInitialized()
    fun onChatWindowVisibilityChanged(visible: Boolean)
    fun onNewMessage(message: NewMessageModel?, windowVisible: Boolean)
    fun onRequestAudioPermissions(permissions: Array<String>?, requestCode: Int)
    fun onStartFilePickerActivity(intent: Intent?, requestCode: Int)
    fun onError(errorType: ChatWindowErrorType?, errorCode: Int, errorDescription: String?): Boolean
    fun handleUri(uri: Uri?): Boolean
}
