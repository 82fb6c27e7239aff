package com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.presenter.ClickHomeSaleProductCategory
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.R

/**
 * Adapter for dashboard rows that each show three products. It has no constructor arguments, so
 * newProductClick and context must be assigned before any row is bound. Reading either lateinit
 * property while unassigned throws UninitializedPropertyAccessException.
 */
class DashBoardNewProductListAdapter() : RecyclerView.Adapter<DashBoardNewProductListAdapter.AppListViewHolder>() {
    /**
     * Callback that receives row clicks. It is passed into AppListViewHolder.bind rather than
     * stored in the holder, so every bind uses the adapter's current handler.
     */
    private lateinit var newProductClick: ClickHomeSaleProductCategory
    private lateinit var context: Context

    // Holds the row's views and binds the click handler for the row's arrow.
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Every lookup runs once when the holder is created, not on each bind. findViewById
         * returns null when an id is absent from the inflated layout, so a field whose id is
         * missing stays null until it is used.
         */
        var _newFirstProductName = view.findViewById<TextView>(R.id._newFirstProductName)
        var _relativeDasboardAllPagess = view.findViewById<RelativeLayout>(R.id._relativeDasboardAllPagess)
        var averageRatingLay = view.findViewById<RelativeLayout>(R.id.averageRatingLay)
        var newly_productSalePrice_1 = view.findViewById<TextView>(R.id.newlyproductSalePrice_1)
        var newly_productOriginalPrice_1 = view.findViewById<TextView>(R.id.newlyproductOriginalPrice_1)
        var _textStockStatus1 = view.findViewById<TextView>(R.id._textStockStatus1)
        var _textStockStatus = view.findViewById<TextView>(R.id._textStockStatus)
        var _textStockStatus2 = view.findViewById<TextView>(R.id._textStockStatus2)
        var _relativeStockBox1 = view.findViewById<CardView>(R.id._relativeStockBox1)
        var _relativeStockBox2 = view.findViewById<CardView>(R.id._relativeStockBox2)
        var _relativeStockBox = view.findViewById<CardView>(R.id._relativeStockBox)
        var newly_productSalePrice_2 = view.findViewById<TextView>(R.id.newly_productSalePrice_2)
        var newly_productOriginalPrice_2 = view.findViewById<TextView>(R.id.newly_productOriginalPrice_2)
        var newly_productSalePrice_3 = view.findViewById<TextView>(R.id.newly_productSalePrice_3)
        var newly_productOriginalPrice_3 = view.findViewById<TextView>(R.id.newly_productOriginalPrice_3)
        var outofstock_product_one = view.findViewById<TextView>(R.id.outofstock_product_one)
        var outofstock_product_two = view.findViewById<TextView>(R.id.outofstock_product_two)
        var outofstock_product_three = view.findViewById<TextView>(R.id.outofstock_product_three)
        var prodRating_1 = view.findViewById<RatingBar>(R.id.prodRating_1)
        var _textRatingCount = view.findViewById<TextView>(R.id._textRatingCount)
        var prodRating_2 = view.findViewById<RatingBar>(R.id.prodRating_2)
        var _textRatingCount1 = view.findViewById<TextView>(R.id._textRatingCount1)
        var prodRating_3 = view.findViewById<RatingBar>(R.id.prodRating_3)
        var _textRatingCount3 = view.findViewById<TextView>(R.id._textRatingCount3)
        var lay = view.findViewById<RelativeLayout>(R.id.lay)
        var lay3 = view.findViewById<RelativeLayout>(R.id.lay3)
        var _newSecondProductName = view.findViewById<TextView>(R.id._newSecondProductName)
        var _newThirdProductName = view.findViewById<TextView>(R.id._newThirdProductName)
        var _newFirstProductImage = view.findViewById<ImageView>(R.id._newFirstProductImage)
        var _newThirdProductImage = view.findViewById<ImageView>(R.id._newThirdProductImage)
        var _newSecondProductImage = view.findViewById<ImageView>(R.id._newSecondProductImage)
        /**
         * The id here ends in "Headings", unlike the property name. Renaming either the property
         * or the resource id means updating this lookup to match.
         */
        var _textCategoryHeading = view.findViewById<TextView>(R.id._textCategoryHeadings)
        /**
         * This resolves the same id as _relativeDasboardAllPagess, so both properties point at the
         * same RelativeLayout.
         */
        var _relativeDasboardAllPages = view.findViewById<RelativeLayout>(R.id._relativeDasboardAllPagess)
        var _relativeArraow = view.findViewById<RelativeLayout>(R.id._relativeArraows)
        var saleLabelRelate_1 = view.findViewById<RelativeLayout>(R.id.saleLabelRelate_1)
        var image_backgroundborder = view.findViewById<ImageView>(R.id.image_backgroundborder)
        var image_background = view.findViewById<ImageView>(R.id.image_background)
        var newly_Pord_SaleLabel_1 = view.findViewById<TextView>(R.id.newly_Pord_SaleLabel_1)
        var offLabel_1 = view.findViewById<TextView>(R.id.offLabel_1)
        var saleLabelRelate_2 = view.findViewById<RelativeLayout>(R.id.saleLabelRelate_2)
        var image_backgroundborder1 = view.findViewById<ImageView>(R.id.image_backgroundborder1)
        var image_background1 = view.findViewById<ImageView>(R.id.image_background1)
        var newly_Pord_SaleLabel_2 = view.findViewById<TextView>(R.id.newly_Pord_SaleLabel_2)
        var image_background2 = view.findViewById<ImageView>(R.id.image_background2)
        var image_backgroundborder2 = view.findViewById<ImageView>(R.id.image_backgroundborder2)
        var newly_Pord_SaleLabel_3 = view.findViewById<TextView>(R.id.newly_Pord_SaleLabel_3)
        var saleLabelRelate_3 = view.findViewById<RelativeLayout>(R.id.saleLabelRelate_3)
        var offLabel_2 = view.findViewById<TextView>(R.id.offLabel_2)
        var offLabel_3 = view.findViewById<TextView>(R.id.offLabel_3)
        /**
         * The resource id carries an extra trailing "N" that the property name lacks.
         */
        var _viewAllIcon = view.findViewById<ImageView>(R.id._viewAllIconN)
        /**
         * A separate drawable is created for each holder from the view's context, so recycled rows
         * do not share progress animation state.
         */
        var progressdrawable: CircularProgressDrawable = getProgressDrawable(view.context)

        /**
         * Replaces the arrow's click listener each time the row is bound. A recycled holder
         * therefore reports the model from its latest bind, never a stale one.
         */
        fun bind(
            portaldashboardModel: DashboardResponseModel,
            context: Context,
            newProductClick: ClickHomeSaleProductCategory,
        ) {
            // toString() on a null item_type or label yields the text "null" instead of throwing,
            // so the callback always receives non-null strings. The third argument is always the
            // fixed string "3".
            _relativeArraow.setOnClickListener { newProductClick.clickHomeSaleProduct(portaldashboardModel.item_type.toString(), portaldashboardModel.label.toString(), "3") }
        }

    }
}
