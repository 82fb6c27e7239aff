/*
 * Lists stored search terms, one row per entry of searchList. Each tap is only reported through
 * the two callback interfaces; the adapter never changes the list. After the list is edited, the
 * owner of searchList has to notify the adapter.
 */
package com.tornerex.app217094.Mvvm.adapter.Search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.presenter.RemoveSearchItemClick
import com.tornerex.app217094.Mvvm.presenter.SearchItemClick
import com.tornerex.app217094.R

/**
 * The search history: one row per term. A tap on the term searches it again (searchClick with
 * "1" and the term), the cross removes it (remove with the term).
 */
class CustomerSearchAdapter(
    var searchList: ArrayList<String>,
    val searchItemClick: SearchItemClick,
    val removeSearchItemClick: RemoveSearchItemClick
) : RecyclerView.Adapter<CustomerSearchAdapter.SearchViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.infulate_search_history, parent, false)
        return SearchViewHolder(view)
    }

    override fun getItemCount() = searchList.size

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        // The term is captured when the row is bound, so both listeners report the text the row
        // shows, not whatever later sits at that position.
        val term = searchList[position]
        holder._searchText.text = term
        holder._searchText.setOnClickListener { searchItemClick.searchClick("1", term) }
        // Only reports the term. Removing it from searchList and redrawing is left to the
        // callback.
        holder._removeSearch.setOnClickListener { removeSearchItemClick.remove(term) }
    }

    class SearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _searchText: TextView = view.findViewById(R.id._searchText)
        var _removeSearch: ImageView = view.findViewById(R.id._removeSearch)
    }
}
