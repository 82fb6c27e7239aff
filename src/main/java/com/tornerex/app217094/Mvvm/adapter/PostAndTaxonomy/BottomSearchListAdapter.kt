/*
 * Shows BottomSearchListData items as rows in the shared vertical category layout, each row
 * displaying its title with any HTML markup turned into plain text. The row count and the bound
 * data both come from listCities. updateAppList appends to listCities, the same list instance that
 * getItemCount and onBindViewHolder read. No row here sets a click listener.
 */
package com.tornerex.app217094.Mvvm.adapter.PostAndTaxonomy

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.BottomSearchListData
import com.tornerex.app217094.Mvvm.presenter.CategoryClickMethod
import com.tornerex.app217094.R

class BottomSearchListAdapter(
    var listCities: ArrayList<BottomSearchListData>,
    var context: Context,
    var categoryClickMethod: CategoryClickMethod
) :
    RecyclerView.Adapter<BottomSearchListAdapter.AppListViewHolder>() {

    var stringStatus: String? = "2"
    var statusPosition: String? = "0"


    /**
     * Appends, so calling it twice with the same items lists them twice. Nothing notifies the
     * adapter, so the caller must trigger a refresh before the new rows show.
     */
    public fun updateAppList(newAppList: List<BottomSearchListData>) {
        listCities.addAll(newAppList)
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var _menuItemName = view.findViewById<TextView>(R.id._menuItemName)
        var _dataItemArrow = view.findViewById<ImageView>(R.id._dataItemArrow)
        var _relativeCategoryClick = view.findViewById<RelativeLayout>(R.id._relativeCategoryClick)


        /**
         * Empty titles and titles whose conversion throws both end as an empty string, so a
         * recycled row never keeps the previous item's text.
         */
        fun bind(portalAppModel: BottomSearchListData) {

            var finalText: String = ""
            try {
                // The title may contain HTML markup; show it as plain text
                finalText = if (portalAppModel.title.toString().isNotEmpty())
                    Html.fromHtml(portalAppModel.title.toString()).toString()
                else
                    ""
            } catch (e: Exception) {

            }

            _menuItemName.text = finalText
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.new_infulate_product_and_blog_category_vertically,
                    parent,
                    false
                )
        return AppListViewHolder(view)
    }

    override fun getItemCount() = listCities.size

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // The shared layout carries an arrow. It is hidden on every bind because recycled rows
        // share the same views.
        holder._dataItemArrow.visibility = View.GONE
        holder.bind(listCities[position])

    }

}
