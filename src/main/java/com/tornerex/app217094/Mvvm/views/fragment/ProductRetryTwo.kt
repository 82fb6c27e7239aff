/*
 * A no-argument callback that calls the product adapter's retry once on every invocation.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import com.tornerex.app217094.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter

class ProductRetryTwo(private val adapter: PagginProductAdapter) : () -> Unit {
    override fun invoke() {
        adapter.retry()
    }
}
