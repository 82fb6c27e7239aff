package com.tornerex.app217094.Mvvm.views.fragment

import android.os.Handler
import android.view.View
import androidx.paging.PagingData
import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

suspend fun CustomerBlogPaggereFregment.submitBlogPosts(data: PagingData<BlogListResponseModel>) {
    get_recyclerPosts()!!.visibility = View.VISIBLE
    // After 20 seconds, switch to the "no blog found" state if nothing was loaded
    Handler().postDelayed({
        // Item count is compared as text, so only exactly zero items selects the empty state.
        if(paggingPostAdapter.itemCount.toString().equals("0")){
            get_relativeNoBlogFoundFound()!!.visibility = View.VISIBLE
            get_recyclerPosts()!!.visibility = View.GONE
            get_recyclerPosts()!!.visibility = View.GONE
            get_floatingMyApps()!!.visibility = View.GONE
        }else{
            get_relativeNoBlogFoundFound()!!.visibility = View.GONE
            get_recyclerPosts()!!.visibility = View.VISIBLE
            get_postProgress()!!.visibility = View.GONE
            try {
                // A non-empty keyword with results is appended to the stored search history once;
                // duplicates are skipped.
                if (!get_searchKeyword().equals("")) {
                    searchList = NewSharedPreference.getInstance()
                        .searchBlogArrayList

                    if (!searchList!!.contains(get_searchKeyword().toString())) {
                        searchList!!.add(get_searchKeyword().toString())
                        NewSharedPreference.getInstance()
                            .setSearchBlogArrayList(searchList!!)
                    }
                }
            } catch (e: Exception) {

            }
        }


    }, 20000)

    // Submitting suspends while paging collects data, so the delayed check above must be posted
    // before this call.
    paggingPostAdapter.submitData(data)
}
