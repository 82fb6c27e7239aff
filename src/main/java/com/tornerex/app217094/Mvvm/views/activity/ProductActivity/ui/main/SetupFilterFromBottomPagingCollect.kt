/*
 * Submits one page stream from the bottom filter path to the fragment's product adapter and
 * schedules a check ten seconds later. That check clears the saved filter and sort choices. If the
 * adapter holds no items, it shows the no-products view; otherwise it shows the list and also
 * clears the "FromBottom" flag.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.paging.PagingData
import com.tornerex.app217094.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

suspend fun setupFilterFromBottomPagingCollect(it: PagingData<ProductPaggingResonseModel>, fragment: ProductListScreenFragment) {
    val handler = Handler()
    // After a delay, clear the filter/sort selection and show either the list or the empty state
    handler.postDelayed({
        NewSharedPreference.getInstance().putString(Constants.FILTERSELECTED, "")
        NewSharedPreference.getInstance().putString("shortingValue", "")
        // Only an item count of zero yields "0" and selects the empty state.
        val size = fragment.pagginProductAdapter.itemCount.toString() + ""
        if (size == "0") {
            fragment._relativeNoProductFound!!.visibility = View.VISIBLE
            fragment._recyclerProducts!!.visibility = View.GONE
            fragment._productProgress!!.visibility = View.GONE
            Log.e("sizeProduct", fragment.pagginProductAdapter.itemCount.toString())
        } else {
            fragment._productProgress!!.visibility = View.GONE
            fragment._relativeNoProductFound!!.visibility = View.GONE
            fragment._recyclerProducts!!.visibility = View.VISIBLE
            // FromBottom is reset only after a non-empty result; an empty result leaves it
            // unchanged.
            NewSharedPreference.getInstance().putString("FromBottom", "")
        }
        fragment._productProgress!!.visibility = View.GONE
    }, 10000)
    // The caller stays suspended here while the adapter consumes this stream.
    fragment.pagginProductAdapter.submitData(it)
}
