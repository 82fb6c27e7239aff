/*
 * Drives the customer's account screens through Robolectric against a StoreServer started for each
 * test. setUp starts the server, resets the NewSharedPreference singleton, points its base URL key
 * at the server, runs SplashMvvm and consumes the activity the splash starts, so each test begins
 * with an empty started-activity queue. The helpers build on one another: signIn fills the login
 * fragment and returns the intent the app starts next, account() launches NewMainActivity from
 * that intent and switches the bottom bar, and toast() reads the latest toast and then resets it.
 * tearDown stops the server after each test.
 */
package com.tornerex.app217094

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.RoomDatabase.DBUtility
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The customer's account: the hub, profile, addresses, password, logout and social sign-in against the replacement store. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var server: StoreServer

    @Before
    fun setUp() {
        server = StoreServer.start()
        // The singleton is nulled before init, so this test's init starts with no instance. The
        // base URL is then written into the instance that init creates.
        NewSharedPreference.instance = null
        NewSharedPreference.init(RuntimeEnvironment.getApplication())
        // This is written before the splash is built, so the splash's first requests can already
        // find this test's server at its URL.
        NewSharedPreference.getInstance().putString(ApiModule.BASE_URL_KEY, server.baseUrl)
        // The start stores the store's settings and routes
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        // The splash's onward intent is taken here only to remove it from the queue. Without this,
        // the first nextStarted() in a test would return the splash's target instead of the screen
        // under test.
        nextStarted()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * nextStartedActivity removes the intent it returns and gives null when nothing is queued. The
     * block therefore stays null until the app starts something, and each call consumes exactly
     * one intent.
     */
    private fun nextStarted(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /**
     * Resetting after the read means a later toast() can't return this same text again. It has to
     * wait for a newer toast instead.
     */
    private fun toast(): String = waitFor { ShadowToast.getTextOfLatestToast() }.also { ShadowToast.reset() }

    /** Signs in on the sign-in screen; the store answers with the shell. */
    private fun signIn(login: String, password: String): Intent {
        val screen = Robolectric.buildActivity(NewCustomerLoginActivity::class.java).setup().get()
        // The form lives in the fragment placed in R.id.container, so its fields are looked up in
        // that fragment's view rather than the activity's. requireView throws if the fragment has
        // no view yet.
        val form = screen.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        form.findViewById<EditText>(R.id.inputLoginText).setText(login)
        form.findViewById<EditText>(R.id.inputPasswordText).setText(password)
        form.findViewById<Button>(R.id.signIn).performClick()
        // Robolectric only records started activities and does not launch them, so the caller has
        // to build the next screen from this intent.
        return nextStarted()
    }

    /**
     * reified lets the activity class come from the type argument, as in
     * open<CustomerMyProfileActivity>(). visible() attaches the window, so the views count as
     * shown.
     */
    private inline fun <reified A : AppCompatActivity> open(): A = Robolectric.buildActivity(A::class.java).setup().visible().get()

    private fun Activity.field(id: Int) = findViewById<EditText>(id)

    /** The shell of a signed-in customer, on the bar's fourth item: Account. */
    private fun account(): NewMainActivity {
        // The shell is built from the intent the login returned, so any extras the login put on it
        // reach NewMainActivity.
        val main = Robolectric.buildActivity(NewMainActivity::class.java, signIn("jane", "secret123")).setup().visible().get()
        // The item ids don't match what the items show: action_cart opens Account here, while
        // CartTest uses action_category for Cart.
        main.navigationView!!.selectedItemId = R.id.action_cart
        return main
    }

    @Test
    fun accountShowsTheCustomerAndLogoutClearsTheSessionAndTheCart() {
        val main = account()
        val dao = AppDataBase.getAppDatabase(main).roomDao()
        // The cart table outlives a test, so it is emptied and then given exactly one line. The
        // later wait for an empty table then proves that logout cleared it, rather than that it
        // was empty to begin with.
        dao.deleteTableCart()
        DBUtility.addUpdateCartTable(CartTableEntity(0, "102", "", "Denim Jacket", "", "64", "64", "4", "true", "false", "publish",
            "true", "1", "", "0", "0", "64", "0", "instock", "false", "simple", "0", "80", "0", "102"), main)
        // The takeIf keeps waiting past any placeholder text until the store's name has arrived.
        // The greeting joins the first and last name.
        assertEquals("Hi Jane Doe!", waitFor { main.findViewById<TextView>(R.id.name)?.text?.toString()?.takeIf { "Jane" in it } })
        assertEquals("jane@example.com", main.findViewById<TextView>(R.id.mail).text.toString())

        // Logout asks for confirmation first. The latest dialog is that prompt, and its positive
        // button carries out the logout.
        main.findViewById<View>(R.id.Logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The store ends the session; the app goes to a fresh shell
        assertEquals(NewMainActivity::class.java.name, nextStarted().component!!.className)
        val prefs = NewSharedPreference.getInstance()
        assertFalse(prefs.isLoggedIn)
        assertEquals("", prefs.getString(Const.ACCESS_TOKEN))
        // The table is polled rather than read once, so the check still passes if clearing the
        // cart finishes after the click has returned.
        waitFor { dao.products.takeIf { it.isEmpty() } }
        // The same, still-running shell now shows the login card in the account tab.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.logInCard).visibility)
    }

    @Test
    fun newShippingAddressIsKept() {
        val main = account()
        // The address entry only becomes usable once the account view has loaded, so the wait
        // requires VISIBLE and not just a view that exists.
        waitFor { main.findViewById<View>(R.id.my_address)?.takeIf { it.visibility == View.VISIBLE } }.performClick()
        // Both address forms reuse the same field ids, so the lookup is scoped to shippingForm to
        // reach the shipping addressLine1.
        fun shipping(id: Int) = main.findViewById<View>(R.id.shippingForm).findViewById<EditText>(id)
        // The wait lets the saved address fill the field first, so the typed values replace the
        // loaded ones and are not replaced by them.
        waitFor { shipping(R.id.addressLine1).text.toString().ifEmpty { null } }
        shipping(R.id.addressLine1).setText("5 Ocean Ave")
        shipping(R.id.addressCity).setText("Santa Monica")
        main.findViewById<Button>(R.id.saveAddress).performClick()
        assertEquals(main.getString(R.string.address_saved), toast())

        // A fresh account screen reads the addresses from the store again
        main.navigationView!!.selectedItemId = R.id.action_home
        main.navigationView!!.selectedItemId = R.id.action_cart
        waitFor { main.findViewById<View>(R.id.my_address)?.takeIf { it.visibility == View.VISIBLE } }.performClick()
        // The takeIf rejects both an empty field and the old 1 Main St, so the value returned must
        // be the new address as it came back from the store.
        assertEquals("5 Ocean Ave", waitFor { shipping(R.id.addressLine1).text.toString().takeIf { it != "1 Main St" && it.isNotEmpty() } })
        assertEquals("Santa Monica", shipping(R.id.addressCity).text.toString())
        // Billing still holds the saved 1 Main St, which shows that saving the shipping address
        // left the billing address alone.
        assertEquals("1 Main St", main.findViewById<View>(R.id.billingForm).findViewById<EditText>(R.id.addressLine1).text.toString())
    }

    @Test
    fun editedProfileIsReadBackFromTheStore() {
        // The returned intent is ignored; only the session that signing in stores is needed for
        // the profile screen.
        signIn("jane", "secret123")
        val profile = open<CustomerMyProfileActivity>()
        // The test waits for the profile to load before asserting or typing, so the store's data
        // doesn't overwrite the edits.
        waitFor { profile.field(R.id.inputFirstName).text.toString().ifEmpty { null } }
        // assertEquals calls "US".equals on the selected item, which is only true when the item is
        // the String US, so the spinner holds country codes as strings.
        assertEquals("US", waitFor { profile.findViewById<Spinner>(R.id.addressCountry).selectedItem })
        profile.field(R.id.inputFirstName).setText("Janet")
        profile.findViewById<View>(R.id.billingForm).findViewById<EditText>(R.id.addressCity).setText("Shelbyville")
        profile.findViewById<Button>(R.id.saveProfile).performClick()
        assertEquals(profile.getString(R.string.profile_saved), toast())
        // The new first name is also written to the preferences under Constants.name as soon as
        // the save succeeds.
        assertEquals("Janet", NewSharedPreference.getInstance().getString(Constants.name))

        // A second instance of the screen loads the profile afresh, so these values come back from
        // the store and not from the first screen's fields.
        val again = open<CustomerMyProfileActivity>()
        assertEquals("Janet", waitFor { again.field(R.id.inputFirstName).text.toString().ifEmpty { null } })
        assertEquals("Shelbyville", again.findViewById<View>(R.id.billingForm).findViewById<EditText>(R.id.addressCity).text.toString())
    }

    @Test
    fun passwordChangeShowsTheStoresAnswerAndTheNewPasswordSignsIn() {
        signIn("jane", "secret123")
        val screen = open<CustomerChangePasswordActivity>()
        // The wrong old password goes first. The toast shows the text the store answered with, so
        // it must match the server's message word for word.
        screen.field(R.id.inputOldPassword).setText("wrong-one")
        screen.field(R.id.inputNewPassword).setText("newsecret")
        screen.field(R.id.inputConfirmPassword).setText("newsecret")
        screen.findViewById<Button>(R.id.changePassword).performClick()
        assertEquals("The current password is wrong.", toast())

        // Only the old password is retyped; the new and confirm fields still hold newsecret from
        // the first attempt.
        screen.field(R.id.inputOldPassword).setText("secret123")
        screen.findViewById<Button>(R.id.changePassword).performClick()
        assertEquals("Password changed.", toast())
        assertEquals("", screen.field(R.id.inputOldPassword).text.toString())

        // Reaching the shell with the new password proves that the store itself changed the
        // password, not just the screen.
        assertEquals(NewMainActivity::class.java.name, signIn("jane", "newsecret").component!!.className)
    }

    @Test
    fun googleButtonShowsWhenAllowedAndItsResultSignsTheCustomerIn() {
        // The flag is written before the login screen is built, so it is already in place when the
        // screen sets the Google button's visibility.
        NewSharedPreference.getInstance().putString("GoogleAllowed", "1")
        val screen = Robolectric.buildActivity(NewCustomerLoginActivity::class.java).setup().get()
        val google = screen.findViewById<Button>(R.id.googleSignIn)
        assertEquals(View.VISIBLE, google.visibility)
        google.performClick()
        // The for-result record keeps the request intent, which receiveResult below needs to route
        // the answer back to this screen.
        val asked = shadowOf(screen).nextStartedActivityForResult
        // The class is checked by name, so the test needs no access to that sign-in activity's
        // class.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", nextStarted().component!!.className)

        // Google's own screen can't run here: its answer is handed in
        val account = GoogleSignInAccount.zab("""{"id":"g-7","email":"sam@example.com","givenName":"Sam","familyName":"Lee",
            "serverAuthCode":"4/one-time-code","expirationTime":"4102444800","obfuscatedIdentifier":"g-7","grantedScopes":["email"]}""")
        // The answer carries the account and a success status under the extra names the sign-in
        // result is read from.
        val answer = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        // RESULT_OK together with the original request intent delivers the answer to the screen's
        // result handling, as if Google's screen had finished.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, answer)

        assertEquals(NewMainActivity::class.java.name, nextStarted().component!!.className)
        val prefs = NewSharedPreference.getInstance()
        assertTrue(prefs.isLoggedIn)
        // The email and given name come from the Google account's JSON, which shows they were
        // copied into the stored session.
        assertEquals("sam@example.com", prefs.getString(Constants.email))
        assertEquals("Sam", prefs.getString(Constants.name))
    }
}
