package com.tornerex.app217094.Mvvm.views.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tornerex.app217094.Mvvm.presenter.DeleteCouponAndReward
import com.tornerex.app217094.R

/**
 * Asks before the applied coupon is taken off the cart; OK hands on to the cart's cancelClick,
 * which clears it and works out the total again. layout is the cart's totals block the coupon
 * stands in. An empty title or message keeps the dialog's own words.
 */
class AlertCouponDialog(
    private val cntx: Context,
    private val title: String,
    private val message: String,
    private val okText: String,
    private val layout: LinearLayout,
    private val listener: DeleteCouponAndReward
) : DialogFragment() {

    /**
     * Both alerts share one layout; only this dialog's OK reaches the cart.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_alert_coupon, container, false)
        view.findViewById<TextView>(R.id._textTitle).text = title.ifEmpty { cntx.getString(R.string.remove_coupon_title) }
        view.findViewById<TextView>(R.id._textMessage).text = message.ifEmpty { cntx.getString(R.string.remove_coupon_message) }
        val ok = view.findViewById<Button>(R.id._btnOk)
        ok.text = okText
        // Dismissed first, then the listener runs. Cancel or any other dismissal never calls
        // cancelClick, so the coupon stays applied.
        ok.setOnClickListener {
            dismiss()
            listener.cancelClick()
        }
        view.findViewById<Button>(R.id._btnCancel).setOnClickListener { dismiss() }
        return view
    }

    /**
     * A tag distinct from the cart coupon alert's, so either can be found on its own.
     */
    fun show(manager: FragmentManager) = show(manager, "AlertCouponDialog")
}
