/*
 * Shows a list of blog categories, loaded through CustomerBlogCategoryViewModel, in a screen whose
 * toolbar is styled from the stored store theme. It can also show a banner ad, and it shows a cart
 * badge counted from the Room cart table. onCreateView first places the optional ad. It then reads
 * the host intent's "categories" bundle into bundleValue, creates the progress dialog, view model
 * and adapter, starts the category load with its observers, and reads the cart table.
 * onViewCreated then runs initView, which colours the toolbar and uses bundleValue to choose
 * between a back-button layout and a bottom-menu-tab layout. That order matters, because initView
 * reads bundleValue, which is only set in onCreateView. A tap on a category reaches
 * _categoryClickMethod through the adapter and opens the blog list for that category.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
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
import com.tornerex.app217094.Mvvm.utils.wacApp
import com.tornerex.app217094.Mvvm.viewmodel.CustomerBlogCategoryViewModel
import com.tornerex.app217094.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import com.tornerex.app217094.Mvvm.views.activity.Cart.CustomerCartActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.tornerex.app217094.Mvvm.views.activity.SideMenu.CustomerSideMenuFromBottomNaviagtionActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.Utils.Helper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Implements CategoryClickMethod itself and passes itself to the adapter, so row taps come back to
 * _categoryClickMethod in this same fragment.
 */
class CustomerBlogCategoryFirstFragment : Fragment(), CategoryClickMethod {

    /**
     * Assigned in onCreateView before observeLoadCategoryData runs; reading it before that throws,
     * because it is lateinit.
     */
    private lateinit var viewModel: CustomerBlogCategoryViewModel
    /**
     * Looked up in initView; it is shown only when wacApp.IS_DEMO is true.
     */
    var _floatingMyApps: FloatingActionButton? = null

    companion object {
        /**
         * Takes no arguments; the fragment reads its settings from the host activity's intent
         * instead.
         */
        fun newInstance(): Fragment = CustomerBlogCategoryFirstFragment()
    }

    var categoryClickMethod: CategoryClickMethod? = null
    /**
     * Holds the "categories" bundle from the host activity's intent; it stays null when the
     * activity was started without that extra.
     */
    internal var b: Bundle? = null

    /**
     * Created with an empty list in onCreateView and filled by updateAppList when the category
     * response arrives.
     */
    var cutomerBlogCategoryFirstAdapter: CustomeBlogListCategoryFirstAdapter? = null

    /**
     * Shown before the load starts and hidden in the second response observer, on both its success
     * and its exception path.
     */
    var mprogress: Progress? = null


    /**
     * Rebuilt on every cart read; its size is the number shown on the cart badge.
     */
    var arrCartData: ArrayList<CartTableEntity> = ArrayList()

    /**
     * "yes" means the screen was opened as its own page with a back button. Any other value,
     * including the default "" or null when the key is missing, selects the bottom-menu-tab layout
     * in initView.
     */
    private var bundleValue: String? = ""

    /**
     * Filled from the theme in initView; header_primary_color colours the toolbar and
     * header_secondary_color colours its icons and title.
     */
    var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_customer_blog_category, container, false)

        MobileAds.initialize(requireContext()) {}
        // Any null in the chain of !! operators throws, and an empty blog_categories_page_ads list
        // throws on [0]. The catch turns either case into no ad while the rest of the setup
        // continues.
        try {
            if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_monetization != null){
                if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_categories_page_toggle == 1){
                    // Only the first ad entry is used. "top" places the banner in adViewTop and
                    // "bottom" in adViewBottom; any other position adds no ad.
                    if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_categories_page_ads!![0].ad_position == "top"){
                        val adView = AdView(requireContext())
                        adView.adSize = AdSize.BANNER

                        adView.adUnitId = NewSharedPreference.instance.selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_categories_page_ads!![0].ad_unit_id!!
                        view.findViewById<RelativeLayout>(R.id.adViewTop).addView(adView)
                        val adRequest = AdRequest.Builder().build()
                        adView.loadAd(adRequest)
                    }
                    else if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_categories_page_ads!![0].ad_position == "bottom"){
                        val adView = AdView(requireContext())
                        adView.adSize = AdSize.BANNER

                        adView.adUnitId = NewSharedPreference.instance.selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_categories_page_ads!![0].ad_unit_id!!
                        view.findViewById<RelativeLayout>(R.id.adViewBottom).addView(adView)
                        val adRequest = AdRequest.Builder().build()
                        adView.loadAd(adRequest)
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Reads the extra from the activity's intent rather than from fragment arguments, so every
        // fragment in that activity sees the same value.
        b = requireActivity().intent.getBundleExtra("categories")
        if (b != null) {
            bundleValue = b!!.getString("iv_back")
        }
        // Non-cancelable so the user cannot dismiss the dialog while categories load; it is closed
        // only by mprogress.hide() in the response observer.
        mprogress = Progress(context as FragmentActivity)
        mprogress!!.setCancelable(false)
        viewModel = ViewModelProviders.of(this)[CustomerBlogCategoryViewModel::class.java]
        categoryClickMethod = this;
        // The adapter must exist before observeLoadCategoryData registers its observers, because
        // both response observers use it.
        cutomerBlogCategoryFirstAdapter = CustomeBlogListCategoryFirstAdapter(
            ArrayList<CustomerCategoryResponseModel>(),
            requireContext(),
            categoryClickMethod!!

        )

        mprogress!!.show()
        // LiveData hands values to observers only once the view lifecycle is at least started. So
        // requireView() inside these observers runs after onCreateView has returned the view.
        observeLoadCategoryData()

        getDataFromCartTable()

        return view
    }


    /**
     * Reads all cart rows on an IO thread and updates the cart badge on the main thread.
     */
    private fun getDataFromCartTable() {
        // Created while onCreateView runs on the main thread, so handler.post moves the badge
        // update back to the main thread. The update needs this because doOnNext runs on the IO
        // thread, before observeOn.
        val handler = Handler()
        val db = AppDataBase.getAppDatabase(requireActivity())
        // RxJava 2 rejects a null result from the callable. A null database or DAO therefore
        // reaches the error consumer, which only prints the stack trace, and the badge is left as
        // it was.
        Observable.fromCallable({
            db?.roomDao()?.products
        }).doOnNext { products ->
            handler.post {
                // The posted block can run after the view has been destroyed; it then returns
                // without touching any view.
                if (view == null) return@post
                // Cleared first so each read replaces the list instead of appending to it.
                arrCartData.clear()
                // With an empty cart table nothing is added and the badge visibility is not
                // changed here.
                if (products!!.isNotEmpty()) {
                    for (product in products) {
                        // Copies every column, including id, into a new CartTableEntity for the
                        // list.
                        val cartTableWithID = CartTableEntity(
                            product.id,
                            product.productID,
                            product.productVariation,
                            product.productNanme,
                            product.productImage,
                            product.productPrice,
                            product.productSaleprice,
                            product.stockQuantity,
                            product.productManageStock,
                            product.productSoldIndividually,
                            product.productStatus,
                            product.productOnsale,
                            product.productQuantity,
                            product.productCategory,
                            product.productParent_id,
                            product.productRewards,
                            product.amsPriceToDisplay,
                            product.variationId,
                            product.status,
                            product.virtual,
                            product._productType,
                            product._amsDiscountPercentage,
                            product.regular_price,
                            product._productRating,
                            product._productDefault
                        )

                        product.productQuantity?.toIntOrNull()
                        arrCartData.add(cartTableWithID)
                        Log.e("string", arrCartData.toString())
                        // The check runs inside the loop, right after an add, so the else branch
                        // is taken for every row. After the last row the badge shows the row
                        // count, for example "3" for three rows.
                        if (arrCartData.isEmpty()) {
                            requireView().findViewById<TextView>(R.id.cartMarker)!!.visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<TextView>(R.id.cartMarker)!!.visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.cartMarker)!!.text =
                                arrCartData.size.toString()
                        }
                    }
                }

            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { e -> e.printStackTrace() })
    }

    /**
     * initView needs the created view because it uses requireView() throughout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * Colours the toolbar and cart badge, decides whether the back, hamburger and cart buttons are
     * visible, and wires their click listeners.
     */
    fun initView(v: View){
        _floatingMyApps = requireView().findViewById<FloatingActionButton>(R.id._floatingMyApps)
        _floatingMyApps!!.setAlpha(0.7f)

        // The badge background is wrapped by DrawableCompat before tinting, so the tint is applied
        // through the compat wrapper. Color.parseColor accepts strings such as "#FF0000" and
        // throws IllegalArgumentException on text it cannot parse; nothing here catches that.
        val background = requireView().findViewById<TextView>(R.id.cartMarker)!!.background
        val wrapper = DrawableCompat.wrap(background!!)
        DrawableCompat.setTint(
            wrapper,
            Color.parseColor(Helper.colorcodeverify(NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_bg_colour.toString()))
        )
        requireView().findViewById<TextView>(R.id.cartMarker)!!.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_text_colour.toString()
                )
            )
        )
        baseStyle = NewSharedPreference.instance.selectedNewStore!!.theme!!.base_style
        requireView().findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color.toString())))

        // Tints each icon's drawable directly, without wrapping it.
        requireView().findViewById<ImageView>(R.id._imageBack).drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )
        requireView().findViewById<ImageView>(R.id.imageCartIcon).drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )
        requireView().findViewById<ImageView>(R.id._imageSearch).drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )
        requireView().findViewById<TextView>(R.id._tootlbarHeading).setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )
        // Back-button layout: the title comes from a string resource and the cart is shown
        // according to the nested product and general settings below.
        if (bundleValue == "yes"){
            requireView().findViewById<RelativeLayout>(R.id.relateBack)!!.visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id._tootlbarHeading).text =getString(R.string.blog_categories)
            // Cart icon visibility
            if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 1){
                // WEBVIEW
                if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool !=0){
                    // service_type is compared as text, so the comparison is lexicographic. "2"
                    // passes and "4" fails, but "10" also passes, because "10" sorts between "1"
                    // and "3".
                    if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module != 0){
                        // Cart is only shown for service types "1" to "3"
                        if (NewSharedPreference.instance.selectedNewStore!!.service_type.toString()>="1" &&
                            NewSharedPreference.instance.selectedNewStore!!.service_type.toString()<="3"){
                            requireView().findViewById<RelativeLayout>(R.id.relateCart)!!.visibility = View.VISIBLE
                        }else{
                            requireView().findViewById<RelativeLayout>(R.id.relateCart)!!.visibility = View.GONE
                        }

                    }else{
                        requireView().findViewById<RelativeLayout>(R.id.relateCart)!!.visibility = View.VISIBLE
                    }
                }else{
                    requireView().findViewById<RelativeLayout>(R.id.relateCart)!!.visibility = View.VISIBLE
                }
            }
            else{
                // In this branch, an enable_cart_badge other than 1 always hides the cart.
                requireView().findViewById<RelativeLayout>(R.id.relateCart)!!.visibility = View.GONE
            }

        }else{
            // Toolbar title from the active post categories bottom menu item
            for (i in NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!){
                // Every active item whose item_type contains "post_categories" sets the title, so
                // the last match wins. If none matches, the heading keeps the text from the
                // layout.
                if (i.item_type.contains("post_categories") && i.status == 1){
                    requireView().findViewById<TextView>(R.id._tootlbarHeading)!!.text = i.item_name.toString()
                }
            }
            // The hamburger is shown only when menu_type is neither null nor empty.
            if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != "" && NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != null){
                requireView().findViewById<RelativeLayout>(R.id.relateHamburger)!!.visibility =
                    View.VISIBLE
            }else{
                requireView().findViewById<RelativeLayout>(R.id.relateHamburger)!!.visibility =
                    View.GONE
            }

            // Cart icon visibility
            if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge != 1){
                // WEBVIEW
                if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool !=0){
                    // Reached only when enable_cart_badge is not 1 and the web view flag is
                    // nonzero. Only a disable_login_signup_module of exactly 1 hides the cart
                    // here, while the back-button branch tests the same setting against 0.
                    if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module == 1){
                        requireView().findViewById<RelativeLayout>(R.id.relateCart)!!.visibility = View.GONE
                    }else{
                        requireView().findViewById<RelativeLayout>(R.id.relateCart)!!.visibility = View.VISIBLE
                    }
                }else{
                    requireView().findViewById<RelativeLayout>(R.id.relateCart)!!.visibility = View.VISIBLE
                }
            }
            else{
                // In this branch, an enable_cart_badge of 1 always shows the cart. In the
                // back-button branch, 1 instead leads to the nested checks.
                requireView().findViewById<RelativeLayout>(R.id.relateCart)!!.visibility = View.VISIBLE
            }

            requireView().findViewById<RelativeLayout>(R.id.relateBack)!!.visibility=View.GONE
        }



        // Finishes the host activity, which works because the fragment's context is cast to
        // Activity.
        requireView().findViewById<RelativeLayout>(R.id.relateBack)!!.setOnClickListener {
            (context as Activity).finish()
        }
        requireView().findViewById<RelativeLayout>(R.id.relateHamburger)!!.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    CustomerSideMenuFromBottomNaviagtionActivity::class.java
                )
            )
        }

        // Opens the cart with iv_back "yes" inside a bundle under the "extra" key, not the
        // "categories" key this fragment reads. Exceptions from building or starting the intent
        // are swallowed.
        try {
            requireView().findViewById<RelativeLayout>(R.id.relateCart)!!.setOnClickListener {
                try {
                    val intent = Intent(context, CustomerCartActivity::class.java)
                    val categoriesBundle = Bundle()
                    categoriesBundle.putString("iv_back", "yes")
                    intent.putExtra("extra", categoriesBundle)
                    startActivity(intent)
                } catch (e: Exception) {

                }
            }
        } catch (e: java.lang.Exception) {
        }

        try {
            // If reading IS_DEMO throws, the catch still hides the button.
            if (wacApp.IS_DEMO){
                _floatingMyApps!!.visibility = View.VISIBLE
            }else{
                _floatingMyApps!!.visibility = View.GONE
            }
        }catch (e:Exception){
            _floatingMyApps!!.visibility = View.GONE
        }

        // Opens the apps list with CLEAR_TOP and NEW_TASK, then finishes the current activity.
        _floatingMyApps!!.setOnClickListener {
            val intentSplash = Intent(requireContext(), Portal_MyApps_Activity::class.java)
            intentSplash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intentSplash)
            requireActivity().finish()
        }
    }

    // .................................CategoryData........................
    //APi call for get category data
    private fun observeLoadCategoryData() {
        // Starts the load before the observers are registered. LiveData delivers its latest value
        // to a new observer once the view is started, so a response posted in between is not lost.
        viewModel.categoryLoadData()

        // Passes each non-null response to the adapter; an exception from updateAppList is
        // swallowed.
        viewModel.customerCategoryRespnse.observe(viewLifecycleOwner) { photoResponse ->
            if (photoResponse != null) {
                try {
                    cutomerBlogCategoryFirstAdapter!!.updateAppList(photoResponse)
                } catch (e: Exception) {
                }
            }
        }



        viewModel.defaultLoadError.observe(viewLifecycleOwner) { defaultLoadError ->
            if (defaultLoadError != null) {

            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading != null) {
                // Loading state is not shown on this screen
            }
        }

        // A second observer on the same LiveData, with no null check. It sets up the RecyclerView
        // and hides the progress dialog on every emission, null included.
        viewModel.customerCategoryRespnse.observe(viewLifecycleOwner) { photoResponse ->
            try {
                val recyclerView = requireView().findViewById<RecyclerView>(R.id._customerBlogCategoryData)
                if (recyclerView != null) {
                    requireView().findViewById<RecyclerView>(R.id._customerBlogCategoryData)!!
                        .layoutManager = LinearLayoutManager(requireContext())
                    requireView().findViewById<RecyclerView>(R.id._customerBlogCategoryData)
                        .addItemDecoration(
                            DividerItemDecoration(
                                recyclerView.context,
                                DividerItemDecoration.HORIZONTAL
                            )
                        )
                    requireView().findViewById<RecyclerView>(R.id._customerBlogCategoryData)!!.layoutManager = LinearLayoutManager(
                        requireContext(),
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    requireView().findViewById<RecyclerView>(R.id._customerBlogCategoryData)!!.isNestedScrollingEnabled =
                        true
                    val layoutManager =
                        GridLayoutManager(requireContext(), 1)
                    recyclerView.layoutManager = layoutManager
                    // The adapter is attached here, on the first response, rather than in
                    // onCreateView.
                    recyclerView.adapter = cutomerBlogCategoryFirstAdapter
                }
                mprogress!!.hide()
            } catch (e: java.lang.Exception) {
                // Hides the dialog on failure as well, so the non-cancelable dialog never stays
                // open after an exception.
                mprogress!!.hide()
                Log.e("Testaw",e.toString())
            }
        }

    }

    /**
     * Called by the adapter when a category row is tapped. The category id and name go into the
     * "blogs" bundle for CustomerBlogListActivity.
     */
    override fun _categoryClickMethod(value: Int, name: String, type: Int, position: Int) {
        val intent = Intent(context, CustomerBlogListActivity::class.java)
        val blogsBundle = Bundle()
        blogsBundle.putString(Constants.SECTION_NAME, name)
        // The same name is sent as both the section name and its label.
        blogsBundle.putString(Constants.SECTION_NAME_LABEL, name)
        // The id is passed as a string, for example 42 becomes "42".
        blogsBundle.putString(Constants.CATEGORIES_ID, value.toString())
        // Always false for category taps from this screen.
        blogsBundle.putBoolean(Constants.STICKY, false)
        intent.putExtra("blogs", blogsBundle)
        requireContext().startActivity(intent)
    }
}
