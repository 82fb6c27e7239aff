/*
 * Drives the orders screen end to end against a stub store server that is started fresh for each
 * test. Tests that need orders first seed the server over HTTP, signing Jane in and creating
 * orders, and then set the preference flag the app reads as signed in. Each test boots the app
 * through splash into the shell so the store's routes are stored, then opens the screen under
 * test. Assertions read the rendered rows, waiting until background loads have filled the lists.
 * Order numbers are expected to run from #5001 in creation order, so newest-first lists count down
 * from the highest.
 */
package com.tornerex.app217094

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.MyOrders.CustomerMyOrdersActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.stubserver.StoreServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

/** My orders: the signed-in customer's orders paged from the store, an order's details, the sign-in gate. */
@RunWith(RobolectricTestRunner::class)
class MyOrdersTest {
    private lateinit var server: StoreServer

    @Before
    fun setUp() {
        // A new server per test keeps one test's orders out of the next; tearDown stops it.
        server = StoreServer.start()
        // Clearing the singleton makes init build a new instance on this test's application
        // instead of keeping the previous test's one.
        NewSharedPreference.instance = null
        NewSharedPreference.init(RuntimeEnvironment.getApplication())
        // Points the app's API calls at the stub server, which must happen before any activity is
        // built.
        NewSharedPreference.getInstance().putString(ApiModule.BASE_URL_KEY, server.baseUrl)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Seeds the server directly and synchronously, bypassing the app, and returns the response
     * body as text.
     */
    private fun post(path: String, body: String) = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + path)
        .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }

    /** Jane signs in and has placed [count] orders, one line each, alternating scarf and mugs. */
    private fun janeWithOrders(count: Int) {
        post("customer/login", """{"username":"jane","password":"secret123"}""")
        // The orders are created one after another, so the first should be #5001 and the last
        // #5000 plus count, as the assertions expect.
        repeat(count) {
            post("orders/create", JsonObject().apply {
                // Even indexes order product 106 and odd ones order 110. With 21 orders, index 20
                // (the newest, #5021) is product 106, the scarf checked in the first row.
                add("line_items", JsonArray().apply { add(JsonObject().apply { addProperty("product_id", if (it % 2 == 0) 106 else 110); addProperty("quantity", 1) }) })
                addProperty("payment_method", "cod")
            }.toString())
        }
        NewSharedPreference.getInstance().putBoolean(Constants.IS_GUEST, true)   // the app's "signed in" flag
    }

    private fun openShell(): NewMainActivity {
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        val next = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        return Robolectric.buildActivity(NewMainActivity::class.java, next).setup().visible().get()
    }

    private fun openMyOrders(): CustomerMyOrdersActivity {
        openShell()   // stores the store's routes
        return Robolectric.buildActivity(CustomerMyOrdersActivity::class.java, Intent()).setup().visible().get()
    }

    private fun ids(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .mapNotNull { it.findViewById<TextView>(R.id.orderId)?.text?.toString() }

    @Test
    fun ordersComeNewestFirstAPageAtATimeUntilAllAreShown() {
        janeWithOrders(21)
        val orders = openMyOrders()
        // Waits for the first page of 20 rows. With 21 orders, the oldest one, #5001, is left for
        // the next page.
        val list = waitFor { orders.findViewById<RecyclerView>(R.id.myOrdersRecyclerView)?.takeIf { ids(it).size >= 20 } }
        assertEquals((5021 downTo 5002).map { "#$it" }, ids(list).take(20))

        // Scrolling the outer scroll view to its bottom is what asks the screen for the next page.
        orders.findViewById<NestedScrollView>(R.id._nestedOrderScroll).fullScroll(View.FOCUS_DOWN)
        waitFor { ids(list).takeIf { it.size == 21 } }
        assertEquals((5021 downTo 5001).map { "#$it" }, ids(list))
        val row = list.getChildAt(0)
        assertEquals("Pending payment", row.findViewById<TextView>(R.id.orderStatus).text.toString())
        assertEquals("$19.00", row.findViewById<TextView>(R.id.totalPrice).text.toString())   // one scarf, no shipping line
        // An order that is pending payment shows its pay button.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.payButton).visibility)
    }

    @Test
    fun anOrderOpensWithItsLinesAddressAndTotals() {
        janeWithOrders(2)
        val orders = openMyOrders()
        val list = waitFor { orders.findViewById<RecyclerView>(R.id.myOrdersRecyclerView)?.takeIf { ids(it).size == 2 } }
        list.getChildAt(1).findViewById<View>(R.id._linearOrderList).performClick()   // the older order: the scarf

        // The details appear in the same activity. One child means the order's single line item
        // has been bound.
        val lines = waitFor { orders.findViewById<RecyclerView>(R.id._recyclerOrderLines)?.takeIf { it.childCount == 1 } }
        fun text(id: Int) = orders.findViewById<TextView>(id).text.toString()
        assertEquals("#5001", text(R.id._textOrderId))
        assertEquals("Wool Scarf", lines.getChildAt(0).findViewById<TextView>(R.id.productName).text.toString())
        assertEquals("× 1", lines.getChildAt(0).findViewById<TextView>(R.id.productQuantity).text.toString())
        // The address is passed as the failure message so that a failed check prints it in full.
        // The empty gap between the commas is part of the expected rendering.
        assertTrue(text(R.id._textBillingAddress), text(R.id._textBillingAddress).contains("1 Main St, , Springfield"))
        assertEquals("$19.00", text(R.id._textTotal))
        assertEquals("Cash on delivery", text(R.id._textPaymentMethod))
    }

    @Test
    fun aSignedOutCustomerIsSentToSignInFromTheSideMenusOrders() {
        // No orders are seeded here, so the signed-in flag stays unset after the reset in setUp.
        val main = openShell()
        main.findViewById<View>(R.id.action_account).performClick()   // the store's fifth bottom item: Menu
        // Waits until the menu's default entries are bound before searching them by label.
        val defaults = waitFor { main.findViewById<RecyclerView>(R.id._defaultFromrecyclerMenu)?.takeIf { it.childCount > 0 } }
        (0 until defaults.childCount).map { defaults.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id._menuItemDefault).text == "My orders" }.performClick()

        // When the customer is signed out, choosing My orders makes the sign-in button visible.
        val login = waitFor { main.findViewById<TextView>(R.id.btn_login)?.takeIf { it.visibility == View.VISIBLE } }
        login.performClick()
        // The tap must start the login activity, which is read from the application's record of
        // started activities.
        assertEquals(NewCustomerLoginActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
