/*
 * Shows one row per top-level category in the shared infulate_product_category layout, with each
 * name decoded from HTML. The owner fills the rows through updateAppList. Each bound row's click
 * passes four values to the CategoryClickMethod given at construction: term_id, name, a type
 * picked from the category's children, and the row index.
 */
package com.tornerex.app217094.Mvvm.adapter.ProductCategory

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.tornerex.app217094.Mvvm.presenter.CategoryClickMethod
import com.tornerex.app217094.R

/**
 * Top-level product categories. A tap reports the category's term_id and name; type 5 marks a leaf (open its
 * products), type 0 one with children, and position is the row's index (for opening its children).
 */
class CustomeProductListCategoryFirstAdapter(
    var listCities: ArrayList<CustomerCategoryResponseModel>,
    var context: Context,
    val categoryClickMethod: CategoryClickMethod
) : RecyclerView.Adapter<CustomeProductListCategoryFirstAdapter.AppListViewHolder>() {

    /**
     * Empties and refills the list object the constructor received, so the caller's ArrayList
     * changes too, then rebinds every row.
     */
    fun updateAppList(newAppList: List<CustomerCategoryResponseModel>) {
        listCities.clear()
        listCities.addAll(newAppList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.infulate_product_category, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount() = listCities.size

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        val item = listCities[position]
        // A null name shows as a blank row, and tags or entities in the store's names become
        // styled text.
        holder._categoryName.text = Html.fromHtml(item.name.orEmpty())
        holder.itemView.setOnClickListener {
            // A null term_id goes out as 0. A null or empty children list gives type 5, while a
            // category with, say, two children gives 0.
            categoryClickMethod._categoryClickMethod(item.term_id ?: 0, item.name.orEmpty(), if (item.children.isNullOrEmpty()) 5 else 0, position)
        }
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _categoryName: TextView = view.findViewById(R.id._categoryName)
    }
}
