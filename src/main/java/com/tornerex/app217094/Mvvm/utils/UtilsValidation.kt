package com.tornerex.app217094.Mvvm.utils

import android.app.Activity
import android.content.Context
import com.tornerex.app217094.Utils.Helper

object UtilsValidation {

    @JvmStatic
    fun isValidEmail(email: String): Boolean = Helper.isValidEmailCom(email)

    @JvmStatic
    fun hideKeyboard(activity: Activity) = Helper.closeKeyboard(activity)

    @JvmStatic
    fun isOnline(context: Context): Boolean = Helper.isConnected(context)
}
