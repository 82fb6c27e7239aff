/*
 * Drives the cart tab of NewMainActivity and the standalone CustomerCartActivity, with a
 * StoreServer started for each test. Lines are written to the Room cart the way the product screen
 * writes them. The tab is then opened and checked through its rows, the total in _textPrice, its
 * toasts and its confirmation dialog. After a click, the tests wait for both the database row and
 * the shown total, so a change in only one of them doesn't pass.
 */
package com.tornerex.app217094

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.Cart.CustomerCartActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.Mvvm.views.fragment.CustomerSigninFragment
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.RoomDatabase.DBUtility
import com.tornerex.app217094.stubserver.StoreServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The cart tab: the stored lines with prices and total, quantity and removal, the store's stock check. */
@RunWith(RobolectricTestRunner::class)
class CartTest {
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

    /** A cart line as the product screen stores it (the stock is what the phone last saw). */
    private fun line(id: String, name: String, price: String, regular: String, stock: String, qty: String, sale: String = price) = CartTableEntity(
        0, id, "", name, "", price, sale, stock, "true", "false", "publish", "true", qty, "", "0", "0", price, "0",
        "instock", "false", "simple", "0", regular, "0", id)

    @Test
    fun cartListsLinesChangesQuantityRemovesAndFlagsShortStock() {
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        val next = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val main = Robolectric.buildActivity(NewMainActivity::class.java, next).setup().visible().get()
        val dao = AppDataBase.getAppDatabase(main).roomDao()
        dao.deleteTableCart()   // the database outlives a test; other tests add lines too
        // The jacket is 64 x 1, and the dress added next is 120 x 3 with 5 in stock as last seen
        // on the phone.
        DBUtility.addUpdateCartTable(line("102", "Denim Jacket", "64", "80", "4", "1"), main)
        DBUtility.addUpdateCartTable(line("105", "Evening Dress", "120", "120", "5", "3"), main)

        main.navigationView!!.selectedItemId = R.id.action_category   // the bar's third item: Cart
        val list = waitFor { main.findViewById<RecyclerView>(R.id._cartItemsRecyclerView)?.takeIf { it.childCount == 2 } }
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
        fun total() = main.findViewById<TextView>(R.id._textPrice).text.toString()
        assertEquals(listOf("Denim Jacket", "Evening Dress"), rows().map { it.findViewById<TextView>(R.id.productName).text.toString() })
        assertEquals(listOf("$64.00", "$120.00"), rows().map { it.findViewById<TextView>(R.id.discountPrice).text.toString() })
        // Worked: 64 x 1 + 120 x 3 = 64 + 360 = 424.
        assertEquals("$424.00", total())

        // The store has 2 evening dresses, not 3: the line is flagged
        assertEquals("Only 2 of Evening Dress in stock.", waitFor { ShadowToast.getTextOfLatestToast() })

        // Plus raises the jacket to 2, so the total becomes 64 x 2 + 360 = 488.
        rows()[0].findViewById<View>(R.id._linearPlus).performClick()
        waitFor { dao.products.firstOrNull { it.productID == "102" }?.takeIf { it.productQuantity == "2" } }
        assertEquals("$488.00", waitFor { total().takeIf { it == "$488.00" } })

        // Removing the dress asks first. Its positive button confirms, leaving 64 x 2 = 128.
        rows()[1].findViewById<View>(R.id.deleteItem).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { dao.products.takeIf { it.size == 1 } }
        assertEquals(listOf("102"), dao.products.map { it.productID })
        assertEquals("$128.00", waitFor { total().takeIf { it == "$128.00" } })
    }

    @Test
    fun aLineWithNoSalePriceCountsInTheTotalAndATypedQuantityWithUnknownStockIsSaved() {
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        val main = Robolectric.buildActivity(NewMainActivity::class.java, waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }).setup().visible().get()
        val dao = AppDataBase.getAppDatabase(main).roomDao()
        dao.deleteTableCart()
        // The stock is the text null and the sale price is empty. The total still uses the 120
        // price, and a typed quantity is still saved with no stock figure to check it against.
        DBUtility.addUpdateCartTable(line("105", "Evening Dress", "120", "120", "null", "1", sale = ""), main)

        main.navigationView!!.selectedItemId = R.id.action_category
        val list = waitFor { main.findViewById<RecyclerView>(R.id._cartItemsRecyclerView)?.takeIf { it.childCount == 1 } }
        assertEquals("$120.00", waitFor { main.findViewById<TextView>(R.id._textPrice).text.toString().takeIf { it == "$120.00" } })
        // The typed 2 is sent with IME_ACTION_DONE, as pressing done on the keyboard would.
        list.getChildAt(0).findViewById<EditText>(R.id._editQty).run { setText("2"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        waitFor { dao.products.firstOrNull { it.productID == "105" }?.takeIf { it.productQuantity == "2" } }
    }

    @Test
    fun theCartActivitysSignInTextOpensTheSignInScreen() {
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        // The line goes straight into the DAO, and the standalone cart screen is then built with
        // no intent.
        AppDataBase.getAppDatabase(RuntimeEnvironment.getApplication()).roomDao().run { deleteTableCart(); insert(line("102", "Denim Jacket", "64", "80", "4", "1")) }
        val cart = Robolectric.buildActivity(CustomerCartActivity::class.java).setup().visible().get()
        // relateText is clicked only once it is shown. The sign-in then opens as a
        // CustomerSigninFragment in the screen's own homeContainer, not as a new activity.
        waitFor { cart.findViewById<View>(R.id.relateText)?.takeIf { it.isShown } }.performClick()
        waitFor { cart.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerSigninFragment }
    }

    @Test
    fun theCartActivitysMenuButtonTintsItsIconInTheStoresColour() {
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val cart = Robolectric.buildActivity(CustomerCartActivity::class.java).setup().visible().get()
        waitFor { cart.findViewById<View>(R.id.relateHamburger)?.takeIf { it.isShown } }.performClick()
        // A non-null colour filter on the icon's drawable shows that it was tinted. The colour
        // itself is not compared.
        assertNotNull(cart.findViewById<ImageView>(R.id._imageHamburger).drawable.colorFilter)
    }
}
