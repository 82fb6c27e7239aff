package com.tornerex.app217094

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.tornerex.app217094.Mvvm.views.activity.ChangePassword.CustomerChangePasswordActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.MyProfile.CustomerMyProfileActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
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
import org.robolectric.shadows.ShadowToast

/** The customer's account: profile, password and social sign-in against the replacement store. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var server: StoreServer

    @Before
    fun setUp() {
        server = StoreServer.start()
        NewSharedPreference.instance = null
        NewSharedPreference.init(RuntimeEnvironment.getApplication())
        NewSharedPreference.getInstance().putString(ApiModule.BASE_URL_KEY, server.baseUrl)
        // The start stores the store's settings and routes
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        nextStarted()
    }

    @After
    fun tearDown() = server.stop()

    private fun nextStarted(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    private fun toast(): String = waitFor { ShadowToast.getTextOfLatestToast() }.also { ShadowToast.reset() }

    /** Signs in on the sign-in screen; the store answers with the shell. */
    private fun signIn(login: String, password: String): Intent {
        val screen = Robolectric.buildActivity(NewCustomerLoginActivity::class.java).setup().get()
        val form = screen.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        form.findViewById<EditText>(R.id.inputLoginText).setText(login)
        form.findViewById<EditText>(R.id.inputPasswordText).setText(password)
        form.findViewById<Button>(R.id.signIn).performClick()
        return nextStarted()
    }

    private inline fun <reified A : AppCompatActivity> open(): A = Robolectric.buildActivity(A::class.java).setup().visible().get()

    private fun Activity.field(id: Int) = findViewById<EditText>(id)

    @Test
    fun editedProfileIsReadBackFromTheStore() {
        signIn("jane", "secret123")
        val profile = open<CustomerMyProfileActivity>()
        waitFor { profile.field(R.id.inputFirstName).text.toString().ifEmpty { null } }
        assertEquals("US", waitFor { profile.findViewById<Spinner>(R.id.addressCountry).selectedItem })
        profile.field(R.id.inputFirstName).setText("Janet")
        profile.findViewById<View>(R.id.billingForm).findViewById<EditText>(R.id.addressCity).setText("Shelbyville")
        profile.findViewById<Button>(R.id.saveProfile).performClick()
        assertEquals(profile.getString(R.string.profile_saved), toast())
        assertEquals("Janet", NewSharedPreference.getInstance().getString(Constants.name))

        val again = open<CustomerMyProfileActivity>()
        assertEquals("Janet", waitFor { again.field(R.id.inputFirstName).text.toString().ifEmpty { null } })
        assertEquals("Shelbyville", again.findViewById<View>(R.id.billingForm).findViewById<EditText>(R.id.addressCity).text.toString())
    }

    @Test
    fun passwordChangeShowsTheStoresAnswerAndTheNewPasswordSignsIn() {
        signIn("jane", "secret123")
        val screen = open<CustomerChangePasswordActivity>()
        screen.field(R.id.inputOldPassword).setText("wrong-one")
        screen.field(R.id.inputNewPassword).setText("newsecret")
        screen.field(R.id.inputConfirmPassword).setText("newsecret")
        screen.findViewById<Button>(R.id.changePassword).performClick()
        assertEquals("The current password is wrong.", toast())

        screen.field(R.id.inputOldPassword).setText("secret123")
        screen.findViewById<Button>(R.id.changePassword).performClick()
        assertEquals("Password changed.", toast())
        assertEquals("", screen.field(R.id.inputOldPassword).text.toString())

        assertEquals(NewMainActivity::class.java.name, signIn("jane", "newsecret").component!!.className)
    }

    @Test
    fun googleButtonShowsWhenAllowedAndItsResultSignsTheCustomerIn() {
        NewSharedPreference.getInstance().putString("GoogleAllowed", "1")
        val screen = Robolectric.buildActivity(NewCustomerLoginActivity::class.java).setup().get()
        val google = screen.findViewById<Button>(R.id.googleSignIn)
        assertEquals(View.VISIBLE, google.visibility)
        google.performClick()
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", nextStarted().component!!.className)

        // Google's own screen can't run here: its answer is handed in
        val account = GoogleSignInAccount.zab("""{"id":"g-7","email":"sam@example.com","givenName":"Sam","familyName":"Lee",
            "serverAuthCode":"4/one-time-code","expirationTime":"4102444800","obfuscatedIdentifier":"g-7","grantedScopes":["email"]}""")
        val answer = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, answer)

        assertEquals(NewMainActivity::class.java.name, nextStarted().component!!.className)
        val prefs = NewSharedPreference.getInstance()
        assertTrue(prefs.isLoggedIn)
        assertEquals("sam@example.com", prefs.getString(Constants.email))
        assertEquals("Sam", prefs.getString(Constants.name))
    }
}
