/*
 * Wraps the post adapter's retry as a no-argument callback, calling it once per invocation.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import com.tornerex.app217094.Mvvm.adapter.PostAdapter.PagginPostAdapter

class PostRetryOne(val adapter: PagginPostAdapter) : () -> Unit {
    override fun invoke() {
        adapter.retry()
    }
}
