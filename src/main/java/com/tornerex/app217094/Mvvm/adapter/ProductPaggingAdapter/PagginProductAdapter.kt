/*
 * Shows products from a paging stream as rows of name and price. PagingDataAdapter hands each
 * loaded item to onBindViewHolder through getItem, and Diff decides which rows changed between
 * pages. Each ViewHolder finds its two TextViews once and fills them in binds. The price format
 * depends on the currency position stored in NewSharedPreference and the symbol in Constants. A
 * tap on a row passes every product field, each turned into a String, to
 * ProductListScreenFragment._clickNormalProduct.
 */
package com.tornerex.app217094.Mvvm.adapter.ProductPaggingAdapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.R
import com.tornerex.app217094.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment

import javax.inject.Inject

/**
 * Paged product rows (name and price); the product twin of PagginPostAdapter. A tap on a row
 * opens the product's sheet (ProductListScreenFragment._clickNormalProduct).
 */
class PagginProductAdapter @Inject constructor() : PagingDataAdapter<ProductPaggingResonseModel, PagginProductAdapter.ProductViewHolder>(PagginProductAdapter.Diff()) {
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // getItem can return null while a page is still loading and placeholders are enabled.
        val item = getItem(position)
        // On a null item the recycled holder is not rebound, so it keeps whatever it showed
        // before.
        if (item != null) {
            holder.binds(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // gives the layout's own size parameters.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.infulate_paggin_product, parent, false)
        return ProductViewHolder(view)
    }

    /**
     * Views are looked up once when the holder is created and reused each time the row is
     * recycled.
     */
    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var productName = view.findViewById<TextView>(R.id.productName)
        var productPrice = view.findViewById<TextView>(R.id.productPrice)

        fun binds(product: ProductPaggingResonseModel) {
            // toString drops the spans, so markup and entities in the name end up as plain text
            // (for example "A &amp; B" shows as "A & B"). A null name shows as an empty row.
            productName.text = Html.fromHtml(product.name.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString()
            // The store's currency symbol on the side its settings name, as the other product rows show it
            val price = product.price.orEmpty()
            // With price "12.50" and symbol "$": "right" gives "12.50$", "right_space" gives
            // "12.50 $", "left_space" gives "$ 12.50". Any other stored value, including none,
            // gives "$12.50".
            productPrice.text = when (NewSharedPreference.getInstance().getString(Constants.currencyPosition)) {
                "right" -> price + Constants.currencySymbol
                "right_space" -> price + " " + Constants.currencySymbol
                "left_space" -> Constants.currencySymbol + " " + price
                else -> Constants.currencySymbol + price
            }
            // A tap opens the product's sheet over the list, as the list's companion routes it
            itemView.setOnClickListener {
                // The field order must match the parameter order of _clickNormalProduct. A product
                // with no images sends the text "null" as the image. The stock quantity "5.0"
                // becomes "5" because every ".0" is removed from the text.
                ProductListScreenFragment._clickNormalProduct(
                    product.id.toString(), product.sale_price.toString(), product.price.toString(),
                    product.on_sale.toString(), product.tax_status.toString(), product.manage_stock.toString(),
                    product.ams_price_to_display.toString(), product.name.toString(),
                    product.short_description.toString(), product.related_ids.toString(), product.sku.toString(),
                    product.description.toString(), product.regular_price.toString(),
                    product.stock_status.toString(), product.average_rating.toString(), product.type.toString(),
                    product.ams_product_discount_percentage.toString(), product.images?.firstOrNull()?.src.toString(),
                    product.stock_quantity.toString().replace(".0", ""), product.backorders.toString(),
                    product.rating_count.toString()
                )
            }
        }
    }

    class Diff : DiffUtil.ItemCallback<ProductPaggingResonseModel>() {
        /**
         * Rows are matched by product id, so a product that moves or changes between loads keeps
         * its row.
         */
        override fun areItemsTheSame(oldItem: ProductPaggingResonseModel, newItem: ProductPaggingResonseModel) = oldItem.id == newItem.id

        /**
         * Uses the model's equals. When it reports a difference, the matched row is rebound.
         */
        override fun areContentsTheSame(oldItem: ProductPaggingResonseModel, newItem: ProductPaggingResonseModel) = oldItem == newItem
    }
}
