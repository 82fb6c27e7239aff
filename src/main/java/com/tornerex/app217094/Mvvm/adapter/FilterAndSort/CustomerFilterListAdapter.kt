/*
 * Shows, for each CustomerExtraData attribute, its name and one check box per term, with the boxes
 * built at bind time. The selection is not kept in the adapter. It is read from and written back
 * to NewSharedPreference.customerSelectBrandArrayList as (listId, brandId) pairs, so ticks survive
 * rebinding and are shared with anything else that reads that preference. getFilterList replaces
 * the whole attribute list.
 */
package com.tornerex.app217094.Mvvm.adapter.FilterAndSort

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.CustomerExtraData
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference.SelectedFilter
import com.tornerex.app217094.R

/**
 * One row per filter attribute with a check box per value; the ticked values are kept in
 * NewSharedPreference.customerSelectBrandArrayList (attribute id, value id).
 */
class CustomerFilterListAdapter(private val context: Context, private var filterList: ArrayList<CustomerExtraData>) :
    RecyclerView.Adapter<CustomerFilterListAdapter.FilterViewHolder>() {

    fun getFilterList(list: ArrayList<CustomerExtraData>) {
        filterList = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = filterList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.infulate_customer_filter_list, parent, false)
        return FilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val attribute = filterList[position]
        val listId = attribute.id.toString()
        holder.filterName.text = attribute.name
        // A recycled row still holds the previous attribute's boxes, so they are removed before
        // this attribute's terms are added.
        holder.filterValues.removeAllViews()
        for (term in attribute.terms.orEmpty()) {
            val brandId = term.id.toString()
            val box = CheckBox(context)
            box.text = term.name
            // The box is ticked before its listener is attached, so restoring the state does not
            // write to preferences.
            box.isChecked = selected().any { it.listId == listId && it.brandId == brandId }
            box.setOnCheckedChangeListener { _, checked ->
                val list = selected()
                // Removing before adding keeps at most one entry per pair. Example: stored
                // [(3,7)], then ticking term 9 of attribute 3 gives [(3,7),(3,9)]; unticking 7
                // afterwards leaves [(3,9)].
                list.removeAll { it.listId == listId && it.brandId == brandId }
                if (checked) list.add(SelectedFilter(listId, brandId))
                // The updated list is assigned back on every change, so each tick or untick is
                // stored at once.
                NewSharedPreference.getInstance().customerSelectBrandArrayList = list
            }
            holder.filterValues.addView(box)
        }
    }

    /**
     * A missing selection counts as an empty list.
     */
    private fun selected() = NewSharedPreference.getInstance().customerSelectBrandArrayList ?: ArrayList()

    class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val filterName: TextView = view.findViewById(R.id.filterName)
        val filterValues: LinearLayout = view.findViewById(R.id.filterValues)
    }
}
