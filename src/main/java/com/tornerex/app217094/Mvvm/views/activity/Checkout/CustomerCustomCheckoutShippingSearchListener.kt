/*
 * Sends each edit of the search text to the checkout's shipping adapter filter and makes the list
 * view visible.
 */
package com.tornerex.app217094.Mvvm.views.activity.Checkout

import android.view.View
import android.widget.ListView

import androidx.appcompat.widget.SearchView

class CustomerCustomCheckoutShippingSearchListener(
    private val checkout: CustomerCustomCheckout,
    private val listView: ListView
) : SearchView.OnQueryTextListener {

    /**
     * Throws if shippingAdapter is still null. Returning false keeps SearchView's default
     * handling.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        checkout.shippingAdapter!!.filter.filter(newText)
        listView.visibility = View.VISIBLE

        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

}
