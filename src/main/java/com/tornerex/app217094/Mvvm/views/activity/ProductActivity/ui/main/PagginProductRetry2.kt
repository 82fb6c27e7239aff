/*
 * A `() -> Unit` callback that forwards each invocation to the product paging adapter's `retry()`;
 * it holds no other state.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import com.tornerex.app217094.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter

class PagginProductRetry2 constructor(private val
                                                                 adapter: PagginProductAdapter
) : Function0<Unit> {
    override fun invoke() {
        adapter.retry()
    }
}
