package com.tornerex.app217094

import android.content.Intent
import android.widget.TextView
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

    @Test
    fun addToCartPutsTheProductInTheCart() {
        val app = RuntimeEnvironment.getApplication()
        // The start stores the store's routes; then the product is opened as the side menu does
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        waitFor { shadowOf(app).nextStartedActivity }
        val cart = AppDataBase.getAppDatabase(app).roomDao()
        cart.deleteTableCart()
        val intent = Intent(app, CustomerProductDetailsActivity::class.java).putExtra("var_id", "102").putExtra("type", "menu")
        val screen = Robolectric.buildActivity(CustomerProductDetailsActivity::class.java, intent).setup().visible().get()
        waitFor { screen.findViewById<TextView>(R.id._textProductName).text.toString().ifEmpty { null } }

        screen.findViewById<TextView>(R.id._buttonAddToCart).performClick()

        val line = cart.products.single()
        assertEquals("102", line.productID)
        assertEquals("Denim Jacket", line.productNanme)
        assertEquals("64.00", line.productPrice)
        assertEquals("1", line.productQuantity)
    }
}
