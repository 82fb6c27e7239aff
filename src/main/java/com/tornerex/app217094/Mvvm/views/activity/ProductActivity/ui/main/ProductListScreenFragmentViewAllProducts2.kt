/*
 * Hands a page stream to the product adapter and, 10 seconds later, switches the fragment between
 * its empty state and the product list. The delayed check is posted before `submitData` is
 * awaited, so the timer starts at submission rather than when loading finishes. Only the item
 * count at that moment decides which views are shown.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.paging.PagingData
import com.tornerex.app217094.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

suspend fun ProductListScreenFragment.submitViewAllProducts2(data: PagingData<ProductPaggingResonseModel>) {

    val handler = Handler()
    // After a delay, show either the loaded list or the empty state
    handler.postDelayed(Runnable {
        kotlin.run {
            // An item count of 0 reads as "0" and selects the no-products view; pages that arrive
            // after the delay do not re-run this check.
            if (pagginProductAdapter.itemCount.toString().equals("0")) {
                _relativeNoProductFound!!.visibility = View.VISIBLE
                _recyclerProducts!!.visibility = View.GONE
                _productProgress!!.visibility = View.GONE
                Log.e("sizeProduct" ,pagginProductAdapter.itemCount.toString())
            } else {
                _productProgress!!.visibility = View.GONE
                _relativeNoProductFound!!.visibility = View.GONE
                _recyclerProducts!!.visibility = View.VISIBLE

                // When results exist and the keyword is non-empty, it is added to the saved search
                // history only if absent, and the list is written back only in that case.
                if (!_searchKeyWord.equals("")) {
                    searchList = NewSharedPreference.getInstance().searchArrayList
                    if (!searchList!!.contains(_searchKeyWord.toString())) {
                        searchList!!.add(_searchKeyWord.toString())
                        NewSharedPreference.getInstance().searchArrayList = searchList!!
                    }
                }
            }
            // Runs after either branch, so the progress view ends up hidden whatever the count
            // was.
            _productProgress!!.visibility = View.GONE
        }
    }, 10000)
    pagginProductAdapter.submitData(data)
}
