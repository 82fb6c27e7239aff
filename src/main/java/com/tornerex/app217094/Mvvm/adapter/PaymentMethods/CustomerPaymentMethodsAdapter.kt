/*
 * Shows payment methods as a list with one checked row and reports the chosen method to a
 * PaymentMethodsClick listener. Tapping a row stores its adapter position in pos and rebinds every
 * row. onBindViewHolder then checks only the row whose position equals pos, and on that rebind it
 * calls methodclick again with the same id and title.
 */
package com.tornerex.app217094.Mvvm.adapter.PaymentMethods

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.PaymentMethodsResponse.PaymentMethodsResponse
import com.tornerex.app217094.Mvvm.presenter.PaymentMethodsClick
import com.tornerex.app217094.R

import java.util.ArrayList
import java.util.Locale

class CustomerPaymentMethodsAdapter(val paymentOtions: ArrayList<PaymentMethodsResponse>, var mContext: Context, var clickPaymentMethod: PaymentMethodsClick) : RecyclerView.Adapter<CustomerPaymentMethodsAdapter.ViewHolder>() {
    /**
     * Adapter position of the selected row; -1 means no row is selected, so every checkbox starts
     * unchecked.
     */
    var pos = -1


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainLay: RelativeLayout = itemView.findViewById(R.id.mainLay)
        val paymentOptionsName: TextView = itemView.findViewById(R.id.paymentOptionsName)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.payment_methods_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemsViewModel = paymentOtions[position]
        // Uppercases only the first character, then Html.fromHtml strips the markup, e.g. "card
        // <b>x</b>" becomes "Card x". An empty title makes substring throw and a null title fails
        // on title!!; both are caught, and the text is left as it was.
        try {
            // Capitalise the first letter of the title
            holder.paymentOptionsName.text =
                Html.fromHtml(
                    itemsViewModel.title.toString().substring(0, 1)
                        .uppercase(Locale.ROOT) + itemsViewModel.title!!.substring(1),
                    Html.FROM_HTML_MODE_LEGACY
                ).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        holder.mainLay.setOnClickListener {
            // adapterPosition is read at tap time, so it matches the row's current place even
            // after items shift, unlike the bound position.
            pos = holder.adapterPosition
            notifyDataSetChanged()
            var title: String = ""
            try {
                // The nullable String equals extension returns true only when title is null, so a
                // null title is sent as an empty string.
                if (!itemsViewModel.title.equals(null, false)) {
                    title = itemsViewModel.title!!
                }
            } catch (_: Exception) {
            }
            // id must be non-null here or the tap throws before the listener is reached.
            clickPaymentMethod.methodclick(itemsViewModel.id!!, title)
        }

        // Because notifyDataSetChanged rebinds all rows, this branch runs for the selected row
        // after every tap and on each later rebind, calling methodclick each time.
        if (pos == position) {
            holder.checkbox.isChecked = true
            var title: String = ""
            try {
                if (!itemsViewModel.title.equals(null, false)) {
                    title = itemsViewModel.title!!
                }
            } catch (_: Exception) {
            }
            clickPaymentMethod.methodclick(itemsViewModel.id!!, title)
        } else {
            holder.checkbox.isChecked = false
        }
    }

    override fun getItemCount(): Int {
        return paymentOtions.size
    }

}
