/*
 * Feeds each filtered paging emission from the view model into the fragment's product adapter. Ten
 * seconds after each emission, it clears the saved filter and sort choices and shows either the
 * product list or the no-products view, depending on the adapter's item count. Every emission
 * posts its own delayed check.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.os.Handler
import android.util.Log
import android.view.View
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.ProductPaggingViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun setupFilterCollect(
    mainViewModel: Lazy<ProductPaggingViewModel>,
    fragment: ProductListScreenFragment
) {
    mainViewModel.value.getAllFilteredProducts.collectLatest {
        // Handler() binds to the calling thread's Looper, so the delayed block runs on the thread
        // that collects the flow.
        val handler = Handler()
        // After a delay, clear the filter/sort selection and show either the list or the empty state
        handler.postDelayed({
            NewSharedPreference.getInstance().putString(Constants.FILTERSELECTED, "")
            NewSharedPreference.getInstance().putString("shortingValue", "")
            // The count is compared as text, so only zero items give "0"; 12 items give "12" and
            // show the list.
            val size = fragment.pagginProductAdapter.itemCount.toString() + ""
            if (size == "0") {
                fragment._relativeNoProductFound!!.visibility = View.VISIBLE
                fragment._productProgress!!.visibility = View.GONE
                fragment._recyclerProducts!!.visibility = View.GONE
                Log.e("sizeProduct", fragment.pagginProductAdapter.itemCount.toString())
            } else {
                fragment._productProgress!!.visibility = View.GONE
                fragment._relativeNoProductFound!!.visibility = View.GONE
                fragment._recyclerProducts!!.visibility = View.VISIBLE
            }
            fragment._productProgress!!.visibility = View.GONE
        }, 10000)
        // submitData suspends while the adapter consumes this data, and under collectLatest a
        // newer emission cancels it.
        fragment.pagginProductAdapter.submitData(it)
    }
}
