/*
 * Shows dashboard sections as rows, each with a heading, colors taken from the section's style and
 * a nested two-column grid of products. onBindViewHolder styles the row, builds a new
 * DashBoardSaleProductListAdapter for it, resets the nested RecyclerView's layout and dividers,
 * and hands that adapter the section's own product list. The holder's bind then sends taps on the
 * feature area to the ClickHomeSaleProductCategory callback. updateAppList swaps the whole list
 * for one section and does not notify the adapter itself.
 */
package com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.presenter.ClickHomeSaleProductCategory
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class DashBoardSaleProductAdapter(
    var listCities: ArrayList<DashboardResponseModel>,
    var context: Context,
    var saleProductClick: ClickHomeSaleProductCategory
) : RecyclerView.Adapter<DashBoardSaleProductAdapter.AppListViewHolder>() {

    /**
     * Overwritten on every bind, so it refers only to the nested adapter of the row bound most
     * recently, not to one per row.
     */
    var dashBoardSaleProductListAdapter: DashBoardSaleProductListAdapter? = null
    var pageTitle: String? = null
    lateinit var settingResponse: List<SettingResponse>

    /**
     * Whatever was held before, afterwards the list holds exactly one section, so getItemCount
     * returns 1.
     */
    fun updateAppList(newAppList: DashboardResponseModel) {
        listCities.clear()
        listCities.addAll(listOf(newAppList))
        Log.e("checksize", listCities.toString())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashBoardSaleProductAdapter.AppListViewHolder {
        val inflatedView = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_infulate_dashboard_features_products, parent, false)
        return DashBoardSaleProductAdapter.AppListViewHolder(inflatedView)
    }

    override fun getItemCount() = listCities.size

    override fun onBindViewHolder(
        holder: DashBoardSaleProductAdapter.AppListViewHolder,
        position: Int
    ) {

        // A section whose value is null (the !! throws), an unparseable color string or a null
        // style all end in the empty catch. Visibility and colors then stay as the recycled holder
        // last had them.
        try {
            val list = listCities[position].value!!
            // An empty product list hides the section, and a non-empty one shows it again, so a
            // recycled holder that was hidden is shown for a later non-empty section.
            if (list.isEmpty()) {
                holder._relativeSaleProduct.visibility=View.GONE
            } else {
                holder._relativeSaleProduct.visibility=View.VISIBLE
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.OVAL
                shape.cornerRadius = 10f
                // Color.parseColor throws IllegalArgumentException for a string it cannot read.
                // The catch then also skips the icon tint below.
                shape.setColor(Color.parseColor(java.lang.String.valueOf(listCities[position].style!!.section_button_color)))
                holder._relativeFeatureProduct.setBackground(shape)
                val unwrappesDrawable = holder._viewAllIcons.getDrawable()
                unwrappesDrawable.setTint(
                    Color.parseColor(
                        java.lang.String.valueOf(
                            listCities[position].style!!.section_button_text_color
                        )
                    )
                )
            }
        } catch (e: Exception) {
        }
        // These lines run outside the try block. The colors are applied only when style is present.
        holder._textCategoryHeading.setText(java.lang.String.valueOf(listCities[position].label))
        // The style colors pass through Helper.colorcodeverify before parsing. Unlike the block
        // above, nothing here catches an exception, so a parse failure leaves onBindViewHolder.
        listCities[position].style?.let {
        holder._textCategoryHeading.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    java.lang.String.valueOf(
                        listCities[position].style!!.section_heading_color
                    )
                )
            )
        )
        holder._relativeSectionCategory.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    java.lang.String.valueOf(
                        listCities[position].style!!.section_bg_color
                    )
                )
            )
        )
        }
        // It starts with an empty list and also gets the whole section list and this row's
        // position.
        dashBoardSaleProductListAdapter =
            DashBoardSaleProductListAdapter(ArrayList(), context, saleProductClick, listCities, position)
        // The layout manager is assigned three times in this method. Only the last one, a
        // GridLayoutManager with 2 spans, is in place when the adapter is attached, so products
        // show in two columns.
        holder.pagesdata.layoutManager = LinearLayoutManager(holder.pagesdata.context)
        holder.pagesdata.setLayoutManager(
            LinearLayoutManager(
                holder.pagesdata.context,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        // With nested scrolling off, the inner grid does not take scroll gestures from the outer
        // dashboard list.
        holder.pagesdata.isNestedScrollingEnabled = false
        // Item decorations from an earlier bind are removed, then one horizontal and one vertical
        // divider are added.
        while (holder.pagesdata.itemDecorationCount > 0) {
            holder.pagesdata.removeItemDecorationAt(0)
        }
        // findViewById returns the view itself when its own id matches, so this lookup and the
        // ones below resolve to holder.pagesdata.
        val dividerItemDecoration = DividerItemDecoration(
            holder.pagesdata.findViewById<RecyclerView>(R.id.pagesdata).getContext(),
            DividerItemDecoration.HORIZONTAL
        )
        // The !! throws if the divider drawable cannot be loaded. That exception is not caught.
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                holder.pagesdata.context,
                R.drawable.divideshape
            )!!
        )
        holder.pagesdata.findViewById<RecyclerView>(R.id.pagesdata)
            .addItemDecoration(dividerItemDecoration)
        val dividerItemDecorationawx = DividerItemDecoration(
            holder.pagesdata.findViewById<RecyclerView>(R.id.pagesdata).context,
            DividerItemDecoration.VERTICAL
        )
        dividerItemDecorationawx.setDrawable(
            ContextCompat.getDrawable(
                holder.pagesdata.context,
                R.drawable.divideshape
            )!!
        )
        holder.pagesdata.findViewById<RecyclerView>(R.id.pagesdata)
            .addItemDecoration(dividerItemDecorationawx)
        // With 2 spans, six products take three rows, and the horizontal and vertical dividers
        // mark off the cells.
        holder.pagesdata.layoutManager =
            GridLayoutManager(holder.pagesdata.context, 2)

        // The adapter is attached while still empty. The section's list is passed in on the next
        // line.
        holder.pagesdata.adapter = dashBoardSaleProductListAdapter
        // The nested adapter gets this section's own product list when that list is non-null.
        listCities[position].value?.let { dashBoardSaleProductListAdapter!!.updateAppList(it) }
        // Called on every bind, so the click listener is rebuilt from the section now shown in
        // this holder.
        holder.bind(listCities[position], context, saleProductClick)
    }

    /**
     * Looks up the views once when the holder is created, and rebinds reuse them.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var pagesdata: RecyclerView
        var _viewAllIcons: ImageView
        var _textCategoryHeading: TextView
        var _relativeFeatureProduct: RelativeLayout
        var _relativeSectionCategory: RelativeLayout
        var _relativeSaleProduct: RelativeLayout

        init {
            pagesdata = itemView.findViewById(R.id.pagesdata)
            _viewAllIcons = itemView.findViewById(R.id._viewAllIcons)
            _textCategoryHeading = itemView.findViewById(R.id._textCategoryHeading)
            _relativeFeatureProduct = itemView.findViewById(R.id._relativeFeatureProduct)
            _relativeSectionCategory = itemView.findViewById(R.id._relativeSectionCategory)
            _relativeSaleProduct = itemView.findViewById(R.id._relativeSaleProduct)
        }

        /**
         * The lambda captures the given model. Setting a new listener replaces the old one, so a
         * recycled holder reports its current section.
         */
        fun bind(
            portaldashboardModel: DashboardResponseModel,
            context: Context,
            saleProductClick: ClickHomeSaleProductCategory
        ) {
            _relativeFeatureProduct.setOnClickListener {
                // item_type and label are sent through toString(), and the literal "1" is always
                // the third argument.
                saleProductClick.clickHomeSaleProduct(
                    portaldashboardModel.item_type.toString(),
                    portaldashboardModel.label.toString(),
                    "1"
                )
            }
        }
    }
}
