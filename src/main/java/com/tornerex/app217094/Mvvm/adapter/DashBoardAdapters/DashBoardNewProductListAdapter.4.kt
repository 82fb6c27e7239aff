package com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.R
import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerHomeFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade

/**
 * Adapter for the dashboard's new-product row. Each entry in listCities is drawn from element 1 of
 * its value list, so every entry must carry at least two elements.
 */
class DashBoardNewProductListAdapter(private var listCities: ArrayList<DashboardResponseModel>) : RecyclerView.Adapter<DashBoardNewProductListAdapter.AppListViewHolder>() {

    private lateinit var context: Context

    /**
     * Holds the row's views, looked up once at creation so binding does not search the layout
     * again.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var cityCode: TextView
        var cityImage: ImageView
        var cityPrice: TextView
        var cityDiscountPrice: TextView
        var cityDiscountOff: TextView
        var productDiscountFrame: FrameLayout
        var relativeHolder: RelativeLayout
        private var view1: View

        init {
            cityCode = view.findViewById(R.id.city_code)
            cityImage = view.findViewById(R.id.city_img)
            cityPrice = view.findViewById(R.id.city_price)
            cityDiscountPrice = view.findViewById(R.id.city_discount_price)
            cityDiscountOff = view.findViewById(R.id.city_discount_off)
            productDiscountFrame = view.findViewById(R.id.product_discount_frame)
            relativeHolder = view.findViewById(R.id.relative_holder)
            view1 = view
        }
    }

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {

        // Every field shown or passed on in this adapter comes from value[1] of the entry at this
        // position. A null list, a null element or a list shorter than two throws here.
        holder.cityCode.text = listCities[position].value!![1]!!.name
        holder.cityPrice.text = context.getString(R.string.string_rs) + listCities[position].value!![1]!!.regular_price
        holder.cityPrice.movementMethod = LinkMovementMethod()

        // A zero percentage from ams_product_discount_percentage means the badge is worked out
        // from price and sale_price. A non-zero value is shown as given.
        if (listCities[position].value!![1]!!.ams_product_discount_percentage == 0) {
            // sale_price is compared with the Int 0 through equals, so the badge shows only when
            // the product is on sale and that check is false.
            if (listCities[position].value!![1]!!.on_sale == true && !listCities[position].value!![1]!!.sale_price.equals(0)){

                // The percentage off is 100 × (price − sale_price) / price. For example, price 200
                // and sale 150 give 25.0, the ".0" is stripped to "25", and the text reads "25%
                // Off". Both prices go through toString and toFloat, so each must print as a
                // number.
                holder.cityDiscountOff.text = ((100* (listCities[position].value!![1]!!.price.toString().toFloat() - listCities[position].value!![1]!!.sale_price.toString().toFloat())) / listCities[position].value!![1]!!.price.toString().toFloat()).toFloat().toString().replace(".0", "").toInt().toString()+"%"+" Off"

                holder.cityDiscountPrice.text = context.getString(R.string.string_rs) + listCities[position].value!![1]!!.sale_price

                holder.productDiscountFrame.visibility = View.VISIBLE
                // Assigning the flag replaces every paint flag on the view, leaving only
                // strike-through on the regular price.
                holder.cityPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

            } else {
                holder.cityPrice.paintFlags = holder.cityPrice.paintFlags
                // The discount frame is hidden when there is neither an ams percentage nor a
                // qualifying sale.
                holder.productDiscountFrame.visibility = View.GONE

            }
        }else{
            // With an ams percentage set, the sale price and badge are always shown, whatever
            // on_sale holds.
            holder.productDiscountFrame.visibility = View.VISIBLE
            holder.cityPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

            holder.cityDiscountPrice.text = context.getString(R.string.string_rs) + listCities[position].value!![1]!!.sale_price
            holder.cityDiscountOff.text = (listCities[position].value!![1]!!.ams_product_discount_percentage).toString()+"%"+" Off"

        }

        // Any failure while reaching the first image lands in the catch below. That covers a null
        // images list, an empty list, or a null algolia or productImageAms.
        try{
            // An empty productImageAms falls back to the first image's template field.
            if (listCities[position].value!![1]!!.images!![0].algolia?.productImageAms!!.isEmpty()){
                Glide.with(context)
                    .load(listCities[position].value!![1]!!.images!![0].template)
                    .transition(withCrossFade())
                    .timeout(6000)
                    .into(holder.cityImage)
            }else{
                Glide.with(context)
                    .load(
                        listCities[position].value!!.get(1)!!.images?.get(0)?.algolia!!.productImageAms
                    )
                    .transition(withCrossFade())
                    .timeout(6000)
                    .into(holder.cityImage)
            }

        }catch (_: Exception){
            // Loading an empty string fails at once, so Glide shows the error drawable as the
            // default product image.
            Glide.with(context)
                .load("")
                .error(R.drawable.ic_product_default_image)
                .transition(withCrossFade())
                .timeout(6000)
                .into(holder.cityImage)
        }

        // The listener reads listCities[position] when tapped, not when bound, so it uses whatever
        // entry sits at that index at tap time.
        holder.relativeHolder.setOnClickListener(View.OnClickListener {

            try {
                // If any of the store, theme, app settings or product settings is null, the !!
                // throws. The outer catch then opens the product details screen directly.
                val _selectedNewStore = NewSharedPreference.instance.selectedNewStore!!
                val _selectedNewStoreTheme = _selectedNewStore.theme!!
                val _selectedNewStoreThemeAppSettings = _selectedNewStoreTheme.app_settings!!
                val _setProductSettings = _selectedNewStoreThemeAppSettings.product_settings!!
                // With the web view interface enabled, the product's permalink page is opened instead
                if (_setProductSettings.enable_web_view_interface_bool!=1){

                    // The image stays an empty string if the first image cannot be reached.
                    var _customImage = ""
                    try {
                        _customImage = listCities[position].value!![1]!!.images?.get(0)?.src.toString()
                    }catch (_: Exception){}
                    try {
                        // The product is handed to CustomerHomeFragment as strings. If that call
                        // throws, the catch opens CustomerProductDetailsActivity with the same
                        // values as intent extras.
                        CustomerHomeFragment._clickNormalProduct(
                            listCities[position].value!![1]!!.id.toString(),
                            listCities[position].value!![1]!!.sale_price.toString(),
                            listCities[position].value!![1]!!.price.toString(),
                            listCities[position].value!![1]!!.on_sale.toString(),
                            listCities[position].value!![1]!!.tax_status.toString(),
                            listCities[position].value!![1]!!.manage_stock.toString(),
                            listCities[position].value!![1]!!.ams_price_to_display.toString(),
                            listCities[position].value!![1]!!.name.toString(),
                            listCities[position].value!![1]!!.short_description.toString(),
                            listCities[position].value!![1]!!.related_ids.toString(),
                            listCities[position].value!![1]!!.sku.toString(),
                            listCities[position].value!![1]!!.description.toString(),
                            listCities[position].value!![1]!!.regular_price.toString(),
                            listCities[position].value!![1]!!.stock_status.toString(),
                            listCities[position].value!![1]!!.average_rating.toString(),
                            listCities[position].value!![1]!!.type.toString(),
                            listCities[position].value!![1]!!.ams_product_discount_percentage.toString(),
                            _customImage,
                            listCities[position].value!![1]!!.stock_quantity.toString().replace(".0",""),
                            listCities[position].value!![1]!!.backorders.toString(),
                            listCities[position].value!![1]!!.rating_count!!.toString()


                        )
                    }catch (e: Exception) {
                        // The extra keys here must match the ones the details activity reads. They
                        // are the same keys used in the outer catch below.
                        val intent = Intent(context, CustomerProductDetailsActivity::class.java)
                        intent.putExtra(
                            "_productId",
                            listCities[position].value!![1]!!.id.toString()
                        )
                        intent.putExtra(
                            "_productSalePrice",
                            listCities[position].value!![1]!!.sale_price.toString()
                        )
                        intent.putExtra(
                            "_productPrice",
                            listCities[position].value!![1]!!.sale_price.toString()
                        )
                        intent.putExtra(
                            "_onSale",
                            listCities[position].value!![1]!!.on_sale.toString()
                        )
                        intent.putExtra(
                            "_taxStatus",
                            listCities[position].value!![1]!!.tax_status.toString()
                        )
                        intent.putExtra(
                            "_manageStock",
                            listCities[position].value!![1]!!.manage_stock.toString()
                        )
                        intent.putExtra(
                            "_productAmsPrice",
                            listCities[position].value!![1]!!.ams_price_to_display.toString()
                        )
                        intent.putExtra(
                            "_productName",
                            listCities[position].value!![1]!!.name.toString()
                        )
                        intent.putExtra(
                            "_productShortDescription",
                            listCities[position].value!![1]!!.short_description.toString()
                        )
                        intent.putExtra(
                            "_relatedProductId",
                            listCities[position].value!![1]!!.related_ids.toString()
                        )
                        intent.putExtra(
                            "_skuCode",
                            listCities[position].value!![1]!!.sku.toString()
                        )
                        intent.putExtra(
                            "_mainDescription",
                            listCities[position].value!![1]!!.description.toString()
                        )

                        intent.putExtra(
                            "_regularPrice",
                            listCities[position].value!![1]!!.regular_price.toString()
                        )
                        intent.putExtra(
                            "_stockStatus",
                            listCities[position].value!![1]!!.stock_status.toString()
                        )
                        // Removing ".0" turns a quantity printed as "5.0" into "5".
                        intent.putExtra(
                            "_stockQty",
                            listCities[position].value!![1]!!.stock_quantity.toString().replace(".0", "")
                        )
                        intent.putExtra(
                            "_backorder",
                            listCities[position].value!![1]!!.backorders.toString()
                        )
                        intent.putExtra(
                            "_rating",
                            listCities[position].value!![1]!!.average_rating.toString()
                        )
                        intent.putExtra(
                            "_productType",
                            listCities[position].value!![1]!!.type.toString()
                        )
                        intent.putExtra(
                            "_amsDiscountPercent",
                            listCities[position].value!![1]!!.ams_product_discount_percentage.toString()
                        )

                        // Putting "_productAmsPrice" again replaces the earlier extra under that
                        // key with the same value.
                        intent.putExtra(
                            "_productAmsPrice",
                            listCities[position].value!![1]!!.ams_price_to_display.toString()
                        )

                        // If the image lookup throws, "_productImage" is sent as an empty string
                        // rather than left unset.
                        try {
                            intent.putExtra(
                                "_productImage",
                                listCities[position].value!!.get(1)!!.images?.get(0)?.src.toString()
                            )
                        }catch (_: Exception){
                            intent.putExtra(
                                "_productImage",
                                ""
                            )
                        }
                        // An empty "_ratingCount" is sent if reading rating_count throws.
                        try {
                            intent.putExtra(
                                "_ratingCount",
                                listCities[position].value!![1]!!.rating_count.toString()
                            )
                        }catch (_: Exception){
                            intent.putExtra(
                                "_ratingCount",
                                ""
                            )
                        }
                        // This starts the activity from the adapter's context.
                        context.startActivity(intent)

                    }


                }else{

                    // A null permalink throws, and the failure is only printed, so the tap does
                    // nothing.
                    try{
                        val intentPage = Intent(context, CustomerCustomPageDetailsActivity::class.java)
                        val bundlePage = Bundle()
                        // The link travels inside a Bundle stored under "extra", so the page
                        // screen must read it from there.
                        bundlePage.putString("link", listCities[position].value!![1]!!.permalink!!.toString())
                        intentPage.putExtra("extra", bundlePage)
                        // The same bundle is also passed as the start options argument of
                        // ContextCompat.startActivity.
                        ContextCompat.startActivity(context, Intent(intentPage), bundlePage)

                    }catch (e: Exception){
                        e.printStackTrace()
                    }

                }

            }catch (_: Exception){
                // This fallback runs when the store settings cannot be read. It builds the same
                // extras as the inner fallback, so changes to keys must be made in both places.
                val intent = Intent(context, CustomerProductDetailsActivity::class.java)
                intent.putExtra("_productId", listCities[position].value!![1]!!.id.toString())
                intent.putExtra("_productSalePrice", listCities[position].value!![1]!!.sale_price.toString())
                intent.putExtra("_productPrice", listCities[position].value!![1]!!.sale_price.toString())
                intent.putExtra("_onSale", listCities[position].value!![1]!!.on_sale.toString())
                intent.putExtra("_taxStatus", listCities[position].value!![1]!!.tax_status.toString())
                intent.putExtra("_manageStock", listCities[position].value!![1]!!.manage_stock.toString())
                intent.putExtra("_productAmsPrice", listCities[position].value!![1]!!.ams_price_to_display.toString())
                intent.putExtra("_productName", listCities[position].value!![1]!!.name.toString())
                intent.putExtra("_productShortDescription", listCities[position].value!![1]!!.short_description.toString())
                intent.putExtra("_relatedProductId", listCities[position].value!![1]!!.related_ids.toString())
                intent.putExtra("_skuCode", listCities[position].value!![1]!!.sku.toString())
                intent.putExtra("_mainDescription", listCities[position].value!![1]!!.description.toString())
                intent.putExtra("_regularPrice", listCities[position].value!![1]!!.regular_price.toString())
                intent.putExtra("_stockStatus", listCities[position].value!![1]!!.stock_status.toString())
                intent.putExtra("_stockQty", listCities[position].value!![1]!!.stock_quantity.toString().replace(".0", ""))
                intent.putExtra("_backorder", listCities[position].value!![1]!!.backorders.toString())
                intent.putExtra("_rating", listCities[position].value!![1]!!.average_rating.toString())
                intent.putExtra("_productType", listCities[position].value!![1]!!.type.toString())
                intent.putExtra("_amsDiscountPercent", listCities[position].value!![1]!!.ams_product_discount_percentage.toString())
                intent.putExtra("_productAmsPrice", listCities[position].value!![1]!!.ams_price_to_display.toString())
                // As above, a failed image lookup sends an empty "_productImage".
                try {
                    intent.putExtra("_productImage", listCities[position].value!![1]!!.images?.get(0)?.src.toString())
                }catch (_: Exception){
                    intent.putExtra("_productImage", "")
                }
                try {
                    intent.putExtra("_ratingCount", listCities[position].value!![1]!!.rating_count.toString())
                }catch (_: Exception){
                    intent.putExtra("_ratingCount", "")
                }
                context.startActivity(intent)
            }

        })

    }

}
