package com.tornerex.app217094.Mvvm.utils

import android.content.Context
import com.tornerex.app217094.Utils.Helper

object AppUtils {

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = Helper.isConnected(context)
}
