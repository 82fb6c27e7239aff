package com.tornerex.app217094.Mvvm.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.tornerex.app217094.Utils.Helper

object Util {

    /** A round button background: filled with the first colour, with a ring in the second. */
    @JvmStatic
    fun getTintedWishListDrawable(fillColor: String, ringColor: String): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // Color.parseColor throws IllegalArgumentException on text it cannot read. Each colour
            // goes through Helper.colorcodeverify first.
            setColor(Color.parseColor(Helper.colorcodeverify(fillColor)))
            // The ring width is 2 pixels, not dp, so it looks thinner on dense screens.
            setStroke(2, Color.parseColor(Helper.colorcodeverify(ringColor)))
        }
    }
}
