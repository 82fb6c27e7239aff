/*
 * Opens the shell's side menu, built from StoreServer's menu, and taps each item type to check
 * which screen it opens. The local lambdas share the shell. row finds a menu entry by its label,
 * tap and click turn a label or view id into a deferred click, and screens pairs each deferred
 * click with the class it must show. The call, email and share buttons are checked first by the
 * intents they start. Each listed entry is then tapped from the menu, and a fragment result is
 * popped off the back stack so the next tap starts from the menu again.
 */
package com.tornerex.app217094

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.Mvvm.views.fragment.*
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

/** Every item type of the replacement store's side menu, tapped in the shell's side menu. */
@RunWith(RobolectricTestRunner::class)
class SideMenuItemsTest {
    private lateinit var server: StoreServer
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

    @Test
    fun eachItemTypeOpensItsScreenAndCallMailShareSendTheirIntents() {
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        val main = Robolectric.buildActivity(NewMainActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().visible().get()
        main.findViewById<View>(R.id.action_account).performClick()   // the store's bottom item "Menu" (main_menu)
        // Reads the home container's current fragment anew on every call.
        val shown = { main.supportFragmentManager.findFragmentById(R.id.homeContainer) }
        // Waits until the home container shows the side menu fragment again.
        val menu = { waitFor { shown() as? CustomerSideMenuFromBottomNaviagtionFragment } }
        // A row named [name] of the menu's list [list] (or of its open children under [parent])
        fun row(list: Int, name: String, parent: String? = null): View = waitFor {
            val rows = menu().view?.findViewById<RecyclerView>(list)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            // With a parent, the search moves into that row's nested _recyclerMenu; otherwise the
            // top-level rows are searched.
            val inner = if (parent == null) rows else rows?.firstOrNull { it.findViewById<TextView>(R.id._menuItemName).text == parent }
                ?.findViewById<RecyclerView>(R.id._recyclerMenu)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            // A row's label is its _menuItemDefault view if it has one, else its _menuItemName, so
            // default and custom rows match alike.
            inner?.firstOrNull { (it.findViewById<TextView>(R.id._menuItemDefault) ?: it.findViewById(R.id._menuItemName))?.text == name }
        }
        // Returns a function rather than clicking. It clicks the row's mainLay view if present,
        // else the row itself.
        val tap = { list: Int, name: String -> { row(list, name).let { it.findViewById<View>(R.id.mainLay) ?: it }.performClick() } }
        val click = { id: Int -> { menu().requireView().findViewById<View>(id).performClick() } }
        val d = R.id._defaultFromrecyclerMenu
        // The list holds only deferred clicks, so building it taps nothing; each runs later in the
        // loop.
        val screens = listOf<Pair<() -> Any, Class<*>>>(
            // default items (defaultItemMenuClick), by item_type
            tap(d, "Home") to CustomerHomeFragment::class.java,
            tap(d, "Categories") to CustomerProductCategoryFragment::class.java,
            tap(d, "Blog") to CustomerBlogPaggereFregment::class.java,                 // post_type posts
            tap(d, "Our story") to CustomerPageDetailsFragment::class.java,            // post_type page 201
            tap(d, "Jacket of the week") to CustomerProductDetailsFragment::class.java, // post_type product 102
            tap(d, "Blog categories") to CustomerBlogCategoryFragment::class.java,
            tap(d, "Search posts") to CustomerBlogSearchFragment::class.java,
            tap(d, "My orders") to CustomerMyOrdersFragment::class.java,
            tap(d, "My cart") to CustomerCartFragment::class.java,
            tap(d, "My account") to CustomerMyAccountFragment::class.java,
            tap(d, "App settings") to CustomerSettingsFragment::class.java,
            tap(d, "Search products") to CustomerProductSearchFragment::class.java,
            tap(d, "Find a product") to CustomerProductSearchFragment::class.java,     // search, slug product
            tap(d, "Care tips") to CustomerBlogPaggereFregment::class.java,            // taxonomy term 42
            tap(d, "Topics") to CustomerBottomPostsAndTaxnomyFragment::class.java,     // taxonomy, no term
            tap(d, "All pages") to CustomerAllPagesFragment::class.java)               // post_type pages
        // The started activities are cleared first, so the wait returns the intent this click
        // started and not an earlier one.
        val sent = { id: Int -> shadowOf(app).clearNextStartedActivities(); click(id)(); waitFor { shadowOf(app).nextStartedActivity } }
        val dial = sent(R.id._relativeCall)
        assertEquals(Intent.ACTION_DIAL to "tel:+15550100", dial.action to dial.data.toString())
        val mail = sent(R.id._relativeEmail)
        assertEquals(Intent.ACTION_VIEW to "mailto:hello@example.com", mail.action to mail.data.toString())
        val share = sent(R.id._relativeShare)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The store names no share address: the app's store listing is shared
        assertEquals(Intent.ACTION_SEND to "https://play.google.com/store/apps/details?id=" + app.packageName,
            send.action to send.getStringExtra(Intent.EXTRA_TEXT))
        for ((open, screen) in screens) {
            // The menu fragment is taken before the tap, so the wait below can tell the new screen
            // from the menu itself.
            val from = menu()
            shadowOf(app).clearNextStartedActivities()
            open()
            // A fragment class is checked in the home container; any other class must be the
            // component of the next started activity.
            if (Fragment::class.java.isAssignableFrom(screen)) {
                waitFor { shown()?.takeIf { it !== from && screen.isInstance(it) } }
                // Popping the back stack returns to the menu for the next entry.
                main.supportFragmentManager.popBackStackImmediate()
            } else {
                assertEquals(screen.name, waitFor { shadowOf(app).nextStartedActivity }.component!!.className)
            }
        }

    }
}
