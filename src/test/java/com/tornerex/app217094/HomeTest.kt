package com.tornerex.app217094

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.google.gson.JsonParser
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerHomeFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerWebviewFragment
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
import java.util.Locale

/** The home tab against the replacement store: its sections, a product tap, and a web-view store's home. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var server: StoreServer

    @Before
    fun setUp() {
        // Started first: the base URL stored below has to name this server before any activity or
        // ApiModule call reads it.
        server = StoreServer.start()
        // Cleared so init builds a new singleton for this test instead of reusing the last one.
        NewSharedPreference.instance = null
        NewSharedPreference.init(RuntimeEnvironment.getApplication())
        NewSharedPreference.getInstance().putString(ApiModule.BASE_URL_KEY, server.baseUrl)
    }

    @After
    fun tearDown() = server.stop()

    /** Idles the main looper until the background calls have answered and [what] gives a value. */
    /** The app started as a shopper does: splash, store settings, then the shell with its home tab. */
    private fun openShell(): NewMainActivity {
        // The shell is built from the intent the splash started, so it gets whatever the splash
        // put in it.
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        val next = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        return Robolectric.buildActivity(NewMainActivity::class.java, next).setup().visible().get()
    }

    /** The home's list once its sections have arrived and been laid out. */
    private fun dashboard(main: NewMainActivity): RecyclerView = waitFor {
        // The list exists before the sections arrive, so an empty adapter counts as not ready. The
        // 1080×20000 layout that follows gives every section a row at once; a RecyclerView creates
        // children only for the height it is given, and the lookups below search childCount alone.
        main.findViewById<RecyclerView>(R.id._recyclerDashBoard)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
    }.also { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY)); it.layout(0, 0, 1080, 20000) }

    /**
     * Expected values come from the same dashboard the app reads, not from fixed text.
     */
    private fun sections() = JsonParser.parseString(URL(server.baseUrl + "dashboard").readText()).asJsonArray.map { it.asJsonObject }

    /** "$" + 2 decimals, as the store's settings ask (currency symbol on the left). */
    private fun price(p: com.google.gson.JsonObject) =
        Constants.currencySymbol + String.format(Locale.ENGLISH, "%,.2f", p["ams_price_to_display"].asString.toDouble())

    @Test
    fun homeListsTheStoresSectionsWithTheirProductsAndPrices() {
        val list = dashboard(openShell())
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val byLabel = sections().associateBy { it["label"].asString }

        // Featured and New arrivals: three products each, with name and price
        for (label in listOf("Featured", "New arrivals")) {
            // single fails if the heading is missing or shows up twice.
            val row = rows.single { it.findViewById<TextView>(R.id.textCategoryHeading)?.text?.toString() == label }
            val products = byLabel.getValue(label)["value"].asJsonArray.map { it.asJsonObject }
            val names = listOf(R.id.newFirstProductName, R.id.newSecondProductName, R.id.newThirdProductName)
            val prices = listOf(R.id.newly_productSalePrice_1, R.id.newly_productSalePrice_2, R.id.newly_productSalePrice_3)
            val struck = listOf(R.id.newly_productOriginalPrice_1, R.id.newly_productOriginalPrice_2, R.id.newly_productOriginalPrice_3)
            // Three products per row, matching the row's three fixed name and price slots.
            for (i in 0..2) {
                assertEquals(products[i]["name"].asString, row.findViewById<TextView>(names[i]).text.toString())
                assertEquals(price(products[i]), row.findViewById<TextView>(prices[i]).text.toString())
                // The struck regular price shows only beside a sale price
                assertEquals(if (products[i]["on_sale"].asString == "true") View.VISIBLE else View.GONE, row.findViewById<View>(struck[i]).visibility)
            }
        }
        // On sale: every sale product in the grid, with its price and the struck regular price
        val sale = rows.single { it.findViewById<TextView>(R.id._textCategoryHeading)?.text?.toString() == "On sale" }
        val grid = sale.findViewById<RecyclerView>(R.id.pagesdata)
        val products = byLabel.getValue("On sale")["value"].asJsonArray.map { it.asJsonObject }
        // The adapter count covers every sale product; the cell checks below need all of them laid
        // out.
        assertEquals(products.size, grid.adapter!!.itemCount)
        val cells = (0 until grid.childCount).map { grid.getChildAt(it) }
        assertEquals(products.map { it["name"].asString }, cells.map { it.findViewById<TextView>(R.id._textSaleProductName).text.toString() })
        assertEquals(products.map(::price), cells.map { it.findViewById<TextView>(R.id._textSaleProductPrice).text.toString() })
        // Pages: their titles
        val pageTitles = rows.mapNotNull { it.findViewById<TextView>(R.id._textPageTitleName)?.text?.toString() }
        // Page titles are compared in list order against each page's title.rendered.
        assertEquals(byLabel.getValue("Pages")["value"].asJsonArray.map { it.asJsonObject["title"].asJsonObject["rendered"].asString }, pageTitles)
    }

    @Test
    fun tappingAProductOpensItsDetailsScreenWithThatProduct() {
        val list = dashboard(openShell())
        val featured = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textCategoryHeading)?.text?.toString() == "Featured" }
        val products = sections().first { it["label"].asString == "Featured" }["value"].asJsonArray.map { it.asJsonObject }

        // The first product and the second (the adapter hands the other two to the home)
        for ((slot, view) in listOf(0 to R.id.lay, 1 to R.id.averageRating)) {
            featured.findViewById<View>(view).performClick()
            // nextStartedActivity removes the intent it returns, so each pass waits for the intent
            // of its own tap.
            val details = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            assertEquals(CustomerProductDetailsActivity::class.java.name, details.component!!.className)
            val screen = Robolectric.buildActivity(CustomerProductDetailsActivity::class.java, details).setup().visible().get()
            assertEquals(products[slot]["name"].asString, screen.findViewById<TextView>(R.id._textProductName).text.toString())
            assertEquals(price(products[slot]), screen.findViewById<TextView>(R.id._textProductPrice).text.toString())
        }
        // An "On sale" product routes the same way (the store's product web-view setting is 0)
        val grid = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id._textCategoryHeading)?.text?.toString() == "On sale" }.findViewById<RecyclerView>(R.id.pagesdata)
        // Index 1 pairs with grid child 1 below, so the grid's cells must be laid out in the
        // section's order.
        val onSale = sections().first { it["label"].asString == "On sale" }["value"].asJsonArray[1].asJsonObject
        grid.getChildAt(1).findViewById<View>(R.id._linearSaleProduct).performClick()
        val details = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(CustomerProductDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(onSale["name"].asString, details.getStringExtra("_productName"))
    }

    @Test
    fun aWebViewStoresHomeLoadsItsPage() {
        val main = openShell()
        // Waiting matters: if the settings changed before the shell stored them again, that write
        // would replace the service_type set below.
        dashboard(main) // the shell has loaded and stored the store's settings again by now
        // The test's own switch: the store turns into a web-view store, and the shopper taps Home
        val prefs = NewSharedPreference.getInstance()
        // Assigned back through the property so the changed store goes through its setter, which
        // persists it.
        prefs.selectedNewStore = prefs.selectedNewStore!!.also { it.service_type = 4 }
        // Calls the menu listener directly, as a tap on Home would.
        main.onNavigationItemSelected(main.navigationView!!.menu.findItem(R.id.action_home))

        val site = sections().first { it["item_type"].asString == "web_view" }["value"].asJsonArray[0].asJsonObject["target_url"].asString
        val web = waitFor { dashboard(main).findViewById<WebView>(R.id._webViewAdpter) }
        // lastLoadedUrl stays null until the WebView is told to load, hence the wait.
        assertEquals(site, waitFor { shadowOf(web).lastLoadedUrl })

        // A link of the web home opens in the web screen
        CustomerHomeFragment._clickPostEnableWebview(site + "shop/", "1")
        // as? keeps the wait going while the container still holds another fragment.
        val webScreen = waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerWebviewFragment }
        assertEquals(site + "shop/", webScreen.arguments!!.getString("url"))
        main.onBackPressedDispatcher.onBackPressed()   // no history left: back leaves the web screen
        // Compared by identity, so only a different fragment in the container ends the wait.
        waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer)?.takeIf { it !== webScreen } }
    }
}
