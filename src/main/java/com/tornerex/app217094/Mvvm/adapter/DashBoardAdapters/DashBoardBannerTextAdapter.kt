/*
 * Binds a list of dashboard entries into the same inflated row layout, choosing what to show by
 * each entry's type. Banner and product rows load an image with Glide, then show it with rounded
 * corners and hide the placeholder. Text rows set a heading and, when the selected store has a
 * store locator page id, fill in a store record whose index depends on the entry's first value and
 * list size. Click listeners then reuse the same entry: the heading opens either a page-details
 * screen or the product screen, the phone number opens the dialer, and the map icon opens a geo
 * URI.
 */
package com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat.startActivity
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.R
import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.gone
import com.tornerex.app217094.Mvvm.utils.visible
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerHomeFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Dashboard rows by their `type`: "banner" (an image), "text" (a heading and, when the store has a
 * store locator page, the store's name, address, phone and map), "custom_product" and
 * "normal_product" (the product at value[2]).
 */
class DashBoardBannerTextAdapter(
        context: Context,
        listCities: ArrayList<DashboardResponseModel>
) : RecyclerView.Adapter<DashBoardBannerTextAdapter.AppListViewHolder>()

{
    /**
     * Used to inflate rows, to start activities and to start Glide loads, where it is cast to
     * Activity, so the adapter must be built with an Activity or the first image load throws
     * ClassCastException.
     */
    private var context: Context
    /**
     * Each entry's type picks the bind branch, and its value list is read by fixed index. The
     * reference passed in is kept, so changes to that list must be followed by a notify call
     * before rows match it.
     */
    private var listCities: ArrayList<DashboardResponseModel>
        /**
         * Overwritten by every onCreateViewHolder call and read only right after assignment there,
         * so it holds the most recently inflated row.
         */
        var view: View? = null
        var viewType_ = 1

        /**
         * Stores the constructor arguments in the fields declared above, which every bind and
         * click handler reads.
         */
        init {
            this.context = context
            this.listCities = listCities
        }

        /**
         * Every view is nullable because findViewById returns null when an id is absent from the
         * layout, and the ?. calls in onBindViewHolder then skip that view. The product image and
         * placeholder are not cached here; each use looks them up again.
         */
        inner class AppListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
            var headerName: TextView? = itemView.findViewById(R.id.headerName)
            var storeName : TextView?  = itemView.findViewById(R.id.storeName)
            var storeTitle : TextView?= itemView.findViewById(R.id.storeTitle)
            var textAddress : TextView? = itemView.findViewById(R.id.textAddress)
            var textViewPhone : TextView? = itemView.findViewById(R.id.textViewPhone)
            var storePin : ImageView ? = itemView.findViewById(R.id.storePin)
            var storeMap: ImageView?  = itemView.findViewById(R.id.storeMap)
            var mapAddress : LinearLayout? = itemView.findViewById(R.id.mapAddress)
        }

        /**
         * viewType is not consulted, so banner, text and product rows all share this one layout
         * and differ only in what onBindViewHolder fills in or hides.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
            view = LayoutInflater.from(context).inflate(R.layout.item_dashboard_new_product_list, parent, false)
            return AppListViewHolder(view!!)
        }

        /**
         * One row per entry, including entries whose type matches no branch; those rows get only
         * the reset visibility and the click listeners.
         */
        override fun getItemCount(): Int {
            return listCities.size
        }

        /**
         * Holders are recycled, so the store pin, map and address row start hidden on every bind.
         * Without this reset, a banner row could keep the map of a text row it showed before. Only
         * the text branch turns them back on.
         */
        override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
            holder.storePin?.visibility = View.GONE
            holder.storeMap?.visibility = View.GONE
            holder.mapAddress?.visibility = View.GONE

            // Banner image comes from value[2].images[0].src; the !! calls throw if the value
            // list, that entry, its images or the first image is null, and indexing throws if the
            // list has fewer than three entries.
            if (listCities[position].type == "banner"){
                // The placeholder is shown before the load and hidden only in onResourceReady, so
                // if the load never succeeds the placeholder stays visible.
                holder.itemView.findViewById<ImageView>(R.id.ivPlaceHolder).visible()
                // Glide.with(Activity) ties the request to that activity's lifecycle. The
                // thumbnail request loads the ic_placeholder drawable as a quick preview. Skipping
                // the memory cache means each bind decodes again, from the disk cache when the
                // RESOURCE strategy has stored the decoded image.
                Glide.with(context as Activity).asBitmap()
                    .load(listCities[position].value!![2]!!.images!![0]!!.src)
                    .thumbnail(Glide.with(context as Activity).asBitmap().load(R.drawable.ic_placeholder))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(object: BitmapImageViewTarget(holder.itemView.findViewById<ImageView>(R.id.ivProductImage)){
                        // Replaces the target's default bitmap handling: the bitmap is wrapped in
                        // a non-circular rounded drawable, cropped to fill the view, and then the
                        // placeholder is hidden.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context!!.resources, resource)
                            roundedBitmapDrawable.isCircular = false
                            // RoundedBitmapDrawable takes the radius in pixels, so 10f is 10
                            // pixels and looks smaller on denser screens.
                            roundedBitmapDrawable.cornerRadius = 10f
                            holder.itemView.findViewById<ImageView>(R.id.ivProductImage).scaleType =
                                ImageView.ScaleType.CENTER_CROP
                            holder.itemView.findViewById<ImageView>(R.id.ivProductImage).setImageDrawable(roundedBitmapDrawable)
                            holder.itemView.findViewById<ImageView>(R.id.ivPlaceHolder).gone()
                        }
                    })
            }
            else if (listCities[position].type == "text"){
                    // The heading text comes from value[2].text; this runs before the store check,
                    // so text rows get a heading even when no store data is shown.
                    holder.headerName?.text = listCities[position].value!![2]!!.text

                    // Store details are filled only when the selected store's locator page id is
                    // non-null and non-empty. Every link in this chain is asserted with !!, so a
                    // missing store, theme or settings object throws NullPointerException from the
                    // bind itself.
                    if (!NewSharedPreference.instance.selectedNewStore!!
                                    .theme!!.app_settings!!.ams_menu_settings_obj!!.zooWrld_store_locator_page_id.isNullOrEmpty()) {

                            // Matches value[0]'s string form after trimming, case-sensitively.
                            // Rows whose first value reads neither "Us" nor "Corp" keep the store
                            // views hidden.
                            if (listCities[position].value!![0]!!.toString().trim().equals("Us")) {
                                // With exactly 17 entries, the store record is at index 5. For
                                // example, a 17-entry list whose first value reads "Us" shows
                                // value[5]'s title, address and phone, then reveals the pin, map
                                // and address row. With 18 entries neither this nor the 16-entry
                                // check matches.
                                if (listCities[position].value?.size == 17) {
                                    // Both the name and the title views show the same storeTitle
                                    // value.
                                    holder.storeName?.text = listCities[position].value!![5]!!.storeTitle!!.toString()
                                    holder.storeTitle?.text = listCities[position].value!![5]!!.storeTitle!!.toString()
                                    holder.textAddress?.text = listCities[position].value!![5]!!.address!!.toString()
                                    holder.textViewPhone?.text = listCities[position].value!![5]!!.phone!!.toString()
                                    // The views are revealed only after all four fields are set,
                                    // so a null field throws before any store view becomes
                                    // visible.
                                    holder.storePin?.visibility = View.VISIBLE
                                    holder.storeMap?.visibility = View.VISIBLE
                                    holder.mapAddress?.visibility = View.VISIBLE
                                }else{
                                    // With 16 entries the record is at index 10, but only when
                                    // entry 0 reads "Us" and entry 5 reads "Store".
                                    if (listCities[position].value?.size == 16 && (listCities[position].value!![0].toString() == "Us") && (listCities[position].value!![5].toString() == "Store") ){
                                        holder.storeName?.text = listCities[position].value!![10]!!.storeTitle!!.toString()
                                        holder.storeTitle?.text = listCities[position].value!![10]!!.storeTitle!!.toString()
                                        holder.textAddress?.text = listCities[position].value!![10]!!.address!!.toString()
                                        holder.textViewPhone?.text = listCities[position].value!![10]!!.phone!!.toString()
                                        holder.storePin?.visibility = View.VISIBLE
                                        holder.storeMap?.visibility = View.VISIBLE
                                        holder.mapAddress?.visibility = View.VISIBLE
                                    }
                                }
                            } else if (listCities[position].value!![0]!!.toString().trim().equals("Corp")){
                                // Once here, value[0] already reads "Corp" after trimming. These
                                // checks compare the untrimmed string, so a value with surrounding
                                // spaces passes the else-if but fails here.
                                if (listCities[position].value?.size == 19 && (listCities[position].value!![0].toString() == "Corp") && (listCities[position].value!![0].toString() == "Corp") ){
                                    holder.storeName?.text = listCities[position].value!![9]!!.storeTitle!!.toString()
                                    holder.storeTitle?.text = listCities[position].value!![9]!!.storeTitle!!.toString()
                                    holder.textAddress?.text = listCities[position].value!![9]!!.address!!.toString()
                                    holder.textViewPhone?.text = listCities[position].value!![9]!!.phone!!.toString()
                                    holder.storePin?.visibility = View.VISIBLE
                                    holder.storeMap?.visibility = View.VISIBLE
                                    holder.mapAddress?.visibility = View.VISIBLE
                                }else{
                                    if (listCities[position].value?.size == 20 && (listCities[position].value!![0].toString() == "Corp") && (listCities[position].value!![0].toString() == "Corp") ){
                                        // Same four fields as the 19-entry case, read from index
                                        // 14 instead of 9.
                                        holder.storeName?.text = listCities[position].value!![14]!!.storeTitle!!.toString()
                                        holder.storeTitle?.text = listCities[position].value!![14]!!.storeTitle!!.toString()
                                        holder.textAddress?.text = listCities[position].value!![14]!!.address!!.toString()
                                        holder.textViewPhone?.text = listCities[position].value!![14]!!.phone!!.toString()
                                        holder.storePin?.visibility = View.VISIBLE
                                        holder.storeMap?.visibility = View.VISIBLE
                                        holder.mapAddress?.visibility = View.VISIBLE
                                    }
                                }
                            }
                    }


            }else if (listCities[position].type == "custom_product") {
                // A custom product whose value list has exactly one entry never indexes value[2];
                // this path also sets no heading, so headerName keeps whatever text it already
                // had.
                if (listCities[position].value!!.size ==1){
                    holder.itemView.findViewById<ImageView>(R.id.ivPlaceHolder).visible()
                    Glide.with(context as Activity).asBitmap()
                        .load("")
                        .thumbnail(Glide.with(context as Activity).asBitmap().load(R.drawable.ic_placeholder))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(object: BitmapImageViewTarget(holder.itemView.findViewById<ImageView>(R.id.ivProductImage)){
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                val roundedBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context!!.resources, resource)
                                roundedBitmapDrawable.isCircular = false
                                roundedBitmapDrawable.cornerRadius = 10f
                                holder.itemView.findViewById<ImageView>(R.id.ivProductImage).scaleType =
                                    ImageView.ScaleType.CENTER_CROP
                                holder.itemView.findViewById<ImageView>(R.id.ivProductImage).setImageDrawable(roundedBitmapDrawable)
                                holder.itemView.findViewById<ImageView>(R.id.ivPlaceHolder).gone()
                            }
                        })

                }else{
                    // With more than one entry, the image is read from value[2] the same way as
                    // the banner, so the list needs at least three entries here.
                    holder.itemView.findViewById<ImageView>(R.id.ivPlaceHolder).visible()
                    Glide.with(context as Activity).asBitmap()
                        .load(listCities[position].value!![2]!!.images!![0]!!.src)
                        .thumbnail(Glide.with(context as Activity).asBitmap().load(R.drawable.ic_placeholder))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(object: BitmapImageViewTarget(holder.itemView.findViewById<ImageView>(R.id.ivProductImage)){
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                val roundedBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context!!.resources, resource)
                                roundedBitmapDrawable.isCircular = false
                                roundedBitmapDrawable.cornerRadius = 10f
                                holder.itemView.findViewById<ImageView>(R.id.ivProductImage).scaleType =
                                    ImageView.ScaleType.CENTER_CROP
                                holder.itemView.findViewById<ImageView>(R.id.ivProductImage).setImageDrawable(roundedBitmapDrawable)
                                holder.itemView.findViewById<ImageView>(R.id.ivPlaceHolder).gone()
                            }
                        })
                    // The heading is set right after the load is queued; the image itself arrives
                    // later, through onResourceReady.
                    holder.headerName?.text = listCities[position].value!![2]!!.product_title!!
                }
            } else if (listCities[position].type == "normal_product") {
                // Normal products follow the custom-product logic, except that neither path sets a
                // heading.
                if (listCities[position].value!!.size ==1){
                    holder.itemView.findViewById<ImageView>(R.id.ivPlaceHolder).visible()
                    Glide.with(context as Activity).asBitmap()
                        .load("")
                        .thumbnail(Glide.with(context as Activity).asBitmap().load(R.drawable.ic_placeholder))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(object: BitmapImageViewTarget(holder.itemView.findViewById<ImageView>(R.id.ivProductImage)){
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                val roundedBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context!!.resources, resource)
                                roundedBitmapDrawable.isCircular = false
                                roundedBitmapDrawable.cornerRadius = 10f
                                holder.itemView.findViewById<ImageView>(R.id.ivProductImage).scaleType =
                                    ImageView.ScaleType.CENTER_CROP
                                holder.itemView.findViewById<ImageView>(R.id.ivProductImage).setImageDrawable(roundedBitmapDrawable)
                                holder.itemView.findViewById<ImageView>(R.id.ivPlaceHolder).gone()
                            }
                        })

                }else{
                    // As in the custom-product case, value[2] must exist and have a first image,
                    // or the bind throws.
                    holder.itemView.findViewById<ImageView>(R.id.ivPlaceHolder).visible()
                    Glide.with(context as Activity).asBitmap()
                        .load(listCities[position].value!![2]!!.images!![0]!!.src)
                        .thumbnail(Glide.with(context as Activity).asBitmap().load(R.drawable.ic_placeholder))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(object: BitmapImageViewTarget(holder.itemView.findViewById<ImageView>(R.id.ivProductImage)){
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                val roundedBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context!!.resources, resource)
                                roundedBitmapDrawable.isCircular = false
                                roundedBitmapDrawable.cornerRadius = 10f
                                holder.itemView.findViewById<ImageView>(R.id.ivProductImage).scaleType =
                                    ImageView.ScaleType.CENTER_CROP
                                holder.itemView.findViewById<ImageView>(R.id.ivProductImage).setImageDrawable(roundedBitmapDrawable)
                                holder.itemView.findViewById<ImageView>(R.id.ivPlaceHolder).gone()
                            }
                        })
                }
            }

            // Attached on every row type, and it always reads value[2] as a product. The lambda
            // captures this bind's position, so it points at the right entry only while the list
            // has not changed since the last bind.
            holder.headerName ?.setOnClickListener {
                try
                {
                    // A flag of exactly 1 opens the page-details screen; any other value opens the
                    // product screen. A null anywhere in this chain throws into the outer catch,
                    // which opens the product details screen directly.
                    if (NewSharedPreference.instance.selectedNewStore!!
                                    .theme!!
                                    .app_settings!!.product_settings!!
                                    .enable_web_view_interface_bool == 1){

                        try {
                            // Despite its name, this intent targets the page-details activity.
                            val cameraIntent = Intent(context, CustomerCustomPageDetailsActivity::class.java)
                            // The page screen opens the product permalink passed in the bundle
                            val b = Bundle()
                            // The link is value[2].permalink; if it is null, !! throws into the
                            // inner catch, which only prints the stack trace, so nothing opens.
                            b.putString("link","${(listCities[position].value!![2]!!).permalink!!}")
                            cameraIntent.putExtra("extra", b)
                            // ContextCompat.startActivity starts a copy of the intent and passes
                            // the same bundle as the activity options argument; the link itself
                            // travels in the "extra" extra.
                            startActivity(context, Intent(cameraIntent), b)

                        }catch (e: java.lang.Exception){
                            e.printStackTrace()
                        }

                    }else{
                        // Stays at its initial value only if the lookup below throws. When images
                        // or the first src is null, the safe calls yield null and toString() turns
                        // it into the string "null".
                        var _productImage = ""
                        try {
                            _productImage = (listCities[position].value!![2]!!.images?.get(0)?.src).toString()
                        }catch (e: Exception){}
                        try {
                            // Hands the product to the home fragment as 21 strings, built by
                            // concatenating with "" so null fields arrive as "null". Stock
                            // quantity has ".0" removed, so 5.0 becomes "5". rating_count is
                            // asserted non-null and converted with toInt, so a null count throws
                            // here and the catch below opens the details screen with the same
                            // data.
                            CustomerHomeFragment._clickNormalProduct((listCities[position].value!![2]!!).id.toString(),""+(listCities[position].value!![2]!!).sale_price,""+(listCities[position].value!![2]!!).price,
                                    ""+(listCities[position].value!![2]!!).on_sale,""+(listCities[position].value!![2]!!).tax_status,""+(listCities[position].value!![2]!!).manage_stock,""+(listCities[position].value!![2]!!).ams_price_to_display,""+(listCities[position].value!![2]!!).name,""+(listCities[position].value!![2]!!).short_description,
                                    ""+(listCities[position].value!![2]!!).related_ids,""+(listCities[position].value!![2]!!).sku,""+(listCities[position].value!![2]!!).description,""+(listCities[position].value!![2]!!).regular_price,""+(listCities[position].value!![2]!!).stock_status,""+(listCities[position].value!![2]!!).average_rating,""+( listCities[position].value!![2]!!).type.toString(),""+(listCities[position].value!![2]!!).ams_product_discount_percentage,""+_productImage,""+(listCities[position].value!![2]!!).stock_quantity.toString().replace(".0", ""),""+(listCities[position].value!![2]!!).backorders,""+(listCities[position].value!![2]!!).rating_count!!.toInt())


                        }catch (e: Exception){
                            // Fallback when the fragment call throws. It builds an explicit intent
                            // carrying the same product fields as extras, under the keys the
                            // details activity reads.
                            val intent = Intent(context, CustomerProductDetailsActivity::class.java)
                            intent.putExtra("_productId", ""+(listCities[position].value!![2]!!).id.toString())
                            intent.putExtra("_productSalePrice", ""+(listCities[position].value!![2]!!).sale_price)
                            intent.putExtra("_productPrice", ""+(listCities[position].value!![2]!!).price)
                            intent.putExtra("_onSale", ""+(listCities[position].value!![2]!!).on_sale)
                            intent.putExtra("_taxStatus", ""+(listCities[position].value!![2]!!).tax_status)
                            intent.putExtra("_manageStock", ""+(listCities[position].value!![2]!!).manage_stock)
                            intent.putExtra("_productAmsPrice", ""+(listCities[position].value!![2]!!).ams_price_to_display)
                            intent.putExtra("_productName", ""+(listCities[position].value!![2]!!).name)
                            intent.putExtra("_productShortDescription", ""+(listCities[position].value!![2]!!).short_description)
                            intent.putExtra("_relatedProductId", ""+(listCities[position].value!![2]!!).related_ids)
                            intent.putExtra("_skuCode", ""+(listCities[position].value!![2]!!).sku)
                            intent.putExtra("_mainDescription", ""+(listCities[position].value!![2]!!).description)
                            intent.putExtra("_regularPrice", ""+(listCities[position].value!![2]!!).regular_price)
                            intent.putExtra("_stockStatus", ""+(listCities[position].value!![2]!!).stock_status)
                            // Removing ".0" turns a stock quantity of 3.0 into "3", matching the
                            // value passed to the fragment call above.
                            intent.putExtra("_stockQty", ""+(listCities[position].value!![2]!!).stock_quantity.toString().replace(".0", ""))
                            intent.putExtra("_backorder", ""+(listCities[position].value!![2]!!).backorders)
                            intent.putExtra("_rating", ""+(listCities[position].value!![2]!!).average_rating)
                            intent.putExtra("_productType", ""+( listCities[position].value!![2]!!).type.toString())
                            intent.putExtra("_amsDiscountPercent", ""+(listCities[position].value!![2]!!).ams_product_discount_percentage)
                            intent.putExtra("_productAmsPrice", ""+(listCities[position].value!![2]!!).ams_price_to_display)

                            // Guarded separately so a failed image lookup still opens the screen.
                            // If the lookup throws, the extra is set to an empty string; a null
                            // image yields "null".
                            try {
                                intent.putExtra("_productImage", (listCities[position].value!![2]!!.images?.get(0)?.src).toString())
                            }catch (e: Exception){
                                intent.putExtra("_productImage", "")
                            }
                            try {
                                // Kotlin's toString on a null count gives "null", so the catch is
                                // reached only if reading value[2] itself fails.
                                intent.putExtra("_ratingCount", ""+(listCities[position].value!![2]!!).rating_count.toString())
                            }catch (e: Exception){
                                intent.putExtra("_ratingCount", "")
                            }
                            context.startActivity(intent)
                        }
                    }

                }catch (e: Exception){
                    // Runs when anything in the try above throws outside the inner catches, such
                    // as a null settings chain. It builds the same intent as the inner fallback,
                    // so it reads value[2] again; if that entry is missing, this block throws as
                    // well.
                    val intent = Intent(context, CustomerProductDetailsActivity::class.java)
                    intent.putExtra("_productId", ""+(listCities[position].value!![2]!!).id.toString())
                    intent.putExtra("_productSalePrice", ""+(listCities[position].value!![2]!!).sale_price)
                    intent.putExtra("_productPrice", ""+(listCities[position].value!![2]!!).price)
                    intent.putExtra("_onSale", ""+(listCities[position].value!![2]!!).on_sale)
                    intent.putExtra("_taxStatus", ""+(listCities[position].value!![2]!!).tax_status)
                    intent.putExtra("_manageStock", ""+(listCities[position].value!![2]!!).manage_stock)
                    intent.putExtra("_productAmsPrice", ""+(listCities[position].value!![2]!!).ams_price_to_display)
                    intent.putExtra("_productName", ""+(listCities[position].value!![2]!!).name)
                    intent.putExtra("_productShortDescription", ""+(listCities[position].value!![2]!!).short_description)
                    intent.putExtra("_relatedProductId", ""+(listCities[position].value!![2]!!).related_ids)
                    intent.putExtra("_skuCode", ""+(listCities[position].value!![2]!!).sku)
                    intent.putExtra("_mainDescription", ""+(listCities[position].value!![2]!!).description)
                    intent.putExtra("_regularPrice", ""+(listCities[position].value!![2]!!).regular_price)
                    intent.putExtra("_stockStatus", ""+(listCities[position].value!![2]!!).stock_status)
                    // Same ".0" removal as the inner fallback, so 7.0 is sent as "7".
                    intent.putExtra("_stockQty", ""+(listCities[position].value!![2]!!).stock_quantity.toString().replace(".0", ""))
                    intent.putExtra("_backorder", ""+(listCities[position].value!![2]!!).backorders)
                    intent.putExtra("_rating", ""+(listCities[position].value!![2]!!).average_rating)
                    intent.putExtra("_productType", ""+( listCities[position].value!![2]!!).type.toString())
                    intent.putExtra("_amsDiscountPercent", ""+(listCities[position].value!![2]!!).ams_product_discount_percentage)
                    intent.putExtra("_productAmsPrice", ""+(listCities[position].value!![2]!!).ams_price_to_display)

                    try {
                        intent.putExtra("_productImage", (listCities[position].value!![2]!!.images?.get(0)?.src).toString())
                    }catch (e: Exception){
                        intent.putExtra("_productImage", "")
                    }
                    try {
                        intent.putExtra("_ratingCount", ""+(listCities[position].value!![2]!!).rating_count.toString())
                    }catch (e: Exception){
                        intent.putExtra("_ratingCount", "")
                    }
                    // context is the Activity passed in, so starting the activity needs no
                    // new-task flag.
                    context.startActivity(intent)
                }

            }

            // ACTION_DIAL opens the dialer with the number filled in and needs no call permission.
            // The number is the phone view's current text behind "tel:"; if this row never set a
            // phone, that is whatever text the view already holds.
            holder.itemView.findViewById<TextView>(R.id.textViewPhone) ?.setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data =
                        Uri.parse(StringBuilder().append("tel:").append(holder.textViewPhone?.text).toString())
                // ContextCompat.startActivity with an empty options bundle behaves like a plain
                // start.
                startActivity(context!!, intent, Bundle())
            }

            // The map icon is visible only when the text branch revealed it. The coordinates are
            // then read from an index chosen by list size alone: 17 uses 5, 16 uses 10 when
            // value[0] reads exactly "Website" and 5 otherwise, 19 uses 9, 20 uses 14, and any
            // other size uses 2. A null latitude or longitude throws from the click.
            holder.itemView.findViewById<ImageView>(R.id.storeMap) ?.setOnClickListener {
                val latitude: String
                val longitude: String
                if (listCities[position].value!!.size ==17){
                    latitude = listCities[position].value!![5]!!.latitude!!.toString()
                    longitude = listCities[position].value!![5]!!.longitude!!.toString()
                }else if (listCities[position].value!!.size ==16){
                    // This test compares value[0] untrimmed against "Website", while binding chose
                    // index 10 for 16-entry lists when value[0] read "Us" and value[5] read
                    // "Store".
                    if (listCities[position].value!![0].toString() == "Website"){
                        latitude = listCities[position].value!![10]!!.latitude!!.toString()
                        longitude = listCities[position].value!![10]!!.longitude!!.toString()
                    } else {
                        latitude = listCities[position].value!![5]!!.latitude!!.toString()
                        longitude = listCities[position].value!![5]!!.longitude!!.toString()
                    }
                }else if (listCities[position].value!!.size ==19){
                    latitude = listCities[position].value!![9]!!.latitude!!.toString()
                    longitude = listCities[position].value!![9]!!.longitude!!.toString()
                }else if (listCities[position].value!!.size ==20){
                    latitude = listCities[position].value!![14]!!.latitude!!.toString()
                    longitude = listCities[position].value!![14]!!.longitude!!.toString()
                }else{
                    latitude = listCities[position].value!![2]!!.latitude!!.toString()
                    longitude = listCities[position].value!![2]!!.longitude!!.toString()
                }
                // Builds a geo query with the app name as the label. For example, latitude "1.5"
                // and longitude "2.5" give "geo:?q=1.5,2.5(" followed by the app_name string and
                // ")".
                val uri = "geo:?q=%s,%s(%s)".format(latitude, longitude, context?.resources?.getString(
                        R.string.app_name))
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(uri)
                // Pinning the package sends the intent to Google Maps first. If that app is
                // missing, startActivity throws ActivityNotFoundException.
                intent.setPackage("com.google.android.apps.maps")
                try {
                    context?.startActivity(intent)
                } catch (e: Exception) {
                    // Retries with the package cleared so that any app handling geo URIs can open
                    // it; if none is installed, this second call throws out of the click handler.
                    intent.setPackage(null)
                    context?.startActivity(intent)
                }
            }

        }

}
