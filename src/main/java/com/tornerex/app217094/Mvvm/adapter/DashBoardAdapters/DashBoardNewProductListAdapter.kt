/*
 * Binds one dashboard section into a card of up to three products: heading and colours come from
 * the section's style, then each of the first three entries of the section's value list gets a
 * name, image, price, stock line, rating, sale badge and discount label. Display rules come from
 * two sources, both read again on every bind: the settings JSON stored under responseSettingData,
 * parsed into SettingResponse entries, and the selected store's theme product settings. Each price
 * goes through one NumberFormat, then a per-slot rule that picks which price to show, then a
 * currency-position rule, before it reaches its view. The arrow and the second and third slots
 * report taps through ClickHomeSaleProductCategory, while the first slot is opened here, either as
 * a web page or as a product details screen. Most steps sit in their own try block, so a missing
 * slot or field leaves only that view unchanged.
 */
package com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.AppSettings
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.ProductSettings
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.presenter.ClickHomeSaleProductCategory
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.loadImage
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerHomeFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import com.google.gson.Gson
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

/**
 * One list entry is one section, so a row shows up to three products. The adapter holds the
 * section list, a context used for strings, colours and starting activities, and the click
 * handler. All three are set by the constructor and can be replaced later through
 * setDataInTheList.
 */
class DashBoardNewProductListAdapter(listCities: ArrayList<DashboardResponseModel>, context: Context, newProductClick: ClickHomeSaleProductCategory) :
    RecyclerView.Adapter<DashBoardNewProductListAdapter.AppListViewHolder>() {
    /**
     * This is the caller's own list object, not a copy, because both the init block and
     * setDataInTheList store the passed reference. So updateAppList's clear and add also change
     * the list the caller holds.
     */
    var listCities = ArrayList<DashboardResponseModel>()
    var context: Context
    var dashBoardAllPagesDataAdapter: DashBoardAllPagesDataAdapter? = null
    var newProductClick: ClickHomeSaleProductCategory
    var pageTitle: String? = null
    /**
     * Filled on each bind from the woocommerce_currency_pos setting. The price builder compares it
     * with left, right, right_space and left_space. Any other value, including the empty start
     * value, takes the fallback form: symbol before the shown price and after the original price.
     */
    var currencyPostion = ""
    /**
     * Comes from woocommerce_price_num_decimals and sets both the minimum and maximum fraction
     * digits of every formatted price. If the text does not parse as an Int, for example while it
     * is still empty, the formatter uses 2 digits.
     */
    var priceDecimalDigit = ""
    var taxDisplayInProductPrice = ""
    var productReviewsOnOff = ""
    var _wooCommerceStockFormat = ""
    var _wooCommerceNotiFyStockFormat = ""
    var _ratingDisplay = "no"
    /**
     * Replaced by an empty list at the start of every bind, then by the parsed settings. If
     * parsing fails, every setting lookup in that bind finds nothing and the setting fields keep
     * their earlier values.
     */
    var settingResponse: List<SettingResponse> = ArrayList()
    private var isHorizontal: Int = 0
    /**
     * Set from woocommerce_enable_reviews. Only the exact value yes lets
     * woocommerce_enable_review_rating be copied into ratingDisplay.
     */
    private var productreviewsonoff = ""
    /**
     * Set from woocommerce_stock_format. The stock line treats no_amount and low_amount specially,
     * and any other value, including empty, makes it show the quantity before the in-stock text.
     */
    private var wooCommerceStockFormat = ""
    /**
     * Set from woocommerce_notify_low_stock_amount. It is parsed as an Int only under the
     * low_amount format, where a stock quantity at or below it produces the "Only N Left" text.
     */
    private var wooCommerceNotifyStockFormat = ""
    /**
     * Starts as 0, so stars stay hidden until the review-rating setting supplies yes. No bind
     * resets this or the other setting fields, so a value read in one bind stays for later binds
     * if a later settings list lacks the entry.
     */
    private var ratingDisplay = "0"

    /**
     * Looks up every view of the three-slot card once per inflated row. The suffixes do not line
     * up across groups: stock box and stock text use no suffix, 1 and 2 for slots one to three,
     * rating counts use no suffix, 1 and 3, and prices, stars, badges and labels use 1, 2 and 3.
     */
    class AppListViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        /**
         * The section background, coloured with the style's section_bg_color.
         */
        val _relativeDasboardAllPages: RelativeLayout = itemview.findViewById(R.id.relativeDasboardAllPages)
        /**
         * The view-all arrow button. onBindViewHolder gives it an oval background in
         * section_button_color, and bind gives it its tap handler.
         */
        val _relativeArraow: RelativeLayout = itemview.findViewById(R.id.relativeArraow)
        /**
         * The product area, hidden when the section's value list is empty.
         */
        val _relativeDasboardAllPagess: RelativeLayout = itemview.findViewById(R.id.relativeDasboardAllPagess)
        val _textCategoryHeading: TextView = itemview.findViewById(R.id.textCategoryHeading)
        val _viewAllIcon: AppCompatImageView = itemview.findViewById(R.id.viewAllIcon)
        val _newFirstProductImage: ImageView = itemview.findViewById(R.id.NewFirstProductImage)
        val _newSecondProductImage: ImageView = itemview.findViewById(R.id.NewSecondProductImage)
        val _newThirdProductImage: ImageView = itemview.findViewById(R.id.NewThirdProductImage)
        val _newFirstProductName: TextView = itemview.findViewById(R.id.newFirstProductName)
        val _newSecondProductName: TextView = itemview.findViewById(R.id.newSecondProductName)
        val _newThirdProductName: TextView = itemview.findViewById(R.id.newThirdProductName)
        /**
         * Tap area of the second product. It is also made INVISIBLE when the section has no second
         * entry.
         */
        val averageRatingLay: RelativeLayout = itemview.findViewById(R.id.averageRating)
        /**
         * Tap area of the first product, which onBindViewHolderClick handles.
         */
        val lay: LinearLayout = itemview.findViewById(R.id.lay)
        /**
         * Tap area of the third product. It is made INVISIBLE when the section has no third entry.
         */
        val lay3: LinearLayout = itemview.findViewById(R.id.lay3)
        /**
         * Shows the chosen price of a slot with the currency symbol placed as the store's currency
         * position says.
         */
        val newly_productSalePrice_1: TextView = itemview.findViewById(R.id.newly_productSalePrice_1)
        val newly_productSalePrice_2: TextView = itemview.findViewById(R.id.newly_productSalePrice_2)
        val newly_productSalePrice_3: TextView = itemview.findViewById(R.id.newly_productSalePrice_3)
        /**
         * Shows a slot's regular price with strike-through. It is hidden when that price equals
         * the shown price.
         */
        val newly_productOriginalPrice_1: TextView = itemview.findViewById(R.id.newly_productOriginalPrice_1)
        val newly_productOriginalPrice_2: TextView = itemview.findViewById(R.id.newly_productOriginalPrice_2)
        val newly_productOriginalPrice_3: TextView = itemview.findViewById(R.id.newly_productOriginalPrice_3)
        val _relativeStockBox: RelativeLayout = itemview.findViewById(R.id.relativeStockBox)
        val _relativeStockBox1: RelativeLayout = itemview.findViewById(R.id.relativeStockBox1)
        val _relativeStockBox2: RelativeLayout = itemview.findViewById(R.id.relativeStockBox2)
        val _textStockStatus: TextView = itemview.findViewById(R.id.textStockStatus)
        val _textStockStatus1: TextView = itemview.findViewById(R.id.textStockStatus1)
        val _textStockStatus2: TextView = itemview.findViewById(R.id.textStockStatus2)
        val prodRating_1: RatingBar = itemview.findViewById(R.id.prodRating_1)
        val prodRating_2: RatingBar = itemview.findViewById(R.id.prodRating_2)
        val prodRating_3: RatingBar = itemview.findViewById(R.id.prodRating_3)
        val _textRatingCount: TextView = itemview.findViewById(R.id.textRatingCount)
        val _textRatingCount1: TextView = itemview.findViewById(R.id.textRatingCount1)
        val _textRatingCount3: TextView = itemview.findViewById(R.id.textRatingCount3)
        /**
         * Badge containers, shown or hidden from enable_discount_badge and the product's on_sale
         * flag, and hidden again for products whose type is not simple.
         */
        val saleLabelRelate_1: RelativeLayout = itemview.findViewById(R.id.saleLabelRelate_1)
        val saleLabelRelate_2: RelativeLayout = itemview.findViewById(R.id.saleLabelRelate_2)
        val saleLabelRelate_3: RelativeLayout = itemview.findViewById(R.id.saleLabelRelate_3)
        /**
         * Shows the rounded discount percentage, such as 33%, when the store turns percentages on
         * and the product carries a value.
         */
        val newly_Pord_SaleLabel_1: TextView = itemview.findViewById(R.id.newly_Pord_SaleLabel_1)
        val newly_Pord_SaleLabel_2: TextView = itemview.findViewById(R.id.newly_Pord_SaleLabel_2)
        val newly_Pord_SaleLabel_3: TextView = itemview.findViewById(R.id.newly_Pord_SaleLabel_3)
        /**
         * Fallback label holding only "%", used when no percentage can be shown.
         */
        val offLabel_1: TextView = itemview.findViewById(R.id.offLabel_1)
        val offLabel_2: TextView = itemview.findViewById(R.id.offLabel_2)
        val offLabel_3: TextView = itemview.findViewById(R.id.offLabel_3)
        /**
         * The border images are tinted with the badge text colour, and the plain background images
         * with the badge background colour.
         */
        val image_backgroundborder: ImageView = itemview.findViewById(R.id.image_backgroundborder)
        val image_backgroundborder1: ImageView = itemview.findViewById(R.id.image_backgroundborder1)
        val image_backgroundborder2: ImageView = itemview.findViewById(R.id.image_backgroundborder2)
        val image_background: ImageView = itemview.findViewById(R.id.image_background)
        val image_background1: ImageView = itemview.findViewById(R.id.image_background1)
        val image_background2: ImageView = itemview.findViewById(R.id.image_background2)

        /**
         * Only wires the arrow button. All view contents are set by onBindViewHolder, which calls
         * this as its last step. The handler receives the section's item_type and label as
         * strings, plus the fixed string "3".
         */
        fun bind(
            portaldashboardModel: DashboardResponseModel,
            context: Context,
            newProductClick: ClickHomeSaleProductCategory,
        ) {
            _relativeArraow.setOnClickListener { newProductClick.clickHomeSaleProduct(portaldashboardModel.item_type.toString(), portaldashboardModel.label.toString(), "3") }
        }
    }

    /**
     * Replaces the list, handler and, when one is given, the context, and stores clicks in
     * isHorizontal. No notify call is made here, so the RecyclerView shows the new data only after
     * the caller notifies it.
     */
    fun setDataInTheList(
        context: Context?,
        listCities: ArrayList<DashboardResponseModel>,
        clicks: Int, notifyProductClick: ClickHomeSaleProductCategory
    ) {
        this.listCities = listCities
        // A null context keeps the one already held, so context is never left unset.
        if (context != null) this.context = context
        this.isHorizontal = clicks
        this.newProductClick = notifyProductClick
    }

    /**
     * Empties the held list and puts the single given section in it, so getItemCount becomes 1. As
     * with setDataInTheList, the RecyclerView is not notified here.
     */
    fun updateAppList(newAppList: DashboardResponseModel) {
        listCities.clear()
        listCities.addAll(listOf(newAppList))
        Log.e("checksize", listCities.toString())
    }

    /**
     * Runs after the field initializers, so the empty list created for listCities is replaced at
     * once by the constructor's list.
     */
    init {
        this.listCities = listCities
        this.context = context
        this.newProductClick = newProductClick
    }

    /**
     * Every section uses the same three-slot layout, so viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val inflatedView = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_infulate_dashboard_product_list_adapter, parent, false)
        return AppListViewHolder(inflatedView)
    }


    /**
     * Counts sections, not products; each section shows at most three of its products however long
     * its value list is.
     */
    override fun getItemCount(): Int {
        return listCities.size
    }

    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // Section visibility and button colours go first, in one try. A null value or style, or a
        // colour string that Color.parseColor rejects, stops the block at that point, and the
        // later views keep their layout or earlier look.
        try {
            if (listCities[position].value!!.isEmpty()) {
                holder._relativeDasboardAllPagess.visibility = View.GONE
            } else {
                holder._relativeDasboardAllPagess.visibility = View.VISIBLE
            }
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.cornerRadius = 10F
            shape.setColor(Color.parseColor(listCities[position].style!!.section_button_color.toString()))
            holder._relativeArraow.background = shape
            // The arrow icon's drawable is tinted in place with section_button_text_color.
            val drawable = holder._viewAllIcon.drawable
            drawable.setTint(
                Color.parseColor(
                    listCities[position].style!!.section_button_text_color.toString()
                )
            )
        } catch (e: Exception) {

        }
        // Cleared first so that, when the stored JSON is missing or fails to parse, the lookups
        // below run over an empty list instead of the previous bind's entries.
        settingResponse = ArrayList()
        // Locale.ENGLISH fixes the separators to a grouping comma and a decimal point: with 2
        // digits, 1234.5 becomes "1,234.50" whatever the device language.
        val formatter = NumberFormat.getNumberInstance(Locale.ENGLISH)
        try {
            // The stored settings JSON is read on every bind, and Gson turns it into an array of
            // SettingResponse. Any failure, such as a null string or malformed JSON, leaves
            // settingResponse empty.
            val reward = NewSharedPreference.getInstance()
                .getString("responseSettingData")
            val response1 = Gson().fromJson(reward, Array<SettingResponse>::class.java)
            settingResponse = response1.toList()
        } catch (e: Exception) {

        }
        try {
            // Each setting is found by a full pass over the list. If an id appears twice, the last
            // entry wins, because the loop does not stop at the first match.
            for (i in settingResponse.indices) { if (settingResponse[i].id == "woocommerce_currency_pos") {
                currencyPostion = settingResponse[i].value.toString() } }
        }
        catch (e: Exception) {

        }
        try {
            for (i in settingResponse.indices) {
                if (settingResponse[i].id == "woocommerce_stock_format") {
                    wooCommerceStockFormat =
                        settingResponse[i].value.toString()
                }
            }
        } catch (e: Exception) {

        }
        try {
            for (i in settingResponse.indices) {
                if (settingResponse[i].id == "woocommerce_notify_low_stock_amount") {
                    wooCommerceNotifyStockFormat =
                        settingResponse[i].value.toString()
                }
            }
        } catch (e: Exception) {

        }
        try {
            for (i in settingResponse.indices) {
                if (settingResponse[i].id == "woocommerce_price_num_decimals") {
                    priceDecimalDigit = settingResponse[i].value.toString()
                }
            }
        } catch (e: Exception) {

        }
        try {
            for (i in settingResponse.indices) {
                if (settingResponse[i].id == "woocommerce_tax_display_shop") {
                    taxDisplayInProductPrice = settingResponse[i].value.toString()
                }
            }
        } catch (e: Exception) {

        }
        // While the pass walks the list, once woocommerce_enable_reviews has been seen as yes,
        // each further step scans the whole list again for woocommerce_enable_review_rating. The
        // rescans all give the same value. If the reviews entry comes after the rating entry, the
        // scan still runs, from that entry on.
        try {
            for (i in settingResponse.indices) {
                if (settingResponse[i].id == "woocommerce_enable_reviews") {
                    productreviewsonoff = settingResponse[i].value.toString()
                }
                if (productreviewsonoff == "yes") {
                    try {
                        for (j in settingResponse.indices) {
                            if (settingResponse[j].id == "woocommerce_enable_review_rating") {
                                ratingDisplay = settingResponse[j].value.toString()
                            }
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        } catch (e: Exception) {

        }
        // The section's style must be non-null from here on. These heading and background lines
        // are outside any try, so a null style or a rejected colour leaves the bind at this point.
        holder._textCategoryHeading.text = listCities[position].label.toString()
        holder._textCategoryHeading.setTextColor(Color.parseColor(Helper.colorcodeverify(listCities[position].style!!.section_heading_color.toString())))
        holder._relativeDasboardAllPages.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(listCities[position].style!!.section_bg_color.toString())))

        // The loop runs once per product in the section and each pass sets the same three names.
        // For a section with one product, reading index 1 throws, so averageRatingLay becomes
        // INVISIBLE, and reading index 2 throws, so lay3 becomes INVISIBLE. An empty value list
        // skips the loop, so the name views keep their earlier text.
        var j = 0
        while (j < listCities[position].value!!.size) {
            j++
            try {
                holder._newFirstProductName.text =
                    listCities[position].value!![0].name.toString()
            } catch (e: Exception) {
            }
            try {
                holder._newSecondProductName.text =
                    listCities[position].value!![1].name.toString()
            } catch (e: Exception) {
                holder.averageRatingLay.visibility = View.INVISIBLE
            }
            try {
                holder._newThirdProductName.text =
                    listCities[position].value!![2].name.toString()
            } catch (e: Exception) {
                holder.lay3.visibility = View.INVISIBLE
            }
        }

        // Each image is loaded separately, so a slot with no entry or no images only skips its own
        // image view.
        try {
            loadImage(holder._newFirstProductImage, listCities[position].value!![0].images!![0].src)
        } catch (e: Exception) {

        }
        try {
            loadImage(holder._newThirdProductImage, listCities[position].value!![2].images!![0].src)
        } catch (e: Exception) {

        }
        try {
            loadImage(
                holder._newSecondProductImage,
                listCities[position].value!![1].images!![0].src
            )
        } catch (e: Exception) {

        }
        // Example: a setting of "0" gives whole numbers, so 19.99 shows as "20". A setting of "3"
        // gives "19.990", and an empty or non-numeric setting falls back to 2 digits, giving
        // "19.99".
        try {
            formatter.minimumFractionDigits = priceDecimalDigit.toInt()
            formatter.maximumFractionDigits = priceDecimalDigit.toInt()
        } catch (e: Exception) {
            formatter.minimumFractionDigits = 2
            formatter.maximumFractionDigits = 2
        }
        // Each slot has four candidate strings: price, regular price, sale price and
        // ams_price_to_display. An empty string marks a value that was missing or did not parse,
        // and the rules below test for that.
        var newProductPrice1 = ""
        var newProductPrice2 = ""
        var newProductPrice3 = ""
        var oldPrice1 = ""
        var oldPrice2 = ""
        var oldPrice3 = ""
        var onSaleProduct1 = ""
        var onSaleProduct2 = ""
        var onSaleProduct3 = ""
        var productPrice1 = ""
        var productPrice2 = ""
        var productPrice3 = ""
        // A field is formatted only when its text parses as a Double. A null field becomes the
        // text "null", which fails to parse, so that candidate stays empty. For example, price
        // "1500" with 2 digits gives "1,500.00".
        try {
            newProductPrice1 =
                formatter.format(listCities[position].value!![0].price.toString().toDouble())
        } catch (e: Exception) {

        }
        try {
            newProductPrice2 =
                formatter.format(listCities[position].value!![1].price.toString().toDouble())
        } catch (e: Exception) {

        }
        try {
            newProductPrice3 =
                formatter.format(listCities[position].value!![2].price.toString().toDouble())
        } catch (e: Exception) {

        }
        try {
            oldPrice1 =
                formatter.format(listCities[position].value!![0].regular_price.toString().toDouble())
        } catch (e: Exception) {

        }
        try {
            oldPrice2 =
                formatter.format(listCities[position].value!![1].regular_price.toString().toDouble())
        } catch (e: Exception) {

        }
        try {
            oldPrice3 =
                formatter.format(listCities[position].value!![2].regular_price.toString().toDouble())
        } catch (e: Exception) {

        }
        try {
            onSaleProduct1 =
                formatter.format(listCities[position].value!![0].sale_price.toString().toDouble())
        } catch (e: Exception) {

        }
        try {
            onSaleProduct2 =
                formatter.format(listCities[position].value!![1].sale_price.toString().toDouble())
        } catch (e: Exception) {

        }
        try {
            onSaleProduct3 =
                formatter.format(listCities[position].value!![2].sale_price.toString().toDouble())
        } catch (e: Exception) {

        }
        try {
            productPrice1 =
                formatter.format(listCities[position].value!![0].ams_price_to_display.toString().toDouble())
        } catch (e: Exception) {

        }
        try {
            productPrice2 =
                formatter.format(listCities[position].value!![1].ams_price_to_display.toString().toDouble())
        } catch (e: Exception) {

        }
        try {
            productPrice3 =
                formatter.format(listCities[position].value!![2].ams_price_to_display.toString().toDouble())
        } catch (e: Exception) {

        }
        //for displaying final amount
        try {
            // For a product on sale, the first non-empty candidate is used: ams_price_to_display,
            // then the sale price, then the regular price. For example, with ams empty, sale 8 and
            // regular 10, the shown price is "8.00". If all three are empty, the price field's own
            // value from the pass above stays.
            if (listCities[position].value!![0].on_sale.toString() == "true") {
                if (productPrice1.isNotEmpty()) {
                    if (productPrice1 == "0.0") {
                        newProductPrice1 = "0.0"
                    } else {
                        newProductPrice1 = productPrice1
                    }
                } else if (onSaleProduct1.isNotEmpty()) {
                    newProductPrice1 = if (onSaleProduct1 == "0.0") {
                        "0.0"
                    } else {
                        onSaleProduct1
                    }
                } else if (oldPrice1.isNotEmpty()) {
                    newProductPrice1 = if (oldPrice1 == "0.0") {
                        "0.0"
                    } else {
                        oldPrice1
                    }
                }
            } else {
                // For a product not on sale, the candidates are formatted again, and each catch
                // empties the candidate that failed, except the sale price. Only
                // ams_price_to_display then decides the shown price.
                try {
                    newProductPrice1 =
                        formatter.format(listCities[position].value!![0].price.toString().toDouble())
                } catch (e: Exception) {
                    newProductPrice1 = ""
                }
                try {
                    oldPrice1 =
                        formatter.format(listCities[position].value!![0].regular_price.toString().toDouble())
                } catch (e: Exception) {
                    oldPrice1 = ""
                }
                try {
                    onSaleProduct1 =
                        formatter.format(listCities[position].value!![0].sale_price.toString().toDouble())
                } catch (e: Exception) {
                }
                try {
                    productPrice1 =
                        formatter.format(listCities[position].value!![0].ams_price_to_display.toString().toDouble())
                } catch (e: Exception) {
                    productPrice1 = ""
                }
                // For example, ams "12.00" is shown as "12.00", while an empty ams clears the
                // shown price even if price itself was "12.00". An empty shown price means the
                // sale price view keeps its earlier text.
                if (productPrice1.isNotBlank()) {
                    newProductPrice1 = if (productPrice1 != "0.0") productPrice1 else ""
                } else if (newProductPrice1.isNotBlank()) {
                    newProductPrice1 = ""
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        try {
            // The second slot follows the first slot's priority but has no zero checks. A
            // non-empty candidate is copied as it is.
            if (listCities[position].value!![1].on_sale.toString() == "true") {
                if (productPrice2.isNotEmpty()) {
                    newProductPrice2 = productPrice2
                } else if (onSaleProduct2.isNotEmpty()) {
                    newProductPrice2 = onSaleProduct2
                } else if (oldPrice2.isNotEmpty()) {
                    newProductPrice2 = oldPrice2
                }
            } else {
                // As in the first slot, a product not on sale shows only its ams_price_to_display.
                // Without it, the shown price becomes empty.
                try {
                    newProductPrice2 =
                        formatter.format(listCities[position].value!![1].price.toString().toDouble())
                } catch (e: Exception) {
                    newProductPrice2 = ""
                }
                try {
                    oldPrice2 =
                        formatter.format(listCities[position].value!![1].regular_price.toString().toDouble())
                } catch (e: Exception) {
                    oldPrice2 = ""
                }
                try {
                    onSaleProduct2 =
                        formatter.format(listCities[position].value!![1].sale_price.toString().toDouble())
                } catch (e: Exception) {
                }
                try {
                    productPrice2 =
                        formatter.format(listCities[position].value!![1].ams_price_to_display.toString().toDouble())
                } catch (e: Exception) {
                    productPrice2 = ""
                }
                if (productPrice2.isNotBlank()) {
                    newProductPrice2 = productPrice2
                } else if (newProductPrice2.isNotBlank()) {
                    newProductPrice2 = ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Same priority as slot 1. This branch also hides the second slot's original price,
            // whose visibility the second-slot block below sets again.
            if (listCities[position].value!![2].on_sale.toString() == "true") {
                if (productPrice3.isNotEmpty()) {
                    if (productPrice3 == "0.0") {
                        newProductPrice3 = "0.0"
                    } else {
                        holder.newly_productOriginalPrice_2.visibility = View.GONE
                        newProductPrice3 = productPrice3
                    }
                } else if (onSaleProduct3.isNotEmpty()) {
                    newProductPrice3 = if (onSaleProduct3 == "0.0") {
                        "0.0"
                    } else {
                        onSaleProduct3
                    }
                } else if (oldPrice3.isNotEmpty()) {
                    newProductPrice3 = if (oldPrice3 == "0.0") {
                        "0.0"
                    } else {
                        oldPrice3
                    }
                }
            } else {
                // Not on sale: the same rule as the first slot applies, except that a non-blank
                // ams_price_to_display is shown even when it reads "0.0".
                try {
                    newProductPrice3 =
                        formatter.format(listCities[position].value!![2].price.toString().toDouble())
                } catch (e: Exception) {
                    newProductPrice3 = ""
                }
                try {
                    oldPrice3 =
                        formatter.format(listCities[position].value!![2].regular_price.toString().toDouble())
                } catch (e: Exception) {
                    oldPrice3 = ""
                }
                try {
                    onSaleProduct3 =
                        formatter.format(listCities[position].value!![2].sale_price.toString().toDouble())
                } catch (e: Exception) {
                }
                try {
                    productPrice3 =
                        formatter.format(listCities[position].value!![2].ams_price_to_display.toString().toDouble())
                } catch (e: Exception) {
                    productPrice3 = ""
                }
                if (productPrice3.isNotBlank()) {
                    newProductPrice3 = productPrice3
                } else if (newProductPrice3.isNotBlank()) {
                    newProductPrice3 = ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Prices with the currency symbol placed as the store's currency position says
        var salePriceLeft1 = ""
        var salePriceLeft2 = ""
        var salePriceLeft3 = ""
        var salePriceRight1 = ""
        var salePriceRight2 = ""
        var salePriceRight3 = ""
        var salePriceRightSpace1 = ""
        var salePriceRightSpace2 = ""
        var salePriceRightSpace3 = ""
        var salePriceLeftSpace1 = ""
        var salePriceLeftSpace2 = ""
        var salePriceLeftSpace3 = ""
        var regularPriceLeft1 = ""
        var regularPriceLeft2 = ""
        var regularPriceLeft3 = ""
        var regularPriceRight1 = ""
        var regularPriceRight2 = ""
        var regularPriceRight3 = ""
        var regularPriceRightSpace1 = ""
        var regularPriceRightSpace2 = ""
        var regularPriceRightSpace3 = ""
        var regularPriceLeftSpace1 = ""
        var regularPriceLeftSpace2 = ""
        var regularPriceLeftSpace3 = ""
        // Example with symbol "$", shown price "12.50" and regular "15.00": left gives "$12.50",
        // right gives "12.50$", right_space gives "12.50 $", left_space gives "$ 12.50". Only one
        // of the four strings per slot is filled, so joining all four in the views below gives
        // that single form.
        try {
            if (currencyPostion == "left") {
                salePriceLeft1 = Constants.currencySymbol + newProductPrice1
                salePriceLeft2 = Constants.currencySymbol + newProductPrice2
                salePriceLeft3 = Constants.currencySymbol + newProductPrice3
                // Regular prices for all three slots are built only when the first slot's regular
                // price is non-blank. If it is blank, every original price view gets empty text,
                // even for slots that have a regular price.
                if (oldPrice1.isNotBlank()) {
                    regularPriceLeft1 = Constants.currencySymbol + oldPrice1
                    regularPriceLeft2 = Constants.currencySymbol + oldPrice2
                    regularPriceLeft3 = Constants.currencySymbol + oldPrice3
                }
            } else if (currencyPostion == "right") {
                salePriceRight1 = newProductPrice1 + Constants.currencySymbol
                salePriceRight2 = newProductPrice2 + Constants.currencySymbol
                salePriceRight3 = newProductPrice3 + Constants.currencySymbol
                if (oldPrice1.isNotBlank()) {
                    regularPriceRight1 = oldPrice1 + Constants.currencySymbol
                    regularPriceRight2 = oldPrice2 + Constants.currencySymbol
                    regularPriceRight3 = oldPrice3 + Constants.currencySymbol
                }
            } else if (currencyPostion == "right_space") {
                salePriceRightSpace1 = newProductPrice1 + " " + Constants.currencySymbol
                salePriceRightSpace2 = newProductPrice2 + " " + Constants.currencySymbol
                salePriceRightSpace3 = newProductPrice3 + " " + Constants.currencySymbol
                if (oldPrice1.isNotBlank()) {
                    regularPriceRightSpace1 = oldPrice1 + " " + Constants.currencySymbol
                    regularPriceRightSpace2 = oldPrice2 + " " + Constants.currencySymbol
                    regularPriceRightSpace3 = oldPrice3 + " " + Constants.currencySymbol
                }
            } else if (currencyPostion == "left_space") {
                Log.e("cuurencyPostionRightWithSpace", newProductPrice1)
                salePriceLeftSpace1 = Constants.currencySymbol + " " + newProductPrice1
                salePriceLeftSpace2 = Constants.currencySymbol + " " + newProductPrice2
                salePriceLeftSpace3 = Constants.currencySymbol + " " + newProductPrice3
                if (oldPrice1.isNotBlank()) {
                    regularPriceLeftSpace1 = Constants.currencySymbol + " " + oldPrice1
                    regularPriceLeftSpace2 = Constants.currencySymbol + " " + oldPrice2
                    regularPriceLeftSpace3 = Constants.currencySymbol + " " + oldPrice3
                }
            } else {
                // The fallback mixes the forms: the shown price gets the symbol in front, the
                // original price gets it behind. For example, "$12.50" next to struck "15.00$".
                salePriceLeft1 = Constants.currencySymbol + newProductPrice1
                salePriceLeft2 = Constants.currencySymbol + newProductPrice2
                salePriceLeft3 = Constants.currencySymbol + newProductPrice3
                if (oldPrice1.isNotBlank()) {
                    regularPriceRight1 = oldPrice1 + Constants.currencySymbol
                    regularPriceRight2 = oldPrice2 + Constants.currencySymbol
                    regularPriceRight3 = oldPrice3 + Constants.currencySymbol
                }
            }
        } catch (e: Exception) {
        }

        try {
            // The text is set only when there is a shown price. Otherwise, since holders are
            // reused, the view keeps text from whatever section it showed before.
            if (newProductPrice1 != "") {
                holder.newly_productSalePrice_1.text =
                    salePriceLeft1 + salePriceRight1 + salePriceRightSpace1 + salePriceLeftSpace1
            }
        } catch (e: Exception) {
        }
        try {
            if (newProductPrice2 != "") {
                holder.newly_productSalePrice_2.text =
                    salePriceLeft2 + salePriceRight2 + salePriceRightSpace2 + salePriceLeftSpace2
            }
        } catch (e: Exception) {
        }
        try {
            // Unlike the first two slots, the third slot's price view is hidden when its shown
            // price is empty, and shown again otherwise.
            if (newProductPrice3 == "") {
                holder.newly_productSalePrice_3.visibility = View.GONE
            } else {
                holder.newly_productSalePrice_3.visibility = View.VISIBLE
                holder.newly_productSalePrice_3.text =
                    salePriceLeft3 + salePriceRight3 + salePriceRightSpace3 + salePriceLeftSpace3
            }
        } catch (e: Exception) {
        }
        try {
            // This compares the formatted numbers, without the currency symbol. For example, shown
            // "10.00" against regular "10.00" hides the struck price, while "8.00" against "10.00"
            // shows it. If both are empty, as for a missing slot, the view is also hidden.
            if (newProductPrice1 == oldPrice1) {
                holder.newly_productOriginalPrice_1.visibility = View.GONE
            } else {
                holder.newly_productOriginalPrice_1.visibility = View.VISIBLE
            }
            holder.newly_productOriginalPrice_1.text =
                regularPriceLeft1 + regularPriceRight1 + regularPriceRightSpace1 + regularPriceLeftSpace1
            // Strike-through is OR-ed into the existing paint flags, so it stays on once set and
            // no other flag is cleared.
            holder.newly_productOriginalPrice_1.paintFlags =
                holder.newly_productOriginalPrice_1.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } catch (e: Exception) {
        }

        // Stock lines are built for the second product first, then the first, then the third. Each
        // has its own box and text views, so the order does not change the result. A missing slot
        // throws right away and leaves that box as it was.
        try {
            val manageStock = listCities[position].value!![1].manage_stock
            val stockStatus = listCities[position].value!![1].stock_status
            // A product with managed stock shows its box whenever the store's
            // show_out_of_stock_bool is 1 or null. The text is then picked in this order:
            // backorders notify, backorders yes (box hidden), stock status outofstock (red), else
            // in stock.
            if (manageStock == true) {
                // The safe calls turn a missing store, theme or settings object into null, so a
                // store without these settings counts as showing stock lines.
                if (NewSharedPreference.getInstance().getSelectedNewStore()?.theme?.app_settings?.product_settings?.show_out_of_stock_bool == 1
                    || NewSharedPreference.getInstance().getSelectedNewStore()?.theme?.app_settings?.product_settings?.show_out_of_stock_bool == null
                ) {
                    holder._relativeStockBox1.visibility = View.VISIBLE
                    if (listCities[position].value!![1].backorders == "notify") {
                        holder._textStockStatus1.text = context!!.getString(R.string.back_order)
                        holder._textStockStatus1.setTextColor(ContextCompat.getColor(context!!, R.color.callClr1))
                    } else if (listCities[position].value!![1].backorders == "yes") {
                        holder._relativeStockBox1.visibility = View.GONE
                    } else if (stockStatus == "outofstock") {
                        holder._textStockStatus1.text = context!!.getString(R.string.outOfStock)
                        holder._textStockStatus1.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                    } else {
                        holder._textStockStatus1.text = context!!.getString(R.string.instock)
                        holder._textStockStatus1.setTextColor(ContextCompat.getColor(context!!, R.color.callClr1))
                        Log.e("_wooCommerceStockFormat", wooCommerceStockFormat)
                        Log.e("_wooCommerceNotiFyStockFormat", wooCommerceNotifyStockFormat)
                        if (wooCommerceStockFormat == "no_amount") {
                            holder._textStockStatus1.text = context!!.getString(R.string.instock)
                            holder._textStockStatus1.setTextColor(ContextCompat.getColor(context!!, R.color.callClr1))
                        } else if (wooCommerceStockFormat == "low_amount") {
                            // The low-stock check strips ".0" from the quantity before toInt. For
                            // example, a quantity of 3.0 becomes 3. With a threshold of "5", 3 <=
                            // 5 sets "Only 3 Left"; with 8 the in-stock text set above stays. A
                            // null quantity or non-numeric threshold throws, and the block's catch
                            // keeps the in-stock text.
                            if (listCities[position].value!![1].stock_quantity!!.toString().replace(".0", "").toInt()
                                <= wooCommerceNotifyStockFormat.toInt()
                            ) {
                                holder._textStockStatus1.text = "Only " +
                                        listCities[position].value!![1].stock_quantity.toString().replace(".0", "") + " Left"
                                holder._textStockStatus1.setTextColor(ContextCompat.getColor(context!!, R.color.callClr1))
                            }
                        } else if (wooCommerceStockFormat != "low_amount" && wooCommerceStockFormat != "no_amount") {
                            holder._textStockStatus1.text =
                                listCities[position].value!![1].stock_quantity.toString().replace(".0", "") + " " +
                                        context!!.getString(R.string.instock)
                            holder._textStockStatus1.setTextColor(ContextCompat.getColor(context!!, R.color.callClr1))
                        }
                    }
                }
            } else {
                // For stock that is not managed, only an outofstock status can show a line. The
                // flag is then read again with non-null assertions: a stored 1 gives 1 and shows
                // the red out-of-stock text, while a null flag or missing store fails the read,
                // gives 0 and shows nothing. So a null flag passes the first test but still shows
                // no line here.
                if ((NewSharedPreference.getInstance().getSelectedNewStore()?.theme?.app_settings?.product_settings?.show_out_of_stock_bool == 1
                            || NewSharedPreference.getInstance().getSelectedNewStore()?.theme?.app_settings?.product_settings?.show_out_of_stock_bool == null)
                    && listCities[position].value!![1].stock_status.toString() == "outofstock"
                ) {
                    val showOutOfStock = try {
                        NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_out_of_stock_bool.toString().toInt()
                    } catch (e: Exception) {
                        0
                    }
                    if (showOutOfStock == 1) {
                        holder._relativeStockBox1.visibility = View.VISIBLE
                        holder._textStockStatus1.text = context!!.getString(R.string.outOfStock)
                        holder._textStockStatus1.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                    }
                }
            }
        } catch (e: Exception) {
        }

        // The same rules as above, for the first product, using the stock views without a suffix.
        try {
            val manageStock = listCities[position].value!![0].manage_stock
            val stockStatus = listCities[position].value!![0].stock_status
            if (manageStock == true) {
                if (NewSharedPreference.getInstance().getSelectedNewStore()?.theme?.app_settings?.product_settings?.show_out_of_stock_bool == 1
                    || NewSharedPreference.getInstance().getSelectedNewStore()?.theme?.app_settings?.product_settings?.show_out_of_stock_bool == null
                ) {
                    holder._relativeStockBox.visibility = View.VISIBLE
                    if (listCities[position].value!![0].backorders == "notify") {
                        holder._textStockStatus.text = context!!.getString(R.string.back_order)
                        holder._textStockStatus.setTextColor(ContextCompat.getColor(context!!, R.color.callClr1))
                    } else if (listCities[position].value!![0].backorders == "yes") {
                        holder._relativeStockBox.visibility = View.GONE
                    } else if (stockStatus == "outofstock") {
                        holder._textStockStatus.text = context!!.getString(R.string.outOfStock)
                        holder._textStockStatus.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                    } else {
                        holder._textStockStatus.text = context!!.getString(R.string.instock)
                        holder._textStockStatus.setTextColor(ContextCompat.getColor(context!!, R.color.callClr1))
                        Log.e("_wooCommerceStockFormat", wooCommerceStockFormat)
                        Log.e("_wooCommerceNotiFyStockFormat", wooCommerceNotifyStockFormat)
                        if (wooCommerceStockFormat == "no_amount") {
                            holder._textStockStatus.text = context!!.getString(R.string.instock)
                            holder._textStockStatus.setTextColor(ContextCompat.getColor(context!!, R.color.callClr1))
                        } else if (wooCommerceStockFormat == "low_amount") {
                            if (listCities[position].value!![0].stock_quantity!!.toString().replace(".0", "").toInt()
                                <= wooCommerceNotifyStockFormat.toInt()
                            ) {
                                holder._textStockStatus.text = "Only " +
                                        listCities[position].value!![0].stock_quantity.toString().replace(".0", "") + " Left"
                                holder._textStockStatus.setTextColor(ContextCompat.getColor(context!!, R.color.callClr1))
                            }
                        } else if (wooCommerceStockFormat != "low_amount" && wooCommerceStockFormat != "no_amount") {
                            holder._textStockStatus.text =
                                listCities[position].value!![0].stock_quantity.toString().replace(".0", "") + " " +
                                        context!!.getString(R.string.instock)
                            holder._textStockStatus.setTextColor(ContextCompat.getColor(context!!, R.color.callClr1))
                        }
                    }
                }
            } else {
                if ((NewSharedPreference.getInstance().getSelectedNewStore()?.theme?.app_settings?.product_settings?.show_out_of_stock_bool == 1
                            || NewSharedPreference.getInstance().getSelectedNewStore()?.theme?.app_settings?.product_settings?.show_out_of_stock_bool == null)
                    && listCities[position].value!![0].stock_status.toString() == "outofstock"
                ) {
                    val showOutOfStock = try {
                        NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_out_of_stock_bool.toString().toInt()
                    } catch (e: Exception) {
                        0
                    }
                    if (showOutOfStock == 1) {
                        holder._relativeStockBox.visibility = View.VISIBLE
                        holder._textStockStatus.text = context!!.getString(R.string.outOfStock)
                        holder._textStockStatus.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                    }
                }
            }
        } catch (e: Exception) {
        }

        // The same rules for the third product, using the stock views with suffix 2.
        try {
            val manageStock = listCities[position].value!![2].manage_stock
            val stockStatus = listCities[position].value!![2].stock_status
            if (manageStock == true) {
                if (NewSharedPreference.getInstance().getSelectedNewStore()?.theme?.app_settings?.product_settings?.show_out_of_stock_bool == 1
                    || NewSharedPreference.getInstance().getSelectedNewStore()?.theme?.app_settings?.product_settings?.show_out_of_stock_bool == null
                ) {
                    holder._relativeStockBox2.visibility = View.VISIBLE
                    if (listCities[position].value!![2].backorders == "notify") {
                        holder._textStockStatus2.text = context!!.getString(R.string.back_order)
                        holder._textStockStatus2.setTextColor(ContextCompat.getColor(context!!, R.color.callClr1))
                    } else if (listCities[position].value!![2].backorders == "yes") {
                        holder._relativeStockBox2.visibility = View.GONE
                    } else if (stockStatus == "outofstock") {
                        holder._textStockStatus2.text = context!!.getString(R.string.outOfStock)
                        holder._textStockStatus2.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                    } else {
                        holder._textStockStatus2.text = context!!.getString(R.string.instock)
                        holder._textStockStatus2.setTextColor(ContextCompat.getColor(context!!, R.color.callClr1))
                        Log.e("_wooCommerceStockFormat", wooCommerceStockFormat)
                        Log.e("_wooCommerceNotiFyStockFormat", wooCommerceNotifyStockFormat)
                        if (wooCommerceStockFormat == "no_amount") {
                            holder._textStockStatus2.text = context!!.getString(R.string.instock)
                            holder._textStockStatus2.setTextColor(ContextCompat.getColor(context!!, R.color.callClr1))
                        } else if (wooCommerceStockFormat == "low_amount") {
                            if (listCities[position].value!![2].stock_quantity!!.toString().replace(".0", "").toInt()
                                <= wooCommerceNotifyStockFormat.toInt()
                            ) {
                                holder._textStockStatus2.text = "Only " +
                                        listCities[position].value!![2].stock_quantity.toString().replace(".0", "") + " Left"
                                holder._textStockStatus2.setTextColor(ContextCompat.getColor(context!!, R.color.callClr1))
                            }
                        } else if (wooCommerceStockFormat != "low_amount" && wooCommerceStockFormat != "no_amount") {
                            holder._textStockStatus2.text =
                                listCities[position].value!![2].stock_quantity.toString().replace(".0", "") + " " +
                                        context!!.getString(R.string.instock)
                            holder._textStockStatus2.setTextColor(ContextCompat.getColor(context!!, R.color.callClr1))
                        }
                    }
                }
            } else {
                if ((NewSharedPreference.getInstance().getSelectedNewStore()?.theme?.app_settings?.product_settings?.show_out_of_stock_bool == 1
                            || NewSharedPreference.getInstance().getSelectedNewStore()?.theme?.app_settings?.product_settings?.show_out_of_stock_bool == null)
                    && listCities[position].value!![2].stock_status.toString() == "outofstock"
                ) {
                    val showOutOfStock = try {
                        NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_out_of_stock_bool.toString().toInt()
                    } catch (e: Exception) {
                        0
                    }
                    if (showOutOfStock == 1) {
                        holder._relativeStockBox2.visibility = View.VISIBLE
                        holder._textStockStatus2.text = context!!.getString(R.string.outOfStock)
                        holder._textStockStatus2.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                    }
                }
            }
        } catch (e: Exception) {
        }

        try {
            // The original price is hidden when it equals the shown price, and shown otherwise.
            if (newProductPrice2 == oldPrice2) {
                holder.newly_productOriginalPrice_2.visibility = View.GONE
            } else {
                holder.newly_productOriginalPrice_2.visibility = View.VISIBLE
            }
            holder.newly_productOriginalPrice_2.text =
                regularPriceLeft2 + regularPriceRight2 + regularPriceRightSpace2 + regularPriceLeftSpace2
            holder.newly_productOriginalPrice_2.paintFlags =
                holder.newly_productOriginalPrice_1.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } catch (e: Exception) {
        }
        try {
            // The original price is hidden when it equals the shown price, and shown otherwise.
            if (newProductPrice3 == oldPrice3) {
                holder.newly_productOriginalPrice_3.visibility = View.GONE
            } else {
                holder.newly_productOriginalPrice_3.visibility = View.VISIBLE
            }
            holder.newly_productOriginalPrice_3.text =
                regularPriceLeft3 + regularPriceRight3 + regularPriceRightSpace3 + regularPriceLeftSpace3
            holder.newly_productOriginalPrice_3.paintFlags =
                holder.newly_productOriginalPrice_3.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } catch (e: Exception) {
        }

        // The first product opens through onBindViewHolderClick; the other two pass the whole
        // list, the section position and the slot index: 1 for averageRatingLay, 2 for lay3.
        holder.lay.setOnClickListener {
            onBindViewHolderClick(this, position, it)
        }
        holder.averageRatingLay.setOnClickListener {
            // The handler gets the whole section list, the tapped view, the section position, the
            // context and the slot index. So it must pick the product itself, as value[1] of
            // listCities[position] here.
            newProductClick?.clickTheProduct(
                listCities,
                it,
                position,
                context,
                1
            )
        }
        holder.lay3.setOnClickListener {
            newProductClick?.clickTheProduct(
                listCities,
                it,
                position,
                context,
                2
            )
        }

        //Average rating
        try {
            // Stars are shown only when ratingDisplay is exactly yes. Turning them off hides the
            // three bars but leaves the count texts as they were.
            if (ratingDisplay != "yes") {
                holder.prodRating_1.visibility = View.GONE
                holder.prodRating_2.visibility = View.GONE
                holder.prodRating_3.visibility = View.GONE
            } else {
                holder.prodRating_1.visibility = View.VISIBLE
                holder._textRatingCount.visibility = View.VISIBLE
                holder.prodRating_3.visibility = View.VISIBLE
                holder.prodRating_2.visibility = View.VISIBLE
                try {
                    // The stars take average_rating parsed as a Float, such as "4.50" giving 4.5
                    // stars. Text that does not parse throws into the catch, which leaves this
                    // slot's stars visible with their earlier value.
                    if (listCities[position].value?.get(0)!!.average_rating.toString().isNullOrBlank()) {
                        holder.prodRating_1.visibility = View.GONE
                        holder.prodRating_1.visibility = View.GONE
                        holder._textRatingCount.visibility = View.GONE
                    } else {
                        holder.prodRating_1.visibility = View.VISIBLE
                        holder._textRatingCount.visibility = View.VISIBLE
                        holder.prodRating_1.rating =
                            listCities[position].value?.get(0)!!.average_rating.toString().toFloat()
                        // A non-zero rating_count shows as "(N)", for example 12 gives "(12)". A
                        // count of exactly 0 hides the count text.
                        if (listCities[position].value?.get(0)!!.rating_count != 0) {
                            holder._textRatingCount.visibility = View.VISIBLE
                            holder._textRatingCount.text =
                                "(" + listCities[position].value?.get(0)!!.rating_count!! + ")"
                        } else {
                            holder._textRatingCount.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    if (listCities[position].value?.get(2)!!.average_rating.toString().isNullOrBlank()) {
                        holder.prodRating_3.visibility = View.GONE
                        holder.prodRating_3.visibility = View.GONE
                        holder._textRatingCount3.visibility = View.GONE
                    } else {
                        holder.prodRating_3.visibility = View.VISIBLE
                        holder._textRatingCount3.visibility = View.VISIBLE
                        holder.prodRating_3.rating =
                            listCities[position].value?.get(2)!!.average_rating.toString().toFloat()
                        try {
                            if (listCities[position].value?.get(2)!!.rating_count != 0) {
                                holder._textRatingCount3.visibility = View.VISIBLE
                                holder._textRatingCount3.text =
                                    "(" + listCities[position].value?.get(2)!!.rating_count!! + ")"
                            } else {
                                holder._textRatingCount3.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                    // If the third entry is missing or its rating does not parse, only its stars
                    // are hidden and _textRatingCount3 keeps its state.
                    holder.prodRating_3.visibility = View.GONE
                    holder.prodRating_3.visibility = View.GONE
                }
                try {
                    if (listCities[position].value?.get(1)!!.average_rating.toString().isNullOrBlank()) {
                        holder.prodRating_2.visibility = View.GONE
                        holder.prodRating_2.visibility = View.GONE
                        holder._textRatingCount1.visibility = View.GONE
                    } else {
                        holder.prodRating_2.visibility = View.VISIBLE
                        holder._textRatingCount1.visibility = View.VISIBLE
                        holder.prodRating_2.rating =
                            listCities[position].value?.get(1)!!.average_rating.toString().toFloat()
                        if (listCities[position].value?.get(1)!!.rating_count != 0) {
                            holder._textRatingCount1.visibility = View.VISIBLE
                            holder._textRatingCount1.text =
                                "(" + listCities[position].value?.get(1)!!.rating_count!! + ")"
                        } else {
                            holder._textRatingCount1.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            // Reached only by failures not caught by the inner blocks, and then hides only the
            // first slot's stars.
            holder.prodRating_1.visibility = View.INVISIBLE
        }

        // Sale badges
        try {
            // With the badge setting at 1, the badge follows on_sale being the text "true". Any
            // other setting value leaves the badge's visibility unchanged. A missing store or
            // settings object, or a missing slot, hides the badge.
            val enableDiscountBadge = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_discount_badge
            if (enableDiscountBadge == 1) {
                if (listCities[position].value?.get(0)!!.on_sale.toString() == "true") {
                    holder.saleLabelRelate_1.visibility = View.VISIBLE
                } else {
                    holder.saleLabelRelate_1.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            holder.saleLabelRelate_1.visibility = View.GONE
        }
        try {
            val enableDiscountBadge = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_discount_badge
            if (enableDiscountBadge == 1) {
                if (listCities[position].value?.get(1)!!.on_sale.toString() == "true") {
                    holder.saleLabelRelate_2.visibility = View.VISIBLE
                } else {
                    holder.saleLabelRelate_2.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            holder.saleLabelRelate_2.visibility = View.GONE
        }
        try {
            val enableDiscountBadge = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_discount_badge
            if (enableDiscountBadge == 1) {
                if (listCities[position].value?.get(2)!!.on_sale.toString() == "true") {
                    holder.saleLabelRelate_3.visibility = View.VISIBLE
                } else {
                    holder.saleLabelRelate_3.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            holder.saleLabelRelate_3.visibility = View.GONE
        }

        try {
            // Colours are set on all four badge views of a slot even when the badge is hidden. A
            // missing colour setting or a rejected colour stops the slot's block at that point,
            // and the remaining views keep their earlier colours.
            holder.newly_Pord_SaleLabel_1.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour)))
            holder.offLabel_1.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour)))
            holder.image_backgroundborder.drawable.setTint(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour)))
            holder.image_background.drawable.setTint(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_bg_colour)))
        } catch (e: Exception) {
        }
        try {
            holder.newly_Pord_SaleLabel_2.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour)))
            holder.offLabel_2.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour)))
            holder.image_backgroundborder1.drawable.setTint(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour)))
            holder.image_background1.drawable.setTint(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_bg_colour)))
        } catch (e: Exception) {
        }
        try {
            holder.newly_Pord_SaleLabel_3.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour)))
            holder.offLabel_3.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour)))
            holder.image_backgroundborder2.drawable.setTint(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour)))
            holder.image_background2.drawable.setTint(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_bg_colour)))
        } catch (e: Exception) {
        }

        // Discount percentage labels
        try {
            // A product whose type is not simple gets the bare "%" label, and its whole badge
            // container is hidden again, overriding the sale badge step above. Simple products
            // show a percentage only when show_discount_percentage_bool is 1.
            if (listCities[position].value?.get(0)!!.type.toString() != "simple") {
                holder.offLabel_1.text = "%"
                holder.offLabel_1.visibility = View.VISIBLE
                holder.saleLabelRelate_1.visibility = View.GONE
            } else if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_discount_percentage_bool == 1) {
                try {
                    if (listCities[position].value?.get(0)!!.ams_product_discount_percentage.toString().isNullOrEmpty()) {
                        holder.offLabel_1.text = "%"
                        holder.offLabel_1.visibility = View.VISIBLE
                        holder.newly_Pord_SaleLabel_1.visibility = View.GONE
                    } else {
                        val discount = listCities[position].value?.get(0)!!.ams_product_discount_percentage!!.toString().toDouble()
                        // Rounding goes through String.format with no decimals, which rounds
                        // halves up. For example, 33.4 becomes "33", then 33.0, and replace(".0",
                        // "") leaves "33%". 12.5 becomes "13%".
                        val roundedDiscount = String.format("%.0f", discount).toDouble()
                        holder.newly_Pord_SaleLabel_1.text =
                            roundedDiscount.toString().replace(".0", "") + "%"
                        holder.newly_Pord_SaleLabel_1.visibility = View.VISIBLE
                        holder.offLabel_1.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    holder.offLabel_1.text = "%"
                    holder.offLabel_1.visibility = View.VISIBLE
                    holder.newly_Pord_SaleLabel_1.visibility = View.GONE
                }
            } else {
                holder.offLabel_1.text = "%"
                holder.offLabel_1.visibility = View.VISIBLE
                holder.newly_Pord_SaleLabel_1.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
        try {
            // The second slot checks the same settings in reverse order, and adds one rule: a
            // discount that rounds to 0, such as 0.4, shows "%" in the percentage label instead of
            // "0%".
            if (listCities[position].value?.get(1)!!.type.toString() != "simple") {
                holder.offLabel_2.text = "%"
                holder.offLabel_2.visibility = View.VISIBLE
                holder.saleLabelRelate_2.visibility = View.GONE
            } else if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_discount_percentage_bool != 1) {
                holder.offLabel_2.text = "%"
                holder.offLabel_2.visibility = View.VISIBLE
                holder.newly_Pord_SaleLabel_2.visibility = View.GONE
            } else {
                try {
                    if (!listCities[position].value?.get(1)!!.ams_product_discount_percentage.toString().isNullOrEmpty()) {
                        val discount = listCities[position].value?.get(1)!!.ams_product_discount_percentage!!.toString().toDouble()
                        val roundedDiscount = String.format("%.0f", discount).toDouble()
                        if (roundedDiscount == 0.0) {
                            holder.newly_Pord_SaleLabel_2.text = "%"
                        } else {
                            holder.newly_Pord_SaleLabel_2.text =
                                roundedDiscount.toString().replace(".0", "") + "%"
                        }
                        holder.newly_Pord_SaleLabel_2.visibility = View.VISIBLE
                        holder.offLabel_2.visibility = View.GONE
                    } else {
                        holder.offLabel_2.text = "%"
                        holder.offLabel_2.visibility = View.VISIBLE
                        holder.newly_Pord_SaleLabel_2.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    holder.offLabel_2.text = "%"
                    holder.offLabel_2.visibility = View.VISIBLE
                    holder.newly_Pord_SaleLabel_2.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }
        try {
            // Here a type other than simple also hides the percentage label. For a discount that
            // rounds to 0, only the label text becomes "%", and the visibility of both labels
            // stays as it was.
            if (listCities[position].value?.get(2)!!.type.toString() != "simple") {
                holder.offLabel_3.text = "%"
                holder.offLabel_3.visibility = View.VISIBLE
                holder.saleLabelRelate_3.visibility = View.GONE
                holder.newly_Pord_SaleLabel_3.visibility = View.GONE
            } else if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_discount_percentage_bool != 1) {
                holder.offLabel_3.text = "%"
                holder.offLabel_3.visibility = View.VISIBLE
                holder.newly_Pord_SaleLabel_3.visibility = View.GONE
            } else {
                try {
                    if (!listCities[position].value?.get(2)!!.ams_product_discount_percentage.toString().isNullOrEmpty()) {
                        val discount = listCities[position].value?.get(2)!!.ams_product_discount_percentage!!.toString().toDouble()
                        val roundedDiscount = String.format("%.0f", discount).toDouble()
                        if (roundedDiscount == 0.0) {
                            holder.newly_Pord_SaleLabel_3.text = "%"
                        } else {
                            holder.newly_Pord_SaleLabel_3.text =
                                roundedDiscount.toString().replace(".0", "") + "%"
                            holder.newly_Pord_SaleLabel_3.visibility = View.VISIBLE
                            holder.offLabel_3.visibility = View.GONE
                        }
                    } else {
                        holder.offLabel_3.text = "%"
                        holder.offLabel_3.visibility = View.VISIBLE
                        holder.newly_Pord_SaleLabel_3.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    holder.offLabel_3.text = "%"
                    holder.offLabel_3.visibility = View.VISIBLE
                    holder.newly_Pord_SaleLabel_3.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }
        // Called last, so the arrow's handler is set on every bind, even after the earlier blocks
        // have failed.
        holder.bind(listCities[position], context, newProductClick)
    }

    // Opens the product's page when the store enables the web view interface; otherwise hands the
    // product to the home fragment, falling back to the product details screen when that fails.
    private fun onBindViewHolderClick(adapter: DashBoardNewProductListAdapter, i: Int, view: View) {

        // Filled before the product fields are read, so a product without images still reaches the
        // home fragment, with the image source left as an empty string.
        var IMAGESRC = ""
        try {
            val selectedNewStore: DataStore = NewSharedPreference.getInstance().selectedNewStore!!
            val theme: Theme = selectedNewStore.theme!!
            val app_settings: AppSettings = theme.app_settings!!
            val product_settings: ProductSettings = app_settings.product_settings!!
            val enable_web_view_interface_bool: Int? = product_settings.enable_web_view_interface_bool
            // A null enable_web_view_interface_bool counts as off, like any value other than 1.
            if ((enable_web_view_interface_bool == null) || (enable_web_view_interface_bool != 1)) {
                try {
                    // If images is null or empty, get(0) gives a null or throws, giving the text
                    // "null" or leaving IMAGESRC empty.
                    val imageSrc: String = adapter.listCities.get(i).value!![0].images?.get(0)?.src.toString()
                    IMAGESRC = imageSrc
                } catch (e: java.lang.Exception) {
                }
                try {
                    // Every field is turned into a string with toString, so a missing field
                    // reaches the fragment as the text "null". stock_quantity has ".0" removed, so
                    // 7.0 is passed as "7".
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
                    val stockQuantity: String =
                        adapter.listCities.get(i).value!![0]!!.stock_quantity.toString().replace(".0", "")
                    // This is the normal route for the first slot. It throws before any call if
                    // rating_count is null, because of the non-null assertion in the last
                    // argument, and that sends the tap to the details screen below.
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
                    // Opens the details screen with the same fields as extras under fixed keys.
                    // The extra names must match the keys CustomerProductDetailsActivity reads.
                    // _productAmsPrice is put twice, and the second put only replaces the first
                    // with the same value.
                    val androidContext = Intent(
                        adapter.context,
                        CustomerProductDetailsActivity::class.java
                    )
                    androidContext.putExtra("_productId", adapter.listCities.get(i).value!![0]!!.id.toString())
                    androidContext.putExtra("_productSalePrice", adapter.listCities.get(i).value!![0]!!.sale_price.toString())
                    androidContext.putExtra("_productPrice", adapter.listCities.get(i).value!![0]!!.price.toString())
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
                    androidContext.putExtra("_productAmsPrice", adapter.listCities.get(i).value!![0]!!.ams_price_to_display.toString())
                    try {
                        val imageSrc = adapter.listCities.get(i).value!![0]!!.images?.get(0)?.src
                        androidContext.putExtra("_productImage", imageSrc.toString())
                    } catch (e: java.lang.Exception) {
                        androidContext.putExtra("_productImage", "")
                    }
                    try {
                        androidContext.putExtra("_ratingCount", adapter.listCities.get(i).value!![0]!!.rating_count.toString())
                    } catch (e: java.lang.Exception) {
                        androidContext.putExtra("_ratingCount", "")
                    }
                    adapter.context.startActivity(androidContext)
                    return
                }
            } else {
                try {
                    // With the web view interface on, the product's permalink goes into a bundle
                    // under "link", which is nested as the extra "extra". A null permalink fails
                    // the non-null assertion, and the catch only prints the stack trace, so
                    // nothing opens.
                    val androidContext = Intent(adapter.context, CustomerCustomPageDetailsActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("link", adapter.listCities.get(i).value!![0]!!.permalink!!.toString())
                    androidContext.putExtra("extra", bundle)
                    // The page is started through a new Intent copied from the one built above,
                    // with the same bundle also passed as the start options.
                    ContextCompat.startActivity(adapter.context, Intent(androidContext), bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception) {
            // This fallback is outside any try, so a missing first product or a null value list
            // here throws out of the click handler.
            val androidContext = Intent(adapter.context, CustomerProductDetailsActivity::class.java)
            androidContext.putExtra("_productId", adapter.listCities.get(i).value!![0]!!.id.toString())
            androidContext.putExtra("_productSalePrice", adapter.listCities.get(i).value!![0]!!.sale_price.toString())
            androidContext.putExtra("_productPrice", adapter.listCities.get(i).value!![0]!!.price.toString())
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
            androidContext.putExtra("_productAmsPrice", adapter.listCities.get(i).value!![0]!!.ams_price_to_display.toString())
            try {
                // Unlike the fallback above, this puts the image source as text directly, so a
                // null source is passed as "null", not as an empty string.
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
