/*
 * Tests the product details inside the NewMainActivity shell in two forms: the bottom sheet opened
 * from a category's product list, and the full details screen opened from the side menu. Setup
 * runs the splash and builds the shell from the intent the splash started. It then waits until the
 * store's settings response has been saved, so every test begins with a configured shell. Shown
 * screens are looked up under the "FirstFragment" tag. The variation test also drives the separate
 * picker activity, pausing and resuming the shell around it, and reads the Room cart table
 * afterwards.
 */
package com.tornerex.app217094

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.VariationListFromBottom
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import com.tornerex.app217094.Mvvm.views.fragment.BottomProductDetailsFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerProductDetailsFragment
import com.tornerex.app217094.RoomDatabase.AppDataBase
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
import org.robolectric.android.controller.ActivityController

/** The product details' fragment forms in the shell: the list's sheet and the side menu's entry. */
@RunWith(RobolectricTestRunner::class)
class ProductSheetTest {
    private lateinit var server: StoreServer
    private lateinit var shell: ActivityController<NewMainActivity>

    @Before
    fun setUp() {
        server = StoreServer.start()
        NewSharedPreference.instance = null
        NewSharedPreference.init(RuntimeEnvironment.getApplication())
        NewSharedPreference.getInstance().putString(ApiModule.BASE_URL_KEY, server.baseUrl)
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        // The splash's started intent is reused to build the shell, so the shell receives whatever
        // the splash passed on.
        val next = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        shell = Robolectric.buildActivity(NewMainActivity::class.java, next).setup().visible()
        // ifEmpty { null } treats an empty stored string as not ready, so setup waits until the
        // settings response is actually saved.
        waitFor { NewSharedPreference.getInstance().getString("responseSettingData").ifEmpty { null } }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * A getter, so each use reads the controller's current activity.
     */
    private val main get() = shell.get()

    private fun shown() = main.supportFragmentManager.findFragmentByTag("FirstFragment")

    /** The Clothing list in the shell, as a leaf category opens it; its product rows once loaded. */
    private fun clothingRows(): List<View> {
        // Built with the arguments a leaf category gives it: title Clothing, category id 10 and a
        // blank section name.
        val list = ProductListScreenFragment()
        list.arguments = Bundle().apply {
            putString(Constants.TITLE, "Clothing"); putInt(Constants.CATEGORY_ID, 10); putString(Constants.SECTION_NAME, "")
        }
        // Replaces the home container under the "FirstFragment" tag that shown() looks up, and
        // goes onto the back stack.
        main.supportFragmentManager.beginTransaction().addToBackStack(null).replace(R.id.homeContainer, list, "FirstFragment").commit()
        // Waits for both the list view and at least one adapter item, since the view can exist
        // before the first page arrives.
        val rows = waitFor { main.findViewById<RecyclerView>(R.id._recyclerProducts)?.takeIf { list.pagginProductAdapter.itemCount > 0 } }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        // Keeps only children with a productName view, dropping any other kind of row the list
        // holds.
        return (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.productName) != null }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun aListRowsTapOpensTheSheetWithThatProduct() {
        val row = clothingRows()[1]
        val name = text(row, R.id.productName)
        val price = text(row, R.id.productPrice)
        row.performClick()

        val sheet = waitFor { shown() as? BottomProductDetailsFragment }.requireView()
        assertEquals(name, text(sheet, R.id._textProductName))
        // Checked with contains rather than equals, since the sheet's price text may hold more
        // around the row's price; the first argument prints the actual text on failure.
        assertTrue(text(sheet, R.id._textProductPrice), text(sheet, R.id._textProductPrice).contains(price))
    }

    @Test
    fun aVariationChosenFromTheBottomGoesIntoTheCart() {
        val cart = AppDataBase.getAppDatabase(main).roomDao()
        // Empties the cart table first, so single() below sees only the line this test adds.
        cart.deleteTableCart()
        clothingRows().first { text(it, R.id.productName) == "Linen Shirt" }.performClick()
        val sheet = waitFor { shown() as? BottomProductDetailsFragment }.requireView()
        // Waits until both attribute rows, colour and size, have been built.
        val attributes = waitFor { sheet.findViewById<LinearLayout>(R.id._linearVariations).takeIf { it.childCount == 2 } }

        // Colour White, size M, each picked in VariationListFromBottom over the shell
        for ((row, option) in listOf(0 to "White", 1 to "M")) {
            attributes.getChildAt(row).performClick()
            // The shell is paused as it would be behind the picker, which is built from the intent
            // the shell just started.
            shell.pause()
            val picker = Robolectric.buildActivity(VariationListFromBottom::class.java, waitFor { shadowOf(main).nextStartedActivity }).setup().get()
            val options = picker.findViewById<RecyclerView>(R.id.recycler_variation)
            options.measure(0, 0); options.layout(0, 0, 1080, 2000)
            (0 until options.childCount).map { options.getChildAt(it) }
                .first { text(it, R.id.variation) == option }.findViewById<View>(R.id._linearVariationLayout).performClick()
            // A choice finishes the picker at once.
            assertTrue(picker.isFinishing)
            // The shell is resumed before the next attribute, as it would be once the picker
            // closes.
            shell.resume()
        }
        // The White M variation (1011) costs 35.00; the shirt's own price is 29.00
        waitFor { text(sheet, R.id._textProductPrice).takeIf { it.contains("35.00") } }
        sheet.findViewById<View>(R.id._buttonAddToCart).performClick()

        // single() fails if the cart holds no lines or more than one.
        val line = cart.products.single()
        // The line stores the variation's id; the shirt's id is kept as its parent.
        assertEquals("1011", line.productID)
        assertEquals("101", line.productParent_id)
        assertTrue(line.productVariation, line.productVariation!!.contains("White") && line.productVariation!!.contains("M"))
    }

    @Test
    fun theSideMenusProductEntryOpensTheDetailsOfItsProduct() {
        // The store's fifth bottom item is "Menu" (main_menu); its entry "Jacket of the week" is product 102
        main.findViewById<View>(R.id.action_account).performClick()
        // Waits until the default menu list has more than two rows laid out.
        val defaults = waitFor { main.findViewById<RecyclerView>(R.id._defaultFromrecyclerMenu)?.takeIf { it.childCount > 2 } }
        (0 until defaults.childCount).map { defaults.getChildAt(it) }
            .first { text(it, R.id._menuItemDefault) == "Jacket of the week" }.performClick()

        val details = waitFor { shown() as? CustomerProductDetailsFragment }.requireView()
        assertEquals("Denim Jacket", text(details, R.id._textProductName))
        // Loaded from the store by the stored id
        waitFor { text(details, R.id._textProductDescription).takeIf { it == "A sturdy jacket of blue denim." } }
    }
}
