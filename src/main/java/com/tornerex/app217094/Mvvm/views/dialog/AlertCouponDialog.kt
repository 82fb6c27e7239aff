package com.tornerex.app217094.Mvvm.views.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tornerex.app217094.Mvvm.presenter.DeleteCouponAndReward
import com.tornerex.app217094.R

/**
 * Asks before the applied coupon is taken off the cart; OK hands on to the cart's cancelClick,
 * which clears it and works out the total again. layout, the cart's totals block the coupon
 * stands in, is not kept. An empty title or message keeps the dialog's own words.
 */
class AlertCouponDialog() : DialogFragment() {

    private lateinit var listener: DeleteCouponAndReward

    /** The words go into the arguments, so the alert can be built again by the system. */
    constructor(cntx: Context, title: String, message: String, okText: String, layout: LinearLayout, listener: DeleteCouponAndReward) : this() {
        arguments = bundleOf("title" to title, "message" to message, "okText" to okText)
        this.listener = listener
    }

    private val cntx get() = requireContext()
    private val title get() = requireArguments().getString("title").orEmpty()
    private val message get() = requireArguments().getString("message").orEmpty()
    private val okText get() = requireArguments().getString("okText").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built again after a rotation, when the cart that asked is gone: the alert closes
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_alert_coupon, container, false)
        view.findViewById<TextView>(R.id._textTitle).text = title.ifEmpty { cntx.getString(R.string.remove_coupon_title) }
        view.findViewById<TextView>(R.id._textMessage).text = message.ifEmpty { cntx.getString(R.string.remove_coupon_message) }
        val ok = view.findViewById<Button>(R.id._btnOk)
        ok.text = okText
        ok.setOnClickListener {
            dismiss()
            listener.cancelClick()
        }
        view.findViewById<Button>(R.id._btnCancel).setOnClickListener { dismiss() }
        return view
    }

    fun show(manager: FragmentManager) = show(manager, "AlertCouponDialog")
}
