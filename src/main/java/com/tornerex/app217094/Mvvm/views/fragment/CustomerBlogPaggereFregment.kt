/*
 * Shows a paged list of blog posts, or of the items of one custom post route, together with the
 * toolbar around it. onCreateView finds the views and sets the listeners. It then reads the
 * request from the activity's "blogs" or "extra" bundle, the fragment arguments and the preference
 * flags "isBottom", "FromBottom" and "FromMenu", and styles the toolbar from the selected store's
 * theme. Next it writes the posts endpoint to Constants.finalUrl, and only after that starts
 * collecting mainViewModel.getAllPostType into the injected paging adapter. Toolbar buttons swap
 * the cart, side menu and search screens into R.id.homeContainer and tick the matching bottom
 * navigation item of NewMainActivity. The companion keeps a static Context that onCreateView sets,
 * and onResume counts the stored cart rows for the badge.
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
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.PostAdapter.PagginPostAdapter
import com.tornerex.app217094.Mvvm.adapter.ProductPagging.LoaderStateAdapter
import com.tornerex.app217094.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter
import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.wacApp
import com.tornerex.app217094.Mvvm.viewmodel.PostPaggingViewModel
import com.tornerex.app217094.Mvvm.viewmodel.ProductPaggingViewModel
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.Cart.CustomerCartActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.tornerex.app217094.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.SideMenu.CustomerSideMenuFromBottomNaviagtionActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.Utils.Helper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class CustomerBlogPaggereFregment : Hilt_CustomerBlogPaggereFregment() {

    /**
     * Its getAllPostType flow supplies the PagingData collected at the end of onCreateView.
     * Nothing here passes it the endpoint; the endpoint is written to Constants.finalUrl just
     * before collection starts.
     */
    private val mainViewModel: PostPaggingViewModel by viewModels()

    private val productViewModel: ProductPaggingViewModel by viewModels()

    /**
     * Replaced by the stored blog search history in submitBlogPosts. The current keyword is
     * appended and saved back only when it is not already in that list, so this path adds no
     * duplicate entry.
     */
    var searchList: ArrayList<String>? = null

    var _searchIcon: ImageView? = null
    /**
     * Hidden only by the delayed check in submitBlogPosts, and only when the adapter holds at
     * least one item at that moment.
     */
    var _postProgress: ProgressBar? = null

    var b: Bundle? = null

    @Inject
    lateinit var pagginProductAdapter: PagginProductAdapter

    /**
     * Receives every PagingData from getAllPostType through submitBlogPosts; its itemCount decides
     * the empty state twenty seconds after each submission.
     */
    @Inject
    lateinit var paggingPostAdapter: PagginPostAdapter

    var _recyclerPosts: RecyclerView? = null
    var _floatingMyApps: FloatingActionButton? = null
    var _imageListBy: ImageView? = null
    /**
     * Shown, with the list hidden, when the adapter is still empty twenty seconds after a
     * submission; a later check that finds items hides it again.
     */
    var _relativeNoBlogFoundFound: RelativeLayout? = null
    var _imageGridBy: ImageView? = null
    var _realtiveListImage: RelativeLayout? = null
    var _linearShortBy: LinearLayout? = null
    var _relativeGridImage: RelativeLayout? = null
    var _imageHamburger: ImageView? = null
    var _tootlbarHeading: TextView? = null
    var _imageBack: ImageView? = null
    var _pageId: String? = ""
    var _pageName: String? = ""
    /**
     * Layout choice compared as exact text: "grid" gets the grid icon tint, and at the end of
     * onCreateView only "list" gives one column. If the theme setting is null, toString() yields
     * "null", which gets two columns.
     */
    var patterType: String? = ""
    var currencyPostion: String? = ""
    var priceDecimalDigit: String? = ""
    var taxDisplayInProductPrice: String? = ""
    var productReviewsOnOff: String? = ""
    var imageCartIcon: ImageView? = null
    /**
     * Badge over the cart icon. getDataFromCartTable sets its text to the number of cart rows, and
     * both onCreateView and setUiColor tint its background and text from the product settings.
     */
    var cartMarker: TextView? = null
    /**
     * Copy of the cart rows, cleared and refilled on the main thread on each onResume; only its
     * size reaches the screen.
     */
    var arrCartData: ArrayList<CartTableEntity> = ArrayList<CartTableEntity>()
    var page_id: String? = ""
    var rest_base: String? = ""
    var object_: String? = ""
    /**
     * Shown as the toolbar heading after Html.fromHtml, and appended as "&category_title=" in one
     * fallback URL branch. A list opened from a bottom item with a non-empty itemId shows
     * Constants.item_name as its heading instead.
     */
    var title: String? = ""
    /**
     * Read from the bundle or the arguments. When there is no search keyword and the sticky flag
     * is not set, the mere presence of this key in the bundle selects the categories URL: id "12"
     * gives "<blogs api>/?&categories=12".
     */
    var CATEGORIES_ID: String? = ""
    /**
     * An empty value means a plain listing; any other value picks the "&search=" URL and, once
     * items arrive, is added to the stored search history. Failed bundle reads reset it to "".
     */
    var _searchKeyword: String? = ""

    /**
     * Bundle.getBoolean returns false when the key is absent, so only an explicit true selects the
     * sticky URL. The URL then ends in "&sticky=true", because the Boolean is appended as text.
     */
    var STICKY: Boolean? = false
    /**
     * Set to "1" by several of the URL branches in onCreateView. The search button reads it at
     * click time: "1" opens the blog search, and any other value opens the product search.
     */
    var isBlog: String? = ""
    var _relativeToolbar: RelativeLayout? = null
    var relateClick: RelativeLayout? = null
    var relateCart: RelativeLayout? = null
    var relativeSearch: RelativeLayout? = null
    var relateBack: RelativeLayout? = null
    var relateHamburger: RelativeLayout? = null
    var _imageSearch: ImageView? = null

    /**
     * Filled by setUiColor, which runs before the FromBottom block of onCreateView that tints the
     * hamburger from it. If setUiColor fails before this is assigned, that tint throws and the
     * rest of that block is skipped by its catch.
     */
    var baseStyle: BaseStyle? = null


    /**
     * Static state shared by every instance. context and fragmentManager are lateinit, so a helper
     * called before any onCreateView has run hits UninitializedPropertyAccessException, and the
     * helper's own catch handles it.
     */
    companion object {
        fun newInstance() = CustomerBlogPaggereFregment()
        /**
         * Fully qualified class name given to the FragmentFactory in the search click. If it names
         * no loadable Fragment, instantiate throws and the surrounding catch turns the click into
         * a no-op.
         */
        const val PRODUCT_SEARCH_FRAGMENT = "com.tornerex.app217094.Mvvm.views.fragment.CustomerProductSearchFragment"

        /**
         * Holds the host activity passed in by the latest onCreateView; each helper below builds
         * its intent from this context and starts the screen through it.
         */
        private lateinit var context: Context
        private lateinit var fragmentManager: FragmentManager

        /**
         * setContexts and setContext both assign context; onCreateView calls both with the same
         * activity.
         */
        fun setContexts(con: Context) {
            context = con
        }

        fun setContext(con: Context) {
            context = con
        }

        fun setFragment(fm: FragmentManager) {
            fragmentManager = fm
        }

        /**
         * Starts CustomerProductDetailsActivity from the stored context, with each argument as a
         * String extra under a fixed key beginning with "_". No task flag is added, which works
         * because onCreateView stores an Activity as the context. Any failure, including an unset
         * context, drops the click silently.
         */
        fun _clickNormalProducts(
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
                val intent = Intent(context, CustomerProductDetailsActivity::class.java)
                intent.putExtra("_productId", id.toString())
                intent.putExtra("_productSalePrice", sale_price.toString())
                intent.putExtra("_productPrice", price.toString())
                intent.putExtra("_onSale", on_sale.toString())
                intent.putExtra("_taxStatus", tax_status.toString())
                intent.putExtra("_manageStock", manage_stock.toString())
                intent.putExtra("_productAmsPrice", ams_price_to_display.toString())
                intent.putExtra("_productName", name.toString())
                intent.putExtra("_productShortDescription", short_description.toString())
                intent.putExtra("_relatedProductId", related_ids.toString())
                intent.putExtra("_skuCode", sku.toString())
                intent.putExtra("_mainDescription", description.toString())
                intent.putExtra("_regularPrice", regular_price.toString())
                intent.putExtra("_stockStatus", stock_status.toString())
                intent.putExtra("_rating", average_rating.toString())
                intent.putExtra("_productType", type.toString())
                intent.putExtra("_amsDiscountPercent", ams_product_discount_percentage.toString())
                intent.putExtra("_productAmsPrice", ams_price_to_display.toString())
                try {
                    intent.putExtra("_stockQty", _stockQty.toString())
                    intent.putExtra("_backorder", _backOrder.toString())
                } catch (e: java.lang.Exception) {

                }
                try {
                    intent.putExtra("_ratingCount", _ratingCount)

                } catch (e: java.lang.Exception) {
                    intent.putExtra("_ratingCount", "")

                }
                try {
                    intent.putExtra("_productImage", src.toString())

                } catch (e: java.lang.Exception) {
                    intent.putExtra("_productImage", "")

                }
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }

        /**
         * Packs the post fields into one Bundle, with "type" set to "Blog", puts it under the
         * "extra" key of an intent for CustomerBlogDetailsActivity and starts that intent from the
         * stored context; any error is swallowed.
         */
        fun _clickNormalPost(
            blogs: String, type: String,
            _blogId: String,
            body: String,
            categoryId: String,
            slug: String,
            image: String,
            date: String
        ) {
            try {
                val intent = Intent(context, CustomerBlogDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putString("blogs", blogs)
                bundle.putString("type", "Blog")
                bundle.putString("_blogId", _blogId)
                bundle.putString("body", body)
                bundle.putString("categoryId", categoryId)
                bundle.putString("slug", slug)
                try {
                    if (NewSharedPreference.getInstance().getString("Image_src") == "1") {
                        bundle.putString("image", image)
                    } else {
                        bundle.putString("image", image)
                    }
                } catch (e: java.lang.Exception) {

                }
                bundle.putString("date", date)

                intent.putExtra("extra", bundle)
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even from a context that is not an
                // Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ContextCompat.startActivity(context, intent, bundle)
            } catch (e: Exception) {
            }
        }

        /**
         * Opens CustomerCustomPageDetailsActivity with the link stored under "link" inside the
         * "extra" bundle. No task flag is added, so the start depends on the stored context being
         * an Activity; failures are printed.
         */
        fun _clickProductWebViews(string: String) {
            try {
                val intent = Intent(context, CustomerCustomPageDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putString("link", string)
                intent.putExtra("extra", bundle)
                ContextCompat.startActivity(context, Intent(intent), bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same as _clickProductWebViews, but the target is CustomerCustomBlogDetailsActivity and
         * FLAG_ACTIVITY_NEW_TASK is set.
         */
        fun _clickPostWebViews(string: String) {
            try {
                val intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putString("link", string.toString())
                intent.putExtra("extra", bundle)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ContextCompat.startActivity(context, Intent(intent), bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    private fun onBackFragment() {
        try {
            var myString = ""

            if (NewSharedPreference.getInstance().getString(
                    "isBottom"
                ) == "1"
                ) {
                for (i in 0 until NewSharedPreference.getInstance()
                    .getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                    if (NewSharedPreference.getInstance()
                            .getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                                i
                            ).item_type == "home") {
                        Log.e("isBottom", i.toString())
                        myString = i.toString()
                    } else {
                        Log.e("isBottom", "2")
                    }
                }

                when (myString) {
                    "0" -> {
                        (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_home).isChecked =
                            true
                    }
                    "1" -> {
                        (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_search).isChecked =
                            true
                    }
                    "2" -> {
                        (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_category).isChecked =
                            true
                    }
                    "3" -> {
                        (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_cart).isChecked =
                            true
                    }
                    "4" -> {
                        (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_account).isChecked =
                            true
                    }
                }
                NewSharedPreference.getInstance().putString("isBottom", "0")

                val fr: Fragment = CustomerHomeFragment()
                val fm = getFragmentManager()
                val fragmentTransaction = fm!!.beginTransaction()
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fr, "FirstFragment")
                fragmentTransaction.commit()
            }

            if (NewSharedPreference.getInstance().getString(
                    "isBottom"
                ) == "2"
            ) {
                for (i in 0 until NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                    if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                            i
                        ).item_type == "category"
                    ) {
                        Log.e("isBottom", i.toString())
                        myString = i.toString()
                    } else {
                        Log.e("isBottom", "2")

                    }
                }

                when (myString) {
                    "0" -> {
                        (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_home).isChecked =
                            true
                    }
                    "1" -> {
                        (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_search).isChecked =
                            true
                    }
                    "2" -> {
                        (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_category).isChecked =
                            true
                    }
                    "3" -> {
                        (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_cart).isChecked =
                            true
                    }
                    "4" -> {
                        (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_account).isChecked =
                            true
                    }
                }
                NewSharedPreference.getInstance().putString("isBottom", "0")
                val fr: Fragment = CustomerBlogCategoryFragment()
                val fm = getFragmentManager()
                val fragmentTransaction = fm!!.beginTransaction()
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fr, "FirstFragment")
                fragmentTransaction.commit()
            } else {
                requireActivity().onBackPressed()

            }
        } catch (e: java.lang.Exception) {
            (getContext() as Activity).finish()

        }
    }


    /**
     * Builds the screen in a fixed order: find the views and set the listeners, read the request
     * bundle, style the toolbar, pick the URL and layout, then attach the adapter and start
     * collecting. Later steps read fields that earlier ones set (title, b, baseStyle, patterType),
     * so reordering them changes the result.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(
            R.layout.fragment_customer_post_type_fregment,
            container,
            false
        )
            _postProgress = view.findViewById<View>(R.id._postProgress) as ProgressBar?
            NewSharedPreference.getInstance().putString("isVisible", "1")


            try {
                // Static context and fragment manager are handed to the companion so
                // its companion-level click helpers can start screens; any failure is ignored.
                CustomerBlogPaggereFregment.setContexts(requireActivity())
                CustomerBlogPaggereFregment.setContext(requireActivity())
                CustomerBlogPaggereFregment.setFragment(requireFragmentManager())
            } catch (e: java.lang.Exception) {

            }
            _searchIcon = view.findViewById<View>(R.id._imageSearch) as ImageView?
            searchList = ArrayList<String>()
            _recyclerPosts = view.findViewById(R.id._recyclerPosts) as RecyclerView?

            _floatingMyApps = view.findViewById(R.id._floatingMyApps) as FloatingActionButton?
            _floatingMyApps!!.alpha = 0.7f

            _imageListBy = view.findViewById(R.id._imageListByBlog) as ImageView?

            _relativeNoBlogFoundFound =
                view.findViewById(R.id._relativeNoBlogFoundFound) as RelativeLayout?
            _imageGridBy = view.findViewById(R.id._imageGridByBlog) as ImageView?
            _realtiveListImage = view.findViewById(R.id._realtiveListImageBlog) as RelativeLayout?
            _linearShortBy = view.findViewById(R.id._linearShortBy) as LinearLayout?
            _relativeGridImage = view.findViewById(R.id._relativeGridImageBlog) as RelativeLayout?
            _imageHamburger = view.findViewById(R.id._imageHamburger) as ImageView?
            _tootlbarHeading = view.findViewById(R.id._tootlbarHeading) as TextView?
            _relativeToolbar = view.findViewById(R.id._relativeToolbar) as RelativeLayout?
            imageCartIcon = view.findViewById(R.id.imageCartIcon) as ImageView?
            _imageSearch = view.findViewById(R.id._imageSearch)
            relateClick = view.findViewById(R.id.relateClick)
            cartMarker =
                view.findViewById(R.id.cartMarker) as TextView?

            _imageBack = view.findViewById(R.id._imageBack) as ImageView?
            relateCart = view.findViewById(R.id.relateCart)
            relateBack = view.findViewById(R.id.relateBack)

            relativeSearch = view.findViewById(R.id.relativeSearch) as RelativeLayout?

            _imageBack!!.setOnClickListener {
                // The back arrow delegates to the activity's back handling. When the fragment is
                // detached, requireActivity throws and the click is ignored.
                try {
                    requireActivity().onBackPressed()
                } catch (e: java.lang.Exception) {

                }
            }
            // Opens Portal_MyApps_Activity with NEW_TASK and CLEAR_TOP and finishes the host
            // activity, so Back does not return to this screen.
            _floatingMyApps!!.setOnClickListener {
                val intent = Intent(requireContext(), Portal_MyApps_Activity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                requireActivity().finish()
            }


            try {
                if (wacApp.IS_DEMO.equals(true)) {
                    _floatingMyApps!!.visibility = View.GONE
                } else {
                    _floatingMyApps!!.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
                _floatingMyApps!!.visibility = View.GONE
            }
            // Cart button: ticks the bottom navigation slot whose item_type is "cart", stores
            // "isBottom" as "1" and replaces the home container with CustomerCartFragment. Any
            // exception on the way, such as no selected store, no bottom menu, or a host that is
            // not a NewMainActivity, jumps to opening CustomerCartActivity instead.
            relateCart!!.setOnClickListener {
                try {
                    Log.e("isStatusBottom", "true")
                    var myString: String = ""


                    // The loop keeps the last index whose item_type matches, so a later duplicate
                    // wins over an earlier one; when nothing matches, myString stays empty and
                    // nothing is ticked.
                    for (i in 0 until NewSharedPreference.getInstance()
                        .getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                        if (NewSharedPreference.getInstance()
                                .getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                                    i
                                ).item_type == "cart"
                        ) {
                            Log.e("isBottom", i.toString())
                            myString = i.toString()
                        } else {
                            Log.e("isBottom", "2")

                        }

                    }

                    // The slot's position, not its type, picks the menu id: index "2" ticks
                    // R.id.action_category whatever that slot holds. An index of 5 or more matches
                    // no case, so nothing is ticked.
                    when (myString) {
                        "0" -> {
                            (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_home).isChecked =
                                true
                        }
                        "1" -> {
                            (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_search).isChecked =
                                true
                        }
                        "2" -> {
                            (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_category).isChecked =
                                true
                        }
                        "3" -> {
                            (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_cart).isChecked =
                                true
                        }
                        "4" -> {
                            (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_account).isChecked =
                                true
                        }
                    }
                    // Stored before the transaction. This class's onCreateView treats "isBottom"
                    // "1" as the cue to take title, sticky flag and category id from its fragment
                    // arguments.
                    NewSharedPreference.getInstance().putString("isBottom", "1")

                    val b = Bundle()
                    b.putString("iv_back", "yes")
                    val fr: Fragment = CustomerCartFragment()
                    fr.arguments = b
                    val fm = getFragmentManager()
                    val fragmentTransaction = fm!!.beginTransaction()
                    fm.backStackEntryCount
                    // The transaction goes on the back stack, so Back pops the cart fragment and
                    // restores this list in R.id.homeContainer; the cart fragment's arguments
                    // carry "iv_back" set to "yes".
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.replace(R.id.homeContainer, fr, "FirstFragment")
                    fragmentTransaction.commit()
                } catch (e: java.lang.Exception) {
                    try {
                        // Fallback when the fragment route fails: the cart opens as an activity,
                        // with the same "iv_back" value carried inside the "extra" bundle.
                        val intent = Intent(getContext(), CustomerCartActivity::class.java)
                        val b = Bundle()
                        b.putString("iv_back", "yes")
                        intent.putExtra("extra", b)
                        startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        try {
                            val intent = Intent(getContext(), CustomerCartActivity::class.java)
                            val b = Bundle()
                            b.putString("iv_back", "yes")
                            intent.putExtra("extra", b)
                            startActivity(intent)
                        } catch (e: java.lang.Exception) {

                        }

                    }
                }
            }

            // call back when click list pattern
            _realtiveListImage!!.setOnClickListener {
                // The value read back right after the write chooses the layout: "list" gives a
                // one-column GridLayoutManager and marks the list icon as active.
                NewSharedPreference.getInstance().putString(Constants.patterType, "list")
                if (NewSharedPreference.getInstance()
                        .getString(Constants.patterType) == "list"
                ) {
                    _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                    _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                    _recyclerPosts!!.layoutManager =
                        GridLayoutManager(requireActivity(), 1)
                } else {
                    _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                    _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                    _recyclerPosts!!.layoutManager =
                        GridLayoutManager(requireActivity(), 2)
                }
                // Rebinds every visible item after the layout manager changes; the paged data is
                // not requested again.
                paggingPostAdapter.notifyDataSetChanged()
            }

            //call when click grid pattern
            _relativeGridImage!!.setOnClickListener {
                // Same as the list button, but with "grid" stored, so the read-back takes the
                // two-column branch.
                NewSharedPreference.getInstance().putString(Constants.patterType, "grid")

                if (NewSharedPreference.getInstance()
                        .getString(Constants.patterType) == "list"
                ) {
                    _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                    _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                    _recyclerPosts!!.layoutManager =
                        GridLayoutManager(requireActivity(), 1)
                } else {
                    _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                    _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                    _recyclerPosts!!.layoutManager =
                        GridLayoutManager(requireActivity(), 2)
                }
                paggingPostAdapter.notifyDataSetChanged()
            }
            relateHamburger = view.findViewById(R.id.relateHamburger)
            // Hamburger: ticks the "main_menu" slot inside its own try, so a failure there does
            // not stop the side menu from opening. The side menu fragment is then added on top of
            // this one, which leaves this list's view in place underneath.
            relateHamburger!!.setOnClickListener {
                //check current fragment for bottom botnaviagtion menu
                try {
                    var myString: String = ""

                    for (i in 0 until NewSharedPreference.getInstance()
                        .getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                        if (NewSharedPreference.getInstance()
                                .getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                                    i
                                ).item_type == "main_menu"
                        ) {
                            Log.e("isBottom", i.toString())
                            myString = i.toString()
                        } else {
                            Log.e("isBottom", "2")

                        }

                    }

                    when (myString) {
                        "0" -> {
                            (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_home).isChecked =
                                true
                        }
                        "1" -> {
                            (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_search).isChecked =
                                true
                        }
                        "2" -> {
                            (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_category).isChecked =
                                true
                        }
                        "3" -> {
                            (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_cart).isChecked =
                                true
                        }
                        "4" -> {
                            (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_account).isChecked =
                                true
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
                try {
                    NewSharedPreference.getInstance().putString("isBottom", "1")

                    val fr: Fragment =
                        CustomerSideMenuFromBottomNaviagtionFragment()
                    val fm = getFragmentManager()
                    val fragmentTransaction = fm!!.beginTransaction()
                    fm.backStackEntryCount
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.add(R.id.homeContainer, fr, "FirstFragment")
                    fragmentTransaction.commit()
                } catch (e: java.lang.Exception) {
                    // If the transaction fails, the side menu opens as a separate activity
                    // instead.
                    val intent = Intent(requireActivity(), CustomerSideMenuFromBottomNaviagtionActivity::class.java)
                    startActivity(intent)
                }
            }
            try {
                val intent: Intent = requireActivity().intent
                // Lookup order: the activity's "blogs" bundle comes first and supplies section
                // label, category id and sticky flag. Without it, the "extra" bundle supplies
                // title and search keyword. A missing "extra" makes b!! throw, which resets the
                // keyword to "" and leaves b null unless fragment arguments are used below.
                b = intent.getBundleExtra("blogs")

                if (b != null) {
                    title = b!!.getString(Constants.SECTION_NAME_LABEL)
                    CATEGORIES_ID = b!!.getString(Constants.CATEGORIES_ID)
                    STICKY = b!!.getBoolean(Constants.STICKY)
                    page_id = b!!.getString("page_id")
                    rest_base = b!!.getString("rest_base")
                    object_ = b!!.getString("object")

                } else {
                    try {
                        b = requireActivity().intent.getBundleExtra("extra")
                        title = b!!.getString(Constants.TITLE)
                        _searchKeyword =
                            b!!.getString(Constants.searchKeyBoard)
                    } catch (e: java.lang.Exception) {
                        _searchKeyword = ""
                    }
                }

                // bottom navigation entries pass their data through fragment arguments; a list
                // opened with no arguments keeps its own extras, whatever "isBottom" was left at
                if (arguments != null) try {
                    // "isBottom" "1" and "2" read the same argument keys, while "3" reads title
                    // and search keyword instead. The flag comes from preferences, so it holds the
                    // value last stored there, including by this class's own buttons.
                    if (NewSharedPreference.getInstance().getString(
                            "isBottom"
                        ) == "1"
                    ) {

                        val args = arguments
                        b = arguments
                        title = args!!.getString(Constants.SECTION_NAME_LABEL)
                        STICKY = args.getBoolean(Constants.STICKY)
                        CATEGORIES_ID = args.getString(Constants.CATEGORIES_ID)
                    } else if (NewSharedPreference.getInstance().getString(
                            "isBottom"
                        ) == "2"
                    ) {

                        val args = arguments
                        b = arguments
                        title = args!!.getString(Constants.SECTION_NAME_LABEL)
                        STICKY = args.getBoolean(Constants.STICKY)
                        CATEGORIES_ID = args.getString(Constants.CATEGORIES_ID)
                    } else if (NewSharedPreference.getInstance().getString(
                            "isBottom"
                        ) == "3"
                    ) {
                        val args = arguments
                        b = arguments
                        title = b!!.getString(Constants.TITLE)
                        _searchKeyword =
                            b!!.getString(Constants.searchKeyBoard)
                    }
                } catch (e: java.lang.Exception) {

                }
            } catch (e: java.lang.Exception) {
                // Reached only if reading the activity intent itself throws: the "extra" bundle is
                // tried once more, and the keyword falls back to "".
                try {
                    b = requireActivity().intent.getBundleExtra("extra")
                    title = b!!.getString(Constants.TITLE)
                    _searchKeyword =
                        b!!.getString(Constants.searchKeyBoard)

                } catch (e: java.lang.Exception) {
                    _searchKeyword = ""
                }
            }

            // Runs after title and b are known, because it sets the heading from title and hides
            // search when b carries "taxonomy".
            setUiColor()

            _recyclerPosts!!.layoutManager =
                LinearLayoutManager(requireActivity())
            // Search button: the target depends on isBlog at click time, and each path requires
            // its store setting to equal 1, otherwise the click does nothing. Both paths store
            // "isBottom" and "FromMenu" as "1"; in this class "FromMenu" "1" makes a later
            // bottom-item list show a back arrow instead of the hamburger.
            relativeSearch!!.setOnClickListener {
                if (isBlog == "1") {
                    if (NewSharedPreference.getInstance()
                            .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.enable_post_search == 1
                    ) {
                        try {
                            NewSharedPreference.getInstance().putString("isBottom", "1")
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            val bundle = Bundle()
                            bundle.putString("iv_back", "yes")
                            val fr: Fragment = CustomerBlogSearchFragment()
                            fr.arguments = bundle
                            val fm = getFragmentManager()
                            val fragmentTransaction = fm!!.beginTransaction()
                            fm.backStackEntryCount
                            fragmentTransaction.addToBackStack(null)
                            fragmentTransaction.replace(R.id.homeContainer, fr, "FirstFragment")
                            fragmentTransaction.commit()
                        } catch (e: java.lang.Exception) {
                        }
                    }
                } else {
                    if (NewSharedPreference.getInstance()
                            .getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_product_search_bool == 1
                    ) {
                        try {
                            NewSharedPreference.getInstance().putString("isBottom", "1")
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            val bundle = Bundle()
                            bundle.putString("iv_back", "yes")
                            // The product search (CustomerProductSearchFragment) is named by class until it is in the build.
                            val fr: Fragment = parentFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, PRODUCT_SEARCH_FRAGMENT)
                            fr.arguments = bundle
                            val fm = getFragmentManager()
                            val fragmentTransaction = fm!!.beginTransaction()
                            fm.backStackEntryCount
                            fragmentTransaction.addToBackStack(null)
                            fragmentTransaction.replace(R.id.homeContainer, fr, "FirstFragment")
                            fragmentTransaction.commit()
                        } catch (e: java.lang.Exception) {
                        }
                    }
                }
            }

            // opened from a bottom navigation item: restyle the toolbar and cart badge
            try {
                // Only lists opened from a bottom navigation item with a non-empty
                // Constants.itemId get this styling. Their heading shows Constants.item_name in
                // the header font, replacing title.
                if (NewSharedPreference.getInstance().getString("FromBottom") == "1") {
                    if (NewSharedPreference.getInstance()
                            .getString(Constants.itemId) != ""
                    ) {
                        try {
                            val fontname: String = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style!!.header_font_name + ".ttf"
                            val typface = requireContext().getAssets()

                            val font = Typeface.createFromAsset(typface, "fonts/" + fontname)
                            _tootlbarHeading!!.setTypeface(font)
                            _tootlbarHeading!!.text =
                                NewSharedPreference.getInstance().getString(Constants.item_name)
                        } catch (e: java.lang.Exception) {
                        }

                        val drawable: Drawable =
                            DrawableCompat.wrap(cartMarker!!.background)

                        // The badge background colour is parsed exactly as stored, while the text
                        // colour first goes through Helper.colorcodeverify. A background value
                        // that parseColor rejects throws and skips the rest of this block.
                        DrawableCompat.setTint(
                            drawable,
                            Color.parseColor(
                                NewSharedPreference.getInstance()
                                    .getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_bg_colour.toString()
                            )
                        )

                        cartMarker!!.setTextColor(
                            Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance()
                                .getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_text_colour.toString()))
                        )

                        // The back arrow starts hidden for bottom-item lists; the menu_type check
                        // below may show it again.
                        _imageBack!!.visibility = View.GONE
                        _imageHamburger!!.drawable.setTint(Color.parseColor(
                            Helper.colorcodeverify(
                                baseStyle!!.header_secondary_color)))

                        // A missing menu_type ("" or null) shows only the back arrow. Otherwise
                        // "FromMenu" "1" shows the back arrow, and any other value, or a failure
                        // reading it, shows the hamburger and hides relateBack.
                        if (NewSharedPreference.getInstance()
                                .getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type == ""
                            || NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type == null
                        ) {
                            relateHamburger!!.visibility = View.GONE
                            _imageBack!!.visibility = View.VISIBLE

                        } else {
                            try {
                                if (NewSharedPreference.getInstance()
                                        .getString("FromMenu") == "1"
                                ) {

                                    relateHamburger!!.visibility = View.GONE
                                    _imageBack!!.visibility = View.VISIBLE

                                } else {

                                    relateHamburger!!.visibility = View.VISIBLE
                                    relateBack!!.visibility = View.GONE

                                    _imageBack!!.visibility = View.GONE
                                }
                            } catch (e: java.lang.Exception) {
                                relateHamburger!!.visibility = View.VISIBLE
                                relateBack!!.visibility = View.GONE

                                _imageBack!!.visibility = View.GONE
                            }
                        }

                        // Cart visibility is only ever reduced here. The button keeps its layout
                        // visibility only when the badge is enabled, service_type is outside
                        // "1".."3", disable_login_signup_module is not 0 and
                        // enable_web_view_interface_bool is 0; every other case hides it.
                        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 1) {
                            // service_type is compared as text, so "2" and "25" fall between "1"
                            // and "3", while "4" does not.
                            if (NewSharedPreference.getInstance().getSelectedNewStore()!!.service_type.toString() >= "1" && NewSharedPreference.getInstance()
                                    .getSelectedNewStore()!!.service_type.toString() <= "3"
                            ) {
                                relateCart!!.visibility = View.GONE
                            } else if (NewSharedPreference.getInstance()
                                    .getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module == 0
                            ) {
                                relateCart!!.visibility = View.GONE
                            } else if (NewSharedPreference.getInstance()
                                    .getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool == 0
                            ) {

                                if ((NewSharedPreference.getInstance()
                                        .getSelectedNewStore()!!.service_type.toString() >= "1" && NewSharedPreference.getInstance()
                                        .getSelectedNewStore()!!.service_type.toString() <= "3")
                                ) {
                                    relateCart!!.visibility = View.GONE
                                }

                            } else {
                                relateCart!!.visibility = View.GONE
                            }
                        } else {
                            relateCart!!.visibility = View.GONE
                        }
                    }
                }
            } catch (e: java.lang.Exception) {

            }
            _recyclerPosts!!.visibility = View.VISIBLE
            try {
                // The product view style is the first value taken for the layout; several URL
                // branches below replace it with posts_view_style whenever their settings lookup
                // succeeds.
                patterType =
                    NewSharedPreference.getInstance()
                        .getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.product_view_style.toString()
            } catch (e: java.lang.Exception) {

            }
        try {
            Log.e("GridByPost", NewSharedPreference.getInstance().getString(Constants.slug))
        }catch (e :java.lang.Exception){

        }
            // Tint only: an exact "grid" marks the grid icon as active, and anything else marks
            // the list icon; the column count is set later from the same field.
            if (patterType.equals("grid", ignoreCase = false)) {
                _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
            } else {
                _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
            }


            // build the posts endpoint for the paging source
            try {

                // Branch precedence: a bottom-item list with a non-empty itemId wins over any
                // bundle, then comes a non-null b, then a FromBottom custom post route, then the
                // plain list. Example: getBlogsApi "A", itemId "7" and item_name "News" give
                // "A/?&categories=7&taxonomy_title=News".
                if (NewSharedPreference.getInstance().getString("FromBottom") == "1" && NewSharedPreference.getInstance()
                        .getString(Constants.itemId) != ""
                ) {
                    isBlog = "1"
                    try {
                        if (NewSharedPreference.getInstance()
                                .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.enable_post_search == 1
                        ) {
                            relativeSearch!!.visibility = View.VISIBLE
                        } else {
                            relativeSearch!!.visibility = View.GONE
                        }
                        patterType =
                            NewSharedPreference.getInstance()
                                .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()
                        if (patterType.equals("grid", ignoreCase = false)) {
                            _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                            _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                        } else {
                            _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                            _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                        }
                    } catch (e: java.lang.Exception) {

                    }
                    NewSharedPreference.getInstance().putString(
                        Constants.finalUrl,
                        NewSharedPreference.getInstance().getString(Constants.getBlogsApi).toString() + "/?&categories=" + NewSharedPreference.getInstance()
                            .getString(Constants.itemId) + "&taxonomy_title=" + NewSharedPreference.getInstance()
                            .getString(Constants.item_name)
                    )
                    Log.e(
                        "FINALURLDirect",
                        NewSharedPreference.getInstance().getString(Constants.finalUrl)
                    )
                } else if (b != null) {
                    // With a bundle and no keyword, the sticky flag is checked first, then the
                    // presence of the CATEGORIES_ID key, and otherwise the plain list is used. A
                    // non-empty keyword skips all of these and appends "&search=" plus the keyword
                    // as typed, so "cake" gives "A/?&search=cake".
                    try {
                        if (_searchKeyword == "") {
                            if (STICKY!!) {
                                NewSharedPreference.getInstance().putString(
                                    Constants.finalUrl,
                                    NewSharedPreference.getInstance().getString(Constants.getBlogsApi).toString() + "/?&sticky=" + STICKY
                                )
                                Log.e(
                                    "FINALURL",
                                    NewSharedPreference.getInstance().getString(Constants.finalUrl)
                                )
                                Log.e(
                                    "FINALURL",
                                    NewSharedPreference.getInstance().getString(Constants.finalUrl)
                                )
                            } else if (b!!.containsKey(Constants.CATEGORIES_ID)) {
                                isBlog = "1"
                                try {
                                    if (NewSharedPreference.getInstance()
                                            .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.enable_post_search == 1
                                    ) {
                                        relativeSearch!!.visibility = View.VISIBLE
                                    } else {
                                        relativeSearch!!.visibility = View.GONE
                                    }
                                } catch (e: java.lang.Exception) {

                                }
                                patterType =
                                    NewSharedPreference.getInstance()
                                        .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()
                                if (patterType.equals("grid", ignoreCase = false)) {
                                    _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                                    _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                                } else {
                                    _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                                    _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                                }
                                NewSharedPreference.getInstance().putString(
                                    Constants.finalUrl,
                                    NewSharedPreference.getInstance().getString(Constants.getBlogsApi).toString() + "/?&categories=" + CATEGORIES_ID
                                )
                                Log.e(
                                    "FINALURL",
                                    NewSharedPreference.getInstance().getString(Constants.finalUrl)
                                )
                            } else {
                                isBlog = "1"
                                try {
                                    if (NewSharedPreference.getInstance()
                                            .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.enable_post_search == 1
                                    ) {
                                        relativeSearch!!.visibility = View.VISIBLE
                                    } else {
                                        relativeSearch!!.visibility = View.GONE
                                    }
                                } catch (e: java.lang.Exception) {

                                }
                                patterType =
                                    NewSharedPreference.getInstance()
                                        .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()
                                if (patterType.equals("grid", ignoreCase = false)) {
                                    _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                                    _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                                } else {
                                    _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                                    _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                                }
                                NewSharedPreference.getInstance().putString(
                                    Constants.finalUrl,
                                    NewSharedPreference.getInstance().getString(Constants.getBlogsApi).toString() + "/?"
                                )
                                Log.e(
                                    "FINALURL",
                                    NewSharedPreference.getInstance().getString(Constants.finalUrl)
                                )
                            }
                        } else {
                            isBlog = "1"
                            try {
                                if (NewSharedPreference.getInstance()
                                        .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.enable_post_search == 1
                                ) {
                                    relativeSearch!!.visibility = View.VISIBLE
                                } else {
                                    relativeSearch!!.visibility = View.GONE
                                }
                            } catch (e: java.lang.Exception) {

                            }
                            patterType =
                                NewSharedPreference.getInstance()
                                    .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()
                            if (patterType.equals("grid", ignoreCase = false)) {
                                _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                                _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                            } else {
                                _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                                _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                            }
                            NewSharedPreference.getInstance().putString(
                                Constants.finalUrl,
                                NewSharedPreference.getInstance().getString(Constants.getBlogsApi).toString() + "/?&search=" + _searchKeyword
                            )
                        }

                    } catch (e: java.lang.Exception) {
                        // Reached when a posts_view_style lookup above throws before its URL is
                        // written. The same choices run again, but here the category URL also
                        // carries "&category_title=" plus title. If the lookup throws a second
                        // time, the outer catch writes the plain list URL.
                        if (_searchKeyword == "") {
                            if (STICKY!!) {
                                isBlog = "1"
                                try {
                                    if (NewSharedPreference.getInstance()
                                            .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.enable_post_search == 1
                                    ) {
                                        relativeSearch!!.visibility = View.VISIBLE
                                    } else {
                                        relativeSearch!!.visibility = View.GONE
                                    }
                                } catch (e: java.lang.Exception) {

                                }
                                patterType =
                                    NewSharedPreference.getInstance()
                                        .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()
                                if (patterType.equals("grid", ignoreCase = false)) {
                                    _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                                    _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                                } else {
                                    _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                                    _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                                }
                                NewSharedPreference.getInstance().putString(
                                    Constants.finalUrl,
                                    NewSharedPreference.getInstance().getString(Constants.getBlogsApi).toString() + "/?&sticky=" + STICKY
                                )
                                Log.e(
                                    "FINALURL",
                                    NewSharedPreference.getInstance().getString(Constants.finalUrl)
                                )
                            } else if (b!!.containsKey(Constants.CATEGORIES_ID)) {
                                isBlog = "1"
                                try {
                                    if (NewSharedPreference.getInstance()
                                            .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.enable_post_search == 1
                                    ) {
                                        relativeSearch!!.visibility = View.VISIBLE
                                    } else {
                                        relativeSearch!!.visibility = View.GONE
                                    }
                                } catch (e: java.lang.Exception) {

                                }
                                patterType =
                                    NewSharedPreference.getInstance()
                                        .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()
                                if (patterType.equals("grid", ignoreCase = false)) {
                                    _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                                    _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                                } else {
                                    _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                                    _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                                }
                                NewSharedPreference.getInstance().putString(
                                    Constants.finalUrl,
                                    NewSharedPreference.getInstance().getString(Constants.getBlogsApi).toString() + "/?&categories=" + CATEGORIES_ID + "&category_title=" + title
                                )
                                Log.e(
                                    "FINALURL",
                                    NewSharedPreference.getInstance().getString(Constants.finalUrl)
                                )
                            } else {
                                isBlog = "1"
                                try {
                                    if (NewSharedPreference.getInstance()
                                            .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.enable_post_search == 1
                                    ) {
                                        relativeSearch!!.visibility = View.VISIBLE
                                    } else {
                                        relativeSearch!!.visibility = View.GONE
                                    }
                                } catch (e: java.lang.Exception) {

                                }
                                patterType =
                                    NewSharedPreference.getInstance()
                                        .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()
                                if (patterType.equals("grid", ignoreCase = false)) {
                                    _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                                    _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                                } else {
                                    _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
                                    _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
                                }
                                NewSharedPreference.getInstance().putString(
                                    Constants.finalUrl,
                                    NewSharedPreference.getInstance().getString(Constants.getBlogsApi).toString() + "/?"
                                )
                                Log.e("FINALURL", NewSharedPreference.getInstance().getString(Constants.finalUrl))
                            }
                        }
                    }
                } else if (NewSharedPreference.getInstance().getString("FromBottom") == "1" && NewSharedPreference.getInstance()
                        .getString(Constants.rest_base) != ""
                ) {
                    // A post type opened from the side menu: its items from the custom-post route
                    // under the type's rest_base, e.g. "X/posts/?".
                    isBlog = "1"
                    NewSharedPreference.getInstance().putString(
                        Constants.finalUrl,
                        NewSharedPreference.getInstance().getString(Constants.getCustomPostApi).toString() + "/" + NewSharedPreference.getInstance()
                            .getString(Constants.rest_base) + "/?"
                    )
                } else {
                    // No bundle and no FromBottom route: the plain listing, so getBlogsApi "A"
                    // gives "A/?".
                    NewSharedPreference.getInstance().putString(
                        Constants.finalUrl,
                        NewSharedPreference.getInstance().getString(Constants.getBlogsApi).toString() + "/?"
                    )
                }

            } catch (e: java.lang.Exception) {
                // Any exception that escapes the branches above falls back to the plain listing
                // URL.
                NewSharedPreference.getInstance().putString(
                    Constants.finalUrl,
                    NewSharedPreference.getInstance().getString(Constants.getBlogsApi)
                        .toString() + "/?"
                )
            }




        // Tells the RecyclerView that item changes never alter its own size, so it can skip a full
        // relayout when items change.
        _recyclerPosts!!.setHasFixedSize(true)
        // Only the exact text "list" gives one column; "grid", "" and "null" all give two. The
        // choice is also stored under Constants.patterType, which the list and grid buttons later
        // overwrite.
        if (patterType == "list") {
            NewSharedPreference.getInstance().putString(Constants.patterType, "list")

            _recyclerPosts!!.layoutManager =
                GridLayoutManager(requireActivity(), 1)
        } else {
            NewSharedPreference.getInstance().putString(Constants.patterType, "grid")

            _recyclerPosts!!.layoutManager =
                GridLayoutManager(requireActivity(), 2)
        }


        // withLoadStateHeaderAndFooter wraps the paging adapter in a ConcatAdapter whose header
        // and footer show the load state, and each LoaderStateAdapter calls the paging adapter's
        // retry. Both the layout manager and the adapter are in place before collection starts
        // below.
        _recyclerPosts!!.adapter = paggingPostAdapter.withLoadStateHeaderAndFooter(
            header = LoaderStateAdapter(paggingPostAdapter::retry),
            footer = LoaderStateAdapter(paggingPostAdapter::retry)
        )
        Log.e("_finalBlogUrl",NewSharedPreference.getInstance().getString(Constants.finalUrl))

        // Collection follows the view's lifecycle: it is suspended while the view is below STARTED
        // and cancelled when the view is destroyed. collectLatest cancels the running
        // submitBlogPosts when newer PagingData arrives, which submitData needs because it
        // suspends until then.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {

            mainViewModel.getAllPostType.collectLatest {
                submitBlogPosts(it)
            }
        }

        return view
    }

    /**
     * Recounts the cart on every resume, so changes made while another screen was on top appear
     * when this one returns.
     */
    override fun onResume() {
        super.onResume()
        getDataFromCartTable()

    }

    /**
     * Styles the toolbar in three separate try blocks (colours, header font, cart badge), so a bad
     * colour does not stop the font from loading. It then decides search visibility and wires
     * relateBack. It must run after the views are found and after title and b are read.
     */
    fun setUiColor() {
        try {
            // Html.fromHtml turns the title's markup and entities into plain text, so "A &amp; B"
            // becomes "A & B".
            _tootlbarHeading!!.text =
                Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString()

            baseStyle = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style
            // The header primary colour fills the toolbar; the secondary colour tints the back,
            // cart and search icons and the heading text.
            _relativeToolbar!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_primary_color.toString()
                    )
                )
            )
            _imageBack!!.drawable.setTint(Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString())))
            imageCartIcon!!.drawable.setTint( Color.parseColor(
                    Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
            _imageSearch!!.drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color.toString()
                    )
                )
            )
            _tootlbarHeading!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color.toString()
                    )
                )
            )


        }catch (e:java.lang.Exception){

        }


        try {
            // The font file is header_font_name plus ".ttf" under the assets' fonts folder, so
            // "Title" loads "fonts/Title.ttf". A missing asset throws, and the heading keeps its
            // default typeface.
            val fontname: String = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style!!.header_font_name + ".ttf"
            val typface = requireContext().assets

            val font = Typeface.createFromAsset(typface, "fonts/" + fontname)
            _tootlbarHeading!!.typeface = font

        }catch (e:java.lang.Exception){

        }
        try {


            // Same cart visibility rule as the bottom-item block of onCreateView, applied here to
            // every list.
            if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 1) {
                if (NewSharedPreference.getInstance().getSelectedNewStore()!!.service_type.toString() >= "1" && NewSharedPreference.getInstance().getSelectedNewStore()!!.service_type.toString() <= "3"
                ) {
                    relateCart!!.visibility = View.GONE
                } else if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module == 0
                ) {
                    relateCart!!.visibility = View.GONE
                } else if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool == 0
                ) {

                    if ((NewSharedPreference.getInstance()
                            .getSelectedNewStore()!!.service_type.toString() >= "1" && NewSharedPreference.getInstance().getSelectedNewStore()!!.service_type.toString() <= "3")
                    ) {
                        relateCart!!.visibility = View.GONE
                    }

                } else {
                    relateCart!!.visibility = View.GONE
                }
            } else {
                relateCart!!.visibility = View.GONE
            }


            val drawable: Drawable =
                DrawableCompat.wrap(cartMarker!!.background)


            DrawableCompat.setTint(
                drawable,
                Color.parseColor(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_bg_colour.toString())
            )

            cartMarker!!.setTextColor(
                Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_text_colour.toString()))
            )
        } catch (e: java.lang.Exception) {

            // Any failure while deciding or styling the cart badge hides the cart button.
            relateCart!!.visibility = View.GONE

        }

        try {
            // A bundle with a "taxonomy" key hides search; otherwise enable_post_search == 1 shows
            // it. When b is null, b!! throws and search keeps its current visibility until the URL
            // branches in onCreateView set it.
            if (b!!.containsKey("taxonomy")) {
                relativeSearch!!.visibility = View.GONE
            } else {
                if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.enable_post_search == 1
                ) {
                    relativeSearch!!.visibility = View.VISIBLE
                } else {
                    relativeSearch!!.visibility = View.GONE
                }
            }
        } catch (e: java.lang.Exception) {

        }

        // The toolbar's back container uses the same back handling as _imageBack.
        relateBack!!.setOnClickListener {
            try {
                requireActivity().onBackPressed()
            } catch (e: java.lang.Exception) {

            }

        }
    }


    /**
     * Loads every cart row off the main thread and shows the row count on cartMarker. doOnNext
     * runs on the IO thread because observeOn comes after it, so the view work is posted through a
     * Handler created on the main thread in onResume.
     */
    private fun getDataFromCartTable(){
        val handler = Handler()
        val db: AppDataBase? = AppDataBase.getAppDatabase(requireActivity())
        Observable.fromCallable<List<CartTableEntity>> {
            if (db != null) {
                val dao = db.roomDao()
                if (dao != null) {
                    return@fromCallable dao.products

                }
            }
            // A null result from fromCallable is not allowed in RxJava 2, so a missing database or
            // dao ends as an error in the stream and not as an empty list; subscribe() logs it.
            return@fromCallable null
        }.doOnNext {
            handler.post {
                // Cleared before refilling, so repeated resumes do not pile up rows.
                arrCartData.clear()
                if (!it!!.isEmpty()) {
                    for (i in it.indices) {
                        val item: CartTableEntity = it.get(i)
                        // The arguments follow CartTableEntity's constructor order; any change to
                        // that constructor needs this call updated.
                        val cartTableEntity = CartTableEntity(
                            item.id,
                            item.productID,
                            item.productVariation,
                            item.productNanme,
                            item.productImage,
                            item.productPrice,
                            item.productSaleprice,
                            item.stockQuantity,
                            item.productManageStock,
                            item.productSoldIndividually,
                            item.productStatus,
                            item.productOnsale,
                            item.productQuantity,
                            item.productCategory,
                            item.productParent_id,
                            item.productRewards,
                            item.amsPriceToDisplay,
                            item.variationId, item.status, item.virtual,
                            item.get_productType(),
                            item.get_amsDiscountPercentage(),
                            item.regular_price,
                            item.get_productRating(),
                            item.get_productDefault()
                        )
                        // The parse result is discarded. A quantity that is not numeric is
                        // ignored here, and the row is still counted.
                        try {
                            Integer.parseInt(item.productQuantity)
                        } catch (e: NumberFormatException) {
                        }
                        // Each row counts once, whatever its quantity: rows with quantities 3 and
                        // 1 make the badge show "2".
                        arrCartData.add(cartTableEntity)
                        Log.e("string", arrCartData.toString())

                    }
                }

                // With no rows the badge is hidden, rather than showing "0".
                if (arrCartData.isEmpty()) {
                    cartMarker!!.visibility = View.GONE
                } else {
                    cartMarker!!.visibility = View.VISIBLE
                    cartMarker!!.setText(arrCartData.size.toString())
                }

            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({}, { e -> e.printStackTrace() })
    }



    /**
     * Runs on the main thread from the collector in onCreateView. It schedules the empty-state
     * check and then hands the page data to the adapter. The check is scheduled first because
     * submitData suspends until the next PagingData arrives or the collector is cancelled.
     */
    suspend fun submitBlogPosts(data: PagingData<BlogListResponseModel>) {
        _recyclerPosts!!.visibility = View.VISIBLE
        // After 20 seconds, switch to the "no blog found" state if nothing was loaded
        Handler().postDelayed({
            // itemCount counts loaded posts only, because the header and footer load-state rows
            // belong to the wrapping ConcatAdapter.
            if(paggingPostAdapter.itemCount.toString().equals("0")){
                _relativeNoBlogFoundFound!!.visibility = View.VISIBLE
                _recyclerPosts!!.visibility = View.GONE
                _recyclerPosts!!.visibility = View.GONE
                _floatingMyApps!!.visibility = View.GONE
            }else{
                _relativeNoBlogFoundFound!!.visibility = View.GONE
                _recyclerPosts!!.visibility = View.VISIBLE
                _postProgress!!.visibility = View.GONE
                try {
                    // A keyword is added to the stored blog search history only when it is
                    // non-empty, its listing produced items, and it is not already in the list.
                    if (!_searchKeyword.equals("")) {
                        searchList = NewSharedPreference.getInstance()
                            .searchBlogArrayList

                        if (!searchList!!.contains(_searchKeyword.toString())) {
                            searchList!!.add(_searchKeyword.toString())
                            NewSharedPreference.getInstance()
                                .setSearchBlogArrayList(searchList!!)
                        }
                    }
                } catch (e: Exception) {

                }
            }


        }, 20000)

        paggingPostAdapter.submitData(data)
    }
}
