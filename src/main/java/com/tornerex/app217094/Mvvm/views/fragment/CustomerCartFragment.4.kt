package com.tornerex.app217094.Mvvm.views.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.presenter.CustomerCartItemDeletePresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTaxPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTotalFunction
import com.tornerex.app217094.Mvvm.presenter.DeleteCouponAndReward
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.Checkout.CustomerCustomCheckout
import com.tornerex.app217094.Mvvm.views.activity.Checkout.CustomerNormalCheckout
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerCartFragment : Fragment(), View.OnClickListener, CustomerCartPresenter,
    CustomerCartItemDeletePresenter, CustomerCartSetTotalFunction, CustomerCartSetTaxPresenter,
    DeleteCouponAndReward {

    private var _btnCheckOut: Button? = null
    private var _cartItemsRecyclerView: RecyclerView? = null
    private var _nestedCartData: NestedScrollView? = null
    private var _relativeCard: RelativeLayout? = null
    private var _relativeCartLIst: RelativeLayout? = null
    private var _couponDiscount: RelativeLayout? = null
    private var _applyCoupon: RelativeLayout? = null
    private var _relativeRedeemReward: RelativeLayout? = null
    private var _linearEmptyCart: LinearLayout? = null
    private var _relativeRecentProduct: RelativeLayout? = null
    private var pagesdata: RecyclerView? = null
    private var _relativeToolbar: RelativeLayout? = null
    private var relateBack: RelativeLayout? = null
    private var relateHamburger: RelativeLayout? = null
    private var _imageHamburger: ImageView? = null
    private var _imageBack: ImageView? = null
    private var _tootlbarHeading: TextView? = null
    private var _imageRemoveReward: ImageView? = null
    private var _imageRemoveCoupon: ImageView? = null
    private var _textCategoryHeading: TextView? = null
    private var _rewardBorderDisplay: RelativeLayout? = null
    private var _couponDiscountText: TextView? = null
    private var cartApplyCoupon: TextView? = null
    private var cartRewardText: TextView? = null
    private var textCartText: TextView? = null
    private var _discountAmount: TextView? = null
    private var _textTotal: TextView? = null
    private var textSubTotal: TextView? = null
    private var _removeDiscount: TextView? = null
    private var _textRewardPoint: TextView? = null
    private var removeRewards: TextView? = null
    private var rewardsAmount: TextView? = null
    private var rewards_text: TextView? = null
    private var poweredLin: RelativeLayout? = null
    private var shopNow: Button? = null
    private var _rewardSum: Double? = null
    private var progressbar: ProgressBar? = null
    private var signInText: TextView? = null
    private var signInRelate: RelativeLayout? = null
    var woocommerce_enable_guest_checkout: Boolean? = false
    var woocommerce_enable_checkout_login_reminder: Boolean? = false
    var woocommerce_enable_myaccount_registration: Boolean? = false
    private var wooCheckout: Boolean? = false
    private var baseStyle: BaseStyle? = null
    /**
     * Every path to a checkout screen starts CustomerCustomCheckout when wooCheckout is true and
     * CustomerNormalCheckout otherwise. Null flags compare unequal to false, so a null setting
     * counts as enabled and skips the login gate below.
     */
    private fun onCheckoutClick(it: View) {
        // The login gate applies only when all three store flags are false; if any one is true or
        // null, checkout opens straight away.
        if (woocommerce_enable_checkout_login_reminder == false
            && woocommerce_enable_guest_checkout == false && woocommerce_enable_myaccount_registration == false
        ) {
            // With every flag off, checkout opens only when the stored IS_GUEST value is true;
            // otherwise a toast asks the user to log in. A null stored value throws here.
            if (NewSharedPreference.instance.getBoolean(Constants.IS_GUEST)!!) {
                if (wooCheckout==true){
                              startActivity(Intent(requireActivity(), CustomerCustomCheckout::class.java))
                     }else{
                              startActivity(Intent(requireActivity(), CustomerNormalCheckout::class.java))
                      }
            } else {
                Toast.makeText(context, getString(R.string.must_be_login), Toast.LENGTH_SHORT)
                    .show()
            }

        } else {
            // At least one flag is not false, so checkout opens without reading IS_GUEST.
            if (wooCheckout==true){
                          startActivity(Intent(requireActivity(), CustomerCustomCheckout::class.java))
                 }else{
                          startActivity(Intent(requireActivity(), CustomerNormalCheckout::class.java))
                  }
        }
    }

    /**
     * Binds every view and sets its label text, then wires the click handlers. Any id absent from
     * the layout throws at the first !! that touches it.
     */
    private fun _iniytViews(view: View) {
        removeRewards = view.findViewById(R.id.removeRewards)
        pagesdata = view.findViewById(R.id.pagedata)
        _imageRemoveReward = view.findViewById(R.id._imageRemoveReward)
        _rewardBorderDisplay = view.findViewById(R.id._rewardBorderDisplay)
        rewardsAmount = view.findViewById(R.id.rewardsAmount)
        removeRewards!!.setText(R.string.remove)
        _cartItemsRecyclerView = view.findViewById(R.id._cartItemsRecyclerView)
        progressbar = view.findViewById(R.id.progress)
        rewards_text = view.findViewById(R.id.rewards_text)
        rewards_text!!.setText(R.string.rewards)
        _discountAmount = view.findViewById(R.id._discountAmount)
        _couponDiscountText = view.findViewById(R.id._couponDiscountText)
        _couponDiscount = view.findViewById(R.id._couponDiscount)
        _couponDiscountText!!.setText(R.string.coupon_discount)
        _removeDiscount = view.findViewById(R.id._removeDiscount)
        _imageRemoveCoupon = view.findViewById(R.id._imageRemoveCoupon)
        cartRewardText = view.findViewById(R.id.cartRewardText)
        cartApplyCoupon = view.findViewById(R.id.cartApplyCoupon)
        textCartText = view.findViewById(R.id.textCartText)
        _textTotal = view.findViewById(R.id._textTotal)
        textSubTotal = view.findViewById(R.id.textSubTotal)
        cartRewardText!!.setText(R.string.redeem_rewards)
        cartApplyCoupon!!.setText(R.string.apply_coupon)
        textSubTotal!!.setText(R.string.subtotal)
        textCartText!!.setText(R.string.cart_tax)
        _textTotal!!.setText(R.string.order_total)
        _removeDiscount!!.setText(R.string.remove)
        _linearEmptyCart = view.findViewById(R.id._linearEmptyCart)
        _textCategoryHeading = view.findViewById(R.id._textCategoryHeading)
        _relativeRecentProduct = view.findViewById(R.id._relativeRecentProduct)
        _nestedCartData = view.findViewById(R.id._nestedCartData)
        _relativeCartLIst = view.findViewById(R.id._relativeCartLIst)
        _btnCheckOut = view.findViewById(R.id._btnCheckOut)
        // The checkout button is enabled and clickable on every bind, whatever state an earlier
        // view left it in.
        _btnCheckOut!!.isEnabled = true
        _btnCheckOut!!.isClickable = true
        _textRewardPoint = view.findViewById(R.id._textRewardPoint)
        _relativeCard = view.findViewById(R.id._relativeCard)
        poweredLin = view.findViewById(R.id.poweredLin)
        _relativeRedeemReward = view.findViewById(R.id._relativeRedeemReward)
        _relativeToolbar = view.findViewById(R.id._relativeToolbar)
        relateBack = view.findViewById(R.id.relateBack)
        relateHamburger = view.findViewById(R.id.relateHamburger)
        _imageBack = view.findViewById(R.id._imageBack)
        _imageHamburger = view.findViewById(R.id._imageHamburger)
        _tootlbarHeading = view.findViewById(R.id._tootlbarHeading)
        _applyCoupon = view.findViewById(R.id._applyCoupon)
        signInRelate = view.findViewById(R.id.relateText)
        signInText = view.findViewById(R.id.text)
        signInText!!.setText(R.string._signin)
        // Sign-in taps go to this fragment's onClick, since it is the View.OnClickListener.
        signInRelate!!.setOnClickListener(this)


        // Clears the applied reward and recalculates the cart total
        _imageRemoveReward!!.setOnClickListener {
            // Both reward preference keys are cleared together, so the stored discount amount and
            // the points to calculate stay in step.
            NewSharedPreference.instance.putString(Constants.rewardDiscountAmount , "")
            NewSharedPreference.instance.putString(Constants.rewardPointsToCalculate, "")
            _rewardBorderDisplay!!.visibility=View.GONE
            // The reward sum is zeroed before _setCartTotal runs, so the recalculated total
            // carries no reward discount.
            _rewardSum=0.0
            _setCartTotal()

        }
        // Runs last, after every view is bound and its text set.
        _checkCondition()
    }

    /**
     * Applies the store theme to the toolbar, sign-in text and buttons. The whole body sits in one
     * try, so a missing store, theme or style, or a colour that cannot be parsed, stops styling at
     * that step and leaves later views unstyled.
     */
    private fun _setButtonColor() {
        try {
            // Cached in baseStyle for the colour calls below; the font and button colours are read
            // again from the selected store instead.
            baseStyle = NewSharedPreference.instance.selectedNewStore!!.theme!!.base_style
            // Each colour goes through Helper.colorcodeverify before Color.parseColor, which
            // throws IllegalArgumentException on a string it cannot parse.
            _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color)))
            // setTint acts on the drawable object itself, so any other view sharing that drawable
            // may take on the tint too.
            _imageHamburger!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
            _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
            _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))

            // The font has its own try, so a missing asset keeps the default typeface and styling
            // goes on.
            try {
                // The file name is the header font name plus ".ttf"; a font name "Roboto" loads
                // "fonts/Roboto.ttf" from assets.
                val fontpath =
                    NewSharedPreference.instance.selectedNewStore!!.theme!!.base_style!!.header_font_name +
                            ".ttf"
                val tf: Typeface =
                    Typeface.createFromAsset(context!!.assets, "fonts/$fontpath")
                _tootlbarHeading!!.setTypeface(tf)
            } catch (e: java.lang.Exception) {

            }
            // Set after the font block, so a font failure cannot skip it.
            signInText!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))

            // A rectangle with 10-pixel corners filled with the button colour.
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            val cornerRadius = 10f
            gradientDrawable.cornerRadius = cornerRadius
            // Unlike the other colours, button_color is passed straight to parseColor without
            // colorcodeverify.
            gradientDrawable.setColor(Color.parseColor(NewSharedPreference.instance.selectedNewStore!!.theme!!.base_style!!.button_color))
            _btnCheckOut!!.background = gradientDrawable
            // Both buttons share this one GradientDrawable, so a later change to its colour or
            // shape shows on both.
            shopNow!!.background = gradientDrawable
            // If shopNow is null, the !! on the line above throws and none of the text colours or
            // labels below are applied.
            _btnCheckOut!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.instance.selectedNewStore!!.theme!!.base_style!!.button_text_color
                    )
                )
            )
            shopNow!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.instance.selectedNewStore!!.theme!!.base_style!!.button_text_color
                    )
                )
            )
            _btnCheckOut!!.setText(R.string.checkout)
            shopNow!!.setText(R.string.shopNow)
        } catch (e: java.lang.Exception) {

        }
    }
}
