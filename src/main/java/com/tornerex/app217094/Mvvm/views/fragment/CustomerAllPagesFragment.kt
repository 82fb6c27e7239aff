/*
 * Shows a list of site pages in a fragment with a themed toolbar, an optional banner ad and a cart
 * count badge, all driven by the store settings held in NewSharedPreference. onViewCreated adds
 * the ad, stores the activity and fragment manager in companion statics, builds the ViewModels and
 * adapters, then calls initViews, then setUiColor, then loads data. The list comes from
 * BlogListViewModel when post_type is "pages", otherwise from cached dashboard JSON. The
 * companion's _clickPage functions swap homeContainer to a page detail fragment and need
 * setFragment to have run first. Each onResume recounts the Room cart rows for the badge.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters.DashBoardAllPagesDataAdapterAllPages
import com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters.DashBoardAllPagesDataAdapterFromBottomAllPages
import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.presenter.PageClickInterface
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.Progress
import com.tornerex.app217094.Mvvm.views.activity.BlogList.BlogListViewModel
import com.tornerex.app217094.Mvvm.views.activity.Cart.CustomerCartActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.PageDetailsViewModel
import com.tornerex.app217094.Mvvm.views.activity.SideMenu.CustomerSideMenuFromBottomNaviagtionActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.Utils.Helper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Implements PageClickInterface and passes itself to both adapters. adapterClick only records the
 * chosen page's value, id and title in fields and starts no navigation itself.
 */
@Suppress("DEPRECATION")
public class CustomerAllPagesFragment : Fragment(), PageClickInterface {
    /**
     * Cleared and refilled on every getDataFromCartTable call; only its size is shown, as the
     * badge number.
     */
    var arrCartData = ArrayList<CartTableEntity>()
    var mFragment: Fragment? = null
    /**
     * Assigned only when the cached JSON decodes. If decoding fails, the loop that reads it
     * throws, the enclosing try swallows that, and the list stays empty.
     */
    lateinit var dashboardResponseModel: List<DashboardResponseModel>
    /**
     * Written by adapterClick together with pageValue and pageId.
     */
    var pageTitle = ""
    var _relativeToolbar: RelativeLayout? = null
    var relateBack: RelativeLayout? = null
    var relateHamburger: RelativeLayout? = null
    var relateCart: RelativeLayout? = null
    var _imageBack: ImageView? = null
    var _imageHamburger: ImageView? = null
    var imageCartIcon: ImageView? = null
    var _tootlbarHeading: TextView? = null
    var cartMarker: TextView? = null
    /**
     * Created in onViewCreated and hidden by the second pagesDataResponseModel observer once the
     * page list arrives.
     */
    var mprogress: Progress? = null
    var baseStyle: BaseStyle? = null
    private var dashBoardAllPagesAdapter: DashBoardAllPagesDataAdapterAllPages? = null
    private var dashBoardAllPagesAdapterFromBottom: DashBoardAllPagesDataAdapterFromBottomAllPages? = null
    private var pageClick: PageClickInterface? = null
    private var viewModel: PageDetailsViewModel? = null
    private lateinit var viewModelPost: BlogListViewModel
    /**
     * pageValue and pageId hold the last values given to adapterClick, converted with toString, so
     * a null argument becomes the text "null".
     */
    private var pageValue = ""
    private var pageId = ""
    /**
     * "yes" makes initViews show the back button with the generic heading. The value comes from
     * the hosting activity's "all_pages" intent bundle, or from this fragment's arguments on the
     * bottom-menu path.
     */
    private var bundleValue: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it only intercepts back presses
        // while the fragment is alive. Both branches pop the same way. It is off while it runs, so
        // that onBackFragment's hand-back reaches the activity, not this callback again.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                try {
                    if (NewSharedPreference.getInstance().getString("isBottom") == "1") {
                        onBackFragment()


                    } else {
                        onBackFragment()
                    }
                } catch (e: Exception) {
                }
                // Runs after the try/catch, so an exception in onBackFragment still leaves the
                // callback re-enabled for the next back press.
                isEnabled = true
            }
        })
    }

    /**
     * With the callback disabled, the dispatcher skips it and falls through to the next handler or
     * the activity's default. When the toolbar back button calls this, the callback is still
     * enabled, so the press first passes through handleOnBackPressed, which disables it and calls
     * here again.
     */
    private fun onBackFragment() {
        try {
            // requireActivity throws once the fragment is detached; the catch only prints that.
            requireActivity().onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_customer_all_pages, container, false)
    }

    /**
     * The order matters: the adapters must exist before the data step calls updateAppList through
     * !!, and initViews must bind the views before setUiColor colours them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Only the first entry of page_lists_ads is read, and only when page_lists_toggle is
            // 1. Position "top" fills adViewTop, "bottom" fills adViewBottom, and any other value
            // adds no ad. An empty list or a null anywhere in the chain throws, which the catch
            // turns into "no ad".
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization != null) {
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.page_lists_toggle == 1
                ) {
                    if (NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.app_monetization!!.android!!.page_lists_ads!![0].ad_position == "top"
                    ) {
                        // The banner size and the ad unit id are both set before loadAd, as the
                        // ads library requires.
                        val mAdView = AdView(requireActivity())
                        mAdView.setAdSize(AdSize.BANNER)
                        mAdView.adUnitId =
                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.page_lists_ads!![0].ad_unit_id!!

                        view.findViewById<RelativeLayout>(R.id.adViewTop).addView(mAdView)
                        val adRequest = AdRequest.Builder().build()
                        mAdView.loadAd(adRequest)
                    } else {
                        if (NewSharedPreference.getInstance()
                                .selectedNewStore!!.theme!!.app_monetization!!.android!!.page_lists_ads!![0].ad_position == "bottom"
                        ) {
                            val mAdView = AdView(requireActivity())
                            mAdView.setAdSize(AdSize.BANNER)
                            mAdView.adUnitId =
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.page_lists_ads!![0].ad_unit_id!!

                            view.findViewById<RelativeLayout>(R.id.adViewBottom)
                                .addView(mAdView)
                            val adRequest = AdRequest.Builder().build()
                            mAdView.loadAd(adRequest)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        // Read from the hosting activity's intent, not from this fragment's arguments. With no
        // such bundle, bundleValue keeps its empty default.
        val bundle = requireActivity().intent.getBundleExtra("all_pages")
        if (bundle != null) {
            bundleValue = bundle.getString("iv_back")
        }

        try {
            // These overwrite companion statics shared by every instance, so the most recently
            // created view decides which manager the _clickPage functions use.
            setContext(requireActivity())
            setFragment(requireFragmentManager())
            // A page opened from a side-menu list goes through the posts screen's web form helper
            CustomerBottomPostsAndTaxnomyFragment.setFragment(requireFragmentManager())
        } catch (e: Exception) {
        }

        try {
            // The cast needs the context to be a FragmentActivity. If anything in this block
            // throws, later steps find null adapters or an uninitialised viewModelPost, and their
            // own try blocks take over.
            mprogress = Progress(context as FragmentActivity)
            mprogress!!.setCancelable(true)
            // The ViewModels are scoped to this fragment, and observeTaxonomyListData observes
            // with the view's lifecycle as the owner, so those observers end with this
            // fragment's view.
            viewModelPost = ViewModelProvider(this)[BlogListViewModel::class.java]
            // Both adapters start with an empty list, and the data step decides which one ends up
            // on the RecyclerView.
            pageClick = this
            viewModel = ViewModelProvider(this)[PageDetailsViewModel::class.java]
            dashBoardAllPagesAdapter = DashBoardAllPagesDataAdapterAllPages(
                ArrayList(), requireActivity(),
                "allpages", pageClick!!
            )
            dashBoardAllPagesAdapterFromBottom =
                DashBoardAllPagesDataAdapterFromBottomAllPages(
                    ArrayList(), requireActivity(),
                    "allpages", pageClick!!
                )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        initViews(view)
        setUiColor()



        try {


            // When observeTaxonomyListData throws, for example because viewModelPost was never
            // initialised, the outer catch below runs the same cached-JSON path as the else
            // branch, so the list still gets filled.
            if (NewSharedPreference.getInstance().getString(Constants.post_type) == "pages") {
                observeTaxonomyListData("")
            } else {
                // The cached dashboard is a JSON array of DashboardResponseModel. A missing entry
                // gives a null string, Gson returns null for it, toList throws, and the catch
                // leaves dashboardResponseModel unset.
                val json = NewSharedPreference.getInstance().getString("responseDashBoardData")
                try {
                    val gson = Gson()
                    val temp = gson.fromJson(json, Array<DashboardResponseModel>::class.java)
                    dashboardResponseModel = temp.toList()
                } catch (e: Exception) {
                }
                try {
                    // Every item whose item_type is "new_pages" hands its value to updateAppList,
                    // in list order. A null value throws at !! and ends the loop, and the
                    // RecyclerView setup that follows is then skipped as well.
                    for (i in dashboardResponseModel.indices) {
                        if (dashboardResponseModel[i].item_type.toString() == "new_pages") {
                            dashBoardAllPagesAdapter!!.updateAppList(dashboardResponseModel[i].value!!)
                        }
                    }


                    requireView().findViewById<RecyclerView>(R.id.pagesdata).layoutManager =
                        LinearLayoutManager(requireContext())
                    // This replaces the layout manager set on the line above, so the list uses a
                    // vertical, non-reversed layout.
                    requireView().findViewById<RecyclerView>(R.id.pagesdata).layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    requireView().findViewById<RecyclerView>(R.id.pagesdata).isNestedScrollingEnabled =
                        true
                    requireView().findViewById<RecyclerView>(R.id.pagesdata).adapter =
                        dashBoardAllPagesAdapter
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {


            // This mirrors the else branch and runs whenever anything in the try above throws.
            val json = NewSharedPreference.getInstance().getString("responseDashBoardData")
            try {
                val gson = Gson()
                val temp = gson.fromJson(json, Array<DashboardResponseModel>::class.java)
                dashboardResponseModel = temp.toList()
            } catch (e: Exception) {
            }
            try {
                for (i in dashboardResponseModel.indices) {
                    if (dashboardResponseModel[i].item_type.toString() == "new_pages") {
                        dashBoardAllPagesAdapter!!.updateAppList(dashboardResponseModel[i].value!!)
                    }
                }


                requireView().findViewById<RecyclerView>(R.id.pagesdata).layoutManager =
                    LinearLayoutManager(requireContext())
                requireView().findViewById<RecyclerView>(R.id.pagesdata).layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                requireView().findViewById<RecyclerView>(R.id.pagesdata).isNestedScrollingEnabled =
                    true
                requireView().findViewById<RecyclerView>(R.id.pagesdata).adapter =
                    dashBoardAllPagesAdapter
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Binds the toolbar views and sets the heading and the back and hamburger visibility from
     * bundleValue, isBottom and the bottom-menu settings. It then colours the cart badge, decides
     * whether the cart shows, and wires the three click listeners. It must run before setUiColor
     * and getDataFromCartTable, which use these fields.
     */
    fun initViews(v: View) {
        _relativeToolbar = v.findViewById(R.id._relativeToolbar)
        cartMarker = v.findViewById(R.id.cartMarker)
        relateBack = v.findViewById(R.id.relateBack)
        relateHamburger = v.findViewById(R.id.relateHamburger)
        relateCart = v.findViewById(R.id.relateCart)
        _imageBack = v.findViewById(R.id._imageBack)
        _imageHamburger = v.findViewById(R.id._imageHamburger)
        imageCartIcon = v.findViewById(R.id.imageCartIcon)
        _tootlbarHeading = v.findViewById(R.id._tootlbarHeading)
        // When bundleValue is "yes", the bottom-menu loops below are skipped entirely. On every
        // other path the loop after the isBottom check runs and can overwrite what that check set.
        if (bundleValue == "yes") {
            relateBack!!.visibility = View.VISIBLE
            _tootlbarHeading!!.text = resources.getString(R.string.all_pages)
        } else {
            // On this path the fragment's arguments decide the outcome. With arguments, the back
            // button shows with the generic heading. Without them, requireArguments throws and the
            // catch runs the bottom-menu heading loop instead.
            if (NewSharedPreference.getInstance().getString("isBottom").equals("1")) {
                try {
                    // Reassigned here, but visibility is set directly below and not from this
                    // value.
                    bundleValue = requireArguments().getString("iv_back")
                    relateBack!!.visibility = View.VISIBLE
                    _tootlbarHeading!!.text =
                        resources.getString(R.string.all_pages)
                } catch (e: Exception) {
                    for (i in NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                        if (i.slug == "page") {
                            if (i.status == 1) {
                                _tootlbarHeading!!.text = i.item_name.toString()
                                // menu_type "" or null hides the hamburger. Any other value shows
                                // it unless "FromMenu" is "1". For example, menu_type "drawer"
                                // with FromMenu "0" makes it visible.
                                if (NewSharedPreference.getInstance()
                                        .selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type == ""
                                ) {
                                    // Hide
                                    relateHamburger!!.visibility = View.GONE
                                } else {
                                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != null) {
                                        // Show
                                        try {
                                            if (NewSharedPreference.getInstance()
                                                    .getString("FromMenu") == "1"
                                            ) {
                                                relateHamburger!!.visibility = View.GONE
                                            } else {
                                                relateHamburger!!.visibility = View.VISIBLE
                                            }
                                        } catch (e: java.lang.Exception) {
                                            relateHamburger!!.visibility = View.VISIBLE
                                        }
                                    } else {
                                        // Hide
                                        relateHamburger!!.visibility = View.GONE
                                    }
                                }

                                // Hide
                                relateBack!!.visibility = View.GONE
                            }
                        } else {
                            try {
                                if (NewSharedPreference.getInstance().getString("FromBottom") == "1"
                                ) {
                                    _tootlbarHeading!!.text =
                                        NewSharedPreference.getInstance()
                                            .getString(Constants.item_name)
                                }
                            } catch (e: java.lang.Exception) {
                            }
                        }
                    }
                }
            }
            // Runs in every non-"yes" case, after the isBottom block, so its writes win. The loop
            // visits every item and the last write to the heading stands. If an active "page" item
            // is followed by another item while FromBottom is "1", the heading first takes the
            // page item's name and is then replaced by the stored item_name. Back stays hidden
            // either way.
            for (i in NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                if (i.slug == "page") {
                    if (i.status == 1) {
                        // Only an item with slug "page" and status 1 sets the heading and hides
                        // back; an inactive page item changes nothing.
                        _tootlbarHeading!!.text = i.item_name.toString()
                        if (NewSharedPreference.getInstance()
                                .selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type == ""
                        ) {
                            // Hide
                            relateHamburger!!.visibility = View.GONE
                        } else {
                            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != null) {
                                // Show
                                try {
                                    if (NewSharedPreference.getInstance()
                                            .getString("FromMenu") == "1"
                                    ) {
                                        relateHamburger!!.visibility = View.GONE
                                    } else {
                                        relateHamburger!!.visibility = View.VISIBLE
                                    }
                                } catch (e: java.lang.Exception) {
                                    relateHamburger!!.visibility = View.VISIBLE
                                }
                            } else {
                                // Hide
                                relateHamburger!!.visibility = View.GONE
                            }
                        }

                        // Hide
                        relateBack!!.visibility = View.GONE
                    }
                } else {
                    // Any item whose slug isn't "page" sets the same stored item_name, so several
                    // such items all write the same text.
                    try {
                        if (NewSharedPreference.getInstance().getString("FromBottom") == "1"
                        ) {
                            _tootlbarHeading!!.text =
                                NewSharedPreference.getInstance().getString(Constants.item_name)
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
            }

        }
        // Tint the cart badge background with the configured colour
        try {
            //get Wrapped Drawable
            val wrappedDrawable: Drawable =
                DrawableCompat.wrap(cartMarker!!.getBackground())
            DrawableCompat.setTint(
                wrappedDrawable,
                Color.parseColor(
                    NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_bg_colour.toString()
                )
            )
        } catch (ex: java.lang.Exception) {
        }
        // Unlike the background above, the text colour goes through Helper.colorcodeverify before
        // Color.parseColor. An unparseable colour throws and is ignored, so the text keeps its
        // layout colour.
        try {
            cartMarker!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_text_colour.toString()
                    )
                )
            )
        } catch (exception: java.lang.Exception) {
        }

        // When the badge is disabled, the cart is hidden. When it is enabled, the cart shows if
        // the web view interface flag is 0 or the login/signup flag is 0. With both flags set, the
        // cart shows only when service_type falls between "1" and "3".
        try {
            if (NewSharedPreference.getInstance()
                    .selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 1
            ) {
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool != 0) {
                    if (NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module != 0
                    ) {
                        // These are string comparisons, not numeric ones. "2" passes and "4"
                        // fails, but "10" also passes because it sorts between "1" and "3".
                        if (NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString()
                                .compareTo("1") >= 0 && NewSharedPreference.getInstance()
                                .selectedNewStore!!.service_type.toString().compareTo("3") <= 0
                        ) {
                            // Show
                            relateCart!!.visibility = View.VISIBLE
                        } else {
                            // Hide
                            relateCart!!.visibility = View.GONE
                        }
                    } else {
                        // Show
                        relateCart!!.visibility = View.VISIBLE
                    }
                } else {
                    // Show
                    relateCart!!.visibility = View.VISIBLE
                }
            } else {
                // Hide
                relateCart!!.visibility = View.GONE
            }
        } catch (exception: java.lang.Exception) {
        }
        // With isBottom "1" the press goes back through the dispatcher, popping the stack;
        // otherwise the hosting activity is finished.
        relateBack!!.setOnClickListener {
            if (NewSharedPreference.getInstance().getString("isBottom")
                    .equals("1")
            ) {
                onBackFragment()


            } else {
                (context as Activity).finish()
            }
        }
        // Finds the bottom-menu index whose item_type is "main_menu", checks the matching bottom
        // navigation item, then opens the side menu.
        relateHamburger!!.setOnClickListener {
            try {
                var isBottom: String? = ""
                // A later match overwrites an earlier one, so the last "main_menu" index wins.
                // With no match, isBottom stays "" and no item is checked.
                for (i in NewSharedPreference.getInstance()
                    .selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices) {
                    if (NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].item_type == "main_menu"
                    ) {
                        Log.e("isBottom", i.toString())
                        isBottom = i.toString()
                    } else {
                        Log.e("isBottom", "2")
                    }
                }

                // Indexes 0 to 4 map to the five navigation items. For example, "main_menu" at
                // index 2 checks action_category, and indexes above 4 check nothing. The cast
                // throws when the host isn't NewMainActivity, and this separate catch lets the
                // side menu still open.
                when (isBottom) {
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
            } catch (e: Exception) {
            }
            try {
                // Sets the flag this fragment's back handling reads, so back presses pop the
                // stack.
                NewSharedPreference.getInstance()
                    .putString("isBottom", "1")
                val _paymentFragment: Fragment = CustomerSideMenuFromBottomNaviagtionFragment()
                val manager = fragmentManager!!
                val transaction = manager.beginTransaction()
                manager.backStackEntryCount
                transaction.addToBackStack(null)
                // Uses add rather than replace, so this fragment stays underneath the side menu
                // and comes back when that entry is popped.
                transaction.add(R.id.homeContainer, _paymentFragment, "FirstFragment")
                transaction.commit()
            } catch (e: Exception) {
                // Reached when the fragment manager is null or the transaction throws; the side
                // menu opens as its own activity instead.
                val intentt = Intent(requireActivity(), CustomerSideMenuFromBottomNaviagtionActivity::class.java)
                startActivity(intentt)
            }
        }
        // Works like the hamburger handler, but for the "cart" item, and it replaces this fragment
        // with CustomerCartFragment and passes iv_back "yes".
        relateCart!!.setOnClickListener {
            try
            {
                Log.e("isStatusBottom", "true")
                var isBottom: String? = ""
                for (i in NewSharedPreference.getInstance()
                    .selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices) {
                    if (NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].item_type == "cart"
                    ) {
                        Log.e("isBottom", i.toString())
                        isBottom = i.toString()
                    } else {
                        Log.e("isBottom", "2")
                    }
                }

                // The navigation check sits in the same try as the fragment switch. A host that
                // isn't NewMainActivity therefore skips the fragment and opens
                // CustomerCartActivity in the catch.
                when (isBottom) {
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

                NewSharedPreference.getInstance()
                    .putString("isBottom", "1")
                val bundle2 = Bundle()
                bundle2.putString("iv_back", "yes")
                val _paymentFragment: Fragment = CustomerCartFragment()
                _paymentFragment.arguments = bundle2
                val manager = fragmentManager!!
                val transaction = manager.beginTransaction()
                manager.backStackEntryCount
                transaction.addToBackStack(null)
                // replace removes this fragment's view, and addToBackStack lets a back press
                // restore it. onResume then recounts the badge.
                transaction.replace(R.id.homeContainer, _paymentFragment, "FirstFragment")
                transaction.commit()
            } catch (e: Exception) {
                // The fallback puts the bundle under the "extra" key instead of setting fragment
                // arguments.
                try {
                    val displayIntent = Intent(context, CustomerCartActivity::class.java)
                    val bundle2 = Bundle()
                    bundle2.putString("iv_back", "yes")
                    displayIntent.putExtra("extra", bundle2)
                    startActivity(displayIntent)
                } catch (ex: java.lang.Exception) {
                    try {
                        val displayIntent = Intent(context, CustomerCartActivity::class.java)
                        val bundle2 = Bundle()
                        bundle2.putString("iv_back", "yes")
                        displayIntent.putExtra("extra", bundle2)
                        startActivity(displayIntent)
                    } catch (ee: java.lang.Exception) {
                    }
                }
            }
        }
        // Repeats the cart visibility rule above with the same inputs, so the result doesn't
        // change.
        try {
            if (NewSharedPreference.getInstance()
                    .selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 1
            ) {
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool != 0) {
                    if (NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module != 0
                    ) {
                        if (NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString()
                                .compareTo("1") >= 0 && NewSharedPreference.getInstance()
                                .selectedNewStore!!.service_type.toString().compareTo("3") <= 0
                        ) {
                            // Show
                            relateCart!!.visibility = View.VISIBLE
                        } else {
                            // Hide
                            relateCart!!.visibility = View.GONE
                        }
                    } else {
                        // Show
                        relateCart!!.visibility = View.VISIBLE
                    }
                } else {
                    // Show
                    relateCart!!.visibility = View.VISIBLE
                }
            } else {
                // Hide
                relateCart!!.visibility = View.GONE
            }
        } catch (exception: java.lang.Exception) {
        }
    }

    /**
     * Colours the toolbar and the three button containers with header_primary_color, and the
     * heading text and icons with header_secondary_color. The three try blocks fail independently:
     * a bad colour stops only the rest of its own block.
     */
    fun setUiColor() {
        try {
            // If the store or theme is null, this throws before baseStyle is set, so the icon
            // block below also fails at baseStyle!! and the icons keep their default colours.
            baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            _relativeToolbar!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_primary_color
                    )
                )
            )
            relateHamburger!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_primary_color
                    )
                )
            )
            relateBack!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_primary_color
                    )
                )
            )
            relateCart!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_primary_color
                    )
                )
            )
            _tootlbarHeading!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color
                    )
                )
            )
        } catch (e: java.lang.Exception) {
        }
        try {
            // The font file name is header_font_name plus ".ttf", loaded from assets/fonts. For
            // example, "Lato" loads fonts/Lato.ttf. A missing file throws and the heading keeps
            // its default typeface.
            val Font_slug =
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_font_name + ".ttf"
            val font = Typeface.createFromAsset(context!!.assets, "fonts/$Font_slug")
            _tootlbarHeading!!.typeface = font
        } catch (e: java.lang.Exception) {
        }
        try {
            // setTint changes the drawable each ImageView currently holds.
            _imageBack!!.drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color
                    )
                )
            )
            imageCartIcon!!.drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color
                    )
                )
            )


            _imageHamburger!!.drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color
                    )
                )
            )
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Only stores the selection; this method opens nothing.
     */
    override fun adapterClick(value: String?, pageId: String?, title: String?) {
        pageValue = value.toString()
        this.pageId = pageId.toString()
        pageTitle = title.toString()
    }

    /**
     * Runs on every resume, so the badge reflects cart changes made on other screens, such as
     * returning from the cart.
     */
    override fun onResume() {
        super.onResume()
        getDataFromCartTable()
    }

    /**
     * Loads the page list through BlogListViewModel and attaches observers with the view's
     * lifecycle. value_ is passed straight to fetchPagesList.
     */
    private fun observeTaxonomyListData(value_: String) {
        // The fetch starts before the observers are attached. LiveData hands its latest value to
        // an observer when it becomes active, so a result that is already set is still delivered.
        viewModelPost.fetchPagesList(value_)
        viewModelPost.pagesDataResponseModel.observe(viewLifecycleOwner, Observer {
            try {
                dashBoardAllPagesAdapterFromBottom!!.updateAppList(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        viewModelPost.defaultLoadError.observe(viewLifecycleOwner, Observer {
            it?.let {


            }
        })
        viewModelPost.loading.observe(viewLifecycleOwner, Observer {
            it?.let {

            }
        })

        // The second observer on the same LiveData hides the progress dialog and attaches
        // dashBoardAllPagesAdapterFromBottom. The first observer fills that adapter's list, so
        // this branch shows the bottom-style adapter, not dashBoardAllPagesAdapter.
        viewModelPost.pagesDataResponseModel.observe(viewLifecycleOwner, Observer {
            try {
                mprogress!!.hide()
                if (requireView().findViewById<RecyclerView>(R.id.pagesdata) != null) {
                    requireView().findViewById<RecyclerView>(R.id.pagesdata).layoutManager =
                        LinearLayoutManager(requireActivity())
                    requireView().findViewById<RecyclerView>(R.id.pagesdata).layoutManager =
                        LinearLayoutManager(
                            requireActivity(),
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    requireView().findViewById<RecyclerView>(R.id.pagesdata).isNestedScrollingEnabled =
                        true
                    requireView().findViewById<RecyclerView>(R.id.pagesdata).adapter =
                        dashBoardAllPagesAdapterFromBottom
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e("BlogAdapterError", e.toString())
            }
        })
    }

    /**
     * These statics are shared by all instances of the fragment and are set from onViewCreated.
     * Calling a _clickPage function before any setFragment hits the uninitialised lateinit
     * manager, and the function's catch swallows that.
     */
    companion object {
        private var context: Context? = null
        private lateinit var manager: FragmentManager
        fun newInstance(): Fragment {
            return CustomerAllPagesFragment()
        }

        fun setContext(con: Context) {
            context = con
        }

        /**
         * Holds the manager whose transactions the _clickPage functions commit into homeContainer.
         */
        fun setFragment(manager: FragmentManager) {
            this.manager = manager
        }

        /**
         * Opens a page as a web link. It sets isBottom to "1", passes the link under "link", and
         * replaces homeContainer with CustomerPageDetailsCustomFragment on the back stack, so back
         * returns to the list.
         */
        fun _clickPageEnableWebview(link: String) {
            try {
                // Set before the transaction, so the flag is already "1" when the detail screen
                // comes up.
                NewSharedPreference.getInstance().putString("isBottom", "1")
                val bundle = Bundle()
                bundle.putString("link", link.toString())
                val _paymentFragment: Fragment = CustomerPageDetailsCustomFragment()
                _paymentFragment.arguments = bundle
                val transaction = manager.beginTransaction()
                manager.backStackEntryCount
                transaction.addToBackStack(null)
                transaction.replace(R.id.homeContainer, _paymentFragment, "FirstFragment")
                transaction.commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Opens a page in the native detail screen. Each value is stored under its own bundle key
         * before homeContainer is replaced on the back stack.
         */
        fun _clickPageEnableNativeview(
            link: String,
            title: String,
            content: String,
            date: String,
            id: String,
        ) {
            try {
                NewSharedPreference.getInstance().putString("isBottom", "1")
                // The key names differ from the parameter names: title is stored as "slug",
                // content as "body" and id as "page_id".
                val bundle = Bundle()
                bundle.putString("link", link)
                bundle.putString("slug", title)
                bundle.putString("body", content)
                bundle.putString("date", date)
                bundle.putString("page_id", id)
                val _paymentFragment: Fragment = CustomerPageDetailsFragment()
                _paymentFragment.arguments = bundle
                val transaction = manager.beginTransaction()
                manager.backStackEntryCount
                transaction.addToBackStack(null)
                transaction.replace(R.id.homeContainer, _paymentFragment, "FirstFragment")
                transaction.commit()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Reads all cart rows from Room off the main thread, copies them into arrCartData and shows
     * the row count on cartMarker, or hides it when the cart is empty. For example, three rows
     * show "3".
     */
    private fun getDataFromCartTable() {
        try {
            // Created on the main thread in onResume, so posted work runs on the main looper.
            val handlerr = Handler()
            val db = AppDataBase.getAppDatabase(requireActivity())
            // subscribeOn(io) runs the Room query on an IO thread. The doOnNext sits before
            // observeOn, so it runs there too, which is why it posts its UI work through the
            // handler.
            Observable.fromCallable {
                db.roomDao().products
            }
                .doOnNext {
                    handlerr.post {
                        arrCartData.clear()
                        if (it!!.isNotEmpty()) {
                            for (i in it.indices) {
                                arrCartData.add(
                                    CartTableEntity(
                                        it[i].id,
                                        it[i].productID,
                                        it[i].productVariation,
                                        it[i].productNanme,
                                        it[i].productImage,
                                        it[i].productPrice,
                                        it[i].productSaleprice,
                                        it[i].stockQuantity,
                                        it[i].productManageStock,
                                        it[i].productSoldIndividually,
                                        it[i].productStatus,
                                        it[i].productOnsale,
                                        it[i].productQuantity,
                                        it[i].productCategory,
                                        it[i].productParent_id,
                                        it[i].productRewards,
                                        it[i].amsPriceToDisplay,
                                        it[i].variationId,
                                        it[i].status,
                                        it[i].virtual,
                                        it[i]._productType,
                                        it[i]._amsDiscountPercentage,
                                        it[i].regular_price,
                                        it[i]._productRating,
                                        it[i]._productDefault
                                    )
                                )

                            }
                        }
                        // The badge shows the number of rows, not the sum of productQuantity.
                        if (arrCartData.isEmpty()) {
                            cartMarker!!.visibility = View.GONE
                        } else {
                            cartMarker!!.visibility = View.VISIBLE
                            cartMarker!!.text = arrCartData.size.toString()

                        }
                    }
                }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { e -> e.printStackTrace() })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
