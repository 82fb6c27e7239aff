/*
 * Queries the replacement server's products route over plain HTTP and checks its paging, filters
 * and ordering by product id. JUnit builds a new instance for each test, so each test starts its
 * own server with fresh data, and @After stops that server.
 */
package com.tornerex.app217094.stubserver

import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.URL

/** The replacement server's paging and filter rules that the product list relies on, over plain HTTP. */
class StoreServerTest {
    private val server = StoreServer.start()

    @After fun stop() = server.stop()

    /**
     * Returns the ids in the order the server sent them, so list comparisons check order and set
     * comparisons do not.
     */
    private fun ids(query: String) = JsonParser.parseString(URL(server.baseUrl + "products?" + query).readText()).asJsonArray
        .map { it.asJsonObject["id"].asInt }

    @Test fun pagesUntilAShortPageThenEmpty() {
        val all = ids("per_page=100")
        assertEquals(12, all.size)
        assertEquals(all.subList(0, 5), ids("page=1&per_page=5"))
        assertEquals(all.subList(5, 10), ids("page=2&per_page=5"))
        assertEquals(all.subList(10, 12), ids("page=3&per_page=5"))
        // A page past the end drops every item, giving an empty array rather than an error.
        assertEquals(emptyList<Int>(), ids("page=4&per_page=5"))
    }

    @Test fun categoryTakesSubcategoriesAndSearchMatchesText() {
        // The server's query parser drops empty values and the value null, so this is a plain
        // category filter, which also takes subcategories.
        assertEquals(setOf(101, 102, 103), ids("category=11&category_title=Men&order=&orderby=null").toSet())
        assertEquals(setOf(101, 103), ids("&search=shirt&orderby=popularity").toSet())
    }

    @Test fun onSaleFeaturedStockAndAttributeFilters() {
        assertEquals(setOf(101, 102, 104, 106, 109, 112), ids("on_sale=1").toSet())
        assertEquals(setOf(101, 102, 104, 106, 109), ids("on_sale=1&stock_status=instock").toSet())
        assertEquals(setOf(101, 102, 105, 107, 110), ids("featured=1").toSet())
        assertEquals(setOf(104, 106, 107), ids("&filter[pa_color]=1003,1005").toSet())
        // Terms within one attribute match if any one matches, while separate attributes must all
        // match.
        assertEquals(listOf(104), ids("&&filter[pa_color]=1003,1005&filter[pa_size]=2001"))
    }

    @Test fun ordersByPriceDateAndPopularity() {
        assertEquals(listOf(106, 110, 101), ids("orderby=price&order=asc").take(3))
        assertEquals(listOf(107, 105, 102), ids("orderby=price&order=desc").take(3))
        assertEquals(listOf(112, 104, 109), ids("order=desc&orderby=date").take(3))
        assertEquals(listOf(110, 106, 103), ids("orderby=popularity").take(3))
    }
}
