package com.tornerex.app217094.Mvvm.views.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.tornerex.app217094.Mvvm.model.response.Rewards.RewardRedeem
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.presenter.CustomerCartItemDeletePresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTaxPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTotalFunction
import com.tornerex.app217094.Mvvm.presenter.DeleteCouponAndReward
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat

class CustomerCartFragment : Fragment(),View.OnClickListener,CustomerCartPresenter,
    CustomerCartItemDeletePresenter,CustomerCartSetTotalFunction,CustomerCartSetTaxPresenter,
    DeleteCouponAndReward{
    private var arrCartData:ArrayList<CartTableEntity> = ArrayList()
    private lateinit var format: NumberFormat
    private var currencyPostion: String? = null
    private var priceIncludeOrExclude: String? = null
    private var priceDecimalDigit: Int = 0
    private var woocommerce_enable_myaccount_registration: Boolean?=false
    private var woocommerce_enable_guest_checkout: Boolean?=false
    private var woocommerce_enable_checkout_login_reminder: Boolean?=false
    private var wooCheckout:Boolean? = null
    private var redeemPointsRedemption: String? = null
    private var maxPointsDiscount: String? = null
    private var minPointsDiscount: String? = null
    private var productMaxDiscount: String? = null
    private var wcRewardPointRounding: String? = null
    private var wcRewardEarnPointMessage: String? = null
    private var first: String? = null
    private var second: String? = null
    private var _pointsAndReward:Boolean = false
    private var poweredLin: RelativeLayout? = null
    private var signInRelate: RelativeLayout? = null

    private fun _checkCondition() {
        try {
            // Resetting the list first means a failed parse never leaves settings from an earlier
            // call in place.
            settingResponse = ArrayList()
            val responseSettingData = NewSharedPreference.getInstance().getString("responseSettingData")
            // fromJson returns null for a missing or empty preference, and the toList() call then
            // throws. The catch leaves settingResponse as the empty list assigned just above, so
            // every settings lookup below finds nothing.
            val settingResponses = Gson().fromJson(responseSettingData, Array<SettingResponse>::class.java)
            settingResponse= settingResponses.toList()
        }catch (e: Exception){}
        //reward
        try {
            val responseCus = NewSharedPreference.getInstance().getString("CustomerRewardRedeemModel")
            val respCustomerRewardRedeemModel = Gson().fromJson(responseCus, RewardRedeem::class.java)
            redeemPointsRedemption = respCustomerRewardRedeemModel.wc_points_rewards_partial_redemption_enabled.toString()
            maxPointsDiscount  = respCustomerRewardRedeemModel.wc_points_rewards_cart_max_discount.toString()
            minPointsDiscount  = respCustomerRewardRedeemModel.wc_points_rewards_cart_min_discount.toString()
            productMaxDiscount  = respCustomerRewardRedeemModel.wc_points_rewards_max_discount.toString()
            wcRewardPointRounding  = respCustomerRewardRedeemModel.wc_points_rewards_earn_points_rounding.toString()
            val ratio  = respCustomerRewardRedeemModel.wc_points_rewards_earn_points_ratio.toString()
            wcRewardEarnPointMessage  = respCustomerRewardRedeemModel.wc_points_rewards_earn_points_message.toString()
            // The earn ratio is expected to look like "a:b", with first taking the part before the
            // colon and second the part after it. With no colon, temp[1] throws, and the catch
            // leaves second unchanged. Fields assigned earlier in this block keep their new
            // values.
            val temp = ratio.split(":")
            first = temp[0]
            second = temp[1]
        }catch (e: Exception){}

        try {
            // The plugin is matched by its display name and the rewards plugin by its file path. A
            // missing store or plugin list throws, and the catch leaves the flag as it was. Once
            // set, _pointsAndReward is never cleared here, so a stale true survives a store
            // change.
            val size = NewSharedPreference.getInstance().selectedNewStore!!.active_plugins.size
            for (i in 0 until size) {
                if (NewSharedPreference.getInstance().selectedNewStore!!.active_plugins[i].name.equals("WooCommerce Points and Rewards")) {
                    _pointsAndReward = true
                }
            }
        }catch (e:java.lang.Exception){}

        try {
            // This runs before the view is bound, in which case poweredLin is null and the
            // exception is swallowed.
            poweredLin!!.visibility=View.GONE
        }catch (e: Exception){}

        try {
            for(i in 0 until settingResponse.size)
            {
                // When a settings id repeats, the last matching entry is used.
                if(settingResponse[i].id.equals("woocommerce_currency_pos"))
                {
                    currencyPostion = settingResponse[i].value.toString()
                }
            }

        }catch (e: Exception){}

        try {
            for(i in 0 until settingResponse.size)
            {
                if(settingResponse[i].id.equals("woocommerce_price_num_decimals"))
                {
                    // toInt() throws on a value like "2.0" or an empty value. The surrounding
                    // catch then leaves the earlier priceDecimalDigit in place.
                    priceDecimalDigit = settingResponse[i].value.toString().toInt()
                }
            }

        }catch (e: Exception){}

        try {
            for(i in 0 until settingResponse.size)
            {
                if(settingResponse[i].id.equals("woocommerce_tax_display_cart"))
                {
                    // Log.e does not accept a null message in its Kotlin signature. If the value
                    // converts to null, this throws, and the catch skips the rest of the loop.
                    priceIncludeOrExclude = settingResponse[i].value.toString()

                    Log.e("priceIncludeOrExclude",priceIncludeOrExclude)

                }
            }

        }catch (e: Exception){}

        // The cart prices show exactly priceDecimalDigit places. If the setting is missing or not
        // an integer, this stays 0, so a price of 12.5 is shown with no decimals. format must be
        // set up before this runs, or the lateinit access throws.
        format.minimumFractionDigits = priceDecimalDigit
        format.maximumFractionDigits = priceDecimalDigit

        try {
            val listPluginResponse =
                NewSharedPreference.getInstance().selectedNewStore
            val respModel =
                listPluginResponse?.active_plugins
            for (respModel1 in respModel!!) {
                // Only a match sets wooCheckout to true. With no match it stays null, not false.
                if (respModel1.plugin!!.equals("woocommerce-checkout-field-editor/woocommerce-checkout-field-editor.php"
                )
                ) {
                    wooCheckout = true
                }
            }
        }catch (e: Exception){}


        //guest logic
        try {
            // Without a store or its account settings, the code skips all three guest flags and
            // they keep their previous values.
            val storeData = NewSharedPreference.getInstance().selectedNewStore!!.account_settings!!
            for (store in storeData) {
                if (store.id.equals("woocommerce_enable_signup_and_login_from_checkout")) {
                    // Only String values are read: "yes" sets true and any other string sets
                    // false. A non-string value leaves the flag untouched. If an id appears more
                    // than once, the last string entry wins.
                    if (store.value is String) {
                        val valueString = store.value as String
                        if (valueString.equals("yes")) {
                            woocommerce_enable_myaccount_registration = true
                        } else {
                            woocommerce_enable_myaccount_registration = false
                        }
                    }
                }
            }

            for (store in storeData) {
                if (store.id.equals("woocommerce_enable_guest_checkout")) {
                    if (store.value is String) {
                        val valueString = store.value as String
                        if (valueString.equals("yes")) {
                            woocommerce_enable_guest_checkout = true
                        } else {
                            woocommerce_enable_guest_checkout = false
                        }
                    }
                }
            }

            for (store in storeData) {
                if (store.id.equals("woocommerce_enable_checkout_login_reminder")) {
                    if (store.value is String) {
                        val valueString = store.value as String
                        if (valueString.equals("yes")) {
                            woocommerce_enable_checkout_login_reminder = true
                        } else {
                            woocommerce_enable_checkout_login_reminder = false
                        }
                    }
                }
            }

        }catch (e: Exception){}

        when {
            // Each branch checks all three flags for exact true or false. The flags start as
            // false, but one set from a value that was never read keeps that default. The sign-in
            // row shows only when the login reminder is on and the user is not a guest. A guest
            // always has the row hidden and always triggers getUserDetails(), whatever the other
            // two flags are.
            woocommerce_enable_checkout_login_reminder == true && woocommerce_enable_guest_checkout == true && woocommerce_enable_myaccount_registration==true -> {

                if(NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)==false)
                {
                    signInRelate!!.visibility = View.VISIBLE
                }
                else
                {
                    signInRelate!!.visibility = View.GONE
                    getUserDetails()
                }
            }
            woocommerce_enable_checkout_login_reminder == true && woocommerce_enable_guest_checkout == true && woocommerce_enable_myaccount_registration==false -> {

                if(NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)==false)
                {
                    signInRelate!!.visibility = View.VISIBLE
                }
                else
                {
                    signInRelate!!.visibility = View.GONE
                    getUserDetails()
                }
            }
            woocommerce_enable_checkout_login_reminder == false && woocommerce_enable_guest_checkout == true && woocommerce_enable_myaccount_registration==true -> {

                if(NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)==false)
                {
                    signInRelate!!.visibility = View.GONE
                }
                else
                {
                    signInRelate!!.visibility = View.GONE
                    getUserDetails()
                }
            }
            woocommerce_enable_checkout_login_reminder == false && woocommerce_enable_guest_checkout == true && woocommerce_enable_myaccount_registration==false -> {
                if(NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)==false)
                {
                    signInRelate!!.visibility = View.GONE
                }
                else
                {
                    signInRelate!!.visibility = View.GONE
                    getUserDetails()
                }
            }

            woocommerce_enable_checkout_login_reminder == true && woocommerce_enable_guest_checkout == false && woocommerce_enable_myaccount_registration ==true -> {

                if(NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)==false)
                {
                    signInRelate!!.visibility = View.VISIBLE
                }
                else
                {
                    signInRelate!!.visibility = View.GONE
                    getUserDetails()
                }

            }

            woocommerce_enable_checkout_login_reminder == true && woocommerce_enable_guest_checkout == false && woocommerce_enable_myaccount_registration ==false -> {

                if(NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)==false)
                {
                    signInRelate!!.visibility = View.VISIBLE
                }
                else
                {
                    signInRelate!!.visibility = View.GONE
                    getUserDetails()
                }
            }

            woocommerce_enable_checkout_login_reminder == false && woocommerce_enable_guest_checkout == false && woocommerce_enable_myaccount_registration ==true -> {

                if(NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)==false)
                {
                    signInRelate!!.visibility = View.GONE
                }
                else
                {
                    signInRelate!!.visibility = View.GONE
                    getUserDetails()
                }
            }
            woocommerce_enable_checkout_login_reminder == false && woocommerce_enable_guest_checkout == false && woocommerce_enable_myaccount_registration ==false -> {
                if(NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)==false)
                {
                    signInRelate!!.visibility = View.GONE
                }
                else
                {
                    signInRelate!!.visibility = View.GONE
                    getUserDetails()
                }
            }
        }
        Log.e("arrCartData",arrCartData.toString())
    }

    /**
     * This reads the whole cart table on the io scheduler. The result is not stored. It only hides
     * the progress bar, and only while the cart layout is visible.
     */
    private fun getDataFromCartTable() {
        // This Handler is created on the calling thread's looper, so the post lands on that
        // thread. That means it must be called from the main thread.
        var mHandler: Handler? = Handler()
        var db: AppDataBase? = AppDataBase.getAppDatabase(requireActivity())
        // When the DAO or database is unavailable, the callable returns null. RxJava treats a null
        // from fromCallable as an error, and an empty subscribe() gives that error no handler.
        Observable.fromCallable<List<CartTableEntity>> {
            db?.roomDao()?.getProducts()
        }.doOnNext { items: List<CartTableEntity> ->
            mHandler?.post(fun() {
                if(binding.cartLinear.visibility == View.VISIBLE)binding.progressBar.visibility = View.GONE
            })
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }


}
