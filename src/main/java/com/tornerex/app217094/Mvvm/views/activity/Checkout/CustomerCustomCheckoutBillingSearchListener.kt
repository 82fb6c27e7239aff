/*
 * Passes every change in the query text to the checkout's adapter filter and shows the list view.
 */
package com.tornerex.app217094.Mvvm.views.activity.Checkout

import android.view.View
import android.widget.ListView

import androidx.appcompat.widget.SearchView

class CustomerCustomCheckoutBillingSearchListener(
    private val checkout: CustomerCustomCheckout,
    private val listView: ListView
) : SearchView.OnQueryTextListener {

    /**
     * Throws if checkout.adapter has not been assigned yet. Returning false leaves SearchView's
     * own handling in place.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        checkout.adapter!!.filter.filter(newText)
        listView.visibility = View.VISIBLE

        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

}
