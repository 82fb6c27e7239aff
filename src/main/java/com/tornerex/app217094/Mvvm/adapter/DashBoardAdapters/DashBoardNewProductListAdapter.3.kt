package com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.AppSettings
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.ProductSettings
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerHomeFragment

class DashBoardNewProductListAdapter(
    private var listCities: ArrayList<DashboardResponseModel>,
    private var context: Context
) : RecyclerView.Adapter<DashBoardNewProductListAdapter.AppListViewHolder>() {

    // Opens the product's page when the store enables the web view interface; otherwise hands the
    // product to the home fragment, falling back to the product details screen when that fails.
    private fun onBindViewHolderClick(adapter: DashBoardNewProductListAdapter, i: Int, view: View) {

        // Stays empty when the image lookup below fails, so the home fragment then receives an
        // empty image source.
        var IMAGESRC = ""
        // Any exception in this block, including a missing link in the settings chain below, falls
        // through to the catch at the end, which always opens the product details screen.
        try {
            // Each `!!` here throws when that settings level is null. A store without theme, app
            // or product settings therefore skips the web view check and goes straight to the
            // product details screen.
            val selectedNewStore: DataStore = NewSharedPreference.getInstance().selectedNewStore!!
            val theme: Theme = selectedNewStore.theme!!
            val app_settings: AppSettings = theme.app_settings!!
            val product_settings: ProductSettings = app_settings.product_settings!!
            val enable_web_view_interface_bool: Int? = product_settings.enable_web_view_interface_bool
            // Only the value 1 turns on the web view page. Null, 0 or any other number keeps the
            // native product flow.
            if ((enable_web_view_interface_bool == null) || (enable_web_view_interface_bool != 1)) {
                try {
                    // A null list or an empty list throws and is swallowed, leaving IMAGESRC
                    // empty. A null `src` does not throw: `toString()` on it yields the text
                    // "null".
                    val imageSrc: String = adapter.listCities.get(i).value!![0].images?.get(0)?.src.toString()
                    IMAGESRC = imageSrc
                } catch (e: java.lang.Exception) {
                }
                // Every field is read from the first entry of this row's `value` list. If that
                // list is null or empty, the read throws before `_clickNormalProduct` runs, and
                // the catch below opens the details screen instead.
                try {
                    val productId: String = adapter.listCities.get(i).value!![0].id.toString()
                    val salePrice: String =
                        adapter.listCities.get(i).value!![0].sale_price.toString()
                    val price: String =
                        adapter.listCities.get(i).value!![0].price.toString()
                    val onSale: String =
                        adapter.listCities.get(i).value!![0]!!.on_sale.toString()
                    val taxStatus: String =
                        adapter.listCities.get(i).value!![0]!!.tax_status.toString()
                    val manageStock: String =
                        adapter.listCities.get(i).value!![0]!!.manage_stock.toString()
                    val amsPrice: String =
                        adapter.listCities.get(i).value!![0]!!.ams_price_to_display.toString()
                    val name: String =
                        adapter.listCities.get(i).value!![0]!!.name.toString()
                    val shortDescription: String =
                        adapter.listCities.get(i).value!![0]!!.short_description.toString()
                    val relatedIds: String =
                        adapter.listCities.get(i).value!![0]!!.related_ids.toString()
                    val sku: String =
                        adapter.listCities.get(i).value!![0]!!.sku.toString()
                    val description: String =
                        adapter.listCities.get(i).value!![0]!!.description.toString()
                    val regularPrice: String =
                        adapter.listCities.get(i).value!![0]!!.regular_price.toString()
                    val stockStatus: String =
                        adapter.listCities.get(i).value!![0]!!.stock_status.toString()
                    val averageRating: String =
                        adapter.listCities.get(i).value!![0]!!.average_rating.toString()
                    val type: String =
                        adapter.listCities.get(i).value!![0]!!.type.toString()
                    val discountPercentage: String =
                        adapter.listCities.get(i).value!![0]!!.ams_product_discount_percentage.toString()
                    // Strips a ".0" suffix so a whole-number quantity reads as an integer, for
                    // example 12.0 becomes "12".
                    val stockQuantity: String =
                        adapter.listCities.get(i).value!![0]!!.stock_quantity.toString().replace(".0", "")
                    CustomerHomeFragment._clickNormalProduct(
                        productId,
                        salePrice,
                        price,
                        onSale,
                        taxStatus,
                        manageStock,
                        amsPrice,
                        name,
                        shortDescription,
                        relatedIds,
                        sku,
                        description,
                        regularPrice,
                        stockStatus,
                        averageRating,
                        type,
                        discountPercentage,
                        IMAGESRC,
                        stockQuantity,
                        adapter.listCities.get(i).value!![0]!!.backorders.toString(),
                        adapter.listCities.get(i).value!![0]!!.rating_count!!.toString()
                    )
                } catch (e: java.lang.Exception) {
                    // This is reached when `_clickNormalProduct` or any field read above throws.
                    // It starts the details activity directly with the same product fields as
                    // extras.
                    val androidContext = Intent(
                        adapter.context,
                        CustomerProductDetailsActivity::class.java
                    )
                    // These extra keys are the names the details activity is started with.
                    // Renaming one here without renaming it where the activity reads it drops that
                    // value.
                    androidContext.putExtra("_productId", adapter.listCities.get(i).value!![0]!!.id.toString())
                    androidContext.putExtra("_productSalePrice", adapter.listCities.get(i).value!![0]!!.sale_price.toString())
                    androidContext.putExtra("_productPrice", adapter.listCities.get(i).value!![0]!!.sale_price.toString())
                    androidContext.putExtra("_onSale", adapter.listCities.get(i).value!![0]!!.on_sale.toString())
                    androidContext.putExtra("_taxStatus", adapter.listCities.get(i).value!![0]!!.tax_status.toString())
                    androidContext.putExtra("_manageStock", adapter.listCities.get(i).value!![0]!!.manage_stock.toString())
                    androidContext.putExtra("_productAmsPrice", adapter.listCities.get(i).value!![0]!!.ams_price_to_display.toString())
                    androidContext.putExtra("_productName", adapter.listCities.get(i).value!![0]!!.name.toString())
                    androidContext.putExtra("_productShortDescription", adapter.listCities.get(i).value!![0]!!.short_description.toString())
                    androidContext.putExtra("_relatedProductId", adapter.listCities.get(i).value!![0]!!.related_ids.toString())
                    androidContext.putExtra("_skuCode", adapter.listCities.get(i).value!![0]!!.sku.toString())
                    androidContext.putExtra("_mainDescription", adapter.listCities.get(i).value!![0]!!.description.toString())
                    androidContext.putExtra("_regularPrice", adapter.listCities.get(i).value!![0]!!.regular_price.toString())
                    androidContext.putExtra("_stockStatus", adapter.listCities.get(i).value!![0]!!.stock_status.toString())
                    androidContext.putExtra("_stockQty", adapter.listCities.get(i).value!![0]!!.stock_quantity.toString().replace(".0", ""))
                    androidContext.putExtra("_backorder", adapter.listCities.get(i).value!![0]!!.backorders.toString())
                    androidContext.putExtra("_rating", adapter.listCities.get(i).value!![0]!!.average_rating.toString())
                    androidContext.putExtra("_productType", adapter.listCities.get(i).value!![0]!!.type.toString())
                    androidContext.putExtra("_amsDiscountPercent", adapter.listCities.get(i).value!![0]!!.ams_product_discount_percentage.toString())
                    // This writes the same key and value as the earlier `_productAmsPrice` put, so
                    // the extra keeps that value.
                    androidContext.putExtra("_productAmsPrice", adapter.listCities.get(i).value!![0]!!.ams_price_to_display.toString())
                    // Image and rating count each get their own try, so a failure in one still
                    // leaves the other extra set, with "" as its fallback.
                    try {
                        val imageSrc = adapter.listCities.get(i).value!![0]!!.images?.get(0)?.src
                        androidContext.putExtra("_productImage", imageSrc.toString())
                    } catch (e: java.lang.Exception) {
                        androidContext.putExtra("_productImage", "")
                    }
                    try {
                        // `toString()` on a null count gives "null" rather than throwing. The ""
                        // fallback applies only when the row lookup itself throws.
                        androidContext.putExtra("_ratingCount", adapter.listCities.get(i).value!![0]!!.rating_count.toString())
                    } catch (e: java.lang.Exception) {
                        androidContext.putExtra("_ratingCount", "")
                    }
                    adapter.context.startActivity(androidContext)
                    // Returning here stops this branch after the details screen is launched.
                    return
                }
            } else {
                try {
                    val androidContext = Intent(adapter.context, CustomerCustomPageDetailsActivity::class.java)
                    val bundle = Bundle()
                    // A null permalink throws. The catch below only logs it, so in web view mode a
                    // product without a link opens nothing.
                    bundle.putString("link", adapter.listCities.get(i).value!![0]!!.permalink!!.toString())
                    androidContext.putExtra("extra", bundle)
                    // The bundle is passed both as the "extra" entry inside the intent and as the
                    // start options.
                    ContextCompat.startActivity(adapter.context, Intent(androidContext), bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception) {
            // This is the fallback for a failed settings lookup or any uncaught failure above. It
            // sets the same extras as the inner fallback, so both paths start the details screen
            // the same way.
            val androidContext = Intent(adapter.context, CustomerProductDetailsActivity::class.java)
            androidContext.putExtra("_productId", adapter.listCities.get(i).value!![0]!!.id.toString())
            androidContext.putExtra("_productSalePrice", adapter.listCities.get(i).value!![0]!!.sale_price.toString())
            androidContext.putExtra("_productPrice", adapter.listCities.get(i).value!![0]!!.sale_price.toString())
            androidContext.putExtra("_onSale", adapter.listCities.get(i).value!![0]!!.on_sale.toString())
            androidContext.putExtra("_taxStatus", adapter.listCities.get(i).value!![0]!!.tax_status.toString())
            androidContext.putExtra("_manageStock", adapter.listCities.get(i).value!![0]!!.manage_stock.toString())
            androidContext.putExtra("_productAmsPrice", adapter.listCities.get(i).value!![0]!!.ams_price_to_display.toString())
            androidContext.putExtra("_productName", adapter.listCities.get(i).value!![0]!!.name.toString())
            androidContext.putExtra("_productShortDescription", adapter.listCities.get(i).value!![0]!!.short_description.toString())
            androidContext.putExtra("_relatedProductId", adapter.listCities.get(i).value!![0]!!.related_ids.toString())
            androidContext.putExtra("_skuCode", adapter.listCities.get(i).value!![0]!!.sku.toString())
            androidContext.putExtra("_mainDescription", adapter.listCities.get(i).value!![0]!!.description.toString())
            androidContext.putExtra("_regularPrice", adapter.listCities.get(i).value!![0]!!.regular_price.toString())
            androidContext.putExtra("_stockStatus", adapter.listCities.get(i).value!![0]!!.stock_status.toString())
            // Same ".0" stripping as above, for example 3.0 becomes "3".
            androidContext.putExtra("_stockQty", adapter.listCities.get(i).value!![0]!!.stock_quantity.toString().replace(".0", ""))
            androidContext.putExtra("_backorder", adapter.listCities.get(i).value!![0]!!.backorders.toString())
            androidContext.putExtra("_rating", adapter.listCities.get(i).value!![0]!!.average_rating.toString())
            androidContext.putExtra("_productType", adapter.listCities.get(i).value!![0]!!.type.toString())
            androidContext.putExtra("_amsDiscountPercent", adapter.listCities.get(i).value!![0]!!.ams_product_discount_percentage.toString())
            androidContext.putExtra("_productAmsPrice", adapter.listCities.get(i).value!![0]!!.ams_price_to_display.toString())
            try {
                androidContext.putExtra("_productImage", adapter.listCities.get(i).value!![0]!!.images?.get(0)?.src.toString())
            } catch (e: java.lang.Exception) {
                androidContext.putExtra("_productImage", "")
            }
            try {
                androidContext.putExtra("_ratingCount", adapter.listCities.get(i).value!![0]!!.rating_count.toString())
            } catch (e: java.lang.Exception) {
                androidContext.putExtra("_ratingCount", "")
            }
            adapter.context.startActivity(androidContext)
        }
    }

}
