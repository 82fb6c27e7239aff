/*
 * Shows a customer's orders and handles moving to an order's details, the side menu and the home
 * screen. onViewCreated reads the "iv_back" and "status" flags and calls initview before
 * setUiColor. initview attaches the injected paging adapter and feeds it from
 * MyOrderPaggingViewModel's flow. It also sets the toolbar from the store theme held in
 * NewSharedPreference and registers the click and scroll listeners. onResume then either shows a
 * login prompt or requests a page through CustomerMyOrdersViewModel. The companion holds the host
 * activity and a FragmentManager that OrderClick uses from outside any instance, so setFragment
 * must run before OrderClick.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.tornerex.app217094.R
import com.tornerex.app217094.Mvvm.adapter.MyOrders.CustomerMyOrdersListAdapter
import com.tornerex.app217094.Mvvm.adapter.MyOrders.MyOrderListPageAdapter
import com.tornerex.app217094.Mvvm.adapter.ProductPagging.LoaderStateAdapter
import com.tornerex.app217094.Mvvm.model.response.CustomerMyOrders.Line_itemss
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.presenter.CancelClick
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.NoInternetActivityNew
import com.tornerex.app217094.Mvvm.utils.Progress
import com.tornerex.app217094.Mvvm.viewmodel.CustomerAttributesViewModel
import com.tornerex.app217094.Mvvm.viewmodel.CustomerMyOrdersViewModel
import com.tornerex.app217094.Mvvm.viewmodel.MyOrderPaggingViewModel
import com.tornerex.app217094.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.SideMenu.CustomerSideMenuFromBottomNaviagtionActivity
import com.tornerex.app217094.Utils.Helper

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class CustomerMyOrdersFragment : Hilt_CustomerMyOrdersFragment(), CancelClick {

    companion object {
        /**
         * Held in the companion, so there is one value for all instances. It is set to the hosting
         * activity in onCreateView, weakly so a destroyed activity can be collected, and
         * getAppContext fails while it is unset or collected.
         */
        private var context: java.lang.ref.WeakReference<Context>? = null
        /**
         * Set by setFragment from onViewCreated; OrderClick reads it, so a call before any
         * instance has reached onViewCreated throws inside OrderClick's try and the click does
         * nothing.
         */
        private lateinit var manager: FragmentManager

        /**
         * Takes no arguments, so the instance it returns has null arguments and onViewCreated
         * relies on the activity's "extra" bundle for its flags.
         */
        fun newInstance(): Fragment {
            return CustomerMyOrdersFragment()
        }

        fun getAppContext(): Context = context!!.get()!!
        /** The adapters' name for the same context (getAppContext is taken by the function above). */
        @get:JvmName("appContextProperty")
        val appContext: Context get() = context!!.get()!!
        /**
         * Called on each onViewCreated, so the last fragment view created decides which manager
         * OrderClick uses.
         */
        fun setFragment(manager: FragmentManager) {
            Companion.manager = manager
        }

        /**
         * Copies one order's fields into a Bundle and replaces whatever is in R.id.homeContainer
         * with CustomerOrderDetailsFragment carrying that bundle. The transaction goes on the back
         * stack, so Back returns to this list. All failures, including an unset manager, are
         * caught and ignored.
         */
        fun OrderClick(
            id: String,
            status: String,
            createdDate: String,
            email: String,
            paymentMethod: String,
            line_items: List<Line_itemss>?,
            name: String,
            billingCompany: String,
            _bemail: String,
            _bphone: String,
            _address: String,
            _bstate: String,
            bcountry: String,
            bpostcode: String,
            shippingName: String,
            scompany: String,
            saddress: String,
            sstate: String,
            scountry: String,
            spostCode: String,
            discountTax: String,
            discountTotal: String,
            shippingTax: String,
            shippingTotal: String,
            cartTax: String,
            totalTax: String,
            total: String,
            _totalprice: Double,
            notes: String
        ) {
            try {
                // Sets the shared "isBottom" flag to "1" before navigating, the same value the
                // hamburger listener writes before showing the side menu.
                NewSharedPreference.getInstance().putString("isBottom", "1")
                val bundle = Bundle()
                bundle.putString("orderId", id)
                bundle.putString("status", status)
                bundle.putString("createdDate", createdDate)
                bundle.putString("email", email)
                bundle.putString("paymentMethod", paymentMethod)
                bundle.putString("name", name)
                bundle.putString("billingCompany", billingCompany)
                bundle.putString("_bemail", _bemail)
                bundle.putString("_bphone", _bphone)
                bundle.putString("_address", _address)
                bundle.putString("_bstate", _bstate)
                bundle.putString("bcountry", bcountry)
                bundle.putString("bpostcode", bpostcode)

                bundle.putString("shippingName", shippingName)
                bundle.putString("scompany", scompany)
                bundle.putString("saddress", saddress)
                bundle.putString("sstate", sstate)
                bundle.putString("scountry", scountry)
                bundle.putString("spostCode", spostCode)

                bundle.putString("discountTax", discountTax)
                bundle.putString("discountTotal", discountTotal)
                bundle.putString("shippingTax", shippingTax)
                bundle.putString("shippingTotal", shippingTotal)
                bundle.putString("cartTax", cartTax)
                bundle.putString("totalTax", totalTax)
                bundle.putString("total", total)
                // The only non-string entry; the details fragment must read it with getDouble
                // under "_totalprice".
                bundle.putDouble("_totalprice", _totalprice)
                bundle.putString("notes", notes)
                // The line items do not go into the bundle. Their toString text is stored in
                // preferences under "value", and a null list is stored as the text "null".
                NewSharedPreference.getInstance().putString("value", line_items.toString());
                val homeFragment: Fragment = CustomerOrderDetailsFragment()
                homeFragment.arguments = bundle
                val fragmentTransaction: FragmentTransaction = manager.beginTransaction()
                val count: Int = manager.getBackStackEntryCount()
                // Adding to the back stack before replace lets Back undo the replace and show this
                // list again.
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, homeFragment, "FirstFragment")
                fragmentTransaction.commit()

            } catch (ex: java.lang.Exception) {
            }
        }
    }


    /**
     * Starts true and is set to false only in the scroll listener, so the load-more branch there
     * runs at most once for each fragment instance.
     */
    var isLoading: Boolean? = true
    var myOrderListAdapter: CustomerMyOrdersListAdapter? = null
    var cancelClick: CancelClick? = null
    var _imageBack: ImageView? = null
    var _progressBarLoadMoreOrderList: ImageView? = null
    var _imageHamburger: ImageView? = null
    var _tootlbarHeading: TextView? = null
    var _nestedOrderScroll: NestedScrollView? = null
    var relateBack: RelativeLayout? = null
    var relateHamburger: RelativeLayout? = null
    var _relativeToolbar: RelativeLayout? = null
    var btn_addtoCart: TextView? = null
    var btn_login: TextView? = null
    /**
     * Filled first from the activity intent's "extra" bundle and otherwise from the fragment
     * arguments; see onViewCreated.
     */
    internal var bundle: Bundle? = null
    var order_id: String = ""
    var pos = 0
    /**
     * Page number used in the order URLs; getMyOrders sends it as is and the scroll listener
     * raises it by one before its request.
     */
    var _page: Int? = 1
    /**
     * Page size sent as per_page, for example "...?page=1&per_page=50".
     */
    var _limit: Int? = 50
    /**
     * currentItems, totalItems and scrollOutItems are recomputed in the scroll listener from the
     * layout manager each time the bottom is reached.
     */
    var currentItems: Int? = 0
    var mprogress: Progress? = null
    var totalItems: Int? = 0
    var myOrdersRecyclerView: RecyclerView? = null
    var scrollOutItems: Int? = 0
    var progress: ProgressBar? = null
    @Inject
    lateinit var myOrderListPageAdapter: MyOrderListPageAdapter
    internal lateinit var myOrdersLay: SwipeRefreshLayout
    private var animationDown: Animation? = null
    private var animationUp: Animation? = null
    private var baseStyle: BaseStyle? = null
    private var noOrderLay: LinearLayout? = null
    /**
     * "yes" means the screen was opened with a back arrow and a fixed heading; any other value,
     * including "" when no bundle was found, takes the themed bottom-menu path.
     */
    private var bundleValue: String? = ""
    /**
     * "1" makes back navigation restart NewMainActivity instead of popping, both in the back arrow
     * listener and in onBackPressed.
     */
    private var status: String? = ""
    private lateinit var viewModelAttributes: CustomerAttributesViewModel
    private lateinit var viewModelOrderList: CustomerMyOrdersViewModel
    /**
     * Obtained with ViewModelProvider(this) on the fragment, so it is the same instance as
     * viewModelOrderList.
     */
    private var viewModelOrderScrollList: CustomerMyOrdersViewModel? = null
    /**
     * Created lazily on first access and scoped to this fragment; its getAllMyOrder flow drives
     * the paged list.
     */
    private val myOrderPaggingViewModel: MyOrderPaggingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_customer_my_orders, container, false)
        val context1 = requireActivity()
        // Replaces the companion's reference on every view creation, so getAppContext returns the
        // activity of the last fragment that created its view.
        Companion.context = java.lang.ref.WeakReference(context1)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity's "extra" bundle takes priority over the fragment's own arguments.
        bundle = requireActivity().intent.getBundleExtra("extra")
        try {
            // Must run before any list item calls OrderClick. An exception is ignored, which
            // leaves the manager from an earlier instance in place, or unset if none ran.
            Companion.setFragment(requireFragmentManager())
        } catch (e: Exception) {
        }
        if (bundle != null) {
            bundleValue = bundle!!.getString("iv_back")
            status = bundle!!.getString("status")
        } else {
            // If arguments is also null, the !! throws and is caught, so bundleValue and status
            // both stay "".
            try {
                bundle = arguments
                bundleValue = bundle!!.getString("iv_back")
                status = bundle!!.getString("status")
            } catch (e: java.lang.Exception) {
            }
        }
        // initview must run first, because setUiColor uses views that initview looks up and
        // dereferences them with !!.
        initview(view)

        // initilze data over here
        setUiColor()
    }

    fun initview(v: View) {
        try {
            NewSharedPreference.getInstance().putString("isVisible", "1");
        } catch (e: Exception) {
        }
        // Resets the load status flag to "0" each time the view is built; the scroll listener
        // later sets it to "2" when it requests another page.
        NewSharedPreference.getInstance().putString(Constants.isLoadStatus, "0")
        cancelClick = this
        // Both view models are scoped to the fragment, so they last across view re-creation while
        // the fragment stays alive.
        viewModelOrderList = ViewModelProvider(this).get(CustomerMyOrdersViewModel::class.java)
        viewModelAttributes =
            ViewModelProvider(this).get(CustomerAttributesViewModel::class.java)
        _imageBack = v.findViewById(R.id._imageBack)
        _progressBarLoadMoreOrderList = v.findViewById(R.id._progressBarLoadMoreOrderList)
        _imageHamburger = v.findViewById(R.id._imageHamburger)
        relateBack = v.findViewById(R.id.relateBack)
        relateHamburger = v.findViewById(R.id.relateHamburger)
        _relativeToolbar = v.findViewById(R.id._relativeToolbar)
        _tootlbarHeading = v.findViewById(R.id._tootlbarHeading)
        _nestedOrderScroll = v.findViewById(R.id._nestedOrderScroll)
        btn_addtoCart = v.findViewById(R.id.btn_addtoCart)
        btn_login = v.findViewById(R.id.btn_login)
        noOrderLay = v.findViewById(R.id.noOrderLay) as LinearLayout
        myOrdersRecyclerView = v.findViewById<View>(R.id.myOrdersRecyclerView) as RecyclerView
        myOrdersRecyclerView!!.setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false))
        // withLoadStateHeaderAndFooter wraps the paging adapter in a ConcatAdapter with loading
        // and error rows at both ends. Their retry lambdas re-run the failed load through the
        // paging adapter.
        myOrdersRecyclerView!!.setAdapter(
            myOrderListPageAdapter.withLoadStateHeaderAndFooter(
                header = LoaderStateAdapter(retry = {
                    myOrderListPageAdapter.retry()
                }),
                footer = LoaderStateAdapter(retry = {
                    myOrderListPageAdapter.retry()
                })
            )
        )

        try {
            val url: String = NewSharedPreference.getInstance().getString(Constants.getMyOrderApi)
            // Stores the endpoint with "?" appended under Constants.finalUrl, written before the
            // flow collection below starts. For a stored URL "X", the value saved is "X?".
            val finalUrl = "$url?"
            NewSharedPreference.getInstance().putString(Constants.finalUrl,finalUrl)
            Log.e("_finalUrl", url)
            // Collection runs only while the view lifecycle is at least STARTED and is suspended
            // otherwise. collectLatest cancels the previous submitData when a newer PagingData
            // arrives.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                myOrderPaggingViewModel.getAllMyOrder.collectLatest { response ->
                    myOrdersRecyclerView!!.setVisibility(View.VISIBLE)
                    // After a delay, show the empty layout if no orders were loaded
                    val handler = Handler()
                    // A callback is posted for every emission. It reads progress, which is
                    // assigned after this block, and it runs five seconds later on the main
                    // thread.
                    handler.postDelayed({
                        // Compares the item count as text, so "0" means nothing was loaded and the
                        // empty layout is shown. For any other count only the progress bar is
                        // hidden.
                        if (myOrderListPageAdapter.itemCount.toString() == "0") {
                            noOrderLay!!.setVisibility(View.VISIBLE)
                            progress!!.visibility = View.GONE
                        } else {
                            progress!!.visibility = View.GONE
                        }
                    }, 5000)
                    Log.e("response", response.toString())
                    // submitData suspends while this PagingData is active, which is why
                    // collectLatest is used to switch to a newer one.
                    myOrderListPageAdapter.submitData(response)
                }
            }
        } catch (e: Exception) {
            Log.e("inner", "2")
        }
        progress = v.findViewById<ProgressBar>(R.id.progress)

        // With status "1" the main activity is started as the root of a new task with
        // FromReservation set, and this activity finishes. Otherwise the normal back handling
        // runs.
        relateBack!!.setOnClickListener(View.OnClickListener {

            if (status == "1") {
                val i = Intent(context, NewMainActivity::class.java)
                try {
                    i.putExtra("FromReservation", "1")
                } catch (ex: Exception) {
                }
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
                requireActivity().finish()
            } else {
                requireActivity().onBackPressed()
            }
        })
        // With "yes" the heading is the fixed "My Orders" string and the back arrow shows.
        // Otherwise the heading and buttons come from the store theme.
        if (bundleValue == "yes") {
            relateBack!!.visibility = View.VISIBLE
            _tootlbarHeading!!.text = resources.getString(R.string.myOrders)
        } else {
            try {
                // Each enabled bottom menu item whose type contains "orders" sets the heading, so
                // the last such item wins. Any null in this chain throws and is caught, which
                // leaves the layout's default heading and visibilities.
                for (i in NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                    if (i.item_type!!.contains("orders")) {
                        if (i.status == 1) {
                            _tootlbarHeading!!.text = i.item_name.toString()
                        }
                    }

                }
                relateBack!!.visibility = View.GONE
                // A non-empty menu_type enables the hamburger unless the screen came from the menu
                // ("FromMenu" is "1"). In that case the back arrow shows instead, with the fixed
                // heading.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != "" && NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != null) {
                    try {
                        if (NewSharedPreference.getInstance().getString("FromMenu") == "1") {
                            relateBack!!.visibility = View.VISIBLE
                            relateHamburger!!.visibility = View.GONE
                            _tootlbarHeading!!.text = resources.getString(R.string.myOrders)
                        } else {
                            relateHamburger!!.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        relateHamburger!!.visibility = View.VISIBLE
                    }

                } else {
                    relateHamburger!!.visibility = View.GONE
                }
            } catch (ex: java.lang.Exception) {
            }
        }

        // Finds the bottom menu item whose type is "main_menu", marks the matching bottom
        // navigation entry checked, then opens the side menu over this screen.
        relateHamburger!!.setOnClickListener(View.OnClickListener {
            val item: String
            try {
                var temp = ""
                // Keeps the index of the last "main_menu" item; if there is none, temp stays ""
                // and no case below matches.
                for (i in 0 until NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].item_type == "main_menu") {
                        Log.e("isBottom", "" + i)
                        temp = i.toString()
                    } else {
                        Log.e("isBottom", "2")
                    }
                }
                item = temp
                // Indexes 0 to 4 map to the five navigation items in order. For example,
                // "main_menu" at index 3 checks action_cart. A host that is not NewMainActivity
                // throws, and the exception is ignored.
                when (item) {
                    "0" -> {
                        (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_home).isChecked = true
                    }
                    "1" -> {
                        (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_search).isChecked = true
                    }
                    "2" -> {
                        (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_category).isChecked = true
                    }
                    "3" -> {
                        (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_cart).isChecked = true
                    }
                    "4" -> {
                        (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_account).isChecked = true
                    }
                }
            } catch (e: Exception) {
            }
            try {

                NewSharedPreference.getInstance().putString("isBottom", "1")
                val homeFragment: Fragment = CustomerSideMenuFromBottomNaviagtionFragment()
                val fragmentTransaction: FragmentTransaction =
                    fragmentManager!!.beginTransaction()
                val count: Int = fragmentManager!!.getBackStackEntryCount()
                fragmentTransaction.addToBackStack(null)
                // Uses add, not replace, so this list stays under the side menu. The back stack
                // entry lets Back remove the menu.
                fragmentTransaction.add(R.id.homeContainer, homeFragment, "FirstFragment")
                fragmentTransaction.commit()

            } catch (ex: java.lang.Exception) {
                // Reached when the fragment manager is null or the transaction throws; the side
                // menu then opens as its own activity.
                startActivity(Intent(requireActivity(), CustomerSideMenuFromBottomNaviagtionActivity::class.java))
            }
        })
        btn_addtoCart!!.setOnClickListener {
            val i = Intent(requireActivity(), NewMainActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            // Together these flags clear the existing task and start NewMainActivity as its new
            // root; the host activity is also finished explicitly.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(i)
            requireActivity().finish()
        }

        // Fires load-more only when the scroll view has reached the bottom of its last child and
        // the user is scrolling down.
        _nestedOrderScroll!!.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (v.getChildAt(v.childCount - 1) != null) {
                // Reached bottom means scrollY at least child height minus viewport height. For a
                // 2400 px child in a 1600 px view, that is scrollY of 800 or more.
                if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight && scrollY > oldScrollY) {
                    val layoutManager: LinearLayoutManager = myOrdersRecyclerView!!.layoutManager as LinearLayoutManager
                    currentItems = layoutManager.childCount
                    totalItems = layoutManager.itemCount
                    scrollOutItems = layoutManager.findFirstVisibleItemPosition()
                    // True when the last adapter item is on screen. For example, 5 visible
                    // children starting at position 15 with 20 items gives 20 <= 20.
                    if (totalItems!! <= currentItems!! + scrollOutItems!!) {
                        if (isLoading == true) {
                            // Turns off the RecyclerView's nested scrolling while the extra page
                            // is being requested.
                            ViewCompat.setNestedScrollingEnabled(myOrdersRecyclerView!!, false);
                            viewModelOrderScrollList =
                                ViewModelProvider(this).get(CustomerMyOrdersViewModel::class.java)
                            isLoading = false
                            // Raises the page before building the URL, so the first load-more asks
                            // for page 2 with per_page 50.
                            _page = (_page!! + 1)
                            _progressBarLoadMoreOrderList!!.visibility =  View.VISIBLE
                            NewSharedPreference.getInstance().putString(Constants.isLoadStatus, "2")
                            val url: String = NewSharedPreference.getInstance().getString(Constants.getMyOrderApi) + "?page=" + _page + "&per_page=" + _limit
                            observeMyOrderScrollListData(url)
                        }
                    }
                }
            }
        });
    }

    /**
     * When the IS_GUEST flag is false and the screen was not opened with "yes", the list is hidden
     * and a login prompt replaces it. When the flag is true, the orders are requested.
     */
    override fun onResume() {
        super.onResume()
        if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
            if (bundleValue != "yes") {
                btn_addtoCart!!.visibility = View.GONE
                _nestedOrderScroll!!.visibility = View.GONE
                noOrderLay!!.visibility = View.VISIBLE
                btn_login!!.visibility = View.VISIBLE
                btn_login!!.setOnClickListener {
                    startActivity(Intent(context, NewCustomerLoginActivity::class.java))
                    NewSharedPreference.getInstance().putString("bottom", "bottom")
                }
            }
        } else {
            // when user will be logged in
            getMyOrders()
        }
    }

    /**
     * Without a connection it opens NoInternetActivityNew and makes no request.
     */
    private fun getMyOrders() {
        if (!Helper.isConnected(requireContext())) {
            startActivity(Intent(context, NoInternetActivityNew::class.java))
        } else {
            // The "Atributes" preference set to "hit" lets the attributes request run only once
            // until something else changes that preference.
            if (NewSharedPreference.getInstance().getString("Atributes") != "hit") {
                observeAttributesData("products/attributes")
                NewSharedPreference.getInstance().putString("Atributes", "hit")
            }
            // onResume calls this, so every resume requests page _page again and replaces the
            // observers.
            val url: String = NewSharedPreference.getInstance().getString(Constants.getMyOrderApi) + "?page=" + _page + "&per_page=" + _limit
            observeMyOrderListData(url)
        }
    }

    fun observeAttributesData(value_: String) {
        viewModelAttributes.fetchAttributesData(value_)
        // The observers are tied to the fragment view. Each call replaces the previous observer.
        viewModelAttributes.attributesResponse.removeObservers(viewLifecycleOwner)
        viewModelAttributes.attributesResponse.observe(viewLifecycleOwner, Observer {
        })
    }

    /**
     * Starts the request for the given URL, then swaps the old observers on the three LiveData for
     * new ones on the view lifecycle. This keeps repeated calls from onResume from stacking
     * observers.
     */
    fun observeMyOrderListData(value_: String) {
        viewModelOrderList.fetchMyOrders(value_)
        viewModelOrderList.myOrdersResponse.removeObservers(viewLifecycleOwner)
        viewModelOrderList.loading.removeObservers(viewLifecycleOwner)
        viewModelOrderList.errorLoading.removeObservers(viewLifecycleOwner)
        viewModelOrderList.myOrdersResponse.observe(viewLifecycleOwner, Observer {
        })
        viewModelOrderList.loading.observe(viewLifecycleOwner,
            Observer { isloading -> isloading?.let {
            } })
        viewModelOrderList.errorLoading.observe(viewLifecycleOwner,
            Observer { errorMessage ->
                errorMessage?.let {
                    // Any non-null error message hides the progress bar.
                    progress!!.visibility = View.GONE
                }
            })
        viewModelOrderList.myOrdersResponse.observe(viewLifecycleOwner,
            Observer
            {
            })
    }

    /**
     * Uses fetchMyOrdersScroll on viewModelOrderList, which is the same instance as
     * viewModelOrderScrollList, then replaces the observers the same way as
     * observeMyOrderListData.
     */
    fun observeMyOrderScrollListData(value_: String) {
        viewModelOrderList.fetchMyOrdersScroll(value_)
        viewModelOrderList.myOrdersResponse.removeObservers(viewLifecycleOwner)
        viewModelOrderList.loading.removeObservers(viewLifecycleOwner)
        viewModelOrderList.errorLoading.removeObservers(viewLifecycleOwner)
        viewModelOrderList.myOrdersResponse.observe(viewLifecycleOwner, Observer {
        })
        viewModelOrderList.loading.observe(viewLifecycleOwner,
            Observer { isloading -> isloading?.let {
            } })
        viewModelOrderList.errorLoading.observe(viewLifecycleOwner,
            Observer { errorMessage ->
                errorMessage?.let {
                }
            })
        viewModelOrderList.myOrdersResponse.observe(viewLifecycleOwner,
            Observer
            {
            })
    }

    /**
     * Not an override; callers must invoke it. With status "1" it starts NewMainActivity before
     * finishing the host, and otherwise it only finishes the host.
     */
    fun onBackPressed() {
        if (status == "1") {
            startActivity(Intent(context, NewMainActivity::class.java))
            requireActivity().finish()
        } else {
            (context as Activity).finish()
        }
    }

    override fun cancelClick(orderId: String) {

    }

    fun setUiColor() {
        // The store's base style supplies every colour below. A null store or theme throws here,
        // and the exception is not caught.
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        // Each colour passes through colorcodeverify before Color.parseColor. parseColor throws
        // IllegalArgumentException for text it cannot parse, and that is not caught.
        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        _imageBack!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _imageHamburger!!.getDrawable()
            .setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        try {
            // Loads "fonts/<header_font_name>.ttf" from the app assets. A missing or unreadable
            // font leaves the default typeface.
            val font: String =
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_font_name+".ttf"
            val face = Typeface.createFromAsset(requireActivity().assets, "fonts/$font")
            _tootlbarHeading!!.typeface = face
        } catch (ex: Exception) {
        }
        // A single rounded rectangle, with a 10 pixel radius, serves as the background of both
        // buttons.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = 10f
        // button_color goes through colorcodeverify before parsing, like the other colours.
        shape.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_color)))
        // Both buttons share this one drawable instance, so a later change to its colour or bounds
        // affects both.
        btn_addtoCart!!.background = shape
        btn_login!!.background = shape
        btn_addtoCart!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
        btn_login!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
    }
}
