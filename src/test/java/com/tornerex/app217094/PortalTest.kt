/*
 * Drives the portal screens of a demo build through Robolectric against a StoreServer started for
 * each test. Setup points preferences at the server and sets wacApp.IS_DEMO; teardown clears the
 * flag again before stopping the server. Every test reaches Portal_Login_Activity the way the app
 * does: the splash, then the customer login, then its floating My apps button. Each further screen
 * is built from the intent the previous one started, taken with nextStarted(). Results are checked
 * through toasts, the IS_PORTAL_SESSION and PORTAL_TOKEN preferences, and the app names held by
 * the My apps list adapter.
 */
package com.tornerex.app217094

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.tornerex.app217094.Mvvm.adapter.PortalAppsList.PortalAppListAdapter
import com.tornerex.app217094.Mvvm.adapter.PortalAppsList.PortalAppSearchListAdapter
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.wacApp
import com.tornerex.app217094.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_ForgetPassword_Activity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_Signup_Activity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.stubserver.StoreServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app-builder portal of a demo build: sign-up, sign-in, the user's own apps, forgot password, logout. */
@RunWith(RobolectricTestRunner::class)
class PortalTest {
    /**
     * Set in setUp rather than at construction; one test stops it partway through.
     */
    private lateinit var server: StoreServer

    @Before
    fun setUp() {
        server = StoreServer.start()
        NewSharedPreference.instance = null
        NewSharedPreference.init(RuntimeEnvironment.getApplication())
        NewSharedPreference.getInstance().putString(ApiModule.BASE_URL_KEY, server.baseUrl)
        // Reset in tearDown so the flag set here does not stay on for later tests.
        wacApp.IS_DEMO = true
    }

    @After
    fun tearDown() {
        wacApp.IS_DEMO = false
        server.stop()
    }

    /**
     * Takes the next intent started through the application and removes it from the shadow's
     * queue, so each call returns a later one.
     */
    private fun nextStarted(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /**
     * With no intent, a plain explicit one for the type is used. Passing an intent that a screen
     * started keeps the extras that screen put in it.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** The portal sign-in as a demo build reaches it: the floating "My apps" button of the customer login. */
    private fun portalSignIn(): Portal_Login_Activity {
        // The splash's started intent is taken and dropped so that the next nextStarted() returns
        // the one from the floating button.
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        nextStarted()
        open(NewCustomerLoginActivity::class.java).findViewById<android.view.View>(R.id._floatingMyApps).performClick()
        val next = nextStarted()
        // Fails here if the button leads anywhere but the portal sign-in.
        assertEquals(Portal_Login_Activity::class.java.name, next.component!!.className)
        return open(Portal_Login_Activity::class.java, next)
    }

    private fun signIn(email: String, password: String): Portal_Login_Activity = portalSignIn().apply {
        findViewById<EditText>(R.id.portalEmail).setText(email)
        findViewById<EditText>(R.id.portalPassword).setText(password)
        findViewById<Button>(R.id.portalSignIn).performClick()
    }

    /**
     * The block yields null while the adapter's list is empty. The names include the list's fixed
     * rows ahead of the user's apps, as the expected lists show.
     */
    private fun appNames(apps: Portal_MyApps_Activity): List<String?> {
        val list = apps.findViewById<RecyclerView>(R.id.recyclerMyApps)
        return waitFor { (list.adapter as PortalAppListAdapter).listCities.takeIf { it.isNotEmpty() } }.map { it.app_name }
    }

    /**
     * All four sign-up fields get fixed values; only the email changes between tests, choosing a
     * new account or one already registered.
     */
    private fun fillSignUp(signUp: Portal_Signup_Activity, email: String) = signUp.apply {
        findViewById<EditText>(R.id.signupName).setText("Sam Maker")
        findViewById<EditText>(R.id.signupEmail).setText(email)
        findViewById<EditText>(R.id.signupOwner).setText("Sam")
        findViewById<EditText>(R.id.signupPassword).setText("maker123")
        findViewById<Button>(R.id.signUpButton).performClick()
    }

    @Test
    fun signingUpANewPortalUserSignsInAndShowsThatUsersAppsNoneYet() {
        portalSignIn().findViewById<TextView>(R.id.portalSignUp).performClick()
        val signUp = open(Portal_Signup_Activity::class.java, nextStarted())
        fillSignUp(signUp, "sam@example.com")

        // A successful sign-up goes straight to My apps and marks a portal session, with no
        // separate sign-in step.
        val next = nextStarted()
        assertEquals(Portal_MyApps_Activity::class.java.name, next.component!!.className)
        assertTrue(NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION))
        // Only the list's two fixed rows: the new user has no app yet (the store's demo owner has one)
        assertEquals(listOf("Create New App", "Demo App"), appNames(open(Portal_MyApps_Activity::class.java, next)))
    }

    @Test
    fun refusalsShowThePortalsMessage() {
        val login = signIn("jane@example.com", "wrong-password")
        assertEquals("Unknown email or wrong password.", waitFor { ShadowToast.getTextOfLatestToast() })
        // A refused sign-in leaves no portal session.
        assertFalse(NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION))

        login.findViewById<TextView>(R.id.portalSignUp).performClick()
        // Clears the refusal toast so the wait below can only match the sign-up's answer.
        ShadowToast.reset()
        // The email is the one used in the sign-in above, so this sign-up registers an address the
        // store already knows.
        fillSignUp(open(Portal_Signup_Activity::class.java, nextStarted()), "jane@example.com")
        assertEquals("An account is already registered with this email.", waitFor { ShadowToast.getTextOfLatestToast() })
        // After the refused sign-up no further screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun forgotPasswordRefusesAnEmptyFieldAndShowsThePortalsAnswerForAKnownEmail() {
        portalSignIn().findViewById<TextView>(R.id.portalForgotPassword).performClick()
        val forgot = open(Portal_ForgetPassword_Activity::class.java, nextStarted())
        val email = forgot.findViewById<EditText>(R.id.emailforgot)
        // Tapped with the field still empty; the refusal shows as the field's error rather than as
        // a toast.
        forgot.findViewById<Button>(R.id.forgetSendEmail).performClick()
        assertEquals(forgot.getString(R.string._email_empty), email.error.toString())

        email.setText("jane@example.com")
        forgot.findViewById<Button>(R.id.forgetSendEmail).performClick()
        assertEquals("A password reset link has been sent to jane@example.com.", waitFor { ShadowToast.getTextOfLatestToast() })
        // After the portal's answer the screen finishes itself.
        assertTrue(forgot.isFinishing)
    }

    @Test
    fun forgotPasswordTellsWhenThePortalCannotBeReached() {
        portalSignIn().findViewById<TextView>(R.id.portalForgotPassword).performClick()
        val forgot = open(Portal_ForgetPassword_Activity::class.java, nextStarted())
        // Stopped after the screen is open and before the send, so only the reset request meets an
        // unreachable portal.
        server.stop()
        forgot.findViewById<EditText>(R.id.emailforgot).setText("jane@example.com")
        forgot.findViewById<Button>(R.id.forgetSendEmail).performClick()
        assertEquals(forgot.getString(R.string.portal_forgot_failed), waitFor { ShadowToast.getTextOfLatestToast() })
        // The progress bar is hidden again after the failure.
        assertEquals(View.GONE, forgot.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun signedInUserSeesOnlyTheirAppsAndLogoutReturnsToThePortalSignIn() {
        signIn("jane@example.com", "secret123")
        val apps = open(Portal_MyApps_Activity::class.java, nextStarted())
        // Jane's own two apps follow the two fixed rows.
        assertEquals(listOf("Create New App", "Demo App", "Demo store", "Outlet"), appNames(apps))

        apps.findViewById<Button>(R.id.portalLogout).performClick()
        // Logout starts the portal sign-in, clears the session flag and leaves the token as an
        // empty string.
        assertEquals(Portal_Login_Activity::class.java.name, nextStarted().component!!.className)
        val prefs = NewSharedPreference.getInstance()
        assertFalse(prefs.getBoolean(Constants.IS_PORTAL_SESSION))
        assertEquals("", prefs.getString(Constants.PORTAL_TOKEN))
    }

    @Test
    fun searchingMyAppsByPartOfANameListsThatAppWhichOpensAndClearingShowsAllAgain() {
        signIn("jane@example.com", "secret123")
        val apps = open(Portal_MyApps_Activity::class.java, nextStarted())
        val search = apps.findViewById<EditText>(R.id.portalSearch)
        // "tLe" matches "Outlet" only when case is ignored, and no other app name contains it.
        search.setText("tLe")
        val list = apps.findViewById<RecyclerView>(R.id.recyclerMyApps)
        // While a search is active, the RecyclerView holds a PortalAppSearchListAdapter; the as?
        // cast yields null until that adapter is set.
        val found = waitFor { (list.adapter as? PortalAppSearchListAdapter)?.listCities?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Outlet"), found.map { it.app_name })

        // The RecyclerView has no view holders until it is measured and laid out, so the lookup
        // below needs this pass.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(SplashMvvm::class.java.name, nextStarted().component!!.className)
        // Choosing an app restarts from the splash with that app's client id stored.
        assertEquals("outlet-store", NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID))

        // Emptying the search brings back the full list, with the fixed rows.
        search.setText("")
        assertEquals(listOf("Create New App", "Demo App", "Demo store", "Outlet"), appNames(apps))
    }

    @Test
    fun googleSignUpWithTheProvidersAccountSignsInANewPortalUser() {
        val login = portalSignIn()
        login.findViewById<Button>(R.id.portalGoogle).performClick()
        val google = shadowOf(login).nextStartedActivityForResult
        // Clears the application's queue so that the later nextStarted() returns the screen
        // started after the result.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // The provider's own screen can't run here: its answer, as Google Sign-In returns it, is handed in
        val account = GoogleSignInAccount.zaa("g-42", "id-token", "gina@example.com", "Gina Google", "Gina", "Google",
            null, Long.MAX_VALUE / 1000, "gina", emptySet())
        // The account goes back to the login screen as the result of the request it started.
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        val next = nextStarted()
        assertEquals(Portal_MyApps_Activity::class.java.name, next.component!!.className)
        // A new Google user gets a non-empty portal token and, like an email sign-up, only the two
        // fixed rows.
        assertTrue(NewSharedPreference.getInstance().getString(Constants.PORTAL_TOKEN).isNotEmpty())
        assertEquals(listOf("Create New App", "Demo App"), appNames(open(Portal_MyApps_Activity::class.java, next)))
    }
}
