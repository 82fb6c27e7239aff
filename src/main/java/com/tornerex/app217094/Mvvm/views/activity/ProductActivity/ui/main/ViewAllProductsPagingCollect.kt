/*
 * Submits the view-all page stream to the fragment's product adapter and, ten seconds later, shows
 * the list or the no-products view based on the item count. When products were found and a search
 * keyword is set, the keyword is added to the search history kept in shared preferences, unless it
 * is already there. Unlike the filter paths, it leaves the saved filter and sort choices
 * untouched.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.paging.PagingData
import com.tornerex.app217094.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

suspend fun viewAllProductsPagingCollect(it: PagingData<ProductPaggingResonseModel>, fragment: ProductListScreenFragment) {
    val handler = Handler()
    // After a delay, show either the list or the empty state and remember the search keyword
    handler.postDelayed({
        // The progress bar is hidden first, so it ends up gone in either branch.
        fragment._productProgress!!.visibility = View.GONE
        val size = fragment.pagginProductAdapter.itemCount.toString() + ""
        if (size == "0") {
            fragment._relativeNoProductFound!!.visibility = View.VISIBLE
            fragment._recyclerProducts!!.visibility = View.GONE
            fragment._productProgress!!.visibility = View.GONE
            Log.e("sizeProduct", fragment.pagginProductAdapter.itemCount.toString())
        } else {
            fragment._relativeNoProductFound!!.visibility = View.GONE
            fragment._recyclerProducts!!.visibility = View.VISIBLE
            fragment._productProgress!!.visibility = View.GONE
            if (!fragment._searchKeyWord.equals("")) {
                // The history is reread from preferences, modified, and written back as a whole
                // list.
                fragment.searchList = NewSharedPreference.getInstance().searchArrayList
                // The contains check keeps the history free of duplicates; for example, searching
                // "shoes" twice stores it only once.
                if (!fragment.searchList!!.contains(fragment._searchKeyWord.toString())) {
                    fragment.searchList!!.add(fragment._searchKeyWord.toString())
                    NewSharedPreference.getInstance().setSearchArrayList(fragment.searchList!!)
                }
            }
        }
    }, 10000)
    fragment.pagginProductAdapter.submitData(it)
}
