package com.tornerex.app217094

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.tornerex.app217094.Mvvm.adapter.MultiLanguage.CustomerMultiLanguageAdapter
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.MultiLanguage.CustomerMultilanguageActivity
import com.tornerex.app217094.Mvvm.views.activity.MultiSiteActivity.CustomerMultiSiteActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import com.tornerex.app217094.stubserver.StoreServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Locale

/** The settings' own screens (app language, store switching) against the replacement store. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var server: StoreServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = NewSharedPreference.getInstance()

    @Before
    fun setUp() {
        server = StoreServer.start()
        NewSharedPreference.instance = null
        NewSharedPreference.init(app)
        prefs.putString(ApiModule.BASE_URL_KEY, server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        Locale.setDefault(Locale.US)
    }

    private fun next(): Intent = waitFor { shadowOf(app).nextStartedActivity }

    private fun openShell(): ActivityController<NewMainActivity> {
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        return Robolectric.buildActivity(NewMainActivity::class.java, next()).setup()
    }

    private fun extra(vararg kv: Pair<String, String>) = Bundle().apply { kv.forEach { (k, v) -> putString(k, v) } }

    @Test
    fun pickingALanguageStoresItsCodeAndTheShellRestartsInIt() {
        server.setAddOn("language_support", true)
        val main = openShell()
        main.pause().stop()
        val screen = Robolectric.buildActivity(CustomerMultilanguageActivity::class.java,
            Intent(app, CustomerMultilanguageActivity::class.java).putExtra("extra", extra("lang" to "en-us"))).setup().get()
        val list = waitFor { screen.findViewById<RecyclerView>(R.id.recycler)?.takeIf { it.childCount > 0 } }
        val french = (list.adapter as CustomerMultiLanguageAdapter).languageItems.indexOfFirst { it.name == "French (France)" }
        list.scrollToPosition(french)
        val row = waitFor { list.findViewHolderForAdapterPosition(french) }.itemView
        assertEquals("Français", row.findViewById<TextView>(R.id._languageNative).text.toString())
        row.performClick()
        assertTrue(screen.isFinishing)
        assertEquals("fr-fr", prefs.getString(Constants.languageCode))

        // Back in the shell: it restarts itself and runs in the chosen language
        main.restart()
        assertTrue(main.get().isFinishing)
        val again = Robolectric.buildActivity(NewMainActivity::class.java, next()).setup().get()
        assertEquals("fr", again.resources.configuration.locales[0].language)
    }

    @Test
    fun switchingToTheSecondStoreLoadsItsSettingsAndProducts() {
        server.setAddOn("multisite", true)
        openShell()
        val screen = Robolectric.buildActivity(CustomerMultiSiteActivity::class.java,
            Intent(app, CustomerMultiSiteActivity::class.java).putExtra("extra", extra("value" to "splash", "setting" to "0"))).setup().get()
        val list = waitFor { screen.findViewById<RecyclerView>(R.id.recycler)?.takeIf { it.childCount == 2 } }
        (0 until 2).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id._siteName).text == "Outlet" }.performClick()
        screen.findViewById<TextView>(R.id.conti_nue).performClick()
        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals("outlet-store", prefs.getString(Constants.AMS_CLIENT_ID))
        assertEquals("EUR", prefs.selectedNewStore!!.currency.toString())

        // The outlet's own products under Clothing
        val clothing = Intent(app, ProductListScreen::class.java)
            .putExtra("extra", Bundle().apply { putString(Constants.TITLE, "Clothing"); putInt(Constants.CATEGORY_ID, 10) })
        val products = Robolectric.buildActivity(ProductListScreen::class.java, clothing).setup().get()
        val fragment = products.supportFragmentManager.findFragmentById(R.id.container) as ProductListScreenFragment
        val names = waitFor { fragment.pagginProductAdapter.snapshot().items.takeIf { it.isNotEmpty() } }.map { it.name!! }
        assertEquals(setOf("Denim Jacket", "Evening Dress"), names.toSet())
    }
}
