/*
 * Starts a StoreServer and points the app's preferences at it through ApiModule.BASE_URL_KEY, so
 * the app's own AmsServices and paging source talk to it. Setup reads the default store data to
 * build the orders route, then posts a customer login with a plain OkHttp client. The test creates
 * 21 orders through AmsServices and stores the orders URL under Constants.finalUrl. It then pages
 * through the orders with MyOrderPageSource over a Retrofit service built from ApiModule, checking
 * page sizes, keys and that every order appears once.
 */
package com.tornerex.app217094

import android.app.Application
import androidx.paging.PagingSource
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tornerex.app217094.Mvvm.Data.Network.ApiServiceForPagging
import com.tornerex.app217094.Mvvm.Data.Repository.MyOrderPageSource
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.stubserver.StoreServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** AmsServices and the paging sources against the replacement server, through ApiModule's base setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkTest {
    private val server = StoreServer.start()
    private lateinit var ordersUrl: String

    @Before
    fun pointAtServer() {
        // The singleton is nulled before init so that getInstance below works with the instance
        // made for this test's application.
        NewSharedPreference.instance = null
        NewSharedPreference.init(RuntimeEnvironment.getApplication())
        // Set before any network call, because the base address the app's clients use comes from
        // this preference key.
        NewSharedPreference.getInstance().putString(ApiModule.BASE_URL_KEY, server.baseUrl)
        // blockingGet waits for the single response, so ordersUrl is ready before the test body
        // runs; the !! make setup fail if the store data lacks the version info or the orders
        // route.
        val store = AmsServices().getDefaultData().blockingGet()
        ordersUrl = store.api_v2_baseurl + "/" + store.api_version_info!!.api_ams_wc_get_orders!!.v2_route
        // the customer signs in; later calls without a token act for the one signed in last
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "customer/login")
            .post("""{"username":"jane","password":"secret123"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().close()
    }

    @After
    fun stop() = server.stop()

    /**
     * One line item of quantity 1 for productId, with payment method "cod".
     */
    private fun order(productId: Int) = JsonObject().apply {
        add("line_items", JsonArray().apply { add(JsonObject().apply { addProperty("product_id", productId); addProperty("quantity", 1) }) })
        addProperty("payment_method", "cod")
    }

    @Test
    fun settingsReadOrdersWrittenAndPagedUntilAShortPage() {
        // With this server's settings the route built in setup resolves to the server's own
        // "orders" path.
        assertEquals(server.baseUrl + "orders", ordersUrl)
        // The 21 orders alternate products: indices 0, 2 … 20 (11 orders) use 106 and the 10 odd
        // ones use 110. 21 is one more than a page of 20, so the second page must hold exactly one
        // order.
        repeat(21) { AmsServices().getCreateOrder(ordersUrl + "/create", order(if (it % 2 == 0) 106 else 110)).blockingGet() }
        // The orders URL is stored with a trailing "?" under the key the paging source reads its
        // request address from.
        NewSharedPreference.getInstance().putString(Constants.finalUrl, "$ordersUrl?")
        val source = MyOrderPageSource(pagingApi())
        // A Refresh with a null key loads the first page. The load size asked is 60, yet the page
        // holds 20, so the page size comes from the source's request and not from loadSize.
        val first = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 60, false)) } as PagingSource.LoadResult.Page
        assertEquals(20, first.data.size)
        // A full page of 20 gives the next key 2.
        assertEquals(2, first.nextKey)
        // Append with key 2 asks for the second page; a page shorter than 20 ends paging with a
        // null nextKey.
        val second = runBlocking { source.load(PagingSource.LoadParams.Append(2, 20, false)) } as PagingSource.LoadResult.Page
        assertEquals(1, second.data.size)
        assertNull(second.nextKey)
        // All 21 ids are distinct across the two pages, so no order is repeated or dropped.
        assertEquals(21, (first.data + second.data).map { it.id }.toSet().size)
        assertEquals("pending", second.data[0].status)
    }

    /**
     * Built afresh on each call from the stored base URL, so it uses the address set in setup.
     */
    private fun pagingApi(): ApiServiceForPagging =
        ApiModule.retrofit(ApiModule.baseUrl(), ApiModule().provideClient()).create(ApiServiceForPagging::class.java)
}
