package com.tornerex.app217094

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.stubserver.StoreServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README: `mvn -B test -Dtest=StartApp`; its name keeps it out of a plain
 * `mvn -B test`). Starts the replacement store server, points the app at it, launches the
 * manifest's launcher activity under Robolectric and follows the screens it opens to the one it
 * lands on; prints that screen's texts and writes its screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val server = StoreServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            // Set before the launcher activity runs, so the first request already goes to the stub
            // server.
            NewSharedPreference.getInstance().putString(ApiModule.BASE_URL_KEY, server.baseUrl)
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var activity: Activity? = null
            // Follows each started activity in turn. The loop stops when settle finds no new start
            // within its time, so the last activity built is the one the app lands on.
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val screen = Class.forName(intent.component!!.className) as Class<Activity>
                println("start: " + screen.simpleName)
                activity = Robolectric.buildActivity(screen, intent).setup().get()
                intent = settle { shadowOf(app).nextStartedActivity }
            }
            val decor = activity!!.window.decorView
            println("texts on " + activity.javaClass.simpleName + ":")
            texts(decor).forEach { println("  " + it) }
            // The qualifiers give 360×640 dp at xhdpi's 2x scale, which is 720×1280 px. NATIVE
            // graphics mode is what lets draw produce real pixels.
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            // Uses the "basedir" property when it is set, otherwise the working directory.
            val png = File(System.getProperty("basedir", "."), "target/start.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: " + png.absolutePath)
        } finally {
            server.stop()
        }
    }

    /** Runs the main looper for up to three seconds while the app talks to the server. */
    private fun <T> settle(what: () -> T?): T? {
        // 120 tries of 25 ms each give about three seconds of sleep, plus the time spent idling.
        repeat(120) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    /**
     * A hidden view hides all of its children. Texts are collected depth-first in child order, and
     * blank ones are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
