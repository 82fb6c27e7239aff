package com.tornerex.app217094.Utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Small helpers shared by the screens: theme colours, the network check, dates and the keyboard.
 */
object Helper {

    /**
     * Makes a theme colour readable by Color.parseColor: trims it, adds the missing "#" and widens
     * "#rgb" to "#rrggbb". A missing colour gives black.
     */
    @JvmStatic
    fun colorcodeverify(color: String?): String {
        var c = color?.trim() ?: ""
        // A colour saved from a JSON null can arrive as the text "null".
        if (c.isEmpty() || c == "null") return "#000000"
        if (!c.startsWith("#")) c = "#$c"
        // Runs after the "#" is added, so "abc" becomes "#abc" and then "#aabbcc".
        if (c.length == 4) c = "#" + c.substring(1).map { "$it$it" }.joinToString("")
        return c
    }

    /** The header background colour of the selected store, as the start screen saved it. */
    @JvmStatic
    fun _getTitleColor(): String? = NewSharedPreference.getInstance().getString("HeaderPrimaryColor")

    /** The header icon and text colour of the selected store. */
    @JvmStatic
    fun _getTitleTextColor(): String? = NewSharedPreference.getInstance().getString("HeaderSecondaryColor")

    /** The cart and back icons are tinted like the header text. */
    @JvmStatic
    fun _getcartTintColor(): String? = _getTitleTextColor()

    /** True while a network is connected (activeNetworkInfo works on every API level the app has). */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network (null) counts as not connected.
        return cm.activeNetworkInfo?.isConnected == true
    }

    /**
     * Formats "yyyy-MM-dd HH:mm:ss" with the store's date_format, which is written in PHP's date()
     * letters (WordPress), e.g. "F j, Y" gives "March 5, 2020". A backslash keeps the next letter
     * as it is; other characters are copied.
     */
    @JvmStatic
    fun exactDateFormat(phpFormat: String?, date: String): String {
        val pattern = StringBuilder()
        val literal = StringBuilder()
        var i = 0
        // A null format throws here.
        val format = phpFormat!!
        while (i < format.length) {
            val ch = format[i]
            val mapped = when (ch) {
                'd' -> "dd"; 'j' -> "d"; 'D' -> "EEE"; 'l' -> "EEEE"
                'F' -> "MMMM"; 'M' -> "MMM"; 'm' -> "MM"; 'n' -> "M"
                'Y' -> "yyyy"; 'y' -> "yy"
                'a', 'A' -> "a"; 'g' -> "h"; 'h' -> "hh"; 'G' -> "H"; 'H' -> "HH"
                'i' -> "mm"; 's' -> "ss"; 'T' -> "z"; 'O' -> "Z"; 'P' -> "XXX"
                else -> null
            }
            // A mapped letter first closes any pending literal run in quotes. For "F j, Y" the
            // pattern is MMMM' 'd', 'yyyy.
            if (mapped != null) {
                if (literal.isNotEmpty()) pattern.append('\'').append(literal).append('\'')
                literal.setLength(0)
                pattern.append(mapped)
            } else {
                // A trailing backslash has nothing after it and is kept as text.
                if (ch == '\\' && i + 1 < format.length) i++
                literal.append(format[i].toString().replace("'", "''"))
            }
            i++
        }
        // Flushes text that follows the last letter.
        if (literal.isNotEmpty()) pattern.append('\'').append(literal).append('\'')
        // Input is parsed in English. Text that does not match throws ParseException, unlike
        // ChangeDateToString.
        val parsed = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date)!!
        // Month and day names come out in the device's language.
        return SimpleDateFormat(pattern.toString(), Locale.getDefault()).format(parsed)
    }

    /** The fallback when the store has no date_format: WordPress's default "F j, Y". Text that is no date stays as it is. */
    @JvmStatic
    fun ChangeDateToString(date: String): String {
        // With a ParsePosition, parse returns null instead of throwing.
        val parsed = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date, ParsePosition(0)) ?: return date
        return SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(parsed)
    }

    @JvmStatic
    fun closeKeyboard(activity: Activity) {
        // With nothing focused, a new unattached View is used so the call is still made.
        val view: View = activity.currentFocus ?: View(activity)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput hides the keyboard if it is already showing.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * The whole text must match the pattern, not just part of it.
     */
    @JvmStatic
    fun isValidEmailCom(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
