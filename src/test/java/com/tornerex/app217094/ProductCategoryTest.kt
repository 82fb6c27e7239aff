/*
 * Walks the category tab against a fresh StoreServer per test, from the shell's Categories item
 * down to a product list. level reads the row texts of the shared _recyclerProductCategory list
 * and waits until they differ from the previous level's. Each check therefore runs only after the
 * new level has replaced the old one, and tap clicks the laid-out row with a given text. Tapping a
 * leaf must put a ProductListScreenFragment in homeContainer instead of showing another level.
 */
package com.tornerex.app217094

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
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
import org.robolectric.annotation.Config

/** The category tab's levels against the replacement store: a category with children drills down, a leaf lists its products. */
@RunWith(RobolectricTestRunner::class)
class ProductCategoryTest {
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

    private fun openShell(): NewMainActivity {
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        val next = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        return Robolectric.buildActivity(NewMainActivity::class.java, next).setup().visible().get()
    }

    /** The names of the category level now shown, once its rows are laid out. */
    private fun level(main: NewMainActivity, after: List<String>? = null): List<String> = waitFor {
        // The cast relies on each row's root view being the name TextView. An empty list, or the
        // same names as after, does not count yet.
        main.findViewById<RecyclerView>(R.id._recyclerProductCategory)
            ?.let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }
            ?.takeIf { it.isNotEmpty() && it != after }
    }

    private fun tap(main: NewMainActivity, name: String) {
        val list = main.findViewById<RecyclerView>(R.id._recyclerProductCategory)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.toString() == name }.performClick()
    }

    @Test
    fun aCategoryWithChildrenOpensItsLevelsDownToALeafWhoseListHasOnlyItsProducts() {
        val main = openShell()
        // The store's second bottom item is "Categories" (product_categories)
        main.findViewById<android.view.View>(R.id.action_search).performClick()
        val top = level(main)
        assertEquals(listOf("Clothing", "Home", "Accessories"), top)

        tap(main, "Clothing")
        // Passing top keeps the wait going while the old level is still shown.
        val second = level(main, top)
        assertEquals(listOf("Men", "Women"), second)

        tap(main, "Women")
        assertEquals(listOf("Dresses"), level(main, second))

        // Dresses has no children, so its tap leaves the category levels for the product list.
        tap(main, "Dresses")
        val list = waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? ProductListScreenFragment }
        // snapshot() holds the items the paging adapter has loaded so far, and comparing them as a
        // set ignores their order.
        val names = waitFor { list.pagginProductAdapter.snapshot().items.takeIf { it.isNotEmpty() } }.map { it.name!! }
        assertEquals(setOf("Summer Dress", "Evening Dress"), names.toSet())
    }

    @Test
    @Config(qualifiers = "h1000dp")   // all six rows laid out
    fun aSixthSubcategoryWithChildrenOpensItsLevel() {
        val main = openShell()
        main.findViewById<android.view.View>(R.id.action_search).performClick()
        val top = level(main)
        tap(main, "Home")
        val second = level(main, top)
        assertEquals(listOf("Kitchen", "Decor", "Lighting", "Bath", "Garden", "Outdoor"), second)
        // Outdoor is the sixth row. The tall h1000dp screen lets the list lay it out, so tap can
        // find it.
        tap(main, "Outdoor")
        assertEquals(listOf("Patio"), level(main, second))
    }
}
