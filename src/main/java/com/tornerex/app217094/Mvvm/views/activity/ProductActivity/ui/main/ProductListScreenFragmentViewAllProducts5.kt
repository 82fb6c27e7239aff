/*
 * Shows the product list at once, then submits the page stream and schedules a 15-second check.
 * The check swaps in the no-products view if the adapter holds no items, or keeps the list and
 * stores a new non-empty search keyword in preferences. Unlike the 10-second variants, the
 * progress view is hidden only inside each branch.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.paging.PagingData
import com.tornerex.app217094.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

suspend fun ProductListScreenFragment.submitViewAllProducts5(data: PagingData<ProductPaggingResonseModel>) {

    // Set before scheduling, so the list stays visible for the full 15-second wait until the count
    // check can hide it.
    _recyclerProducts!!.visibility = View.VISIBLE
    val handler = Handler()
    // After a delay, show either the loaded list or the empty state
    handler.postDelayed(Runnable {
        kotlin.run {
            // With 0 items, progress and list are hidden and the no-products view is shown; the
            // count is sampled only at 15 seconds.
            if (pagginProductAdapter.itemCount.toString().equals("0")) {
                _productProgress!!.visibility = View.GONE
                _relativeNoProductFound!!.visibility = View.VISIBLE
                _recyclerProducts!!.visibility = View.GONE
                Log.e("sizeProduct" ,pagginProductAdapter.itemCount.toString())
            } else {
                _productProgress!!.visibility = View.GONE
                _relativeNoProductFound!!.visibility = View.GONE
                _recyclerProducts!!.visibility = View.VISIBLE

                if (!_searchKeyWord.equals("")) {
                    searchList = NewSharedPreference.getInstance().searchArrayList
                    // A keyword already in the stored history is skipped, so preferences are
                    // rewritten only for new entries.
                    if (!searchList!!.contains(_searchKeyWord.toString())) {
                        searchList!!.add(_searchKeyWord.toString())
                        NewSharedPreference.getInstance().searchArrayList = searchList!!
                    }
                }
            }
        }
    }, 15000)
    // Awaited after the delayed check is posted, so the 15-second timer runs from submission
    // regardless of how long this call suspends.
    pagginProductAdapter.submitData(data)
}
