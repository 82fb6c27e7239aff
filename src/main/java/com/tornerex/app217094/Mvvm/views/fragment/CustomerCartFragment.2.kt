package com.tornerex.app217094.Mvvm.views.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.Cart.CustomerCartListAdapter
import com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters.DashBoardRecentViewProductListAdapter
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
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
import com.tornerex.app217094.Mvvm.views.activity.AppBottomMenuNavigationActivity
import com.tornerex.app217094.Mvvm.views.activity.ApplyLoyaltyPointsActivity
import com.tornerex.app217094.Mvvm.views.activity.LoginActivity
import com.tornerex.app217094.Mvvm.views.activity.NavigationMenuActivity
import com.tornerex.app217094.Mvvm.views.dialog.AlertCartCouponDialog
import com.tornerex.app217094.Mvvm.views.dialog.AlertCouponCartDialog
import com.tornerex.app217094.Mvvm.views.dialog.AlertCouponDialog
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.RoomDatabase.RecentTableEntity
import com.bumptech.glide.Glide

/**
 * Cart screen that registers itself as every cart callback the list adapter needs: presenter, item
 * delete, total, tax, and coupon or reward removal. Its layout and toolbar follow the selected
 * store's theme and the "isBottom" preference.
 */
class CustomerCartFragment : Fragment(), View.OnClickListener,
    CustomerCartPresenter,
    CustomerCartItemDeletePresenter,
    CustomerCartSetTotalFunction,
    CustomerCartSetTaxPresenter,
    DeleteCouponAndReward {

    /**
     * These are shared statics set in onCreateView. The coupon dialogs are shown on this fragment
     * manager, and onBackFragment finishes this context on failure. Reading either before
     * onCreateView has run throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var context: Context
        lateinit var fragment: FragmentManager
    }

    internal var bundle: Bundle? = null
    private var bundleValue: String? = null
    var wooCheckout: Boolean? = false
    var _relativeToolbar: RelativeLayout? = null
    var relateBack: RelativeLayout? = null
    var relateHamburger: RelativeLayout? = null
    var _imageBack: ImageView? = null
    var _imageHamburger: ImageView? = null
    var _tootlbarHeading:TextView? = null
    var _applyCoupon:RelativeLayout? = null
    var dashBoardNewBLogListAdapter: DashBoardRecentViewProductListAdapter? = null
    var pagesdata: RecyclerView? = null
    var baseStyle: BaseStyle? = null
    var _linearDivider: LinearLayout? = null
    private var customerCartPresenter: CustomerCartPresenter? = null
    private var customerCartItemDeletePresenter: CustomerCartItemDeletePresenter? = null
    private var customerCartSetTotalFunction: CustomerCartSetTotalFunction? = null
    private var customerCartSetTaxPresenter: CustomerCartSetTaxPresenter? = null
    private var viewModelUserDetails: CustomerUserDetailsViewModel? = null
    private var verifyCartItemViewModel: CustomerVerifyCartItemViewModel? = null

    var _cartItemsRecyclerView:RecyclerView? = null
    var adapterCartListing:CustomerCartListAdapter? = null
    private var _relativeFinalAmmountLayout:LinearLayout? = null
    private var priceIncludeOrExclude: String? = ""
    var _rewardSum: Double? = 0.0
    private var _imageRemoveCoupon: ImageView? = null
    private var _relativeRedeemReward: RelativeLayout? = null
    private var _btnCheckOut:Button? = null
    private var deleteCouponAndReward: DeleteCouponAndReward? = null
    var shopNow: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as the lifecycle owner keeps the callback active only while the
        // fragment is at least started, and removes it when the fragment is destroyed. The
        // callback is created enabled, so it replaces the default back action. Both branches end
        // in onBackFragment, and any exception is swallowed.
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
     * When "isBottom" is "1", this pops the back stack, but only when it has entries. Any other
     * value, including "4", leaves the screen where it is. If anything throws, the hosting
     * activity is finished through the shared context.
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


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_customer_cart, container, false)

        try {
            Companion.context = requireActivity()
            Companion.context = requireActivity()
            fragment = requireFragmentManager()
        }
        catch (e:Exception) {

        }

        // The bundle may be missing. When it is, the !! throws, the exception is caught, and "Not"
        // is logged, so a missing "extra" is not fatal here.
        try {
            bundle = requireActivity().intent.getBundleExtra("extra")
            Log.e("statuscart", bundle!!.getString("status").toString())
        }
        catch (e:Exception){
            Log.e("statuscart", "Not")
        }

        _linearDivider = rootView.findViewById(R.id._linearDivider)

        shopNow = rootView.findViewById(R.id.shopNow)
        shopNow!!.setOnClickListener {
            // When "isBottom" is "3", the bottom-menu activity is restarted with CaregoryPost set
            // to false and this activity is finished. In every other case the shop button behaves
            // like back.
            if (NewSharedPreference.getInstance().getString("isBottom") == "3") {
                val intent = Intent(context, AppBottomMenuNavigationActivity::class.java)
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

        viewModelUserDetails =
            ViewModelProvider(this).get(CustomerUserDetailsViewModel::class.java)
        verifyCartItemViewModel =
            ViewModelProvider(this).get(CustomerVerifyCartItemViewModel::class.java)

        var dataList: ArrayList<RecentTableEntity> = java.util.ArrayList()

        dashBoardNewBLogListAdapter = DashBoardRecentViewProductListAdapter(
            dataList,
            requireActivity(),""
        )

        // The bundle is read again outside the try. Its "iv_back" value of "yes" later forces the
        // back arrow and the cart title.
        bundle = requireActivity().intent.getBundleExtra("extra")
        if(bundle != null){
            bundleValue = bundle!!.getString("iv_back")
        }

        try {
            Log.e("_clientId", NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID))
        }
        catch (e:Exception) {

        }

        _iniytViews(rootView)

        // The coupon flow needs both network and login. A guest goes to login with the CHECKOUT
        // extra set. wooCheckout starts as false, so AlertCouponCartDialog is used unless the flag
        // is set elsewhere.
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
                    val intent = Intent(context, LoginActivity::class.java)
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

        _relativeRedeemReward!!.setOnClickListener {
            var intent = Intent(context, ApplyLoyaltyPointsActivity::class.java)
            // The reward amount passed on is always the fixed string "100".
            intent.putExtra("reward","100")
            startActivity(intent)
            requireActivity()!!.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out)
        }

        //update dynamically
        if (bundleValue.equals("yes")){
            // equals on a nullable String returns false for null, so a missing "iv_back" falls
            // through to the theme-driven setup below.
            relateBack!!.visibility = View.VISIBLE
            _tootlbarHeading!!.setText(R.string.cart)
        }
        else {
            try {
                if(NewSharedPreference.getInstance().getString("isBottom") == "1") {
                    // getArguments()!! throws when the fragment has no arguments. That is caught,
                    // and the back button stays as _iniytViews left it.
                    bundleValue = getArguments()!!.getString("iv_back")
                    relateBack!!.visibility = View.VISIBLE
                    _tootlbarHeading!!.setText(R.string.cart)
                }

            }
            catch (e:Exception) {
            }

            try {
                // If any link in the theme chain is null, the whole loop is abandoned and the
                // toolbar keeps its earlier state. When several enabled items contain "cart", the
                // last one decides the heading.
                for (input in NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                    if (input.item_type.contains("cart") && input.status.equals(1)) {
                        _tootlbarHeading!!.setText(input.item_name.toString())
                        relateBack!!.visibility = View.GONE
                        // A non-empty menu_type means a side menu exists, so the hamburger
                        // replaces the back arrow. Otherwise only back is shown.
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
            // _relativeFinalAmmountLayout is assigned further down, but it is read only when the
            // icon is clicked, after onCreateView has finished.
            AlertCouponDialog(context!!,"","",context!!.getString(R.string.ok), _relativeFinalAmmountLayout!!, this).show(fragment)
        }
        relateHamburger!!.setOnClickListener {
            this@CustomerCartFragment._imageHamburger!!
                .setImageResource(R.drawable.ic_hamburger_menu)
            this@CustomerCartFragment._imageHamburger!!.getDrawable().setColorFilter(
                Color.parseColor("#" +
                            NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style!!.secondary_color),
                            PorterDuff.Mode.SRC_IN)
        }
        // This must follow _iniytViews because it tints views that method looks up. Any parse or
        // null failure leaves the default colours.
        _setButtonColor()

        _relativeFinalAmmountLayout = rootView.findViewById(R.id._relativeFinalAmmountLayout)
        customerCartPresenter = this
        deleteCouponAndReward = this
        customerCartItemDeletePresenter = this
        customerCartSetTotalFunction = this
        customerCartSetTaxPresenter = this

        var dataListCart: ArrayList<CartTableEntity> = java.util.ArrayList()
        // The adapter receives priceIncludeOrExclude, which _iniytViews has already set to
        // "inclusive" or "exclusive". It also receives this fragment for all five callback roles.
        adapterCartListing = CustomerCartListAdapter(
            dataListCart,
            requireActivity(),
            customerCartPresenter!!,
            customerCartItemDeletePresenter!!,
            customerCartSetTotalFunction!!,
            customerCartSetTaxPresenter!!,
            priceIncludeOrExclude!!, deleteCouponAndReward!!
        )

        // If the layout has no recycler, no adapter is attached, but getDataFromCartTable still
        // runs, because it checks only the adapter.
        if (_cartItemsRecyclerView != null) {
            _cartItemsRecyclerView!!.setLayoutManager(
                LinearLayoutManager(
                    requireActivity() as Context?
                )
            )
            // This replaces the layout manager set just above with an explicit vertical,
            // non-reversed one.
            _cartItemsRecyclerView!!.layoutManager =
                LinearLayoutManager(requireActivity() as Context, LinearLayoutManager.VERTICAL, false)
            _cartItemsRecyclerView!!.isNestedScrollingEnabled = true
            _cartItemsRecyclerView!!.adapter = adapterCartListing!!
        }

        getDataFromCartTable()

        // A logged-in user with network gets no action from this listener. Only the offline
        // warning and the guest redirect to login are handled.
        _btnCheckOut!!.setOnClickListener {
            if(NewSharedPreference.getInstance().getBool(Constants.isLogin)) {
                if(!AppUtils.isNetworkAvailable(requireActivity())) {
                    dialogWarning(
                        this.resources.getString(R.string.network_status),
                        false,
                        context!!,
                        "")
                }
            }
            else {
                val intent = Intent(context, LoginActivity::class.java)
                startActivity(intent)
                requireActivity().overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out)
            }
        }

        return rootView
    }

    @SuppressLint("CheckResult")
    private fun _setButtonColor() {
        try {
            Glide.with(this)
                .load(
                    Util.getTintedWishListDrawable(
                        NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style!!.secondary_color!!,
                        NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style!!.text_color!!
                    )
                )
                .into(_imageBack!!)
            // The colour filter is applied after the Glide request, so the text colour tints
            // whatever drawable ends up in the view.
            this._imageBack!!.setColorFilter(
                Color.parseColor(
                    "#" + NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style!!.text_color!!.replace(
                        "#",
                        ""
                    )
                ), PorterDuff.Mode.SRC_IN
            )
            this._relativeToolbar!!.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#" +
                        NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style!!.primary_color!!.replace("#", "")))
            this._tootlbarHeading!!.setTextColor(Color.parseColor("#" +
                        NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style!!.text_color!!.replace("#", "")))

            this._relativeRedeemReward!!.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#" +
                        NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style!!.secondary_color))
        }
        catch (e:Exception) {

        }
    }

    @SuppressLint("ServiceCast")
    private fun _iniytViews(rootView: View) {
        _btnCheckOut = rootView.findViewById(R.id._btnCheckOut)
        _relativeRedeemReward = rootView.findViewById(R.id._relativeRedeemReward)
        _imageRemoveCoupon = rootView.findViewById(R.id._imageRemoveCoupon)
        _cartItemsRecyclerView = rootView.findViewById(R.id._cartItemsRecyclerView)
        _applyCoupon = rootView.findViewById(R.id._applyCoupon)
        this._relativeToolbar = rootView.findViewById(R.id._relateToolbar)
        this.relateBack = rootView.findViewById(R.id._relateBack)
        this.relateHamburger = rootView.findViewById(R.id._relateHamburger)

        // A label value of "1" selects "inclusive". Any other value, including null, selects
        // "exclusive". This string reaches both coupon dialogs and the adapter.
        if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.setting!!.price_included_or_excluded_tax_label == "1") {
            priceIncludeOrExclude = "inclusive"
        }
        else {
            priceIncludeOrExclude = "exclusive"
        }

        this._linearDivider = rootView.findViewById(R.id._linearDivider)

        this._imageBack = rootView.findViewById(R.id._imageBack)
        this._imageHamburger = rootView.findViewById(R.id._imageHamburger)
        this._tootlbarHeading= rootView.findViewById(R.id._tootlbarHeading)
        this.pagesdata= rootView.findViewById(R.id.pagesdata)
        // The hamburger is visible by default. The theme loop in onCreateView may hide it again.
        this.relateHamburger!!.visibility = View.VISIBLE
    }

    private fun getDataFromCartTable() {
        // Loading is dispatched to the UI thread because the adapter receives views and view
        // models that belong to it.
        activity?.runOnUiThread {
            val view: View = requireView()
            // Handler() binds to the looper of the current thread, which is the main thread inside
            // runOnUiThread, so the delayed hide also runs there.
            val post = Handler()
            if (adapterCartListing != null) {
                adapterCartListing!!.addCartItems(
                    context!!,
                    this@CustomerCartFragment,
                    viewModelUserDetails!!,
                    verifyCartItemViewModel!!,
                    fragment,
                    view,
                    _linearDivider!!
                )
                // Hide the divider one second after the cart items are requested
                post.postDelayed({
                    Log.d("myRunnable", "hello")
                    _linearDivider!!.setVisibility(View.GONE)
                }, 1000)
            }
        }
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    /**
     * The selected product, name and vendor preferences are cleared every time the count is
     * reported, whatever that count is.
     */
    override fun cartItemsCountFunction(itemCount: String) {

        NewSharedPreference.getInstance().setString(Constants.SELECTED_NEW_PRODUCT_ID, "")
        NewSharedPreference.getInstance().setString(Constants.SELECTED_NEW_PRODUCT_NAME, "")
        NewSharedPreference.getInstance().setString(Constants.SELECTED_NEW_VENDOR_ID, "")

        val inflater = LayoutInflater.from(requireActivity())
        // Inflating with a null parent means the root's layout params are ignored until the host
        // attaches the view.
        var layout = inflater.inflate(R.layout.cart_item_layout, null)

        // The count is compared as the string "0". A null badge tells the activity to show
        // nothing, and any other count passes the inflated cart layout. The host must be a
        // NavigationMenuActivity, otherwise the cast or the !! throws.
        if (itemCount.equals("0")) {
            (activity as NavigationMenuActivity?)!!.setParms(
                null
            )
        } else {
            (activity as NavigationMenuActivity?)!!.setParms(
                layout!!
            )
        }
    }
}
