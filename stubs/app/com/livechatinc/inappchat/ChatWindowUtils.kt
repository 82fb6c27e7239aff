/*
 * Stand-in for LiveChat's in-app chat library (com.livechatinc.inappchat): puts a chat window over
 * an activity's content.
 */
package com.livechatinc.inappchat

import android.app.Activity
import android.view.ViewGroup

object ChatWindowUtils {
    @JvmStatic
    fun createAndAttachChatWindowInstance(activity: Activity): ChatWindowView {
        val view = ChatWindowView(activity)
        activity.findViewById<ViewGroup>(android.R.id.content).addView(
            view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }
}
