package com.tornerex.app217094.Mvvm.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.presenter.OnLoadMoreListener

/**
 * Calls onLoadMore once when the list is scrolled down to within visibleThreshold rows of its end,
 * and again only after the caller has appended the page and called setLoaded().
 */
class RecyclerViewLoadMoreScroll(
    private val layoutManager: LinearLayoutManager,
    private val visibleThreshold: Int = 5
) : RecyclerView.OnScrollListener() {

    private var loading = false
    private var onLoadMoreListener: OnLoadMoreListener? = null

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        onLoadMoreListener = listener
    }

    fun setLoaded() {
        loading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls and layout passes (dy 0) never start a load.
        if (dy <= 0) return
        val total = layoutManager.itemCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Example: with 20 items, last visible position 15 and threshold 5, 20 <= 20, so it loads.
        // loading then stays true until setLoaded().
        if (!loading && total <= lastVisible + visibleThreshold) {
            loading = true
            onLoadMoreListener?.onLoadMore()
        }
    }
}
