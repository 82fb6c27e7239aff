/*
 * Tests the customer settings screen against StoreServer, mostly as opened from the side menu of
 * the NewMainActivity shell. Add-ons switched on at the server before a shell opens decide which
 * settings rows are active, so each test that needs a row sets its add-on first. The other tests
 * follow a row to its screen: the language list and the shell's restart in the chosen locale, the
 * chat page, and account deletion, which is checked again on the server. tearDown restores the
 * default locale, so a locale set during one test does not carry into the next.
 */
package com.tornerex.app217094

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.tornerex.app217094.Mvvm.adapter.MultiLanguage.CustomerMultiLanguageAdapter
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.Mvvm.views.activity.Settings.CustomerSettingsActivity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerMultiLanguageFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerSettingsFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerTawktoFragment
import com.tornerex.app217094.Utils.Const
import com.tornerex.app217094.stubserver.StoreServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/** The settings screen in the shell, opened from the side menu, against the replacement store. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private lateinit var server: StoreServer
    /**
     * Getters, so each use reads the current application and the preferences instance created in
     * setUp.
     */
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
        // Locale.setDefault is process-wide, so it is put back after every test.
        Locale.setDefault(Locale.US)
    }

    private fun openShell(): ActivityController<NewMainActivity> {
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        // The shell is built from the intent the splash started, once the splash has started it.
        return Robolectric.buildActivity(NewMainActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().visible()
    }

    /** The side menu (the store's fifth bottom item) and its settings button. */
    private fun openSettings(main: NewMainActivity): CustomerSettingsFragment {
        // This bottom item opens the side menu, which holds the settings button.
        main.findViewById<View>(R.id.action_account).performClick()
        waitFor { main.findViewById<View>(R.id._imageSetting) }.performClick()
        // Waits for the fragment to be resumed rather than just added, so its row views exist
        // before the tests read them.
        return waitFor { main.supportFragmentManager.fragments.filterIsInstance<CustomerSettingsFragment>().firstOrNull()?.takeIf { it.isResumed } }
    }

    /** Signs the store's customer in on the server; the status the server answers. */
    private fun signIn(): Int = (URL(server.baseUrl + "customer/login").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        // use closes the output stream, so the body is written before responseCode is read.
        outputStream.use { it.write("""{"email":"jane@example.com","password":"secret123"}""".toByteArray()) }
        responseCode
    }

    @Test
    fun theLanguageSiteAndChatRowsFollowTheStoresAddOns() {
        // No add-ons are set yet, so the language, site and chat rows start inactive.
        var settings = openSettings(openShell().get())
        assertFalse(settings.rv_language!!.isClickable)
        assertEquals(View.GONE, settings.language_arrow!!.visibility)
        assertEquals(View.GONE, settings.siteArrow!!.visibility)
        assertEquals(View.GONE, settings.rv_chat!!.visibility)

        // Add-ons changed on the server reach the app only through a new shell, so the shell is
        // opened again.
        listOf("language_support", "multisite", "support_chat").forEach { server.setAddOn(it, true) }
        settings = openSettings(openShell().get())
        assertTrue(settings.rv_language!!.isClickable)
        assertEquals(View.VISIBLE, settings.language_arrow!!.visibility)
        assertEquals(View.VISIBLE, settings.siteArrow!!.visibility)
        assertEquals(View.VISIBLE, settings.rv_chat!!.visibility)
    }

    @Test
    fun pickingALanguageStoresItsCodeAndTheShellRestartsInIt() {
        server.setAddOn("language_support", true)
        val main = openShell()
        openSettings(main.get()).rv_language!!.performClick()
        val screen = waitFor { main.get().supportFragmentManager.fragments.filterIsInstance<CustomerMultiLanguageFragment>().firstOrNull()?.view }
        val list = waitFor { screen.findViewById<RecyclerView>(R.id.recycler)?.takeIf { it.childCount > 0 } }
        // Finds French by name in the adapter's items, then scrolls there so its row gets a view
        // holder even if it lay outside the laid-out part.
        val french = (list.adapter as CustomerMultiLanguageAdapter).languageItems.indexOfFirst { it.name == "French (France)" }
        list.scrollToPosition(french)
        val row = waitFor { list.findViewHolderForAdapterPosition(french) }.itemView
        assertEquals("Français", row.findViewById<TextView>(R.id._languageNative).text.toString())
        row.performClick()
        // The stored code is the full "fr-fr", while the restarted shell is checked only for the
        // language "fr".
        assertEquals("fr-fr", prefs.getString(Constants.languageCode))

        // Once the shell comes back to the front it restarts itself in the chosen language
        main.pause().stop().restart()
        assertTrue(main.get().isFinishing)
        // The next started intent builds the new shell, whose configuration carries the chosen
        // locale.
        val again = Robolectric.buildActivity(NewMainActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        assertEquals("fr", again.resources.configuration.locales[0].language)
    }

    @Test
    fun theSettingsActivitysLanguageRowOpensTheLanguageList() {
        server.setAddOn("language_support", true)
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        // Waits for the splash to start its next activity so the store is loaded; the intent is
        // dropped.
        waitFor { shadowOf(app).nextStartedActivity }
        val activity = Robolectric.buildActivity(CustomerSettingsActivity::class.java).setup().visible().get()
        // The settings activity hosts the fragment in its coniainerSettings container.
        val settings = waitFor { activity.supportFragmentManager.findFragmentById(R.id.coniainerSettings) as? CustomerSettingsFragment }
        // Waits until the row turns clickable, which only happens with the language add-on on.
        waitFor { settings.rv_language?.takeIf { it.isClickable } }.performClick()
        // The language list opens in the same activity's homeContainer.
        val screen = waitFor { activity.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerMultiLanguageFragment }
        waitFor { screen.view?.findViewById<RecyclerView>(R.id.recycler)?.takeIf { it.childCount > 0 } }
    }

    @Test
    fun theChatRowOpensTheStoresChatPage() {
        server.setAddOn("support_chat", true)
        val main = openShell().get()
        openSettings(main).rv_chat!!.performClick()
        // Waits until the chat fragment exists and has its tawkto web view.
        val chat = waitFor { main.supportFragmentManager.fragments.filterIsInstance<CustomerTawktoFragment>().firstOrNull()?.tawkto }
        // The web view's last loaded URL is the server's base URL followed by "chat".
        assertEquals(server.baseUrl + "chat", shadowOf(chat).lastLoadedUrl)
    }

    @Test
    fun deletingTheAccountRemovesTheCustomerOnTheServerAndSignsOut() {
        val main = openShell().get()
        assertEquals(200, signIn())
        // The token is set by hand so the app treats the customer as signed in; the server sign-in
        // above checks that the customer exists there.
        prefs.putString(Const.ACCESS_TOKEN, "signed-in")
        val settings = openSettings(main)
        assertEquals(View.VISIBLE, settings.rv_deleteAccount!!.visibility)
        settings.rv_deleteAccount!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // takeIf { it } turns false into null, so the wait lasts until the shell finishes.
        waitFor { main.isFinishing.takeIf { it } }
        // Signing out leaves the stored token as an empty string.
        assertEquals("", prefs.getString(Const.ACCESS_TOKEN))
        // The customer is gone: signing in again is refused
        assertEquals(401, signIn())
    }
}
