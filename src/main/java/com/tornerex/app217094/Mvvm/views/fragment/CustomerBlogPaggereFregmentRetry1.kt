package com.tornerex.app217094.Mvvm.views.fragment

import com.tornerex.app217094.Mvvm.adapter.PostAdapter.PagginPostAdapter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to retry() on the given adapter; invoking it always calls retry on that same
 * receiver instance.
 */
class CustomerBlogPaggereFregmentRetry1(receiver: PagginPostAdapter) :
    FunctionReferenceImpl(0, receiver, PagginPostAdapter::class.java, "retry", "retry()V", 0),
    Function0<Unit> {
    override fun invoke() {
        (this.receiver as PagginPostAdapter).retry()
    }
}
