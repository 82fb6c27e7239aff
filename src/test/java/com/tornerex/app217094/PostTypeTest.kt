/*
 * Checks the side menu's default items for posts, taxonomy terms and pages, with NewMainActivity
 * built from the intent the splash starts against a StoreServer. defaultItem opens the menu and
 * taps the row whose text matches. Each test then reads the fragment that now sits in
 * homeContainer: the paged post list, the term list, the pages list or the single-page web view.
 * Post titles come from the paging adapter's snapshot, and page addresses from the WebView
 * shadow's last loaded URL.
 */
package com.tornerex.app217094

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.tornerex.app217094.Mvvm.adapter.PostAndTaxonomy.CustomeTagListCategoryAdapter
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.Mvvm.views.fragment.CustomerAllPagesFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBlogDetailsCustomFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBlogPaggereFregment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBottomPostsAndTaxnomyFragment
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

/** The side menu's post-type, taxonomy-term and page items against the replacement store. */
@RunWith(RobolectricTestRunner::class)
class PostTypeTest {
    private lateinit var server: StoreServer
    private lateinit var main: NewMainActivity

    @Before
    fun setUp() {
        server = StoreServer.start()
        NewSharedPreference.instance = null
        NewSharedPreference.init(RuntimeEnvironment.getApplication())
        NewSharedPreference.getInstance().putString(ApiModule.BASE_URL_KEY, server.baseUrl)
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        // The splash must run first, since the main screen is built from the intent it starts;
        // visible() attaches the window so clicks reach the views.
        main = Robolectric.buildActivity(NewMainActivity::class.java, next()).setup().visible().get()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Takes the next intent started through the application and removes it from the shadow's
     * queue.
     */
    private fun next(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /** Opens the side menu and taps its default item named [name]. */
    private fun defaultItem(name: String) {
        main.findViewById<View>(R.id.action_account).performClick()
        // Yields null until the menu's RecyclerView exists and has rows.
        val defaults = waitFor { main.findViewById<RecyclerView>(R.id._defaultFromrecyclerMenu)?.takeIf { it.childCount > 0 } }
        (0 until defaults.childCount).map { defaults.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id._menuItemDefault).text == name }.performClick()
    }

    @Test
    fun aPostTypeListsItsItemsAndOneOpensWithItsContent() {
        defaultItem("Blog")
        // The as? cast yields null until the post list has replaced the home content.
        val list = waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerBlogPaggereFregment }
        // All the store's posts, newest first, over two pages
        val titles = waitFor { list.paggingPostAdapter.snapshot().items.map { it.title!!.rendered }.takeIf { it.size == 22 } }
        assertEquals("Five summer outfits", titles.first())

        val recycler = list.requireView().findViewById<RecyclerView>(R.id._recyclerPosts)
        // The tap goes to ll_mainlayout inside the row, not to the row view itself.
        waitFor { recycler.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.ll_mainlayout).performClick()
        // The details open as their own activity, built from the intent the tap started.
        val details = Robolectric.buildActivity(CustomerBlogDetailsActivity::class.java, next()).setup().visible().get()
        assertEquals("Five summer outfits", waitFor { details.findViewById<TextView>(R.id._blogDetailsTitle)?.text?.toString()?.ifEmpty { null } })
        // The post body reaches the WebView as data given to loadDataWithBaseURL, not as an
        // address.
        assertEquals("<p>Mix and match.</p>", shadowOf(details.findViewById<WebView>(R.id._webBlogBody)).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun aTaxonomyTermListsOnlyItsItems() {
        // "Care tips" is a term placed in the menu itself, so its posts open without the term
        // screen.
        defaultItem("Care tips")
        val list = waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerBlogPaggereFregment }
        assertEquals(listOf("How to wash linen", "Caring for leather"),
            waitFor { list.paggingPostAdapter.snapshot().items.map { it.title!!.rendered }.ifEmpty { null } })
    }

    @Test
    fun aTermPickedOnTheTaxonomyScreenListsOnlyItsItems() {
        defaultItem("Topics")
        val terms = waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerBottomPostsAndTaxnomyFragment }
        // Waits until all 3 term rows are shown before choosing one.
        val rows = waitFor { terms.requireView().findViewById<RecyclerView>(R.id._postRecyclerView).takeIf { it.childCount == 3 } }
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id._menuItemName).text == "News" }.performClick()
        val list = waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerBlogPaggereFregment }
        assertEquals(listOf("Summer collection is here", "Our new shop opens"),
            waitFor { list.paggingPostAdapter.snapshot().items.map { it.title!!.rendered }.ifEmpty { null } })
    }

    @Test
    fun theTaxonomyScreenShownAgainListsEachTermOnce() {
        defaultItem("Topics")
        val terms = waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerBottomPostsAndTaxnomyFragment }
        // Opening the first term puts the post list over the terms screen.
        waitFor { terms.requireView().findViewById<RecyclerView>(R.id._postRecyclerView).takeIf { it.childCount == 3 } }.getChildAt(0).performClick()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerBlogPaggereFregment }
        // Back returns to the terms screen. Its view is read through terms.view, which is null
        // while the fragment has no view. The adapter must then still hold each of the three terms
        // once, not a second copy.
        main.onBackPressedDispatcher.onBackPressed()
        val rows = waitFor { terms.view?.findViewById<RecyclerView>(R.id._postRecyclerView)?.takeIf { it.childCount > 0 } }
        assertEquals(listOf("News", "Guides", "Care tips"), (rows.adapter as CustomeTagListCategoryAdapter).listCities.map { it.name })
    }

    @Test
    fun thePagesListOpensAPageAtItsAddress() {
        defaultItem("All pages")
        val pages = waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerAllPagesFragment }
        // Waits until all 4 page rows are shown.
        val rows = waitFor { pages.requireView().findViewById<RecyclerView>(R.id.pagesdata).takeIf { it.childCount == 4 } }
        val titles = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id._textPageTitleName).text.toString() }
        // Compared as a set, so the row order is not checked.
        assertEquals(setOf("About us", "Shipping and returns", "Privacy policy", "Contact"), titles.toSet())
        // The tap goes to _linearPages inside the row.
        rows.getChildAt(titles.indexOf("Shipping and returns")).findViewById<View>(R.id._linearPages).performClick()
        val page = waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerBlogDetailsCustomFragment }
        val web = page.requireView().findViewById<WebView>(R.id.webView)
        // The page opens in the app's WebView at its address on the store, with a trailing slash.
        assertEquals(server.baseUrl + "shipping-and-returns/", waitFor { shadowOf(web).lastLoadedUrl?.ifEmpty { null } })
    }

    @Test
    fun aPageMarkedForTheWebOpensTheWebFormAtItsAddress() {
        // The web-view setting is turned on in the selected store, then the store is written back
        // to preferences before the menu is opened.
        val store = NewSharedPreference.getInstance().selectedNewStore!!
        store.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool = "1"
        NewSharedPreference.getInstance().selectedNewStore = store
        defaultItem("Our story")
        val page = waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerBlogDetailsCustomFragment }
        val web = page.requireView().findViewById<WebView>(R.id.webView)
        // "Our story" opens the about-us address.
        assertEquals(server.baseUrl + "about-us/", waitFor { shadowOf(web).lastLoadedUrl?.ifEmpty { null } })
    }
}
