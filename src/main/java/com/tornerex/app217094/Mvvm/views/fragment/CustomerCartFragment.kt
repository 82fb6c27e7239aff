package com.tornerex.app217094.Mvvm.views.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.adapter.Cart.CustomerCartListAdapter
import com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters.DashBoardRecentViewProductListAdapter
import com.tornerex.app217094.Mvvm.model.response.CustomerVerifyCart.VerifyCartItem
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.Rewards.RewardRedeem
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.presenter.CustomerCartItemDeletePresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTaxPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTotalFunction
import com.tornerex.app217094.Mvvm.presenter.DeleteCouponAndReward
import com.tornerex.app217094.Mvvm.viewmodel.CustomerUserDetailsViewModel
import com.tornerex.app217094.Mvvm.viewmodel.CustomerVerifyCartItemViewModel
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.RoomDatabase.RecentTableEntity

import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

/**
 * This fragment implements all five callback interfaces itself, so it can be stored in any of the
 * presenter fields declared below.
 */
class CustomerCartFragment : Fragment(), View.OnClickListener, CustomerCartPresenter, CustomerCartItemDeletePresenter, CustomerCartSetTotalFunction, CustomerCartSetTaxPresenter, DeleteCouponAndReward {
    /**
     * These flags are nullable but start at false; a null assigned later is a third state, so a
     * plain if check needs "== true".
     */
    var woocommerce_enable_myaccount_registration: Boolean? = false
    var woocommerce_enable_guest_checkout: Boolean? = false
    var woocommerce_enable_checkout_login_reminder: Boolean? = false
    var _cartItemsRecyclerView: RecyclerView? = null
    var adapterCartListing: CustomerCartListAdapter? = null
    /**
     * The cart lists start empty rather than null, so they can be iterated before any data
     * arrives.
     */
    var arrCartData: ArrayList<CartTableEntity> = ArrayList()
    var arrCartDataRecent: ArrayList<RecentTableEntity> = ArrayList()
    var _linearEmptyCart: LinearLayout? = null
    var _nestedCartData: NestedScrollView? = null
    var _relativeCard: RelativeLayout? = null
    var _relativeCartLIst: RelativeLayout? = null
    var shopNow: Button? = null
    private var _linearDivider: LinearLayout? = null
    private var _imageHamburger: ImageView? = null
    private var _relativeToolbar: RelativeLayout? = null
    private var _tootlbarHeading: TextView? = null
    private var _imageBack: ImageView? = null
    var _textCategoryHeading: TextView? = null
    var signInRelate: RelativeLayout? = null
    var signInText: TextView? = null
    var textCartText: TextView? = null
    private var dashBoardNewBLogListAdapter: DashBoardRecentViewProductListAdapter? =
        null
    var textSubTotal: TextView? = null
    var _relativeRecentProduct: RelativeLayout? = null
    var _relativeRedeemReward: RelativeLayout? = null
    var _relativeFinalAmmountLayout: LinearLayout? = null
    /**
     * The amount fields are nullable Doubles that start at 0.0, so arithmetic on them needs a null
     * fallback after any later assignment.
     */
    var _totalAmount: Double? = 0.0
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so every
     * access must come after the settings are set.
     */
    lateinit var settingResponse: List<SettingResponse>
    var _textTotal: TextView? = null
    var rewards_text: TextView? = null
    var rewardsAmount: TextView? = null
    var cartRewardText: TextView? = null
    private var pagesdata: RecyclerView? = null
    var progressbar: ProgressBar? = null
    var _btnCheckOut: Button? = null
    private var relateBack: RelativeLayout? = null
    private var relateHamburger: RelativeLayout? = null
    private var _applyCoupon: RelativeLayout? = null
    var cartApplyCoupon: TextView? = null
    var _couponDiscount: RelativeLayout? = null
    var _couponDiscountText: TextView? = null
    var _discountAmount: TextView? = null
    var _removeDiscount: TextView? = null
    var _rewardBorderDisplay: RelativeLayout? = null
    var _textRewardPoint: TextView? = null
    var _imageRemoveCoupon: ImageView? = null
    var poweredLin: RelativeLayout? = null
    var _imageRemoveReward: ImageView? = null
    var removeRewards: TextView? = null
    private var bundle: Bundle? = null
    var mFragment: Fragment? = null
    var _cartTax: Double? = 0.0
    private var viewModelUserDetails: CustomerUserDetailsViewModel? = null
    var customerCartPresenter: CustomerCartPresenter? = null
    var customerCartItemDeletePresenter: CustomerCartItemDeletePresenter? =
        null
    var customerCartSetTotalFunction: CustomerCartSetTotalFunction? =
        null
    var customerCartSetTaxPresenter: CustomerCartSetTaxPresenter? =
        null
    var deleteCouponAndReward: DeleteCouponAndReward? = null
    var _amsPriceDisplay: Double? = 0.0
    /**
     * This holds "left" until the settings say otherwise.
     */
    var currencyPostion = "left"
    var priceIncludeOrExclude = "0"
    var first: String? = null
    var second: String? = null
    var first_: String? = null
    var second_: String? = null
    var wcRewardPointRounding: String? = null
    var priceDecimalDigit = 0
    private var baseStyle: BaseStyle? = null
    var lan: String? = null
    /**
     * Locale.ENGLISH fixes the separators, a dot for decimals and a comma for grouping, whatever
     * the device locale. A NumberFormat is not thread-safe, so this instance should be used only
     * from the thread that formats the prices.
     */
    private val format =
        NumberFormat.getNumberInstance(Locale.ENGLISH)
    var _couponSum: Double? = 0.0
    /**
     * Unlike the other amounts, this starts as null, so "not yet computed" stays distinct from a
     * zero discount.
     */
    var _minusAmmount: Double? = null
    /**
     * This is non-null, unlike the coupon sum beside it, so it can be added to without a null
     * check.
     */
    var _totalReward = 0.0
    private var _rewardSum: Double? = 0.0
    var wcRewardEarnPointMessage: String? = null
    var redeemPointsRedemption: String? = null
    var _pointsAndReward = false
    var minPointsDiscount: String? = null
    var maxPointsDiscount: String? = null
    var productMaxDiscount: String? = null
    /**
     * Like settingResponse, this throws if it is read before the reward data has been assigned.
     */
    lateinit var rewardResponse: RewardRedeem
    private var bundleValue = ""
    private var wooCheckout: Boolean? = false
    private var verifyCartItemViewModel: CustomerVerifyCartItemViewModel? = null
    /**
     * This starts empty and holds the verified cart items, kept apart from the locally stored cart
     * rows in arrCartData.
     */
    var cartproductverify: ArrayList<VerifyCartItem> = ArrayList()

    /**
     * These companion fields are shared by every instance of the fragment and outlive any single
     * one, so one fragment's assignment is seen by all the others.
     */
    companion object {
        private var context: Context? = null
        private var manager: FragmentManager? = null
    }
}
