/*
 * Drives the customer product search screen under Robolectric against a local StoreServer. Setup
 * stores the server's base URL in fresh shared preferences and runs the splash until it starts its
 * next activity. Only then does a test open the search activity, so the app has the store's routes
 * first. The helpers type a word and fire the search action, read names from the paging adapter's
 * snapshot, and lay out the history list so its rows exist as children. Expected names are read
 * straight from the server's products endpoint rather than written into the test.
 */
package com.tornerex.app217094

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.google.gson.JsonParser
import com.tornerex.app217094.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.Mvvm.views.activity.ProductSearch.CustomerProductSearchActivity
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
import java.net.URL

/** Product search against the replacement store: the products found, and the search history. */
@RunWith(RobolectricTestRunner::class)
class ProductSearchTest {
    private lateinit var server: StoreServer

    @Before
    fun setUp() {
        server = StoreServer.start()
        // Clearing the singleton before init gives each test a preferences object bound to this
        // test's application, not one left from an earlier test.
        NewSharedPreference.instance = null
        NewSharedPreference.init(RuntimeEnvironment.getApplication())
        // The base URL has to be stored before the splash runs, because the store is reached
        // through it.
        NewSharedPreference.getInstance().putString(ApiModule.BASE_URL_KEY, server.baseUrl)
        // The splash stores the store's routes, the search route among them
        Robolectric.buildActivity(SplashMvvm::class.java).setup()
        // The splash counts as done once it has started another activity; that intent is not used
        // here.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    }

    @After
    fun tearDown() = server.stop()

    private fun openSearch(): CustomerProductSearchActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomerProductSearchActivity::class.java)
            .putExtra("extra", Bundle().apply { putString("iv_back", "yes") })
        return Robolectric.buildActivity(CustomerProductSearchActivity::class.java, intent).setup().visible().get()
    }

    private fun search(screen: CustomerProductSearchActivity, text: String) {
        val box = screen.findViewById<EditText>(R.id.searchEdittext)
        box.setText(text)
        // Sends the search the way the keyboard's search key would, through the editor action on
        // the box.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Waits for a non-empty name list that differs from after. Passing the previous result skips a
     * stale page still showing from the last search; for example, found(screen, dresses) keeps
     * waiting while the adapter still lists the dresses. Each item's name must be non-null.
     */
    private fun found(screen: CustomerProductSearchActivity, after: List<String>? = null) = waitFor {
        (screen.findViewById<RecyclerView>(R.id._recyclerProducts).adapter as PagginProductAdapter).snapshot().items
            .map { it.name!! }.takeIf { it.isNotEmpty() && it != after }
    }

    private fun history(screen: CustomerProductSearchActivity): List<View> {
        val list = screen.findViewById<RecyclerView>(R.id.history_recycler)
        // A RecyclerView has no child rows until it is measured and laid out; the fixed 1080 by
        // 2000 box decides how many rows are bound as children.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Runs the same search directly on the server and keeps the names in the server's order, so
     * the comparisons check both content and order.
     */
    private fun serverNames(word: String) = JsonParser.parseString(URL(server.baseUrl + "products?search=$word").readText())
        .asJsonArray.map { it.asJsonObject["name"].asString }

    @Test
    fun aSearchListsTheMatchingProductsAndKeepsTheWordInTheHistoryUntilItIsRemoved() {
        val screen = openSearch()
        search(screen, "dress")
        val dresses = found(screen)
        assertEquals(serverNames("dress"), dresses)
        search(screen, "shirt")
        assertEquals(serverNames("shirt"), found(screen, dresses))
        // Both words are stored, in the order they were searched.
        assertEquals(listOf("dress", "shirt"), NewSharedPreference.getInstance().searchArrayList)

        // A term of the history searches again
        val rows = waitFor { history(screen).takeIf { it.size == 2 } }
        // The click goes to the row's text view, not to the row itself.
        rows.first { it.findViewById<TextView>(R.id._searchText).text == "dress" }.findViewById<View>(R.id._searchText).performClick()
        // Waiting for a list that differs from the shirts shows that the history tap ran a new
        // search.
        assertEquals(dresses, found(screen, serverNames("shirt")))

        // Removing a term takes it out of the history, on screen and stored
        rows.first { it.findViewById<TextView>(R.id._searchText).text == "shirt" }.findViewById<View>(R.id._removeSearch).performClick()
        // The history is laid out again on each try until only one row remains.
        val left = waitFor { history(screen).takeIf { it.size == 1 } }
        assertEquals("dress", left[0].findViewById<TextView>(R.id._searchText).text.toString())
        assertEquals(listOf("dress"), NewSharedPreference.getInstance().searchArrayList)
    }

    @Test
    fun aBlankSearchSendsNothingAndLeavesTheHistoryAsItWas() {
        // The history is seeded before the screen opens, so the screen starts with one stored
        // word.
        NewSharedPreference.getInstance().searchArrayList = arrayListOf("scarf")
        val screen = openSearch()
        search(screen, "   ")
        // The sleep leaves time for any reply to a search. Idling the main looper then runs what
        // was posted, so the empty list is checked after such a reply could have arrived.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0, screen.findViewById<RecyclerView>(R.id._recyclerProducts).adapter!!.itemCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id._relativeNoProductFound).visibility)
        assertEquals(listOf("scarf"), NewSharedPreference.getInstance().searchArrayList)
        assertEquals(1, history(screen).size)
    }
}
