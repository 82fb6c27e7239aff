/*
 * Shows the shopping cart: rows are read from the Room cart table on an io thread, copied into
 * arrCartData for CustomerCartListAdapter, and _setCartTotal turns them into subtotal, tax,
 * coupon, reward and final-price rows. Store settings cached in NewSharedPreference (tax mode,
 * currency position, decimals, plugins, guest flags) are read by _iniytViews and _checkCondition
 * before the table read, since totals and checkout routing depend on them. Coupon and reward
 * amounts live in preferences and are copied into _couponSum and _rewardSum in onResume; changing
 * either means resetting the field and calling _setCartTotal. Non-empty carts are sent for
 * verification, whose answer enables or disables checkout; an empty cart shows recently viewed
 * products.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tornerex.app217094.Mvvm.adapter.Cart.CustomerCartListAdapter
import com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters.DashBoardRecentViewProductListAdapter
import com.tornerex.app217094.Mvvm.model.response.CustomerVerifyCart.VerifyCartItem
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.Rewards.RewardRedeem
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.model.response.UserDetails.CustomerUserDetailsModel
import com.tornerex.app217094.Mvvm.presenter.CustomerCartItemDeletePresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTaxPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTotalFunction
import com.tornerex.app217094.Mvvm.presenter.DeleteCouponAndReward
import com.tornerex.app217094.Mvvm.utils.AppUtils
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.Util
import com.tornerex.app217094.Mvvm.utils.dialogWarning
import com.tornerex.app217094.Mvvm.viewmodel.CustomerUserDetailsViewModel
import com.tornerex.app217094.Mvvm.viewmodel.CustomerVerifyCartItemViewModel
import com.tornerex.app217094.Mvvm.views.activity.Checkout.CustomerCustomCheckout
import com.tornerex.app217094.Mvvm.views.activity.Checkout.CustomerNormalCheckout
import com.tornerex.app217094.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.tornerex.app217094.Mvvm.views.activity.CouponAndReward.CustomerCouponActivity
import com.tornerex.app217094.Mvvm.views.activity.CouponAndReward.CustomerRewardActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.SideMenu.CustomerSideMenuFromBottomNaviagtionActivity
import com.tornerex.app217094.Mvvm.views.dialog.AlertCartCouponDialog
import com.tornerex.app217094.Mvvm.views.dialog.AlertCouponCartDialog
import com.tornerex.app217094.Mvvm.views.dialog.AlertCouponDialog
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.RoomDatabase.RecentTableEntity
import com.tornerex.app217094.Utils.Const
import com.tornerex.app217094.Utils.Helper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat
import java.util.Locale

class CustomerCartFragment : Fragment(), View.OnClickListener, CustomerCartPresenter, CustomerCartItemDeletePresenter, CustomerCartSetTotalFunction, CustomerCartSetTaxPresenter, DeleteCouponAndReward {
    /**
     * Checkout flags that _checkCondition fills from account_settings. Only a String value counts:
     * "yes" gives true and any other text gives false. Together the flags pick whether the sign-in
     * row shows and which path onCheckoutClick takes.
     */
    var woocommerce_enable_myaccount_registration: Boolean? = false
    var woocommerce_enable_guest_checkout: Boolean? = false
    var woocommerce_enable_checkout_login_reminder: Boolean? = false
    var _cartItemsRecyclerView: RecyclerView? = null
    var adapterCartListing: CustomerCartListAdapter? = null
    /**
     * Copies of the cart table rows, cleared and refilled by handleCartTableResult. _setCartTotal
     * sums this list and observeVerifyCartItem builds its request from it, so both see only the
     * rows loaded so far.
     */
    var arrCartData: ArrayList<CartTableEntity> = ArrayList()
    /**
     * Filled by getDataFromRecentTable with recently viewed products when the cart table is empty.
     * The rows are held in reverse of the order the DAO returned them.
     */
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
     * Gross cart total from the last _setCartTotal run, before coupon and reward. onResume also
     * reads it for the coupon line, and the coupon activity receives it as text.
     */
    var _totalAmount: Double? = 0.0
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
    /**
     * Tax shown in exclusive mode, computed as _totalAmount minus _amsPriceDisplay. Values below
     * 1.0 are forced to 0.0.
     */
    var _cartTax: Double? = 0.0
    private lateinit var viewModelUserDetails: CustomerUserDetailsViewModel
    var customerCartPresenter: CustomerCartPresenter? = null
    var customerCartItemDeletePresenter: CustomerCartItemDeletePresenter? =
        null
    var customerCartSetTotalFunction: CustomerCartSetTotalFunction? =
        null
    var customerCartSetTaxPresenter: CustomerCartSetTaxPresenter? =
        null
    var deleteCouponAndReward: DeleteCouponAndReward? = null
    /**
     * Sum of amsPriceToDisplay times quantity. It is filled only in exclusive mode and shown there
     * as the subtotal.
     */
    var _amsPriceDisplay: Double? = 0.0
    /**
     * Currency placement from the woocommerce_currency_pos setting. "left", "right", "left_space"
     * and "right_space" are handled; any other value is formatted like "left".
     */
    var currencyPostion = "left"
    /**
     * Tax mode string. _iniytViews sets "inclusive" or "exclusive" from the theme label flag, then
     * _checkCondition may overwrite it with the raw woocommerce_tax_display_cart value.
     * _setCartTotal treats only "excl" as exclusive and every other value as inclusive.
     */
    var priceIncludeOrExclude = "0"
    /**
     * Left and right parts of the earn-points ratio, split on ":" in _checkCondition and handed to
     * _setRewards. They stay "" if no ratio with a colon has been read.
     */
    var first: String = ""
    var second: String = ""
    /**
     * Language and region parts of the stored language code, split on "-" in onResume. first_ is
     * passed to applyLanguage.
     */
    var first_: String? = null
    var second_: String? = null
    var wcRewardPointRounding: String? = null
    /**
     * Number of decimals from woocommerce_price_num_decimals. It stays 0 until a numeric setting
     * is found.
     */
    var priceDecimalDigit = 0
    private var baseStyle: BaseStyle? = null
    var lan: String? = null
    /**
     * English number format shared by every amount text. _checkCondition fixes its fraction digits
     * to priceDecimalDigit, so with 2 digits 1234.5 prints as "1,234.50", and with 0 digits
     * 1234.56 prints as "1,235".
     */
    private val format =
        NumberFormat.getNumberInstance(Locale.ENGLISH)
    /**
     * Coupon discount taken from COUPON_SUM in onResume; 0.0 means no coupon and hides the coupon
     * row. CartItemDelete, cancelClick and handleClearCouponClick reset it before totals are
     * recomputed.
     */
    var _couponSum: Double? = 0.0
    /**
     * Total minus coupon. onResume writes it to the discount text and then replaces it there with
     * the formatted coupon amount.
     */
    var _minusAmmount: Double? = null
    /**
     * Points earned by the whole cart: quantity times productRewards, summed per row and passed to
     * _setRewards.
     */
    var _totalReward = 0.0
    /**
     * Reward discount from rewardDiscountAmount in onResume. A non-zero value shows the reward row
     * and is subtracted from the final amount.
     */
    private var _rewardSum: Double? = 0.0
    var wcRewardEarnPointMessage: String? = null
    var redeemPointsRedemption: String? = null
    /**
     * Set to true once the active plugin list contains the points plugin name. It controls the
     * reward redeem row, the points text and the card; _checkCondition never sets it back to
     * false.
     */
    var _pointsAndReward = false
    var minPointsDiscount: String? = null
    var maxPointsDiscount: String? = null
    var productMaxDiscount: String? = null
    lateinit var rewardResponse: RewardRedeem
    private var bundleValue: String? = ""
    /**
     * True when the checkout field editor plugin is active. The custom checkout activity and
     * AlertCartCouponDialog are then used instead of the normal ones.
     */
    private var wooCheckout: Boolean? = false
    private lateinit var verifyCartItemViewModel: CustomerVerifyCartItemViewModel
    var cartproductverify: ArrayList<VerifyCartItem> = ArrayList()
    /**
     * Holds the cart-table subscription so onDestroyView can dispose it before the view goes away.
     */
    private val cartTableDisposables = CompositeDisposable()

    private lateinit var textRewardPoint: TextView
    private lateinit var textDeliveryPickupDesc: TextView
    private lateinit var relativeChooseDelivery: RelativeLayout
    private lateinit var relativeChoosePickup: RelativeLayout
    private lateinit var couponDiscount: TextView
    private lateinit var relativeRedeemReward: RelativeLayout
    private lateinit var relativeCard: RelativeLayout
    private lateinit var rewardBorderDisplay: RelativeLayout
    private var totalAmount: Double? = null
    private val cSize = 1
    private var docsNodoc: String? = null
    var couponSum: Double? = null
    var rewardSum: Double? = null

    /**
     * Static holders for _clickNormalProduct, which has no fragment instance to work with.
     * onCreateView stores the activity and the fragment manager here.
     */
    companion object {
        /**
         * Static activity holder; onCreateView stores the host activity here.
         */
        private var context: Context? = null
        /**
         * Fragment manager used to show the coupon dialogs. It is set in onCreateView, and because
         * it is lateinit, reading it before then throws.
         */
        private lateinit var fragment: FragmentManager
        /**
         * Manager used by _clickNormalProduct to add the product details screen. It is filled
         * through setFragment.
         */
        private lateinit var manager: FragmentManager

        fun setContext(con: Context) {
            context = con
        }

        /**
         * Stores the manager used by _clickNormalProduct; onCreateView passes the cart's own
         * fragment manager.
         */
        fun setFragment(manager: FragmentManager) {
            this.manager = manager
        }

        /**
         * Returns a fresh cart fragment with no arguments. Under isBottom "1" the iv_back lookup
         * in onCreateView then throws on the null arguments, and that step is skipped.
         */
        fun newIntance(): Fragment {
            return CustomerCartFragment()
        }


        /**
         * Opens BottomProductDetailsFragment for one product. Every field goes into a Bundle under
         * a fixed key, isBottom is set to "1", and the details screen is added over homeContainer
         * with a back-stack entry. The method relies on setFragment having run: if manager is
         * still unset, reading it throws and the outer catch drops the click.
         */
        fun _clickNormalProduct(
            id: String,
            sale_price: String,
            price: String,
            on_sale: String,
            tax_status: String,
            manage_stock: String,
            ams_price_to_display: String,
            name: String,
            short_description: String,
            related_ids: String,
            sku: String,
            description: String,
            regular_price: String,
            stock_status: String,
            average_rating: String,
            type: String,
            ams_product_discount_percentage: String,
            src: String,
            _stockQty: String,
            _backOrder: String,
            _ratingCount: String
        ) {
            try {
                // With isBottom at "1", the cart's onBackFragment pops one back-stack entry
                // instead of doing nothing.
                NewSharedPreference.getInstance().putString("isBottom", "1")
                val bundle = Bundle()
                bundle.putString("_productId", id.toString())
                bundle.putString("_productSalePrice", sale_price.toString())
                bundle.putString("_productPrice", price.toString())
                bundle.putString("_taxStatus", tax_status.toString())
                bundle.putString("_onSale", on_sale.toString())
                bundle.putString("_manageStock", manage_stock.toString())
                bundle.putString("_productAmsPrice", ams_price_to_display.toString())
                bundle.putString("_productName", name.toString())
                bundle.putString("_productShortDescription", short_description.toString())
                bundle.putString("_relatedProductId", related_ids.toString())
                bundle.putString("_skuCode", sku.toString())
                bundle.putString("_mainDescription", description.toString())
                bundle.putString("_regularPrice", regular_price.toString())
                bundle.putString("_stockStatus", stock_status.toString())
                bundle.putString("_rating", average_rating.toString())
                bundle.putString("_productType", type.toString())
                bundle.putString("_amsDiscountPercent", ams_product_discount_percentage.toString())
                bundle.putString("_productAmsPrice", ams_price_to_display.toString())

                try {
                    bundle.putString("_stockQty", _stockQty.toString())
                    bundle.putString("_backorder", _backOrder.toString())
                } catch (e: java.lang.Exception) {
                }
                try {
                    bundle.putString("_ratingCount", _ratingCount)
                } catch (e: java.lang.Exception) {
                    bundle.putString("_ratingCount", "")

                }
                try {
                    bundle.putString("_productImage", src.toString())
                } catch (e: java.lang.Exception) {
                    bundle.putString("_productImage", "")
                }


                val bottomProductDetailsFragment: Fragment = BottomProductDetailsFragment()
                bottomProductDetailsFragment.arguments = bundle

                // The transaction comes from the stored companion manager, because this companion
                // function has no fragment of its own to ask.
                var transaction = manager!!.beginTransaction()
                manager.backStackEntryCount
                transaction.addToBackStack(null)
                // add, not replace, keeps the current screen alive under the details screen. The
                // back-stack entry lets a back press remove only the details screen.
                transaction!!.add(R.id.homeContainer, bottomProductDetailsFragment, "FirstFragment")
                transaction.commit()
            } catch (exp: Exception) {
            }
        }
    }

    /**
     * Registers a back callback tied to this fragment's lifecycle and enabled from the start.
     * While registered it consumes back presses, so the activity's default back action does not
     * run while the cart is shown. Both isBottom branches call onBackFragment, and any exception
     * is dropped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if(NewSharedPreference.getInstance().getString("isBottom") == "1") {
                        onBackFragment()
                    } else {
                        onBackFragment()
                    }
                }
                catch (e:Exception) {

                }
            }
        })
    }

    /**
     * With isBottom "1", a back press pops one back-stack entry when the stack is not empty; with
     * "4" or any other value nothing happens. If the fragment manager can't be reached, the catch
     * finishes the host activity.
     */
    private fun onBackFragment() {
        try {
            if(NewSharedPreference.getInstance().getString("isBottom") == "1") {
                if (requireFragmentManager().backStackEntryCount != 0) {
                    requireFragmentManager().popBackStack()
                }
            } else if(NewSharedPreference.getInstance().getString("isBottom") == "4") {

            }
        }
        catch (e:Exception) {
            (context as Activity).finish()
        }
    }


    /**
     * Builds the cart screen, and the order of steps matters. Settings and views are bound in
     * _iniytViews before any listener or colour step uses them with !!. The final-amount layout
     * and the adapter are set up before the table read starts, and the read itself finishes later
     * on the main thread.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_customer_cart, container, false)

        try {
            // Stores the host activity and fragment manager in the companion so
            // _clickNormalProduct and the coupon dialogs can use them. A detached fragment throws
            // here, and the stored values then stay as they were.
            Companion.context = requireActivity()
            Companion.context = requireActivity()
            fragment = requireFragmentManager()
            setFragment(fragment)
        }
        catch (e:Exception) {

        }

        try {
            // Reads the optional "extra" bundle from the host activity's intent only to log its
            // status. A missing bundle makes !! throw, and the catch logs "Not".
            bundle = requireActivity().intent.getBundleExtra("extra")
            Log.e("statuscart", bundle!!.getString("status").toString())
        }
        catch (e:Exception){
            Log.e("statuscart", "Not")
        }

        _linearDivider = rootView.findViewById(R.id._linearDivider)

        shopNow = rootView.findViewById(R.id.shopNow)
        // With isBottom "3", the main activity is restarted with CaregoryPost set to false and the
        // current activity is finished. In every other case the button acts like back.
        shopNow!!.setOnClickListener {
            if (NewSharedPreference.getInstance().getString("isBottom") == "3") {
                val intent = Intent(context, NewMainActivity::class.java)
                intent.putExtra(
                    Constants.CaregoryPost,
                    false
                )
                requireActivity().startActivity(intent)
                requireActivity().overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                requireActivity().finish()
            } else {
                onBackFragment()
            }
        }

        // Both view models are scoped to this fragment, so they outlive a rebuild of the view and
        // keep their LiveData values for observers registered later.
        viewModelUserDetails =
            ViewModelProvider(this).get(CustomerUserDetailsViewModel::class.java)
        verifyCartItemViewModel =
            ViewModelProvider(this).get(CustomerVerifyCartItemViewModel::class.java)

        var dataList: ArrayList<RecentTableEntity> = java.util.ArrayList()

        // Empty recent-products adapter; getDataFromRecentTable replaces it with a filled one when
        // the cart is empty.
        dashBoardNewBLogListAdapter = DashBoardRecentViewProductListAdapter(
            dataList,
            requireActivity(),""
        )

        // An iv_back of "yes" in the activity's extra bundle asks for a back arrow instead of the
        // bottom-menu title handling below.
        bundle = requireActivity().intent.getBundleExtra("extra")
        if(bundle != null){
            bundleValue = bundle!!.getString("iv_back")
        }

        try {
            Log.e("_clientId", NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID))
        }
        catch (e:Exception) {

        }

        // Must run before the listeners below. It fills the view fields they dereference with !!,
        // and through _checkCondition it sets wooCheckout, the guest flags and the tax mode that
        // the coupon dialogs and the adapter receive.
        _iniytViews(rootView)

        // Entering a coupon needs both network and a logged-in user. wooCheckout picks
        // AlertCartCouponDialog, otherwise AlertCouponCartDialog; both get the current tax mode
        // and the companion fragment manager. Without login the login activity opens with CHECKOUT
        // set to "CHECKOUTTRUE"; without network a warning dialog shows.
        _applyCoupon!!.setOnClickListener {
            if(AppUtils.isNetworkAvailable(requireActivity())) {
                if(NewSharedPreference.getInstance().getBool(Constants.isLogin)) {
                    if (wooCheckout!!) {
                        AlertCartCouponDialog(
                            requireActivity(),
                            "",
                            "",
                            requireActivity().getString(R.string.ok),
                            priceIncludeOrExclude!!
                        ).show(fragment)
                    } else {
                        AlertCouponCartDialog(
                            requireActivity(),
                            "",
                            "",
                            requireActivity().getString(R.string.ok),
                            priceIncludeOrExclude!!
                        ).show(fragment)
                    }
                }
                else {
                    val intent = Intent(context, NewCustomerLoginActivity::class.java)
                    intent.putExtra(Constants.CHECKOUT,"CHECKOUTTRUE")
                    requireActivity().startActivity(intent)
                    requireActivity().overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                }
            }
            else {
                dialogWarning(
                    this.resources.getString(R.string.network_status),
                    false,
                    context!!,
                    "")
            }
        }

        // Opens the reward activity with the "reward" extra as it stands, using a fade transition.
        _relativeRedeemReward!!.setOnClickListener {
            var intent = Intent(context, CustomerRewardActivity::class.java)
            intent.putExtra("reward","100")
            startActivity(intent)
            requireActivity()!!.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out)
        }

        //update dynamically
        if (bundleValue.equals("yes")){
            // An activity-level iv_back of "yes" takes priority: the back arrow is shown and the
            // title is set to the cart string. Otherwise, under isBottom "1", iv_back is read from
            // the fragment arguments; a null arguments bundle throws and that step is skipped.
            relateBack!!.visibility = View.VISIBLE
            _tootlbarHeading!!.setText(R.string.cart)
        }
        else {
            try {
                if(NewSharedPreference.getInstance().getString("isBottom") == "1") {
                    bundleValue = getArguments()!!.getString("iv_back")
                    relateBack!!.visibility = View.VISIBLE
                    _tootlbarHeading!!.setText(R.string.cart)
                }

            }
            catch (e:Exception) {
            }

            try {
                // For each bottom-menu item whose type contains "cart" and whose status equals the
                // Int 1, the item's name becomes the title. A non-empty menu_type shows the
                // hamburger and hides back; an empty or null menu_type shows back. Any null in the
                // store chain ends the loop through the catch.
                for (input in NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                    if (input.item_type.contains("cart") && input.status.equals(1)) {
                        _tootlbarHeading!!.setText(input.item_name.toString())
                        relateBack!!.visibility = View.GONE
                        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type != "" && NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type != null) {
                            relateHamburger!!.visibility = View.VISIBLE
                            relateBack!!.visibility = View.GONE
                        }
                        else {
                            relateHamburger!!.visibility = View.GONE
                            relateBack!!.visibility = View.VISIBLE
                        }
                    }
                }
            }
            catch (e:Exception) {
            }
        }
        relateBack!!.setOnClickListener{
            onBackFragment()
        }
        _imageRemoveCoupon!!.setOnClickListener{
            // The coupon removal dialog receives the final-amount layout and this fragment as its
            // callback. _relativeFinalAmmountLayout is read when the icon is clicked, by which
            // time it has been assigned below.
            AlertCouponDialog(context!!,"","",context!!.getString(R.string.ok), _relativeFinalAmmountLayout!!, this).show(fragment)
        }
        relateHamburger!!.setOnClickListener {
            // Only re-sets the hamburger icon and tints it with the theme's secondary_color; this
            // listener opens no menu.
            this@CustomerCartFragment._imageHamburger!!
                .setImageResource(R.drawable.ic_hamburger_menu)
            this@CustomerCartFragment._imageHamburger!!.getDrawable().setColorFilter(
                Color.parseColor(Helper.colorcodeverify(
                            NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style!!.secondary_color)),
                            PorterDuff.Mode.SRC_IN)
        }
        // Runs after _iniytViews because it colours views that method binds.
        _setButtonColor()

        // _iniytViews does not bind this layout. It must be set before cart rows arrive, since
        // handleCartTableResult and the coupon removal click use it with !!.
        _relativeFinalAmmountLayout = rootView.findViewById(R.id._relativeFinalAmmountLayout)
        // The fragment itself serves as every callback interface the adapter needs; these fields
        // give the adapter constructor non-null values.
        customerCartPresenter = this
        deleteCouponAndReward = this
        customerCartItemDeletePresenter = this
        customerCartSetTotalFunction = this
        customerCartSetTaxPresenter = this

        var dataListCart: ArrayList<CartTableEntity> = java.util.ArrayList()
        // The adapter starts with an empty list; handleCartTableResult passes the real rows
        // through updateData. The tax mode string is handed over as it is at this point.
        adapterCartListing = CustomerCartListAdapter(
            dataListCart,
            requireActivity(),
            customerCartPresenter!!,
            customerCartItemDeletePresenter!!,
            customerCartSetTotalFunction!!,
            customerCartSetTaxPresenter!!,
            priceIncludeOrExclude!!, deleteCouponAndReward!!
        )

        // The second layout manager replaces the first, leaving a vertical list that scrolls
        // inside the nested scroll view.
        if (_cartItemsRecyclerView != null) {
            _cartItemsRecyclerView!!.setLayoutManager(
                LinearLayoutManager(
                    requireActivity() as Context?
                )
            )
            _cartItemsRecyclerView!!.layoutManager =
                LinearLayoutManager(requireActivity() as Context, LinearLayoutManager.VERTICAL, false)
            _cartItemsRecyclerView!!.isNestedScrollingEnabled = true
            _cartItemsRecyclerView!!.adapter = adapterCartListing!!
        }

        // Starts the asynchronous table read. The screen keeps its laid-out state until
        // handleCartTableResult runs on the main thread.
        getDataFromCartTable()

        // A logged-in user with network goes on to checkout; offline, a warning shows; a guest is
        // sent to login.
        _btnCheckOut!!.setOnClickListener {
            if(NewSharedPreference.getInstance().getBool(Constants.isLogin)) {
                if(!AppUtils.isNetworkAvailable(requireActivity())) {
                    dialogWarning(
                        this.resources.getString(R.string.network_status),
                        false,
                        context!!,
                        "")
                } else {
                    onCheckoutClick(it)
                }
            }
            else {
                val intent = Intent(context, NewCustomerLoginActivity::class.java)
                startActivity(intent)
                requireActivity().overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out)
            }
        }

        return rootView
    }

    /**
     * When all three store flags are false, checkout goes on only if the IS_GUEST preference is
     * true; otherwise the must_be_login toast shows. When any flag is true, checkout opens
     * directly. In both cases wooCheckout chooses the custom checkout activity over the normal
     * one.
     */
    private fun onCheckoutClick(it: View) {
        if (woocommerce_enable_checkout_login_reminder == false
            && woocommerce_enable_guest_checkout == false && woocommerce_enable_myaccount_registration == false
        ) {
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
            if (wooCheckout==true){
                          startActivity(Intent(requireActivity(), CustomerCustomCheckout::class.java))
                 }else{
                          startActivity(Intent(requireActivity(), CustomerNormalCheckout::class.java))
                  }
        }
    }

    /**
     * Binds every view field and sets its text from string resources, so calling it again after
     * applyLanguage, as onResume does, refreshes the labels in the new language. It also
     * re-registers the sign-in and reward-removal listeners, derives a first tax mode from the
     * theme label flag, and ends with _checkCondition, which re-reads all store settings.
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
        // Checkout starts enabled on each bind; handleVerifyResponse may turn it off when the
        // store rejects the cart.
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
        // Clicks on the sign-in row go to onClick, which matches the relateText id.
        signInRelate!!.setOnClickListener(this)
        this._linearDivider = view.findViewById(R.id._linearDivider)
        // A label flag of "1" means "inclusive" and any other value "exclusive". _checkCondition
        // may replace this with the store's tax display setting right after.
        if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.setting!!.price_included_or_excluded_tax_label == "1") {
            priceIncludeOrExclude = "inclusive"
        }
        else {
            priceIncludeOrExclude = "exclusive"
        }


        // Clears the applied reward and recalculates the cart total
        _imageRemoveReward!!.setOnClickListener {
            // Both reward preference keys are blanked so that onResume later reads 0.0 for the
            // reward. The field is zeroed now so the recomputed total drops the reward at once.
            NewSharedPreference.instance.putString(Constants.rewardDiscountAmount , "")
            NewSharedPreference.instance.putString(Constants.rewardPointsToCalculate, "")
            _rewardBorderDisplay!!.visibility=View.GONE
            _rewardSum=0.0
            _setCartTotal()

        }
        _checkCondition()
    }

    /**
     * Applies theme colours and fonts. Everything sits in one try, so the first failure, such as
     * an unparsable colour, skips all later steps, including the checkout and shop-now labels at
     * the end.
     */
    private fun _setButtonColor() {
        try {
            baseStyle = NewSharedPreference.instance.selectedNewStore!!.theme!!.base_style
            _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color)))
            _imageHamburger!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
            _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
            _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))

            try {
                // The header font is loaded from assets as fonts/<header_font_name>.ttf. A missing
                // file throws, and the heading keeps its default typeface.
                val fontpath =
                    NewSharedPreference.instance.selectedNewStore!!.theme!!.base_style!!.header_font_name +
                            ".ttf"
                val tf: Typeface =
                    Typeface.createFromAsset(context!!.assets, "fonts/$fontpath")
                _tootlbarHeading!!.setTypeface(tf)
            } catch (e: java.lang.Exception) {

            }
            signInText!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))

            // One GradientDrawable instance becomes the background of both buttons, so a later
            // change to it shows on both. The 10f corner radius is in pixels.
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            val cornerRadius = 10f
            gradientDrawable.cornerRadius = cornerRadius
            // button_color goes through colorcodeverify before parsing, like the other colours.
            gradientDrawable.setColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.instance.selectedNewStore!!.theme!!.base_style!!.button_color)))
            _btnCheckOut!!.background = gradientDrawable
            shopNow!!.background = gradientDrawable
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

    /**
     * Reads the cached store settings and sets the fields that pricing, rewards and checkout
     * depend on. Each block has its own catch, so a bad or missing value leaves only that field at
     * its previous value. onResume re-runs this method through applyLanguage, so every block must
     * give the same result when repeated.
     */
    private fun _checkCondition() {
        try {
            // Assigning an empty list first initialises the lateinit field. If the JSON is missing
            // or can't be parsed, the setting loops below then run zero times instead of throwing.
            settingResponse = ArrayList()
            val responseSettingData = NewSharedPreference.getInstance().getString("responseSettingData")
            val settingResponses = Gson().fromJson(responseSettingData, Array<SettingResponse>::class.java)
            settingResponse= settingResponses.toList()
        }catch (e: Exception){}
        //reward
        try {
            val responseCus = NewSharedPreference.getInstance().getString("CustomerRewardRedeemModel")
            val respCustomerRewardRedeemModel = Gson().fromJson(responseCus, RewardRedeem::class.java)
            // Reward settings come from the cached RewardRedeem JSON. Each value is stored with
            // toString, so a null becomes the text "null".
            redeemPointsRedemption = respCustomerRewardRedeemModel.wc_points_rewards_partial_redemption_enabled.toString()
            maxPointsDiscount  = respCustomerRewardRedeemModel.wc_points_rewards_cart_max_discount.toString()
            minPointsDiscount  = respCustomerRewardRedeemModel.wc_points_rewards_cart_min_discount.toString()
            productMaxDiscount  = respCustomerRewardRedeemModel.wc_points_rewards_max_discount.toString()
            wcRewardPointRounding  = respCustomerRewardRedeemModel.wc_points_rewards_earn_points_rounding.toString()
            val ratio  = respCustomerRewardRedeemModel.wc_points_rewards_earn_points_ratio.toString()
            wcRewardEarnPointMessage  = respCustomerRewardRedeemModel.wc_points_rewards_earn_points_message.toString()
            // The ratio is split on ":", so "1:10" gives first "1" and second "10". A ratio
            // without a colon throws on temp[1]; first and second then keep their previous values,
            // while the fields set above keep their new ones.
            val temp = ratio.split(":")
            first = temp[0]
            second = temp[1]
        }catch (e: Exception){}

        try {
            // Any active plugin whose name equals the points plugin name sets _pointsAndReward.
            val size = NewSharedPreference.getInstance().selectedNewStore!!.active_plugins.size
            for (i in 0 until size) {
                if (NewSharedPreference.getInstance().selectedNewStore!!.active_plugins[i].name.equals("WooCommerce Points and Rewards")) {
                    _pointsAndReward = true
                }
            }
        }catch (e:java.lang.Exception){}

        try {
            poweredLin!!.visibility=View.GONE
        }catch (e: Exception){}

        try {
            // Each loop scans the whole settings list, so if an id appears twice, the last entry
            // wins.
            for(i in 0 until settingResponse.size)
            {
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
                    // A non-numeric value throws in toInt, and the catch keeps the previous digit
                    // count, which is 0 at first.
                    priceDecimalDigit = settingResponse[i].value.toString().toInt()
                }
            }

        }catch (e: Exception){}

        try {
            for(i in 0 until settingResponse.size)
            {
                if(settingResponse[i].id.equals("woocommerce_tax_display_cart"))
                {
                    // The raw setting value replaces the mode chosen in _iniytViews; _setCartTotal
                    // recognises only "excl".
                    priceIncludeOrExclude = settingResponse[i].value.toString()

                    Log.e("priceIncludeOrExclude",priceIncludeOrExclude)

                }
            }

        }catch (e: Exception){}

        // Setting both limits to the same count makes every amount show exactly priceDecimalDigit
        // decimals.
        format.minimumFractionDigits = priceDecimalDigit
        format.maximumFractionDigits = priceDecimalDigit

        try {
            val listPluginResponse =
                NewSharedPreference.getInstance().selectedNewStore
            val respModel =
                listPluginResponse?.active_plugins
            for (respModel1 in respModel!!) {
                // Matching the checkout field editor plugin path switches checkout and the coupon
                // dialog to their custom variants.
                if (respModel1.plugin!!.equals("woocommerce-checkout-field-editor/woocommerce-checkout-field-editor.php"
                )
                ) {
                    wooCheckout = true
                }
            }
        }catch (e: Exception){}


        //guest logic
        try {
            // Only String values are considered; a value of another type leaves the flag as it
            // was. A missing account_settings list throws on !!, and all three flags keep their
            // values.
            val storeData = NewSharedPreference.getInstance().selectedNewStore!!.account_settings!!
            for (store in storeData) {
                if (store.id.equals("woocommerce_enable_signup_and_login_from_checkout")) {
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
            // The eight branches cover every true/false combination of the three flags. The
            // sign-in row is shown only when the login reminder is on and IS_GUEST is false. When
            // IS_GUEST is true, the row is hidden and getUserDetails refreshes the stored profile.
            // A null IS_GUEST fails the == false test and takes the else path.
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
     * This reads the whole cart table on the io scheduler and hands the rows to
     * handleCartTableResult on the main thread.
     */
    private fun getDataFromCartTable() {
        // Handler() binds to the calling thread's looper, which is the main thread here. doOnNext
        // runs on the io thread, so the rows are posted through this handler; observeOn only moves
        // the subscribe callbacks, whose onNext is empty.
        var mHandler: Handler? = Handler()
        var db: AppDataBase? = AppDataBase.getAppDatabase(requireActivity())
        // When the DAO or database is unavailable, the callable returns null. RxJava treats a null
        // from fromCallable as an error, which the subscribe error handler only logs.
        cartTableDisposables.add(Observable.fromCallable<List<CartTableEntity>> {
            db?.roomDao()?.getProducts()
        }.doOnNext { items: List<CartTableEntity> ->
            mHandler?.post(fun() {
                // The view check drops results that arrive after onDestroyView, when the view
                // fields would point at a destroyed layout.
                if (view != null) handleCartTableResult(items)
            })
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { e -> e.printStackTrace() }))
    }

    // Rebuilds the cart list from the cart table rows and toggles the cart / empty-cart views.
    private fun handleCartTableResult(result: List<CartTableEntity>?) {
        // Clearing first makes the list reflect only this read, so a deleted row disappears.
        arrCartData.clear()
        // An empty table arrives here as an empty list, never as null, because a null from the
        // callable goes to the error handler and never reaches doOnNext. The else branch handles
        // the empty case.
        if (result!!.isNotEmpty()) {
            for (item in result) {

                // Each row is copied into a new CartTableEntity, so arrCartData holds its own
                // instances rather than the ones the DAO returned.
                val arr = CartTableEntity(item.id, item.productID, item.productVariation, item.productNanme, item.productImage, item.productPrice, item.productSaleprice, item.stockQuantity, item.productManageStock, item.productSoldIndividually, item.productStatus, item.productOnsale, item.productQuantity, item.productCategory, item.productParent_id, item.productRewards, item.amsPriceToDisplay, item.variationId, item.status, item.virtual, item._productType, item._amsDiscountPercentage, item.regular_price, item._productRating, item._productDefault)
                val quantity = item.productQuantity.toInt()
                arrCartData.add(arr)
                Log.e("string", arrCartData.toString())
                // updateData is called after every added row, and _setCartTotal below also runs
                // once per row. Each call works on all rows added so far, so the last iteration
                // leaves the list and totals for the full cart.
                adapterCartListing!!.updateData(arrCartData)
                if (arrCartData.isEmpty()) {
                    _nestedCartData!!.visibility = View.GONE
                    try {
                        _linearEmptyCart!!.visibility = View.VISIBLE
                    } catch (_: Exception) {

                    }
                    _textCategoryHeading!!.visibility = View.VISIBLE
                    _relativeRecentProduct!!.visibility = View.VISIBLE
                    _textRewardPoint!!.visibility = View.GONE
                    _relativeCard!!.visibility = View.GONE
                    _relativeCartLIst!!.visibility = View.GONE
                    _relativeRedeemReward!!.visibility = View.INVISIBLE
                    val linearLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    linearLayoutParams.setMargins(
                        0,
                        100,
                        0,
                        0
                    )
                    _relativeFinalAmmountLayout!!.layoutParams =
                        linearLayoutParams
                    _relativeFinalAmmountLayout!!.visibility = View.GONE
                    _btnCheckOut!!.visibility = View.GONE
                    if (_pointsAndReward.equals(true)) {
                       if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)){
                            _relativeRedeemReward!!.visibility = View.VISIBLE
                        }
                        else{
                            _relativeRedeemReward!!.visibility = View.VISIBLE
                        }
                        _textRewardPoint!!.visibility = View.VISIBLE
                        _relativeCard!!.visibility = View.VISIBLE
                    }
                    else{
                        _relativeRedeemReward!!.visibility = View.INVISIBLE
                        val linearLayoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )
                        linearLayoutParams.setMargins(
                            0,
                            100,
                            0,
                            0
                        )
                        _relativeFinalAmmountLayout!!.layoutParams = linearLayoutParams
                        _textRewardPoint!!.visibility = View.GONE
                        _relativeCard!!.visibility = View.GONE
                    }

                } else {
                    // With the points plugin, the redeem row, points text and card are shown
                    // whatever IS_GUEST is. Without it, the redeem row turns INVISIBLE and keeps
                    // its space, and the final-amount block gets a top margin of 120 px for a
                    // single row or 100 px otherwise.
                    if (_pointsAndReward.equals(true)) {
                        if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)){
                            _relativeRedeemReward!!.visibility = View.VISIBLE
                        }
                        else{
                            _relativeRedeemReward!!.visibility = View.VISIBLE
                        }
                        _textRewardPoint!!.visibility = View.VISIBLE
                        _relativeCard!!.visibility = View.VISIBLE

                    } else {
                        try {
                            _relativeRedeemReward!!.visibility = View.INVISIBLE
                            val linearLayoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                                )
                            if (arrCartData.size == 1) {
                                linearLayoutParams.setMargins(0, 120, 0, 0)
                            } else
                                linearLayoutParams.setMargins(0, 100, 0, 0)
                            _relativeFinalAmmountLayout!!.layoutParams =
                                linearLayoutParams
                            _textRewardPoint!!.visibility = View.GONE
                            _relativeCard!!.visibility = View.GONE
                        } catch (_: Exception) {

                        }
                    }
                    // Switches from the empty state to the list: the empty view, heading and
                    // recent products are hidden, while the list, totals and checkout are shown.
                    try {
                        _linearEmptyCart!!.visibility = View.GONE
                        _textCategoryHeading!!.visibility = View.GONE
                        _relativeRecentProduct!!.visibility = View.GONE
                        _nestedCartData!!.visibility = View.VISIBLE
                        _relativeCartLIst!!.visibility = View.VISIBLE
                        _relativeFinalAmmountLayout!!.visibility = View.VISIBLE
                        _btnCheckOut!!.visibility = View.VISIBLE
                    } catch (_: Exception) {

                    }
                }
                _setCartTotal()
            }

            // The progress bar shows while the cart is being verified; handleLoading hides it when
            // the view model reports that loading is false.
            progressbar!!.visibility = View.VISIBLE




            // Two or more rows hide both single-product containers; exactly one row shows
            // rvForOneProduct.
            if (arrCartData.size > 1) {
                try {
                    requireView().findViewById<RelativeLayout>(R.id.rvForOneProduct)!!.visibility =
                        View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rvForOnePlus)!!.visibility =
                        View.GONE
                } catch (_: Exception) {

                }
            } else {
                try {
                    requireView().findViewById<RelativeLayout>(R.id.rvForOneProduct)!!.visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rvForOnePlus)!!.visibility =
                        View.GONE
                } catch (_: Exception) {

                }
            }
            // Sends the newly loaded rows for verification, so checkout can be disabled for lines
            // the store won't sell.
            observeVerifyCartItem()
        }else {

            // With no rows, recently viewed products are loaded into arrCartDataRecent, and the
            // empty-cart state replaces the list, totals, rewards and checkout.
            val context = requireContext()
            getDataFromRecentTable(context, arrCartDataRecent)
            try {
                _linearEmptyCart!!.visibility = View.VISIBLE
            } catch (_: Exception) {

            }


            _textCategoryHeading!!.visibility = View.VISIBLE
            _relativeRecentProduct!!.visibility = View.VISIBLE
            _nestedCartData!!.visibility = View.GONE
            _textRewardPoint!!.visibility = View.GONE
            _relativeCard!!.visibility = View.GONE
            _relativeCartLIst!!.visibility = View.GONE
            _relativeRedeemReward!!.visibility = View.GONE
            val linearLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            linearLayoutParams.setMargins(
                0,
                100,
                0,
                0
            )
            _relativeFinalAmmountLayout!!.layoutParams =
                linearLayoutParams

            _relativeFinalAmmountLayout!!.visibility = View.GONE
            _btnCheckOut!!.visibility = View.GONE

        }
    }

    // Sums the cart items and shows subtotal, tax, coupon/reward rows and the final price.
    private fun _setCartTotal() {

        _totalAmount  = 0.0
        _cartTax  = 0.0
        _amsPriceDisplay  = 0.0
        _totalReward  = 0.0
        _totalAmount  = 0.0
        _cartTax  = 0.0
        _amsPriceDisplay  = 0.0
        _totalReward  = 0.0
        // Each row has its own try. If a number fails to parse, the rest of that row's additions
        // are skipped, while sums already added from it, such as its reward points, stay. Example
        // in exclusive mode: quantity "2", blank sale price, regular_price "10.00" and
        // amsPriceToDisplay "8.00" add 16.0 to _amsPriceDisplay and 20.0 to _totalAmount.
        for (element in arrCartData.indices) {
            try {
                // Reward points per row are quantity times productRewards, so 3 × "5" gives 15.0.
                // They are summed over the cart in either tax mode.
                _totalReward += arrCartData[element].productQuantity.toDouble() * arrCartData[element].productRewards.toDouble()
                if (priceIncludeOrExclude == "excl") {
                    // Only a blank sale price or the literal strings "0" and "0.0" count as no
                    // sale price. Any other spelling, such as "0.00", goes to the sale-price branch.
                    if (arrCartData[element].productSaleprice.isNullOrBlank() || arrCartData[element].productSaleprice == "0" || arrCartData[element].productSaleprice == "0.0") {
                         // Commas are removed before parsing, so "1,200.00" reads as 1200.0.
                         // regular_price is used here because there is no sale price.
                         _amsPriceDisplay = _amsPriceDisplay?.plus(
                            arrCartData[element].amsPriceToDisplay!!.replace(",", "").toDouble().times(
                            arrCartData[element].productQuantity.toDouble()))
                         _totalAmount  = _totalAmount?.plus(arrCartData[element].regular_price.replace(",", "").toDouble().times(
                            arrCartData[element].productQuantity.toDouble()))
                    } else {
                          _amsPriceDisplay =  _amsPriceDisplay?.plus(
                            arrCartData[element].amsPriceToDisplay!!.replace(",", "").toDouble().times(
                            arrCartData[element].productQuantity.toDouble()))
                          _totalAmount  = _totalAmount?.plus(arrCartData[element].productSaleprice!!.replace(",", "").toDouble().times(
                            arrCartData[element].productQuantity.toDouble()))
                    }
                } else {
                    // In inclusive mode productPrice is used when the sale price is blank or
                    // productPrice is not "0.0". Otherwise the sale price is used. Only this
                    // branch turns commas in the quantity into a decimal point, so "1,5" parses as
                    // 1.5.
                    if (arrCartData[element].productSaleprice.isNullOrBlank() || arrCartData[element].productPrice != "0.0") {
                        // Inclusive example: productPrice "12.50" with quantity "2" adds 25.0. No
                        // ams subtotal is kept in this mode.
                        _totalAmount = _totalAmount?.plus(
                            arrCartData[element].productPrice.replace(
                                ",",
                                ""
                            )
                                .toDouble().times(arrCartData[element].productQuantity.replace(
                                    ",", "."
                                ).toDouble())
                        )
                    } else {
                        _totalAmount = _totalAmount?.plus(
                            arrCartData[element].productSaleprice!!.replace(
                                ",",
                                ""
                            )
                                .toDouble().times(arrCartData[element].productQuantity.toDouble())
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Tax is derived only in exclusive mode; with the example above it is 20.0 − 16.0 = 4.0.
        // In inclusive mode _cartTax stays at the 0.0 set by the reset.
        if (priceIncludeOrExclude == "excl") {
            if (_totalAmount != 0.0) {
                _cartTax = _totalAmount!! - _amsPriceDisplay!!
                Log.e("_cartTax", "$_cartTax")
            } else {
                _cartTax = 0.0
            }
            try {
                Log.e("_cartTax", "$_cartTax")
                try {
                    // Any tax under 1.0 is shown as 0.0, so 0.75 becomes 0.0. This includes a
                    // negative result when the ams subtotal exceeds the total.
                    if (_cartTax!! < 1.0) {
                        Log.e("_cartTax1", "$_cartTax")
                        _cartTax = 0.0
                    }
                } catch (exception: Exception) {
                    _cartTax = 0.0
                }
                // These blocks set the same subtotal row several times, and the last one wins: the
                // row ends up visible when the coupon or reward is non-zero, and the tax check
                // below can still change it. A zero coupon also hides the coupon row.
                try {
                    if (_couponSum!!.equals(0.0)) {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE
                        _couponDiscount!!.visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.VISIBLE
                    }
                } catch (exception: Exception) {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                }
                try {
                    if (_rewardSum!!.equals(0.0)) {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.VISIBLE
                    }
                } catch (exception: Exception) {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                }
                try {
                    if (_couponSum!!.equals(0.0)) {
                        if (!_rewardSum!!.equals(0.0)) {
                            requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.VISIBLE
                    }
                } catch (exception: Exception) {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                }
                // Zero tax hides the tax row and swaps in _linearDividerHIdeSubtotal as the
                // divider, then shows the subtotal row again if a coupon or reward applies.
                // Non-zero tax always shows the subtotal, the tax and the normal divider.
                if (_cartTax!!.equals(0.0)) {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                    requireView().findViewById<RelativeLayout>(R.id._relativeCartTaxAmt).visibility =
                        View.GONE
                    try {
                        requireView().findViewById<LinearLayout>(R.id._linearDividerHIdeSubtotal).visibility =
                            View.VISIBLE
                        _linearDivider!!.visibility =
                            View.GONE
                    } catch (e: Exception) {
                        Log.e("exception", e.toString())
                    }
                    try {
                        if (_couponSum!!.equals(0.0)) {
                            requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                View.VISIBLE
                        }
                    } catch (exception: Exception) {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE
                    }
                    try {
                        if (_rewardSum!!.equals(0.0)) {
                            requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                View.VISIBLE
                        }
                    } catch (exception: Exception) {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE
                    }
                    try {
                        if (_couponSum!!.equals(0.0)) {
                            if (!_rewardSum!!.equals(0.0)) {
                                requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                    View.VISIBLE
                            }
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                View.VISIBLE
                        }
                    } catch (exception: Exception) {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE
                    }
                } else {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id._relativeCartTaxAmt).visibility =
                        View.VISIBLE
                    try {
                        requireView().findViewById<LinearLayout>(R.id._linearDividerHIdeSubtotal).visibility =
                            View.GONE
                        _linearDivider!!.visibility =
                            View.VISIBLE
                    } catch (e: Exception) {
                        Log.e("exception", e.toString())
                    }
                }
                // Subtotal placement follows currencyPostion. With symbol "$" and 2 decimals, 16.0
                // reads "$16.00", "16.00$", "16.00 $" or "$ 16.00" for left, right, right_space
                // and left_space. The tax text is always "+", then the symbol, then the amount, as
                // in "+$4.00".
                if (currencyPostion == "left") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        Constants.currencySymbol+format.format(_amsPriceDisplay!!.toDouble())
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else if (currencyPostion == "right") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        format.format(_amsPriceDisplay!!.toDouble())+Constants.currencySymbol
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else if (currencyPostion == "right_space") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        format.format(_amsPriceDisplay!!.toDouble())+" "+ Constants.currencySymbol
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else if (currencyPostion == "left_space") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        Constants.currencySymbol+" "+format.format(_amsPriceDisplay!!.toDouble())
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        Constants.currencySymbol+format.format(_amsPriceDisplay!!.toDouble())
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                }
            } catch (e: Exception) {
            }
        } else {
            // Inclusive mode hides the tax row and starts with the subtotal and, for a zero
            // coupon, the coupon row hidden. The coupon and reward checks then show the subtotal
            // row, holding _totalAmount, only when one of them is non-zero.
            try {
                requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id._relativeCartTaxAmt).visibility =
                    View.GONE
                try {
                    requireView().findViewById<LinearLayout>(R.id._linearDividerHIdeSubtotal).visibility =
                        View.VISIBLE
                    _linearDivider!!.visibility =
                        View.GONE
                } catch (e: Exception) {
                    Log.e("exception", e.toString())
                }
                Log.e("_cartTax", "$_cartTax")
                try {
                    if (_couponSum!!.equals(0.0)) {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE
                        _couponDiscount!!.visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.VISIBLE
                    }
                } catch (exception: Exception) {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                }
                try {
                    if (_rewardSum!!.equals(0.0)) {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.VISIBLE
                    }
                } catch (exception: Exception) {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                }
                try {
                    if (_couponSum!!.equals(0.0)) {
                        if (!_rewardSum!!.equals(0.0)) {
                            requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.VISIBLE
                    }
                } catch (exception: Exception) {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                }
                // Same placement rules as in exclusive mode, but the subtotal shows _totalAmount,
                // the sum of the row prices.
                if (currencyPostion == "left") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        Constants.currencySymbol+format.format(_totalAmount!!.toDouble())
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else if (currencyPostion == "right") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        format.format(_totalAmount!!.toDouble())+Constants.currencySymbol
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else if (currencyPostion == "right_space") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        format.format(_totalAmount!!.toDouble())+" "+ Constants.currencySymbol
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else if (currencyPostion == "left_space") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        Constants.currencySymbol+" "+format.format(_totalAmount!!.toDouble())
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        Constants.currencySymbol+format.format(_totalAmount!!.toDouble())
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                }
            } catch (e: Exception) {
            }
        }
        try {
            var _rewardDiscountAmount: Double? = 0.0
            try {
                // A non-zero reward sum shows the reward row and zero hides it, so the row follows
                // _rewardSum after every recompute.
                if (_rewardSum != 0.0) {
                    _rewardDiscountAmount = _totalAmount!! - _rewardSum!!
                    _rewardBorderDisplay!!.visibility = View.VISIBLE
                    Log.e("rewardDiscountAmount","${_rewardDiscountAmount}")
                } else {
                    _rewardDiscountAmount = _totalAmount
                    _rewardBorderDisplay!!.visibility = View.GONE
                    Log.e("rewardDiscountAmount","${_totalAmount}")
                }
            } catch (e: Exception) {
                _rewardDiscountAmount = _totalAmount
                _rewardBorderDisplay!!.visibility = View.GONE
                Log.e("rewardDiscountAmount","${_totalAmount}")

            }
            var _couponDiscountAmount: Double? = 0.0
            try {
                if (!"$_couponSum".isNullOrBlank()) {
                    _couponDiscountAmount = _totalAmount!! - _couponSum!!
                }
            } catch (e: Exception) {
            }

            // The final amount is the total minus the reward minus the coupon, so 20.0 − 2.0 − 3.0
            // gives 15.0. It is formatted with the same currency placement as the subtotal. A null
            // sum throws, and the outer catch leaves the price text as it was.
            var _finalAmount =0.0
            if("$_couponSum".isNullOrBlank()){
                _finalAmount  = _totalAmount!!
            }else{
                if("$_rewardSum".isNullOrBlank()){
                    _finalAmount  = _totalAmount!!
                }else{
                    _finalAmount  = _totalAmount!! - _rewardSum!!-_couponSum!!
                }
            }
            // The final price uses the same four placements, with left as the default.
            if (currencyPostion == "left") {
                requireView().findViewById<TextView>(R.id._textPrice).text =
                    Constants.currencySymbol+format.format(_finalAmount)
            } else if (currencyPostion == "right") {
                requireView().findViewById<TextView>(R.id._textPrice).text =
                    format.format(_finalAmount)+Constants.currencySymbol
            } else if (currencyPostion == "right_space") {
                requireView().findViewById<TextView>(R.id._textPrice).text =
                    format.format(_finalAmount)+" "+ Constants.currencySymbol
            } else if (currencyPostion == "left_space") {
                requireView().findViewById<TextView>(R.id._textPrice).text =
                    Constants.currencySymbol+" "+format.format(_finalAmount)
            } else {
                requireView().findViewById<TextView>(R.id._textPrice).text =
                    Constants.currencySymbol+format.format(_finalAmount)
            }

        } catch (ex: Exception) {
        }
        // Refreshes the earned-points message from the points summed above; this runs after every
        // change to the totals.
        _setRewards(_totalReward, first, second)
    }

    /**
     * Only the sign-in row is handled. It sets isBottom "1" and location "cart", then replaces the
     * container with the sign-in screen and a back-stack entry, so back returns to the cart. A
     * null view throws on !!.
     */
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

    // Marks the bottom navigation item of type "home" as checked and returns to the home screen.
    private fun handleHomeClick(view: View) {
        // Holds, as text, the index of the last bottom-menu item of type "home". It stays "" when
        // there is none, and then no menu item is checked.
        var isGuest: String = ""
        val isBottom = NewSharedPreference.getInstance().getString("isBottom") == "1"
        try {
            if (isBottom) {
                val size1 = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size

                for (i in 0 until size1) {
                    if (NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                            i
                        ).item_type == "home"
                    ) {
                        isGuest = i.toString()
                        Log.e("isBottom", i.toString())

                    } else {
                        Log.e("isBottom", "2")
                    }
                }


                // Indices 0 to 4 map to the five menu ids in a fixed order; any higher index
                // checks nothing. The host must be NewMainActivity; otherwise the cast throws and
                // the catch also skips the navigation.
                when (isGuest) {
                    "0" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_home).isChecked = true
                    }
                    "1" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_search).isChecked = true
                    }
                    "2" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_category).isChecked = true
                    }
                    "3" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_cart).isChecked = true
                    }
                    "4" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_account).isChecked = true
                    }
                }
                NewSharedPreference.getInstance().putString("isBottom", "0")
                val fragment: Fragment = CustomerHomeFragment()
                val fragmentManager = fragmentManager
                val fragmentTransaction = fragmentManager!!.beginTransaction()
                // The whole back stack is popped before home replaces the container, so back from
                // home can't return to the cart. Both isBottom branches run these same steps, and
                // each first resets isBottom to "0".
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                fragmentTransaction.commit()
            } else {
                val size1 = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size

                for (i in 0 until size1) {
                    if (NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                            i
                        ).item_type == "home"
                    ) {
                        isGuest = i.toString()
                        Log.e("isBottom", i.toString())

                    } else {
                        Log.e("isBottom", "2")
                    }
                }

                when (isGuest) {
                    "0" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_home).isChecked = true
                    }
                    "1" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_search).isChecked = true
                    }
                    "2" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_category).isChecked = true
                    }
                    "3" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_cart).isChecked = true
                    }
                    "4" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_account).isChecked = true
                    }
                }
                NewSharedPreference.getInstance().putString("isBottom", "0")
                val fragment: Fragment = CustomerHomeFragment()
                val fragmentManager = fragmentManager
                val fragmentTransaction = fragmentManager!!.beginTransaction()
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                fragmentTransaction.commit()

            }
        } catch (e: Exception) {

        }
    }

    private fun handleCouponClick(view: View) {
        val intent = Intent(requireContext(), CustomerCouponActivity::class.java)
        // The total goes as text: a null total sends "null" and 0.0 sends "0.0".
        intent.putExtra("_totalAmmount", _totalAmount.toString())
        startActivity(intent)
    }

    private fun handleSignInClick(view: View) {
        // A true IS_GUEST opens the reward activity. Otherwise the sign-in screen replaces the
        // container, and if that fails, the login activity opens and the keyboard is closed.
        if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
            startActivity(Intent(requireContext(), CustomerRewardActivity::class.java))
        } else {
            try {
                NewSharedPreference.getInstance().putString("isBottom", "1")
                NewSharedPreference.getInstance().putString(Constants.location, "cart")

                val fragment: Fragment = CustomerSigninFragment()
                val fragmentManager = fragmentManager
                val fragmentTransaction = fragmentManager!!.beginTransaction()
                val count = fragmentManager.backStackEntryCount
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                fragmentTransaction.commit()
            } catch (e: Exception) {
                startActivity(
                    Intent(
                        context,
                        NewCustomerLoginActivity::class.java
                    )
                )
                NewSharedPreference.getInstance().putString(Constants.location, "cart")
                Helper.closeKeyboard(context as Activity)
            }
        }
    }

    private fun handleBackClick(view: View) {
        try {
            // Both branches call onBackFragment; the activity's back handling is used only if that
            // call throws.
            if (NewSharedPreference.getInstance().getString("isBottom") == "1") {
                onBackFragment()
            } else {
                onBackFragment()
            }
        } catch (e: Exception) {
            requireActivity().onBackPressed()
        }
    }

    private fun handleClearCouponClick(view: View) {
        // Runs only when at least one coupon is stored. It clears the coupons and the coupon sum
        // in preferences, zeroes _couponSum and recomputes, so the final price loses the discount.
        if (NewSharedPreference.getInstance().multiCouponArrayList.size > 0) {
            Log.e("CheckSize", "1")
            NewSharedPreference.getInstance().removeCoupon()
            NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, "")
            _couponDiscount!!.visibility = View.GONE
            _couponSum = 0.0
            _setCartTotal()
        }
    }

    // Marks the bottom navigation item of type "main_menu" as checked and opens the side menu.
    private fun handleMenuClick(view: View) {
        // The index of the last "main_menu" item picks which bottom-menu id is checked, using the
        // same 0 to 4 mapping as handleHomeClick. A missing item or a host other than
        // NewMainActivity leaves the menu as it is.
        try {
            val size1 = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size
            var isGuest = ""

            for (i in 0 until size1) {
                if (NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                        i
                    ).item_type == "main_menu"
                ) {
                    isGuest = i.toString()
                    Log.e("isBottom", i.toString())

                } else {
                    Log.e("isBottom", "2")
                }
            }
            when (isGuest) {
                "0" -> {
                    val navigation = (activity as NewMainActivity).navigationView!!
                    navigation.menu.findItem(R.id.action_home).isChecked = true
                }
                "1" -> {
                    val navigation = (activity as NewMainActivity).navigationView!!
                    navigation.menu.findItem(R.id.action_search).isChecked = true
                }
                "2" -> {
                    val navigation = (activity as NewMainActivity).navigationView!!
                    navigation.menu.findItem(R.id.action_category).isChecked = true
                }
                "3" -> {
                    val navigation = (activity as NewMainActivity).navigationView!!
                    navigation.menu.findItem(R.id.action_cart).isChecked = true
                }
                "4" -> {
                    val navigation = (activity as NewMainActivity).navigationView!!
                    navigation.menu.findItem(R.id.action_account).isChecked = true
                }

            }
        } catch (e: Exception) {

        }
        // The side menu is added over the cart rather than replacing it, with a back-stack entry
        // so back removes it. If the transaction fails, the side menu opens as an activity
        // instead.
        try {
            NewSharedPreference.getInstance().putString("isBottom", "1")
            val fragment: Fragment = CustomerSideMenuFromBottomNaviagtionFragment()
            val fragmentManager = fragmentManager
            val fragmentTransaction = fragmentManager!!.beginTransaction()
            val count = fragmentManager.backStackEntryCount

            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.add(R.id.homeContainer, fragment, "FirstFragment")
            fragmentTransaction.commit()
        } catch (e: Exception) {
            startActivity(
                Intent(
                    requireActivity(),
                    CustomerSideMenuFromBottomNaviagtionActivity::class.java
                )
            )
        }
    }

    fun cartItemsCountFunction(itemCount: String) {

        // Clears the stored product, product name and vendor selections before the badge is
        // updated.
        NewSharedPreference.getInstance().setString(Constants.SELECTED_NEW_PRODUCT_ID, "")
        NewSharedPreference.getInstance().setString(Constants.SELECTED_NEW_PRODUCT_NAME, "")
        NewSharedPreference.getInstance().setString(Constants.SELECTED_NEW_VENDOR_ID, "")

        val inflater = LayoutInflater.from(requireActivity())
        // Inflated with a null parent, so the layout_ attributes on the root of cart_item_layout
        // are not applied.
        var layout = inflater.inflate(R.layout.cart_item_layout, null)

        // The count is compared as the string "0". A null badge tells the activity to show
        // nothing, and any other count passes the inflated cart layout. The host must be a
        // NewMainActivity, otherwise the cast or the !! throws.
        if (itemCount.equals("0")) {
            (activity as NewMainActivity?)!!.setParms(
                null
            )
        } else {
            (activity as NewMainActivity?)!!.setParms(
                layout!!
            )
        }
    }

    /**
     * Builds {"line_items":[...]} from arrCartData and asks the view model to verify it. A row
     * whose productParent_id is neither "0" nor "null" counts as a variation: parent "40", id "41"
     * and quantity "2" give {"product_id":"40","variation_id":"41","quantity":"2"}. A simple
     * product sends only product_id and quantity. Quantities are sent as strings.
     */
    fun observeVerifyCartItem() {
        try {
            val dataArray = JsonArray()
            var jsonObject = JsonObject()
            val finalObject = JsonObject()
            for (i in arrCartData.indices) {
                val currentProduct = arrCartData[i]
                if (currentProduct.productParent_id != "0" && currentProduct.productParent_id != "null") {
                    jsonObject.addProperty("product_id", currentProduct.productParent_id)
                    jsonObject.addProperty("variation_id", currentProduct.productID)
                } else{
                    jsonObject.addProperty("product_id", currentProduct.productID)
                }
                jsonObject.addProperty("quantity", currentProduct.productQuantity)
                dataArray.add(jsonObject)
                // A new object is needed for each row because JsonArray.add keeps the reference;
                // reusing one object would make every entry show the last row.
                jsonObject = JsonObject()
            }
            finalObject.add("line_items", dataArray)
            Log.e("final objcet ", finalObject.toString())

            // The request goes out before the observers exist. Since these are LiveData, an
            // observer that attaches later still receives the latest value once the view is
            // started.
            verifyCartItemViewModel.verifyCartItem(finalObject)
            // Observers are bound to this fragment's view lifecycle and registered once per view,
            // so repeated onResume calls do not stack them.
            if (!verifyCartItemViewModel.verifyCartResponse.hasObservers()) {
            verifyCartItemViewModel.loading.observe(viewLifecycleOwner, ::handleLoading)
            verifyCartItemViewModel.error.observe(viewLifecycleOwner, ::handleError)
            verifyCartItemViewModel.verifyCartResponse.observe(viewLifecycleOwner, {
                    verifyCartItem ->
                handleVerifyResponse(this, verifyCartItem)
            })
            }

        } catch (e: Exception) {

        }
    }

    /**
     * Called by the adapter after a row is deleted. Any deletion drops both coupon and reward, in
     * preferences and in the fields, before the cart is re-read. _setCartTotal runs at once on the
     * old arrCartData because the table read is asynchronous; handleCartTableResult recomputes
     * again when the new rows arrive.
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
     * Sets the default locale and the resources configuration to the language, then re-binds the
     * views so every label set in _iniytViews is read again in that language. This also re-runs
     * _checkCondition. requireView throws if this is called before the view exists.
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
     * Builds the earned-points line. The total is rounded to a whole number, so 14.6 gives "15".
     * The stored message is turned into plain text before {points} and {points_label} are replaced
     * with bold black markup and parsed again. The label is the fixed word Points.
     */
    private fun _setRewards(_totalReward: Double, first: String, second: String) {
        var _total_reward: String = ""
        try {
            _total_reward = Math.round(_totalReward).toString()

        } catch (e: Exception) {
            try {
                _total_reward = _totalReward.toString()
            } catch (e: Exception) {
                return
            }
        }
        try {
            // Example: the message "Earn {points} {points_label}" with 15 points shows "Earn 15
            // Points", with the number and the label in bold.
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
     * An order flag of "1" means an order was just placed; the whole back stack is cleared and home
     * is shown instead of the cart, once: the flag is cleared so later visits show the cart.
     */
    override fun onResume() {
        super.onResume()
        try {
            val isOrder = NewSharedPreference.getInstance().getString("isOrder").toString()
            if (isOrder == "1") {
                NewSharedPreference.getInstance().putString("isOrder", "")
                NewSharedPreference.getInstance().putString("isBottom", "0")
                val fragment: Fragment = CustomerHomeFragment()
                val manager = fragmentManager
                val transaction = manager!!.beginTransaction()
                manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                transaction.addToBackStack(null)
                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                transaction.commit()
            }

        } catch (e: java.lang.Exception) {
            Log.e("statuscart", "Not")
        }
        try {
            // A code such as "en-US" gives first_ "en" and second_ "US". A code without "-" throws
            // on region[1], and first_ takes the whole code, such as "en".
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            var region = lan!!.split("-")
            first_ = region[0]
            second_ = region[1]

        } catch (e: Exception) {
            first_ = lan
        }
        // Re-applied on every resume. This re-binds the views and re-reads the settings before the
        // coupon and reward sums below are shown.
        applyLanguage(context as Activity, first_!!)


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

            // With no coupon, the coupon and subtotal rows are hidden before recomputing;
            // _setCartTotal may show the subtotal again for a reward.
            if (_couponSum == 0.0) {
                _couponDiscount!!.visibility = View.GONE
                view!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt)!!.visibility =
                    View.GONE
                _setCartTotal()
            } else {
                try {
                    Log.e("_couponSum", _couponSum.toString())
                    // The plain difference is written first and then overwritten by the formatted
                    // coupon. A coupon of 3.0 with 2 decimals and the symbol on the left gives
                    // "-$3.00".
                    _minusAmmount = _totalAmount!!.minus(_couponSum!!)
                    _discountAmount!!.text = _minusAmmount.toString()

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
                    // The coupon and subtotal rows are shown, then the totals are recomputed so
                    // the final price subtracts the coupon.
                    _couponDiscount!!.visibility = View.VISIBLE
                    view!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt)!!.visibility =
                        View.VISIBLE
                    _setCartTotal()
                } catch (e: Exception) {

                }

            }

            try {
                // A non-zero reward gets the same formatting as the coupon, with a leading minus.
                // With zero reward and the points plugin, a non-empty cart shows the points text
                // and the card, and the redeem row only when IS_GUEST is true. Without the plugin,
                // those views are hidden or made invisible.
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
                            if (NewSharedPreference.getInstance()
                                    .getBoolean(Constants.IS_GUEST)
                            ) {
                                _relativeRedeemReward!!.visibility = View.VISIBLE
                            }
                            _textRewardPoint!!.visibility = View.VISIBLE


                            _relativeCard!!.visibility = View.VISIBLE

                        }

                    } else {
                        _relativeRedeemReward!!.visibility = View.INVISIBLE
                        _textRewardPoint!!.visibility = View.GONE
                        _relativeCard!!.visibility = View.INVISIBLE
                    }
                }

            } catch (e: Exception) {

            }
        } catch (e: Exception) {

        }

        // On the first resume the asynchronous table read may not have finished. arrCartData is
        // then empty, this call is skipped, and handleCartTableResult sends the request once rows
        // arrive. Later resumes verify the current rows again.
        if (arrCartData.size > 0)
            observeVerifyCartItem()

    }

    /**
     * Disposing the cart-table subscription before the view goes stops further deliveries. A post
     * that is already queued is ignored by the view check in getDataFromCartTable.
     */
    override fun onDestroyView() {
        cartTableDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Requests the profile; handleUserDetails stores the result. The observer is bound to the
     * fragment's view, and each call replaces the previous one.
     */
    fun getUserDetails() {
        Log.e("AccessToken", NewSharedPreference.getInstance().getString(Const.ACCESS_TOKEN).toString())

        viewModelUserDetails.fetchUserDetails("profile")
        viewModelUserDetails.userDetails.removeObservers(viewLifecycleOwner)
        viewModelUserDetails.userDetails.observe(viewLifecycleOwner, ::handleUserDetails)

    }

    /**
     * Stores the profile in preferences. Each value goes through toString, so a null field is
     * saved as the text "null". A failure on the reward balance is caught on its own, so the
     * email, id and name fields are already saved by then.
     */
    private fun handleUserDetails(details: CustomerUserDetailsModel) {
        try {
            NewSharedPreference.getInstance().putString(Constants.email, details.email.toString())
            NewSharedPreference.getInstance().putString(Constants.customerId, details.id.toString())

            NewSharedPreference.getInstance()
                .putString(Constants.name, details.first_name.toString())
            NewSharedPreference.getInstance().putString(Constants.lname, details.last_name.toString())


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

    /** Shows the progress bar while the store checks the cart. */
    private fun handleLoading(loading: Boolean) {
        progressbar?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** A failed check leaves the cart as it is; the store checks it again at checkout. */
    private fun handleError(error: Boolean) {
        if (error) Log.e("VerifyCartItems", "failed")
    }

    /**
     * Flags the lines the store can't sell as they stand (e.g. more than its stock): their
     * messages are shown and checkout stays off until the cart is valid.
     */
    private fun handleVerifyResponse(fragment: CustomerCartFragment, verifyCartItem: VerifyCartItem) {
        // Only lines with purchasable exactly false contribute messages, and lines without a
        // message are skipped. A null valid counts as valid, so checkout is disabled only when
        // valid is false. A null line_items counts as no lines.
        val messages = verifyCartItem.line_items.orEmpty().filter { it.purchasable == false }.mapNotNull { it.message }
        fragment._btnCheckOut?.isEnabled = verifyCartItem.valid != false
        if (messages.isNotEmpty()) {
            Toast.makeText(fragment.requireContext(), messages.joinToString("\n"), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Asks whether to remove the applied coupon and reward. Later checks override earlier ones: a
     * reward alone gives "1", a coupon alone "2", and both "3". With neither, status stays "" and
     * the dialog text stays as laid out.
     */
    override fun cancelClick() {

        // "1" = rewards applied, "2" = coupon applied, "3" = both applied
        var status = ""
        try {
            if (!NewSharedPreference.getInstance().getString(Constants.rewardDiscountAmount).isNullOrBlank())
                status = "1"
            if (!NewSharedPreference.getInstance().getString(Constants.COUPON_SUM).isNullOrBlank())
                status = "2"
            if (!NewSharedPreference.getInstance()
                    .getString(Constants.COUPON_SUM).isNullOrBlank() && !NewSharedPreference.getInstance()
                    .getString(Constants.rewardDiscountAmount).isNullOrBlank()
            ) {
                status = "3"
            }
        } catch (e: Exception) {
        }
        // The confirmation uses a bottom sheet built from cart_bottom_dialog; the cross only
        // dismisses it and leaves the coupon and reward applied.
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.cart_bottom_dialog)
        val iv_cross = dialog.findViewById<ImageView>(R.id.iv_cross)
        val button = dialog.findViewById<Button>(R.id.gotIt)
        val alert_text = dialog.findViewById<TextView>(R.id.alert_text)

        if (status == "1") {
            alert_text!!.text = getString(R.string.applied_rewards_remove)
        } else if (status == "2") {
            alert_text!!.text = getString(R.string.applied_coupon_remove)
        } else if (status == "3") {
            alert_text!!.text = getString(R.string.applied_coupon_rewards_remove)
        }

        // The button colours come from baseStyle, which _setButtonColor sets in onCreateView.
        button!!.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.button_color
                )
            )
        )
        button.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.button_text_color
                )
            )
        )

        // Confirming always blanks both the reward and the coupon in preferences, whatever the
        // status. The matching fields and rows are reset according to the status before the totals
        // are recomputed.
        button.setOnClickListener {
            // clear applied rewards
            NewSharedPreference.getInstance()
                .putString(Constants.rewardDiscountAmount, "")
            NewSharedPreference.getInstance()
                .putString(Constants.rewardPointsToCalculate, "")
            // clear applied coupon
            NewSharedPreference.getInstance().removeCoupon()
            NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, "")

            if (status == "1") {
                _rewardBorderDisplay!!.visibility = View.GONE
                _rewardSum = 0.0
            }
            if (status == "2") {
                _couponDiscount!!.visibility = View.GONE
                _couponSum = 0.0
            }
            if (status == "3") {
                _couponDiscount!!.visibility = View.GONE
                _couponSum = 0.0
                _rewardBorderDisplay!!.visibility = View.GONE
                _rewardSum = 0.0

            }

            _setCartTotal()
            dialog.dismiss()
        }

        iv_cross!!.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Reads the recent-products table on an io thread. On the main thread, through the handler, it
     * copies the rows into the given list, which shadows the arrCartData field. An empty result
     * hides the heading; otherwise the list is reversed and shown in a new horizontal adapter.
     */
    private fun getDataFromRecentTable(cntx: Context, arrCartData: ArrayList<RecentTableEntity>) {
        try {

            val mHandler = Handler()
            val db = AppDataBase.getAppDatabase(cntx)

            Observable.fromCallable { db?.recentRoomDao()?.productsRecent }
                .doOnNext { _arrCartData ->
                    mHandler?.post {
                        // The list is cleared first so that repeated loads don't append
                        // duplicates.
                        arrCartData.clear()
                        if (_arrCartData!!.isNotEmpty()) {
                            for (i in 0 until _arrCartData.size) {
                                arrCartData.add(
                                    RecentTableEntity(
                                        _arrCartData[i].id,
                                        _arrCartData[i].productID,
                                        _arrCartData[i]._onSale,
                                        _arrCartData[i]._productSalePrice,
                                        _arrCartData[i]._productPrice,
                                        _arrCartData[i]._productAmsPrice,
                                        _arrCartData[i]._taxStatus,
                                        _arrCartData[i]._regularPrice,
                                        _arrCartData[i]._mainDescription,
                                        _arrCartData[i]._skuCode,
                                        _arrCartData[i]._productName,
                                        _arrCartData[i]._productShortDescription,
                                        _arrCartData[i]._relatedProductId,
                                        _arrCartData[i]._stockStatus,
                                        _arrCartData[i]._productImage,
                                        _arrCartData[i]._rating,
                                        _arrCartData[i]._productType,
                                        _arrCartData[i]._amsDiscountPercent,
                                        _arrCartData[i].backorder,
                                        _arrCartData[i].stockQty,
                                        _arrCartData[i].ratingValue
                                    )
                                )
                            }
                        }

                        if (arrCartData?.isEmpty() == true) {
                            _textCategoryHeading!!.visibility = View.GONE
                        } else {
                            // Reversing flips the DAO's order before the rows are shown.
                            arrCartData?.reverse()
                            try {
                                _textCategoryHeading!!.visibility = View.VISIBLE
                                val arr_ = ArrayList<RecentTableEntity>()

                                // A fresh adapter starts empty and receives the rows through
                                // updateData after it is attached.
                                dashBoardNewBLogListAdapter =
                                    DashBoardRecentViewProductListAdapter(
                                        arr_,
                                        requireActivity(),
                                        ""
                                    )


                                if (pagesdata != null) {
                                    pagesdata!!.layoutManager = LinearLayoutManager(cntx)

                                    // The horizontal layout manager replaces the vertical one set
                                    // just before it.
                                    pagesdata!!.layoutManager = LinearLayoutManager(
                                        cntx, LinearLayoutManager.HORIZONTAL, false
                                    )
                                    pagesdata!!.isNestedScrollingEnabled = false
                                    pagesdata?.adapter = dashBoardNewBLogListAdapter
                                    dashBoardNewBLogListAdapter!!.updateData(arrCartData)
                                }
                            } catch (e: java.lang.Exception) {

                            }
                        }

                    }

                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { e -> e.printStackTrace() })
        } catch (e: java.lang.Exception) {

        }
    }

    override fun Cart(s: String) {
    }

    override fun cartSetTotal(db: Double, totalAmountRewards: Double) {
    }

    override fun setCartTax(tax: Double, total: Double) {
    }

}
