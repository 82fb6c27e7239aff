/*
 * Sends each change in a SearchView query to the activity's adapter filter and makes the list view
 * visible.
 */
package com.tornerex.app217094.Mvvm.views.activity.Checkout

import android.view.View
import android.widget.ListView

import androidx.appcompat.widget.SearchView

class CustomerAdditionalFieldsSearchListener(
    private val activity: CustomerAdditionalFieldsActivity,
    private val listView: ListView
) : SearchView.OnQueryTextListener {

    /**
     * Throws if the activity's adapter is still null. Returning false keeps the SearchView's
     * default handling of the change.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        activity.adapter!!.filter.filter(newText)
        listView.visibility = View.VISIBLE

        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

}
