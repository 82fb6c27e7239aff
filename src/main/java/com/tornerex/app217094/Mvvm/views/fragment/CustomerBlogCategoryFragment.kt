/*
 * Shows a list of blog categories, themes its toolbar from the selected store's settings, and
 * routes category, cart, menu and back taps to other screens. onCreateView reads section labels
 * from the host activity's intent or from the fragment arguments, may place a banner ad, and shows
 * a non-cancelable progress indicator. It then starts the category load through
 * CustomerBlogCategoryViewModel and a cart table query through AppDataBase. The LiveData observers
 * fill the adapter, configure the RecyclerView and hide the progress indicator, and onViewCreated
 * applies colours, font, visibility rules and click handlers in initView. Navigation state lives
 * in NewSharedPreference string keys such as "isBottom", "FromMenu" and "FromBottom", which this
 * fragment reads and rewrites, and in the host NewMainActivity's bottom navigation, where the
 * checked item follows the index of a matching bottom menu entry.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.BlogCategory.CustomeBlogListCategoryFirstAdapter
import com.tornerex.app217094.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.presenter.CategoryClickMethod
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.Progress
import com.tornerex.app217094.Mvvm.viewmodel.CustomerBlogCategoryViewModel
import com.tornerex.app217094.Mvvm.views.activity.BlogCategory.NewCustomerBlogCategoryFirstLevel
import com.tornerex.app217094.Mvvm.views.activity.Cart.CustomerCartActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.SideMenu.CustomerSideMenuFromBottomNaviagtionActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.Utils.Helper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * Implements CategoryClickMethod so the adapter can call _categoryClickMethod with the tapped
 * category's id, name, type and position. The fragment passes itself as that callback when it
 * builds the adapter in onCreateView.
 */
class CustomerBlogCategoryFragment : Fragment(), CategoryClickMethod {
    companion object {
        /**
         * Builds the fragment without an arguments bundle. When the activity intent also has no
         * "categories" bundle, the arguments lookup in onCreateView throws, the exception is
         * swallowed, and sectionNameLabel stays empty.
         */
        fun newInstance(): Fragment {
            return CustomerBlogCategoryFragment()
        }
    }

    /**
     * Obtained in onCreateView from ViewModelProviders, scoped to this fragment.
     * observeLoadCategoryData uses it, so it must be assigned before that call.
     */
    private lateinit var viewModel: CustomerBlogCategoryViewModel
    /**
     * Created once with an empty list in onCreateView and filled later through updateAppList when
     * the category LiveData emits. The same instance is attached to the RecyclerView in the second
     * observer.
     */
    var cutomerBlogCategoryFirstAdapter: CustomeBlogListCategoryFirstAdapter? = null
    /**
     * Holds copies of the cart table rows. It is cleared and rebuilt on the main thread each time
     * the cart query delivers, and its size becomes the badge text.
     */
    var arrCartData: java.util.ArrayList<CartTableEntity> = java.util.ArrayList()
    /**
     * Points at this fragment once onCreateView runs, and is the callback handed to the adapter.
     */
    var categoryClickMethod: CategoryClickMethod? = null
    /**
     * Assigned in initView from the store theme's base_style and read for the header colours right
     * after. It stays null if a colour parse earlier in the same try block throws.
     */
    var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Takes one of two paths. When "isBottom" is "1", it checks the navigation item for the home
     * entry, resets "isBottom" to "0", clears the whole back stack and adds a fresh
     * CustomerHomeFragment. Otherwise it finishes the host activity.
     */
    private fun onBackFragment() {
        if (NewSharedPreference.getInstance()!!.getString("isBottom").equals("1")) {
            // position of the home item in the bottom menu
            var name = ""
            // Keeps, as a string, the index of the last bottom menu item whose item_type is
            // "home". With no match, name stays empty and no navigation item is checked below.
            for (i in 0 until NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {

                if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].item_type.equals(
                        "home"
                    )
                ) {
                    Log.e("isBottom", "" + i);

                    name = "" + i
                } else {
                    Log.e("isBottom", "2");
                }
            }

            // Maps a bottom menu index to a fixed navigation menu id: 0 home, 1 search, 2
            // category, 3 cart, 4 account. An index above 4, or an empty name, matches no branch.
            // The cast throws if the host activity is not a NewMainActivity, and nothing in this
            // method catches that.
            when (name) {
                "0" -> {
                    val mainActivity = activity as NewMainActivity?
                    val navigationView = mainActivity!!.navigationView;

                    navigationView!!.menu.findItem(R.id.action_home).setChecked(true)
                }
                "1" -> {
                    val mainActivity = activity as NewMainActivity?
                    val navigationView = mainActivity!!.navigationView;

                    navigationView!!.menu.findItem(R.id.action_search).setChecked(true)
                }
                "2" -> {
                    val mainActivity = activity as NewMainActivity?
                    val navigationView = mainActivity!!.navigationView;

                    navigationView!!.menu.findItem(R.id.action_category).setChecked(true)
                }
                "3" -> {
                    val mainActivity = activity as NewMainActivity?
                    val navigationView = mainActivity!!.navigationView;

                    navigationView!!.menu.findItem(R.id.action_cart).setChecked(true)
                }
                "4" -> {
                    val mainActivity = activity as NewMainActivity?
                    val navigationView = mainActivity!!.navigationView;

                    navigationView!!.menu.findItem(R.id.action_account).setChecked(true)
                }

            }

            // Reset before the transaction, so a later call of this method finishes the activity
            // unless "isBottom" has been set to "1" again.
            NewSharedPreference.getInstance()!!.putString("isBottom", "0")
            // The home fragment is added into homeContainer, not swapped in with replace. It uses
            // the tag "FirstFragment", the same tag the other transactions in this fragment use.
            val contentFragment: Fragment = CustomerHomeFragment()
            val fragmentTransaction = fragmentManager!!.beginTransaction()
            // Pops every back stack entry, because a null name with POP_BACK_STACK_INCLUSIVE means
            // all of them. The pop is queued before the commit, so afterwards the stack holds only
            // the entry for the new home fragment.
            fragmentManager!!.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )

            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(R.id.homeContainer, contentFragment, "FirstFragment")
            fragmentTransaction.commit()


        } else {
            (context as Activity?)!!.finish()
        }


    }

    /**
     * Progress indicator created in onCreateView and shown before the category load. Only the
     * second customerCategoryRespnse observer hides it.
     */
    var mprogress: Progress? = null;
    /**
     * Builds the view and starts loading in a fixed order: ads, section labels, progress, view
     * model and adapter, then the category and cart loads. The adapter must exist before
     * observeLoadCategoryData, because the observers registered there use it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_customer_blog_category, container, false)
        // Starts the Mobile Ads SDK with an empty completion listener. The banner below is
        // requested without waiting for initialization to finish.
        MobileAds.initialize(requireContext()) { initializationStatus ->
        }
        //admob initilize
        try {


            // A banner is added only when the Android monetization toggle for blog categories is
            // exactly 1. The first entry of blog_categories_page_ads decides both placement and ad
            // unit. A null android block, a null or empty ad list, or a null unit id throws, and
            // the catch leaves the page without a banner.
            if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_monetization != null) {
                if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_categories_page_toggle != null &&
                    NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_categories_page_toggle == 1) {
                    val ad_position =
                        NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_categories_page_ads!![0].ad_position
                    // An ad_position of "top" puts the banner into adViewTop and "bottom" puts it
                    // into adViewBottom. Any other value adds no ad.
                    if (ad_position.equals("top")) {
                        val mAdView: AdView = AdView(requireContext())
                        mAdView.setAdSize(AdSize.BANNER)
                        mAdView.adUnitId =
                            NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_categories_page_ads!![0].ad_unit_id!!
                        val adContainer = view.findViewById(R.id.adViewTop) as RelativeLayout
                        adContainer.addView(mAdView)
                        val adRequest = AdRequest.Builder().build();
                        mAdView.loadAd(adRequest)
                    } else if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_categories_page_ads!![0].ad_position.equals(
                            "bottom"
                        )
                    ) {
                        val mAdView: AdView = AdView(requireContext())
                        mAdView.setAdSize(AdSize.BANNER)
                        mAdView.setAdUnitId(NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_categories_page_ads!![0].ad_unit_id!!)
                        val adContainer = view.findViewById(R.id.adViewBottom) as RelativeLayout
                        adContainer.addView(mAdView)
                        val adRequest = AdRequest.Builder().build();
                        mAdView.loadAd(adRequest)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }


        // The host activity's intent may carry a "categories" bundle. Its "iv_back" value later
        // decides in initView whether the back button and the intent's section title are shown.
        b = requireActivity().intent.getBundleExtra("categories")
        if (b != null)
            bundleValue = b!!.getString("iv_back")
        // When b is null, the !! throws, and only then are the fragment arguments read. If b
        // exists but lacks the section name key, getString returns null and the arguments are
        // never consulted.
        try {
            _sectionName = b!!.getString(Constants.SECTION_NAME_LABEL)
        } catch (e: Exception) {
            try {
                sectionNameLabel = arguments!!.getString(Constants.SECTION_NAME_LABEL);

                Log.e("sectionNameLabelname", "" + sectionNameLabel);
            } catch (e: Exception) {

            }
        }


        // Casting context to FragmentActivity requires the fragment to be attached.
        // setCancelable(false) keeps the user from dismissing the progress indicator.
        mprogress = Progress(context as FragmentActivity);
        mprogress!!.setCancelable(false);
        // Provided through this fragment, so the view model outlives view recreation but not the
        // fragment itself.
        viewModel = ViewModelProviders.of(this).get(CustomerBlogCategoryViewModel::class.java)
        categoryClickMethod = this@CustomerBlogCategoryFragment
        // Starts empty. The rows shown come from updateAppList when the view model emits.
        val catLists: ArrayList<CustomerCategoryResponseModel>? = java.util.ArrayList()
        cutomerBlogCategoryFirstAdapter =
            CustomeBlogListCategoryFirstAdapter(catLists!!, requireContext(), categoryClickMethod!!)
        // Shown before loading starts. The matching hide is in the second customerCategoryRespnse
        // observer, in both its normal and catch paths.
        mprogress!!.show();
        Log.e("ITEMCOUBT", "" + cutomerBlogCategoryFirstAdapter!!.itemCount);
        // Both loads start before the view is returned. Their results reach the UI only through
        // main-thread callbacks that run once the view exists.
        observeLoadCategoryData()
        getDataFromCartTable()
        return view
    }

    /**
     * Bundle taken from the activity intent's "categories" extra, or null when the intent has
     * none.
     */
    internal var b: Bundle? = null;
    /**
     * Compared with "yes" in initView. It stays "" when b is null.
     */
    private var bundleValue: String? = ""
    /**
     * Section title from the intent bundle, used as the heading when bundleValue is "yes".
     */
    private var _sectionName: String? = ""
    /**
     * Section title from the fragment arguments. It becomes the heading on the "isBottom" "1"
     * path, and for non-category menu entries when it is not empty.
     */
    var sectionNameLabel: String? = ""
    /**
     * Subscription to the cart query. It is disposed in onDestroyView so the query does not keep
     * delivering after the view is gone.
     */
    private var cartDisposable: Disposable? = null

    override fun onDestroyView() {
        cartDisposable?.dispose()
        super.onDestroyView()
    }


    /**
     * Reads all cart rows through the database DAO on an io thread. doOnNext sits before
     * observeOn, so it also runs on that io thread. For this reason the UI work is posted to a
     * Handler created here on the calling thread, which from onCreateView is the main thread.
     */
    private fun getDataFromCartTable() {
        val handler = Handler()
        val db = AppDataBase.getAppDatabase(requireActivity());
        cartDisposable = Observable.fromCallable(object : Callable<List<CartTableEntity>> {
            override fun call(): List<CartTableEntity>? {
                return if (db != null) {
                    db.roomDao()?.products;
                } else null
            }
        }).doOnNext(object : Consumer<List<CartTableEntity>> {
            @Throws(Exception::class)
            override fun accept(products: List<CartTableEntity>?) {


                // A posted Runnable can still run after onDestroyView has disposed the
                // subscription. The early return skips the badge update once the fragment no
                // longer has a view.
                handler.post(Runnable {
                    if (view == null) return@Runnable
                    arrCartData.clear()

                    // An empty list changes nothing, so the badge keeps whatever visibility and
                    // text it already had.
                    if (!products!!.isEmpty()) {
                        for (model in products) {
                            // Each row is copied field by field into a new CartTableEntity before
                            // it is stored.
                            val cartTableEntity = CartTableEntity(
                                model.id,
                                model.productID,
                                model.productVariation,
                                model.productNanme,
                                model.productImage,
                                model.productPrice,
                                model.productSaleprice,
                                model.stockQuantity,
                                model.productManageStock,
                                model.productSoldIndividually,
                                model.productStatus,
                                model.productOnsale,
                                model.productQuantity,
                                model.productCategory,
                                model.productParent_id,
                                model.productRewards,
                                model.amsPriceToDisplay,
                                model.variationId,
                                model.status,
                                model.virtual,
                                model._productType,
                                model._amsDiscountPercentage,
                                model.regular_price,
                                model._productRating,
                                model._productDefault
                            )
                            model.productQuantity?.toIntOrNull()

                            arrCartData.add(cartTableEntity)
                            Log.e("string", arrCartData.toString())
                            // A row was just appended, so this check always takes the else branch.
                            // The badge text grows with each row, and three rows end with the text
                            // "3".
                            if (arrCartData.isEmpty()
                            ) {
                                requireView()!!.findViewById<TextView>(R.id.cartMarker)
                                    .setVisibility(View.GONE)
                            } else {
                                requireView()!!.findViewById<TextView>(R.id.cartMarker)
                                    .setVisibility(View.VISIBLE)
                                requireView()!!.findViewById<TextView>(R.id.cartMarker)
                                    .setText(arrCartData.size.toString())
                            }
                        }
                    }
                })
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({}, { e -> e.printStackTrace() })
    }

    /**
     * Runs once the view exists, so the requireView calls inside initView return it.
     */
    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * Colours and font each sit in their own try block, so a failure skips only the rest of that
     * block. The heading, visibility and listener setup that follows is not wrapped as a whole.
     */
    fun initView(v: View) {
        try {
            // Wraps the badge background so it can be tinted. Each colour string passes through
            // Helper.colorcodeverify and then Color.parseColor, which throws on text it cannot
            // parse and ends this whole block silently.
            val drawable = DrawableCompat.wrap(
                requireView()!!.findViewById<TextView>(R.id.cartMarker).background
            )
            DrawableCompat.setTint(
                drawable,
                Color.parseColor(
                    Helper.colorcodeverify("" + NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_bg_colour.toString())
                )
            )

            requireView()!!.findViewById<TextView>(R.id.cartMarker)
                .setTextColor(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            "" + NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_text_colour.toString()
                        )
                    )
                )
            // baseStyle is set here. If an earlier parse throws, it stays null and the header
            // colour steps below are skipped along with the rest of the block.
            baseStyle =
                NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.base_style
            requireView()!!.findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        "" + baseStyle!!.header_primary_color
                            .toString()
                    )
                )
            )
            requireView()!!.findViewById<ImageView>(R.id._imageBack)!!.drawable
                .setTint(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            "" + baseStyle!!.header_secondary_color
                                .toString()
                        )
                    )
                )
            requireView()!!.findViewById<ImageView>(R.id.imageCartIcon).drawable
                .setTint(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            "" + baseStyle!!.header_secondary_color
                                .toString()
                        )
                    )
                )
            requireView()!!.findViewById<ImageView>(R.id._imageSearch)!!.drawable
                .setTint(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            "" + baseStyle!!.header_secondary_color
                                .toString()
                        )
                    )
                )
            requireView()!!.findViewById<TextView>(R.id._tootlbarHeading)
                .setTextColor(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            "" + baseStyle!!.header_secondary_color
                                .toString()
                        )
                    )
                )
        } catch (e: Exception) {
        }
        try {
            // Builds the asset path fonts/<header_font_name>.ttf, so a name "Roboto" gives
            // "fonts/Roboto.ttf". A missing asset throws, is caught, and the heading keeps its
            // default typeface.
            var font_family: String? =
                "" + NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.base_style!!.header_font_name
            font_family = "$font_family.ttf"
            val custom_font =
                Typeface.createFromAsset(context!!.assets, "fonts/$font_family")
            requireView()!!.findViewById<TextView>(R.id._tootlbarHeading)
                .setTypeface(custom_font)
        } catch (e: Exception) {
        }
        // When the intent bundle set "iv_back" to "yes", the back button is shown and the heading
        // takes the intent's section title.
        if (bundleValue.equals("yes")) {
            requireView()!!.findViewById<RelativeLayout>(R.id.relateBack).setVisibility(View.VISIBLE)
            requireView()!!.findViewById<TextView>(R.id._tootlbarHeading)
                .setText(_sectionName)
            // Every branch of this cart check sets relateCart to GONE, so on this path the cart
            // button is always hidden.
            if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge != null &&
                NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 1
            ) {
                if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool != null &&
                    NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool == 0
                ) {
                    requireView()!!.findViewById<RelativeLayout>(R.id.relateCart).setVisibility(
                        View.GONE
                    )
                } else {
                    if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module == null ||
                        NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module != 0
                    ) {
                        if (NewSharedPreference.getInstance()!!.selectedNewStore!!.service_type.toString()
                                .compareTo("1") >= 0 && NewSharedPreference.getInstance()!!.selectedNewStore!!.service_type.toString()
                                .compareTo("3") <= 0
                        ) {
                            requireView()!!.findViewById<RelativeLayout>(R.id.relateCart)
                                .setVisibility(View.GONE)
                        } else {
                            requireView()!!.findViewById<RelativeLayout>(R.id.relateCart)
                                .setVisibility(View.GONE)
                        }
                    } else {
                        requireView()!!.findViewById<RelativeLayout>(R.id.relateCart)
                            .setVisibility(View.GONE)
                    }
                }
            } else {
                requireView()!!.findViewById<RelativeLayout>(R.id.relateCart).setVisibility(
                    View.GONE
                )
            }
        } else {
            // Without the intent flag, an "isBottom" of "1" shows the back button and uses the
            // argument label as the heading. The menu loop below can still replace that heading.
            if (NewSharedPreference.getInstance()!!.getString("isBottom").equals("1")) {
                requireView()!!.findViewById<TextView>(R.id._tootlbarHeading)
                    .setText(sectionNameLabel)
                requireView()!!.findViewById<RelativeLayout>(R.id.relateBack)
                    .setVisibility(View.VISIBLE)
            }
            // For every menu item whose slug is not "category", the title is reset to a non-empty
            // sectionNameLabel, so an empty label never overwrites the category item's name.
            for (bottom_menu_items in NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                if (bottom_menu_items.slug.equals("category")) {
                    // Only an enabled category entry (status 1) takes over the heading and hides
                    // the back button. A disabled one leaves both as they were set above.
                    if (bottom_menu_items.status == 1) {
                        requireView()!!.findViewById<TextView>(R.id._tootlbarHeading)
                            .setText(bottom_menu_items.item_name.toString())

                        // The hamburger shows only when menu_type is non-null and non-empty and
                        // "FromMenu" is not "1". If reading "FromMenu" throws, the hamburger is
                        // shown.
                        if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != null &&
                            !NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type.equals(
                                ""
                            )
                        ) {
                            try {
                                if (NewSharedPreference.getInstance()!!.getString("FromMenu") == "1"
                                ) {
                                    requireView()!!.findViewById<RelativeLayout>(R.id.relateHamburger)
                                        .setVisibility(View.GONE)
                                } else {
                                    requireView()!!.findViewById<RelativeLayout>(R.id.relateHamburger)
                                        .setVisibility(View.VISIBLE)
                                }
                            } catch (e: Exception) {
                                requireView()!!.findViewById<RelativeLayout>(R.id.relateHamburger)
                                    .setVisibility(View.VISIBLE)
                            }
                        } else {
                            requireView()!!.findViewById<RelativeLayout>(R.id.relateHamburger)
                                .setVisibility(View.GONE)
                        }
                        // Every branch of this cart check also sets relateCart to GONE.
                        if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge != null &&
                            NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 1
                        ) {
                            requireView()!!.findViewById<RelativeLayout>(R.id.relateCart)
                                .setVisibility(View.GONE)
                        } else {
                            if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool != null &&
                                NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool == 0
                            ) {
                                requireView()!!.findViewById<RelativeLayout>(R.id.relateCart)
                                    .setVisibility(View.GONE)
                            } else {
                                if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module != null &&
                                    NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module == 1
                                ) {
                                    requireView()!!.findViewById<RelativeLayout>(R.id.relateCart)
                                        .setVisibility(View.GONE)
                                } else {
                                    requireView()!!.findViewById<RelativeLayout>(R.id.relateCart)
                                        .setVisibility(View.GONE)
                                }
                            }
                        }
                        // Hides the back button even if the "isBottom" "1" step above made it
                        // visible.
                        requireView()!!.findViewById<RelativeLayout>(R.id.relateBack)
                            .setVisibility(View.GONE)
                    }
                } else if (!sectionNameLabel.isNullOrEmpty()) {
                    requireView()!!.findViewById<TextView>(R.id._tootlbarHeading)
                        .setText(sectionNameLabel)
                }
            }
        }
        // Both branches go through the activity's back handling. If that throws, the host activity
        // is finished instead.
        requireView()!!.findViewById<RelativeLayout>(R.id.relateBack)
            .setOnClickListener {
                try {
                    if (NewSharedPreference.getInstance()!!
                            .getString("isBottom").equals("1")
                    ) {

                        requireActivity()!!.onBackPressed()
                    } else {
                        requireActivity()!!.onBackPressed()
                    }


                } catch (e: Exception) {
                    (context as Activity?)!!.finish()
                }
            }
        // The hamburger checks the navigation item matching the "main_menu" entry, sets "isBottom"
        // to "1", and adds the side menu fragment over this one with a back stack entry. If the
        // transaction throws, for example because fragmentManager is null, the side menu activity
        // is started instead.
        requireView()!!.findViewById<RelativeLayout>(R.id.relateHamburger)
            .setOnClickListener {
                try {
                    var name = ""

                    // Keeps the last index whose item_type is "main_menu". The when maps 0 to 4
                    // onto the same fixed navigation ids as onBackFragment, and any exception
                    // there is swallowed before the navigation step.
                    for (i in 0 until NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                        if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].item_type.equals(
                                "main_menu"
                            )
                        ) {
                            Log.e("isBottom", "" + i);
                            name = i.toString();
                        } else {
                            Log.e("isBottom", "2");
                        }
                    }


                    when (name) {
                        "0" -> {
                            val mainActivity = activity as NewMainActivity?
                            val navigationView = mainActivity!!.navigationView;

                            navigationView!!.menu.findItem(R.id.action_home).setChecked(true)
                        }
                        "1" -> {
                            val mainActivity = activity as NewMainActivity?
                            val navigationView = mainActivity!!.navigationView;

                            navigationView!!.menu.findItem(R.id.action_search).setChecked(true)
                        }
                        "2" -> {
                            val mainActivity = activity as NewMainActivity?
                            val navigationView = mainActivity!!.navigationView;

                            navigationView!!.menu.findItem(R.id.action_category).setChecked(true)
                        }
                        "3" -> {
                            val mainActivity = activity as NewMainActivity?
                            val navigationView = mainActivity!!.navigationView;

                            navigationView!!.menu.findItem(R.id.action_cart).setChecked(true)
                        }
                        "4" -> {
                            val mainActivity = activity as NewMainActivity?
                            val navigationView = mainActivity!!.navigationView;

                            navigationView!!.menu.findItem(R.id.action_account).setChecked(true)
                        }
                    }

                } catch (e: Exception) {
                }
                try {
                    NewSharedPreference.getInstance()!!.putString("isBottom", "1")
                    // Using add rather than replace leaves this fragment and its view under the
                    // side menu, so back returns to it as it was.
                    val contentFragment: Fragment = CustomerSideMenuFromBottomNaviagtionFragment()

                    val fragmentTransaction = fragmentManager!!.beginTransaction()
                    fragmentManager!!.backStackEntryCount
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.add(R.id.homeContainer, contentFragment, "FirstFragment")
                    fragmentTransaction.commit()

                } catch (e: Exception) {
                    var intent: Intent? = null
                    intent = Intent(requireActivity(), CustomerSideMenuFromBottomNaviagtionActivity::class.java)
                    startActivity(intent)
                }
            }

        try {
            // On a cart tap, the handler checks the navigation item matching the "cart" entry. It
            // then replaces homeContainer with CustomerCartFragment, with "iv_back" set to "yes"
            // and a back stack entry.
            requireView()!!.findViewById<RelativeLayout>(R.id.relateCart)
                .setOnClickListener {
                    try {

                        Log.e("isStatusBottom", "true");
                        var name = "";
                        for (i in 0 until NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                            if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].item_type.equals(
                                    "cart"
                                )
                            ) {
                                Log.e("isBottom", "" + i);
                                name = i.toString();
                            } else {
                                Log.e("isBottom", "2");
                            }

                        }

                        when (name) {
                            "0" -> {
                                val mainActivity = activity as NewMainActivity?
                                val navigationView = mainActivity!!.navigationView;

                                navigationView!!.menu.findItem(R.id.action_home).setChecked(true)
                            }
                            "1" -> {
                                val mainActivity = activity as NewMainActivity?
                                val navigationView = mainActivity!!.navigationView;

                                navigationView!!.menu.findItem(R.id.action_search).setChecked(true)
                            }
                            "2" -> {
                                val mainActivity = activity as NewMainActivity?
                                val navigationView = mainActivity!!.navigationView;

                                navigationView!!.menu.findItem(R.id.action_category).setChecked(true)
                            }
                            "3" -> {
                                val mainActivity = activity as NewMainActivity?
                                val navigationView = mainActivity!!.navigationView;

                                navigationView!!.menu.findItem(R.id.action_cart).setChecked(true)
                            }
                            "4" -> {
                                val mainActivity = activity as NewMainActivity?
                                val navigationView = mainActivity!!.navigationView;

                                navigationView!!.menu.findItem(R.id.action_account).setChecked(true)
                            }
                        }


                        // Written before the transaction and kept in NewSharedPreference after
                        // this fragment leaves the container.
                        NewSharedPreference.getInstance()!!.putString("isBottom", "1")
                        val bundle = Bundle()
                        bundle.putString("iv_back", "yes")
                        val contentFragment: Fragment = CustomerCartFragment()
                        contentFragment.setArguments(bundle);
                        val fragmentTransaction = fragmentManager!!.beginTransaction()
                        fragmentManager!!.backStackEntryCount
                        fragmentTransaction.addToBackStack(null);
                        // replace removes this fragment's view from homeContainer, which triggers
                        // onDestroyView and disposes the cart query. Back then recreates the view
                        // through onCreateView.
                        fragmentTransaction.replace(
                            R.id.homeContainer,
                            contentFragment,
                            "FirstFragment"
                        )
                        fragmentTransaction.commit()

                    } catch (e: Exception) {
                        // If the fragment transaction throws, the cart opens as
                        // CustomerCartActivity with the same "iv_back" flag wrapped in an "extra"
                        // bundle. The nested try repeats that start once more and then gives up
                        // silently.
                        try {
                            val i = Intent(context, CustomerCartActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("iv_back", "yes")
                            i.putExtra("extra", bundle)
                            startActivity(i)
                        } catch (e: Exception) {
                            try {
                                val i = Intent(context, CustomerCartActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString("iv_back", "yes")
                                i.putExtra("extra", bundle)
                                startActivity(i)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
        } catch (e: Exception) {
        }
        try {
            // Second pass of the cart visibility rules, run in every toolbar mode. As in the
            // earlier checks, each branch sets relateCart to GONE.
            if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge != null &&
                NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 1
            ) {
                if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool != null &&
                    NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool == 0
                ) {
                    requireView()!!.findViewById<RelativeLayout>(R.id.relateCart).setVisibility(
                        View.GONE
                    )
                } else {
                    if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module == null ||
                        NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module != 0
                    ) {
                        if (NewSharedPreference.getInstance()!!.selectedNewStore!!.service_type.toString()
                                .compareTo("1") >= 0 && NewSharedPreference.getInstance()!!.selectedNewStore!!.service_type.toString()
                                .compareTo("3") <= 0
                        ) {
                            requireView()!!.findViewById<RelativeLayout>(R.id.relateCart)
                                .setVisibility(View.GONE)
                        } else {
                            requireView()!!.findViewById<RelativeLayout>(R.id.relateCart)
                                .setVisibility(View.GONE)
                        }
                    } else {
                        requireView()!!.findViewById<RelativeLayout>(R.id.relateCart)
                            .setVisibility(View.GONE)
                    }
                }
            } else {
                requireView()!!.findViewById<RelativeLayout>(R.id.relateCart).setVisibility(
                    View.GONE
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Starts the load, then registers observers tied to viewLifecycleOwner, so updates stop when
     * the view is destroyed. The category list has two observers: one passes non-null lists to the
     * adapter, and the other sets up the RecyclerView and hides the progress indicator even when
     * the emitted value is null.
     */
    private fun observeLoadCategoryData() {
        viewModel!!.categoryLoadData()
        viewModel!!.customerCategoryRespnse!!.observe(viewLifecycleOwner) { catLists ->
            catLists?.let {
                try {
                    cutomerBlogCategoryFirstAdapter!!.updateAppList(it)

                } catch (e: Exception) {
                }
            }
        }
        viewModel!!.defaultLoadError!!.observe(viewLifecycleOwner) { isError ->
            isError?.let {

            }
        }
        viewModel!!.loading!!.observe(viewLifecycleOwner) { isLoading ->
            isLoading?.let {
                if (it) {


                } else {


                }
            }
        }

        // Runs on every emission of the category list. The layout manager is set three times, and
        // the last one, a GridLayoutManager with a single column, is the one that stays in effect.
        viewModel!!.customerCategoryRespnse!!.observe(viewLifecycleOwner) { categoryModel ->
            try {
                // The null check covers a layout without this id. requireView returns a view here
                // because LiveData delivers only while the view lifecycle is at least started.
                if (requireView()!!.findViewById<RecyclerView>(R.id._customerBlogCategoryData) != null) {


                    requireView()!!.findViewById<RecyclerView>(R.id._customerBlogCategoryData)
                        .setLayoutManager(LinearLayoutManager(requireContext()))
                    val itemDecorator = DividerItemDecoration(
                        requireView()!!.findViewById<RecyclerView>(R.id._customerBlogCategoryData).context,
                        DividerItemDecoration.HORIZONTAL
                    )
                    requireView()!!.findViewById<RecyclerView>(R.id._customerBlogCategoryData)
                        .addItemDecoration(itemDecorator);

                    requireView()!!.findViewById<RecyclerView>(R.id._customerBlogCategoryData)
                        .setLayoutManager(
                            LinearLayoutManager(
                                requireContext(), LinearLayoutManager.VERTICAL,
                                false
                            )
                        )
                    requireView()!!.findViewById<RecyclerView>(R.id._customerBlogCategoryData)
                        .setNestedScrollingEnabled(true)
                    requireView()!!.findViewById<RecyclerView>(R.id._customerBlogCategoryData)
                        .setLayoutManager(
                            GridLayoutManager(
                                requireContext(),
                                1
                            )
                        )
                    // The adapter is attached only here, so the list appears after the first
                    // emission rather than when the view is created.
                    requireView()!!.findViewById<RecyclerView>(R.id._customerBlogCategoryData)
                        .setAdapter(cutomerBlogCategoryFirstAdapter)

                }
                // The hide runs whether or not setup succeeded, so the progress indicator does not
                // stay up once a result has arrived.
                mprogress!!.hide();
            } catch (e: Exception) {
                mprogress!!.hide();
                Log.e("Testaw", "" + e.toString());

            }
        }
    }

    /**
     * Called by the adapter with the tapped category. Both paths first blank a set of
     * NewSharedPreference keys, and only the non-5 path also blanks Constants.slug.
     */
    override fun _categoryClickMethod(
        value: Int,
        name: String,
        type: Int,
        position: Int,
    ) {
        // Type 5 opens the post pager inside homeContainer in this activity. Any other
        // type starts the first-level category activity, and the ids are passed as strings.
        if (type == 5) {

            try {
                NewSharedPreference.getInstance()!!.putString("FromBottom", "")
                NewSharedPreference.getInstance()!!.putString(Constants.itemId, "")
                NewSharedPreference.getInstance()!!.putString(Constants.item_title, "")
                NewSharedPreference.getInstance()!!.putString(Constants.rest_base, "")
                NewSharedPreference.getInstance()!!.putString(Constants.item_name, "")
                NewSharedPreference.getInstance()!!.putString(Constants.post_type, "")
                var menuPosition = ""
                // Each bottom menu item overwrites "isBottom", so the stored value reflects only
                // the last item. With items home, category, cart it ends as "1", and it is "2"
                // only when the last item's slug is "category". menuPosition keeps the last
                // category index.
                for (i in 0 until NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                    if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].slug.equals(
                            "category"
                        )
                    ) {
                        Log.e("isBottom", "" + i);
                        menuPosition = i.toString();
                        NewSharedPreference.getInstance()!!.putString("isBottom", "2")


                    } else {
                        NewSharedPreference.getInstance()!!.putString("isBottom", "1")

                    }
                }


                // Uses the same fixed index-to-navigation mapping as the other handlers. A failed
                // cast to NewMainActivity is caught by the surrounding try, which also skips the
                // pager navigation below.
                when (menuPosition) {
                    "0" -> {
                        val mainActivity = activity as NewMainActivity?
                        val navigationView = mainActivity!!.navigationView;

                        navigationView!!.menu.findItem(R.id.action_home).setChecked(true)
                    }
                    "1" -> {
                        val mainActivity = activity as NewMainActivity?
                        val navigationView = mainActivity!!.navigationView;

                        navigationView!!.menu.findItem(R.id.action_search).setChecked(true)
                    }
                    "2" -> {
                        val mainActivity = activity as NewMainActivity?
                        val navigationView = mainActivity!!.navigationView;

                        navigationView!!.menu.findItem(R.id.action_category).setChecked(true)
                    }
                    "3" -> {
                        val mainActivity = activity as NewMainActivity?
                        val navigationView = mainActivity!!.navigationView;

                        navigationView!!.menu.findItem(R.id.action_cart).setChecked(true)
                    }
                    "4" -> {
                        val mainActivity = activity as NewMainActivity?
                        val navigationView = mainActivity!!.navigationView;

                        navigationView!!.menu.findItem(R.id.action_account).setChecked(true)
                    }


                }
                // The tapped name serves as both section name and label, and the id is passed as
                // text. The pager then replaces this fragment in homeContainer with a back stack
                // entry.
                val bundle = Bundle()
                bundle.putString(Constants.SECTION_NAME, name);
                bundle.putString(Constants.SECTION_NAME_LABEL, name)
                bundle.putString(Constants.CATEGORIES_ID, value.toString())
                bundle.putBoolean(Constants.STICKY, false)
                val contentFragment: Fragment = CustomerBlogPaggereFregment ()
                contentFragment.setArguments(bundle);
                val fragmentTransaction = fragmentManager!!.beginTransaction()
                fragmentManager!!.backStackEntryCount
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.homeContainer, contentFragment, "FirstFragment")
                fragmentTransaction.commit()

            } catch (es: Exception) {

            }
        } else {

            NewSharedPreference.getInstance()!!.putString("FromBottom", "")
            NewSharedPreference.getInstance()!!.putString(Constants.slug, "")
            NewSharedPreference.getInstance()!!.putString(Constants.itemId, "")
            NewSharedPreference.getInstance()!!.putString(Constants.item_title, "")
            NewSharedPreference.getInstance()!!.putString(Constants.rest_base, "")
            NewSharedPreference.getInstance()!!.putString(Constants.item_name, "")
            NewSharedPreference.getInstance()!!.putString(Constants.post_type, "")
            // Here value 12 and position 0 arrive as the extras "12" and "0". This path has no
            // try, so a failure to start the activity is not caught in this method.
            val intent = Intent(
                context,
                NewCustomerBlogCategoryFirstLevel::class.java
            )
            intent.putExtra("value", value.toString())
            intent.putExtra("name", name)
            intent.putExtra("type", type.toString())
            intent.putExtra("position", position.toString())
            startActivity(intent)
        }
    }


}
