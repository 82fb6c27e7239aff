package com.tornerex.app217094.Mvvm.Data.Repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

/**
 * Loads, page by page, the URL the calling screen stored under Constants.finalUrl. Pages are
 * numbered from 1 and hold PAGE_SIZE items, as the view models' PagingConfig asks; a short page is
 * the last one.
 */
abstract class FinalUrlPageSource<T : Any> : PagingSource<Int, T>() {

    abstract suspend fun loadPage(url: String, page: Int): List<T>

    /**
     * Returning null makes every refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 1
        return try {
            // Read on every load, so a screen that stores a new URL changes what an existing
            // source loads next.
            val url = NewSharedPreference.getInstance().getString(Constants.finalUrl).toString()
            val items = loadPage(url, page)
            LoadResult.Page(
                data = items,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (items.size < PAGE_SIZE) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    companion object {
        const val PAGE_SIZE = 20

        /**
         * "/products?cat=3" with page 2 gives "/products?cat=3&page=2&per_page=20". "/products"
         * gives "/products?page=2&per_page=20".
         */
        fun pageUrl(url: String, page: Int): String =
            url + (if (url.contains("?")) "&" else "?") + "page=" + page + "&per_page=" + PAGE_SIZE
    }
}
