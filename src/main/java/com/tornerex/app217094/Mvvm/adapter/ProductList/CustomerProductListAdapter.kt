package com.tornerex.app217094.Mvvm.adapter.ProductList

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import com.tornerex.app217094.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.tornerex.app217094.R

/**
 * Product rows (name and price) of a post-type or taxonomy screen and of the product details' related
 * products. A tap opens the product's screen by its id, as the side menu's product items do (var_id,
 * type "menu"). The price shows with the currency position and decimals that the screens pass.
 */
class CustomerProductListAdapter(
    var listProducts: ArrayList<ProductResonseModel>,
    var activity: Activity,
    var viewStyle: String,
    var currencyPosition: String?,
    var priceDecimalDigit: String?,
    var taxDisplayInProductPrice: String?,
    var productReviewsOnOff: String?
) : RecyclerView.Adapter<CustomerProductListAdapter.ProductViewHolder>() {

    fun updateAppList(newList: List<ProductResonseModel>, position: Int) {
        listProducts.clear()
        listProducts.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.infulate_paggin_product, parent, false)
        return ProductViewHolder(view)
    }

    override fun getItemCount() = listProducts.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = listProducts[position]
        // FROM_HTML_MODE_LEGACY followed by toString() keeps the decoded plain text and drops any
        // styling spans.
        holder.productName.text = Html.fromHtml(product.name.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString()
        // The store's currency symbol where the currency position puts it (the screen's, else the stored
        // one), the price with the screen's decimals when it passes a number of them
        val price = priceDecimalDigit?.toIntOrNull()?.let { digits ->
            product.price?.toDoubleOrNull()?.let { String.format(Locale.ENGLISH, "%.${digits}f", it) }
        } ?: product.price.orEmpty()
        // Worked example: price "12.5", priceDecimalDigit "2" and position "right_space" give
        // "12.50 " followed by the symbol. Locale.ENGLISH keeps "." as the decimal mark on any
        // device. A non-numeric price or digit count shows the price text unchanged. Any position
        // other than the three named, including a null stored one, puts the symbol on the left
        // with no space.
        holder.productPrice.text = when (currencyPosition ?: NewSharedPreference.getInstance().getString(Constants.currencyPosition)) {
            "right" -> price + Constants.currencySymbol
            "right_space" -> price + " " + Constants.currencySymbol
            "left_space" -> Constants.currencySymbol + " " + price
            else -> Constants.currencySymbol + price
        }
        holder.itemView.setOnClickListener {
            val intent = Intent(activity, CustomerProductDetailsActivity::class.java)
            // The id is sent as text under var_id. The extra is set on each tap from the product
            // bound to this row.
            intent.putExtra("var_id", product.id.toString())
            intent.putExtra("type", "menu")
            activity.startActivity(intent)
        }
    }

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var productName: TextView = view.findViewById(R.id.productName)
        var productPrice: TextView = view.findViewById(R.id.productPrice)
    }
}
