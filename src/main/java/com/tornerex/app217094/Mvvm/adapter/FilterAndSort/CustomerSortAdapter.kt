/*
 * Lists sort labels in the stock single-line row. A tap maps the label to an ordering id with
 * sortId and passes that id to SortClick.sortClick. sortId reads the settings JSON stored under
 * "responseSettingData" on each call and looks the label up among the options of the
 * "woocommerce_default_catalog_orderby" setting.
 */
package com.tornerex.app217094.Mvvm.adapter.FilterAndSort

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.presenter.SortClick
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

/**
 * The sort labels of the store's catalog ordering; a tap hands on the ordering's id ("price",
 * "price-desc", "date", "rating", "popularity", "menu_order").
 */
class CustomerSortAdapter(private var sortList: ArrayList<String>, private val sortClick: SortClick) :
    RecyclerView.Adapter<CustomerSortAdapter.SortViewHolder>() {

    fun updateSortList(list: ArrayList<String>) {
        sortList = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = sortList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return SortViewHolder(view)
    }

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        val label = sortList[position]
        holder.text.text = label
        // The id is worked out when the row is tapped, not when it is bound, so the settings
        // stored at tap time decide it.
        holder.itemView.setOnClickListener { sortClick.sortClick(sortId(label)) }
    }

    class SortViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }

    companion object {
        /** The ordering id whose label (in the stored "woocommerce_default_catalog_orderby" options) is [label]. */
        fun sortId(label: String): String {
            // This label maps directly, without reading the settings.
            if (label == "Sort by price (desc)") return "price-desc"
            val settings = Gson().fromJson(NewSharedPreference.getInstance().getString("responseSettingData"), Array<SettingResponse>::class.java)
            // Gson turns a JSON object into a map; if the options are missing or are not an
            // object, this is null and the label itself is returned.
            val options = settings.firstOrNull { it.id == "woocommerce_default_catalog_orderby" }?.options as? Map<*, *>
            // Example: options {"price": "Sort by price"} with label "Sort by price" give "price".
            // If two ids share a label, the first entry wins; a label with no match is passed on
            // unchanged.
            return options?.entries?.firstOrNull { it.value == label }?.key?.toString() ?: label
        }
    }
}
