/*
 * Binds each non-null Line_itemss of an order to its name, "× quantity" and an amount with the
 * currency symbol in front. The amount is total, or price when total is null. The list is the
 * caller's own mutable list, and updateOrdersDetails clears and refills that same object in place.
 */
package com.tornerex.app217094.Mvvm.adapter.MyOrders

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.model.response.CustomerMyOrders.Line_itemss
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.R

/**
 * The lines of one order: name, quantity and line total. `type` is "0" inside an order row of the
 * list and "1" on the order's details screen.
 */
class CustomerOrderDetailsAdapter(
    private val lineItems: MutableList<Line_itemss?>?,
    private val context: Context,
    private val type: String
) : RecyclerView.Adapter<CustomerOrderDetailsAdapter.LineViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun updateOrdersDetails(items: List<Line_itemss>) {
        // This needs a non-null list. Because it is the caller's instance, clearing it here also
        // empties the list the caller holds.
        lineItems!!.clear()
        lineItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LineViewHolder(LayoutInflater.from(context).inflate(R.layout.infulate_order_details_item, parent, false))

    /**
     * A null list shows no rows.
     */
    override fun getItemCount() = lineItems?.size ?: 0

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
        // A null entry still takes a position but is not bound.
        val line = lineItems!![position] ?: return
        holder.productName.text = line.name
        holder.productQuantity.text = "× " + line.quantity
        // The value is not formatted: with symbol "$", a total of "12.00" shows as "$12.00", and
        // if total and price are both null the text ends in "null".
        holder.productPrice.text = Constants.currencySymbol + (line.total ?: line.price)
    }

    class LineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productName: TextView = view.findViewById(R.id.productName)
        val productQuantity: TextView = view.findViewById(R.id.productQuantity)
        val productPrice: TextView = view.findViewById(R.id.productPrice)
    }
}
