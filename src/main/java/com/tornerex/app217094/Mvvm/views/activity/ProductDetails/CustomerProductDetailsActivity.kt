package com.tornerex.app217094.Mvvm.views.activity.ProductDetails

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.tornerex.app217094.Mvvm.adapter.ProductList.CustomerProductListAdapter
import com.tornerex.app217094.Mvvm.adapter.ProductVariation.DotIndicatorPager2Adapter
import com.tornerex.app217094.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.presenter.OpenVariationItem
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.ReviewSubmitViewModel
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.VariationListNew
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ReviewModelClass
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.RoomDatabase.DBUtility
import com.tornerex.app217094.RoomDatabase.RecentTableEntity
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.NumberFormat
import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * One product. Callers start it with the product's fields as "_product*" string extras, shown at
 * once, or with just its id under "var_id" and type "menu" (the side menu); either way the product
 * is then loaded from the getCustomerDetailsApi route, with its images and variation attributes.
 * A variable product is bought by variation: each attribute row opens VariationListNew, which
 * writes the chosen option into [map]; once every attribute has one, the product's variations are
 * fetched and the matching one (onProductsReceived) gives the price, stock and image bought.
 * The screen's work is done by [Details], which the fragment forms (CustomerProductDetailsFragment,
 * BottomProductDetailsFragment) use too.
 */
class CustomerProductDetailsActivity : AppCompatActivity(), OpenVariationItem {

    companion object {
        /** The option chosen for each variation attribute, keyed by the attribute's row position. */
        val map = HashMap<Int, String>()

        /** The option VariationListNew reported last; the screen applies the choices on resume. */
        private var _variationValue: String? = null

        /**
         * Called by the picker when an option is chosen.
         */
        fun set_VariationValue(value: String) {
            _variationValue = value
        }

        /** Whether an option was chosen since the last call. */
        fun takeVariationValue(): Boolean {
            // Reading resets the flag, so each choice is applied once, on the next resume.
            val chosen = _variationValue != null
            _variationValue = null
            return chosen
        }

        /**
         * The product's variations have arrived. The first whose options all match [map] (an
         * empty option stands for any) is what the shopper buys: its id, price, sale price,
         * regular price, shown price, on-sale flag, stock status, stock quantity and image go into
         * ref0..ref8. When none matches, ref0 (the variation id) is emptied and the shopper told.
         */
        fun onProductsReceived(
            ref0: Ref.ObjectRef<*>,
            activity: CustomerProductDetailsActivity,
            ref1: Ref.ObjectRef<*>,
            ref2: Ref.ObjectRef<*>,
            ref3: Ref.ObjectRef<*>,
            ref4: Ref.ObjectRef<*>,
            ref5: Ref.ObjectRef<*>,
            ref6: Ref.ObjectRef<*>,
            ref7: Ref.ObjectRef<*>,
            ref8: Ref.ObjectRef<*>,
            list: List<*>
        ) {
            // The nine holders are passed on in the order onVariations writes them.
            activity.details.onVariations(listOf(ref0, ref1, ref2, ref3, ref4, ref5, ref6, ref7, ref8), list)
        }
    }

    lateinit var details: Details

    /** The attributes the shopper chooses among, one row each; empty unless the product is variable. */
    val variationAttributes get() = details.variationAttributes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_product_details)
        // Both live in the companion, so a new screen clears the choices the previous product
        // left.
        map.clear()
        _variationValue = null
        val product = Bundle()
        // A copy of the extras: Details writes loaded fields into it without touching the intent.
        intent.extras?.let { product.putAll(it) }
        if (intent.getStringExtra("type") == "menu") {
            // The side menu sends only the id; Details reads it as "_productId" and loads the
            // rest.
            product.putString("_productId", intent.getStringExtra("var_id"))
        }
        val reviews = ViewModelProvider(this)[ReviewSubmitViewModel::class.java]
        details = Details(this, window.decorView, this, reviews, map, this, product) { refs ->
            CustomerProductDetailsListConsumer(refs[0], this, refs[1], refs[2], refs[3], refs[4], refs[5], refs[6], refs[7], refs[8])
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs when the picker closes; applies a choice only if one was made.
        if (takeVariationValue()) {
            details.variationChosen()
        }
    }

    override fun onDestroy() {
        // Disposing pending loads keeps their callbacks from touching this destroyed screen's
        // views.
        details.clear()
        super.onDestroy()
    }

    override fun valueAddVariation(string: String, any: Int, options: ArrayList<String>?, _defaultValue: String?) {
        details.openVariation(VariationListNew::class.java, string, any, options, _defaultValue)
    }

    /**
     * The details' work on the views of activity_customer_product_details under [root]: shows
     * [product] (the fields under the callers' "_product*" names) at once, loads it in full, its
     * reviews and, for a variable product, the variation the options in [map] choose; adds it to
     * the cart and sends a review through [reviews], heard while [owner] lives. Its related products
     * (the ids under "_relatedProductId") are listed below it, each row opening its own details. [opener] hears a
     * tap on a variation row; [consumer] makes the receiver of the product's variations from the
     * nine holders of what would be bought.
     */
    class Details(
        private val activity: FragmentActivity,
        private val root: View,
        owner: LifecycleOwner,
        private val reviews: ReviewSubmitViewModel,
        private val map: HashMap<Int, String>,
        private val opener: OpenVariationItem,
        private val product: Bundle,
        private val consumer: (List<Ref.ObjectRef<*>>) -> Consumer<Any?>
    ) {
        /**
         * Holds the loaded product's images; before the load, only "_productImage".
         */
        private val images = ArrayList<String>()

        /** The attributes the shopper chooses among, one row each; empty unless the product is variable. */
        var variationAttributes: List<ProductResonseModel.Attribute> = ArrayList()

        // What the cart line is made of: the product itself, or its chosen variation.
        private val unitVariationId = Ref.ObjectRef<String>()
        private val unitPrice = Ref.ObjectRef<String>()
        private val unitSalePrice = Ref.ObjectRef<String>()
        private val unitRegularPrice = Ref.ObjectRef<String>()
        private val unitAmsPrice = Ref.ObjectRef<String>()
        private val unitOnSale = Ref.ObjectRef<String>()
        private val unitStockStatus = Ref.ObjectRef<String>()
        private val unitStockQty = Ref.ObjectRef<String>()
        private val unitImage = Ref.ObjectRef<String>()
        /**
         * The order must stay id, price, sale, regular, shown price, on sale, stock status,
         * quantity, image: onVariations writes by index.
         */
        private val units = listOf(
            unitVariationId, unitPrice, unitSalePrice, unitRegularPrice, unitAmsPrice,
            unitOnSale, unitStockStatus, unitStockQty, unitImage
        )

        private var currencyPosition = ""
        /**
         * Stays 2 unless the store's settings give a value.
         */
        private var priceDecimals = 2
        private var recentSaved = false
        /**
         * The id set listed last; "" at first, so a product without related ids loads nothing.
         */
        private var relatedIds = ""
        private val disposable = CompositeDisposable()

        private val _viewPagerProductImages: ViewPager2 = root.findViewById(R.id._viewPagerProductImages)
        private val _textProductName: TextView = root.findViewById(R.id._textProductName)
        private val _textProductPrice: TextView = root.findViewById(R.id._textProductPrice)
        private val _textRegularPrice: TextView = root.findViewById(R.id._textRegularPrice)
        private val _textStockStatus: TextView = root.findViewById(R.id._textStockStatus)
        private val _linearVariations: LinearLayout = root.findViewById(R.id._linearVariations)
        private val _textProductDescription: TextView = root.findViewById(R.id._textProductDescription)
        private val _textReviewsHeading: TextView = root.findViewById(R.id._textReviewsHeading)
        private val _linearReviews: LinearLayout = root.findViewById(R.id._linearReviews)
        private val _textRelatedHeading: TextView = root.findViewById(R.id._textRelatedHeading)
        private val related = CustomerProductListAdapter(ArrayList(), activity, "", null, null, null, null)

        init {
            root.findViewById<Button>(R.id._buttonAddToCart).setOnClickListener { addToCart() }
            root.findViewById<RecyclerView>(R.id._recyclerRelatedProducts).apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = related
            }
            root.findViewById<Button>(R.id._buttonSubmitReview).setOnClickListener { submitReview() }
            // The signed-in customer's name and e-mail prefill the review form.
            root.findViewById<EditText>(R.id._editReviewerName).setText(NewSharedPreference.getInstance().getString(Constants.name))
            root.findViewById<EditText>(R.id._editReviewerEmail).setText(NewSharedPreference.getInstance().getString(Constants.email))
            reviews.submitReviewResponse.observe(owner) {
                root.findViewById<EditText>(R.id._editReview).setText("")
                Toast.makeText(activity, R.string.details_review_sent, Toast.LENGTH_SHORT).show()
                loadReviews()
            }
            // Loading false is taken as the store refusing the review.
            reviews.loading.observe(owner) { loading ->
                if (loading == false) {
                    Toast.makeText(activity, R.string.details_review_refused, Toast.LENGTH_SHORT).show()
                }
            }

            // Price position and decimals as the store's settings give them, as on the home.
            try {
                // Missing or unreadable settings keep the defaults; a non-numeric decimals value
                // throws and leaves later settings unread.
                val settings = Gson().fromJson(
                    NewSharedPreference.getInstance().getString("responseSettingData"),
                    Array<SettingResponse>::class.java
                )
                for (setting in settings) {
                    if (setting.id == "woocommerce_currency_pos") currencyPosition = setting.value.toString()
                    if (setting.id == "woocommerce_price_num_decimals") priceDecimals = setting.value.toString().toInt()
                }
            } catch (e: Exception) {
            }
            // Shown at once from the extras; loadDetails then shows the full product.
            showProduct()
            loadDetails()
            loadReviews()
        }

        fun clear() = disposable.clear()

        /** An option was chosen: the rows show it, and the variation is looked up once all are. */
        fun variationChosen() {
            showVariations()
            // findVariation does nothing while any row still lacks an option.
            findVariation()
        }

        /** Opens [picker] (VariationListNew or VariationListFromBottom) for one attribute. */
        fun openVariation(picker: Class<*>, string: String, any: Int, options: ArrayList<String>?, _defaultValue: String?) {
            val intent = Intent(activity, picker)
            intent.putStringArrayListExtra("option", options)
            intent.putExtra("_variationPosition", any.toString())
            intent.putExtra("_heading", string)
            // A missing default goes as "".
            intent.putExtra("_defaultValue", _defaultValue ?: "")
            activity.startActivity(intent)
        }

        /** A field of the product; callers pass "null" for a missing one, read here as "". */
        private fun value(key: String): String = product.getString(key)?.takeIf { it != "null" }.orEmpty()

        private fun getString(id: Int, vararg args: Any?) = activity.getString(id, *args)

        private fun showProduct() {
            // Only before the load; after it, images are the product's own.
            if (images.isEmpty() && value("_productImage").isNotEmpty()) {
                images.add(value("_productImage"))
            }
            _viewPagerProductImages.adapter = DotIndicatorPager2Adapter(images, activity, "1000")
            _textProductName.text = value("_productName")
            _textProductDescription.text = HtmlCompat.fromHtml(
                value("_mainDescription").ifEmpty { value("_productShortDescription") },
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ).trim()
            // A matched variation keeps its values; only with no variation id do the product's own
            // values fill the holders.
            if (unitVariationId.element.isNullOrEmpty()) {
                unitVariationId.element = ""
                unitPrice.element = value("_productPrice")
                unitSalePrice.element = value("_productSalePrice")
                unitRegularPrice.element = value("_regularPrice")
                unitAmsPrice.element = value("_productAmsPrice")
                unitOnSale.element = value("_onSale")
                unitStockStatus.element = value("_stockStatus")
                unitStockQty.element = value("_stockQty")
                unitImage.element = value("_productImage")
            }
            showUnit()
            showVariations()
            // Runs on every showProduct, but saveRecent inserts only once.
            saveRecent()
            loadRelated()
        }

        /** Price (struck regular price beside it while on sale) and stock of what would be bought. */
        fun showUnit() {
            // The shown price falls back to the plain price when the shown price is empty.
            val price = formatPrice(unitAmsPrice.element.orEmpty().ifEmpty { unitPrice.element.orEmpty() })
            val regular = formatPrice(unitRegularPrice.element.orEmpty())
            _textProductPrice.text = price
            // The struck price shows only while on sale and when it differs from the shown price.
            if (unitOnSale.element == "true" && regular.isNotEmpty() && regular != price) {
                _textRegularPrice.text = regular
                _textRegularPrice.paintFlags = _textRegularPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                _textRegularPrice.visibility = View.VISIBLE
            } else {
                _textRegularPrice.visibility = View.GONE
            }
            // These are WooCommerce's three stock statuses; any other shows nothing.
            _textStockStatus.text = when (unitStockStatus.element) {
                "instock" -> getString(R.string.instock)
                "outofstock" -> getString(R.string.outOfStock)
                "onbackorder" -> getString(R.string.back_order)
                else -> ""
            }
        }

        private fun formatPrice(value: String): String {
            // A price that is not a number shows as "".
            val amount = value.toDoubleOrNull() ?: return ""
            // Locale.ENGLISH fixes a comma for grouping and a point for decimals on every device.
            // Example: "1234.5" with 2 decimals gives "1,234.50".
            val formatter = NumberFormat.getNumberInstance(Locale.ENGLISH)
            formatter.minimumFractionDigits = priceDecimals
            formatter.maximumFractionDigits = priceDecimals
            val number = formatter.format(amount)
            // Any value but the three named here, "left" or none, puts the symbol first with no
            // space.
            return when (currencyPosition) {
                "right" -> number + Constants.currencySymbol
                "right_space" -> number + " " + Constants.currencySymbol
                "left_space" -> Constants.currencySymbol + " " + number
                else -> Constants.currencySymbol + number
            }
        }

        /** One row per variation attribute: its name and the chosen option; a tap opens the choice. */
        private fun showVariations() {
            // Rebuilt each time so the rows show the current options in map.
            _linearVariations.removeAllViews()
            for (i in variationAttributes.indices) {
                val attribute = variationAttributes[i]
                val row = activity.layoutInflater.inflate(R.layout.infulate_product_details_variation, _linearVariations, false) as TextView
                row.text = getString(R.string.details_variation_row, attribute.name, map[i] ?: getString(R.string.details_choose))
                row.setOnClickListener {
                    // The current choice goes to the picker as its default.
                    opener.valueAddVariation(attribute.name.toString(), i, ArrayList(attribute.options.orEmpty()), map[i])
                }
                _linearVariations.addView(row)
            }
        }

        /** Once every attribute has an option, fetches the variations to find the one chosen. */
        private fun findVariation() {
            if (variationAttributes.indices.any { map[it] == null }) {
                return
            }
            disposable.add(
                AmsServices().getAttributesProductList(value("_productId"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer(units)) { e -> Log.e("ProductVariations", e.toString()) }
            )
        }

        /**
         * The product's variations [list] have arrived. The first whose options all match [map]
         * (an empty option stands for any) is what the shopper buys: its id, price, sale price,
         * regular price, shown price, on-sale flag, stock status, stock quantity and image go into
         * [refs]. When none matches, the first (the variation id) is emptied and the shopper told.
         */
        @Suppress("UNCHECKED_CAST")
        fun onVariations(refs: List<Ref.ObjectRef<*>>, list: List<*>) {
            // map is keyed by row position and variations by attribute name; with two rows of one
            // name, the later wins.
            val chosen = variationAttributes.indices.associate { variationAttributes[it].name to map[it] }
            val match = list.filterIsInstance<ProductResonseModel>().firstOrNull { variation ->
                variation.attributes.orEmpty().all { it.option.isNullOrEmpty() || it.option == chosen[it.name] }
            }
            if (match == null) {
                (refs[0] as Ref.ObjectRef<String>).element = ""
                Toast.makeText(activity, R.string.details_variation_unavailable, Toast.LENGTH_SHORT).show()
            } else {
                val values = listOf(
                    match.id, match.price, match.sale_price, match.regular_price,
                    match.ams_price_to_display ?: match.price, match.on_sale, match.stock_status,
                    match.stock_quantity, match.image?.src ?: refs[8].element
                )
                refs.forEachIndexed { i, ref ->
                    (ref as Ref.ObjectRef<String>).element = values[i]?.toString() ?: ""
                }
            }
            showUnit()
        }

        private fun loadDetails() {
            disposable.add(
                AmsServices().getCustomerProductDetailsData(value("_productId"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ details ->
                        putProduct(details)
                        // showProduct resets the holders only when no variation is chosen.
                        showProduct()
                    }) { e -> Log.e("ProductDetails", e.toString()) }
            )
        }

        /** Takes the loaded product's fields, in the form the callers pass them. */
        private fun putProduct(details: ProductResonseModel) {
            product.putString("_productId", details.id.toString())
            product.putString("_productSalePrice", details.sale_price.toString())
            product.putString("_productPrice", details.price.toString())
            product.putString("_onSale", details.on_sale.toString())
            product.putString("_taxStatus", details.tax_status.toString())
            product.putString("_manageStock", details.manage_stock.toString())
            product.putString("_productAmsPrice", details.ams_price_to_display.toString())
            product.putString("_productName", details.name.toString())
            product.putString("_productShortDescription", details.short_description.toString())
            product.putString("_relatedProductId", details.related_ids.toString())
            product.putString("_skuCode", details.sku.toString())
            product.putString("_mainDescription", details.description.toString())
            product.putString("_regularPrice", details.regular_price.toString())
            product.putString("_stockStatus", details.stock_status.toString())
            // Example: a quantity of "12.0" is stored as "12".
            product.putString("_stockQty", details.stock_quantity.toString().replace(".0", ""))
            product.putString("_backorder", details.backorders.toString())
            product.putString("_rating", details.average_rating.toString())
            product.putString("_productType", details.type.toString())
            product.putString("_amsDiscountPercent", details.ams_product_discount_percentage.toString())
            product.putString("_ratingCount", details.rating_count.toString())
            images.clear()
            details.images.orEmpty().mapNotNullTo(images) { it.src }
            // No images gives "null", which value() reads as "".
            product.putString("_productImage", images.firstOrNull().toString())
            // Only a variable product gets rows, and only for attributes marked for variations.
            variationAttributes = if (details.type == "variable") {
                details.attributes.orEmpty().filter { it.variation == true }
            } else {
                ArrayList()
            }
        }

        /** Lists the products whose ids "_relatedProductId" holds ("[103, 105]"), once per set of ids; none without ids. */
        private fun loadRelated() {
            // Example: "[103, 105]" gives "103,105".
            val ids = Regex("\\d+").findAll(value("_relatedProductId")).joinToString(",") { it.value }
            // showProduct calls this before and after the load; the list is fetched only when the
            // id set changes.
            if (ids == relatedIds) {
                return
            }
            relatedIds = ids
            _textRelatedHeading.visibility = if (ids.isEmpty()) View.GONE else View.VISIBLE
            // The old list is cleared before the new one is fetched.
            related.updateAppList(emptyList(), 0)
            if (ids.isEmpty()) {
                return
            }
            disposable.add(
                AmsServices().getCustomerRelatedProductData(ids)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ products -> related.updateAppList(products, 0) }) { e -> Log.e("RelatedProduct", e.toString()) }
            )
        }

        /** Adds the product to the recently viewed list once, unless it is there already. */
        private fun saveRecent() {
            // Waits for a name, so a product opened by id alone is saved after its load.
            if (recentSaved || value("_productName").isEmpty()) {
                return
            }
            recentSaved = true
            val dao = AppDataBase.getAppDatabase(activity).recentRoomDao()
            // A product already in the recent list is not added twice.
            if (dao.productsRecent.any { it.productID == value("_productId") }) {
                return
            }
            dao.insert(
                RecentTableEntity(
                    0, value("_productId"), value("_onSale"), value("_productSalePrice"),
                    value("_productPrice"), value("_productAmsPrice"), value("_taxStatus"),
                    value("_regularPrice"), value("_mainDescription"), value("_skuCode"),
                    value("_productName"), value("_productShortDescription"), value("_relatedProductId"),
                    value("_stockStatus"), value("_productImage"), value("_rating"), value("_productType"),
                    value("_amsDiscountPercent"), value("_backorder"), value("_stockQty"), value("_ratingCount")
                )
            )
        }

        /**
         * One more of the product (or the chosen variation) in the cart: a new line, or the line it
         * already has with its quantity raised. A variation line carries the variation's id and its
         * product's id as parent, as the cart's stock check sends them.
         */
        private fun addToCart() {
            val variable = variationAttributes.isNotEmpty()
            // A variable product needs a matched variation before it can go in the cart.
            if (variable && unitVariationId.element.isNullOrEmpty()) {
                Toast.makeText(activity, R.string.details_choose_options, Toast.LENGTH_SHORT).show()
                return
            }
            // Only "outofstock" is refused; a product on backorder can be added.
            if (unitStockStatus.element == "outofstock") {
                Toast.makeText(activity, R.string.outOfStock, Toast.LENGTH_SHORT).show()
                return
            }
            val productId = value("_productId")
            // A variable product's line is keyed by the variation id, so each variation gets its
            // own line.
            val lineId = if (variable) unitVariationId.element else productId
            val existing = AppDataBase.getAppDatabase(activity).roomDao().products.firstOrNull { it.productID == lineId }
            // Example: a line holding "2" becomes "3"; a new line, or an unreadable quantity,
            // starts at 1.
            val quantity = (existing?.productQuantity?.toIntOrNull() ?: 0) + 1
            // Example: "Color: Red, Size: M"; empty for a simple product.
            val variationText = variationAttributes.indices.joinToString(", ") { variationAttributes[it].name + ": " + map[it] }
            DBUtility.addUpdateCartTable(
                CartTableEntity(
                    existing?.id ?: 0, lineId, variationText, value("_productName"), unitImage.element.orEmpty(),
                    unitPrice.element.orEmpty(), unitSalePrice.element.orEmpty(), unitStockQty.element.orEmpty(),
                    value("_manageStock"), "", "", unitOnSale.element.orEmpty(), quantity.toString(), "",
                    if (variable) productId else "0", "0", unitAmsPrice.element.orEmpty(),
                    unitVariationId.element.orEmpty(), unitStockStatus.element.orEmpty(), "",
                    value("_productType"), value("_amsDiscountPercent"), unitRegularPrice.element.orEmpty(),
                    value("_rating"), productId
                ), activity
            )
            Toast.makeText(activity, R.string.details_added_to_cart, Toast.LENGTH_SHORT).show()
        }

        private fun loadReviews() {
            disposable.add(
                AmsServices().getProductReviewList("1", "10", value("_productId"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ reviews -> showReviews(reviews) }) { e -> Log.e("ProductReviews", e.toString()) }
            )
        }

        private fun showReviews(reviews: List<ReviewModelClass>) {
            _linearReviews.removeAllViews()
            _textReviewsHeading.visibility = if (reviews.isEmpty()) View.GONE else View.VISIBLE
            for (review in reviews) {
                val row = activity.layoutInflater.inflate(R.layout.infulate_product_review, _linearReviews, false)
                row.findViewById<TextView>(R.id._textReviewer).text = review.reviewer.orEmpty()
                // A review without a rating shows no stars.
                row.findViewById<RatingBar>(R.id._ratingReview).rating = (review.rating ?: 0).toFloat()
                row.findViewById<TextView>(R.id._textReview).text =
                    HtmlCompat.fromHtml(review.review.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
                _linearReviews.addView(row)
            }
        }

        /**
         * The review form: rating, name, email and text go to the store through
         * ReviewSubmitViewModel; once the store has taken it the list is loaded again, and when it
         * refuses it the shopper is told.
         */
        private fun submitReview() {
            // The fields go as typed, with no check here; an empty review reaches the store.
            reviews.defaultData(
                value("_productId"),
                root.findViewById<RatingBar>(R.id._ratingNewReview).rating.toInt().toString(),
                root.findViewById<EditText>(R.id._editReviewerName).text.toString(),
                root.findViewById<EditText>(R.id._editReviewerEmail).text.toString(),
                root.findViewById<EditText>(R.id._editReview).text.toString()
            )
        }
    }
}
