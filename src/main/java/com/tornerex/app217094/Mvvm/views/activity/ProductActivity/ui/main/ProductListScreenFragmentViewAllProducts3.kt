/*
 * Submits a page stream to the product adapter after scheduling a 10-second check on the same
 * Handler thread. When the check runs, it shows the no-products view if the adapter is still
 * empty. Otherwise it shows the list and records a non-empty search keyword in the stored search
 * history. The timer starts at submission, not when loading completes.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.paging.PagingData
import com.tornerex.app217094.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

suspend fun ProductListScreenFragment.submitViewAllProducts3(data: PagingData<ProductPaggingResonseModel>) {

    val handler = Handler()
    // After a delay, show either the loaded list or the empty state
    handler.postDelayed(Runnable {
        kotlin.run {
            // The count is read once, when the delay expires; a count of 0 gives "0" here, hiding
            // the list and progress and showing the empty view.
            if (pagginProductAdapter.itemCount.toString().equals("0")) {
                _relativeNoProductFound!!.visibility = View.VISIBLE
                _recyclerProducts!!.visibility = View.GONE
                _productProgress!!.visibility = View.GONE
                Log.e("sizeProduct" ,pagginProductAdapter.itemCount.toString())
            } else {

                _relativeNoProductFound!!.visibility = View.GONE
                _productProgress!!.visibility = View.GONE
                _recyclerProducts!!.visibility = View.VISIBLE

                if (!_searchKeyWord.equals("")) {
                    // Reloads the history from preferences into the fragment's `searchList`, so
                    // any earlier in-memory copy is replaced before the duplicate check.
                    searchList = NewSharedPreference.getInstance().searchArrayList
                    if (!searchList!!.contains(_searchKeyWord.toString())) {
                        searchList!!.add(_searchKeyWord.toString())
                        NewSharedPreference.getInstance().searchArrayList = searchList!!
                    }
                }


            }
            // Hides the progress view again after either branch.
            _productProgress!!.visibility = View.GONE
        }
    }, 10000)
    pagginProductAdapter.submitData(data)
}
