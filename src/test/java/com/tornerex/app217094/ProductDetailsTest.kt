/*
 * Opens CustomerProductDetailsActivity directly, with a product id and type "menu" in its extras.
 * The splash runs first against a StoreServer so that the store's routes are stored. open()
 * returns only once the product name is shown. Tests then submit reviews through the screen's form
 * and read the listed reviews back, or tap a related product and read the intent it starts. The
 * cart test reads the added line from the app's Room cart table.
 */
package com.tornerex.app217094

import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.stubserver.StoreServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** The product details screen against the replacement store. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest {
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

    /** The start stores the store's routes; then [id] is opened as the side menu does, once loaded. */
    private fun open(id: String): CustomerProductDetailsActivity {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        // The splash's started intent is only waited for, not opened.
        waitFor { shadowOf(app).nextStartedActivity }
        // var_id carries the product id as a string.
        val intent = Intent(app, CustomerProductDetailsActivity::class.java).putExtra("var_id", id).putExtra("type", "menu")
        val screen = Robolectric.buildActivity(CustomerProductDetailsActivity::class.java, intent).setup().visible().get()
        // Yields null while the name is empty, so the screen is returned only after the product
        // has loaded.
        waitFor { screen.findViewById<TextView>(R.id._textProductName).text.toString().ifEmpty { null } }
        return screen
    }

    private fun review(screen: CustomerProductDetailsActivity, text: String) {
        screen.findViewById<EditText>(R.id._editReviewerName).setText("Max")
        screen.findViewById<EditText>(R.id._editReviewerEmail).setText("max@example.com")
        screen.findViewById<EditText>(R.id._editReview).setText(text)
        screen.findViewById<TextView>(R.id._buttonSubmitReview).performClick()
    }

    /**
     * Reads the text of each row in the reviews layout, in the order shown.
     */
    private fun shownReviews(screen: CustomerProductDetailsActivity) = screen.findViewById<LinearLayout>(R.id._linearReviews).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id._textReview).text.toString() }
    }

    @Test
    fun aSubmittedReviewIsListedAfter() {
        val screen = open("102")
        // Product 102 starts with exactly one review.
        waitFor { shownReviews(screen).takeIf { it == listOf("Great fit.") } }
        review(screen, "Warm and well cut.")
        // The store keeps it, newest first, and the screen lists it
        waitFor { shownReviews(screen).takeIf { it == listOf("Warm and well cut.", "Great fit.") } }
    }

    @Test
    fun relatedProductsAreListedAndATappedOneOpensItsDetails() {
        val screen = open("101")
        val related = screen.findViewById<RecyclerView>(R.id._recyclerRelatedProducts)
        // Waits for at least one related row before laying the list out.
        waitFor { related.adapter!!.itemCount.takeIf { it > 0 } }
        // The list has no view holders until it is measured and laid out.
        related.measure(0, 0); related.layout(0, 0, 1080, 2000)
        val row = related.findViewHolderForAdapterPosition(0)!!.itemView
        // Product 101 has exactly one related product.
        assertEquals(1, related.adapter!!.itemCount)
        assertEquals("Oxford Shirt", row.findViewById<TextView>(R.id.productName).text.toString())
        // The price carries the currency symbol and two decimals.
        assertEquals("$42.00", row.findViewById<TextView>(R.id.productPrice).text.toString())
        row.performClick()
        // The related screen is started from the details activity, so that activity's shadow queue
        // is read.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CustomerProductDetailsActivity::class.java.name, next.component!!.className)
        // The related product's id goes in var_id, the same extra open() uses.
        assertEquals("103", next.getStringExtra("var_id"))
    }

    @Test
    fun aReviewWithoutTextIsRefused() {
        val screen = open("102")
        review(screen, "")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == screen.getString(R.string.details_review_refused) } }
        // Asks the server directly: product 102 still has one review, so the refused one was not
        // stored.
        assertEquals(1, com.google.gson.JsonParser.parseString(URL(server.baseUrl + "products/reviews?product_id=102").readText()).asJsonArray.size())
    }

    @Test
    fun addToCartPutsTheProductInTheCart() {
        val app = RuntimeEnvironment.getApplication()
        // The start stores the store's routes; then the product is opened as the side menu does
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        waitFor { shadowOf(app).nextStartedActivity }
        // Emptying the cart table first lets single() below find only the line this tap adds.
        val cart = AppDataBase.getAppDatabase(app).roomDao()
        cart.deleteTableCart()
        val intent = Intent(app, CustomerProductDetailsActivity::class.java).putExtra("var_id", "102").putExtra("type", "menu")
        val screen = Robolectric.buildActivity(CustomerProductDetailsActivity::class.java, intent).setup().visible().get()
        waitFor { screen.findViewById<TextView>(R.id._textProductName).text.toString().ifEmpty { null } }

        screen.findViewById<TextView>(R.id._buttonAddToCart).performClick()

        // Read right after the click with no wait, so the line is written during the click.
        val line = cart.products.single()
        assertEquals("102", line.productID)
        assertEquals("Denim Jacket", line.productNanme)
        // Price and quantity are stored as strings.
        assertEquals("64.00", line.productPrice)
        assertEquals("1", line.productQuantity)
    }
}
