package com.tornerex.app217094.Mvvm.views.activity.CouponAndReward

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.tornerex.app217094.Mvvm.model.response.RewardRedeem.RewardRedeemResponseModel
import com.tornerex.app217094.Mvvm.model.response.Rewards.RewardRedeem
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.RewardViewModel
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.DBUtility

/**
 * Redeem the customer's reward points on the cart. The store works out what the points take off
 * the cart's lines (its prices, its redeem ratio and cap); the discount and the points it uses are
 * stored as rewardDiscountAmount / rewardPointsToCalculate, which the cart takes off its total.
 * With no points (the stored balance, or the store's) nothing is redeemed.
 */
class CustomerRewardActivity : AppCompatActivity() {
    private lateinit var rewardViewModel: RewardViewModel
    private var _textPointsBalance: TextView? = null
    private var _textRewardMessage: TextView? = null
    private var progress: ProgressBar? = null
    private var redeeming = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_reward)
        _textPointsBalance = findViewById(R.id._textPointsBalance)
        _textRewardMessage = findViewById(R.id._textRewardMessage)
        progress = findViewById(R.id.progress)
        findViewById<View>(R.id.relateBack).setOnClickListener { finish() }
        findViewById<Button>(R.id._btnRedeem).setOnClickListener { redeem() }
        // The balance the profile last gave, when the app has it; the store knows it either way
        val balance = NewSharedPreference.getInstance().getString(Constants.rewardPoints)
        // With no stored balance the label keeps its layout text.
        if (!balance.isNullOrEmpty()) _textPointsBalance!!.text = getString(R.string.points_balance, balance)

        rewardViewModel = ViewModelProvider(this)[RewardViewModel::class.java]
        rewardViewModel._rewardRedeem.observe(this, ::handleRewardSettings)
        rewardViewModel._rewardDiscount.observe(this, ::handleRewardDiscount)
        rewardViewModel.loading.observe(this) { progress!!.visibility = if (it) View.VISIBLE else View.GONE }
        // Failures show only while a redeem is pending, so a failed settings fetch stays silent.
        rewardViewModel.defaultLoadError.observe(this) { if (it && redeeming) showMessage(getString(R.string.reward_failed)) }
        rewardViewModel._reedemRewardData()
    }

    /** Tells the most the points may take off one cart, when the store caps it. */
    private fun handleRewardSettings(settings: RewardRedeem) {
        val max = settings.wc_points_rewards_cart_max_discount
        if (!max.isNullOrBlank()) _textRewardMessage!!.text = getString(R.string.reward_max_discount, Constants.currencySymbol + max)
    }

    private fun redeem() {
        // "12.0" becomes 12. A missing or unparsable balance stays null and sends 0 below.
        val points = NewSharedPreference.getInstance().getString(Constants.rewardPoints)?.toDoubleOrNull()?.toInt()
        // A null balance still goes to the store, which knows the real one.
        if (points != null && points <= 0) {
            showMessage(getString(R.string.no_reward_points))
            return
        }
        // {"points": n (0: the whole balance), "line_items": [{product_id, variation_id?, quantity}]}
        val body = JsonObject()
        body.addProperty("points", points ?: 0)
        body.add("line_items", DBUtility.cartLines(this))
        redeeming = true
        rewardViewModel.reedeemReward(body)
    }

    private fun handleRewardDiscount(answer: List<RewardRedeemResponseModel>) {
        redeeming = false
        val redeemed = answer.firstOrNull()
        val discount = redeemed?.discount?.toDoubleOrNull() ?: 0.0
        // A zero or missing discount stores nothing, and earlier reward values stay as they were.
        if (discount <= 0.0) {
            showMessage(getString(R.string.no_reward_points))
            return
        }
        // The store's remaining balance replaces the stored one, so the next redeem starts from
        // it.
        NewSharedPreference.getInstance().putString(Constants.rewardPoints, redeemed!!.points_balance.toString())
        NewSharedPreference.getInstance().putString(Constants.rewardDiscountAmount, discount.toString())
        // placeOrder sends this as redeem_points.
        NewSharedPreference.getInstance().putString(Constants.rewardPointsToCalculate, redeemed.points.toString())
        finish()
    }

    private fun showMessage(text: String) {
        redeeming = false
        _textRewardMessage!!.text = text
    }
}
