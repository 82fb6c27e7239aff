/*
 * Lets the shopper enter a coupon code and applies it against the cart total the caller passed in.
 * Tapping apply checks the code locally, then asks the store for it. A found coupon goes to
 * applyCoupon; an empty answer or a failed call leads to a second request for the store's message.
 * Both requests run on the io scheduler, answer on the main thread, and are held in one
 * CompositeDisposable that onDestroy clears. The applied codes and the running discount sum are
 * kept in NewSharedPreference.
 */
package com.tornerex.app217094.Mvvm.views.activity.CouponAndReward

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.tornerex.app217094.Mvvm.model.response.Coupon.CouponMessageResponseModel
import com.tornerex.app217094.Mvvm.model.response.Coupon.CouponResponseModel
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Enter a coupon code for the cart. The store finds the coupon (or says why not); a coupon the
 * cart total ("_totalAmmount") reaches is applied: its code joins the applied coupons and its
 * discount is added to COUPON_SUM, which the cart takes off its total when it shows again.
 */
class CustomerCouponActivity : AppCompatActivity() {
    private var _editCoupon: EditText? = null
    private var _textCouponMessage: TextView? = null
    private var progress: ProgressBar? = null
    private var _totalAmmount = 0.0
    private val services = AmsServices()
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_coupon)
        // A missing or non-numeric extra gives 0.0, so any coupon with a positive minimum spend is
        // refused.
        _totalAmmount = intent.getStringExtra("_totalAmmount")?.toDoubleOrNull() ?: 0.0
        _editCoupon = findViewById(R.id._editCoupon)
        _textCouponMessage = findViewById(R.id._textCouponMessage)
        progress = findViewById(R.id.progress)
        findViewById<View>(R.id.relateBack).setOnClickListener { finish() }
        findViewById<Button>(R.id._btnApplyCoupon).setOnClickListener { submitCoupon() }
    }

    private fun submitCoupon() {
        // Surrounding spaces are dropped, so a pasted code with a trailing space still matches.
        val code = _editCoupon!!.text.toString().trim()
        if (code.isEmpty()) {
            showMessage(getString(R.string.enter_coupon))
            return
        }
        // The comparison ignores case, so "SAVE10" and "save10" count as one code, and a repeat is
        // refused before any network call.
        if (NewSharedPreference.getInstance().multiCouponArrayList.any { it.equals(code, true) }) {
            showMessage(getString(R.string.coupon_already_applied))
            return
        }
        // The bar stays visible until showMessage hides it; applyCoupon's success path finishes
        // the activity without hiding it.
        progress!!.visibility = View.VISIBLE
        // Only the first coupon in the answer is used; an empty list and an error both fall
        // through to showStoreMessage.
        disposable.add(
            services.getSubmitCouponData(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ coupons -> coupons.firstOrNull()?.let { applyCoupon(code, it) } ?: showStoreMessage(code) }, { showStoreMessage(code) })
        )
    }

    /** The store's reason for refusing the code; a refusal carries it in the error answer's body. */
    private fun showStoreMessage(code: String) {
        disposable.add(
            services.getSubmitCouponValidationmessage(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showMessage(it.message) }, { e ->
                    val body = (e as? HttpException)?.response()?.errorBody()?.string()
                    // A missing body, or one Gson cannot parse, gives null, and the network-status
                    // string shows instead.
                    val answer = try { Gson().fromJson(body, CouponMessageResponseModel::class.java) } catch (x: Exception) { null }
                    showMessage(answer?.message ?: getString(R.string.network_status))
                })
        )
    }

    /** Percent coupons take their share of the total, fixed ones their amount; never more than is left. */
    private fun applyCoupon(code: String, coupon: CouponResponseModel) {
        // A missing or unparsable minimum counts as 0.0, so the coupon passes this check for any
        // total.
        val minimum = coupon.minimum_amount?.toDoubleOrNull() ?: 0.0
        if (_totalAmmount < minimum) {
            showMessage(getString(R.string.coupon_minimum_spend, coupon.code ?: code, Constants.currencySymbol + coupon.minimum_amount))
            return
        }
        val amount = coupon.amount?.toDoubleOrNull() ?: 0.0
        val applied = NewSharedPreference.getInstance().getString(Constants.COUPON_SUM)?.toDoubleOrNull() ?: 0.0
        // Example: total 200, percent coupon of 10, 150 already applied gives 20, and the cap of
        // 200-150=50 keeps 20. With 190 applied, the cap cuts it to 10. If more than the total is
        // already applied, coerceAtLeast makes it 0.
        val discount = (if (coupon.discount_type == "percent") _totalAmmount * amount / 100 else amount)
            .coerceAtMost(_totalAmmount - applied).coerceAtLeast(0.0)
        // The list is read, appended and written back so the stored list keeps the new code; the
        // store's spelling of the code wins over what was typed.
        val codes = NewSharedPreference.getInstance().multiCouponArrayList
        codes.add(coupon.code ?: code)
        NewSharedPreference.getInstance().multiCouponArrayList = codes
        // The sum accumulates: a stored "20.0" plus a discount of 15 is saved as "35.0".
        NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, (applied + discount).toString())
        finish()
    }

    /**
     * Hiding the bar here means every message ends the waiting state.
     */
    private fun showMessage(text: String?) {
        progress!!.visibility = View.GONE
        _textCouponMessage!!.text = text
    }

    override fun onDestroy() {
        // Disposing pending requests keeps their callbacks from touching views after the activity
        // is gone.
        disposable.clear()
        super.onDestroy()
    }
}
