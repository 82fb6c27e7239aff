/*
 * Shows RecentTableEntity rows, each with its name, its price with the currency symbol in front,
 * and its image. A tap passes the row's stored fields, all turned to strings, to
 * CustomerHomeFragment._clickNormalProduct. updateData swaps in a copy of the given list and
 * redraws; binding only ever reads that current copy.
 */
package com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.loadImage
import com.tornerex.app217094.Mvvm.views.fragment.CustomerHomeFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.RecentTableEntity

/**
 * The recently viewed products (the Room recent table) as a horizontal strip: image, name and
 * price. A tap opens the product again with the fields the table kept.
 */
class DashBoardRecentViewProductListAdapter(
    var listCities: ArrayList<RecentTableEntity>,
    var context: Activity,
    var value_: String
) : RecyclerView.Adapter<DashBoardRecentViewProductListAdapter.AppListViewHolder>() {

    /**
     * Replaces the list with these rows and redraws.
     */
    fun updateData(newList: ArrayList<RecentTableEntity>) {
        // The copy means later edits to the caller's list do not reach the adapter until
        // updateData is called again, and the adapter never changes the caller's list.
        listCities = ArrayList(newList)
        // Every row is rebound, because no per-item changes are worked out.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_infulate_recent_view_product, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount() = listCities.size

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        val product = listCities[position]
        // Calling toString() on a null field gives the text "null", so a missing name or price
        // shows as "null". The amount is not formatted: symbol "$" and amount 12.5 show as
        // "$12.5".
        holder._textRecentProductName.text = product._productName.toString()
        holder._textRecentProductPrice.text = Constants.currencySymbol + product._productAmsPrice.toString()
        // Any exception from the image load is swallowed, so one bad image does not stop the row
        // from binding.
        try {
            loadImage(holder._imageRecentProduct, product._productImage.toString())
        } catch (e: Exception) {
        }
        // The listener captures this row's entity. The arguments are positional and must follow
        // the order of _clickNormalProduct's parameters, and null fields arrive as the string
        // "null".
        holder._linearRecentProduct.setOnClickListener {
            CustomerHomeFragment._clickNormalProduct(
                product.productID.toString(),
                product._productSalePrice.toString(),
                product._productPrice.toString(),
                product._onSale.toString(),
                product._taxStatus.toString(),
                // The recent table keeps no manage_stock.
                "",
                product._productAmsPrice.toString(),
                product._productName.toString(),
                product._productShortDescription.toString(),
                product._relatedProductId.toString(),
                product._skuCode.toString(),
                product._mainDescription.toString(),
                product._regularPrice.toString(),
                product._stockStatus.toString(),
                product._rating.toString(),
                product._productType.toString(),
                product._amsDiscountPercent.toString(),
                product._productImage.toString(),
                product.stockQty.toString(),
                product.backorder.toString(),
                product.ratingValue.toString()
            )
        }
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _linearRecentProduct: LinearLayout = view.findViewById(R.id._linearRecentProduct)
        var _imageRecentProduct: ImageView = view.findViewById(R.id._imageRecentProduct)
        var _textRecentProductName: TextView = view.findViewById(R.id._textRecentProductName)
        var _textRecentProductPrice: TextView = view.findViewById(R.id._textRecentProductPrice)
    }
}
