/*
 * Hands a page stream of blog items to the fragment's post adapter. After a delay, it switches the
 * fragment's views between the list and the empty notice, based on how many items the adapter then
 * holds. The delayed check reads the fragment's nullable view fields, so those must still be set
 * when it runs.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.os.Handler
import android.view.View

import androidx.paging.PagingData

import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel

class PostPagingSubmitter(private val fragment: CustomerBlogPaggereFregment) {
    suspend fun submit(pp: PagingData<BlogListResponseModel>) {
        // Re-check the list after 10 seconds and show the empty view if nothing was loaded
        Handler()
            .postDelayed({ updateBlogVisibility(fragment) }, 10000)
        // The check is posted first because submitData suspends while the paging stream is being
        // collected.
        fragment.paggingPostAdapter.submitData(pp)
    }

    private fun updateBlogVisibility(fregment: CustomerBlogPaggereFregment) {
        // Zero items shows the empty notice and hides the list; the progress view is hidden in
        // both branches.
        if ((fregment.paggingPostAdapter.itemCount.toString()) == "0") {
            fregment._postProgress!!.visibility = View.GONE
            fregment._relativeNoBlogFoundFound!!.visibility = View.VISIBLE
            fregment._recyclerPosts!!.visibility = View.GONE
        } else {
            fregment._postProgress!!.visibility = View.GONE
            fregment._recyclerPosts!!.visibility = View.VISIBLE
            fregment._relativeNoBlogFoundFound!!.visibility = View.GONE
        }
    }
}
