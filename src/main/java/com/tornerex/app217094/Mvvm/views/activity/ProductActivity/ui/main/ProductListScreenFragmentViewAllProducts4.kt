/*
 * Loads a page stream into the product adapter and schedules a view update 10 seconds after
 * submission. At that point an empty adapter shows the no-products view, and a non-empty one shows
 * the list and saves a new search keyword to preferences once. After either branch the list is
 * forced visible, so the final visibility depends on both the count and this trailing step.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.paging.PagingData
import com.tornerex.app217094.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

suspend fun ProductListScreenFragment.submitViewAllProducts4(data: PagingData<ProductPaggingResonseModel>) {

    val handler = Handler()
    // After a delay, show either the loaded list or the empty state
    handler.postDelayed(Runnable {
        kotlin.run {
            // The count is taken at the moment the delay ends, and 0 selects the empty state;
            // later loads do not revisit this.
            if (pagginProductAdapter.itemCount.toString().equals("0")) {
                _relativeNoProductFound!!.visibility = View.VISIBLE
                _recyclerProducts!!.visibility = View.GONE
                _productProgress!!.visibility = View.GONE
                Log.e("sizeProduct" ,pagginProductAdapter.itemCount.toString())
            } else {
                _relativeNoProductFound!!.visibility = View.GONE
                _recyclerProducts!!.visibility = View.VISIBLE
                _productProgress!!.visibility = View.GONE

                if (!_searchKeyWord.equals("")) {
                    searchList = NewSharedPreference.getInstance().searchArrayList
                    // Prevents duplicate history entries: an existing keyword leaves preferences
                    // untouched.
                    if (!searchList!!.contains(_searchKeyWord.toString())) {
                        searchList!!.add(_searchKeyWord.toString())
                        NewSharedPreference.getInstance().searchArrayList = searchList!!
                    }
                }
            }
            _productProgress!!.visibility = View.GONE
            // Runs after both branches, so with 0 items the list is shown alongside the
            // no-products view.
            _recyclerProducts!!.visibility = View.VISIBLE
        }
    }, 10000)
    pagginProductAdapter.submitData(data)
}
