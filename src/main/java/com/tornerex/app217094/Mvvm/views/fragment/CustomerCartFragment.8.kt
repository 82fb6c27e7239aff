package com.tornerex.app217094.Mvvm.views.fragment

import android.app.Activity
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tornerex.app217094.Mvvm.model.response.UserDetails.CustomerUserDetailsModel
import com.tornerex.app217094.Mvvm.presenter.CustomerCartItemDeletePresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTaxPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTotalFunction
import com.tornerex.app217094.Mvvm.presenter.DeleteCouponAndReward
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.CustomerUserDetailsViewModel
import com.tornerex.app217094.Mvvm.viewmodel.CustomerVerifyCartItemViewModel
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.Utils.Const
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.NumberFormat
import java.util.Locale

class CustomerCartFragment : Fragment(), View.OnClickListener, CustomerCartPresenter,
    CustomerCartItemDeletePresenter, CustomerCartSetTotalFunction, CustomerCartSetTaxPresenter,
    DeleteCouponAndReward {

    private lateinit var textRewardPoint: TextView
    private lateinit var textDeliveryPickupDesc: TextView
    private lateinit var viewModelUserDetails: CustomerUserDetailsViewModel
    private lateinit var verifyCartItemViewModel: CustomerVerifyCartItemViewModel
    private var lan: String? = null
    private var first_: String? = null
    private var second_: String? = null

    private lateinit var relativeChooseDelivery: RelativeLayout
    private lateinit var relativeChoosePickup: RelativeLayout
    private var rewardsAmount: TextView? = null
    private lateinit var couponDiscount: TextView
    private var _minusAmmount: Double? = null
    private var wcRewardEarnPointMessage = NewSharedPreference.getInstance().getString(Constants.wcMessage)

    private lateinit var relativeRedeemReward: RelativeLayout
    private lateinit var relativeCard: RelativeLayout
    private lateinit var rewardBorderDisplay: RelativeLayout
    var _textRewardPoint: TextView? = null
    var _couponDiscount: RelativeLayout? = null
    var _relativeRedeemReward: RelativeLayout? = null
    var _relativeCard: RelativeLayout? = null
    var _rewardBorderDisplay: RelativeLayout? = null
    var _discountAmount: TextView? = null
    private var arrCartData: ArrayList<CartTableEntity> = ArrayList()
    private var totalAmount: Double? = null
    var _totalAmount: Double? = null
    var _pointsAndReward = false
    private val cSize = 1
    var currencyPostion: String? = null
    private var docsNodoc: String? = null
    var couponSum: Double? = null
    var rewardSum: Double? = null
    var _couponSum: Double? = null
    var _rewardSum: Double? = null
    lateinit var format: NumberFormat

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.relateText -> {
                try {
                    NewSharedPreference.getInstance().putString("isBottom", "1")
                    NewSharedPreference.getInstance().putString(Constants.location, "cart")
                    val fragment: Fragment = CustomerSigninFragment()
                    val manager = fragmentManager
                    val transaction = manager!!.beginTransaction()
                    val stackCount = manager.backStackEntryCount
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                } catch (ignored: Exception) {
                }
            }
        }
    }

    fun observeVerifyCartItem() {
        try {
            val dataArray = JsonArray()
            var jsonObject = JsonObject()
            val finalObject = JsonObject()
            // Builds {"line_items":[...]} with one object per cart row; a fresh JsonObject is made
            // after each add so rows never share one instance.
            for (i in arrCartData.indices) {
                val currentProduct = arrCartData[i]
                // A variation row carries its parent in productParent_id; both "0" and the literal
                // text "null" mean there is no parent, so productID is sent as product_id instead.
                if (currentProduct.productParent_id != "0" && currentProduct.productParent_id != "null") {
                    jsonObject.addProperty("product_id", currentProduct.productParent_id)
                    jsonObject.addProperty("variation_id", currentProduct.productID)
                } else{
                    jsonObject.addProperty("product_id", currentProduct.productID)
                }
                jsonObject.addProperty("quantity", currentProduct.productQuantity)
                dataArray.add(jsonObject)
                jsonObject = JsonObject()
            }
            finalObject.add("line_items", dataArray)
            Log.e("final objcet ", finalObject.toString())

            verifyCartItemViewModel.verifyCartItem(finalObject)
            // Observers are bound to the activity, not to this fragment's view lifecycle, so each
            // call adds another observer that outlives the fragment; repeated onResume calls stack
            // them.
            verifyCartItemViewModel.loading.observe(requireActivity() as LifecycleOwner, ::handleLoading)
            verifyCartItemViewModel.error.observe(requireActivity() as LifecycleOwner, ::handleError)
            // Each verify response is handed to handleVerifyResponse with this fragment as the
            // presenter for its callbacks.
            verifyCartItemViewModel.verifyCartResponse.observe(requireActivity() as LifecycleOwner, {
                    verifyCartItem ->
                handleVerifyResponse(this, verifyCartItem)
            })

        } catch (e: Exception) {

        }
    }

    /**
     * Removing an item drops any applied reward and coupon, since their amounts were worked out
     * against the old cart; totals are then rebuilt from the cart table.
     */
    override fun CartItemDelete(status: String) {
        NewSharedPreference.getInstance().putString(Constants.rewardDiscountAmount, "")
        NewSharedPreference.getInstance().putString(Constants.rewardPointsToCalculate, "")
        NewSharedPreference.getInstance().removeCoupon()
        NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, "")
        _couponSum = 0.0
        _rewardSum = 0.0
        _couponSum = 0.0
        _rewardSum = 0.0
        getDataFromCartTable()
        _setCartTotal()
    }

    /**
     * Sets the process default locale and the resources configuration, then rebuilds the views so
     * strings are reloaded in the new language. requireView throws if there is no view yet.
     */
    private fun applyLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        val resources = resources
        val displayMetrics = resources.displayMetrics
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, displayMetrics)
        val view = requireView()
        _iniytViews(view)
    }

    /**
     * Renders the earn-points message, filling {points} with the rounded total in bold black and
     * {points_label} with "Points". For 12.6 the text shows 13.
     */
    private fun _setRewards(_totalReward: Double, first: String, second: String) {
        var _total_reward: String = ""
        try {
            // Math.round on a Double gives a Long, so 12.6 becomes "13" with no decimal part; the
            // ".0" strip below only matters if the fallback toString path ran.
            _total_reward = Math.round(_totalReward).toString()

        } catch (e: Exception) {
            try {
                _total_reward = _totalReward.toString()
            } catch (e: Exception) {
                return
            }
        }
        try {
            // The stored message is first decoded from HTML to plain text, the placeholders are
            // replaced with HTML markup, and the result is parsed as HTML again for display.
            var replacedPoints_label =
                Html.fromHtml(wcRewardEarnPointMessage, 0).toString().replace(
                    "{points}",
                    "<font color=\"#000000\"><strong>" + _total_reward.replace(
                        ".0",
                        ""
                    ) + "</strong> </font>"
                )
                    .replace("{points_label}", "<font  color=\"#000000\"><strong>Points</strong> </font>")
            Log.e("replacedPoints_label", replacedPoints_label.toString())
            Log.e("replacedPoints_label", replacedPoints_label.toString())


            _textRewardPoint!!.text = Html.fromHtml(
                replacedPoints_label
                , 0
            )

        } catch (e: Exception) {

        }


    }

    /**
     * An order flag of "1" means an order was placed; the whole back stack is cleared and home is
     * shown instead of the cart.
     */
    override fun onResume() {
        super.onResume()
        try {
            val isOrder = NewSharedPreference.getInstance().getString("isOrder").toString()
            if (isOrder == "1") {
                NewSharedPreference.getInstance().putString("isBottom", "0")
                val fragment: Fragment = CustomerHomeFragment()
                val manager = fragmentManager
                val transaction = manager!!.beginTransaction()
                // Popping inclusive with a null name clears every back stack entry before home is
                // pushed as the only entry.
                manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                transaction.addToBackStack(null)
                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                transaction.commit()
            }

        } catch (e: java.lang.Exception) {
            Log.e("statuscart", "Not")
        }
        // The language code may be "xx" or "xx-YY". Without a hyphen, region[1] throws, so first_
        // falls back to the whole code. A null code also lands in the catch and leaves first_
        // null.
        try {
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            var region = lan!!.split("-")
            first_ = region[0]
            second_ = region[1]

        } catch (e: Exception) {
            first_ = lan
        }
        // first_!! throws here when no language code is stored, since the catch above sets first_
        // to null.
        applyLanguage(context as Activity, first_!!)


        // Coupon and reward amounts are stored as strings; an empty or unparsable value is treated
        // as 0.0, and 0.0 hides the matching row.
        try {
            try {
                _couponSum = NewSharedPreference.getInstance().getString(Constants.COUPON_SUM).toDouble()

            } catch (e: Exception) {
                _couponSum = 0.0
            }

            try {
                _rewardSum =
                    NewSharedPreference.getInstance().getString(Constants.rewardDiscountAmount).toDouble()

            } catch (e: Exception) {
                _rewardSum = 0.0

            }

            // With no coupon, both the coupon row and the subtotal row are hidden, since the
            // subtotal would equal the total.
            if (_couponSum == 0.0) {
                _couponDiscount!!.visibility = View.GONE
                view!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt)!!.visibility =
                    View.GONE
                _setCartTotal()
            } else {
                try {
                    Log.e("_couponSum", _couponSum.toString())
                    // _minusAmmount is the total less the coupon, for example 50.0 - 10.0 = 40.0.
                    // It is shown only briefly, as the text is replaced just below by the signed
                    // coupon amount.
                    _minusAmmount = _totalAmount!!.minus(_couponSum!!)
                    _discountAmount!!.text = _minusAmmount.toString()

                    // currencyPostion picks where the symbol goes: left "-$5.00", right "-5.00$",
                    // and the _space forms add one space. Any other value, including null, is
                    // shown the left way.
                    if (currencyPostion == "left") {
                        _discountAmount!!.setText(
                            "-" +
                                    Constants.currencySymbol + format.format(_couponSum!!)

                        )
                    } else if (currencyPostion == "right") {
                        _discountAmount!!.setText(
                            "-" +
                                    format.format(_couponSum!!) + Constants.currencySymbol

                        )
                    } else if (currencyPostion == "right_space") {
                        _discountAmount!!.setText(
                            "-" +
                                    format.format(_couponSum!!) + " " + Constants.currencySymbol


                        )
                    } else if (currencyPostion == "left_space") {
                        _discountAmount!!.setText(
                            "-" +
                                    Constants.currencySymbol + " " + format.format(_couponSum!!)


                        )
                    } else {
                        _discountAmount!!.setText(
                            "-" +
                                    Constants.currencySymbol + format.format(_couponSum!!)

                        )
                    }
                    _couponDiscount!!.visibility = View.VISIBLE
                    view!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt)!!.visibility =
                        View.VISIBLE
                    _setCartTotal()
                } catch (e: Exception) {

                }

            }

            try {
                // A non-zero reward discount shows the reward row. Otherwise the redeem controls
                // are shown only when points are enabled and the cart has items.
                if (_rewardSum != 0.0) {
                    Log.e("_couponSum", _couponSum.toString())
                    if (currencyPostion == "left") {
                        rewardsAmount!!.setText(
                            "-" +
                                    Constants.currencySymbol + format.format(_rewardSum!!)

                        )
                    } else if (currencyPostion == "right") {
                        rewardsAmount!!.setText(
                            "-" +
                                    format.format(_rewardSum!!) + Constants.currencySymbol

                        )
                    } else if (currencyPostion == "right_space") {
                        rewardsAmount!!.setText(
                            "-" +
                                    format.format(_rewardSum!!) + " " + Constants.currencySymbol


                        )
                    } else if (currencyPostion == "left_space") {
                        rewardsAmount!!.setText(
                            "-" +
                                    Constants.currencySymbol + " " + format.format(_rewardSum!!)


                        )
                    } else {
                        rewardsAmount!!.setText(
                            "-" +
                                    Constants.currencySymbol + format.format(_rewardSum!!)

                        )
                    }
                    rewardsAmount!!.visibility = View.VISIBLE
                    _rewardBorderDisplay!!.visibility = View.VISIBLE
                } else {
                    rewardsAmount!!.visibility = View.GONE
                    _rewardBorderDisplay!!.visibility = View.GONE

                    if (_pointsAndReward == true) {
                        if (!arrCartData.isEmpty()) {
                            Log.e("ArraySize", arrCartData.toString())
                            // The redeem button is shown only when IS_GUEST is true, but the
                            // reward text and card are shown either way.
                            if (NewSharedPreference.getInstance()
                                    .getBoolean(Constants.IS_GUEST)
                            ) {
                                _relativeRedeemReward!!.visibility = View.VISIBLE
                            }
                            _textRewardPoint!!.visibility = View.VISIBLE


                            _relativeCard!!.visibility = View.VISIBLE

                        }

                    } else {
                        // INVISIBLE keeps the space of the redeem and card views in the layout,
                        // while the reward text is removed from the layout.
                        _relativeRedeemReward!!.visibility = View.INVISIBLE
                        _textRewardPoint!!.visibility = View.GONE
                        _relativeCard!!.visibility = View.INVISIBLE
                    }
                }

            } catch (e: Exception) {

            }
        } catch (e: Exception) {

        }

        // Cart contents are only sent for verification when there is at least one item; an empty
        // cart sends no request.
        if (arrCartData.size > 0)
            observeVerifyCartItem()

    }

    /**
     * Requests the profile; handleUserDetails stores the result. The observer is bound to the
     * activity, so each call adds another one.
     */
    fun getUserDetails() {
        Log.e("AccessToken", NewSharedPreference.getInstance().getString(Const.ACCESS_TOKEN).toString())

        viewModelUserDetails.fetchUserDetails("profile")
        viewModelUserDetails.userDetails.observe(requireActivity() as LifecycleOwner, ::handleUserDetails)

    }

    /**
     * Copies profile fields into shared preferences. Each value goes through toString, so a null
     * field is stored as the text "null".
     */
    private fun handleUserDetails(details: CustomerUserDetailsModel) {
        try {
            NewSharedPreference.getInstance().putString(Constants.email, details.email.toString())
            NewSharedPreference.getInstance().putString(Constants.customerId, details.id.toString())

            NewSharedPreference.getInstance()
                .putString(Constants.name, details.first_name.toString())
            NewSharedPreference.getInstance().putString(Constants.lname, details.last_name.toString())


            // The reward balance is stored in its own try block, so an error there does not undo
            // the name and email already saved.
            try {
                NewSharedPreference.getInstance()
                    .putString(Constants.rewardPoints, details.ams_rewards_points_balance.toString())
                Log.e("reward", details.ams_rewards_points_balance.toString())
            } catch (e: Exception) {
                e.printStackTrace()

            }


        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

}
