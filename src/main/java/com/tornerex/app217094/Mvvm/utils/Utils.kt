package com.tornerex.app217094.Mvvm.utils

import android.app.Activity
import android.util.DisplayMetrics

object Utils {

    /** The height of the display in pixels. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getScreenHeight(activity: Activity): Int {
        val metrics = DisplayMetrics()
        // On many devices this size leaves out system bars, so it can be less than the physical
        // height.
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }

    /** Writes a text value to the app's preferences. */
    @JvmStatic
    fun savePreferences(key: String, value: String) {
        // Throws NullPointerException if NewSharedPreference.init has not run yet.
        NewSharedPreference.getInstance().putString(key, value)
    }
}
