package com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.presenter.ClickHomeSaleProductCategory
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.loadImage
import com.tornerex.app217094.R

import java.text.NumberFormat
import java.util.Locale

/**
 * The products of one dashboard sale section, two to a row inside DashBoardSaleProductAdapter: image,
 * name, the price shown and, when on sale, the regular price struck through. A tap goes to the
 * section's click handler with the section and the product's slot, as the other product rows do.
 */
class DashBoardSaleProductListAdapter(
    var listCities: ArrayList<DashboardResponseModel.Values>,
    var context: Context,
    var saleProductClick: ClickHomeSaleProductCategory,
    var sections: ArrayList<DashboardResponseModel>,
    var sectionPosition: Int
) : RecyclerView.Adapter<DashBoardSaleProductListAdapter.AppListViewHolder>() {

    /**
     * Replaces the list with this section's products and redraws.
     */
    fun updateAppList(newAppList: List<DashboardResponseModel.Values>) {
        // Fills the list handed to the constructor in place. newAppList must not be that same
        // list, or clear() empties it before addAll copies anything.
        listCities.clear()
        listCities.addAll(newAppList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_infulate_dashboard_sale_product_list, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount() = listCities.size

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        val product = listCities[position]
        holder._textSaleProductName.text = product.name.toString()
        // ams_price_to_display is the price the store shows; price is the fallback.
        holder._textSaleProductPrice.text = formatPrice(product.ams_price_to_display) ?: formatPrice(product.price) ?: ""
        // For example, "1234.5" becomes the symbol plus "1,234.50". A value that doesn't parse
        // gives null, and the struck-through price is then hidden.
        val regularPrice = formatPrice(product.regular_price)
        // on_sale is compared as text, so both a Boolean true and the string "true" count.
        if (product.on_sale.toString() == "true" && regularPrice != null) {
            holder._textSaleProductRegularPrice.visibility = View.VISIBLE
            holder._textSaleProductRegularPrice.text = regularPrice
            // The strike flag is never cleared. Rows not on sale hide this view, so a recycled
            // holder shows no stale struck price.
            holder._textSaleProductRegularPrice.paintFlags =
                holder._textSaleProductRegularPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // This is needed because holders are recycled, and a previous sale row left the view
            // visible.
            holder._textSaleProductRegularPrice.visibility = View.GONE
        }
        try {
            // A null or empty images list throws here. The catch keeps the row bound without an
            // image.
            loadImage(holder._imageSaleProduct, product.images!![0].src)
        } catch (e: Exception) {
        }
        holder._linearSaleProduct.setOnClickListener {
            // The handler gets the whole sections list, this section's index and this product's
            // index, and finds the product itself.
            saleProductClick.clickTheProduct(sections, it, sectionPosition, context, position)
        }
    }

    /**
     * The price with the store's currency symbol on the left and two decimals, or null when it is
     * not a number.
     */
    private fun formatPrice(price: Any?): String? {
        // Locale.ENGLISH fixes a comma for grouping and a dot for decimals whatever the device
        // locale is. A null price becomes "null", which fails to parse, so the result is null.
        return try {
            val formatter = NumberFormat.getNumberInstance(Locale.ENGLISH)
            formatter.minimumFractionDigits = 2
            formatter.maximumFractionDigits = 2
            Constants.currencySymbol + formatter.format(price.toString().toDouble())
        } catch (e: Exception) {
            null
        }
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _linearSaleProduct: LinearLayout = view.findViewById(R.id._linearSaleProduct)
        var _imageSaleProduct: ImageView = view.findViewById(R.id._imageSaleProduct)
        var _textSaleProductName: TextView = view.findViewById(R.id._textSaleProductName)
        var _textSaleProductPrice: TextView = view.findViewById(R.id._textSaleProductPrice)
        var _textSaleProductRegularPrice: TextView = view.findViewById(R.id._textSaleProductRegularPrice)
    }
}
