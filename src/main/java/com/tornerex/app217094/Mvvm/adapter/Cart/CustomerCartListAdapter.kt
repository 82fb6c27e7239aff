/*
 * Shows the customer's cart rows from the local Room cart table in a RecyclerView and keeps the
 * cart totals in step with those rows. During construction the adapter reads the cached store
 * settings JSON from shared preferences. From it, it picks the currency position, the number of
 * decimal digits and the cart tax display mode, and it configures one NumberFormat that every row
 * shares. Each bind fills one row through CartViewHolder.bind, and then computeTotal sums the
 * whole list and passes the amount, reward points and tax to the total and tax presenters.
 * Quantity edits and deletions write to the cart table through DBUtility and then call
 * CartItemDelete on the delete presenter. While coupons are applied, quantity controls call
 * cancelClick instead of editing.
 */
package com.tornerex.app217094.Mvvm.adapter.Cart

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView.OnEditorActionListener
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.presenter.CustomerCartItemDeletePresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTaxPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTotalFunction
import com.tornerex.app217094.Mvvm.presenter.DeleteCouponAndReward
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.Mvvm.utils.loadImage
import com.tornerex.app217094.Mvvm.views.fragment.CustomerHomeFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.RoomDatabase.DBUtility
import com.google.gson.Gson

import java.text.NumberFormat
import java.util.Locale

/**
 * The adapter keeps the ArrayList it is given by reference, so updateData changes the caller's
 * list as well. priceIncludeOrExclude picks which price a row shows: with "excl" it is
 * amsPriceToDisplay when present, otherwise productPrice.
 */
class CustomerCartListAdapter(listdata: ArrayList<CartTableEntity>,
                              activity: Activity,
                              cartUpdate: CustomerCartPresenter,
                              cartItemDelete: CustomerCartItemDeletePresenter,
                              cartSetTotal:CustomerCartSetTotalFunction,
                              cartSetTax:CustomerCartSetTaxPresenter,
                              priceIncludeOrExclude:String,
                              deleteCouponAndReward:DeleteCouponAndReward) :
        RecyclerView.Adapter<CustomerCartListAdapter.CartViewHolder>() {

    /**
     * The rows being shown. onBindViewHolder and the delete dialog index into this list by adapter
     * position, and computeTotal walks all of it.
     */
    var listdata                : ArrayList<CartTableEntity>
    /**
     * Scratch quantity for the row computeTotal is currently summing. It is overwritten for every
     * row.
     */
    internal var itemQuan       : Int               = 0
    var activity                : Activity
    var cartUpdate              : CustomerCartPresenter
    var cartItemDelete          : CustomerCartItemDeletePresenter
    /**
     * Assigned an empty list at the start of init before parsing, so the lookup loops below always
     * see an initialized list even when parsing fails.
     */
    lateinit var settingResponse: List<SettingResponse>
    var cartSetTotal            : CustomerCartSetTotalFunction
    /**
     * Running cart amount. computeTotal resets it to zero and rebuilds it on every call.
     */
    internal var totalAmount    : Float             = 0.0f
    /**
     * Running total of reward points, where each row adds its quantity times productRewards.
     */
    internal var totalAmountRewards : Float         = 0.0f
    var cartSetTax              : CustomerCartSetTaxPresenter
    var priceIncludeOrExclude   : String
    /**
     * Running tax. For each row this is the sale price (or the regular price) minus the display
     * price, times the quantity.
     */
    internal var _totalTax      : Float             = 0.0f
    var deleteCouponAndReward   : DeleteCouponAndReward
    internal var decimal        : Int?              = 2
    internal var currencyposition               : String = "left"
    /**
     * One formatter shared by all rows. The English locale gives comma grouping and a dot as the
     * decimal mark, so with 2 digits 1234.5 prints as "1,234.50". Its digit counts are set at the
     * end of init.
     */
    private val format                           = NumberFormat.getNumberInstance(Locale.ENGLISH)
    /**
     * Passed to every bind, and compared with "excl" in computeTotal to choose how totals and tax
     * are summed.
     */
    internal lateinit var taxStatusShop          : String
    /**
     * Where the currency symbol goes: "right", "left_space", "right_space" or "left". Any other
     * value is drawn like "left". It defaults to "left" when the setting is missing.
     */
    lateinit var currencyPostion                 : String
    lateinit var taxDisplayInProductPrice        : String
    lateinit var productReviewsOnOff             : String
    /**
     * Stays 0 when the setting is missing or is not a whole number, so prices then print with no
     * fraction digits.
     */
    var priceDecimalDigit                        : Int = 0

    /**
     * Each try block below fails on its own, so a bad setting leaves only its own field at its
     * default.
     */
    init {
        this.listdata               = listdata
        this.activity               = activity
        this.cartUpdate             = cartUpdate
        this.cartItemDelete         = cartItemDelete
        this.cartSetTotal           = cartSetTotal
        this.cartSetTax             = cartSetTax
        this.priceIncludeOrExclude  = priceIncludeOrExclude
        this.deleteCouponAndReward  = deleteCouponAndReward

        taxStatusShop               = ""
        currencyPostion             = "left"
        taxDisplayInProductPrice    = ""
        productReviewsOnOff         = ""

        // If the stored string is missing or is not a JSON array, parsing or the non-null
        // assignment throws. The catch then leaves settingResponse as the empty list set just
        // above.
        try {
            settingResponse = ArrayList()
            val responseSettingData = NewSharedPreference.getInstance().getString("responseSettingData")
            val gson = Gson()
            val array: Array<SettingResponse> =
                gson.fromJson(responseSettingData, Array<SettingResponse>::class.java)
            settingResponse = array.toList()
        } catch (e: Exception) {
        }
        // The loop does not break, so if the same id appears more than once, the last entry wins.
        try {
            for (i: Int in settingResponse.indices) {
                if (settingResponse[i].id.equals("woocommerce_currency_pos")) {
                    currencyPostion = settingResponse[i].value.toString()
                }
            }
        } catch (e: Exception) {
        }
        // A value such as "2.0" fails toInt with a NumberFormatException. The catch then leaves
        // priceDecimalDigit at 0.
        try {
            for (i: Int in settingResponse.indices) {
                if (settingResponse[i].id.equals("woocommerce_price_num_decimals")) {
                    priceDecimalDigit = settingResponse[i].value.toString().toInt()
                }
            }
        } catch (e: Exception) {
        }
        // Stores the cart tax display setting from the same settings list.
        try {
            for (i: Int in settingResponse.indices) {
                if (settingResponse[i].id.equals("woocommerce_tax_display_cart")) {
                    taxDisplayInProductPrice = settingResponse[i].value.toString()
                }
            }
        } catch (e: Exception) {
        }

        // Setting the minimum and maximum to the same value makes every price show exactly that
        // many digits. For example, with 2 digits, 5 prints as "5.00" and 3.456 prints as "3.46".
        format.minimumFractionDigits    = priceDecimalDigit
        format.maximumFractionDigits    = priceDecimalDigit
    }

    /**
     * Replaces the contents in place and redraws every row. newdata must be a different list from
     * listdata, because the clear runs before the copy.
     */
    fun updateData(newdata: List<CartTableEntity>) {
        listdata.clear()
        listdata.addAll(newdata)
        notifyDataSetChanged()
    }

    /**
     * Inflates new_cart_item for each holder. attachToRoot is false because RecyclerView attaches
     * the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val inflatedView: View = LayoutInflater.from(parent.context).inflate(R.layout.new_cart_item, parent, false)
        return CartViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return listdata.size
    }

    /**
     * Binding a row also recomputes totals over the whole list, so the presenters receive fresh
     * totals each time any row is bound.
     */
    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        val cartData         : CartTableEntity = listdata[position]

        holder.bind(cartData, cartItemDelete, activity,currencyPostion, format,
            taxStatusShop,cartSetTotal,priceIncludeOrExclude,deleteCouponAndReward)

        computeTotal()

        // Shows a yes/no dialog. Only the positive button changes anything, and the negative
        // button just dismisses the dialog.
        holder.img_delete_item_cart.setOnClickListener {
            AlertDialog.Builder(activity)
                .setMessage(activity.resources.getString(R.string.deleteProd))
                .setPositiveButton(
                    activity.resources.getString(R.string.yes)
                ) { dialog, which ->
                    val deleteProdReStoreVa = listdata[position].productID.toInt()
                    // Removes the row from the cart table. listdata itself is not changed here, so
                    // the row stays in the adapter until updateData supplies new contents.
                    DBUtility.deleteProducts(listdata[position], activity)
                    // Reports the deletion to the delete presenter, passing the entity's string
                    // form.
                    cartItemDelete.CartItemDelete(listdata[position].toString())
                    // After a deletion, the reward discount, reward points, applied coupon and
                    // coupon sum are all cleared. A second CartItemDelete("") call follows. Any
                    // failure in this block is swallowed.
                    try{
                        NewSharedPreference.getInstance().putString(Constants.rewardDiscountAmount, "")
                        NewSharedPreference.getInstance().putString(Constants.rewardPointsToCalculate, "")
                        NewSharedPreference.getInstance().removeCoupon()
                        NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, "")
                        cartItemDelete.CartItemDelete("")
                    }catch (e:Exception){}
                }
                .setNegativeButton(activity.resources.getString(R.string.no),null)
                .show()
        }
    }

    /**
     * Sums every row into totalAmount, totalAmountRewards and _totalTax, then sends the results to
     * the presenters. For example, in "excl" mode with quantity 2, display price "10" and sale
     * price "12", the amount grows by 20 and the tax by (12-10)*2 = 4. In any other mode,
     * productPrice "1,250.00" with quantity 3 adds 3750 after the commas are removed.
     */
    private fun computeTotal(){
        // With an empty list, only cartSetTotal(0.0, 0.0) is called, and setCartTax is not called.
        if(listdata.size > 0){
            totalAmount          = 0.0f
            totalAmountRewards   = 0.0f
            _totalTax            = 0.0f
            for (index: Int in listdata.indices) {
                // The quantity parse sits outside every try. A non-numeric productQuantity throws
                // out of computeTotal, and so out of onBindViewHolder.
                itemQuan = listdata[index].productQuantity.toInt()
                // "excl" mode totals the display price (the price without tax) and records the gap
                // to the full price as tax.
                if(taxStatusShop == "excl"){
                    // Inside this try, a row whose numbers fail to parse stops at the first bad
                    // field. Sums already added for that row stay in place.
                    if(listdata[index].amsPriceToDisplay.toString().isNotEmpty()){
                        try {
                            totalAmount += (itemQuan.toFloat() * listdata[index].amsPriceToDisplay!!.toFloat())
                            // A sale price counts only when it is non-empty and not "0.0".
                            // Otherwise the regular productPrice is used as the full price.
                            if(listdata[index].productSaleprice.isNotEmpty() && listdata[index].productSaleprice !="0.0"){
                                _totalTax += (listdata[index].productSaleprice!!.toFloat() - listdata[index].amsPriceToDisplay!!.toFloat()) * itemQuan
                            }else{
                                _totalTax += (listdata[index].productPrice!!.toFloat() - listdata[index].amsPriceToDisplay!!.toFloat()) * itemQuan
                            }
                            totalAmountRewards   += (itemQuan.toFloat() * (listdata[index].productRewards ?: "0").toFloat())
                        }catch (e:Exception){}
                    }else{
                        // With no display price, the amount comes from productPrice, and a null
                        // price counts as "0". Commas are not removed on this path.
                        totalAmount          += (itemQuan.toFloat() * (listdata[index].productPrice ?: "0").toFloat())
                        if(listdata[index].productSaleprice.isNotEmpty() && listdata[index].productSaleprice !="0.0"){
                            _totalTax += (listdata[index].productSaleprice!!.toFloat() - listdata[index].amsPriceToDisplay!!.toFloat()) * itemQuan
                        }else{
                            _totalTax += (listdata[index].productPrice!!.toFloat() - listdata[index].amsPriceToDisplay!!.toFloat()) * itemQuan
                        }
                        totalAmountRewards   += (itemQuan.toFloat() * (listdata[index].productRewards ?: "0").toFloat())
                    }
                }
                else if (listdata[index].productPrice != "") {
                    try {
                        // If the price fails to parse, both the amount and the rewards for that
                        // row are skipped. If only the rewards fail, the amount already added
                        // stays.
                        totalAmount += (itemQuan.toFloat() * (listdata[index].productPrice ?: "0").replace(",", "").toFloat())
                        totalAmountRewards   += (itemQuan.toFloat() * (listdata[index].productRewards ?: "0").toFloat())
                    }catch (e:Exception){}
                }
            }
            // Totals go out first. The tax call follows on its own line so that a failure there
            // cannot prevent the totals from being delivered.
            cartSetTotal.cartSetTotal(totalAmount.toDouble(),totalAmountRewards.toDouble())

            try{
                // Any exception from the tax presenter is printed and not rethrown.
                cartSetTax.setCartTax(_totalTax.toDouble(),totalAmount.toDouble())
            }catch (e:Exception){
                e.printStackTrace()
            }
        }else{
            cartSetTotal.cartSetTotal(0.0, 0.0)
        }
    }

    /**
     * Looks up child views once per holder. bind re-attaches the listeners on each call, so the
     * lambdas always capture the row currently shown.
     */
    class CartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var iv_productimage        : ImageView
        lateinit var img_delete_item_cart   : LinearLayout
        lateinit var text_productname       : TextView
        lateinit var text_discountPrice     : TextView
        lateinit var originalPrice          : TextView
        lateinit var size                   : TextView
        lateinit var progressdrawable: CircularProgressDrawable
        lateinit var _linearPlus  : LinearLayout
        lateinit var _linearMinus : LinearLayout
        lateinit var _editQty     : EditText

        /**
         * Nullable and accessed with !! in bind, so the layout must contain image_minus.
         */
        var image_minus: ImageView? = null

        /**
         * Nullable and accessed with !! in bind, so the layout must contain image_plus.
         */
        var image_plus: ImageView? = null

        init {
            iv_productimage             = itemView.findViewById(R.id.productImage)
            img_delete_item_cart        = itemView.findViewById(R.id.deleteItem)
            text_productname            = itemView.findViewById(R.id.productName)
            _editQty                    = itemView.findViewById(R.id._editQty)
            _linearMinus                = itemView.findViewById(R.id._linearMinus)
            image_plus                  = itemView.findViewById(R.id.image_plus)
            image_minus                 = itemView.findViewById(R.id.image_minus)
            text_discountPrice          = itemView.findViewById(R.id.discountPrice)
            originalPrice               = itemView.findViewById(R.id.originalPrice)
            size                        = itemView.findViewById(R.id.size)
            _linearPlus                 = itemView.findViewById(R.id._linearPlus)
            progressdrawable            = itemView.context.getProgressDrawable()
        }

        /**
         * Sets the image tap action, image, name, variation, price text, the minus/plus/edit
         * quantity handlers and the icon states. The price text uses amsPriceToDisplay in "excl"
         * mode when it is present, and productPrice otherwise. The currency symbol is placed
         * according to currencyPostion, with the number formatted by numberformat.
         */
        @SuppressLint("DefaultLocale")
        fun bind(cartData: CartTableEntity,
                 cartItemDelete: CustomerCartItemDeletePresenter,
                 activity: Activity,
                 currencyPostion:String,
                 numberformat:NumberFormat,
                 taxStatusShop: String,
                 cartSetTotal: CustomerCartSetTotalFunction,
                 priceIncludeOrExclude:String,
                 deleteCouponAndReward:DeleteCouponAndReward){

            // Tapping the image opens the product through CustomerHomeFragment._clickNormalProduct
            // using this row's stored fields. Any exception there is swallowed, so the tap then
            // does nothing.
            iv_productimage.setOnClickListener {

                var productImage = ""

                try{ productImage   = cartData.productImage.toString() }catch (e: Exception){}
                try{
                    var productIDTempTemp:String? = null

                    // _productDefault is used as the id. productID is used only when reading
                    // _productDefault throws.
                    try{ productIDTempTemp = cartData._productDefault.toString() }catch (e: Exception){ productIDTempTemp = cartData.productID.toString() }

                    CustomerHomeFragment._clickNormalProduct(productIDTempTemp!!, cartData.productSaleprice.toString(),
                        cartData.productPrice.toString(), cartData.productOnsale.toString(),"","",
                        cartData.amsPriceToDisplay.toString(),
                        cartData.productNanme.toString(),"","","","",cartData.regular_price.toString(),"",
                        cartData._productRating.toString(),cartData._productType.toString(),cartData._amsDiscountPercentage.toString(),productImage,"".replace(".0", ""),"","")
                }catch (e:Exception){ }
            }
            // Image loading is delegated to the loadImage utility, using the stored image value.
            loadImage(iv_productimage,cartData.productImage)
            text_productname.text   = cartData.productNanme
            size.text               = cartData.productVariation
            // Both texts start with a "By " prefix. text_discountPrice is overwritten by the
            // branches below whenever they reach an assignment, while originalPrice keeps this
            // text.
            text_discountPrice.text = "By " + cartData.productPrice
            originalPrice.text      = "By " + cartData.productRewards
            // "excl" mode prefers the price without tax and falls back to productPrice.
            if(priceIncludeOrExclude.equals("excl")){
                // With no display price: a blank productPrice shows a raw "0.0"; otherwise
                // productPrice is formatted with its commas removed.
                if(cartData.amsPriceToDisplay == null || cartData.amsPriceToDisplay.toString().equals("")){
                    if(cartData.productPrice == null || cartData.productPrice!!.isBlank()){
                        text_discountPrice.text = "0.0"
                    }else{
                        val totalAmountProduct = cartData.productPrice.replace(",", "").toDouble() * cartData.productQuantity.toDouble()
                        // Example: with 2 digits and price "1,299.5", "left_space" shows the
                        // symbol, a space and "1,299.50", while "right" shows "1,299.50" followed
                        // directly by the symbol.
                        when (currencyPostion) {
                            "right" -> text_discountPrice.text = numberformat.format(cartData.productPrice.replace(",", "").toDouble()) + Constants.currencySymbol
                            "left_space" -> text_discountPrice.text = Constants.currencySymbol + " " + numberformat.format(cartData.productPrice.replace(",", "").toDouble())
                            "right_space" -> text_discountPrice.text = numberformat.format(cartData.productPrice.replace(",", "").toDouble()) + " " + Constants.currencySymbol
                            "left" -> text_discountPrice.text = Constants.currencySymbol + numberformat.format(cartData.productPrice.replace(",", "").toDouble())
                            else -> text_discountPrice.text = Constants.currencySymbol + numberformat.format(cartData.productPrice.replace(",", "").toDouble())
                        }
                    }
                }
                else{
                    // If amsPriceToDisplay is not numeric, the catch below shows productPrice
                    // instead.
                    try {
                        val totalAmountProduct = cartData.amsPriceToDisplay.toDouble() * cartData.productQuantity.toDouble()
                        when (currencyPostion) {
                            "right" -> text_discountPrice.text = numberformat.format(cartData.amsPriceToDisplay.toDouble()) + Constants.currencySymbol
                            "left_space" -> text_discountPrice.text = Constants.currencySymbol + " " + numberformat.format(cartData.amsPriceToDisplay.toDouble())
                            "right_space" -> text_discountPrice.text = numberformat.format(cartData.amsPriceToDisplay.toDouble()) + " " + Constants.currencySymbol
                            "left" -> text_discountPrice.text = Constants.currencySymbol + numberformat.format(cartData.amsPriceToDisplay.toDouble())
                            else -> text_discountPrice.text = Constants.currencySymbol + numberformat.format(cartData.amsPriceToDisplay.toDouble())
                        }
                    }
                    catch (e:Exception){
                        // The fallback is not guarded itself, so a non-numeric productPrice here
                        // throws out of bind.
                        val totalAmountProduct = cartData.productPrice.replace(",", "").toDouble() * cartData.productQuantity.toDouble()
                        when (currencyPostion) {
                            "right" -> text_discountPrice.text = numberformat.format(cartData.productPrice.replace(",", "").toDouble()) + Constants.currencySymbol
                            "left_space" -> text_discountPrice.text = Constants.currencySymbol + " " + numberformat.format(cartData.productPrice.replace(",", "").toDouble())
                            "right_space" -> text_discountPrice.text = numberformat.format(cartData.productPrice.replace(",", "").toDouble()) + " " + Constants.currencySymbol
                            "left" -> text_discountPrice.text = Constants.currencySymbol + numberformat.format(cartData.productPrice.replace(",", "").toDouble())
                            else -> text_discountPrice.text = Constants.currencySymbol + numberformat.format(cartData.productPrice.replace(",", "").toDouble())
                        }
                    }


                }
            }
            else {
                // Outside "excl" mode, on-sale rows format productPrice directly. There is no
                // blank check or try here, so an empty price throws out of bind.
                if(cartData.productOnsale == "true") {
                    val totalAmountProduct = cartData.productPrice.replace(",", "").toDouble() * cartData.productQuantity.toDouble()
                    when (currencyPostion) {
                        "right" -> text_discountPrice.text = numberformat.format(cartData.productPrice.replace(",", "").toDouble()) + Constants.currencySymbol
                        "left_space" -> text_discountPrice.text = Constants.currencySymbol + " " + numberformat.format(cartData.productPrice.replace(",", "").toDouble())
                        "right_space" -> text_discountPrice.text = numberformat.format(cartData.productPrice.replace(",", "").toDouble()) + " " + Constants.currencySymbol
                        "left" -> text_discountPrice.text = Constants.currencySymbol + numberformat.format(cartData.productPrice.replace(",", "").toDouble())
                        else -> text_discountPrice.text = Constants.currencySymbol + numberformat.format(cartData.productPrice.replace(",", "").toDouble())
                    }
                }
                else{
                    // For rows not on sale, a blank price shows "0.0". A parse failure inside the
                    // try leaves the "By " text set earlier.
                    if(cartData.productPrice == null || cartData.productPrice!!.isBlank()){
                        text_discountPrice.text = "0.0"
                    }else{
                        try{
                            Log.e("cartData",cartData.productPrice.toString())
                            Log.e("cartData",cartData.productQuantity.toString())
                            val totalAmountProduct = cartData.productPrice.replace(",", "").toDouble() * cartData.productQuantity.toDouble()

                            when (currencyPostion) {
                                "right" -> text_discountPrice.text =
                                    numberformat.format(cartData.productPrice.replace(",", "")
                                        .toDouble()) + Constants.currencySymbol
                                "left_space" -> text_discountPrice.text =
                                    Constants.currencySymbol + " " + numberformat.format(cartData.productPrice.replace(",", "")
                                            .toDouble())
                                "right_space" -> text_discountPrice.text = numberformat.format(
                                    cartData.productPrice.replace(",", "").toDouble()) + " " + Constants.currencySymbol
                                "left" -> text_discountPrice.text =
                                    Constants.currencySymbol + numberformat.format(cartData.productPrice.replace(",","").toDouble())
                                else -> text_discountPrice.text = Constants.currencySymbol + numberformat.format(cartData.productPrice.replace(",","").toDouble())
                            }
                        }catch(e:Exception){}
                    }
                }
            }

            // While any coupon is applied, the minus button calls cancelClick and leaves the
            // quantity unchanged.
            _linearMinus.setOnClickListener {
                try {
                    if(NewSharedPreference.getInstance().getMultiCouponArrayList().size > 0){
                        Log.e("CheckSize","1")
                        deleteCouponAndReward.cancelClick()
                    }else{
                        // Decreases only above 1, so the quantity never goes below 1. A
                        // non-numeric field throws here, and the outer catch skips the click.
                        if(_editQty.text.toString().toInt() > 1){
                            var x  = _editQty.text.toString().toInt()
                            x-=1
                            _editQty.setText(x.toString())
                            Log.e("StringFinalQty",_editQty.text.toString())
                            var PRice = cartData.productPrice.replace(",", "").toDouble()
                            // An empty sale price is passed on as "0.0"; otherwise the stored sale
                            // price is passed with the new quantity.
                            var sPRice : Double = if (cartData.productSaleprice == "") 0.0 else cartData.productSaleprice.toDouble()
                            updateDatabase(cartData,activity,sPRice.toString(),cartItemDelete,_editQty.text.toString())
                        }
                    }
                }catch (e:Exception){}
            }
            // The plus button checks, in order: sold individually, then coupons applied, then
            // stock limits.
            _linearPlus.setOnClickListener {

                try{
                    // Sold-individually rows show a toast and return before any change or coupon
                    // check.
                    if(cartData.productSoldIndividually == "true"){
                        Toast.makeText(activity,"You cannot add another"+cartData.productNanme.toString()+"to your cart." ,Toast.LENGTH_LONG).show()
                        return@setOnClickListener
                    }
                }catch (e:Exception){}

                try {
                    if(NewSharedPreference.getInstance().getMultiCouponArrayList().size > 0){
                        deleteCouponAndReward.cancelClick()
                    }else{
                        Log.e("CheckSize","2dq")
                        Log.e("CartValue", cartData.stockQuantity.toString())
                        Log.e("CartValueStatus", cartData.productManageStock.toString())

                        // With managed stock, increments happen only when the stock is known and
                        // not "0". If stockQuantity is "null" or "0", the click does nothing.
                        if ((cartData.productManageStock == "true")) {
                            var _stockQuantity = cartData.stockQuantity
                            var FinalQty = _editQty.text.toString()

                            if (_stockQuantity != "null" && _stockQuantity != "0") {
                                // At or above stock, the field is clamped to the stock value
                                // without a database write. For example, with stock "5": a field
                                // showing "5" stays "5", while "3" becomes "4" and is saved.
                                if (FinalQty.toString().toInt() >= _stockQuantity.toInt())
                                {
                                    _editQty.setText(_stockQuantity.toString())
                                }
                                else
                                {
                                    var x = _editQty.text.toString().toInt()
                                    x += 1
                                    _editQty.setText(x.toString())
                                    Log.e("StringFinalQty",_editQty.text.toString())
                                    var PRice = cartData.productPrice.replace(",", "").toDouble()
                                    var sPRice: Double = 0.0
                                    if (cartData.productSaleprice == "") {
                                        sPRice = 0.0
                                    } else {
                                        sPRice = cartData.productSaleprice.toDouble()
                                    }
                                    var FinalQty = _editQty.text.toString()
                                    var finalsalePrice = sPRice
                                    val FinalPri = FinalQty.toInt()
                                    updateDatabase(
                                        cartData,
                                        activity,
                                        finalsalePrice.toString(),
                                        cartItemDelete,
                                        _editQty.text.toString()
                                    )
                                }
                            }
                        } else
                        {
                            // Without managed stock, every click adds one and saves, with no upper
                            // limit.
                            var x = _editQty.text.toString().toInt()
                            x += 1
                            _editQty.setText(x.toString())
                            Log.e("StringFinalQty",_editQty.text.toString())
                            var PRice = cartData.productPrice.replace(",", "").toDouble()
                            var sPRice: Double = 0.0
                            if (cartData.productSaleprice == "") {
                                sPRice = 0.0
                            } else {
                                sPRice = cartData.productSaleprice.toDouble()
                            }
                            var FinalQty = _editQty.text.toString()
                            var finalsalePrice = sPRice
                            val FinalPri = FinalQty.toInt()
                            updateDatabase(
                                cartData,
                                activity,
                                finalsalePrice.toString(),
                                cartItemDelete,
                                _editQty.text.toString()
                            )

                        }
                    }
                }
                catch (e:Exception){}
            }

            // Runs on the keyboard Next or Done actions. With coupons applied it calls
            // cancelClick. An empty or "0" entry is reset to "1" without saving. Any other entry
            // that differs from the stored quantity is saved with productPrice (commas removed) as
            // the price argument.
            val editorActionListener =
                OnEditorActionListener { textView, actionId, keyEvent ->
                    var _stockQuantity = cartData.stockQuantity
                    Log.e("FinalQty", _editQty.text.toString())
                    if (actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE) {
                        if(NewSharedPreference.getInstance().getMultiCouponArrayList().size > 0){
                            try{
                                deleteCouponAndReward.cancelClick()
                            }catch (e:Exception){}
                        }else if(_editQty.text.toString().equals("")){
                            _editQty.setText("1")
                        }else if(_editQty.text.toString().equals("0")){
                            _editQty.setText("1")
                        }
                        else if (!cartData.productQuantity.equals(_editQty.getText().toString())) {
                            if (cartData.productManageStock == "true") {
                                // toIntOrNull keeps a non-numeric stock from throwing. For
                                // example, with stock 5 and an entry of 8, the quantity saved is
                                // "5".
                                if (_stockQuantity?.toIntOrNull() != null && _editQty.text.toString().toInt() >= _stockQuantity.toInt()) {
                                    val Price = cartData.productPrice.replace(",", "").toDouble()
                                    val Qty = _stockQuantity.toInt()
                                    Log.e("PRice", (Price * Qty).toString())
                                    updateDatabase(
                                        cartData,
                                        activity,
                                        Price.toString(),
                                        cartItemDelete,
                                        Qty.toString()
                                    )
                                } else {
                                    // When stock is not numeric or the entry is below it, the
                                    // entered text is saved as the quantity.
                                    val Price = cartData.productPrice.replace(",", "").toDouble()
                                    val Qty = _editQty.text.toString().toInt()
                                    Log.e("PRice", (Price * Qty).toString())
                                    updateDatabase(
                                        cartData,
                                        activity,
                                        Price.toString(),
                                        cartItemDelete,
                                        _editQty.getText().toString()
                                    )
                                }
                            } else {
                                if (_editQty.text.toString() == "") {
                                    _editQty.setText("1")
                                }
                                // Without managed stock, the entered quantity is saved as it is.
                                val Price = cartData.productPrice.replace(",", "").toDouble()
                                val Qty = _editQty.text.toString().toInt()
                                Log.e("PRice", (Price * Qty).toString())
                                updateDatabase(
                                    cartData,
                                    activity,
                                    Price.toString(),
                                    cartItemDelete,
                                    _editQty.getText().toString()
                                )
                            }
                        }
                        Log.e("True", _editQty.text.toString())
                    }
                    // Returning false leaves the action unconsumed, so the keyboard's default
                    // handling for Next or Done still runs.
                    false
                }

            // The listener is attached before setText. Programmatic text changes do not fire
            // editor actions, so the line below does not save anything.
            _editQty.setOnEditorActionListener(editorActionListener)
            // Shows the stored quantity and replaces whatever a recycled holder was showing.
            _editQty.setText(cartData.productQuantity.toString())

            // The light minus icon appears at quantity "1", where a minus click changes nothing.
            // The icon is set on every bind so it never carries over from another row.
            if(_editQty.text.toString() == "1"){
                image_minus!!.setImageResource(R.drawable.new_minusiconlight)
            }else{
                image_minus!!.setImageResource(R.drawable.new_minusicon)
            }

            // The light plus icon appears when the quantity equals the stock. A non-numeric stock
            // or quantity is skipped by the catch.
            if (cartData.stockQuantity != null&& cartData.stockQuantity.length != 0) {
                try {
                    if(cartData.stockQuantity.toInt() == cartData.productQuantity.toInt()){
                        image_plus!!.setImageResource(R.drawable.new_plusiconlight)
                    }else{
                        image_plus!!.setImageResource(R.drawable.new_plusicon)
                    }
                }catch (e:Exception){}
            }
        }

        /**
         * Builds a new entity with the same id and fields as the bound row, except for the price
         * argument and quantity. It writes that entity to the cart table and then calls
         * CartItemDelete(""). cartData inside shadows the parameter from the first statement on.
         */
        private fun updateDatabase(cartData: CartTableEntity,
                                   activity: Activity,
                                   finalsalePrice:String,
                                   cartItemDelete: CustomerCartItemDeletePresenter,
                                   Qty:String){
            var cartData = CartTableEntity(
                cartData.id               ,
                cartData.productID        ,
                cartData.productVariation ,
                cartData.productNanme     ,
                cartData.productImage     ,
                cartData.productPrice     ,
                finalsalePrice            ,
                cartData.stockQuantity    ,
                cartData.productManageStock,
                cartData.productSoldIndividually,
                cartData.productStatus    ,
                cartData.productOnsale    ,
                Qty                       ,
                cartData.productCategory  ,
                cartData.productParent_id ,
                cartData.productRewards,
                cartData.amsPriceToDisplay,
                cartData.variationId,
                cartData.status,
                cartData.virtual,
                cartData._productType,
                cartData._amsDiscountPercentage,
                cartData.regular_price,
                cartData._productRating,
                cartData._productDefault)
            // Persists the rebuilt row through the shared database helper.
            DBUtility.addUpdateCartTable(cartData, activity)
            // Calls the delete presenter with an empty string after the quantity write, the same
            // call made after clearing rewards and coupons on delete.
            cartItemDelete.CartItemDelete("")
        }

    }

}
