/*
 * Shows one order from a Bundle that its caller fills, then fetches the order's line items.
 * onViewCreated writes every header field from the bundle, attaches an empty
 * CustomerOrderDetailsAdapter and then calls loadLines. The adapter field is the link between the
 * two steps, because the async answer updates that adapter in place. The request is held in a
 * CompositeDisposable that onDestroyView clears.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.tornerex.app217094.Mvvm.adapter.MyOrders.CustomerOrderDetailsAdapter
import com.tornerex.app217094.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import com.tornerex.app217094.Mvvm.model.response.CustomerMyOrders.Line_itemss
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * One order: its number, status, date, payment, billing and shipping addresses, totals and note, as
 * the order list hands them in (arguments, or the host activity's "extra"), and its lines, which it
 * loads from the store's order details route.
 */
class CustomerOrderDetailsFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment = CustomerOrderDetailsFragment()
    }

    /**
     * Holds the line-item request so it can be disposed together with the view.
     */
    private val disposable = CompositeDisposable()
    /**
     * Nullable so that the async callback can skip the update when the adapter is unset.
     */
    private var adapter: CustomerOrderDetailsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_customer_order_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fragment arguments win, then the host activity's "extra" bundle. An empty Bundle makes
        // every read below return null or its default instead of throwing.
        val b = arguments ?: requireActivity().intent.getBundleExtra("extra") ?: Bundle()
        // Sets a TextView's text by id; a null value leaves the view empty.
        fun text(id: Int, value: String?) { view.findViewById<TextView>(id).text = value }
        // A missing amount key defaults to "0", so an absent discount shows as the currency symbol
        // followed by 0.
        fun money(key: String) = Constants.currencySymbol + b.getString(key, "0")
        text(R.id._textOrderId, "#" + b.getString("orderId"))
        text(R.id._textOrderStatus, b.getString("status"))
        text(R.id._textOrderDate, try {
            // The ISO separator T is replaced by a space before the store's date_format is
            // applied. Any exception from a missing store, a bad format or an unparsable value
            // falls back to the raw createdDate.
            Helper.exactDateFormat(NewSharedPreference.getInstance().selectedNewStore!!.date_format, b.getString("createdDate").toString().replace("T", " "))
        } catch (e: Exception) { b.getString("createdDate") })
        text(R.id._textPaymentMethod, b.getString("paymentMethod"))
        // Null or blank parts are dropped before joining with newlines, so a missing company
        // leaves no empty line; state and postcode share one line.
        text(R.id._textBillingAddress, listOf(b.getString("name"), b.getString("billingCompany"), b.getString("_address"),
            b.getString("_bstate") + " " + b.getString("bpostcode"), b.getString("bcountry"), b.getString("_bemail"), b.getString("_bphone"))
            .filter { !it.isNullOrBlank() }.joinToString("\n"))
        text(R.id._textShippingAddress, listOf(b.getString("shippingName"), b.getString("scompany"), b.getString("saddress"),
            b.getString("sstate") + " " + b.getString("spostCode"), b.getString("scountry"))
            .filter { !it.isNullOrBlank() }.joinToString("\n"))
        // The subtotal is the only amount read as a double. It is formatted to two decimals, so
        // 12.5 shows as 12.50, and a missing key reads as 0.0.
        text(R.id._textSubTotal, Constants.currencySymbol + String.format("%.2f", b.getDouble("_totalprice")))
        text(R.id._textDiscount, money("discountTotal"))
        text(R.id._textShipping, money("shippingTotal"))
        text(R.id._textTax, money("totalTax"))
        text(R.id._textTotal, money("total"))
        text(R.id._textNotes, b.getString("notes"))

        val recycler = view.findViewById<RecyclerView>(R.id._recyclerOrderLines)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        // Starts empty; the lines arrive later through updateOrdersDetails.
        adapter = CustomerOrderDetailsAdapter(ArrayList<Line_itemss?>(), requireContext(), "1")
        recycler.adapter = adapter
        // The theme colour is optional: a null anywhere in the chain or a bad colour string
        // throws, the exception is swallowed, and the layout's colour remains.
        try {
            view.findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_primary_color)))
        } catch (e: Exception) {
        }
        view.findViewById<View>(R.id.relateBack).setOnClickListener { requireActivity().onBackPressed() }
        loadLines(b.getString("orderId").toString())
    }

    private fun loadLines(orderId: String) {
        val body = JsonObject()
        // The order details route takes a JSON body carrying only order_id.
        body.addProperty("order_id", orderId)
        disposable.add(
            AmsServices().orderDetails(NewSharedPreference.getInstance().getString(Constants.getOrderDetailsApi), body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerMyOrdersModel>() {
                    override fun onSuccess(order: CustomerMyOrdersModel) {
                        // An answer without line_items updates the adapter with an empty list.
                        adapter?.updateOrdersDetails(order.line_items.orEmpty())
                    }

                    // On a failed load no message is shown and the list keeps its current
                    // contents.
                    override fun onError(e: Throwable) {
                    }
                })
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the request stops its callback from updating the adapter after the view is
        // gone.
        disposable.clear()
    }
}
