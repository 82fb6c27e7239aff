/*
 * Shows a paged list of store products and the header, banner ad and navigation around it.
 * onCreateView inflates the layout, registers a Back handler and saves the activity and its
 * FragmentManager in companion fields. onActivityCreated then reads the store settings JSON and
 * theme from NewSharedPreference, works out the title, category, section or search keyword, and
 * computes orderBy, order_ and stock_status. Last, it calls initRecyclerview, which routes to
 * getViewAllProducts or _setupFilterAndShorting. Each loader writes a query URL under
 * Constants.finalUrl before collecting a ProductPaggingViewModel paging flow into the injected
 * adapter. Other screens coordinate with this one through shared preference keys such as
 * "isBottom", "pageTitle", "shortingValue" and Constants.FILTERSELECTED, and the companion
 * functions navigate with the FragmentManager saved here.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.tornerex.app217094.Mvvm.adapter.ProductPagging.LoaderStateAdapter
import com.tornerex.app217094.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.AppSettings
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.ProductSettings
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.presenter.RemoveSearchItemClick
import com.tornerex.app217094.Mvvm.presenter.SearchItemClick
import com.tornerex.app217094.Mvvm.services.ProductListService
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.NoInternetActivityNew
import com.tornerex.app217094.Mvvm.utils.Progress
import com.tornerex.app217094.Mvvm.utils.wacApp
import com.tornerex.app217094.Mvvm.viewmodel.ProductPaggingViewModel
import com.tornerex.app217094.Mvvm.viewmodel.SettingViewModel
import com.tornerex.app217094.Mvvm.views.activity.FilterAndSort.CustomerFilterActivity
import com.tornerex.app217094.Mvvm.views.activity.FilterAndSort.CustomerSortActivity
import com.tornerex.app217094.Mvvm.views.activity.Cart.CustomerCartActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.tornerex.app217094.Mvvm.views.fragment.BottomProductDetailsFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerCartFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerHomeFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerPageDetailsCustomFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerProductCategoryFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerSideMenuFromBottomNaviagtionFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.Utils.Helper
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Hilt injects pagginProductAdapter into this fragment. It implements the two search callback
 * interfaces so that it can assign itself to searchItemClick and removeSearch in
 * onActivityCreated.
 */
@AndroidEntryPoint(Fragment::class)
class ProductListScreenFragment : Hilt_ProductListScreenFragment(), SearchItemClick,
    RemoveSearchItemClick {

    /**
     * The companion fields are static, so every instance shares one context and one
     * FragmentManager, and the most recently created view overwrites both.
     */
    companion object {
        /**
         * Returns a fragment without arguments. onActivityCreated then takes its title and
         * category from the activity intent's "extra" or dashboard bundle.
         */
        fun newInstance() = ProductListScreenFragment()

        /**
         * This is lateinit, so getAppContext throws UninitializedPropertyAccessException until
         * setContext or onCreateView has assigned it.
         */
        private lateinit var context: Context
        /**
         * The FragmentManager that _clickNormalProduct and _clickProductWebView use. It is set
         * from onCreateView through setFragment.
         */
        private lateinit var manager: FragmentManager

        fun setFragment(manager: FragmentManager) {
            this.manager = manager
        }

        fun getAppContext(): Context {
            return context
        }

        fun setContext(con: Context) {
            context = con
        }

        /**
         * Packs one product's fields into a Bundle under fixed keys and shows
         * BottomProductDetailsFragment in R.id.homeContainer. The receiving fragment must read
         * those same key names. The transaction goes on the back stack, so popping it brings back
         * the screen that was in the container. Any exception, including a manager that was never
         * set, is swallowed and the current screen stays.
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
            _ratingCount: String,
        ) {
            try {
                val objPre = NewSharedPreference.getInstance()
                // Sets "isBottom" to "1" before navigating. In this class's onBackFragment, that
                // value leads Back to CustomerHomeFragment.
                objPre.putString("isBottom", "1")

                val mBundle = Bundle()

                // Each parameter is a non-null String, so every template stores the value
                // unchanged. Note that the backorder key is "_backorder", with a lowercase o, even
                // though the parameter is _backOrder.
                mBundle.putString("_productId", "$id")
                mBundle.putString("_productSalePrice", "$sale_price")
                mBundle.putString("_productPrice", "$price")
                mBundle.putString("_taxStatus", "$tax_status")
                mBundle.putString("_onSale", "$on_sale")
                mBundle.putString("_manageStock", "$manage_stock")
                mBundle.putString("_productAmsPrice", "$ams_price_to_display")
                mBundle.putString("_productName", "$name")
                mBundle.putString("_productShortDescription", "$short_description")
                mBundle.putString("_relatedProductId", "$related_ids")
                mBundle.putString("_skuCode", "$sku")
                mBundle.putString("_mainDescription", "$description")
                mBundle.putString("_regularPrice", "$regular_price")
                mBundle.putString("_stockStatus", "$stock_status")
                mBundle.putString("_rating", "$average_rating")
                mBundle.putString("_productType", "$type")
                mBundle.putString("_amsDiscountPercent", "$ams_product_discount_percentage")
                // Rewrites the same key with the same value as above, so the bundle ends up
                // holding one "_productAmsPrice" entry.
                mBundle.putString("_productAmsPrice", "$ams_price_to_display")
                try {
                    mBundle.putString("_stockQty", "$_stockQty")
                    mBundle.putString("_backorder", "$_backOrder")
                } catch (e: Exception) {
                }
                try {
                    mBundle.putString("_ratingCount", "$_ratingCount")
                } catch (e: Exception) {
                    mBundle.putString("_ratingCount", "")
                }
                try {
                    mBundle.putString("_productImage", "$src")
                } catch (e: Exception) {
                    mBundle.putString("_productImage", "")
                }
                val fragment: Fragment
                fragment = BottomProductDetailsFragment()
                fragment.setArguments(mBundle)
                // The transaction replaces whatever occupies homeContainer and uses the tag
                // "FirstFragment". The other navigations in this class use the same container and
                // tag.
                val fp = manager.beginTransaction()
                val count = manager.backStackEntryCount
                // addToBackStack is called before commit, so a later popBackStack undoes this
                // replace and restores the previous fragment.
                fp.addToBackStack(null)
                fp.replace(R.id.homeContainer, fragment, "FirstFragment")
                fp.commit()
            } catch (e: Exception) {
            }
        }

        /**
         * Opens CustomerPageDetailsCustomFragment with the given string under the "link" key. Like
         * _clickNormalProduct, it sets "isBottom" to "1" and pushes a back stack entry. Failures
         * are only printed.
         */
        fun _clickProductWebView(string: String) {
            try {
                val objPre = NewSharedPreference.getInstance()
                objPre.putString("isBottom", "1")

                val mBundle = Bundle()

                mBundle.putString("link", string.toString())

                val fragment: Fragment
                fragment = CustomerPageDetailsCustomFragment()
                fragment.setArguments(mBundle)
                val fp = manager.beginTransaction()
                val count = manager.backStackEntryCount
                fp.addToBackStack(null)
                fp.replace(R.id.homeContainer, fragment, "FirstFragment")
                fp.commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This single injected adapter is reused across every reload. initRecyclerview wraps it in a
     * new header and footer on each call, and every loader submits its PagingData into it.
     */
    @Inject
    lateinit var pagginProductAdapter: PagginProductAdapter

    /**
     * The low-stock notify setting, copied from the settings list. onActivityCreated writes it
     * back under Constants.wooCommerceNotiFyStockFormat.
     */
    var _wooCommerceNotiFyStockFormat: String = ""
    /**
     * The stock display format setting. It is published under Constants.wooCommerceStockFormat.
     */
    var _wooCommerceStockFormat: String = ""

    /**
     * Scoped to this fragment. A second `by viewModels()` of the same class on this fragment
     * resolves to this same instance.
     */
    private val mainViewModel : ProductPaggingViewModel by viewModels()

    /**
     * Rebuilt from the local cart table on every onResume. Its size is the number shown on the
     * cart badge.
     */
    var arrCartData: ArrayList<CartTableEntity> = ArrayList()
    /**
     * Becomes true when the catalog order-by setting holds a non-empty value, and false when it is
     * empty.
     */
    var valueStat = false;
    var baseStyle: BaseStyle? = null

    /**
     * Read from the activity intent under Constants.DASHBOARD. When it is present, it supplies
     * sectionName and sectionNameLabel instead of the fragment arguments.
     */
    internal var dashboardBundle: Bundle? = null
    var b: Bundle? = null

    var searchItemClick: SearchItemClick? = null
    var removeSearch: RemoveSearchItemClick? = null
    var repoProductList: ProductListService? = null
    var repoSearchProductList: ProductListService? = null
    var mprogress: Progress? = null

    var lan: String? = null
    var _floatingMyApps: FloatingActionButton? = null
    var _productProgress: ProgressBar? = null
    var _recyclerProducts: RecyclerView? = null
    var _imageGridBy: ImageView? = null
    var _imageListBy: ImageView? = null
    var _relativeNoProductFound: RelativeLayout? = null

    /**
     * Either "list" or "grid". initRecyclerview treats "list" as one column and any other value as
     * two.
     */
    var patterType = "list"
    var first: Int = 1
    /**
     * Reset to 1 by _setupFilterAndShorting before each filtered load.
     */
    var PAGE: Int = 1
    var PER_PAGE: Int = 100


    /**
     * A non-empty sectionName selects one of the section loaders ("featured_products",
     * "sale_products", "new_products"). An empty one selects the category loader.
     */
    private var sectionName: String? = ""
    private var sectionNameLabel: String? = ""
    private var title: String? = ""
    /**
     * Kept as a String, filled from getInt(...).toString(). A missing bundle key therefore gives
     * "0", not "".
     */
    private var categoryId: String? = ""
    internal var filterValue: String? = ""
    internal var sortType: String? = ""
    /**
     * orderBy and order_ are concatenated directly into the orderby= and order= query parameters.
     */
    var orderBy: String? = ""
    var order_: String? = ""
    /**
     * Either "" or "&stock_status=instock". It is appended with its own leading "&", so it must
     * always sit at the end of a URL that already has a "?".
     */
    var stock_status: String? = ""
    var searchKeyword: String? = ""
    var first_: String? = null
    var second_: String? = null
    /**
     * When this is not "", getViewAllProducts switches to search mode, ahead of the section and
     * category modes.
     */
    var _searchKeyWord: String? = ""
    var searchList: ArrayList<String>? = null
    var searchSelect: ArrayList<String>? = null
    var justArrayList: ArrayList<String>? = null
    private var settingviewModel: SettingViewModel? = null
    var isLoading: Boolean? = true
    var currentItems: Int? = 0
    var totalItems: Int? = 0
    var scrollOutItems: Int? = 0
    /**
     * Keeps "left" unless the settings list contains a currency position entry.
     */
    var currencyPostion: String = "left"
    var priceDecimalDigit: String = ""
    var taxDisplayInProductPrice: String = ""
    var productReviewsOnOff: String = ""
    var _outOfStockCondition: String = ""
    /**
     * Set to true by the list and grid toggles.
     */
    private var swap = false
    /**
     * Holds the single live collector. Each loader cancels it before launching a new one, so only
     * one paging stream feeds the adapter at a time.
     */
    private var productsJob: Job? = null
    private var constraintLayout: ConstraintLayout? = null
    /**
     * Starts as the intent's "extra" bundle. onActivityCreated swaps in the fragment arguments for
     * some "isBottom" values.
     */
    private var extraBundle: Bundle? = null
    private var _imageBack: ImageView? = null
    private var _imageCart: ImageView? = null
    private var _filterTextView: TextView? = null
    private var _shortTextView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.productlist_fragment, container, false)
        // Any null in the theme chain throws here. The catch then leaves the navigation bar's
        // visibility unchanged.
        try {
            // The bottom navigation stays hidden only when the menu equals both "" and null
            if (!NewSharedPreference .getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.equals("") || !NewSharedPreference .getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.equals(null)) {
                (activity as NewMainActivity?)!!.navigationView!!.visibility =
                    View.VISIBLE
            }
        } catch (e: Exception) {
        }
        try {
            // The callback is tied to this fragment's lifecycle. It is active only while the
            // fragment is at least STARTED and is removed when the fragment is destroyed.
            activity?.onBackPressedDispatcher?.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Off while it runs, so that onBackFragment's fall back to the activity's
                        // own back handling reaches the activity, not this callback again.
                        isEnabled = false
                        // Both values of "isBottom" end in onBackFragment. The real choice of
                        // destination is made inside that method.
                        try {
                            if (NewSharedPreference .getInstance().getString("isBottom") == "1") {
                                onBackFragment()
                            } else {
                                onBackFragment()
                            }
                        } catch (e: Exception) {
                        }
                        // Re-enabled after the handling runs, so the next Back press reaches this
                        // callback again.
                        isEnabled = true
                    }
                }
            )
        } catch (e: Exception) {
        }
        // Runs on every view creation, before any query is built, so each new list starts from the
        // filter state this call leaves behind.
        NewSharedPreference .getInstance().removeFilterArray()
        // A fresh list on each view creation. Entries from an earlier view do not carry over.
        searchList = ArrayList()
        _recyclerProducts = view.findViewById(R.id._recyclerProducts)
        _relativeNoProductFound = view.findViewById(R.id._relativeNoProductFound)
        _productProgress = view.findViewById(R.id._productProgress)
        _imageListBy = view.findViewById(R.id._imageListBy)
        _imageGridBy = view.findViewById(R.id._imageGridBy)
        try {
            // Saves the host activity and this fragment's own FragmentManager in the companion.
            // The static navigation functions can then replace R.id.homeContainer in the same
            // host. The two context assignments store the same value.
            Companion.context = requireActivity()
            Companion.setContext(requireActivity())
            val manager = requireFragmentManager()
            Companion.setFragment(manager)

        } catch (e: Exception) {
        }


        return view
    }

    /**
     * Sets up the demo-only floating button and the optional banner ad. Both depend on the view
     * that onCreateView returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The completion callback is empty. The banner below is requested whether or not
        // initialization has finished.
        MobileAds.initialize(requireContext()) { initializationStatus -> }
        // Marks the load state as "0" for this new screen. _setupFilterAndShorting later writes
        // "2".
        NewSharedPreference .getInstance().putString(Constants.isLoadStatus, "0")
        _floatingMyApps = view.findViewById(R.id._floatingMyApps)
        _floatingMyApps!!.setAlpha(0.7f)
        // Vibrates for 80 ms. It then opens the apps screen when a portal session exists, or the
        // login screen otherwise. Both intents clear the task top and finish this activity, so
        // Back will not return here.
        _floatingMyApps!!.setOnClickListener {
            try {
                val vibrator =
                    requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(80)
                if (NewSharedPreference .getInstance()
                        .getBoolean(Constants.IS_PORTAL_SESSION)
                ) {
                    val intent =
                        Intent(requireActivity(), Portal_MyApps_Activity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    requireActivity().finish()
                } else {
                    val intent =
                        Intent(requireActivity(), Portal_Login_Activity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    requireActivity().finish()
                }
            } catch (e: Exception) {
            }
        }
        try {
            // The button is shown only when wacApp.IS_DEMO is true. Otherwise it takes no space.
            if (wacApp.IS_DEMO) {
                _floatingMyApps!!.visibility = View.VISIBLE
            } else {
                _floatingMyApps!!.visibility = View.GONE
            }
        } catch (e: Exception) {
        }


        try {
            // Only the first entry of product_categories_page_ads is read, and only when the page
            // toggle equals 1. Its ad_position "top" fills adViewTop, "bottom" fills adViewBottom,
            // and any other position adds no banner. An empty ads list throws
            // IndexOutOfBoundsException, which is caught and printed.
            if (NewSharedPreference .getInstance().selectedNewStore!!.theme!!.app_monetization != null) {
                if (NewSharedPreference .getInstance().selectedNewStore!!
                        .theme!!.app_monetization!!.android!!.product_categories_page_toggle == 1) {
                    if (NewSharedPreference .getInstance().selectedNewStore!!
                            .theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_position.equals("top")) {
                        // A new AdView is created each time the view is built. It is added to the
                        // chosen container before loadAd, so the banner shows in place once it
                        // loads.
                        val adView = AdView(requireContext())
                        adView.adSize = AdSize.BANNER
                        adView.adUnitId = NewSharedPreference .getInstance().selectedNewStore!!
                            .theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_unit_id!!
                        val adViewTop =
                            view.findViewById<RelativeLayout>(R.id.adViewTop)
                        adViewTop.addView(adView)
                        val adRequest = AdRequest.Builder().build()
                        adView.loadAd(adRequest)
                    } else {
                        if (NewSharedPreference .getInstance().selectedNewStore!!
                                .theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_position.equals("bottom")) {
                            val adView = AdView(requireContext())
                            adView.adSize = AdSize.BANNER
                            adView.adUnitId = NewSharedPreference .getInstance().selectedNewStore!!
                                .theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_unit_id!!
                            val adViewBottom =
                                view.findViewById<RelativeLayout>(R.id.adViewBottom)
                            adViewBottom.addView(adView)
                            val adRequest = AdRequest.Builder().build()
                            adView.loadAd(adRequest)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private var _relateLayoutTotalGridandListCount:RelativeLayout ?=null
    @SuppressLint("FragmentBackPressedCallback")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try
        {

            val selectedStoreFromPref = NewSharedPreference.getInstance().getSelectedNewStore()
            patterType = selectedStoreFromPref!!.theme!!.app_settings!!.product_settings!!.product_view_style.toString()
        }
        catch (e: Exception)
        {

        }
        // Stays null when "responseSettingData" is missing or not a JSON array. Each loop below
        // then throws on the !! and its catch leaves that field at its default.
        var responseDatalist: List<SettingResponse>? = null

        try
        {
            val mToken = NewSharedPreference.getInstance()
            val data = mToken.getString("responseSettingData")
            val gsonSetting = Gson()
            responseDatalist = gsonSetting.fromJson(data, Array<SettingResponse>::class.java)
                .toList()

        }
        catch (e: Exception)
        {

        }

        try
        {
            // Each loop scans the whole list. If an id appears twice, the last match wins. For
            // example, entries with values "left" then "right" leave currencyPostion as "right".
            for (data in responseDatalist!!) {
                if (data.id.equals("woocommerce_currency_pos"))
                {
                    currencyPostion = data.value.toString()
                    // Currency Positon
                }

            }

        }
        catch (e: Exception)
        {

        }
        try
        {
            for (data in responseDatalist!!) {

                // Stored as text, for example "2". It is passed on unchanged under
                // Constants.priceDecimalDigit.
                if (data.id.equals("woocommerce_price_num_decimals"))
                {
                    priceDecimalDigit = data.value.toString()
                }

            }

        }
        catch (e: Exception)
        {

        }
        try
        {
            for (data in responseDatalist!!) {
                if (data.id.equals("woocommerce_tax_display_shop"))
                {
                    taxDisplayInProductPrice = data.value.toString()
                }
            }

        }
        catch (e: Exception)
        {

        }
        try
        {
            for (data in responseDatalist!!) {
                if (data.id.equals("woocommerce_enable_review_rating"))
                {
                    productReviewsOnOff = data.value.toString()
                }
            }
        }
        catch (e:Exception)
        {

        }

        try
        {
            for (data in responseDatalist!!) {
                if (data.id.equals("woocommerce_stock_format"))
                {
                    _wooCommerceStockFormat = data.value.toString()
                }
            }
        }

        catch (e:Exception)
        {

        }

        try
        {
            for (data in responseDatalist!!) {
                if (data.id.equals("woocommerce_notify_low_stock_amount"))
                {
                    _wooCommerceNotiFyStockFormat = data.value.toString()
                }
            }
        }

        catch (e:Exception)
        {

        }



        // Registers this fragment as its own search callbacks through the two interface-typed
        // fields.
        removeSearch = this
        searchItemClick = this


        // The dashboard bundle wins when present. Otherwise the heading and section come from the
        // fragment arguments, and if there are none, the catch leaves both as "".
        dashboardBundle = requireActivity().intent.getBundleExtra(Constants.DASHBOARD)
        if (dashboardBundle != null)
        {
            sectionName = dashboardBundle!!.getString(Constants.SECTION_NAME)
            sectionNameLabel = dashboardBundle!!.getString(Constants.SECTION_NAME_LABEL)

            // Sets the toolbar heading from the label. The label is also stored as "pageTitle",
            // and the "" + concatenation turns a null label into the text "null".
            val categoryTextView = requireView().findViewById<TextView>(R.id._tootlbarHeading)
            categoryTextView.text = sectionNameLabel
            NewSharedPreference.getInstance()
                .putString("pageTitle", "" + sectionNameLabel)


        }
        else
        {
            try {
                // arguments!! throws when the fragment has no arguments. The catch then skips
                // setting the heading.
                sectionName = arguments!!.getString(Constants.SECTION_NAME)
                sectionNameLabel = arguments!!.getString(Constants.SECTION_NAME_LABEL)

                val categoryTextView = requireView().findViewById<TextView>(R.id._tootlbarHeading)
                categoryTextView.text = sectionNameLabel
                NewSharedPreference.getInstance().putString("pageTitle" ,""+sectionNameLabel)

            } catch (e: Exception) {

            }



        }

        extraBundle = requireActivity().intent.getBundleExtra("extra")
        try


        {
             // For "isBottom" values "1", "2", "3" or "8", the fragment arguments replace the
             // intent bundle. Any other value keeps the intent's "extra" bundle.
             if (NewSharedPreference.getInstance().getString("isBottom") == "1") {
                extraBundle= arguments
            }
            else if (NewSharedPreference.getInstance().getString("isBottom") == "2") {
                extraBundle= arguments
            }

            else if (NewSharedPreference.getInstance().getString("isBottom") == "3") {
                extraBundle= arguments
            }
            else if (NewSharedPreference.getInstance().getString("isBottom") == "8") {
                extraBundle= arguments
            }




        }
        catch (e: Exception)
        {

        }




        if (extraBundle != null) {
            try {
                // "" + null gives "null", so both a missing searchKeyBoard entry and an empty one
                // count as "no search".
                if (("" + extraBundle!!.getString(Constants.searchKeyBoard)).equals("") || ("" + extraBundle!!.getString(Constants.searchKeyBoard)).equals("null")) {
                    try {
                        // A featured section takes its heading from the "pageTitle" stored
                        // earlier, not from the bundle.
                        if (extraBundle!!.getString(Constants.sectionName) == "featured_products")
                        {
                            sectionName = extraBundle!!.getString(Constants.sectionName)

                            if (sectionName == "featured_products") {
                                val barText = requireView().findViewById<TextView>(R.id._tootlbarHeading)
                                barText.text = NewSharedPreference.getInstance().getString("pageTitle")
                            }

                        }
                        else {
                            // Category mode decodes HTML entities in the title. getInt returns 0
                            // for a missing CATEGORY_ID, so categoryId becomes "0".
                            title =
                                Html.fromHtml(extraBundle!!.getString(Constants.TITLE), Html.FROM_HTML_MODE_LEGACY).toString()
                            categoryId =
                                extraBundle!!.getInt(Constants.CATEGORY_ID).toString()
                            val categoryTextView =
                                requireView().findViewById<TextView>(R.id._tootlbarHeading)
                            categoryTextView.text = title
                        }
                    }
                    catch (e:Exception)
                    {
                        // The fallback path uses SECTION_NAME_LABEL for the heading and copies
                        // sectionName from the bundle.
                        title = Html.fromHtml(extraBundle!!.getString(Constants.SECTION_NAME_LABEL), Html.FROM_HTML_MODE_LEGACY).toString()
                        sectionName = extraBundle!!.getString(Constants.sectionName)
                        val categoryTextView =
                            requireView().findViewById<TextView>(R.id._tootlbarHeading)
                        categoryTextView.text = title
                    }
                } else {
                    // Search mode: the heading shows the raw TITLE string (not HTML-decoded),
                    // while title holds the decoded text for the URL. The keyword is kept for
                    // getViewAllProducts.
                    title = Html.fromHtml(extraBundle!!.getString(Constants.TITLE), Html.FROM_HTML_MODE_LEGACY).toString()
                    categoryId = extraBundle!!.getInt(Constants.CATEGORY_ID).toString()
                    requireView().findViewById<TextView>(R.id._tootlbarHeading)
                        .setText("" + extraBundle!!.getString(Constants.TITLE))
                    try {
                        _searchKeyWord = extraBundle!!.getString(Constants.searchKeyBoard)
                    } catch (e: Exception) {
                        _searchKeyWord = ""
                    }

                }
            } catch (e: Exception) {


                // If the retry throws again, the same steps are tried in the inner catch. An
                // exception from that attempt escapes onActivityCreated.
                try {
                    title = Html.fromHtml(extraBundle!!.getString(Constants.TITLE), Html.FROM_HTML_MODE_LEGACY).toString()
                    categoryId = extraBundle!!.getInt(Constants.CATEGORY_ID).toString()
                    val categoryTextView = requireView().findViewById<TextView>(R.id._tootlbarHeading)
                    categoryTextView.text = title
                } catch (ex: Exception) {
                    title = Html.fromHtml(extraBundle!!.getString(Constants.TITLE), Html.FROM_HTML_MODE_LEGACY).toString()
                    categoryId = extraBundle!!.getInt(Constants.CATEGORY_ID).toString()
                    val categoryTextView = requireView().findViewById<TextView>(R.id._tootlbarHeading)
                    categoryTextView.text = title
                }


            }
        }



        val backbutton = requireView().findViewById<RelativeLayout>(R.id.relateBack)

        // When backButtonClick throws, NewMainActivity is started with "navIndex" set to "5" as
        // the fallback.
        backbutton!!.setOnClickListener {
            try
            {
                backButtonClick()
            }
            catch (e: Exception)
            {
                val intent = Intent(requireActivity(), NewMainActivity::class.java)
                intent.putExtra("navIndex","5")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
        val cartRelLay = requireView().findViewById<RelativeLayout>(R.id.relateCart)

        cartRelLay!!.setOnClickListener {
            cartButtonClick()
        }
        // 1. here perform list view from title
        val _realtiveListImage = requireView().findViewById<RelativeLayout>(R.id._realtiveListImage)
        // Switches to one column. initRecyclerview rebuilds the layout manager and starts a fresh
        // load, so toggling the layout fetches the list again. Only the grid icon is retinted
        // here.
        _realtiveListImage!!.setOnClickListener {
            swap = true
            patterType = "list"

            _imageGridBy!!.setColorFilter(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
            initRecyclerview()

        }

        // 1. here perform grid view from title
        val _relativeGridImage = requireView().findViewById<RelativeLayout>(R.id._relativeGridImage)
        // Switches to two columns, with the same reload as the list toggle. Only the list icon is
        // retinted here.
        _relativeGridImage!!.setOnClickListener {
            swap = true
            patterType = "grid"
            _imageListBy!!.setColorFilter(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
            initRecyclerview()


        }



        constraintLayout = requireView().findViewById(R.id.constraintheader)
        _imageBack = requireView().findViewById(R.id._imageBack)
        _imageCart = requireView().findViewById(R.id._imageCart)
        _filterTextView = requireView().findViewById(R.id._filterTextView)
        _shortTextView = requireView().findViewById(R.id._shortTextView)
        // The filter and sort screens restart this list with the same "extra" bundle when done.
        _filterTextView!!.setOnClickListener { openFilterOrSort(CustomerFilterActivity::class.java) }
        _shortTextView!!.setOnClickListener { openFilterOrSort(CustomerSortActivity::class.java) }
        // Must run after the four header views above are looked up, since every step dereferences
        // them with !!.
        _setUiColor()



        try
        {
            // Maps the store's default catalog order to query values. For example, "" gives
            // popularity/desc, "price" gives price/asc, "price-desc" gives price/desc, "date"
            // gives date/desc, and an unlisted value such as "title" gives popularity/desc.
            // Without this setting, orderBy and order_ stay "".
            for(data in responseDatalist!!)
            {
                try
                {
                    if (data.id=="woocommerce_default_catalog_orderby")
                    {
                        if(data.value=="")
                        {
                            valueStat=false
                            orderBy = "popularity"
                            order_ = "desc"                    }
                        else {
                            valueStat=true
                            if (data.value == "price" || data.value == "date" || data.value == "rating" ||  data.value == "popularity" ||  data.value == "menu_order" ||  data.value == "price-desc")
                            {
                                if (data.value == "price-desc")
                                {
                                    orderBy = "price"
                                    order_ = "desc"
                                }
                                else if (data.value == "price")
                                {
                                    orderBy = data.value as String
                                    order_ = "asc"

                                }
                                else {
                                    orderBy = data.value as String
                                    order_ = "desc"

                                }
                            }
                            else
                            {
                                orderBy = "popularity"
                                order_ = "desc"
                            }
                        }
                    }
                }
                catch (e:Exception)
                {
                }
            }
        }
        catch (e:Exception)
        {
        }
        try {
            for(data in responseDatalist!!)
            {
                try
                {
                    // "yes" adds the in-stock filter. An empty value defers to the stored
                    // Constants.stockStatus flag, where "1" means in stock only. Any other value,
                    // such as "no", leaves stock_status as it was, which starts as "".
                    if (data.id=="woocommerce_hide_out_of_stock_items")
                    {
                        if(data.value=="yes")
                        {
                            stock_status= "&stock_status=instock"
                        }
                        else if (data.value=="")
                        {
                            if(NewSharedPreference.getInstance().getString(Constants.stockStatus)=="1")
                            {
                                stock_status = "&stock_status=instock"
                            }
                            else {
                                stock_status = ""
                            }
                        }
                    }
                }
                catch (e:Exception)
                {
                }
            }
        }
        catch (e:Exception)
        {
        }

        // With the theme flag at 1, the sort and filter bar shows. Otherwise _relativeBottom shows
        // instead. _linearBottom is hidden either way.
        if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_product_filter_and_sorting_bool == 1)
        {
            // here set grid and list
            var _TextViewLinearBottom = requireView().findViewById<LinearLayout>(R.id._linearBottom)
            _TextViewLinearBottom.visibility=View.GONE

            var _ListandGridLayoyt= requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)
            _ListandGridLayoyt.visibility=View.VISIBLE



        }
        else
        {
            var _TextViewLinearBottom = requireView().findViewById<LinearLayout>(R.id._linearBottom)
            _TextViewLinearBottom.visibility=View.GONE

            var _ListandGridLayoyt= requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)
            _ListandGridLayoyt.visibility=View.GONE

            var _TextViewLinearBottom1 = requireView().findViewById<RelativeLayout>(R.id._relativeBottom)
            _TextViewLinearBottom1.visibility=View.VISIBLE

        }

        patterType = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.product_view_style.toString()

        // The icon for the active layout gets #000000 and the other gets #8f98a3.
        if (patterType == "grid") {
            _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
            _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))

        }
        else
        {
            _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
            _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))

        }

        // Publishes the values read from the settings list under Constants keys, so code that
        // reads these keys later gets this store's values.
        NewSharedPreference.getInstance().putString(Constants.currencyPosition, currencyPostion)
        NewSharedPreference.getInstance().putString(Constants.priceDecimalDigit, priceDecimalDigit)
        NewSharedPreference.getInstance().putString(Constants.taxDisplayInProductPrice, taxDisplayInProductPrice)
        NewSharedPreference.getInstance().putString(Constants.productReviewsOnOff, productReviewsOnOff)
        NewSharedPreference.getInstance().putString(Constants.wooCommerceStockFormat, _wooCommerceStockFormat)
        NewSharedPreference.getInstance().putString(Constants.wooCommerceNotiFyStockFormat, _wooCommerceNotiFyStockFormat)


        NewSharedPreference.getInstance().putString(Constants.patterType, patterType)
        try {
            // The ?. chain ends in !!, so a missing flag throws. The catch then leaves the stored
            // value unchanged.
            NewSharedPreference.getInstance().putString(Constants.showOutOfStock,NewSharedPreference.getInstance().getSelectedNewStore()?.theme?.app_settings?.product_settings?.show_out_of_stock_bool!!.toString())
        }
        catch (e:Exception)
        {

        }
        try {
            NewSharedPreference.getInstance().putString(Constants.ddiscount_Badge_Text_Colour,NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour.toString())
            NewSharedPreference.getInstance().putString(Constants.discount_Badge_Bg_Colour,NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_bg_colour.toString())
        }
        catch (e:Exception)
        {

        }


        // Called last, because the URLs it leads to are built from title, categoryId, orderBy,
        // order_ and stock_status, all of which are set above.
        initRecyclerview()
    }

    /**
     * Tints the header from theme colours. Each step has its own try, so a colour that
     * Color.parseColor rejects with IllegalArgumentException only switches that step to its
     * #ffffff fallback.
     */
    private fun _setUiColor()
    {
            try
            {
                // 1. set tithe to global tint
                constraintLayout!!.backgroundTintList = ColorStateList.valueOf(Color.parseColor(Helper.colorcodeverify(Helper._getTitleColor())))
            }
            catch (e: Exception)
            {
                constraintLayout!!.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))

            }

        try
        {
            // 2. valudting for cart tint color
            _imageBack!!.background.setTint(Color.parseColor(Helper.colorcodeverify(Helper._getcartTintColor())))

        }
        catch (e: java.lang.Exception)
        {
            _imageBack!!.background.setTint(Color.parseColor("#ffffff"))
        }
        try

        {
            // 3. valudting bar for cart tint color
            _imageCart!!.background.setTint(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())))

        }
        catch (e: java.lang.Exception)
        {

            _imageCart!!.background.setTint(Color.parseColor("#ffffff"))

        }
        try

        {
            // 4. valudting bar for filter and short
            _filterTextView!!.compoundDrawables[0].colorFilter = PorterDuffColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())), PorterDuff.Mode.MULTIPLY)
            _shortTextView!!.compoundDrawables[0].colorFilter = PorterDuffColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())), PorterDuff.Mode.MULTIPLY)
            _shortTextView!!.setTextColor(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())))
            _filterTextView!!.setTextColor(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())))

        }
        catch (e: java.lang.Exception)
        {

            // The fallback reapplies the same drawable filters, so it only completes when the
            // failure came from the text colour calls.
            _filterTextView!!.compoundDrawables[0].colorFilter = PorterDuffColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())), PorterDuff.Mode.MULTIPLY)
            _shortTextView!!.compoundDrawables[0].colorFilter = PorterDuffColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())), PorterDuff.Mode.MULTIPLY)
            _shortTextView!!.setTextColor(Color.parseColor("#ffffff"))
            _filterTextView!!.setTextColor(Color.parseColor("#ffffff"))

        }

        try
        {
            // If list_view_icon_bool is 0, the list icon is tinted #ffffff and the grid icon gets
            // the title text colour. Otherwise, if grid_view_icon_bool is 0, the reverse happens.
            // When neither is 0, both get the title text colour.
            if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.list_view_icon_bool==0)
            {
                _imageListBy!!.setColorFilter(Color.parseColor("#ffffff"))
                _imageGridBy!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())))
            }
            else if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.grid_view_icon_bool==0)
            {
                _imageGridBy!!.setColorFilter(Color.parseColor("#ffffff"))
                _imageListBy!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())))
            }else{
                _imageGridBy!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())))
                _imageListBy!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())))
            }
        }
        catch (e: java.lang.Exception)
        {
            _imageListBy!!.setColorFilter(Color.parseColor("#ffffff"))
            _imageGridBy!!.setColorFilter(Color.parseColor("#ffffff"))
        }



    }

    /**
     * Handles going back: depending on the stored "FromMenu" and "isBottom" flags it
     * selects the matching bottom navigation item and shows the matching fragment.
     */
    private fun onBackFragment() {
        // The try block declares its own qnaClickCount. The index it finds therefore stays inside
        // the try, and the "main_menu" search after the try starts again from this empty value.
        var qnaClickCount = ""
        try {
            var qnaClickCount = ""
            // When "FromMenu" is "1", the try block does nothing and control falls through to the
            // "main_menu" handling after it.
            if (NewSharedPreference.getInstance().getString("FromMenu") == "1"){
                // Opened from the side menu: handled after this try block
            }else{
                if (NewSharedPreference.getInstance().getString("isBottom") == "1"){
                    // Records the last index whose item_type is "home". For example, items [home,
                    // search, product_cat, cart, account] give "0", so action_home is checked.
                    // With no such item, the value stays "" and no menu item is checked.
                    NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices.forEach {
                        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![it].item_type == "home"){
                            Log.e("isBottom",it.toString())
                            qnaClickCount = it.toString()
                        }
                        else{
                            Log.e("isBottom", "2")
                        }
                    }
                    if (qnaClickCount != null) {
                        // Indexes 0 to 4 map to fixed menu ids by position. An index of 5 or more
                        // matches no branch and checks nothing.
                        when (qnaClickCount) {
                            "0" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_home).isChecked =
                                true
                            "1" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_search).isChecked =
                                true
                            "2" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_category).isChecked =
                                true
                            "3" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_cart).isChecked =
                                true
                            "4" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_account).isChecked =
                                true
                        }
                    }
                    NewSharedPreference.getInstance().putString("isBottom", "1")
                    val fragment: Fragment = CustomerHomeFragment()
                    val fragmentManager = fragmentManager
                    val fragmentTransaction: FragmentTransaction = fragmentManager!!.beginTransaction()
                    // popBackStack is asynchronous, but it is queued before this transaction
                    // commits. The whole stack is therefore cleared first, and the home fragment
                    // then becomes the single new entry.
                    fragmentManager!!.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    fragmentTransaction.commit()
                }else if (NewSharedPreference.getInstance().getString("isBottom") == "2"){
                    NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices.forEach {
                        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![it].item_type == "product_cat"){
                            Log.e("isBottom",it.toString())
                            qnaClickCount = it.toString()
                        }
                        else{
                            Log.e("isBottom", "2")
                        }
                    }
                    if (qnaClickCount != null) {
                        when (qnaClickCount) {
                            "0" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_home).isChecked =
                                true
                            "1" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_search).isChecked =
                                true
                            "2" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_category).isChecked =
                                true
                            "3" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_cart).isChecked =
                                true
                            "4" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_account).isChecked =
                                true
                        }
                    }
                    NewSharedPreference.getInstance().putString("isBottom", "1")
                    val fragment: Fragment = CustomerProductCategoryFragment()
                    val fragmentManager = fragmentManager
                    val fragmentTransaction: FragmentTransaction = fragmentManager!!.beginTransaction()
                    fragmentManager!!.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    // Unlike the "1" branch, this one uses add without addToBackStack. The
                    // category fragment is placed over the container after the stack is cleared
                    // and has no back entry of its own.
                    fragmentTransaction.add(R.id.homeContainer, fragment, "FirstFragment")
                    fragmentTransaction.commit()
                }else if (NewSharedPreference.getInstance().getString("isBottom") == "3"){
                    val fragmentManager = fragmentManager
                    // For "3", Back only pops the top entry, returning to whatever fragment was
                    // shown before this one.
                    fragmentManager!!.popBackStack()
                }else if (NewSharedPreference.getInstance().getString("isBottom") == "8"){
                    // For "8", "isBottom" is reset to "1", the product_cat index is checked in the
                    // menu, and the side menu fragment is added after the stack is cleared.
                    NewSharedPreference.getInstance().putString("isBottom", "1")
                    NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices.forEach {
                        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![it].item_type == "product_cat"){
                            Log.e("isBottom",it.toString())
                            qnaClickCount = it.toString()
                        }
                        else{
                            Log.e("isBottom", "2")
                        }
                    }
                    if (qnaClickCount != null) {
                        try {
                            when (qnaClickCount) {
                                "0" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_home).isChecked =
                                        true
                                "1" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_search).isChecked =
                                        true
                                "2" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_category).isChecked =
                                        true
                                "3" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_cart).isChecked =
                                        true
                                "4" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_account).isChecked =
                                        true
                            }
                        } catch(ex:Exception){}
                    }
                    try {
                        NewSharedPreference.getInstance().putString("isBottom", "1")
                        val fragment: Fragment = CustomerSideMenuFromBottomNaviagtionFragment()
                        val fragmentManager = fragmentManager
                        val fragmentTransaction: FragmentTransaction = fragmentManager!!.beginTransaction()
                        fragmentManager!!.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        fragmentTransaction.add(R.id.homeContainer, fragment, "FirstFragment")
                        fragmentTransaction.commit()
                    } catch (ex: Exception) {

                    }
                }else{
                    // Any other value, including none stored, hands Back to the activity. The
                    // callback is disabled while this runs.
                    requireActivity().onBackPressed()

                }
                // Every path that is not from the side menu ends here, so the side menu push below
                // runs only when "FromMenu" is "1".
                return
            }

        } catch (ex: Exception) {
            // Any exception in the choice above clears "pageTitle" and closes the whole activity
            // instead of navigating.
            NewSharedPreference.getInstance().putString("pageTitle", "")
            requireActivity().finish()
            return
        }
        try {
        // In the side menu path, the "main_menu" index is checked in the bottom bar. Failures here
        // are ignored, and the fragment push below still runs.
        NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices.forEach {
            if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![it].item_type == "main_menu"){
                Log.e("isBottom",it.toString())
                qnaClickCount = it.toString()
            }
            else{
                Log.e("isBottom", "2")
            }
        }
        if (qnaClickCount != null) {
                when (qnaClickCount) {
                    "0" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_home).isChecked =
                        true
                    "1" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_search).isChecked =
                        true
                    "2" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_category).isChecked =
                        true
                    "3" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_cart).isChecked =
                        true
                    "4" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_account).isChecked =
                        true
                }
        } }catch (ex:Exception){}

        try {
            // The side menu fragment replaces the container with a back stack entry, so Back from
            // it returns to this list.
            NewSharedPreference.getInstance().putString("isBottom", "1")
            val fragment: Fragment = CustomerSideMenuFromBottomNaviagtionFragment()
            val fragmentManager = fragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager!!.beginTransaction()

            fragmentManager!!.backStackEntryCount

            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
            fragmentTransaction.commit()
        } catch (ex: Exception) {

        }
    }

    /**
     * onBackFragment handles its own errors. This catch is a last resort that clears "pageTitle"
     * and finishes the activity.
     */
    private fun backButtonClick() {
        try {
            onBackFragment()
        } catch (E: Exception) {
            NewSharedPreference.getInstance().putString("pageTitle", "")
            requireActivity().finish()
        }
    }

    /**
     * Checks the bottom menu's cart entry and shows CustomerCartFragment, with "iv_back" set to
     * "yes", on the back stack. If anything throws, for example when the host activity is not a
     * NewMainActivity, it starts CustomerCartActivity instead. That activity gets the same flag
     * inside an "extra" bundle.
     */
    private fun cartButtonClick() {
        fun displayBottomFragment(){
            try {
                Log.e("isStatusBottom", "true")
                // Position of the cart entry in the bottom menu
                var isBottom = ""
                // Scans every bottom item and keeps the last index whose item_type is "cart". That
                // index, from "0" to "4", selects which fixed menu id is checked.
                for (i in NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices) {
                    if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!
                            .app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].item_type == "cart"
                    ) {
                        Log.e("isBottom", i.toString())
                        isBottom = i.toString()
                    } else Log.e("isBottom", "2")
                }
                when (isBottom) {
                    "0" -> (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_home).setChecked(
                        true
                    )
                    "1" -> (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_search)
                        .setChecked(true)
                    "2" -> (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_category)
                        .setChecked(true)
                    "3" -> (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_cart)
                        .setChecked(true)
                    "4" -> (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_account)
                        .setChecked(true)
                }
                // "isBottom" is set to "1" before the cart is shown, so a screen that later reads
                // the flag sees the same value the product navigations use.
                NewSharedPreference.getInstance().putString("isBottom", "1")
                val bundle = Bundle()
                bundle.putString("iv_back","yes")
                val fragment: Fragment = CustomerCartFragment()
                fragment.arguments = bundle
                val fragmentManager = fragmentManager
                val fragmentTransaction = fragmentManager!!.beginTransaction()
                val count = fragmentManager.backStackEntryCount
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                fragmentTransaction.commit()
            }catch (ex:Exception){
                // The retry repeats the same startActivity call, so it can only succeed if the
                // first failure was transient.
                try {
                    val intent = Intent(context, CustomerCartActivity::class.java)
                    val bundle1 = Bundle()
                    bundle1.putString("iv_back","yes")
                    intent.putExtra("extra", bundle1)
                    this.startActivity(intent)
                }catch (ex:Exception){
                    try {
                        val intent = Intent(context, CustomerCartActivity::class.java)
                        val bundle1 = Bundle()
                        bundle1.putString("iv_back","yes")
                        intent.putExtra("extra", bundle1)
                        this.startActivity(intent)
                    }catch (ex:Exception){

                    }
                }

            }

        }
        displayBottomFragment()

    }

    private fun gridButtonClick() {
        NewSharedPreference.getInstance().putString(Constants.patterType, "list");
        if (NewSharedPreference.getInstance().getString(Constants.patterType).equals("list")) {
            _imageGridBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
            _imageListBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
            _recyclerProducts!!.layoutManager =
                GridLayoutManager(requireActivity(), 1)
        } else {
            _imageGridBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
            _imageListBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
            _recyclerProducts!!.layoutManager =
                GridLayoutManager(requireActivity(), 2)
        }
        pagginProductAdapter.notifyDataSetChanged()
    }

    private fun listButtonClick() {
        NewSharedPreference.getInstance().putString(Constants.patterType, "grid");
        if (NewSharedPreference.getInstance().getString(Constants.patterType).equals("list")) {
            _imageGridBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
            _imageListBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
            _recyclerProducts!!.layoutManager =
                GridLayoutManager(requireActivity(), 1)
        } else {
            _imageGridBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
            _imageListBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
            _recyclerProducts!!.layoutManager =
                GridLayoutManager(requireActivity(), 2)
        }
        pagginProductAdapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds the list and starts a load. The first two layout managers are replaced at once, so
     * only the GridLayoutManager chosen from patterType takes effect. For example, "list" gives a
     * span count of 1, and "grid" or anything else gives 2.
     */
    private fun initRecyclerview() {
        _recyclerProducts!!.layoutManager = LinearLayoutManager(
            requireActivity()
        )

        // VERTICAL
        _recyclerProducts!!.layoutManager = LinearLayoutManager(
            requireActivity(), LinearLayoutManager.VERTICAL, false
        )

        _recyclerProducts!!.setVisibility(View.VISIBLE)
        _recyclerProducts!!.setHasFixedSize(true)

        if (patterType.equals("list")) {
            _recyclerProducts!!.layoutManager =
                GridLayoutManager(requireActivity(), 1)
        } else {
            _recyclerProducts!!.layoutManager =
                GridLayoutManager(requireActivity(), 2)
        }

        // Each LoaderStateAdapter shows the paging load state above or below the items, and calls
        // retry on the shared adapter when the user retries.
        _recyclerProducts!!.adapter = pagginProductAdapter.withLoadStateHeaderAndFooter(
            LoaderStateAdapter { pagginProductAdapter.retry() },
            LoaderStateAdapter { pagginProductAdapter.retry() })

        // The progress bar is shown before loading. Only collectors that submit data, such as
        // those in _setupFilterAndShorting, hide it again.
        _productProgress!!.setVisibility(View.VISIBLE)

        try {
            // A pending sort value or a stored filter selection routes to the filtered loader.
            // Otherwise, or if reading the preferences throws, the plain loader runs.
            if (NewSharedPreference.getInstance().getString("shortingValue").equals("") == false) {
                _setupFilterAndShorting()
            } else if (NewSharedPreference.getInstance().getString(Constants.FILTERSELECTED)
                    .equals("") == false
            ) {
                _setupFilterAndShorting()
            } else {
                getViewAllProducts()
            }
        } catch (ex: Exception) {
            getViewAllProducts()
        }
    }

    /**
     * Picks one query mode: search keyword, then sectionName, then category. Each mode sets the
     * bottom bars and sort bar visibility, writes finalUrl, and starts a collection of getAllProducts.
     * Every path calls requireView(), so this throws if the fragment has no view yet.
     */
    fun getViewAllProducts() {

        // Search mode hides all three bottom bars. For example, the keyword "shoe" stores
        // "<products api>?&search=shoe&orderby=popularity", and this query ignores orderBy, order_
        // and stock_status.
        if (_searchKeyWord != "") {
            requireView().findViewById<LinearLayout>(R.id._linearBottom)!!.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id._relativeBottom)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)!!.visibility = View.GONE
            val shoWFilterAvtivity = NewSharedPreference.getInstance()
                .getString(Constants.getCustomerProductsApi)
            NewSharedPreference.getInstance()
                .putString(
                    Constants.finalUrl,
                    "$shoWFilterAvtivity?&search=$_searchKeyWord&orderby=popularity"
                )

            Log.e(
                "_finalUrl", NewSharedPreference.getInstance()
                    .getString(Constants.finalUrl)
            )
            // finalUrl is written before this collection starts, and the collection itself runs
            // only once the fragment is STARTED. Each call to this method cancels the previous
            // collector and launches a new one on lifecycleScope.
            productsJob?.cancel()
            productsJob = lifecycleScope.launchWhenStarted {
                mainViewModel.getAllProducts.collectLatest {
                    viewAllProductsPagingCollect(it, this@ProductListScreenFragment)
                }
            }
        } else {
            // A null sectionName is not "", so it also enters the when. A section name that
            // matches none of the three branches starts no collection and leaves the progress bar
            // showing.
            if (sectionName != "") {
                when (sectionName) {
                    "featured_products" -> {
                        // Sort/filter bar is shown only when the store theme enables it
                        if (NewSharedPreference.getInstance()
                                .selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_product_filter_and_sorting_bool == 1
                        ) {
                            requireView().findViewById<LinearLayout>(R.id._linearBottom)!!.visibility = View.GONE
                            requireView().findViewById<RelativeLayout>(R.id._relativeBottom)!!.visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)!!.visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id._linearBottom)!!.visibility = View.GONE
                            requireView().findViewById<RelativeLayout>(R.id._relativeBottom)!!.visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)!!.visibility = View.GONE
                        }
                        // Featured products use the search-product API base with featured=1 and
                        // the current order values. stock_status is not appended on this path.
                        val shoWFilterAvtivity = NewSharedPreference.getInstance()
                            .getString(Constants.getCustomerSearchProductApi)
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.finalUrl,
                                "$shoWFilterAvtivity?featured=1&order=$order_&orderby=$orderBy"
                            )
                        Log.e(
                            "_finalUrl",
                            NewSharedPreference.getInstance()
                                .getString(Constants.finalUrl)
                        )
                        productsJob?.cancel()
                        productsJob = lifecycleScope.launchWhenStarted {
                            mainViewModel.getAllProducts.collectLatest {
                                submitViewAllProducts2(it)
                            }
                        }
                    }
                    "sale_products" -> {
                        Log.e("Status1", "Done")
                        requireView().findViewById<LinearLayout>(R.id._linearBottom)!!.visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id._relativeBottom)!!.visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)!!.visibility = View.GONE
                        // The recycler is hidden before this section loads. submitViewAllProducts4
                        // receives the data from this point on.
                        _recyclerProducts!!.visibility = View.GONE
                        val shoWFilterAvtivity = NewSharedPreference.getInstance()
                            .getString(Constants.getCustomerProductsApi)
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.finalUrl,
                                "$shoWFilterAvtivity?on_sale=1&orderby=$orderBy$stock_status"
                            )
                        productsJob?.cancel()
                        productsJob = lifecycleScope.launchWhenStarted {
                            mainViewModel.getAllProducts.collectLatest {
                                submitViewAllProducts4(it)
                            }
                        }
                    }
                    "new_products" -> {
                        // Forces newest-first ordering. These values overwrite the store default
                        // in the fields, so a later filtered load starts from date/desc.
                        orderBy = "date"
                        order_ = "desc"
                        requireView().findViewById<LinearLayout>(R.id._linearBottom)!!.visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id._relativeBottom)!!.visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)!!.visibility = View.GONE
                        val shoWFilterAvtivity = NewSharedPreference.getInstance()
                            .getString(Constants.getCustomerProductsApi)
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.finalUrl,
                                "$shoWFilterAvtivity?order=$order_&orderby=$orderBy$stock_status"
                            )
                        productsJob?.cancel()
                        productsJob = lifecycleScope.launchWhenStarted {
                            mainViewModel.getAllProducts.collectLatest {
                                submitViewAllProducts3(it)
                            }
                        }
                    }
                }
            } else {
                if (NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_product_filter_and_sorting_bool == 1


                ) {
                    requireView().findViewById<LinearLayout>(R.id._linearBottom)!!.visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id._relativeBottom)!!.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)!!.visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)!!.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id._linearBottom)!!.visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id._relativeBottom)!!.visibility = View.GONE
                }
                // Fall back to the stored item id when no category was given
                if (categoryId == "") {
                    categoryId =
                        NewSharedPreference.getInstance().getString(Constants.itemId)

                }
                val shoWFilterAvtivity = NewSharedPreference.getInstance()
                    .getString(Constants.getCustomerSearchProductApi)
                NewSharedPreference.getInstance()
                    .putString(
                        Constants.finalUrl,
                        "$shoWFilterAvtivity?category=$categoryId&category_title=$title&order=$order_&orderby=$orderBy$stock_status"
                    )
                Log.e(
                    "FinalProductUrl", NewSharedPreference.getInstance()
                        .getString(Constants.finalUrl).toString()
                )
                productsJob?.cancel()
                productsJob = lifecycleScope.launchWhenStarted {
                    mainViewModel.getAllProducts.collectLatest {
                        submitViewAllProducts5(it)
                    }
                }
            }
        }

    }

    /**
     * Reads all cart rows on an IO thread and rebuilds arrCartData on the main thread, then shows
     * the row count on the cart badge. Observable.fromCallable cannot emit null, so a null result
     * or a database error only reaches the error consumer, which prints it.
     */
    private fun getDataFromCartTable() {

        try {
            // A Handler built without arguments binds to the calling thread's Looper. Since
            // onResume runs on the main thread, the posted block also runs there.
            val ref: Handler = Handler()
            val database = requireActivity()?.let {
                AppDataBase.getAppDatabase(it)
            }
            Observable.fromCallable {
                database?.roomDao()?.getProducts()
            }.doOnNext {
                // Cart badge is updated on the thread that owns the handler
                ref.post(Runnable {
                    // The list is cleared before refilling, so repeated onResume calls do not add
                    // the same rows twice.
                    arrCartData.clear()
                    // With an empty table the loop never runs, and the badge keeps whatever
                    // visibility and count it already had.
                    if (it!!.isNotEmpty()) {
                        it.forEach {
                            val cartTableEntity = CartTableEntity(
                                it.id,
                                it.productID,
                                it.productVariation,
                                it.productNanme,
                                it.productImage,
                                it.productPrice,
                                it.productSaleprice,
                                it.stockQuantity,
                                it.productManageStock,
                                it.productSoldIndividually,
                                it.productStatus,
                                it.productOnsale,
                                it.productQuantity,
                                it.productCategory,
                                it.productParent_id,
                                it.productRewards,
                                it.amsPriceToDisplay,
                                it.variationId,
                                it.status,
                                it.virtual,
                                it._productType,
                                it._amsDiscountPercentage,
                                it.regular_price,
                                it._productRating,
                                it._productDefault,

                                )
                            arrCartData.add(cartTableEntity)
                            // The badge is updated inside the loop, so after the last row it shows
                            // the full count. For example, three rows leave the badge showing "3".
                            if (arrCartData.isEmpty()){
                                requireView().findViewById<TextView?>(R.id.cartMarker)!!.visibility = View.GONE
                            }else{
                                try {
                                    requireView().findViewById<TextView?>(R.id.cartMarker)!!.visibility =
                                        View.VISIBLE
                                    requireView().findViewById<TextView?>(R.id.cartMarker)!!.text =
                                        arrCartData!!.size.toString()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                })
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { e -> e.printStackTrace() })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onResume() {
        super.onResume()
        // Refreshes the cart badge each time the screen returns to the foreground, for example
        // after the cart changes on another screen.
        getDataFromCartTable()
        try {
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            // Splits a code such as "en-US" into "en" and "US". A code without "-", such as "en",
            // makes split[1] throw, and the catch then keeps the whole code as the language.
            val split = lan!!.split("-")
            first_= split[0]
            second_= split[1]
        } catch (e: Exception) {
            first_ = lan
        }
        applyLanguage(requireActivity() as Activity, first_!!)
    }

    /**
     * Loads the list with the stored filter or sort applied. "shortingValue" is cleared right
     * after reading, so a sort applies to one load only. Without a connection, it opens
     * NoInternetActivityNew and leaves the recycler hidden without loading.
     */
    private fun _setupFilterAndShorting() {
        NewSharedPreference.getInstance().putString(Constants.isLoadStatus,"2")
        _recyclerProducts!!.visibility = View.GONE
        settingviewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        filterValue = NewSharedPreference.getInstance().getString(Constants.FILTERSELECTED)
        sortType = NewSharedPreference.getInstance().getString("shortingValue")
        NewSharedPreference.getInstance()
            .putString("shortingValue", "")
        if (!Helper.isConnected(requireActivity())) {
            startActivity(Intent(requireActivity(), NoInternetActivityNew::class.java))
        } else {
            // A filter value sets the price order. Any value other than "price" or "price-desc"
            // falls back to price ascending.
            if (!filterValue.isNullOrBlank()) {
                if (filterValue == "price") {
                    order_ = "asc"
                    orderBy = "price"
                } else if (filterValue == "price-desc") {
                    order_ = "desc"
                    orderBy = "price"
                } else {
                    order_ = "asc"
                    orderBy = "price"
                }
            }
            // The sort is applied after the filter, so it wins. For example, filter "price" with
            // sort "date" ends as orderby=date and order=desc.
            if (!sortType.isNullOrBlank()) {
                if (sortType == "price") {
                    order_ = "asc"
                    orderBy = "price"
                } else if (sortType == "price-desc") {
                    order_ = "desc"
                    orderBy = "price"
                } else {
                    order_ = "desc"
                    orderBy = sortType
                }
            }
            // A non-empty sectionName other than "featured_products" matches no branch, so nothing
            // is loaded and the recycler stays hidden.
            if (sectionName!=""){
                if (sectionName == "featured_products"){
                    PAGE = 1
                    // The filter text is appended after "&". For example, a stored "min_price=10"
                    // adds "&min_price=10", while a stored "" adds a lone "&".
                    val fil = if (NewSharedPreference.getInstance()
                            .getString(Constants.FILTERSELECTED) != null
                    ) "&" + NewSharedPreference.getInstance()
                        .getString(Constants.FILTERSELECTED) else ""
                    // Clears the adapter first, so items from the previous query do not show while
                    // the filtered list loads.
                    pagginProductAdapter.submitData(lifecycle,PagingData.empty())
                    _productProgress!!.visibility = View.VISIBLE
                    // This delegate resolves to the same fragment-scoped instance as
                    // mainViewModel, because both use this fragment as owner and the same class.
                    val viewModel: ProductPaggingViewModel by viewModels()
                    NewSharedPreference.getInstance().putString(
                        Constants.finalUrl,
                        NewSharedPreference.getInstance()
                            .getString(Constants.getCustomerSearchProductApi) + "?featured=1&order=" + order_ + "&orderby=" + orderBy + fil + stock_status
                    )
                    Log.e(
                        "FinalProductUrl",
                        NewSharedPreference.getInstance().getString(Constants.finalUrl).toString()
                    )
                    productsJob?.cancel()
                    productsJob = lifecycleScope.launchWhenStarted {


                        viewModel.getAllFilteredProducts.collectLatest {
                                it1 ->
                            pagginProductAdapter.submitData(it1)
                            _productProgress!!.visibility = View.GONE
                            _recyclerProducts!!.visibility = View.VISIBLE
                        }
                    }
                }




            }else{
                PAGE = 1
                val fil = if (NewSharedPreference.getInstance()
                        .getString(Constants.FILTERSELECTED) != null
                ) "&" + NewSharedPreference.getInstance()
                    .getString(Constants.FILTERSELECTED) else ""
                _productProgress!!.visibility = View.VISIBLE
                NewSharedPreference.getInstance().putString(
                    Constants.finalUrl,
                    NewSharedPreference.getInstance()
                        .getString(Constants.getCustomerSearchProductApi) + "?category=" + categoryId + "&category_title=" + title + "&order=" + order_ + "&orderby=" + orderBy + fil + stock_status
                )
                Log.e(
                    "FinalProductUrl",
                    NewSharedPreference.getInstance().getString(Constants.finalUrl).toString()
                )
                productsJob?.cancel()
                productsJob = lifecycleScope.launchWhenStarted {


                    mainViewModel.getAllFilteredProducts.collectLatest {
                            it1 ->
                        pagginProductAdapter.submitData(it1)
                        _productProgress!!.visibility = View.GONE
                        _recyclerProducts!!.visibility = View.VISIBLE
                    }
                }
                // The category path clears the stored filter after launching the collector, so the
                // next plain load goes unfiltered. The featured path keeps the filter stored.
                NewSharedPreference.getInstance().putString(
                    Constants.FILTERSELECTED,
                    ""
                )
            }
        }
    }

    /**
     * Sets the JVM default Locale and this fragment's resource configuration to the given language
     * code. Strings resolved afterwards come from that language's resources.
     */
    private fun applyLanguage(activity: Activity, language: String) {
        val myLocale = Locale(language)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        Locale.setDefault(myLocale)
        conf.setLocale(myLocale)
        res.updateConfiguration(conf, dm)
    }

    override fun remove(any: String?) {
    }

    override fun searchClick(value_: String?, text: String?) {
    }

    // Consumes the keyboard's search action.
    private val setUiColor = TextView.OnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            true
        } else false
    }


    /**
     * Hands title, category and section to the filter or sort screen in an "extra" bundle, then
     * finishes this activity. categoryId becomes an Int here: "15" gives 15, while null or
     * non-numeric text gives 0, which onActivityCreated later turns back into "0".
     */
    private fun openFilterOrSort(screen: Class<*>) {
        val bundle = Bundle()
        bundle.putString(Constants.TITLE, title)
        bundle.putInt(Constants.CATEGORY_ID, categoryId?.toIntOrNull() ?: 0)
        bundle.putString(Constants.sectionName, sectionName)
        startActivity(Intent(requireActivity(), screen).putExtra("extra", bundle))
        requireActivity().finish()
    }

}
