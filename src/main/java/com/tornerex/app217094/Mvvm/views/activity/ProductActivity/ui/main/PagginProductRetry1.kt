/*
 * Function0 wrapper that asks the product paging adapter to retry when invoked, for any `() ->
 * Unit` callback.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import com.tornerex.app217094.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter

class PagginProductRetry1 constructor(private val
                                                                 adapter: PagginProductAdapter
) : Function0<Unit> {
    override fun invoke() {
        adapter.retry()
    }
}
