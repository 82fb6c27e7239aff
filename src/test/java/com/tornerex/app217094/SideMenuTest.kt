/*
 * Drives the app's main shell and side menu under Robolectric against an in-process StoreServer,
 * which each test starts on a free port and stops afterwards. Setup stores the server's base URL
 * under ApiModule.BASE_URL_KEY before any activity is built, so the screens' requests reach that
 * server. openShell runs the splash and builds NewMainActivity from the intent the splash started.
 * Tests then click bottom-bar items and menu rows. Answers arrive through background work, so
 * every check polls with waitFor until a list has rows or homeContainer holds the expected
 * fragment, and that wait ends with an AssertionError on timeout.
 */
package com.tornerex.app217094

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import com.tornerex.app217094.Mvvm.views.activity.SideMenu.CustomerSideMenuFromBottomNaviagtionActivity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerAllPagesFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerSideMenuFromBottomNaviagtionFragment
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

/** The bottom bar's category tab and the side menu against the replacement store. */
@RunWith(RobolectricTestRunner::class)
class SideMenuTest {
    private lateinit var server: StoreServer

    @Before
    fun setUp() {
        server = StoreServer.start()
        // Clears whatever instance an earlier test may have left in this static field before init
        // runs against this test's application.
        NewSharedPreference.instance = null
        NewSharedPreference.init(RuntimeEnvironment.getApplication())
        // This must happen before openShell, because the URL carries the port this server bound,
        // which changes with every start.
        NewSharedPreference.getInstance().putString(ApiModule.BASE_URL_KEY, server.baseUrl)
    }

    /**
     * Stops the server after each test, so the next test loads the store data afresh from file.
     */
    @After
    fun tearDown() = server.stop()

    private fun openShell(): NewMainActivity {
        // The splash only records the activity it starts, because Robolectric does not launch it;
        // the next line fetches that intent.
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        // Polls until the splash has started its next activity, which may only happen after
        // background work.
        val next = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        // Reuses the splash's intent, so NewMainActivity gets whatever extras it carries;
        // visible() attaches the window so that clicks reach the views.
        return Robolectric.buildActivity(NewMainActivity::class.java, next).setup().visible().get()
    }

    /**
     * Assumes every row of the list is itself a TextView. Only attached rows are read, so entries
     * scrolled out of view would be missing.
     */
    private fun texts(list: RecyclerView) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    @Test
    fun categoriesTabListsTheTopLevelCategories() {
        val main = openShell()
        // The store's second bottom item is "Categories" (product_categories)
        main.findViewById<android.view.View>(R.id.action_search).performClick()
        // takeIf keeps waitFor polling until the adapter has shown rows, since the list exists,
        // still empty, before the categories arrive.
        val list = waitFor { main.findViewById<RecyclerView>(R.id._recyclerProductCategory)?.takeIf { it.childCount > 0 } }
        // StoreServer's products/categories route lists categories whose parent is 0 when no
        // category is asked for, in data order, so this comparison checks order.
        assertEquals(listOf("Clothing", "Home", "Accessories"), texts(list))
    }

    @Test
    fun sideMenuShowsTheStoresMenusAndItsCategoryItemOpensTheCategories() {
        val main = openShell()
        // The store's fifth bottom item is "Menu" (main_menu)
        main.findViewById<android.view.View>(R.id.action_account).performClick()
        val menu = waitFor { main.findViewById<RecyclerView>(R.id._recyclerMenu)?.takeIf { it.childCount > 0 } }
        val titles = (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id._menuItemName).text.toString() }
        assertEquals(listOf("Shop", "News", "About us", "Contact", "Website"), titles)

        // The default item "Categories" (product_categories) opens the category tab
        val defaults = waitFor { main.findViewById<RecyclerView>(R.id._defaultFromrecyclerMenu)?.takeIf { it.childCount > 0 } }
        (0 until defaults.childCount).map { defaults.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id._menuItemDefault).text == "Categories" }.performClick()
        val list = waitFor { main.findViewById<RecyclerView>(R.id._recyclerProductCategory)?.takeIf { it.childCount > 0 } }
        assertEquals("Clothing", texts(list).first())
    }

    /** The side menu shown in [host]: "Shop" opens its children, [name] opens its products into homeContainer. */
    private fun shopCategory(host: AppCompatActivity, name: String): Pair<ProductListScreenFragment, Set<String>> {
        val menu = waitFor { host.findViewById<RecyclerView>(R.id._recyclerMenu)?.takeIf { it.childCount > 0 } }
        // first throws if no row is titled Shop, which fails the test at once rather than timing
        // out.
        val shop = (0 until menu.childCount).map { menu.getChildAt(it) }.first { it.findViewById<TextView>(R.id._menuItemName).text.toString() == "Shop" }
        // Clicking the row's mainLay expands the row into a nested list of its child items.
        shop.findViewById<android.view.View>(R.id.mainLay).performClick()
        // Searches only the Shop row's own subtree, so the outer list with the same id is not
        // matched. The null-safe calls keep polling while the nested list is missing or empty.
        val child = waitFor {
            shop.findViewById<RecyclerView>(R.id._recyclerMenu)?.let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id._menuItemName)?.text?.toString() == name }
        }
        child.findViewById<android.view.View>(R.id.mainLay).performClick()
        // as? gives null until the child's click has put the product list into homeContainer, so
        // waitFor keeps idling until then.
        val list = waitFor { host.supportFragmentManager.findFragmentById(R.id.homeContainer) as? ProductListScreenFragment }
        // Waits for the paging adapter's first loaded items and returns their names as a set,
        // which ignores order and duplicates; a product without a name fails on !!.
        return list to waitFor { list.pagginProductAdapter.snapshot().items.takeIf { it.isNotEmpty() } }.map { it.name!! }.toSet()
    }

    @Test
    fun aShopCategoryOfTheSideMenuOpensItsProductsAndTheListsBackArrowReturnsToTheMenu() {
        val main = openShell()
        main.findViewById<android.view.View>(R.id.action_account).performClick()
        // "Women" (product_cat 12) opens its products in the shell
        val (list, names) = shopCategory(main, "Women")
        // The server's category filter also takes products of subcategories, so this set holds
        // every product filed under Women.
        assertEquals(setOf("Summer Dress", "Evening Dress"), names)

        list.requireView().findViewById<android.view.View>(R.id.relateBack).performClick()
        // No assertion follows, because waitFor throws if the side-menu fragment never returns to
        // homeContainer.
        waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerSideMenuFromBottomNaviagtionFragment }
    }

    @Test
    fun backFromAllPagesReturnsToTheSideMenu() {
        val main = openShell()
        main.findViewById<android.view.View>(R.id.action_account).performClick()
        val defaults = waitFor { main.findViewById<RecyclerView>(R.id._defaultFromrecyclerMenu)?.takeIf { it.childCount > 0 } }
        (0 until defaults.childCount).map { defaults.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id._menuItemDefault).text == "All pages" }.performClick()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerAllPagesFragment }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerSideMenuFromBottomNaviagtionFragment }
    }

    @Test
    fun theSideMenuInItsOwnActivityOpensAShopCategorysProducts() {
        // The splash runs only for what it sets up. Its started intent is awaited but discarded,
        // and the side-menu activity below gets a default intent.
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val menu = Robolectric.buildActivity(CustomerSideMenuFromBottomNaviagtionActivity::class.java).setup().visible().get()
        assertEquals(setOf("Linen Shirt", "Denim Jacket", "Oxford Shirt"), shopCategory(menu, "Men").second)
    }
}
