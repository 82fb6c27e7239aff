/*
 * Exercises the blog screens against a StoreServer started for each test. setUp resets the
 * preferences, points them at the server, runs the splash and builds the shell from the intent the
 * splash starts, keeping it in main. Most tests reach a CustomerBlogPaggereFregment, either in the
 * shell's homeContainer or hosted by CustomerBlogListActivity, and read the titles from its paging
 * adapter's snapshot rather than from rows on screen. Robolectric only records a screen started by
 * a click, so the tests take that intent with next() and build the activity themselves.
 */
package com.tornerex.app217094

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.BlogCategory.NewCustomerBlogCategoryFirstLevel
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import com.tornerex.app217094.Mvvm.views.activity.BlogSearch.CustomerBlogSearchActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBlogDetailsFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBlogPaggereFregment
import com.tornerex.app217094.stubserver.StoreServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The blog: its paged list, a category's posts, a post with its related posts, the post search and the home's blog section. */
@RunWith(RobolectricTestRunner::class)
class BlogTest {
    private lateinit var server: StoreServer
    private lateinit var main: NewMainActivity

    @Before
    fun setUp() {
        server = StoreServer.start()
        NewSharedPreference.instance = null
        NewSharedPreference.init(RuntimeEnvironment.getApplication())
        NewSharedPreference.getInstance().putString(ApiModule.BASE_URL_KEY, server.baseUrl)
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        // Building the shell from the splash's onward intent also clears that intent from the
        // queue, so the tests' next() sees only later starts.
        main = Robolectric.buildActivity(NewMainActivity::class.java, next()).setup().visible().get()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each call removes one started intent. The block yields null until one exists.
     */
    private fun next(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /**
     * snapshot() returns the items loaded so far, so the list grows as pages arrive. The double !!
     * fails the test if a post has no rendered title.
     */
    private fun titles(list: CustomerBlogPaggereFregment) = list.paggingPostAdapter.snapshot().items.map { it.title!!.rendered!! }

    private fun blogList(intent: Intent): CustomerBlogPaggereFregment {
        val screen = Robolectric.buildActivity(CustomerBlogListActivity::class.java, intent).setup().visible().get()
        // The fragment is added under the tag BlogListFragment, possibly after setup returns. The
        // nullable cast lets the block yield null until it is there.
        return waitFor { screen.supportFragmentManager.findFragmentByTag("BlogListFragment") as CustomerBlogPaggereFregment? }
    }

    /** The side menu's "News" item (a post category) opens that category's posts in the shell. */
    private fun newsFromSideMenu(): CustomerBlogPaggereFregment {
        // Despite its id, the action_account item is what shows the side menu in the shell.
        main.findViewById<View>(R.id.action_account).performClick()
        // getChildAt only reaches rows that have been laid out, so the wait requires at least one
        // child.
        val menu = waitFor { main.findViewById<RecyclerView>(R.id._recyclerMenu)?.takeIf { it.childCount > 0 } }
        val rows = (0 until menu.childCount).map { menu.getChildAt(it) }
        val names = rows.map { it.findViewById<TextView>(R.id._menuItemName).text.toString() }
        // If News is missing, check fails and reports the names it saw, instead of an index error
        // at -1.
        rows[names.indexOf("News").also { check(it >= 0) { names.toString() } }].findViewById<View>(R.id.mainLay).performClick()
        // The click puts the category's post list into the shell's homeContainer. The safe cast
        // yields null until that has happened.
        return waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerBlogPaggereFregment }
    }

    @Test
    fun blogListPagesThroughAllPosts() {
        // The section name goes into the toolbar heading checked below. The sticky flag is set to
        // false.
        val list = blogList(Intent(RuntimeEnvironment.getApplication(), CustomerBlogListActivity::class.java)
            .putExtra("blogs", Bundle().apply { putString(Constants.SECTION_NAME_LABEL, "Blog"); putBoolean(Constants.STICKY, false) }))
        // 20 posts a page: the second page holds the last two of the store's 22 posts, the oldest ones
        val all = waitFor { titles(list).takeIf { it.size == 22 } }
        // The newest post comes first and the two oldest come last, so newest-first order holds
        // across the page boundary.
        assertEquals("Five summer outfits", all.first())
        assertEquals(listOf("Caring for silk", "Setting a simple table"), all.takeLast(2))
        assertEquals("Blog", list.requireView().findViewById<TextView>(R.id._tootlbarHeading).text.toString())
    }

    @Test
    fun aCategoryListsOnlyItsPosts() {
        val list = newsFromSideMenu()
        // Only the two News posts are listed, in this order; posts from other categories are left
        // out.
        assertEquals(listOf("Summer collection is here", "Our new shop opens"), waitFor { titles(list).ifEmpty { null } })
    }

    @Test
    fun aSubcategoryOpenedAfterAnotherCategoryListsItsOwnPosts() {
        main.findViewById<View>(R.id.action_account).performClick()
        // The side menu's default entries form a separate list from the store's menu rows, and
        // Blog categories is found there by its text.
        val defaults = waitFor { main.findViewById<RecyclerView>(R.id._defaultFromrecyclerMenu)?.takeIf { it.childCount > 0 } }
        (0 until defaults.childCount).map { defaults.getChildAt(it) }.first { it.findViewById<TextView>(R.id._menuItemDefault).text == "Blog categories" }.performClick()
        // The lambda waits until both top-level categories, News and Guides, are laid out, then
        // clicks the one with the given name.
        val category = { name: String ->
            val rows = waitFor { main.findViewById<RecyclerView>(R.id._customerBlogCategoryData)?.takeIf { it.childCount == 2 } }
            (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id._categoryName).text.toString() == name }.performClick()
        }
        category("News")
        // News opens as a post list inside the shell. Back then returns to the category list
        // before Guides is chosen.
        waitFor { (main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerBlogPaggereFregment)?.view }
        main.onBackPressedDispatcher.onBackPressed()
        category("Guides")
        // Choosing Guides starts NewCustomerBlogCategoryFirstLevel instead of a post list. Its
        // first row is clicked to open the subcategory.
        val guides = Robolectric.buildActivity(NewCustomerBlogCategoryFirstLevel::class.java, next()).setup().visible().get()
        waitFor { guides.findViewById<RecyclerView>(R.id._recyclerProductCategory).getChildAt(0) }.performClick()
        // The subcategory's list shows its own two posts and none of the News posts from the
        // earlier visit.
        assertEquals(listOf("How to wash linen", "Caring for leather"), waitFor { titles(blogList(next())).ifEmpty { null } })
    }

    @Test
    fun aPostOpensWithItsBodyAndRelatedPosts() {
        val list = newsFromSideMenu()
        waitFor { titles(list).ifEmpty { null } }
        val recycler = list.requireView().findViewById<RecyclerView>(R.id._recyclerPosts)
        // The row is found by its adapter position once it is bound, and clicking its
        // ll_mainlayout opens the post.
        waitFor { recycler.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.ll_mainlayout).performClick()

        // The controller is kept, not just the activity, so the screen can be recreated below.
        val screen = Robolectric.buildActivity(CustomerBlogDetailsActivity::class.java, next()).setup().visible()
        val details = screen.get()
        assertEquals("Summer collection is here", waitFor { details.findViewById<TextView>(R.id._blogDetailsTitle)?.text?.toString()?.ifEmpty { null } })
        // The body reaches the WebView through loadDataWithBaseURL, so the shadow's last such call
        // holds the exact HTML.
        val body = shadowOf(details.findViewById<WebView>(R.id._webBlogBody)).lastLoadDataWithBaseURL.data
        assertEquals("<p>Linen shirts and light dresses are in.</p>", body)
        // The other post of its category is related; the post itself is hidden
        val related = waitFor { details.findViewById<RecyclerView>(R.id._recyclerRelatedBlog).takeIf { it.childCount > 0 } }
        // Filtering on VISIBLE counts only the rows that are shown, which leaves out the row kept
        // hidden for the open post.
        val shown = (0 until related.childCount).map { related.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
            .map { it.findViewById<TextView>(R.id._blogNames).text.toString() }
        assertEquals(listOf("Our new shop opens"), shown)
        // Recreated (a rotation), the screen keeps one post: back leaves it
        screen.recreate().get().onBackPressed()
        // isFinishing is read through screen.get(), the recreated instance, because details still
        // points to the destroyed one.
        assertTrue(screen.get().isFinishing)
    }

    @Test
    fun blogSearchFindsAPostByAWordOfItsTitleAndIgnoresAnEmptySearch() {
        val search = Robolectric.buildActivity(CustomerBlogSearchActivity::class.java).setup().visible().get()
        val field = waitFor { search.findViewById<EditText>(R.id._searchEditBlog) }
        // A search of only spaces counts as empty: no list is started and the field shows an
        // error.
        field.setText("   ")
        search.findViewById<View>(R.id._searchButtonBlog).performClick()
        // The main looper is run until idle first, so any start the click posted would already be
        // in the queue when the null check runs.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertNotNull(field.error)

        field.setText("knife")
        search.findViewById<View>(R.id._searchButtonBlog).performClick()
        // A real word starts the list activity, and blogList builds it from that intent.
        val list = blogList(next())
        // The word knife appears inside one title, so exactly that post is found.
        assertEquals(listOf("Choosing a chef knife"), waitFor { titles(list).ifEmpty { null } })
    }

    @Test
    fun theHomesBlogSectionOpensAPost() {
        // The wait is on the adapter's item count, because childCount stays 0 until something is
        // laid out.
        val home = waitFor { main.findViewById<RecyclerView>(R.id._recyclerDashBoard)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // The list is measured and laid out by hand at 1080 by 40000 px, so the RecyclerView binds
        // rows far down the page, the blog section among them, without any scrolling.
        home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        home.layout(0, 0, 1080, 40000)
        // The section shows the six newest posts, newest first
        val posts = (0 until home.childCount).map { home.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.blog_desc) != null }
        assertEquals("Five summer outfits", posts.first().findViewById<TextView>(R.id.blog_desc).text.toString())
        assertEquals(6, posts.size)
        // The card opens the post inside the shell as a CustomerBlogDetailsFragment, not as a
        // separate activity the way list rows do.
        posts.first().findViewById<View>(R.id.card_view).performClick()
        val details = waitFor { main.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerBlogDetailsFragment }
        assertEquals("Five summer outfits", waitFor { details.view?.findViewById<TextView>(R.id._blogDetailsTitle)?.text?.toString()?.ifEmpty { null } })
    }
}
