/*
 * Shows one bottom-navigation tab that lists posts, pages, products or taxonomy terms, chosen by
 * values stored in NewSharedPreference (bottom item type, slug, rest base, post type and item
 * name). onCreateView binds every view, wires the toolbar buttons, builds each adapter with an
 * empty list and reads shop settings. It then calls one loader, which asks a view model to fetch
 * and observes its LiveData to put the matching adapter and layout manager on _postRecyclerView.
 * Searches typed in the box or picked from history reload the list. Post and page results draw
 * only while the shared "isStatus" preference reads "1", and drawing resets it to "0". The
 * companion object keeps the activity and fragment manager so its static navigation helpers can
 * swap the "homeContainer" content, and onResume refreshes the cart badge from the Room cart
 * table.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.adapter.BlogCategory.CustomeBlogListCategoryFirstAdapter
import com.tornerex.app217094.Mvvm.adapter.BlogList.CustomerBlogListAdapter
import com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters.DashBoardAllPagesDataAdapterFromBottomAllPages
import com.tornerex.app217094.Mvvm.adapter.PostAndTaxonomy.BottomSearchListAdapter
import com.tornerex.app217094.Mvvm.adapter.PostAndTaxonomy.CustomeTagListCategoryAdapter
import com.tornerex.app217094.Mvvm.adapter.ProductList.CustomerProductListAdapter
import com.tornerex.app217094.Mvvm.adapter.Search.CustomerSearchAdapter
import com.tornerex.app217094.Mvvm.model.response.BottomSearchListData
import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.tornerex.app217094.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.tornerex.app217094.Mvvm.model.response.Pages.PagesData
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.model.response.TaxonomyAndPostResponse.CategoriesTaxonomy
import com.tornerex.app217094.Mvvm.presenter.BlogClickInterface
import com.tornerex.app217094.Mvvm.presenter.CategoryClickMethod
import com.tornerex.app217094.Mvvm.presenter.PageClickInterface
import com.tornerex.app217094.Mvvm.presenter.RemoveSearchItemClick
import com.tornerex.app217094.Mvvm.presenter.SearchItemClick
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.Progress
import com.tornerex.app217094.Mvvm.viewmodel.CustomerBlogCategoryViewModel
import com.tornerex.app217094.Mvvm.viewmodel.ProductPaggingViewModel
import com.tornerex.app217094.Mvvm.views.activity.BlogCategory.NewCustomerBlogCategoryFirstLevel
import com.tornerex.app217094.Mvvm.views.activity.BlogList.BlogListViewModel
import com.tornerex.app217094.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import com.tornerex.app217094.Mvvm.views.activity.BlogSearch.CustomerBlogSearchActivity
import com.tornerex.app217094.Mvvm.views.activity.Cart.CustomerCartActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductViewModel
import com.tornerex.app217094.Mvvm.views.activity.ProductSearch.CustomerProductSearchActivity
import com.tornerex.app217094.Mvvm.views.activity.SideMenu.CustomerSideMenuFromBottomNaviagtionActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.Utils.Helper
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashSet

class CustomerBottomPostsAndTaxnomyFragment : Fragment(), BlogClickInterface,
    CategoryClickMethod, PageClickInterface, RemoveSearchItemClick,
    SearchItemClick {
    /**
     * Set to this fragment in onCreateView and handed to CustomerBlogListAdapter, so blog item
     * clicks come back to adapterClickBlog.
     */
    var adapterClick: BlogClickInterface? = null
    /**
     * Set to this fragment and handed to the pages adapter; page clicks arrive in adapterClick,
     * which stores pageValue, pageId and pageTitle.
     */
    private var pageClick: PageClickInterface? = null
    var _postRecyclerView: RecyclerView? = null
    var _realtiveListImageBlog: RelativeLayout? = null
    var _relativeGridImageBlog: RelativeLayout? = null
    var _imageListByBlog: ImageView? = null
    var _imageGridByBlog: ImageView? = null
    var _imageSearch: ImageView? = null
    var searchEdittext: EditText? = null
    var clearSearch: ImageView? = null
    /**
     * Rebuilt from the Room cart table on each onResume; its size is the number shown on
     * cartMarker.
     */
    var arrCartData: ArrayList<CartTableEntity> = ArrayList()
    var cartMarker: TextView? = null
    var imageCartIcon: ImageView? = null
    var mprogress: Progress? = null
    var _tootlbarHeading: TextView? = null
    var _linearShortBy: LinearLayout? = null
    /**
     * _itemName, _slug, _restBase, _itemType and _postType are all copied from preferences in
     * onCreateView; _itemType and _slug pick the loader, and _restBase is the start of every list
     * query string.
     */
    var _itemName: String? = ""
    var _slug: String? = ""
    var _restBase: String? = ""
    /**
     * Holds "list" or "grid". It is first read from post_settings.posts_view_style, and every list
     * observer reads it again; any value other than "list" gives a two-column grid.
     */
    private var patterType: String = "list"
    var _itemType: String? = ""
    var _postType: String? = ""
    var clearSearchRelate: RelativeLayout? = null

    var relateHamburger: RelativeLayout? = null
    var relateCart: RelativeLayout? = null
    var relateClick: RelativeLayout? = null

    /**
     * The adapters below are created once per view with empty lists, then filled and put on
     * _postRecyclerView by whichever observer fires.
     */
    var customerBlogListAdapter: CustomerBlogListAdapter? = null
    var cutomerBlogCategoryFirstAdapter: CustomeBlogListCategoryFirstAdapter? = null
    var cutomerTagListAdapter: CustomeTagListCategoryAdapter? = null
    var customerbottomSearchListAdapter: BottomSearchListAdapter? = null
    var customerProductListAdapter: CustomerProductListAdapter? = null

    var categoryClickMethod: CategoryClickMethod? = null

    var _relativeToolbar: RelativeLayout? = null
    var _imageHamburger: ImageView? = null
    var _imageBack: ImageView? = null

    var relativeSearch: RelativeLayout? = null
    var searchRelate: RelativeLayout? = null
    var history_recyclerpost: RecyclerView? = null


    /**
     * Last search term. performSearch and searchClick set it, and a successful post or page result
     * adds it to the stored search history when it is not empty.
     */
    var searchKeyword: String? = null
    var removeSearch: RemoveSearchItemClick? = null
    /**
     * Working copy of the stored search history, used to add a new keyword and write the list
     * back.
     */
    var searchList: ArrayList<String>? = null
    /**
     * Rebuilt by remove() as the history that is left after one entry is deleted; it feeds the
     * history adapter.
     */
    var justArrayList: ArrayList<String>? = null
    var searchItemClick: SearchItemClick? = null
    /**
     * Stored history loaded in remove(); the deleted entry is taken out of it and the list is
     * saved back.
     */
    var searchSelect: ArrayList<String>? = null
    private var dashBoardAllPagesAdapterFromBottom: DashBoardAllPagesDataAdapterFromBottomAllPages? =
        null
    /**
     * pageValue, pageId and pageTitle hold the last page click reported through adapterClick.
     */
    private var pageValue: String = ""

    private var pageId: String = ""
    var pageTitle: String = ""

    /**
     * Theme colours read in setUiColor. A null value leaves header colours, cart visibility and
     * the "isSearch" flag untouched.
     */
    private var baseStyle: BaseStyle? = null

    var _relativeNoProductFound: RelativeLayout? = null
    /**
     * The three view models are lateinit. They are assigned in onCreateView before any loader
     * runs, so a loader called earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CustomerBlogCategoryViewModel
    private lateinit var viewModelPost: BlogListViewModel
    private lateinit var _productviewModel: ProductViewModel

    var relateBack: RelativeLayout? = null

    /**
     * These four settings keep their defaults when the stored settings JSON lacks the key or fails
     * to parse. They are passed to CustomerProductListAdapter as they stand at that point.
     */
    var currencyPostion = "left"
    var priceDecimalDigit = ""
    var taxDisplayInProductPrice = ""
    var productReviewsOnOff = ""
    private val productViewModel: ProductPaggingViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Builds the whole screen in a fixed order: bind views, attach listeners, create the view
     * models and adapters, read settings, start the loader for the item type, then apply colours.
     * setUiColor must come last because it dereferences views bound above with !!.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            R.layout.fragment_customer_bottom_posts_and_taxnomy,
            container, false
        )
        // Stores the host activity and fragment manager in the companion so that _clickTag and
        // _clickPostWebViews can navigate without an instance. A failure here is swallowed, and
        // those helpers then fail inside their own catch blocks.
        try {
            CustomerBottomPostsAndTaxnomyFragment.context = requireActivity()
            setContext(requireActivity())
            setFragment(requireFragmentManager())
        } catch (_: Exception) {

        }
        // The fragment acts as its own callback for history removal, history clicks, page clicks,
        // blog clicks and category clicks; the fields are passed with !! to the adapters built
        // below.
        removeSearch = this
        Log.e("media0", "1")
        searchItemClick = this
        searchSelect = ArrayList()
        searchList = ArrayList()
        justArrayList = ArrayList()
        _relativeToolbar = root.findViewById(R.id._relativeToolbar)
        relateBack = root.findViewById(R.id.relateBack)
        relateClick = root.findViewById(R.id.relateClick)
        // The back button starts hidden; the menu_type block further down decides between back
        // arrow and hamburger.
        relateBack!!.visibility = View.GONE

        clearSearchRelate = root.findViewById(R.id.clearSearchRelate)
        searchRelate = root.findViewById(R.id.searchRelate)
        _linearShortBy = root.findViewById(R.id._linearShortBy)
        relativeSearch = root.findViewById(R.id.relativeSearch)
        history_recyclerpost = root.findViewById(R.id.history_recyclerpost)

        _realtiveListImageBlog = root.findViewById(R.id._realtiveListImageBlog)

        _relativeGridImageBlog = root.findViewById(R.id._relativeGridImageBlog)

        _imageListByBlog = root.findViewById(R.id._imageListByBlog)

        _imageGridByBlog = root.findViewById(R.id._imageGridByBlog)

        _imageSearch = root.findViewById(R.id._imageSearch)

        searchEdittext = root.findViewById(R.id.searchEdittext)

        // Only afterTextChanged does work, so the clear button follows every edit, including
        // setText("") made in code.
        searchEdittext!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {

                Log.e("test1", "1")

                // The clear button is only shown while there is text to clear
                if (searchEdittext!!.length() == 0) {
                    Log.e("test1", "2")

                    clearSearchRelate!!.visibility = View.GONE
                } else {
                    Log.e("test1", "2")
                    clearSearchRelate!!.visibility = View.VISIBLE
                }
            }
        })

        clearSearch = root.findViewById(R.id.clearSearch)

        // Search icon click. With "isSearch" at "0", the search runs in place: heading, search
        // icon, cart and result list are hidden, the history list and search bar are shown, and
        // the keyboard opens on an empty field. Otherwise product search takes priority over post
        // search, and either activity is started with "iv_back" = "yes" inside a bundle under
        // "extra". "isSearch" is written by setUiColor at the end of onCreateView, so it is set
        // before any click. Any exception, such as a null theme section hit by !!, makes the click
        // do nothing.
        relativeSearch!!.setOnClickListener {
            try {
                // "isSearch" is "0" when neither product nor post search is enabled on the dashboard
                if (NewSharedPreference.getInstance()
                        .getString("isSearch") == "0"
                ) {
                    _tootlbarHeading!!.visibility = View.GONE
                    relativeSearch!!.visibility = View.GONE
                    relateCart!!.visibility = View.GONE
                    _postRecyclerView!!.visibility = View.GONE
                    history_recyclerpost!!.visibility = View.VISIBLE
                    searchRelate!!.visibility = View.VISIBLE
                    searchEdittext!!.setHint(R.string.type_your_keyword)
                    searchEdittext!!.setText("")
                    searchEdittext!!.requestFocus()
                    setRecyclerData()
                    Helper.showKeyboard(requireActivity())
                } else if (NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_products_search() == 1
                ) {
                    val intent = Intent(
                        requireActivity(),
                        CustomerProductSearchActivity::class.java
                    )
                    val extra = Bundle()
                    extra.putString("iv_back", "yes")
                    intent.putExtra("extra", extra)
                    startActivity(intent)
                    Helper.closeKeyboard(requireActivity())
                } else if (NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_posts_search() == 1
                ) {
                    val intent = Intent(
                        requireActivity(),
                        CustomerBlogSearchActivity::class.java
                    )
                    val extra = Bundle()
                    extra.putString("iv_back", "yes")
                    intent.putExtra("extra", extra)
                    startActivity(intent)
                    Helper.closeKeyboard(requireActivity())
                }
            } catch (_: Exception) {

            }
        }

        // List toggle: a one-column grid layout, the grey/black tints swapped and "PatternType"
        // saved as "list"; notifyDataSetChanged makes the blog adapter rebind its rows under the
        // new layout manager.
        _realtiveListImageBlog!!.setOnClickListener {
            _imageGridByBlog!!.drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify("#DADDE1")
                )
            )
            _imageListByBlog!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
            _postRecyclerView!!.layoutManager =
                GridLayoutManager(requireActivity(), 1)
            NewSharedPreference.getInstance().putString("PatternType", "list")
            customerBlogListAdapter!!.notifyDataSetChanged()

        }


        // Grid toggle: same steps with a span of 2 and "PatternType" saved as "grid". Both toggles
        // assume customerBlogListAdapter was already created in onCreateView.
        _relativeGridImageBlog!!.setOnClickListener {
            _imageGridByBlog!!.drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify("#000000")
                )
            )
            _imageListByBlog!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#DADDE1")))
            _postRecyclerView!!.layoutManager =
                GridLayoutManager(requireActivity(), 2)
            NewSharedPreference.getInstance().putString("PatternType", "grid")
            customerBlogListAdapter!!.notifyDataSetChanged()

        }

        imageCartIcon = root.findViewById(R.id.imageCartIcon)
        relateCart = root.findViewById(R.id.relateCart)
        // Cart click. It marks the bottom-bar entry, then replaces "homeContainer" with
        // CustomerCartFragment on the back stack. If any step throws, for example when the host is
        // not NewMainActivity or fragmentManager is null, it falls back to starting
        // CustomerCartActivity with "iv_back" = "yes".
        relateCart!!.setOnClickListener {
            try {
                Log.e("isStatusBottom", "true")
                var isBottom = ""
                // Find the bottom menu position of the cart item to highlight it
                for (
                home in
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices
                ) {
                    if (
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![home].item_type ==
                        "cart"
                    ) {
                        Log.e("isBottom", home.toString())
                        isBottom = home.toString()

                    } else {
                        Log.e("isBottom", "2")

                    }

                }
                // The loop keeps overwriting isBottom, so the last "cart" item wins. The index is
                // matched to menu ids by position, not by type: with bottom items [home,
                // categories, cart], isBottom is "2" and the item with id action_category is
                // checked. With no cart item or an index above 4, nothing is checked and
                // navigation still happens.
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



                // "isBottom" = "1" is written before every fragment swap from this screen, and the
                // companion helpers write it too.
                NewSharedPreference.getInstance().putString("isBottom", "1")
                val bundle = Bundle()
                bundle.putString("iv_back", "yes")
                val fragment: Fragment =
                    CustomerCartFragment()
                fragment.arguments = bundle
                val fm: FragmentManager = fragmentManager!!
                val fragmentTransaction: FragmentTransaction =
                    fm.beginTransaction()
                fm.backStackEntryCount
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(
                    R.id.homeContainer,
                    fragment,
                    "FirstFragment"
                )
                fragmentTransaction.commit()
            } catch (_: Exception) {
                // Fallback path. The inner catch tries the same intent once more, and if that also
                // throws the click ends silently.
                try {
                    val intent = Intent(context, CustomerCartActivity::class.java)
                    val extra = Bundle()
                    extra.putString("iv_back", "yes")
                    intent.putExtra("extra", extra)
                    startActivity(intent)

                } catch (_: Exception) {
                    try {
                        val intent = Intent(context, CustomerCartActivity::class.java)
                        val extra = Bundle()
                        extra.putString("iv_back", "yes")
                        intent.putExtra("extra", extra)
                        startActivity(intent)
                    } catch (_: Exception) {


                    }
                }


            }


        }

        // Back button. When the screen was opened from the menu ("FromMenu" = "1") the activity's
        // back handling runs, so the back stack can pop this fragment. In every other case,
        // including an exception, the host activity is finished.
        relateBack!!.setOnClickListener {
            try {
                if (NewSharedPreference.getInstance()
                        .getString("FromMenu") == "1"
                ) {
                    requireActivity().onBackPressed()
                } else {
                    (this.context as Activity).finish()
                }
            } catch (_: Exception) {
                (this.context as Activity).finish()
            }
        }

        relateHamburger = root.findViewById(R.id.relateHamburger)
        // Hamburger click. It checks the bottom-bar entry for the last "main_menu" item using the
        // same index-to-id mapping as the cart click, and errors in that step are ignored. The
        // side menu fragment is then added over "homeContainer" rather than replacing it, so this
        // fragment's view stays underneath. If the transaction throws, the side menu activity is
        // started.
        relateHamburger!!.setOnClickListener {

            try {
                var isMain = ""
                for (
                home in
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices
                ) {
                    if (
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![home].item_type ==
                        "main_menu"
                    ) {
                        Log.e("isBottom", home.toString())

                        isMain = home.toString()
                    } else {
                        Log.e("isBottom", "2")
                    }
                }

                when (isMain) {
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
            } catch (_: Exception) {

            }
            try {
                NewSharedPreference.getInstance().putString("isBottom", "1")

                val fragment: Fragment =
                    CustomerSideMenuFromBottomNaviagtionFragment()
                val fm: FragmentManager = fragmentManager!!
                val fragmentTransaction: FragmentTransaction =
                    fm.beginTransaction()!!
                fm.backStackEntryCount
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.add(
                    R.id.homeContainer,
                    fragment, "FirstFragment"
                )
                fragmentTransaction.commit()
            } catch (_: Exception) {


                startActivity(
                    Intent(
                        requireActivity(),
                        CustomerSideMenuFromBottomNaviagtionActivity::class.java
                    )
                )
            }
        }
        cartMarker = root.findViewById(R.id.cartMarker)

        relateHamburger!!.visibility = View.VISIBLE

        _tootlbarHeading = root.findViewById(R.id._tootlbarHeading)


        _imageHamburger = root.findViewById(R.id._imageHamburger)

        _imageBack = root.findViewById(R.id._imageBack)

        // The progress dialog needs a FragmentActivity; it can be cancelled by the user, and every
        // observer hides it again.
        mprogress = Progress(context as FragmentActivity)
        mprogress!!.setCancelable(true)

        pageClick = this

        _postRecyclerView = root.findViewById(R.id._postRecyclerView)

        _relativeNoProductFound = root.findViewById(R.id._relativeNoProductFound)



        adapterClick = this


        categoryClickMethod = this

        // ViewModelProvider(this) scopes all three view models to this fragment's ViewModelStore,
        // so they outlive a recreated view while the fragment itself is kept.
        _productviewModel = ViewModelProvider(this).get(ProductViewModel::class.java)

        viewModel = ViewModelProvider(this).get(
            CustomerBlogCategoryViewModel::class.java
        )
        viewModelPost = ViewModelProvider(this).get(
            BlogListViewModel::class.java
        )


        // Pages adapter with an empty list; observePagesListData fills it and puts it on the list.
        val listPages: ArrayList<PagesData> = ArrayList()
        dashBoardAllPagesAdapterFromBottom =
            DashBoardAllPagesDataAdapterFromBottomAllPages(
                listPages,
                requireActivity(),
                "allpages",
                pageClick!!
            )


        // Both category-style adapters report clicks to _categoryClickMethod through
        // categoryClickMethod.
        val listData: ArrayList<CustomerCategoryResponseModel> = ArrayList()
        cutomerBlogCategoryFirstAdapter = CustomeBlogListCategoryFirstAdapter(
            listData,
            requireContext(),
            categoryClickMethod!!
        )


        val cutomerTagListData: ArrayList<CategoriesTaxonomy> = ArrayList()
        cutomerTagListAdapter = CustomeTagListCategoryAdapter(
            cutomerTagListData,
            requireContext(),
            categoryClickMethod!!
        )


        // Style taken from the theme. A missing style becomes the string "null", which is not
        // "grid", so the list icon is highlighted.
        patterType =
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()
        if (patterType == "grid") {
            _imageGridByBlog!!.drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify("#000000")
                )
            )
            _imageListByBlog!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#DADDE1")))
        } else {
            _imageGridByBlog!!.drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify("#DADDE1")
                )
            )
            _imageListByBlog!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
        }
        _itemType = NewSharedPreference.getInstance().getString(Constants.bottomItemType)


        _itemType = NewSharedPreference.getInstance().getString(Constants.bottomItemType)
        // _postType is stored but not used again; performSearch and searchClick read
        // Constants.post_type fresh from preferences instead.
        _postType = NewSharedPreference.getInstance().getString(Constants.post_type)
        _itemName = NewSharedPreference.getInstance().getString(Constants.item_name)
        _slug = NewSharedPreference.getInstance().getString(Constants.slug)
        _tootlbarHeading!!.text = _itemName


        // The keyboard's search action shows the result and history lists and runs performSearch.
        // Returning true consumes the action, and any other action returns false so default
        // handling runs.
        searchEdittext!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                _postRecyclerView!!.visibility = View.VISIBLE
                history_recyclerpost!!.visibility = View.VISIBLE
                performSearch()

                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Clearing hides the button at once; the text watcher would hide it as well once the text
        // is empty.
        clearSearchRelate!!.setOnClickListener {
            searchEdittext!!.setText("")
            clearSearchRelate!!.visibility = View.GONE
        }


        // With no menu type, hamburger, back and relateClick are all hidden. Otherwise a screen
        // opened from the menu shows the back arrow instead of the hamburger, and any error falls
        // back to showing the hamburger.
        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type == "" || NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type == null
        ) {
            relateHamburger!!.visibility = View.GONE
            relateBack!!.visibility = View.GONE
            relateClick!!.visibility = View.GONE

        } else {
            try {
                if (NewSharedPreference.getInstance()
                        .getString("FromMenu") == "1"
                ) {
                    relateHamburger!!.visibility = View.GONE
                    relateBack!!.visibility = View.VISIBLE
                    relateClick!!.visibility = View.VISIBLE
                } else {
                    relateHamburger!!.visibility = View.VISIBLE
                    relateHamburger!!.visibility = View.VISIBLE
                    _imageHamburger!!.visibility = View.VISIBLE
                }
            } catch (_: Exception) {
                relateHamburger!!.visibility = View.VISIBLE
                relateHamburger!!.visibility = View.VISIBLE
                _imageHamburger!!.visibility = View.VISIBLE
            }

        }

        // Shop settings come from the JSON array stored under "responseSettingData". If parsing
        // fails, modelSetting stays null, and each lookup below throws at !! inside its own try,
        // leaving that setting's default in place.
        var modelSetting: List<SettingResponse>? = null
        try {

            modelSetting = Gson().fromJson(
                NewSharedPreference.getInstance().getString("responseSettingData"),
                Array<SettingResponse>::class.java
            ).toList()
        } catch (_: Exception) {

        }

        try {

            // Each lookup scans the whole list, so when an id appears twice the last value wins.
            for (item in modelSetting!!.indices) {
                if (modelSetting[item].id == "woocommerce_currency_pos") {
                    currencyPostion = modelSetting[item].value.toString()
                }
            }

        } catch (_: Exception) {

        }



        try {

            for (item in modelSetting!!.indices) {
                if (modelSetting[item].id == "woocommerce_price_num_decimals") {
                    priceDecimalDigit = modelSetting[item].value.toString()
                }
            }

        } catch (_: Exception) {

        }



        try {

            for (item in modelSetting!!.indices) {
                if (modelSetting[item].id == "woocommerce_tax_display_shop") {
                    taxDisplayInProductPrice = modelSetting[item].value.toString()
                }
            }

        } catch (_: Exception) {

        }
        try {

            for (item in modelSetting!!.indices) {
                if (modelSetting[item].id == "woocommerce_enable_review_rating") {
                    productReviewsOnOff = modelSetting[item].value.toString()
                }
            }

        } catch (_: Exception) {

        }

        // The product adapter gets the theme's product_view_style and the four shop settings as
        // they stand now; later setting changes do not reach it.
        val listDataProduct: ArrayList<ProductResonseModel> =
            ArrayList()
        customerProductListAdapter =
            CustomerProductListAdapter(
                listDataProduct,
                requireActivity(),
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.product_view_style.toString(),
                currencyPostion,
                priceDecimalDigit,
                taxDisplayInProductPrice,
                productReviewsOnOff
            )


        Log.e("_itemType", _itemType!!)
        Log.e("_itemType1", NewSharedPreference.getInstance().getString(Constants.bottomItemType))
        // _restBase is the base of every list query. Loaders append "?" and searches append
        // "?search=" plus the keyword.
        _restBase = NewSharedPreference.getInstance().getString(Constants.rest_base)

        val list: ArrayList<BlogListResponseModel> =
            ArrayList()
        customerBlogListAdapter =
            CustomerBlogListAdapter(
                list,
                requireContext(),
                patterType, adapterClick!!
            )


        val listSearch: ArrayList<BottomSearchListData> =
            ArrayList()
        customerbottomSearchListAdapter =
            BottomSearchListAdapter(
                listSearch,
                requireContext(),
                categoryClickMethod!!
            )


        // Loader choice for "post_type" items. Slug "post" and any unknown slug load the post list
        // from _restBase + "?", so base "X" becomes "X?". Slug "page" loads the tag/term list from
        // _restBase, and slug "product" loads the product search. Each branch shows the progress
        // dialog first; the observer hides it.
        if (_itemType == "post_type") {
            if (_slug == "post") {

                mprogress!!.show()
                observeTaxonomyListData(_restBase!! + "?")
            } else if (_slug == "page") {
                mprogress!!.show()
                fetchTaxonomyCategoryList(_restBase!!)
            } else if (_slug == "product") {
                mprogress!!.show()
                observeSearchProductList(_restBase!!)

            } else {
                mprogress!!.show()
                observeTaxonomyListData(_restBase!! + "?")
            }
        }


        // Taxonomy tabs hide the sort bar and list terms through the tag adapter.
        if (_itemType == "taxonomy") {
            _linearShortBy!!.visibility = View.GONE
            mprogress!!.show()
            fetchTaxonomyCategoryList(_restBase!!)
        }


        // Search tabs fetch nothing at start; they open on the search bar with the cart hidden.
        // setUiColor repeats this after its own cart logic, so the cart stays hidden.
        if (_itemType == "search") {
            _linearShortBy!!.visibility = View.GONE
            _tootlbarHeading!!.visibility = View.GONE

            searchRelate!!.visibility = View.VISIBLE
            relateCart!!.visibility = View.GONE
            searchEdittext!!.setHint(R.string.type_your_keyword)
            searchEdittext!!.requestFocus()
        }

        setUiColor()

        return root
    }


    /**
     * Every call replaces the observers of the previous call. They are owned by this fragment's
     * view, so they end with it. The "isStatus" gate below is what keeps stale or
     * duplicate emissions from redrawing the list.
     */
    private fun observeTaxonomyListData(s: String) {

        // The fetch starts before the observers are attached. Because LiveData gives a new
        // observer its latest value once the view is started, an earlier result can also arrive
        // here, and the "isStatus" check filters it out.
        viewModelPost.fetchTaxonomyList(s)
        viewModelPost.taxonomyResponseModel.removeObservers(viewLifecycleOwner)
        viewModelPost.defaultLoadError.removeObservers(viewLifecycleOwner)
        viewModelPost.loading.removeObservers(viewLifecycleOwner)
        viewModelPost.taxonomyResponseModel.observe(viewLifecycleOwner) {
        }
        viewModelPost.defaultLoadError.observe(viewLifecycleOwner) {
        }
        viewModelPost.loading.observe(viewLifecycleOwner) {
        }
        viewModelPost.taxonomyResponseModel.observe(viewLifecycleOwner) {

            try {

                // The progress dialog is hidden on every emission, including ones the gate drops.
                mprogress!!.hide()
                // Only a response requested by this screen is shown
                if (NewSharedPreference.getInstance().getString("isStatus") != "1") {
                    return@observe
                }
                Log.e("FinalSize", it.size.toString())
                _postRecyclerView!!.visibility = View.VISIBLE
                history_recyclerpost!!.visibility = View.GONE

                NewSharedPreference.getInstance().putString("isStatus", "0")
                // The new posts are pushed into the adapter before the layout manager is set up,
                // so the adapter already holds them when it is attached below.
                customerBlogListAdapter!!.updateBlogList(it)


                if (_postRecyclerView != null) {

                    // Only the last layout manager set takes effect: a one-column grid for "list",
                    // and a two-column grid for "grid" or any other style.
                    _postRecyclerView!!.layoutManager =
                        LinearLayoutManager(requireActivity())
                    _postRecyclerView!!.layoutManager =
                        LinearLayoutManager(
                            requireActivity(),
                            RecyclerView.VERTICAL,
                            false
                        )
                    _postRecyclerView!!.isNestedScrollingEnabled = true

                    // The style is read from the theme again on each result, so a list/grid choice
                    // made with the toggles is replaced by the theme style when new results
                    // arrive.
                    setPatterType(
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()
                    )
                    if (getPatterType() == "list") {
                        _postRecyclerView!!.layoutManager =
                            GridLayoutManager(requireActivity(), 1)
                        NewSharedPreference.getInstance().putString("PatternType", "list")
                    } else if (getPatterType() == "grid") {
                        NewSharedPreference.getInstance().putString("PatternType", "grid")
                        _postRecyclerView!!.layoutManager =
                            GridLayoutManager(requireActivity(), 2)
                    } else {
                        NewSharedPreference.getInstance().putString("PatternType", "grid")
                        _postRecyclerView!!.layoutManager =
                            GridLayoutManager(requireActivity(), 2)
                    }
                    _postRecyclerView!!.adapter = customerBlogListAdapter
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e("BlogAdapterError", e.toString())
                return@observe
            }
            // A non-empty keyword is added to the stored search history only if it is not already
            // there, so repeating a search leaves one entry. Errors here are ignored and do not
            // affect the list shown.
            try {
                if (searchKeyword.isNullOrEmpty()) {
                } else {

                    searchList = NewSharedPreference.getInstance()
                        .searchBlogArrayList
                    if (searchList!!.contains(searchKeyword.toString())) {
                    } else {
                        searchList!!.add(searchKeyword.toString())
                        NewSharedPreference.getInstance().setSearchBlogArrayList(
                            searchList!!
                        )
                    }
                }
            } catch (ex: java.lang.Exception) {
            }

        }

    }


    private fun observeSearchListData(s: String) {

        viewModelPost.fetchSearchList(s)
        viewModelPost.searchListResponseModel.observe(requireActivity()) {

            try {
                customerbottomSearchListAdapter!!.updateAppList(it)

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }
        viewModelPost.defaultLoadError.observe(requireActivity()) {
        }
        viewModelPost.loading.observe(requireActivity()) {
        }
        viewModelPost.searchListResponseModel.observe(requireActivity()) {

            try {
                mprogress!!.hide()
                if (_postRecyclerView != null) {

                    _postRecyclerView!!.layoutManager =
                        LinearLayoutManager(requireActivity())
                    _postRecyclerView!!.layoutManager =
                        LinearLayoutManager(
                            requireActivity(),
                            RecyclerView.VERTICAL,
                            false
                        )
                    _postRecyclerView!!.isNestedScrollingEnabled = true

                    setPatterType(
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()
                    )

                    if (getPatterType() == "list") {
                        _postRecyclerView!!.layoutManager =
                            GridLayoutManager(requireActivity(), 1)
                    } else if (getPatterType() == "grid") {
                        _postRecyclerView!!.layoutManager =
                            GridLayoutManager(requireActivity(), 2)
                    } else {
                        _postRecyclerView!!.layoutManager =
                            GridLayoutManager(requireActivity(), 2)
                    }


                    _postRecyclerView!!.adapter = customerbottomSearchListAdapter
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e("BlogAdapterError", e.toString())
            }

        }
    }


    /**
     * Used for page slugs and taxonomy tabs; it is called at most once per view, from
     * onCreateView. Both observers are on the same LiveData: the first puts the terms into the tag
     * adapter, the second puts that adapter on the list.
     */
    private fun fetchTaxonomyCategoryList(s: String) {

        viewModelPost.fetchTaxonomyCategoryList(s)
        viewModelPost.taxonomyTagsResponseModel.observe(viewLifecycleOwner) {

            try {
                cutomerTagListAdapter!!.updateAppList(it)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        viewModelPost.defaultLoadError.observe(viewLifecycleOwner) {
        }
        viewModelPost.loading.observe(viewLifecycleOwner) {
        }
        viewModelPost.taxonomyTagsResponseModel.observe(viewLifecycleOwner) {

            try {

                // There is no "isStatus" gate here, so every emission redraws the list.
                mprogress!!.hide()
                if (_postRecyclerView != null) {

                    _postRecyclerView!!.layoutManager =
                        LinearLayoutManager(requireActivity())
                    _postRecyclerView!!.layoutManager =
                        LinearLayoutManager(
                            requireActivity(),
                            RecyclerView.VERTICAL,
                            false
                        )
                    _postRecyclerView!!.isNestedScrollingEnabled = true

                    // The linear managers set above are replaced at once; the terms are always
                    // shown in a single-column grid.
                    _postRecyclerView!!.layoutManager =
                        GridLayoutManager(requireActivity(), 1)


                    _postRecyclerView!!.adapter = cutomerTagListAdapter
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e("BlogAdapterError", e.toString())
            }

        }
    }


    private fun observeLoadCategoryData(
    ) {

        viewModel.categoryLoadData()
        viewModel.customerCategoryRespnse.observe(requireActivity()) {

            try {
                if (it != null) {
                    cutomerBlogCategoryFirstAdapter!!.updateAppList(it)

                }
            } catch (_: java.lang.Exception) {
            }

        }
        viewModel.defaultLoadError.observe(requireActivity()) {
        }
        viewModel.loading.observe(requireActivity()) {
            if (false == (it)) {
            }
        }
        viewModel.customerCategoryRespnse.observe(requireActivity()) {

            try {
                if (_postRecyclerView != null) {
                    _postRecyclerView!!.layoutManager =
                        LinearLayoutManager(requireContext())
                    _postRecyclerView!!.addItemDecoration(
                        DividerItemDecoration(
                            _postRecyclerView!!.context,
                            DividerItemDecoration.HORIZONTAL
                        )
                    )
                    _postRecyclerView!!.layoutManager =
                        LinearLayoutManager(
                            requireContext(),
                            RecyclerView.VERTICAL,
                            false
                        )
                    _postRecyclerView!!.isNestedScrollingEnabled = true

                    _postRecyclerView!!.layoutManager =
                        GridLayoutManager(requireContext(), 1)


                    _postRecyclerView!!.adapter = cutomerBlogCategoryFirstAdapter
                }
                mprogress!!.hide()
            } catch (e: java.lang.Exception) {
                mprogress!!.hide()
                Log.e("Testaw", e.toString())
            }

        }
    }

    /**
     * Type 5 opens the blog list for the category id directly. Every other type opens the
     * first-level category screen, with all values passed as strings.
     */
    override fun _categoryClickMethod(
        value: Int,
        name: String,
        type: Int,
        position: Int
    ) {


        // Type 5 passes the id as the categories id with STICKY false, in a bundle under the
        // "blogs" key.
        if (type == 5) {
            val intent = Intent(context, CustomerBlogListActivity::class.java)
            val extra = Bundle()
            extra.putString(Constants.SECTION_NAME, name)
            extra.putString(Constants.SECTION_NAME_LABEL, name)
            extra.putString(Constants.CATEGORIES_ID, value.toString())
            extra.putBoolean(Constants.STICKY, false)
            intent.putExtra("blogs", extra)

            requireContext().startActivity(intent)
        } else {
            // Every value is sent as a string extra, so an int value of 12 arrives as "12".
            val intent = Intent(context, NewCustomerBlogCategoryFirstLevel::class.java)
            intent.putExtra("value", value.toString())
            intent.putExtra("name", name)
            intent.putExtra("type", type.toString())
            intent.putExtra("position", position.toString())
            startActivity(intent)
        }
    }

    /**
     * Loads products for the product slug from _restBase. Both observers are on the same LiveData:
     * the first gives each result to the product adapter with 0 as the second argument, the second
     * decides how it is shown.
     */
    private fun observeSearchProductList(s: String) {

        _productviewModel.fetchSearchPortalAppList(s)
        _productviewModel.portalAppListResponseModel.observe(viewLifecycleOwner) {
            customerProductListAdapter!!.updateAppList(it!!, 0)
        }
        _productviewModel.defaultLoadError.observe(viewLifecycleOwner) {
        }
        _productviewModel.loading.observe(viewLifecycleOwner) {
        }
        _productviewModel.portalAppListResponseModel.observe(viewLifecycleOwner) {

            try {
                // A null or empty result only hides the progress dialog; the list keeps whatever
                // adapter and items it had.
                if (it == null || it.isEmpty()) {
                    mprogress!!.hide()
                } else {
                    try {
                        // Both dividers use the divideshape drawable. Decorations stay on the
                        // RecyclerView across emissions.
                        _postRecyclerView!!.addItemDecoration(
                            DividerItemDecoration(
                                _postRecyclerView!!.context,
                                RecyclerView.HORIZONTAL
                            ).apply {
                                setDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.divideshape
                                    )!!
                                )
                            })

                        _postRecyclerView!!.addItemDecoration(
                            DividerItemDecoration(
                                _postRecyclerView!!.context,
                                RecyclerView.VERTICAL
                            ).apply {
                                setDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.divideshape
                                    )!!
                                )
                            })
                        mprogress!!.hide()
                        if (_postRecyclerView != null) {

                            _postRecyclerView!!.layoutManager = LinearLayoutManager(requireActivity())
                            _postRecyclerView!!.layoutManager =
                                LinearLayoutManager(requireActivity() as Context?, RecyclerView.VERTICAL, false)

                            // Products are always laid out in two columns here, whatever
                            // product_view_style the adapter received.
                            _postRecyclerView!!.layoutManager =
                                GridLayoutManager(
                                    requireActivity(),
                                    2
                                )
                            _postRecyclerView!!.isNestedScrollingEnabled = true


                            _postRecyclerView!!.adapter = customerProductListAdapter
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        Log.e("BlogAdapterError", e.toString())
                    }

                }
            } catch (e: java.lang.Exception) {
                mprogress!!.hide()
            }
        }
    }

    /**
     * Runs the typed search. Text that is blank after trimming control characters and spaces does
     * nothing. The blog list is emptied first. "isStatus" is set to "0" before fetching, so
     * results are drawn only if it reads "1" when the emission arrives.
     */
    private fun performSearch() {
        try {
            if (searchEdittext!!.text.toString().trim { it <= ' ' } != "") {
                searchKeyword = searchEdittext!!.text.toString()
                customerBlogListAdapter!!.updateBlogList(ArrayList())

                customerBlogListAdapter!!.removeAll()
                _tootlbarHeading!!.visibility = View.VISIBLE

                // Cart button: hidden when the badge is off or the web-view interface is on.
                // Otherwise its visibility is left as it was, because the third branch is empty.
                if (
                    NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 0
                ) {
                    relateCart!!.visibility = View.GONE
                } else if (NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool == 1
                ) {
                    relateCart!!.visibility = View.GONE
                } else if (NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module == 0
                ) {
                }

                Helper.closeKeyboard(context as Activity)

                NewSharedPreference.getInstance().putString("isStatus", "0")
                try {
                    // When post_type is "pages", the page search gets "?search=" plus the keyword
                    // as its whole query, with no rest base. An exception while reading the
                    // preference falls through to the post search instead.
                    if (NewSharedPreference.getInstance().getString(Constants.post_type) == "pages"
                    ) {
                        mprogress!!.show()
                        observePagesListData("?search=" + searchKeyword)
                        return
                    }
                } catch (e: Exception) {
                    observeTaxonomyListData(_restBase!! + "?search=" + searchKeyword)
                    return
                }
                // On a product search tab the results open in ProductListScreen with the search
                // title and the raw keyword, and nothing is fetched here.
                if (NewSharedPreference.getInstance().getString(Constants.bottomItemType) == "search" && NewSharedPreference.getInstance()
                        .getString(Constants.slug) == "product"
                ) {


                    if (searchEdittext!!.text.toString().trim { it <= ' ' } != "") {
                        clearSearchRelate!!.visibility = View.VISIBLE
                        searchKeyword = searchEdittext!!.text.toString()
                    }
                    Helper.closeKeyboard(context as Activity)
                    val intent = Intent(
                        requireActivity(),
                        ProductListScreen::class.java
                    )
                    val extra = Bundle()
                    extra.putString(Constants.TITLE, getString(R.string.search_results))
                    extra.putString(Constants.searchKeyBoard, searchKeyword!!.toString())
                    intent.putExtra("extra", extra)
                    startActivity(intent)

                } else {
                    // Any other tab searches posts: _restBase "X" and keyword "red shoes" give
                    // "X?search=red shoes". The keyword is joined as typed, without URL encoding.
                    mprogress!!.show()
                    observeTaxonomyListData(_restBase!! + "?search=" + searchKeyword)
                }


            }

        } catch (_: Exception) {
        }
    }

    /**
     * Called by the pages adapter. Nulls are stored as the string "null" because of toString().
     */
    override fun adapterClick(value: String?, id: String?, title: String?) {
        pageValue = value.toString()
        pageId = id.toString()
        pageTitle = title.toString()
    }

    /**
     * Reads every cart row on an IO thread and shows the row count on the badge. If the DAO or its
     * result is null, the callable returns null and RxJava passes a NullPointerException to the
     * error handler, which only prints it.
     */
    private fun getDataFromCartTable() {
        // The Handler is created on the calling thread, which is the main thread when called from
        // onResume. doOnNext runs on the IO thread, so the post moves the view updates to the main
        // thread.
        val mHandler = Handler()
        val dbInstance = AppDataBase.getAppDatabase(requireActivity())

        Observable.fromCallable {
            val mWords = dbInstance?.roomDao()?.getProducts()
            mWords
        }.doOnNext { notes ->

            mHandler.post {
                arrCartData.clear()
                // An empty table hides the badge. Otherwise each row is copied into arrCartData
                // and the badge is updated after each copy, so three rows end with the text "3".
                // The count is of rows, not of quantities.
                if (notes!!.isEmpty()) {
                    cartMarker?.visibility = View.GONE
                } else {
                    for (
                    word in notes
                    ) {
                        val mWord: CartTableEntity = CartTableEntity(
                            word.id, word.productID, word.productVariation,
                            word.productNanme, word.productImage, word.productPrice,
                            word.productSaleprice, word.stockQuantity, word.productManageStock,
                            word.productSoldIndividually, word.productStatus, word.productOnsale,
                            word.productQuantity, word.productCategory, word.productParent_id,
                            word.productRewards, word.amsPriceToDisplay, word.variationId,
                            word.status, word.virtual, word._productType, word._amsDiscountPercentage
                            , word.regular_price, word._productRating, word._productDefault
                        )
                        word.productQuantity?.toIntOrNull()
                        arrCartData.add(mWord)

                        Log.e("string", arrCartData.toString())

                        if (arrCartData.isEmpty()) {
                            cartMarker!!.visibility = View.GONE
                        } else {
                            cartMarker!!.visibility = View.VISIBLE
                            cartMarker!!.text = arrCartData.size.toString()
                        }
                    }
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { e -> e.printStackTrace() })
    }

    /**
     * Refreshing on each resume keeps the badge right after returning from the cart or another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        getDataFromCartTable()
    }

    /**
     * Deletes one history entry and redraws the history list. For stored [a, b, c] and "b": the
     * loop bound is 3, taken once at the start. i=0 copies a and saves [a, c]. i=1 copies c. i=2
     * throws IndexOutOfBounds, which is caught. The result is [a, c]. Each pass saves the list
     * again.
     */
    override  fun remove(any: String?) {
        try {
            justArrayList!!.clear()
            searchSelect = NewSharedPreference.getInstance()
                .searchBlogArrayList
            for (
            i in 0 until NewSharedPreference.getInstance().searchBlogArrayList.size
            ) {
                try {
                    justArrayList!!.add(
                        searchSelect!![i]
                    )

                    justArrayList!!.remove(any)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }

                searchSelect!!.remove(any)
                NewSharedPreference.getInstance()
                    .setSearchBlogArrayList(searchSelect!!)

            }


            justArrayList!!.distinct()
            // Going through a HashSet removes duplicates, but the history order shown no longer
            // follows the stored order.
            val uniqueList =
                ArrayList(HashSet(justArrayList!!))

            // A new history adapter is built on each removal, with this fragment as its click and
            // remove callback.
            val mAdapter =
                CustomerSearchAdapter(
                    uniqueList,
                    searchItemClick!!,
                    removeSearch!!
                )
            val mLayoutManager =
                LinearLayoutManager(context as Activity, RecyclerView.VERTICAL, false)
            history_recyclerpost!!.layoutManager = mLayoutManager
            history_recyclerpost!!.adapter = mAdapter

        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * History item click; only value "1" acts. It shows "search results" in the heading and sets
     * cart visibility: hidden when the badge is off or the web view is on, shown when login is
     * enabled, hidden otherwise. The search icon follows enable_post_search. "isStatus" is reset
     * to "0" before the fetch, and the history list is shown again until a drawn result hides it.
     */
    override  fun searchClick(value_: String?, text: String?) {
        try {
            if (value_ == "1"
            ) {
                searchKeyword = text
                searchRelate!!.visibility = View.GONE
                history_recyclerpost!!.visibility = View.GONE
                _tootlbarHeading!!.visibility = View.VISIBLE
                _tootlbarHeading!!.text = getString(R.string.search_results)

                if (
                    NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 0
                ) {
                    relateCart!!.visibility = View.GONE
                } else if (NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool == 1
                ) {
                    relateCart!!.visibility = View.GONE
                } else if (NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module == 0
                ) {
                    relateCart!!.visibility = View.VISIBLE
                } else {
                    relateCart!!.visibility = View.GONE
                }


                if (NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_post_search == 1
                ) {
                    relativeSearch!!.visibility = View.VISIBLE
                } else {
                    relativeSearch!!.visibility = View.GONE
                }

                Helper.closeKeyboard(context as Activity)

                NewSharedPreference.getInstance().putString("isStatus", "0")
                history_recyclerpost!!.visibility = View.VISIBLE
                try {
                    // Pages are searched with the rest base read fresh from preferences; other
                    // tabs use _restBase. Any exception falls back to the post search without
                    // showing the progress dialog.
                    if (NewSharedPreference.getInstance().getString(Constants.post_type) == "pages"
                    ) {
                        mprogress!!.show()
                        observePagesListData(NewSharedPreference.getInstance().getString(Constants.rest_base)!! + "?search=" + searchKeyword)

                    } else {
                        mprogress!!.show()
                        observeTaxonomyListData(_restBase!! + "?search=" + searchKeyword)

                    }


                } catch (e: Exception) {
                    observeTaxonomyListData(_restBase!! + "?search=" + searchKeyword)
                }


            }

        } catch (_: Exception) {
        }
    }

    override fun adapterClickBlog(value: String?, id: String?, title: String?) {

    }

    /**
     * Same pattern as observeTaxonomyListData for pages: observers attached to the view's
     * lifecycle are removed and added again on each call, and results draw only while "isStatus"
     * reads "1", which is then reset to "0".
     */
    private fun observePagesListData(restBase: String) {
        viewModelPost.fetchPagesList(restBase)
        viewModelPost.pagesDataResponseModel.removeObservers(viewLifecycleOwner)
        viewModelPost.defaultLoadError.removeObservers(viewLifecycleOwner)
        viewModelPost.loading.removeObservers(viewLifecycleOwner)
        viewModelPost.pagesDataResponseModel.observe(viewLifecycleOwner) {
        }
        viewModelPost.defaultLoadError.observe(viewLifecycleOwner) {
        }
        viewModelPost.loading.observe(viewLifecycleOwner) {
        }
        viewModelPost.pagesDataResponseModel.observe(viewLifecycleOwner) {
            try {
                mprogress!!.hide()
                if (NewSharedPreference.getInstance().getString("isStatus") != "1") {
                    return@observe
                } else {
                    _postRecyclerView!!.visibility = View.VISIBLE
                    history_recyclerpost!!.visibility = View.GONE
                    NewSharedPreference.getInstance().putString("isStatus", "0")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e("BlogAdapterError", e.toString())
                return@observe
            }

            try {
                // An empty result shows the "no product found" view and hides the list; a
                // non-empty one fills the pages adapter and shows it in a vertical list.
                if (it!!.size == 0) {
                    _relativeNoProductFound!!.visibility = View.VISIBLE
                    _postRecyclerView!!.visibility = View.GONE
                } else {
                    _relativeNoProductFound!!.visibility = View.GONE

                    dashBoardAllPagesAdapterFromBottom!!.updateAppList(it)
                    if (_postRecyclerView != null) {

                        _postRecyclerView!!.layoutManager =
                            LinearLayoutManager(requireActivity())
                        _postRecyclerView!!.layoutManager =
                            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                        _postRecyclerView!!.isNestedScrollingEnabled = true

                        _postRecyclerView!!.adapter = dashBoardAllPagesAdapterFromBottom
                    }

                    // Only an exactly empty keyword is skipped. Otherwise it is added to the
                    // stored history unless already present.
                    if (searchKeyword == "") {
                    } else {

                        searchList = NewSharedPreference.getInstance()
                            .searchBlogArrayList
                        if (searchList!!.contains(searchKeyword.toString())) {
                        } else {
                            searchList!!.add(searchKeyword.toString())
                            NewSharedPreference.getInstance().setSearchBlogArrayList(
                                searchList!!
                            )
                        }
                    }
                }
            } catch (_: java.lang.Exception) {
            }

        }
    }


    private fun setRecyclerData() {
    }

    /**
     * Applies theme colours and cart/search visibility. Every colour goes through
     * Helper.colorcodeverify before Color.parseColor. One exception anywhere in the outer try
     * stops all later steps, including the search-tab setup at the end.
     */
    private fun setUiColor() {


        try {


            baseStyle =
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            if (baseStyle != null) {
                imageCartIcon!!.drawable.setTint(
                    Color.parseColor(
                        Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())
                    )
                )
                _relativeToolbar!!.setBackgroundColor(
                    Color.parseColor(
                        Helper.colorcodeverify(baseStyle?.header_primary_color)
                    )
                )
                _tootlbarHeading!!.setTextColor(
                    Color.parseColor(
                        Helper.colorcodeverify(baseStyle?.header_secondary_color)
                    )
                )
                _imageHamburger!!.drawable.setTint(
                    Color.parseColor(
                        Helper.colorcodeverify(baseStyle!!.header_secondary_color)
                    )
                )
                _imageBack!!.drawable.setTint(
                    Color.parseColor(
                        Helper.colorcodeverify(baseStyle!!.header_secondary_color)
                    )
                )
                _imageSearch!!.drawable.setTint(
                    Color.parseColor(
                        Helper.colorcodeverify(baseStyle!!.header_secondary_color)
                    )
                )

                try {
                    // The clear icon keeps its own colours: the tint list and colour filter are
                    // removed so it does not take the header colour.
                    clearSearch!!.setImageResource(R.drawable.ic_crossnew)
                    clearSearch!!.drawable.setTintList(null)
                    clearSearch!!.colorFilter = null
                    clearSearch!!.clearColorFilter()
                } catch (_: Exception) {

                }


                cartMarker!!.setTextColor(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            NewSharedPreference.getInstance()
                                .selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_text_colour.toString()
                        )
                    )
                )


                // The cart shows only with the badge on and then either a service_type from "1" to
                // "3" or login enabled. service_type is compared as a string, so "2" passes and
                // "10" also passes, since it sorts between "1" and "3". With the web view on and
                // neither case, the cart is hidden. With the web view off, an out-of-range type
                // leaves it as it was.
                if (
                    NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 1
                ) {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString()
                            .compareTo("1") >= 0 && NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString()
                            .compareTo("3") <= 0
                    ) {
                        relateCart!!.visibility = View.VISIBLE
                    } else if (
                        NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module == 0
                    ) {
                        relateCart!!.visibility = View.VISIBLE
                    } else if (
                        NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool == 0
                    ) {
                        if (NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString()
                                .compareTo("1") >= 0 && NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString()
                                .compareTo("3") <= 0
                        ) {
                            relateCart!!.visibility = View.VISIBLE
                        }
                    } else {
                        relateCart!!.visibility = View.GONE
                    }
                } else {
                    relateCart!!.visibility = View.GONE
                }


                // "isSearch" is "1" when product or post search is on, and "0" otherwise or on any
                // error. The search icon's click handler reads it.
                try {
                    if (NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_products_search() == 1
                    ) {
                        NewSharedPreference.getInstance().putString("isSearch", "1")
                    } else if (NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_posts_search() == 1
                    ) {
                        NewSharedPreference.getInstance().putString("isSearch", "1")
                    } else if (NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_products_search() == 0 && NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_posts_search() == 0
                    ) {
                        NewSharedPreference.getInstance().putString("isSearch", "0")
                    } else {
                        NewSharedPreference.getInstance().putString("isSearch", "0")
                    }
                } catch (e: Exception) {
                    NewSharedPreference.getInstance().putString("isSearch", "0")
                }


            }


            // Runs after the cart logic above and outside the baseStyle check, so search tabs
            // always end with the cart and search icon hidden and the search bar focused.
            if (_itemType == "search") {
                _tootlbarHeading!!.visibility = View.GONE

                searchRelate!!.visibility = View.VISIBLE
                relateCart!!.visibility = View.GONE
                searchEdittext!!.setHint(R.string.type_your_keyword)
                relativeSearch!!.visibility = View.GONE
                searchEdittext!!.requestFocus()


            }
        } catch (_: java.lang.Exception) {

        }
    }

    fun getPatterType(): String {
        return patterType
    }

    fun setPatterType(patterType: String) {
        this.patterType = patterType
    }

    /**
     * Static state shared by every instance. Each onCreateView overwrites it, so the helpers
     * always use the most recently created view's activity and manager.
     */
    companion object {
        /**
         * Holds the activity from the latest onCreateView; getAppContext throws
         * UninitializedPropertyAccessException before the first one.
         */
        private lateinit var context: Context

        // For chanaging fragment
        private lateinit var manager: FragmentManager


        fun getAppContext(): Context {
            return context
        }

        fun setContext(con: Context) {

            context = con
        }

        fun setFragment(manager: FragmentManager) {

            this.manager = manager
        }

        /**
         * Static entry for tag clicks. It replaces "homeContainer" with
         * CustomerBlogPaggereFregment, passing the id as the categories id and the name as the
         * section label, and adds the change to the back stack. Any failure is swallowed,
         * including an unset manager or a commit after state is saved, which throws
         * IllegalStateException.
         */
        fun _clickTag(id: String, name: String) {
            try {

                NewSharedPreference.getInstance().putString("isBottom", "1")
                val bundle = Bundle()
                bundle.putString(
                    Constants.CATEGORIES_ID,
                    id.toString()
                )
                bundle.putString(
                    Constants.SECTION_NAME_LABEL,
                    name.toString()
                )
                val mm: Fragment =
                    CustomerBlogPaggereFregment()
                mm.arguments = bundle

                val fm: FragmentManager = manager
                val fragmentTransaction: FragmentTransaction =
                    fm.beginTransaction()!!
                fm.backStackEntryCount
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(
                    R.id.homeContainer,
                    mm, "FirstFragment"
                )
                fragmentTransaction.commit()

            } catch (_: java.lang.Exception) {

            }
        }

        /**
         * Static entry for opening a post: the link goes under "link" to
         * CustomerBlogDetailsCustomFragment, which replaces "homeContainer" on the back stack.
         * Failures are swallowed as in _clickTag.
         */
        fun _clickPostWebViews(string: String) {
            try {

                NewSharedPreference.getInstance().putString("isBottom", "1")
                val bundle = Bundle()
                bundle.putString(
                    "link",
                    string.toString()
                )
                val mm: Fragment =
                    CustomerBlogDetailsCustomFragment()
                mm.arguments = bundle

                val fm: FragmentManager = manager
                val fragmentTransaction: FragmentTransaction =
                    fm.beginTransaction()!!
                fm.backStackEntryCount
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(
                    R.id.homeContainer,
                    mm, "FirstFragment"
                )
                fragmentTransaction.commit()

            } catch (_: java.lang.Exception) {

            }
        }
    }

}
