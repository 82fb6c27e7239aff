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

import javax.inject.Inject

/**
 * Paged product rows (name and price); the product twin of PagginPostAdapter.
 */
class PagginProductAdapter @Inject constructor() : PagingDataAdapter<ProductPaggingResonseModel, PagginProductAdapter.ProductViewHolder>(PagginProductAdapter.Diff()) {
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.binds(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.infulate_paggin_product, parent, false)
        return ProductViewHolder(view)
    }

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var productName = view.findViewById<TextView>(R.id.productName)
        var productPrice = view.findViewById<TextView>(R.id.productPrice)

        fun binds(product: ProductPaggingResonseModel) {
            productName.text = Html.fromHtml(product.name.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString()
            // The store's currency symbol on the side its settings name, as the other product rows show it
            val price = product.price.orEmpty()
            productPrice.text = when (NewSharedPreference.getInstance().getString(Constants.currencyPosition)) {
                "right" -> price + Constants.currencySymbol
                "right_space" -> price + " " + Constants.currencySymbol
                "left_space" -> Constants.currencySymbol + " " + price
                else -> Constants.currencySymbol + price
            }
        }
    }

    class Diff : DiffUtil.ItemCallback<ProductPaggingResonseModel>() {
        override fun areItemsTheSame(oldItem: ProductPaggingResonseModel, newItem: ProductPaggingResonseModel) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ProductPaggingResonseModel, newItem: ProductPaggingResonseModel) = oldItem == newItem
    }
}
