package com.tornerex.app217094

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until [what] gives a value (background work answers), for up to 5 s. */
fun <T> waitFor(what: () -> T?): T {
    // 200 tries, 25 ms apart, give about 5 s plus the time spent idling.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        what()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}
