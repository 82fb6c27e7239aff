/*
 * Hands a page stream of products to the fragment's product adapter. After a delay, it shows
 * either the list or the empty notice, depending on the adapter's item count at that moment. It
 * uses the same post views and nullable fields as the blog submitter, so those fields must still
 * be set when the delayed check runs.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.os.Handler
import android.view.View

import androidx.paging.PagingData

import com.tornerex.app217094.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel

class ProductPagingSubmitter(private val fragment: CustomerBlogPaggereFregment) {
    suspend fun submit(pp: PagingData<ProductPaggingResonseModel>) {
        // The list is shown at once, before any items arrive, and the delayed check may hide it
        // again.
        fragment._recyclerPosts!!.visibility = View.VISIBLE
        // Re-check the list after 10 seconds and show the empty view if nothing was loaded
        Handler()
            .postDelayed({ updateProductVisibility(fragment) }, 10000)
        // Called after posting the check, because this call suspends while the stream is
        // collected.
        fragment.pagginProductAdapter.submitData(pp)
    }

    private fun updateProductVisibility(fregment: CustomerBlogPaggereFregment) {
        // Only a count of exactly zero shows the empty notice; the progress view is hidden either
        // way.
        if ((fregment.pagginProductAdapter.itemCount.toString()) == "0") {
            fregment._postProgress!!.visibility = View.GONE
            fregment._relativeNoBlogFoundFound!!.visibility = View.VISIBLE
            fregment._recyclerPosts!!.visibility = View.GONE
        } else {
            fregment._recyclerPosts!!.visibility = View.VISIBLE
            fregment._postProgress!!.visibility = View.GONE
            fregment._relativeNoBlogFoundFound!!.visibility = View.GONE
        }
    }
}
