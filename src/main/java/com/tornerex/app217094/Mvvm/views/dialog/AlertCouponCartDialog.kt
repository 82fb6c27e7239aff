package com.tornerex.app217094.Mvvm.views.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.views.activity.CouponAndReward.CustomerCouponActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.AppDataBase
import java.util.Locale

/**
 * The cart's "apply coupon" alert. It tells which amount a coupon is taken from (the lines before
 * tax when the store shows cart prices without tax, "excl..."; else at their shown prices) and, on
 * OK, opens the coupon screen with that amount. An empty title or message keeps the dialog's own
 * words. AlertCartCouponDialog, the name the cart uses with the custom checkout, is this dialog.
 */
class AlertCouponCartDialog() : DialogFragment() {

    /** The words go into the arguments, so the alert the system shows again after rotation keeps them. */
    constructor(act: Activity, title: String, message: String, okText: String, priceIncludeOrExclude: String) : this() {
        arguments = bundleOf("title" to title, "message" to message, "okText" to okText, "priceIncludeOrExclude" to priceIncludeOrExclude)
    }

    private val act get() = requireActivity()
    private val title get() = requireArguments().getString("title").orEmpty()
    private val message get() = requireArguments().getString("message").orEmpty()
    private val okText get() = requireArguments().getString("okText").orEmpty()
    private val priceIncludeOrExclude get() = requireArguments().getString("priceIncludeOrExclude").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_alert_coupon, container, false)
        val total = cartTotal()
        val amount = Constants.currencySymbol + String.format(Locale.ENGLISH, "%.2f", total)
        view.findViewById<TextView>(R.id._textTitle).text = title.ifEmpty { act.getString(R.string.apply_coupon) }
        view.findViewById<TextView>(R.id._textMessage).text = message.ifEmpty {
            act.getString(if (priceIncludeOrExclude.startsWith("excl")) R.string.coupon_applies_excl else R.string.coupon_applies_incl, amount)
        }
        val ok = view.findViewById<Button>(R.id._btnOk)
        ok.text = okText
        ok.setOnClickListener {
            dismiss()
            val intent = Intent(act, CustomerCouponActivity::class.java)
            intent.putExtra("_totalAmmount", total.toString())
            act.startActivity(intent)
        }
        view.findViewById<Button>(R.id._btnCancel).setOnClickListener { dismiss() }
        return view
    }

    /** The cart table's lines, each at its pre-tax (amsPriceToDisplay) or shown price times its quantity. */
    private fun cartTotal(): Double = AppDataBase.getAppDatabase(act).roomDao().products.sumOf { line ->
        val price = if (priceIncludeOrExclude.startsWith("excl")) line.amsPriceToDisplay
            else line.productPrice.takeUnless { it.isNullOrBlank() || it == "0.0" } ?: line.productSaleprice
        (price?.replace(",", "")?.toDoubleOrNull() ?: 0.0) * (line.productQuantity?.toDoubleOrNull() ?: 0.0)
    }

    fun show(manager: FragmentManager) = show(manager, "AlertCouponCartDialog")
}
