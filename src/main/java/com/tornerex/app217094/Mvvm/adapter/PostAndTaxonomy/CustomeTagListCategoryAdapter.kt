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

import com.tornerex.app217094.Mvvm.model.response.TaxonomyAndPostResponse.CategoriesTaxonomy
import com.tornerex.app217094.Mvvm.presenter.CategoryClickMethod
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBottomPostsAndTaxnomyFragment
import com.tornerex.app217094.R

class CustomeTagListCategoryAdapter(
    var listCities: ArrayList<CategoriesTaxonomy>,
    var context: Context,
    var categoryClickMethod: CategoryClickMethod
) :
    RecyclerView.Adapter<CustomeTagListCategoryAdapter.AppListViewHolder>() {

    var stringStatus: String? = "2"
    var statusPosition: String? = "0"

    /**
     * Replaces the rows with the list it is handed, without notifying the adapter; the caller must
     * trigger a refresh before they are shown.
     */
    public fun updateAppList(newAppList: List<CategoriesTaxonomy>) {
        // Because the list is cleared first, passing listCities itself as newAppList leaves the
        // adapter empty.
        listCities.clear()
        listCities.addAll(newAppList)
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var _menuItemName = view.findViewById<TextView>(R.id._menuItemName)
        var _dataItemArrow = view.findViewById<ImageView>(R.id._dataItemArrow)
        var parentLayout = view.findViewById<RelativeLayout>(R.id.parentLayout)
        var _relativeCategoryClick = view.findViewById<RelativeLayout>(R.id._relativeCategoryClick)
        lateinit var categoryTaxonomy:List<CategoriesTaxonomy>

        /**
         * The text is chosen in this order: the name, then the rendered title when the name is
         * empty. If the first conversion throws, the rendered title is tried again in the catch
         * block.
         */
        fun bind(portalAppModel: CategoriesTaxonomy, context: Context) {
            var finalText: String = ""
            try {
                // Prefer the name; fall back to the rendered title, both shown as plain text
                if (portalAppModel.name.toString().isNotEmpty()) {
                    finalText = Html.fromHtml(portalAppModel.name.toString()).toString()
                } else {
                    finalText =
                        Html.fromHtml(portalAppModel.title?.rendered.toString()).toString()
                }
            } catch (e: Exception) {
                finalText = Html.fromHtml(portalAppModel.title?.rendered.toString()).toString()
            }

            /* onItemClick work here */

            parentLayout.setOnClickListener {
                try {
                    CustomerBottomPostsAndTaxnomyFragment._clickTag(portalAppModel.id.toString(),portalAppModel.name.toString())
                } catch (e: Exception) {

                }
            }


            // The text is set on every bind, overwriting whatever the recycled row showed before.
            _menuItemName.setText(finalText)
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

    /**
     * The count follows listCities directly, so it changes as soon as updateAppList runs, even
     * before any refresh.
     */
    override fun getItemCount() = listCities.size

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // Hidden on each bind because the shared layout includes an arrow that recycled views
        // would otherwise keep.
        holder._dataItemArrow.visibility = View.GONE
        holder.bind(listCities[position], this.context)
    }

}
