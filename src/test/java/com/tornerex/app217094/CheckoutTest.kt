/*
 * Runs whole checkouts against a StoreServer started for each test, and checks the placed order as
 * the server recorded it, not just what the screens show. shellWithCart builds the shell from the
 * splash's intent and puts two scarves at 19 and one mug set at 28 into the Room cart. choose and
 * placeOrder then drive a CustomerNormalCheckout, or a CustomerCustomCheckout passed as one.
 * placeOrder returns the Bundle handed to the payment web view. order() reads the id and key from
 * that Bundle and fetches orders/details over plain OkHttp. pay() walks the pay page's form over
 * HTTP and passes the redirect to the web view's client, which starts the success or failure
 * screen.
 */
package com.tornerex.app217094

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.Checkout.CustomerAdditionalFieldsActivity
import com.tornerex.app217094.Mvvm.views.activity.Checkout.CustomerCustomCheckout
import com.tornerex.app217094.Mvvm.views.activity.Checkout.CustomerNormalCheckout
import com.tornerex.app217094.Mvvm.views.activity.CouponAndReward.CustomerCouponActivity
import com.tornerex.app217094.Mvvm.views.activity.CouponAndReward.CustomerRewardActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PaymentWebview.CustomerOrderFailureActivity
import com.tornerex.app217094.Mvvm.views.activity.PaymentWebview.CustomerOrderSuccessActivity
import com.tornerex.app217094.Mvvm.views.activity.PaymentWebview.CustomerPaymentWebviewActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.stubserver.StoreServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Checkout from the cart to a placed order, and the order's pay page to its result screen. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private lateinit var server: StoreServer
    /**
     * As a getter, this fetches the current test's application on each use instead of keeping one
     * captured at construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StoreServer.start()
        NewSharedPreference.instance = null
        NewSharedPreference.init(app)
        NewSharedPreference.getInstance().putString(ApiModule.BASE_URL_KEY, server.baseUrl)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Redirects are not followed, so pay() can read the Location header the server answers with. A
     * path that doesn't start with http is taken relative to the base URL, and a body turns the
     * call into a JSON POST.
     */
    private fun http(path: String, body: String? = null) = OkHttpClient.Builder().followRedirects(false).build()
        .newCall(Request.Builder().url(if (path.startsWith("http")) path else server.baseUrl + path)
            .apply { body?.let { post(it.toRequestBody("application/json".toMediaType())) } }.build()).execute()

    /**
     * use closes the response once its body is parsed, and body!! fails the test on a response
     * with no body.
     */
    private fun json(path: String, body: String? = null) = http(path, body).use { JsonParser.parseString(it.body!!.string()) }

    /**
     * The sale, display and regular prices all equal the price, and stock is 10, so a line's cost
     * is simply price x quantity.
     */
    private fun line(id: String, name: String, price: String, qty: String) = CartTableEntity(
        0, id, "", name, "", price, price, "10", "true", "false", "publish", "true", qty, "", "0", "0", price, "0",
        "instock", "false", "simple", "0", price, "0", id)

    /** The shell (which stores the store's routes) with two scarves and one mug set in the cart. */
    private fun shellWithCart(): NewMainActivity {
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        val next = waitFor { shadowOf(app).nextStartedActivity }
        val main = Robolectric.buildActivity(NewMainActivity::class.java, next).setup().visible().get()
        val dao = AppDataBase.getAppDatabase(main).roomDao()
        dao.deleteTableCart()
        // Together the two lines below make 2 x 19 + 28 = 66, the cart total the signed-in tests
        // build on.
        dao.insert(line("106", "Wool Scarf", "19", "2"))
        dao.insert(line("110", "Coffee Mug Set", "28", "1"))
        return main
    }

    private fun fill(checkout: CustomerNormalCheckout, values: Map<String, String>) =
        values.forEach { (key, v) -> checkout.inputs[key]!!.second.setText(v) }

    /**
     * Taking a key away, as in address - "last_name", gives the incomplete form used in the
     * refusal test.
     */
    private val address = mapOf("first_name" to "Ann", "last_name" to "Lee", "address_1" to "9 Elm Rd", "city" to "Toronto",
        "postcode" to "M5V 2T6", "phone" to "5550199", "email" to "ann@example.com")

    /** Picks the billing and shipping country (unless null), the first shipping method offered there and the payment method titled [payment]. */
    private fun choose(checkout: CustomerNormalCheckout, country: String?, shipping: String, payment: String) {
        // The spinner is ready once it offers three countries. The code's index in
        // checkout.countries is then selected, and the shipping form gets the same code, so
        // billing and shipping agree.
        val countries = waitFor { checkout.findViewById<Spinner>(R.id._spinnerCountry).takeIf { it.adapter?.count == 3 } }
        if (country != null) {
            countries.setSelection(checkout.countries.indexOfFirst { it.code == country })
            checkout.shippingForm.select(country)
        }
        // Shipping methods appear only once a country is set, and they depend on it: in these
        // tests US offers Flat rate $5.00 and CA offers International $20.00.
        val methods = waitFor { checkout.findViewById<RadioGroup>(R.id._radioShipping).takeIf { it.childCount > 0 } }
        assertEquals(shipping, (methods.getChildAt(0) as RadioButton).text.toString())
        methods.getChildAt(0).performClick()
        // Two payment methods are offered, and the row is picked by its visible title rather than
        // its position.
        val payments = waitFor { checkout.findViewById<RecyclerView>(R.id._recyclerPayment).takeIf { it.childCount == 2 } }
        (0 until payments.childCount).map { payments.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.paymentOptionsName).text == payment }.performClick()
    }

    /** Places the order and answers the pay page's extras, as the checkout hands them on. */
    private fun placeOrder(checkout: CustomerNormalCheckout): Bundle {
        checkout.findViewById<Button>(R.id._btnPlaceOrder).performClick()
        val pay = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(CustomerPaymentWebviewActivity::class.java.name, pay.component!!.className)
        // The Bundle under the key extra carries checkOutUrl and order_id, which order() needs.
        return pay.getBundleExtra("extra")!!
    }

    private fun order(extra: Bundle): JsonObject {
        // The key is everything after key= at the end of checkOutUrl; for example,
        // ...?pay_for_order=true&key=abc gives abc.
        val key = Regex("key=(.+)$").find(extra.getString("checkOutUrl")!!)!!.groupValues[1]
        // order_id is inserted without quotes, so it has to be a numeric string for the JSON to
        // parse.
        return json("orders/details", """{"order_id":${extra.getString("order_id")},"order_key":"$key"}""").asJsonObject
    }

    /**
     * Each line item becomes a product id and quantity pair, such as 106 to 2, so the order of the
     * lines matters in the comparisons.
     */
    private fun lines(o: JsonObject) = o.getAsJsonArray("line_items").map { it.asJsonObject.let { l -> l["product_id"].asInt to l["quantity"].asInt } }

    @Test
    fun aSignedInCustomerChecksOutFromTheCart() {
        // jane is signed in on the server directly, and the app's login flags are then set by hand
        // instead of going through the sign-in screen.
        json("customer/login", """{"username":"jane","password":"secret123"}""")
        NewSharedPreference.getInstance().putBoolean(Constants.isLogin, true)
        NewSharedPreference.getInstance().putBoolean(Constants.IS_GUEST, true)
        val main = shellWithCart()
        main.navigationView!!.selectedItemId = R.id.action_category   // the bar's third item: Cart
        waitFor { main.findViewById<RecyclerView>(R.id._cartItemsRecyclerView)?.takeIf { it.childCount == 2 } }
        main.findViewById<Button>(R.id._btnCheckOut).performClick()
        val started = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(CustomerNormalCheckout::class.java.name, started.component!!.className)

        val checkout = Robolectric.buildActivity(CustomerNormalCheckout::class.java, started).setup().visible().get()
        // Waiting for the saved data to load before editing keeps the edit below from racing it.
        waitFor { checkout.inputs["address_1"]!!.second.text.toString().takeIf { it == "1 Main St" } }   // the saved billing address
        val shipTo = checkout.findViewById<View>(R.id.shippingForm)
        assertEquals("1 Main St", shipTo.findViewById<EditText>(R.id.addressLine1).text.toString())   // the saved shipping address
        // Only the shipping street changes; billing keeps 1 Main St, as the order confirms.
        shipTo.findViewById<EditText>(R.id.addressLine1).setText("7 Oak Ave")
        choose(checkout, "US", "Flat rate $5.00", "Direct bank transfer")
        val o = order(placeOrder(checkout))
        // customer_id 1 ties the order to jane, whereas the guest test expects 0.
        assertEquals(1, o["customer_id"].asInt)
        assertEquals(listOf(106 to 2, 110 to 1), lines(o))
        assertEquals("Flat rate", o.getAsJsonArray("shipping_lines")[0].asJsonObject["method_title"].asString)
        assertEquals("bacs", o["payment_method"].asString)
        assertEquals("1 Main St", o.getAsJsonObject("billing")["address_1"].asString)
        assertEquals("CA", o.getAsJsonObject("billing")["state"].asString)
        assertEquals("7 Oak Ave", o.getAsJsonObject("shipping")["address_1"].asString)
        assertEquals("US", o.getAsJsonObject("shipping")["country"].asString)
        assertEquals("71.00", o["total"].asString)   // 2 x 19 + 28 + 5 shipping
    }

    @Test
    fun theCartsCouponAndPointsGoWithTheOrderAndAreClearedOncePaid() {
        json("customer/login", """{"username":"jane","password":"secret123"}""")
        NewSharedPreference.getInstance().putBoolean(Constants.isLogin, true)
        NewSharedPreference.getInstance().putBoolean(Constants.IS_GUEST, true)
        val main = shellWithCart()
        // The screen is handed the cart total, 2 x 19 + 28 = 66, written as 66.0.
        val coupon = Robolectric.buildActivity(CustomerCouponActivity::class.java,
            Intent(app, CustomerCouponActivity::class.java).putExtra("_totalAmmount", "66.0")).setup().get()
        coupon.findViewById<EditText>(R.id._editCoupon).setText("save10")
        coupon.findViewById<View>(R.id._btnApplyCoupon).performClick()
        // The screen finishes once the coupon is accepted. takeIf turns false into null, so the
        // wait lasts until then.
        waitFor { coupon.isFinishing.takeIf { it } }
        val reward = Robolectric.buildActivity(CustomerRewardActivity::class.java).setup().get()
        // Redeem takes no typed amount; the order later records 200 points.
        reward.findViewById<View>(R.id._btnRedeem).performClick()
        waitFor { reward.isFinishing.takeIf { it } }
        main.navigationView!!.selectedItemId = R.id.action_category   // the bar's third item: Cart
        waitFor { main.findViewById<RecyclerView>(R.id._cartItemsRecyclerView)?.takeIf { it.childCount == 2 } }
        assertEquals("$57.40", main.findViewById<TextView>(R.id._textPrice).text.toString())   // 66 - 6.60 (save10) - 2.00 (200 points)
        main.findViewById<Button>(R.id._btnCheckOut).performClick()

        val checkout = Robolectric.buildActivity(CustomerNormalCheckout::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        waitFor { checkout.inputs["address_1"]!!.second.text.toString().takeIf { it == "1 Main St" } }   // the saved billing address
        choose(checkout, "US", "Flat rate $5.00", "Direct bank transfer")
        // pay() gets this order's extras instead of a new guest order, so it pays for the order
        // with the coupon.
        val (next, o) = pay("4242 4242 4242 4242", placeOrder(checkout))
        assertEquals("62.40", o["total"].asString)   // 57.40 + 5 shipping
        assertEquals("save10", o.getAsJsonArray("coupon_lines")[0].asJsonObject["code"].asString)
        assertEquals(200, o["points_redeemed"].asInt)

        // goToHome starts the shell again, and home is built from that intent.
        Robolectric.buildActivity(CustomerOrderSuccessActivity::class.java, next).setup().get().findViewById<View>(R.id.goToHome).performClick()
        val home = Robolectric.buildActivity(NewMainActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().visible().get()
        // A fresh line is added after payment, so the cart checks that follow see only it.
        AppDataBase.getAppDatabase(app).roomDao().insert(line("106", "Wool Scarf", "19", "1"))
        home.navigationView!!.selectedItemId = R.id.action_category   // the first visit after an order goes home
        // A missing view means the cart tab isn't shown. takeIf turns false into null, so the wait
        // lasts until the view is gone.
        waitFor { (home.findViewById<View>(R.id._cartItemsRecyclerView) == null).takeIf { it } }
        home.navigationView!!.selectedItemId = R.id.action_category
        waitFor { home.findViewById<RecyclerView>(R.id._cartItemsRecyclerView)?.takeIf { it.childCount == 1 } }
        // The total is 19 x 1 with no discount, and the coupon and reward rows are hidden, so
        // neither carried over from the paid order.
        assertEquals("$19.00", home.findViewById<TextView>(R.id._textPrice).text.toString())
        assertEquals(View.GONE, home.findViewById<View>(R.id._couponDiscount).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id._rewardBorderDisplay).visibility)
    }

    @Test
    fun aGuestChecksOutAndAnEmptyRequiredFieldIsRefused() {
        // The shell is built only for its cart; the checkout is then opened directly, without an
        // intent.
        shellWithCart()
        val checkout = Robolectric.buildActivity(CustomerNormalCheckout::class.java).setup().visible().get()
        fill(checkout, address - "last_name")
        choose(checkout, "CA", "International $20.00", "Cash on delivery")
        checkout.findViewById<Button>(R.id._btnPlaceOrder).performClick()
        // The refusal comes as a toast naming the missing field, and the started-activity queue
        // stays empty, so no order was placed.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Last name is required." } }
        assertNull(shadowOf(app).nextStartedActivity)

        checkout.inputs["last_name"]!!.second.setText("Lee")
        val o = order(placeOrder(checkout))
        // customer_id 0 marks the order as a guest's.
        assertEquals(0, o["customer_id"].asInt)
        assertEquals(listOf(106 to 2, 110 to 1), lines(o))
        assertEquals("International", o.getAsJsonArray("shipping_lines")[0].asJsonObject["method_title"].asString)
        assertEquals("cod", o["payment_method"].asString)
        assertEquals("ON", o.getAsJsonObject("billing")["state"].asString)
        // Worked: 66 in the cart + 20 for International shipping = 86.00.
        assertEquals("86.00", o["total"].asString)
    }

    @Test
    fun theCustomCheckoutsCountrySearchPicksTheShippingCountry() {
        shellWithCart()
        // fill and choose take a CustomerNormalCheckout and are passed this screen, so
        // CustomerCustomCheckout is one. It adds a searchable list for the shipping country.
        val checkout = Robolectric.buildActivity(CustomerCustomCheckout::class.java).setup().visible().get()
        // The test waits until the email input exists before filling the form.
        waitFor { checkout.inputs["email"] }
        fill(checkout, address)
        val list = checkout.findViewById<ListView>(R.id._listShippingCountry)
        waitFor { list.adapter?.takeIf { it.count == 3 } }
        // Typing can narrows the three countries to one, and clicking that row sets the shipping
        // country. That is why choose is given null and leaves the spinner alone.
        checkout.findViewById<SearchView>(R.id._searchShippingCountry).setQuery("can", false)
        waitFor { list.takeIf { it.visibility == View.VISIBLE && it.adapter.count == 1 } }
        list.performItemClick(null, 0, 0)
        choose(checkout, null, "International $20.00", "Cash on delivery")
        val o = order(placeOrder(checkout))
        assertEquals("CA", o.getAsJsonObject("shipping")["country"].asString)
        assertEquals("International", o.getAsJsonArray("shipping_lines")[0].asJsonObject["method_title"].asString)
    }

    @Test
    fun aChoiceOnTheAdditionalFieldsScreenGoesWithTheOrder() {
        shellWithCart()
        val checkout = Robolectric.buildActivity(CustomerCustomCheckout::class.java).setup().visible().get()
        // The button is clicked once it is visible, and the screen it starts is taken from the
        // queue.
        waitFor { checkout.findViewById<Button>(R.id._btnAdditionalFields).takeIf { it.visibility == View.VISIBLE } }.performClick()
        val open = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(CustomerAdditionalFieldsActivity::class.java, open).setup().visible().get()
        // The screen builds its fields as direct children of _linearAdditionalFields, so they are
        // found by type: one SearchView and one ListView.
        val fields = screen.findViewById<LinearLayout>(R.id._linearAdditionalFields).let { f -> (0 until f.childCount).map { f.getChildAt(it) } }
        // Typing eve narrows the three options to Evening, which is then clicked.
        fields.filterIsInstance<SearchView>().single().setQuery("eve", false)
        val list = waitFor { fields.filterIsInstance<ListView>().single().takeIf { it.adapter.count == 1 } }
        list.performItemClick(null, 0, 0)
        // Clearing the search brings back all three options. The checked mark must stay on Evening
        // rather than on row 0 of the filtered list.
        fields.filterIsInstance<SearchView>().single().setQuery("", false)
        waitFor { list.takeIf { it.adapter.count == 3 } }
        assertEquals(listOf("Evening"), (0 until 3).filter { list.isItemChecked(it) }.map { list.adapter.getItem(it) })
        screen.findViewById<Button>(R.id._btnDone).performClick()
        // The fields screen's result intent is handed to the checkout as the answer to its
        // request.
        shadowOf(checkout).receiveResult(open, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        fill(checkout, address)
        choose(checkout, "US", "Flat rate $5.00", "Direct bank transfer")
        val meta = order(placeOrder(checkout)).getAsJsonArray("meta_data").map { it.asJsonObject.let { m -> m["key"].asString to m["value"].asString } }
        // The choice is sent as delivery_time meta, next to an empty order_comments entry.
        assertEquals(listOf("order_comments" to "", "delivery_time" to "Evening"), meta)
    }

    /** The pay page's extras for a new guest order, with the shell and its cart behind it. */
    private fun guestOrder(): Bundle {
        shellWithCart()
        val created = json("orders/guest", """{"line_items":[{"product_id":106,"quantity":1}],"payment_method":"cod",
            "billing":{"email":"ann@example.com","country":"US"}}""").asJsonObject
        return Bundle().apply {
            // The URL is built in the shape order() parses: the order id is in the path and key=
            // comes last.
            putString("checkOutUrl", server.baseUrl.trimEnd('/') + "/checkout/order-pay/" + created["id"].asInt + "/?pay_for_order=true&key=" + created["order_key"].asString)
            putString("slug", "Payment")
            putString("order_id", created["id"].asString)
        }
    }

    /** Opens the pay page of [extra]'s order, fills its card field and hands the page it leads to to the web view. */
    private fun pay(card: String, extra: Bundle = guestOrder()): Pair<Intent, JsonObject> {
        val payment = Robolectric.buildActivity(CustomerPaymentWebviewActivity::class.java,
            Intent(app, CustomerPaymentWebviewActivity::class.java).putExtra("extra", extra)).setup().get()
        val web = payment.findViewById<WebView>(R.id._paymentWebView)
        // The web view's last loaded URL is fetched over HTTP, because Robolectric's WebView
        // renders no page or form.
        val page = http(shadowOf(web).lastLoadedUrl).use { it.body!!.string() }
        // The form's action and hidden key are read from the HTML. Sending them with the card
        // number returns a redirect whose Location is the result page.
        val action = Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val key = Regex("name=\"key\" value=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val next = http("$action?key=$key&card_number=$card").use { it.header("Location")!! }
        // onPageStarted is called with the redirect target, as the web view would call it on
        // arriving there. The client then starts the result screen.
        shadowOf(web).webViewClient.onPageStarted(web, next, null)
        // The result screen's intent is taken first; order() then reads the order's status after
        // payment.
        return waitFor { shadowOf(app).nextStartedActivity } to order(extra)
    }

    @Test
    fun thePayPageLeadsToTheSuccessScreenAndEmptiesTheCart() {
        val (next, o) = pay("4242 4242 4242 4242")
        assertEquals(CustomerOrderSuccessActivity::class.java.name, next.component!!.className)
        assertEquals("processing", o["status"].asString)
        // A paid order leaves the Room cart empty.
        assertTrue(AppDataBase.getAppDatabase(app).roomDao().products.isEmpty())
        val success = Robolectric.buildActivity(CustomerOrderSuccessActivity::class.java, next).setup().get()
        assertEquals("Thank you!", success.findViewById<TextView>(R.id.orderStatus).text.toString())
    }

    @Test
    fun aRefusedCardLeadsToTheFailureScreen() {
        val (next, o) = pay("4242 4242 4242 4241")
        assertEquals(CustomerOrderFailureActivity::class.java.name, next.component!!.className)
        assertEquals("failed", o["status"].asString)
        // A refused card leaves both cart lines in place.
        assertEquals(2, AppDataBase.getAppDatabase(app).roomDao().products.size)
        val failure = Robolectric.buildActivity(CustomerOrderFailureActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, failure.findViewById<View>(R.id.goToHome).visibility)
    }
}
