/*
 * Opens ProductListScreen for category 10 after the splash and main screen have stored the store's
 * routes and shop settings. What the list shows is compared with the StoreServer's answer to the
 * equivalent products query. open() reads names from the list fragment's paging adapter snapshot,
 * while serverNames() fetches a query straight from the server, so each test checks the query the
 * app built. The sort and filter tests reach their screens through the intents the list starts.
 * Each choice starts a new list screen, which is opened from that returned intent.
 */
package com.tornerex.app217094

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.google.gson.JsonParser
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.Cart.CustomerCartActivity
import com.tornerex.app217094.Mvvm.views.activity.FilterAndSort.CustomerFilterActivity
import com.tornerex.app217094.Mvvm.views.activity.FilterAndSort.CustomerSortActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import com.tornerex.app217094.Mvvm.views.fragment.BottomProductDetailsFragment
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
import java.net.URL

/** The product list of a category from the replacement store, and its sort and filter screens. */
@RunWith(RobolectricTestRunner::class)
class ProductListTest {
    private lateinit var server: StoreServer

    @Before
    fun setUp() {
        server = StoreServer.start()
        NewSharedPreference.instance = null
        NewSharedPreference.init(RuntimeEnvironment.getApplication())
        NewSharedPreference.getInstance().putString(ApiModule.BASE_URL_KEY, server.baseUrl)
        // The splash stores the store's routes, the shell its shop settings
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        // Built from the intent the splash started.
        Robolectric.buildActivity(NewMainActivity::class.java, next()).setup()
        // Setup returns only once responseSettingData holds a value, so no test opens a list
        // before the shop settings are stored.
        waitFor { NewSharedPreference.getInstance().getString("responseSettingData").ifEmpty { null } }
    }

    @After
    fun tearDown() = server.stop()

    private fun next(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /**
     * The title and category id go in a Bundle under the extra "extra".
     */
    private fun clothing() = Intent(RuntimeEnvironment.getApplication(), ProductListScreen::class.java)
        .putExtra("extra", Bundle().apply { putString(Constants.TITLE, "Clothing"); putInt(Constants.CATEGORY_ID, 10) })

    /** The names the list shows once the server has answered. */
    private fun open(intent: Intent): Pair<ProductListScreen, List<String>> {
        val screen = Robolectric.buildActivity(ProductListScreen::class.java, intent).setup().get()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.container) as ProductListScreenFragment
        // Waits for a non-empty snapshot; names keep the order shown, and a null name fails the
        // test.
        val names = waitFor { fragment.pagginProductAdapter.snapshot().items.takeIf { it.isNotEmpty() } }.map { it.name!! }
        return screen to names
    }

    /**
     * The server's own answer to the query, as names in the server's order.
     */
    private fun serverNames(query: String) =
        JsonParser.parseString(URL(server.baseUrl + "products?" + query).readText()).asJsonArray.map { it.asJsonObject["name"].asString }

    @Test
    fun aCategorysListShowsItsProductsInTheStoresDefaultOrderWithTheirPrices() {
        val (screen, names) = open(clothing())
        // Default ordering of the store's settings (menu_order; the list asks it descending)
        val query = "category=10&orderby=menu_order&order=desc&per_page=20"
        assertEquals(serverNames(query), names)
        // Each row's price carries the store's currency symbol, on the left as its settings say
        val rows = screen.findViewById<RecyclerView>(R.id._recyclerProducts)
        // Laid out 4000 pixels high so that several rows are bound; only the bound rows are
        // compared.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        // Each expected price is "$" followed by the server's price string.
        val prices = JsonParser.parseString(URL(server.baseUrl + "products?" + query).readText()).asJsonArray.map { "$" + it.asJsonObject["price"].asString }
        // take(rows.childCount) limits the expected prices to the rows that exist.
        assertEquals(prices.take(rows.childCount), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.productPrice).text.toString() })
    }

    @Test
    fun eachSortChoiceReordersTheListByItsKey() {
        // Each pair is a label on the sort screen and the order query it should produce; every
        // pass opens a new list screen.
        for ((label, order) in listOf("Sort by price (desc)" to "orderby=price&order=desc", "Sort by popularity" to "orderby=popularity&order=desc")) {
            val (list, _) = open(clothing())
            list.findViewById<View>(R.id._shortTextView).performClick()
            val sort = Robolectric.buildActivity(CustomerSortActivity::class.java, next()).setup().get()
            val rows = sort.findViewById<RecyclerView>(R.id.sort_recycler)
            rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
            (0 until rows.childCount).map { rows.getChildAt(it) }
                .first { (it as TextView).text == label }.performClick()
            // Choosing a sort starts a new list screen, which is opened here.
            val (_, names) = open(next())
            assertEquals(serverNames("category=10&$order"), names)
        }
    }

    @Test
    fun aRowTappedInTheListScreenOpensTheProductSheetOverIt() {
        val (screen, names) = open(clothing())
        val rows = screen.findViewById<RecyclerView>(R.id._recyclerProducts)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        rows.getChildAt(0).performClick()
        // Runs pending main-looper work so the fragment transaction is done before the sheet is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet replaces homeContainer inside the list screen, so no activity is started.
        val sheet = screen.supportFragmentManager.findFragmentById(R.id.homeContainer) as BottomProductDetailsFragment
        assertEquals(names[0], sheet.requireView().findViewById<TextView>(R.id._textProductName).text.toString())
    }

    @Test
    fun theListsCartButtonOpensTheCartAndItsBackArrowClosesTheList() {
        val (screen, _) = open(clothing())
        screen.findViewById<View>(R.id.relateCart).performClick()
        val cart = next()
        assertEquals(CustomerCartActivity::class.java.name, cart.component!!.className)
        // Opened from the list, the cart gets "yes" under iv_back in its "extra" bundle.
        assertEquals("yes", cart.getBundleExtra("extra")!!.getString("iv_back"))

        screen.findViewById<View>(R.id.relateBack).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun filteringByColoursAndASizeKeepsOnlyTheirProducts() {
        val (list, _) = open(clothing())
        list.findViewById<View>(R.id._filterTextView).performClick()
        val filter = Robolectric.buildActivity(CustomerFilterActivity::class.java, next()).setup().get()
        val rows = filter.findViewById<RecyclerView>(R.id.filter_recycler)
        // Waits for the filter attributes before laying the list out.
        waitFor { rows.adapter?.itemCount?.takeIf { it > 0 } }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        // Finds the attribute's row by name and clicks the checkbox whose text is the value.
        fun tick(attribute: String, value: String) {
            val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.filterName).text == attribute }
            val values = row.findViewById<LinearLayout>(R.id.filterValues)
            (0 until values.childCount).map { values.getChildAt(it) as CheckBox }.first { it.text == value }.performClick()
        }
        // A colour ticked after the size joins the other colour, not the size
        tick("Color", "White"); tick("Size", "S"); tick("Color", "Red")
        // Applying starts a new list screen carrying the chosen filters.
        filter.findViewById<View>(R.id.applyFilter).performClick()
        // A filter without a sort choice orders by price, ascending
        val (_, names) = open(next())
        // Only these two products have either colour in size S.
        assertEquals(setOf("Oxford Shirt", "Summer Dress"), names.toSet())
        // The colours are joined by a comma in the order ticked, White before Red, and the size is
        // a separate filter.
        assertEquals(serverNames("category=10&filter[pa_color]=White,Red&filter[pa_size]=S&orderby=price&order=asc"), names)
    }
}
