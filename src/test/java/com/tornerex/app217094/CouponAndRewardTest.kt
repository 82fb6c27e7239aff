/*
 * Runs the app under Robolectric against a StoreServer started fresh for each test and stopped
 * after it. setUp resets the preference singleton and points the base URL at that server. start
 * runs the splash screen and builds the shell from the intent it started, and cart adds two lines
 * to the Room cart table and opens the cart tab. Tests then go from the cart into the coupon or
 * reward screen through runStarted, or build those screens directly. They check the cart's total
 * and the preferences left behind, and the tests that sign in call signIn before cart.
 */
package com.tornerex.app217094

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.CouponAndReward.CustomerCouponActivity
import com.tornerex.app217094.Mvvm.views.activity.CouponAndReward.CustomerRewardActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.RoomDatabase.DBUtility
import com.tornerex.app217094.stubserver.StoreServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Coupons and reward points in the cart: the store checks the code or prices the points, the cart takes them off its total. */
@RunWith(RobolectricTestRunner::class)
class CouponAndRewardTest {
    private lateinit var server: StoreServer
    /**
     * This is a getter, so it always reaches the instance that init created in setUp rather than
     * one cached earlier.
     */
    private val prefs get() = NewSharedPreference.getInstance()

    @Before
    fun setUp() {
        server = StoreServer.start()
        NewSharedPreference.instance = null
        NewSharedPreference.init(RuntimeEnvironment.getApplication())
        // Stored before any screen is built, so the app's requests go to this test's server.
        prefs.putString(ApiModule.BASE_URL_KEY, server.baseUrl)
    }

    @After
    fun tearDown() = server.stop()

    /** Signs a customer in (or up) at the store, as the sign-in screen does; the app then counts as logged in. */
    private fun signIn(route: String, body: String) {
        // Posts straight to the stub server, outside the app, and fails the test unless the server
        // answers 200.
        val c = URL(server.baseUrl + route).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, c.responseCode)
        // The reply body is not read; only these two flags are set in the app's preferences.
        prefs.putBoolean(Constants.isLogin, true)
        prefs.putBoolean(Constants.IS_GUEST, true)
    }

    /**
     * All fields are positional and must follow CartTableEntity's constructor order; price fills
     * four of them and id fills two.
     */
    private fun line(id: String, name: String, price: String) = CartTableEntity(
        0, id, "", name, "", price, price, "5", "true", "false", "publish", "true", "1", "", "0", "0", price, "0",
        "instock", "false", "simple", "0", price, "0", id)

    /** The app's start: the store's settings and routes are stored, the home shell shows. */
    private fun start(): ActivityController<NewMainActivity> {
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        // The splash activity itself is not kept, but its started intent carries whatever extras
        // it set into the shell.
        val next = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        return Robolectric.buildActivity(NewMainActivity::class.java, next).setup().visible()
    }

    /** The cart tab with a Denim Jacket (64) and an Evening Dress (120). */
    private fun cart(): ActivityController<NewMainActivity> {
        val controller = start()
        val main = controller.get()
        val dao = AppDataBase.getAppDatabase(main).roomDao()
        // Emptying the table first means the cart holds exactly the two lines added next.
        dao.deleteTableCart()
        DBUtility.addUpdateCartTable(line("102", "Denim Jacket", "64"), main)
        DBUtility.addUpdateCartTable(line("105", "Evening Dress", "120"), main)
        main.navigationView!!.selectedItemId = R.id.action_category   // the bar's third item: Cart
        // Both rows must be bound before the total is read; 64 + 120 gives the 184.00 checked
        // below.
        waitFor { main.findViewById<RecyclerView>(R.id._cartItemsRecyclerView)?.takeIf { it.childCount == 2 } }
        assertEquals("$184.00", total(main))
        return controller
    }

    private fun total(main: NewMainActivity) = main.findViewById<TextView>(R.id._textPrice).text.toString()

    /** Runs the screen the cart started, then brings the cart back to the front. */
    private fun <T : android.app.Activity> runStarted(type: Class<T>, controller: ActivityController<NewMainActivity>, use: (T) -> Unit) {
        // The next intent the shell started must name the expected screen, and that screen is then
        // built from the same intent so it keeps its extras.
        val intent: Intent = waitFor { shadowOf(controller.get()).nextStartedActivity }
        assertEquals(type.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        use(screen)
        // The screen is expected to finish on its own after the action done in use.
        waitFor { screen.isFinishing.takeIf { it } }
        // Pause and resume run the shell's return-to-front callbacks, as happens when a finished
        // screen hands control back.
        controller.pause().resume()
    }

    private fun latestDialog(): Dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    @Test
    fun couponLowersTheTotalAndRemovingItRestoresIt() {
        signIn("customer/login", """{"username":"jane","password":"secret123"}""")
        val controller = cart()

        controller.get().findViewById<View>(R.id._imageRemoveCoupon).performClick()
        // Rebuilt after a rotation, the remove alert closes, the apply alert stays
        controller.recreate()
        assertEquals(null, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        // After the recreate the Cart item is picked again, before the apply row is looked up.
        controller.get().navigationView!!.selectedItemId = R.id.action_category
        waitFor { controller.get().findViewById<View>(R.id._applyCoupon) }.performClick()
        // Recreated while the apply alert is open. The alert's words live in its arguments and its
        // amount is read again from the cart table, so the rebuilt alert's OK still starts the
        // coupon screen.
        controller.recreate()
        latestDialog().findViewById<Button>(R.id._btnOk).performClick()
        runStarted(CustomerCouponActivity::class.java, controller) { screen ->
            screen.findViewById<EditText>(R.id._editCoupon).setText("SAVE10")
            screen.findViewById<View>(R.id._btnApplyCoupon).performClick()
        }
        val main = controller.get()
        main.navigationView!!.selectedItemId = R.id.action_category   // the rebuilt shell opened Home
        // save10: 10 % off the store's 184.00
        assertEquals("$165.60", waitFor { total(main).takeIf { it == "$165.60" } })
        assertEquals("-$18.40", main.findViewById<TextView>(R.id._discountAmount).text.toString())

        main.findViewById<View>(R.id._imageRemoveCoupon).performClick()
        // Two dialogs in turn: first the remove alert's OK, then the gotIt button of the dialog
        // shown after it.
        latestDialog().findViewById<Button>(R.id._btnOk).performClick()
        latestDialog().findViewById<Button>(R.id.gotIt)!!.performClick()
        // Removing the coupon must bring back 184.00, hide the discount row and leave no stored
        // coupon codes.
        assertEquals("$184.00", waitFor { total(main).takeIf { it == "$184.00" } })
        assertEquals(View.GONE, main.findViewById<View>(R.id._couponDiscount).visibility)
        assertEquals(emptyList<String>(), prefs.multiCouponArrayList)
    }

    @Test
    fun couponScreenShowsTheStoresRefusalAndTheMinimumSpend() {
        start()
        // Each attempt builds the coupon screen straight from an intent with the _totalAmmount
        // extra, in the form the cart's apply alert sends, with no cart behind it.
        fun attempt(total: String, code: String): String {
            val intent = Intent(RuntimeEnvironment.getApplication(), CustomerCouponActivity::class.java).putExtra("_totalAmmount", total)
            val screen = Robolectric.buildActivity(CustomerCouponActivity::class.java, intent).setup().get()
            screen.findViewById<EditText>(R.id._editCoupon).setText(code)
            screen.findViewById<View>(R.id._btnApplyCoupon).performClick()
            val message = screen.findViewById<TextView>(R.id._textCouponMessage)
            val text = waitFor { message.text.toString().takeIf { it.isNotEmpty() } }
            // A refused code must leave the screen open so its message can be read.
            assertFalse(screen.isFinishing)
            return text
        }
        // 184.0 is how Double.toString writes a cart total of 184, the same text the apply alert
        // puts in the extra.
        assertEquals("Coupon \"nope\" does not exist!", attempt("184.0", "nope"))
        assertEquals("This coupon has expired.", attempt("184.0", "old"))
        // At 15.0 the same code that works at 184.0 is refused for being under save10's minimum
        // spend.
        assertEquals("The minimum spend for coupon \"save10\" is $20.00.", attempt("15.0", "save10"))
        // None of the three refusals may store a coupon sum.
        assertEquals("", prefs.getString(Constants.COUPON_SUM))
    }

    @Test
    fun redeemingPointsLowersTheTotalByTheirWorth() {
        signIn("customer/login", """{"username":"jane","password":"secret123"}""")
        val controller = cart()
        val main = controller.get()

        // The cart's reward row starts CustomerRewardActivity, where Redeem is tapped.
        main.findViewById<View>(R.id._relativeRedeemReward).performClick()
        runStarted(CustomerRewardActivity::class.java, controller) { screen ->
            screen.findViewById<View>(R.id._btnRedeem).performClick()
        }
        // Jane's 250 points at the store's 100 points = 1.00 buy 2.00 off
        assertEquals("$182.00", waitFor { total(main).takeIf { it == "$182.00" } })
        assertEquals("-$2.00", main.findViewById<TextView>(R.id.rewardsAmount).text.toString())
    }

    @Test
    fun redeemingWithNoPointsIsRefused() {
        // A newly registered customer, for whom the store reports no points to redeem.
        signIn("customer/register", """{"email":"new@example.com","password":"secret123","first_name":"New"}""")
        start()
        val screen = Robolectric.buildActivity(CustomerRewardActivity::class.java).setup().get()
        screen.findViewById<View>(R.id._btnRedeem).performClick()
        val message = screen.findViewById<TextView>(R.id._textRewardMessage)
        assertEquals("You have no reward points to redeem.",
            waitFor { message.text.toString().takeIf { it == "You have no reward points to redeem." } })
        assertFalse(screen.isFinishing)
        assertEquals("", prefs.getString(Constants.rewardDiscountAmount))

        // A balance the app already knows to be empty is refused without asking the store
        prefs.putString(Constants.rewardPoints, "0")
        val again = Robolectric.buildActivity(CustomerRewardActivity::class.java).setup().get()
        again.findViewById<View>(R.id._btnRedeem).performClick()
        // The message is read right after the tap with no wait, so this refusal has to come
        // without any request to the store.
        assertEquals("You have no reward points to redeem.", again.findViewById<TextView>(R.id._textRewardMessage).text.toString())
        assertFalse(again.isFinishing)
    }
}
