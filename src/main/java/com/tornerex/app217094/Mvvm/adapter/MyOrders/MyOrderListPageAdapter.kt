/*
 * Shows a paged list of a customer's orders: each row gets an id, a date, a colored status, a
 * formatted total, a nested list of line items, and either a pay action or an order-details
 * action. The paging library supplies items through getItem, and onCreateViewHolder inflates one
 * row layout per holder. DogsViewHolder.binds then fills that layout from a
 * CustomerMyOrdersPaggerModel. binds reads shared state on each call: the selected store's theme
 * and date format from NewSharedPreference, the cached settings JSON for currency position and
 * decimals, Constants.currencySymbol, and the static CustomerMyOrdersFragment.appContext used to
 * start activities.
 */
package com.tornerex.app217094.Mvvm.adapter.MyOrders

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.R
import com.tornerex.app217094.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersPaggerModel
import com.tornerex.app217094.Mvvm.model.response.CustomerMyOrders.Line_itemss
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.MyOrders.CustomerMyOrderDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.PaymentWebview.CustomerPaymentWebviewActivity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerMyOrdersFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerMyOrdersFragment.Companion.appContext
import com.tornerex.app217094.Utils.Const
import com.tornerex.app217094.Utils.Helper
import com.google.gson.Gson
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Paged adapter whose Diff callback lets the paging library match rows by order id, so a page
 * refresh only rebinds orders whose content changed.
 */
class MyOrderListPageAdapter @Inject constructor() :
    PagingDataAdapter<CustomerMyOrdersPaggerModel, MyOrderListPageAdapter.DogsViewHolder>(Diff()) {
    /**
     * getItem can return null while a page is still loading or for a placeholder; in that case the
     * holder keeps whatever it showed from its previous binding.
     */
    override fun onBindViewHolder(holder: DogsViewHolder, position: Int) {
        val price: CustomerMyOrdersPaggerModel? = getItem(position)
        if (price != null) {
            holder.binds(price)
        }
    }

    companion object {
        fun OrderClick(id: String) {

        }
    }

    /**
     * Each holder gets its own inflated row, attached to the parent only by the RecyclerView later
     * (attachToRoot is false).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DogsViewHolder {
        return DogsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.my_orders_list_item, parent, false)
        )
    }


    /**
     * Holds the row's views, which are looked up once at construction. binds sets every visible
     * value and listener again each time the holder is reused for another order.
     */
    class DogsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var orderId: TextView = itemView.findViewById(R.id.orderId)
        var _linearOrderList: LinearLayout = itemView.findViewById(R.id._linearOrderList)
        var orderStatus: TextView = itemView.findViewById(R.id.orderStatus)
        var totalPrice: TextView = itemView.findViewById(R.id.totalPrice)
        /**
         * Shown only for pending orders; binds gives it a rounded background in the store's button
         * color.
         */
        var payButton: TextView = itemView.findViewById(R.id.payButton)
        /**
         * Hidden for every status: binds sets it to GONE at the start and again in most status
         * branches.
         */
        var cancelButton: TextView = itemView.findViewById(R.id.cancleButton)
        /**
         * Declared as a Button, while the other tappable views are TextView or LinearLayout; it
         * gets the same details click handler as _linearOrderList.
         */
        var _linearproduct = itemView.findViewById<Button>(R.id._linearproduct)
        var orderDate: TextView = itemView.findViewById(R.id.orderDate)
        /**
         * Nested vertical list of the order's line items, driven by a fresh
         * CustomerOrderDetailsAdapter on each bind.
         */
        var _recuclerProduct: RecyclerView = itemView.findViewById(R.id._recuclerProduct)
        var _linearMainClick: LinearLayout = itemView.findViewById(R.id._linearMainClick)
        /**
         * Replaced on every bind, so a reused holder never keeps the line items of the order it
         * showed before.
         */
        var adapter: CustomerOrderDetailsAdapter? = null

        /**
         * Fills every view of the row for one order. The date, nested list and settings parsing
         * sit in try blocks, so a failure there leaves that part at its default. The theme lookup
         * and the total formatting are outside any try, so a missing store or theme, an
         * unparseable color, or a null or non-numeric total throws from here.
         */
        @SuppressLint("SetTextI18n")
        fun binds(productPaggingResponse: CustomerMyOrdersPaggerModel) {
            //----Colors---------------
            var selectedNewStore = NewSharedPreference.getInstance().selectedNewStore
            // Needs a store already selected with a theme and base_style; the !! checks throw
            // otherwise.
            val themeData: Theme? = selectedNewStore!!.theme
            val base_style: BaseStyle? = themeData!!.base_style
            // Builds a new drawable for each bind so rows never share a mutable background; its
            // corner radius is 10 pixels, not dp.
            var shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            shape.setColor(Color.parseColor(Helper.colorcodeverify(base_style!!.button_color)))
            shape.cornerRadius = 10f
            payButton.background = shape
            payButton.setTextColor(Color.parseColor(Helper.colorcodeverify(base_style.button_text_color)))

            // Builds the nested adapter with an empty list first, then hands it the real items
            // through updateOrdersDetails after it is attached.
            try {
                // Empty list used only as the adapter's starting data.
                val lineItemses: MutableList<Line_itemss?>? = ArrayList()
                adapter =
                    CustomerOrderDetailsAdapter(
                        lineItemses,
                        appContext!!,
                        "0"
                    )
                // Uses the fragment's static context rather than the row's own context, so it
                // needs CustomerMyOrdersFragment.appContext to be set before any row binds.
                val layoutManager =
                    LinearLayoutManager(appContext!!, LinearLayoutManager.VERTICAL, false)
                _recuclerProduct.layoutManager = layoutManager
                _recuclerProduct.adapter = adapter
                // If line_items is null, the !! throws and the catch below swallows it, leaving
                // the nested list empty for this row.
                adapter!!.updateOrdersDetails(productPaggingResponse.line_items!!)
            } catch (e: Exception) {
            }

            // For id 57 the row shows "#57".
            orderId.text = "#" + productPaggingResponse.id
            // Default for every status. The processing branch below relies on this, because it
            // hides only the pay button.
            cancelButton.visibility = View.GONE
            // The 'T' between date and time in the ISO timestamp is replaced by a space before
            // Helper.exactDateFormat applies the store's date_format. If anything throws, the date
            // view keeps the text from the holder's last binding.
            try {
                orderDate.text =
                    Helper.exactDateFormat(
                        NewSharedPreference.getInstance().selectedNewStore!!
                            .date_format, productPaggingResponse.date_created.toString()
                            .replace("T", " ")
                    )
            } catch (e: Exception) {
            }
            // Every branch sets the status text and hides or shows the pay button. Because holders
            // are reused, each branch must set visibility explicitly instead of relying on the
            // layout's default.
            if (productPaggingResponse.status != null) {
                when (productPaggingResponse.status) {
                    "cancelled" -> {
                        // Localized labels are used only for cancelled, on-hold, processing,
                        // pending and completed. Failed, trash, any, refunded and unknown statuses
                        // show the raw status string.
                        orderStatus.setText(appContext!!.getString(R.string.cancel_capital))
                        orderStatus.setTextColor(
                            ContextCompat.getColor(
                                appContext!!,
                                R.color.red
                            )
                        )
                        payButton.visibility = View.GONE
                        cancelButton.visibility = View.GONE
                    }
                    "failed" -> {
                        // Failed, trash, any and refunded share the same red style and hidden
                        // actions as cancelled, but show the raw status text.
                        orderStatus.setText(productPaggingResponse.status)
                        orderStatus.setTextColor(
                            ContextCompat.getColor(
                                appContext!!,
                                R.color.red
                            )
                        )
                        payButton.visibility = View.GONE
                        cancelButton.visibility = View.GONE
                    }
                    "trash" -> {
                        orderStatus.setText(productPaggingResponse.status)
                        orderStatus.setTextColor(
                            ContextCompat.getColor(
                                appContext!!,
                                R.color.red
                            )
                        )
                        payButton.visibility = View.GONE
                        cancelButton.visibility = View.GONE
                    }
                    "on-hold" -> {
                        orderStatus.setText(appContext!!.getString(R.string.on_hold))
                        orderStatus.setTextColor(
                            ContextCompat.getColor(
                                appContext!!,
                                R.color.red
                            )
                        )
                        payButton.visibility = View.GONE
                        cancelButton.visibility = View.GONE
                    }
                    "any" -> {
                        orderStatus.setText(productPaggingResponse.status)
                        orderStatus.setTextColor(
                            ContextCompat.getColor(
                                appContext!!,
                                R.color.red
                            )
                        )
                        payButton.visibility = View.GONE
                        cancelButton.visibility = View.GONE
                    }
                    "processing" -> {
                        // Processing is the only branch with its own color and the only one that
                        // leaves cancelButton untouched; cancelButton stays GONE from the earlier
                        // default.
                        orderStatus.setText(appContext!!.getString(R.string.processing))
                        orderStatus.setTextColor(
                            ContextCompat.getColor(
                                appContext!!,
                                R.color.processing
                            )
                        )
                        payButton.visibility = View.GONE
                    }
                    "pending" -> {
                        // Pending is the only status that makes the pay button visible. The click
                        // listener attached further down is also limited to pending, so the two
                        // checks must stay in step.
                        orderStatus.setText(appContext!!.getString(R.string.pending))
                        orderStatus.setTextColor(
                            ContextCompat.getColor(
                                appContext!!,
                                R.color.red
                            )
                        )
                        payButton.visibility = View.VISIBLE
                        cancelButton.visibility = View.GONE
                    }
                    "completed" -> {
                        orderStatus.setText(appContext!!.getString(R.string.completed))
                        orderStatus.setTextColor(
                            ContextCompat.getColor(
                                appContext!!,
                                R.color.stock
                            )
                        )
                        payButton.visibility = View.GONE
                        cancelButton.visibility = View.GONE
                    }
                    "refunded" -> {
                        orderStatus.setText(productPaggingResponse.status)
                        orderStatus.setTextColor(
                            ContextCompat.getColor(
                                appContext!!,
                                R.color.red
                            )
                        )
                        payButton.visibility = View.GONE
                        cancelButton.visibility = View.GONE
                    }
                    else -> {
                        // Unknown statuses keep whatever text color the reused holder had from its
                        // previous order, because no color is set here.
                        orderStatus.setText(productPaggingResponse.status)
                        payButton.visibility = View.GONE
                        cancelButton.visibility = View.GONE
                    }
                }
            } else {
                // Null status: setText(null) clears the label, and both actions are hidden.
                orderStatus.setText(productPaggingResponse.status)
                payButton.visibility = View.GONE
                cancelButton.visibility = View.GONE
            }


            //-----------------currency--------------------------------------------------------
            val format = NumberFormat.getNumberInstance(
                Locale.ENGLISH
            )
            // Defaults used when the cached settings are missing or cannot be parsed: symbol on
            // the left with no space, and two decimals.
            var currency_pos: String? = "left"
            // Applied to the formatter only after both settings loops succeed. If the parse fails
            // earlier, the formatter keeps the NumberFormat defaults of 0 to 3 fraction digits, so
            // 12.5 would print as "12.5".
            var num_decimal = 2;

            //-------------Setting Api response-----------------------------------
            try {
                // Settings are parsed from the stored JSON on every bind, not once per adapter. If
                // the stored string is null, Gson returns null and obj.toList() throws, which the
                // catch below absorbs.
                val gson = Gson()
                val json =
                    NewSharedPreference.getInstance().getString("responseSettingData")
                // Expects a JSON array of SettingResponse objects. Non-string values are skipped
                // by the is String checks below.
                val obj = gson.fromJson(json, Array<SettingResponse>::class.java)
                val settingData = obj.toList()
                for (l in settingData) {
                    // If several entries share this id, the last one wins. The value is lowercased
                    // to match the branch keys of the when below.
                    if (l.id.equals("woocommerce_currency_pos") && l.value is String) {
                        currency_pos =
                            (l.value as String).lowercase()
                    }
                }
                // Runs after currency_pos is already assigned, so a non-numeric decimals value
                // throws here but still keeps the parsed position.
                for (l in settingData) {
                    if (l.id.equals("woocommerce_price_num_decimals") && l.value is String) {
                        num_decimal =
                            (l.value as String).lowercase().toInt()
                    }
                }

                // Setting both min and max fixes the digit count. With 2 decimals and the English
                // locale, 1234.5 formats as "1,234.50", including the grouping separator.
                format.minimumFractionDigits = num_decimal;
                format.maximumFractionDigits = num_decimal;
            } catch (e: java.lang.Exception) {

            }

            // Worked example for a symbol "$" and a total of "1234.5" with 2 decimals: left gives
            // "$1,234.50", right gives "1,234.50$", left_space gives "$ 1,234.50", right_space
            // gives "1,234.50 $", and any other value falls back to the left form. The total is
            // converted to Float before formatting.
            when (currency_pos) {
                "left" -> {
                    totalPrice.text =
                        (Constants.currencySymbol + "" + format.format(productPaggingResponse.total!!.toFloat()))
                }
                "right" -> {
                    totalPrice.text =
                        format.format(productPaggingResponse.total!!.toFloat()) + "" + Constants.currencySymbol
                }
                "left_space" -> {
                    totalPrice.text =
                        (Constants.currencySymbol + " " + format.format(productPaggingResponse.total!!.toFloat()))
                }
                "right_space" -> {
                    totalPrice.text =
                        format.format(productPaggingResponse.total!!.toFloat()) + " " + Constants.currencySymbol
                }
                else -> {
                    totalPrice.text =
                        (Constants.currencySymbol + "" + format.format(productPaggingResponse.total!!.toFloat()))
                }
            }

            // The listener is attached only for pending orders. A reused holder may still carry a
            // listener from an earlier pending order, but the status branch above hides the button
            // for every other status.
            if (productPaggingResponse.status == "pending") {
                payButton.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("order_id", productPaggingResponse!!.id.toString())
                    bundle.putString("order_key", productPaggingResponse!!.order_key)
                    bundle.putString("total_amount", productPaggingResponse!!.total)
                    bundle.putString(
                        "total_item",
                        "" + productPaggingResponse!!.line_items!!.size
                    )
                    bundle.putString("calling_class", "myOrder")

                    val orderId = productPaggingResponse.id
                    val orderKey = productPaggingResponse.order_key

                    // Builds the store's order-pay page from site_url, the order id and the order
                    // key. For id 42 the path becomes /checkout/order-pay/42/, with
                    // pay_for_order=true and the key as query parameters.
                    val orderPayUrl =
                        (NewSharedPreference.getInstance().selectedNewStore)!!.site_url + "/checkout/order-pay/" + orderId + "/?pay_for_order=true&key=" + orderKey

                    // Only bundle1 is sent to the payment screen, nested under the "extra" key;
                    // the bundle built above is not attached to this intent.
                    val intent =
                        Intent(appContext!!, CustomerPaymentWebviewActivity::class.java)
                    val bundle1 = Bundle()
                    bundle1.putString("checkOutUrl", orderPayUrl)
                    bundle1.putString("slug", appContext!!.getString(R.string.onlyPayment))
                    bundle1.putString("order_id", orderId.toString())
                    bundle1.putString(
                        "callingClass",
                        Const.FROM_PAYMENT_ACTIVITY
                    )
                    intent.putExtra("extra", bundle1)
                    // NEW_TASK lets the activity start from a context outside an activity task.
                    // CLEAR_TOP closes any activities above an existing instance of the payment
                    // screen in its task.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    (appContext as Activity?)!!.startActivity(intent)
                }
            }


            // Tapping the row opens the order details. The shared preference "isOrder" chooses
            // between launching CustomerMyOrderDetailsActivity directly and handing all fields to
            // CustomerMyOrdersFragment.OrderClick.
            _linearOrderList.setOnClickListener {


                var _totalprice = 0.0
                try {
                    val size = productPaggingResponse.line_items!!.size
                    for (i in 0 until size) {
                        _totalprice += productPaggingResponse.line_items!![i].price.toString()
                            .toDouble()
                    }
                    Log.e("_totalprice", _totalprice.toString())
                } catch (e: Exception) {
                }


                // Any null billing, shipping, tax or note field throws on its !! and lands in the
                // empty catch below, so the tap then does nothing.
                try {
                    // Compares against the string "1"; any other value, including a missing
                    // preference, takes the fragment path.
                    if (NewSharedPreference.getInstance().getString("isOrder") == "1") {

                        // All order fields travel as strings inside one Bundle under "extra". The
                        // receiving activity has to read them with exactly these key names.
                        val intent = Intent(appContext!!, CustomerMyOrderDetailsActivity::class.java)
                        val b = Bundle()
                        b.putString("orderId", productPaggingResponse.id.toString())
                        b.putString("orderId", productPaggingResponse.id.toString())
                        b.putString("status", productPaggingResponse.status.toString())

                        b.putString("createdDate", productPaggingResponse.date_created.toString())
                        b.putString("email", productPaggingResponse.billing!!.email.toString())
                        b.putString(
                            "paymentMethod",
                            productPaggingResponse.payment_method_title.toString()
                        )
                        b.putString(
                            "name",
                            productPaggingResponse.billing!!.first_name.toString() + " " + productPaggingResponse.billing!!.last_name
                        )


                        b.putString("billingCompany", productPaggingResponse.billing!!.company.toString())
                        b.putString("_bemail", productPaggingResponse.billing!!.email.toString())
                        b.putString("_bphone", productPaggingResponse.billing!!.phone.toString())
                        b.putString(
                            "_address",
                            productPaggingResponse.billing!!.address_1.toString() + ", " + productPaggingResponse.billing!!.address_2.toString() + ", " + productPaggingResponse.billing!!.city
                        )
                        b.putString("_bstate", productPaggingResponse.billing!!.state.toString())
                        b.putString("bcountry", productPaggingResponse.billing!!.country.toString())
                        b.putString("bpostcode", productPaggingResponse.billing!!.postcode.toString())
                        b.putString(
                            "shippingName",
                            productPaggingResponse.shipping!!.first_name.toString() + " " + productPaggingResponse.shipping!!.last_name
                        )
                        b.putString(
                            "scompany",
                            productPaggingResponse.shipping!!.company.toString()
                        )
                        b.putString(
                            "saddress",
                            productPaggingResponse.shipping!!.address_1.toString() + ", " + productPaggingResponse.shipping!!.address_2.toString() + ", " + productPaggingResponse.shipping!!.city
                        )
                        b.putString("sstate", productPaggingResponse.shipping!!.state.toString())
                        b.putString("scountry", productPaggingResponse.shipping!!.country.toString())
                        b.putString(
                            "spostCode",
                            productPaggingResponse.shipping!!.postcode.toString()
                        )
                        // Each money field needs a non-null value. A null here stops the whole
                        // navigation through the surrounding catch.
                        b.putString("discountTax", productPaggingResponse.discount_tax!!.toString())
                        b.putString("discountTotal", productPaggingResponse.discount_total!!.toString())
                        b.putString("shippingTax", productPaggingResponse.shipping_tax!!.toString())
                        b.putString("shippingTotal", productPaggingResponse.shipping_total!!.toString())
                        b.putString("cartTax", productPaggingResponse.cart_tax!!.toString())

                        b.putString("totalTax", productPaggingResponse.total_tax!!.toString())
                        b.putString("total", productPaggingResponse.total!!.toString())
                        // The only non-string extra: the line-item price sum computed above,
                        // stored as a Double.
                        b.putDouble("_totalprice", _totalprice)
                        b.putString("notes", productPaggingResponse.customer_note!!.toString())

                        intent.putExtra("extra", b)
                        appContext!!.startActivity(intent)

                    } else {
                        // Recomputes the same line-item sum in its own scope, shadowing the outer
                        // _totalprice; the outer value is not used in this branch.
                        var _totalprice = 0.0
                        try {
                            val size = productPaggingResponse.line_items!!.size
                            for (i in 0 until size) {
                                _totalprice += productPaggingResponse.line_items!![i].price.toString()
                                    .toDouble()
                            }
                            Log.e("_totalprice", _totalprice.toString())
                        } catch (e: Exception) {
                        }

                        // Arguments are positional, so their order must match OrderClick's
                        // parameter list. Unlike the activity path, the line_items list itself is
                        // passed here instead of only the sum.
                        CustomerMyOrdersFragment.OrderClick(

                            productPaggingResponse.id.toString(),
                            productPaggingResponse.status.toString(),
                            productPaggingResponse.date_created.toString(),
                            productPaggingResponse.billing!!.email.toString(),
                            productPaggingResponse.payment_method_title.toString(),
                            productPaggingResponse.line_items,
                            productPaggingResponse.billing!!.first_name.toString() + " " + productPaggingResponse.billing!!.last_name,
                            productPaggingResponse.billing!!.company.toString(),
                            productPaggingResponse.billing!!.email.toString(),
                            productPaggingResponse.billing!!.phone.toString(),
                            productPaggingResponse.billing!!.address_1.toString() + ", " + productPaggingResponse.billing!!.address_2.toString() + ", " + productPaggingResponse.billing!!.city,
                            productPaggingResponse.billing!!.state.toString(),
                            productPaggingResponse.billing!!.country.toString(),
                            productPaggingResponse.billing!!.postcode.toString(),
                            productPaggingResponse.shipping!!.first_name.toString() + " " + productPaggingResponse.shipping!!.last_name,
                            productPaggingResponse.shipping!!.company.toString(),
                            productPaggingResponse.shipping!!.address_1.toString() + ", " + productPaggingResponse.shipping!!.address_2.toString() + ", " + productPaggingResponse.shipping!!.city,
                            productPaggingResponse.shipping!!.state.toString(),
                            productPaggingResponse.shipping!!.country.toString(),
                            productPaggingResponse.shipping!!.postcode.toString(),
                            productPaggingResponse.discount_tax!!.toString(),
                            productPaggingResponse.discount_total!!.toString(),
                            productPaggingResponse.shipping_tax!!.toString(),
                            productPaggingResponse.shipping_total!!.toString(),
                            productPaggingResponse.cart_tax!!.toString(),
                            productPaggingResponse.total_tax!!.toString(),
                            productPaggingResponse.total!!.toString(),
                            _totalprice,
                            productPaggingResponse.customer_note!!.toString()
                        )
                    }
                } catch (e: Exception) {
                }


            }

            // Same behavior as the row tap above, attached to the product button. Any change to
            // the extras or the OrderClick arguments has to be made in both handlers.
            _linearproduct.setOnClickListener {
                var _totalprice = 0.0
                try {
                    val size = productPaggingResponse.line_items!!.size
                    for (i in 0 until size) {
                        _totalprice += productPaggingResponse.line_items!![i].price.toString()
                            .toDouble()
                    }
                    Log.e("_totalprice", _totalprice.toString())
                } catch (e: Exception) {
                }


                // Same isOrder switch as the row handler. Bundle keys and argument order here must
                // stay identical to that handler's.
                try {
                    if (NewSharedPreference.getInstance().getString("isOrder") == "1") {
                        val intent = Intent(appContext!!, CustomerMyOrderDetailsActivity::class.java)
                        val b = Bundle()
                        b.putString("orderId", productPaggingResponse.id.toString())
                        b.putString("orderId", productPaggingResponse.id.toString())
                        b.putString("status", productPaggingResponse.status.toString())

                        b.putString("createdDate", productPaggingResponse.date_created.toString())
                        b.putString("email", productPaggingResponse.billing!!.email.toString())
                        b.putString(
                            "paymentMethod",
                            productPaggingResponse.payment_method_title.toString()
                        )
                        b.putString(
                            "name",
                            productPaggingResponse.billing!!.first_name.toString() + " " + productPaggingResponse.billing!!.last_name
                        )

                        b.putString(
                            "billingCompany",
                            productPaggingResponse.billing!!.company.toString()
                        )
                        b.putString("_bemail", productPaggingResponse.billing!!.email.toString())
                        b.putString("_bphone", productPaggingResponse.billing!!.phone.toString())
                        b.putString(
                            "_address",
                            productPaggingResponse.billing!!.address_1.toString() + ", " + productPaggingResponse.billing!!.address_2.toString() + ", " + productPaggingResponse.billing!!.city
                        )
                        b.putString("_bstate", productPaggingResponse.billing!!.state.toString())
                        b.putString("bcountry", productPaggingResponse.billing!!.country.toString())
                        b.putString("bpostcode", productPaggingResponse.billing!!.postcode.toString())
                        b.putString(
                            "shippingName",
                            productPaggingResponse.shipping!!.first_name.toString() + " " + productPaggingResponse.shipping!!.last_name
                        )
                        b.putString(
                            "scompany",
                            productPaggingResponse.shipping!!.company.toString()
                        )
                        b.putString(
                            "saddress",
                            productPaggingResponse.shipping!!.address_1.toString() + ", " + productPaggingResponse.shipping!!.address_2.toString() + ", " + productPaggingResponse.shipping!!.city
                        )
                        b.putString("sstate", productPaggingResponse.shipping!!.state.toString())
                        b.putString("scountry", productPaggingResponse.shipping!!.country.toString())
                        b.putString(
                            "spostCode",
                            productPaggingResponse.shipping!!.postcode.toString()
                        )
                        b.putString("discountTax", productPaggingResponse.discount_tax!!.toString())
                        b.putString("discountTotal", productPaggingResponse.discount_total!!.toString())
                        b.putString("shippingTax", productPaggingResponse.shipping_tax!!.toString())
                        b.putString("shippingTotal", productPaggingResponse.shipping_total!!.toString())
                        b.putString("cartTax", productPaggingResponse.cart_tax!!.toString())

                        b.putString("totalTax", productPaggingResponse.total_tax!!.toString())
                        b.putString("total", productPaggingResponse.total!!.toString())
                        b.putDouble("_totalprice", _totalprice)
                        b.putString("notes", productPaggingResponse.customer_note!!.toString())

                        intent.putExtra("extra", b)
                        appContext!!.startActivity(intent)
                    } else {
                        var _totalprice = 0.0
                        try {
                            val size = productPaggingResponse.line_items!!.size
                            for (i in 0 until size) {
                                _totalprice += productPaggingResponse.line_items!![i].price.toString()
                                    .toDouble()
                            }
                            Log.e("_totalprice", _totalprice.toString())
                        } catch (e: Exception) {
                        }

                        // Same positional argument list as in the row handler's fragment path.
                        CustomerMyOrdersFragment.OrderClick(
                            productPaggingResponse.id.toString(),
                            productPaggingResponse.status.toString(),
                            productPaggingResponse.date_created.toString(),
                            productPaggingResponse.billing!!.email.toString(),
                            productPaggingResponse.payment_method_title.toString(),
                            productPaggingResponse.line_items,
                            productPaggingResponse.billing!!.first_name.toString() + " " + productPaggingResponse.billing!!.last_name,
                            productPaggingResponse.billing!!.company.toString(),
                            productPaggingResponse.billing!!.email.toString(),
                            productPaggingResponse.billing!!.phone.toString(),
                            productPaggingResponse.billing!!.address_1.toString() + ", " + productPaggingResponse.billing!!.address_2.toString() + ", " + productPaggingResponse.billing!!.city,
                            productPaggingResponse.billing!!.state.toString(),
                            productPaggingResponse.billing!!.country.toString(),
                            productPaggingResponse.billing!!.postcode.toString(),
                            productPaggingResponse.shipping!!.first_name.toString() + " " + productPaggingResponse.shipping!!.last_name,
                            productPaggingResponse.shipping!!.company.toString(),
                            productPaggingResponse.shipping!!.address_1.toString() + ", " + productPaggingResponse.shipping!!.address_2.toString() + ", " + productPaggingResponse.shipping!!.city,
                            productPaggingResponse.shipping!!.state.toString(),
                            productPaggingResponse.shipping!!.country.toString(),
                            productPaggingResponse.shipping!!.postcode.toString(),
                            productPaggingResponse.discount_tax!!.toString(),
                            productPaggingResponse.discount_total!!.toString(),
                            productPaggingResponse.shipping_tax!!.toString(),
                            productPaggingResponse.shipping_total!!.toString(),
                            productPaggingResponse.cart_tax!!.toString(),
                            productPaggingResponse.total_tax!!.toString(),
                            productPaggingResponse.total!!.toString(),
                            _totalprice,
                            productPaggingResponse.customer_note!!.toString()
                        )
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Lets the paging library tell whether an order moved or changed, so that only changed rows
     * are rebound.
     */
    class Diff : DiffUtil.ItemCallback<CustomerMyOrdersPaggerModel>() {
        override fun areItemsTheSame(
            oldItem: CustomerMyOrdersPaggerModel,
            newItem: CustomerMyOrdersPaggerModel
        ): Boolean {
            // Orders count as the same row when their ids match. A null id on either side throws
            // here.
            return oldItem.id!! == newItem.id!!
        }

        override fun areContentsTheSame(
            oldItem: CustomerMyOrdersPaggerModel,
            newItem: CustomerMyOrdersPaggerModel
        ): Boolean {
            // Uses the model's equals. Any difference in what it compares triggers a rebind of the
            // matched row.
            return oldItem == newItem
        }
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
