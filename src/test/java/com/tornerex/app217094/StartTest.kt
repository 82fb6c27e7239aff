/*
 * Checks the app's start against a StoreServer begun before each test and stopped after it. The
 * splash screen loads the store's settings, stores them and the API routes in NewSharedPreference,
 * and starts the next screen. nextStarted takes that intent from the application's shadow, and the
 * tests build the shell, the consent form or the login screen from it. One test replaces the stub
 * with a bare HttpServer so the start meets an HTTP 420 answer.
 */
package com.tornerex.app217094

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.sun.net.httpserver.HttpServer
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewConstants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.tornerex.app217094.Mvvm.views.activity.ConsentForm.NewConsentFormActvity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.Utils.Const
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
import org.robolectric.shadows.ShadowAlertDialog
import java.net.InetSocketAddress

/** The start: store settings loaded and stored, then the first screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: StoreServer

    @Before
    fun setUp() {
        server = StoreServer.start()
        NewSharedPreference.instance = null
        NewSharedPreference.init(RuntimeEnvironment.getApplication())
        NewSharedPreference.getInstance().putString(ApiModule.BASE_URL_KEY, server.baseUrl)
    }

    @After
    fun tearDown() = server.stop()

    /** Idles the main looper until the background calls have answered and [what] gives a value. */
    private fun nextStarted(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    @Test
    fun launchStoresTheSettingsAndOpensTheShellWithTheStoresBottomItems() {
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        val next = nextStarted()
        assertEquals(NewMainActivity::class.java.name, next.component!!.className)
        val prefs = NewSharedPreference.getInstance()
        // The stored settings JSON must hold bottom_menu_items and the chosen store's header name
        // must read back. Both routes must also start with the stub server's base URL.
        assertTrue(prefs.getString("responseDefaultModel").contains("bottom_menu_items"))
        assertEquals("Demo store", prefs.selectedNewStore!!.theme!!.base_style!!.header_app_name.toString())
        assertTrue(prefs.getString(Constants.getCustomerProductsApi).startsWith(server.baseUrl))
        assertTrue(prefs.getString(Constants.AMS_WEBSITE_LINK).startsWith(server.baseUrl))

        val main = Robolectric.buildActivity(NewMainActivity::class.java, next).setup().get()
        val menu = main.navigationView!!.menu
        // Hidden menu items are filtered out, leaving the five titles in bar order.
        val shown = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() }
        assertEquals(listOf("Home", "Categories", "Cart", "Account", "Menu"), shown)
        // The shell's own loads land in the caches later screens read
        waitFor { prefs.getString("CustomerRewardRedeemModel").ifEmpty { null } }
        waitFor { prefs.getString("responseSettingData").ifEmpty { null } }
        waitFor { prefs.getString("_menuData").ifEmpty { null } }
    }

    @Test
    fun anEndpointWhoseV2RouteIsOffIsJoinedToTheV1Base() {
        // The splash serves only as the context for onStoreSettings, which is called again after
        // the store is edited.
        val splash = Robolectric.buildActivity(SplashMvvm::class.java).setup().get()
        nextStarted()
        val store = NewSharedPreference.getInstance().selectedNewStore!!
        store.api_v1_baseurl = "https://store.example/v1"
        // With v2 off for login only, the login route is joined to api_v1_baseurl, giving the v1
        // base followed by /customer/login. Register stays on v2 and keeps the stub server's base.
        store.api_version_info.api_ams_wc_login.v2_status = 0
        NewMainActivity.onStoreSettings(splash, store)
        assertEquals("https://store.example/v1/customer/login", NewSharedPreference.getInstance().getString(Constants.getLoginApi))
        assertTrue(NewSharedPreference.getInstance().getString(Constants.getRegisterApi).startsWith(server.baseUrl))
    }

    @Test
    fun aStoreAnsweringHttp420ShowsTheErrorDialog() {
        // Port 0 lets the system choose a free port, which is read back through
        // refusing.address.port.
        val refusing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        refusing.createContext("/") { ex ->
            val body = """{"message":"This app is not active."}""".toByteArray()
            ex.sendResponseHeaders(420, body.size.toLong())
            // The JSON message in this body is the text the error dialog must show.
            ex.responseBody.use { it.write(body) }
        }
        refusing.start()
        try {
            NewSharedPreference.getInstance()
                .putString(ApiModule.BASE_URL_KEY, "http://127.0.0.1:${refusing.address.port}/")
            Robolectric.buildActivity(SplashMvvm::class.java).setup()
            val dialog = waitFor { ShadowAlertDialog.getLatestAlertDialog() }
            assertEquals("Error", shadowOf(dialog).title.toString())
            assertEquals("This app is not active.", shadowOf(dialog).message.toString())
            assertTrue(dialog.isShowing)
        } finally {
            // Stopped in finally so a failed assertion does not leave it running; the stub from
            // setUp is stopped in tearDown.
            refusing.stop(0)
        }
    }

    @Test
    fun aStoreWithTheConsentFormOnShowsItAndAcceptingOpensTheShell() {
        // With the consent_form add-on on, the splash starts the consent form instead of the
        // shell.
        server.setAddOn("consent_form", true)
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        val next = nextStarted()
        assertEquals(NewConsentFormActvity::class.java.name, next.component!!.className)

        val form = Robolectric.buildActivity(NewConsentFormActvity::class.java, next).setup().get()
        assertEquals("Your privacy", form.findViewById<TextView>(R.id._textagecontent).text.toString())
        form.findViewById<TextView>(R.id._btnacceptage).performClick()
        // Accepting must start the shell and store consentCheck as "1".
        assertEquals(NewMainActivity::class.java.name, nextStarted().component!!.className)
        assertEquals("1", NewSharedPreference.getInstance().getString(NewConstants.consentCheck))
    }

    @Test
    fun signingInStoresTheCustomersSessionAndOpensTheShell() {
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        nextStarted()
        val login = Robolectric.buildActivity(NewCustomerLoginActivity::class.java).setup().get()
        // The login form lives in a fragment in R.id.container, so its fields are found in that
        // fragment's view.
        val form = login.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        form.findViewById<EditText>(R.id.inputLoginText).setText("jane")
        form.findViewById<EditText>(R.id.inputPasswordText).setText("secret123")
        form.findViewById<Button>(R.id.signIn).performClick()

        assertEquals(NewMainActivity::class.java.name, nextStarted().component!!.className)
        val prefs = NewSharedPreference.getInstance()
        // The session comes from the stub server's reply: the name, the email, a non-empty access
        // token and a login cookie value starting with the username.
        assertTrue(prefs.isLoggedIn)
        assertEquals("Jane", prefs.getString(Constants.name))
        assertEquals("jane@example.com", prefs.getString(Constants.email))
        assertTrue(prefs.getString(Const.ACCESS_TOKEN).isNotEmpty())
        assertTrue(prefs.getString(Const.wordpress_logged_in_).startsWith("jane|"))
    }
}
