/*
 * Shows a side menu inside the homeContainer view, built from the selected store's theme in
 * NewSharedPreference. onCreateView binds views, fills the custom category and page lists (cached
 * JSON first, then SideMenuViewModel requests) or the default menu, and applies theme colors;
 * onResume applies the stored language and toggles entries. Taps arrive through
 * View.OnClickListener and four adapter callback interfaces implemented here. Most routes replace
 * homeContainer with a fragment tagged "FirstFragment" on the back stack, several falling back to
 * starting an activity when that throws. Many pass state to later screens through preference keys
 * such as "isBottom", "FromMenu", "FromBottom" and item fields.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerDefaultMenuListAdapter
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerMenuCategoryListAdapter
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerMenuIncludeListAdapter
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerMenuListAdapter
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuIncludeRespnse
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import com.tornerex.app217094.Mvvm.presenter.DefaultMenuClick
import com.tornerex.app217094.Mvvm.presenter.MenuClickICategoryInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickIncludeInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickInterface
import com.tornerex.app217094.Mvvm.services.AmsApi
import com.tornerex.app217094.Mvvm.viewmodel.SideMenuViewModel
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.BlogList.BlogListViewModel
import com.tornerex.app217094.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.PageDetailsViewModel
import com.tornerex.app217094.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.Settings.CustomerSettingsActivity
import com.tornerex.app217094.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.util.DisplayMetrics
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Utils.Helper
import java.util.Locale
import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.custom_pro_menus
import com.tornerex.app217094.Mvvm.utils.NoInternetActivityNew
import com.tornerex.app217094.Mvvm.utils.UtilsValidation
import com.google.gson.Gson
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.tornerex.app217094.Mvvm.utils.wacApp
import androidx.core.content.ContextCompat
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.CustomerPageDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import com.tornerex.app217094.Utils.Const
import androidx.lifecycle.Observer
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.AppSettings
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.CustomMenuPages
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Menu
import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.MyAccount.CustomerMyAccountActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import android.content.Context
import com.tornerex.app217094.databinding.FragmentCustomerSideMenuFromBottomNaviagtionBinding

/**
 * Side menu screen that is its own click handler for adapter rows and fixed entries. The
 * suppression covers deprecated calls it makes, such as ViewModelProviders.of, the fragmentManager
 * and getFragmentManager getters, Resources.updateConfiguration and Activity.onBackPressed.
 */
@Suppress("DEPRECATION")
class CustomerSideMenuFromBottomNaviagtionFragment : Fragment(), MenuClickInterface ,MenuClickIncludeInterface,
    View.OnClickListener,MenuClickICategoryInterface,DefaultMenuClick {

    /**
     * Default menu entries parsed from the cached "_menuData" JSON in _iniytViews. Being lateinit,
     * it holds a value only after a parse succeeds, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  customerSideRespnse:List<CustomerSideMenuRespnse>
    /**
     * Include pages parsed from the cached "_menuIncludeData" JSON. They are assigned on the same
     * terms as the default menu list and handed to setUpLoadData when non-empty.
     */
    lateinit var  customerSideIncludeRespnse:List<CustomerSideMenuIncludeRespnse>
    /**
     * Custom menu categories parsed from the cached "_menuCategoryData" JSON. When non-empty they
     * are shown at once through setUpMenu while a fresh request is still running.
     */
    lateinit var  customerSideMenuCategoryRespnse:List<CustomerSideMenuCategoryRespnse>

    /**
     * Taken from the host activity's ViewModelStore in _iniytViews, so this instance and its
     * LiveData outlive this fragment and are shared with other fragments of that activity. A newly
     * attached observer receives the latest stored value straight away.
     */
    private lateinit var viewModel: SideMenuViewModel

    /**
     * Activity-scoped view models used only by menuClick, which starts a blog or page fetch before
     * the detail screen opens, so the request runs while navigation happens.
     */
    private lateinit var viewModelPost: BlogListViewModel
    private lateinit var viewModelPages: PageDetailsViewModel

    /**
     * Raw language code read from preferences in onResume, such as "en-US" or "en"; first and
     * second receive its parts after splitting on "-".
     */
    var lan:String?=null
    /**
     * Self-references handed to the list adapters, so that row taps call back into menuClick,
     * menuClickInclude, menuClickCategoryInclude and defaultItemMenuClick.
     */
    var menuClickInterface: MenuClickInterface? = null
    var customerMenuListAdapter: CustomerMenuListAdapter?=null

    var amsApi: AmsApi? = null
    var arrayList: ArrayList<String>? = null

    var menuClickIncludeInterface: MenuClickIncludeInterface? = null

    var menuClickICategoryInterface: MenuClickICategoryInterface? = null
    var customerMenuCategoryListAdapter:CustomerMenuCategoryListAdapter?=null
    var customerMenuCategoryIncludeListAdapter:CustomerMenuIncludeListAdapter?=null
    var defaultMenuClick: DefaultMenuClick?=null
    /**
     * Query string for include pages, made of one "include[]=<value>&" piece per configured entry.
     * _iniytViews, setUpMenu and the category observer only append to it. For example, include
     * ["12","34"] adds "include[]=12&include[]= 34&" in one pass; the space comes from the list's
     * toString form "[12, 34]".
     */
    var finalvalue:String = ""
    /**
     * Query sent in place of finalvalue when the include split yields no entries: the key with no
     * value.
     */
    var finalvalueBalnk:String = "include[]"

    /**
     * Language and region parts of lan: for "en-US" first is "en" and second is "US", and for "en"
     * only first is set.
     */
    var first: String?=null
    var second: String?=null
    /**
     * Status of the "main_menu" bottom menu item, read at the end of _iniytViews. A value of 1
     * hides _relateSkip; any other value, or a failed read (which resets it to 0), shows it.
     */
    var _crossVisible:Int? = 0

    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"

        /**
         * Factory for callers; it returns a new instance with no arguments bundle.
         */
        fun newIntance(): Fragment {
            return  CustomerSideMenuFromBottomNaviagtionFragment()
        }
    }




    /**
     * View references filled by _iniytViews from the inflated layout. They are nullable and
     * dereferenced with !! elsewhere, so any use before onCreateView throws NullPointerException,
     * which most methods here catch.
     */
    var _relativeMenuBackground: RelativeLayout? = null
    var _recyclerMenu: RecyclerView?=null
    var _recyclerMenuData: RecyclerView?=null
    var _recyclerMenuCategory: RecyclerView?=null
    /**
     * Spinner for the menu loads. It is hidden when lists come from cache, when a cache turns out
     * empty, and whenever an observer here receives data.
     */
    var _progressBar: ProgressBar?=null
    var mainLayMyApps: LinearLayout?=null
    var mainLaymyaccount: LinearLayout?=null
    var mainLaysetting: LinearLayout?=null
    var powered_text: TextView?=null
    var _imageCross: ImageView?=null
    var _linearblog: RelativeLayout?=null
    var _imageUser: ImageView?=null
    var  _imageEmail: ImageView?=null
    var _imageShare: ImageView?=null
    var _relativeCall:RelativeLayout?=null
    var _relativeEmail:RelativeLayout?=null
    var _relativeShare:RelativeLayout?=null
    var _imageCall:ImageView?=null
    var _textVersionName: TextView?=null

    /**
     * Row holding the "powered by" text; defalutMenuCondition sets it to GONE in both of its
     * branches.
     */
    var poweredLin: RelativeLayout? = null
    /**
     * Close control. It is tinted with the secondary color at alpha 61, shown or hidden through
     * _crossVisible, and in onClick it triggers the activity's back handling.
     */
    var _relateSkip: RelativeLayout?=null

    var _menuItemName: TextView?=null
    var _menuItemNameMyApps: TextView?=null
    var _menuItemNamesetting: TextView?=null
    var _menuItemNameMyAccont: TextView?=null
    var _menuItemCall: TextView?=null
    var _menuItemShare: TextView?=null

    var _menuItemNameBlog: TextView?=null

    var _imageSetting: ImageView?=null
    var _imageMyApps: ImageView?=null
    /**
     * List for the store's custom_pro_menus entries; its rows call back into defaultItemMenuClick
     * through adapterDefaultMenu.
     */
    var _defaultFromrecyclerMenu: RecyclerView? = null

    var adapterDefaultMenu: CustomerDefaultMenuListAdapter?=null

    /**
     * Theme base style stored by setUiColor. defalutMenuCondition reads header_app_name from it
     * for the account and settings labels. If setUiColor failed before assigning it, those label
     * writes throw inside their try blocks and the labels keep their earlier text.
     */
    private var baseStyle: BaseStyle?=null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Inflates the side menu layout directly rather than through the view binding, binds and loads
     * the menus in _iniytViews, and only then colors them in setUiColor. That order matters:
     * setUiColor dereferences the bound views with !!, so running it first would throw, the
     * exception would be swallowed, and no color would be applied.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.new_activity_new_side_menu, container, false)
        _iniytViews(view)




        setUiColor()
        return view
    }


    private var param1: String? = null

    private var param2: String? = null

    private var _binding: FragmentCustomerSideMenuFromBottomNaviagtionBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private var integerArrayList: ArrayList<Int?>? = ArrayList<Int?>()

    private var numberOfColumns = 3

    private var gridSpacingPx = 0

    /**
     * Colors the menu from the selected store's theme base style. Each color string passes through
     * Helper.colorcodeverify before Color.parseColor. Every step runs in order inside one try. A
     * missing store, theme or style, or a string that parseColor rejects with
     * IllegalArgumentException, stops at that view and leaves it and every later view unstyled,
     * including the labels set at the end; the exception is swallowed.
     */
    @SuppressLint("SetTextI18n")
    private fun setUiColor() {

        try {
            val dataStore: DataStore? =
                NewSharedPreference.getInstance().getSelectedNewStore()
            val theme: Theme = dataStore!!.theme!!
            baseStyle = theme.base_style

            // The background is the only view that takes header_primary_color; every label and
            // icon drawn on it takes header_secondary_color.
            _relativeMenuBackground!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color)))
            // The version label text comes from Constants.APP_CODE_VERSION, e.g. "Version "
            // followed by that constant.
            _textVersionName!!.setText("Version ${Constants.APP_CODE_VERSION}")
            _textVersionName!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _menuItemName!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _menuItemCall!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _menuItemShare!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _menuItemNamesetting!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _menuItemNameBlog!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _menuItemNameMyAccont!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _menuItemNameMyApps!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageShare!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageCall!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageEmail!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageCross!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            // The close control's background is tinted only if it has one, since the safe call
            // skips a missing drawable.
            _relateSkip!!.background?.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageUser!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageSetting!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageMyApps!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))

            // Alpha 61 out of 255 leaves the tinted background about 24% opaque, a faint wash of
            // the secondary color behind the close control.
            _relateSkip!!.background.alpha = 61
            // These labels are resolved from string resources during view creation. That happens
            // before this fragment's onResume applies the stored language, so they use whatever
            // locale is active at that moment.
            _menuItemShare!!.text = getString(R.string.share)
            _menuItemCall!!.text = getString(R.string.call)
            _menuItemName!!.text = getString(R.string.userEmail)
            _menuItemNameBlog!!.text = getString(R.string.Blogs)

        }catch(e:Exception)
        {

        }


    }

    /**
     * Switches the app's locale to the given language code. It builds a Locale, sets it as the JVM
     * default, and writes it into the resources' configuration in place, so later getString calls
     * resolve in that language. For "en" it applies Locale("en"); no region is ever included.
     */
    private fun applyLanguage(activity: Activity, langCode: String) {
        val locale = Locale(langCode)
        val resources: Resources = resources
        val dm: DisplayMetrics = resources.getDisplayMetrics()
        Locale.setDefault(locale)
        val conf = resources.configuration
        conf.setLocale(locale)
        resources.updateConfiguration(conf, dm)
    }

    /**
     * On every resume, clears the "FromMenu" flag that several routes in defaultItemMenuClick set
     * to "1". It then reapplies the stored language and refreshes entry visibility and labels, so
     * changes made on screens opened from this menu show when the user returns.
     */
    override fun onResume() {
        super.onResume()
        try {
            NewSharedPreference.getInstance().putString("FromMenu","0");

        }
        catch(e:Exception)
        {

        }
        try {
            // A code like en-US is split into language and region

            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)?.toString()
            val lanArray = lan!!.split("-")

            first = lanArray[0]
            // Index 1 exists only when the code contains "-". A bare code throws
            // IndexOutOfBoundsException here, after first has already been set.
            second = lanArray[1]
        }
        catch(e:Exception)
        {
            //If we are getting only en then it will catch here

            first=lan
        }
        // Only the language part is applied, so "en-US" and "en-GB" both give Locale("en").
        applyLanguage(requireActivity(), first!!)

        // Runs on every resume rather than once, so entry visibility and labels follow the current
        // store settings and the stored user name.
        defalutMenuCondition()

    }

    /**
     * Binds every view by id, registers this fragment as the click listener, and gets the
     * activity-scoped view models. It then creates the three side menu adapters with empty lists,
     * fills the custom, default or standard menu from the selected store, and finally shows or
     * hides the close control. It runs once per view creation, from onCreateView.
     */
    private fun _iniytViews(view: View) {

        _menuItemNameMyAccont = view.findViewById(R.id._menuItemNameMyAccont)
        _imageMyApps = view.findViewById(R.id._imageMyApps)
        _progressBar = view.findViewById(R.id._progressBar)
        _imageCall = view.findViewById(R.id._imageCall)
        _imageEmail = view.findViewById(R.id._imageEmail)
        _imageShare = view.findViewById(R.id._imageShare)
        _imageSetting = view.findViewById(R.id._imageSetting)
        _imageUser = view.findViewById(R.id._imageUser)
        _recyclerMenu = view.findViewById(R.id._recyclerMenu)
        _defaultFromrecyclerMenu = view.findViewById(R.id._defaultFromrecyclerMenu)
        _recyclerMenuCategory = view.findViewById(R.id._recyclerMenuCategory)
        _recyclerMenuData = view.findViewById(R.id._recyclerMenuData)
        _menuItemNameBlog = view.findViewById(R.id._menuItemNameBlog)
        _menuItemCall = view.findViewById(R.id._menuItemCall)
        _menuItemShare = view.findViewById(R.id._menuItemShare)
        _imageCross = view.findViewById(R.id._imageCross)
        _menuItemName = view.findViewById(R.id._menuItemName)
        _menuItemNamesetting = view.findViewById(R.id._menuItemNamesetting)
        _menuItemNameMyApps = view.findViewById(R.id._menuItemNameMyApps)
        _relateSkip = view.findViewById(R.id._relateSkip)
        poweredLin = view.findViewById(R.id.poweredLin)
        powered_text = view.findViewById(R.id.powered_text)
        _textVersionName = view.findViewById(R.id._textVersionName)
        _linearblog = view.findViewById(R.id._linearblog)
        mainLaymyaccount = view.findViewById(R.id.mainLaymyaccount)
        mainLaysetting = view.findViewById(R.id.mainLaysetting)
        mainLayMyApps = view.findViewById(R.id.mainLayMyApps)
        _relativeCall = view.findViewById(R.id._relativeCall)
        _relativeMenuBackground = view.findViewById(R.id._relativeMenuBackground)
        _relativeEmail = view.findViewById(R.id._relativeEmail)
        _relativeShare = view.findViewById(R.id._relativeShare)

        // Eleven views share this fragment as their listener, and onClick branches on view id.
        // Taps on mainLaymyaccount, mainLayMyApps and mainLaysetting reach onClick but match no
        // branch there.
        _linearblog!!.setOnClickListener(this)
        _relativeCall!!.setOnClickListener(this)
        _relativeEmail!!.setOnClickListener(this)
        _relativeShare!!.setOnClickListener(this)
        mainLaymyaccount!!.setOnClickListener(this)
        mainLayMyApps!!.setOnClickListener(this)
        mainLaysetting!!.setOnClickListener(this)
        _relateSkip!!.setOnClickListener(this)
        _imageUser!!.setOnClickListener(this)
        _imageSetting!!.setOnClickListener(this)
        _imageMyApps!!.setOnClickListener(this)
        // All three view models come from the host activity's store, so this fragment works with
        // the same instances that other fragments of that activity see.
        viewModel = ViewModelProviders.of(requireActivity()).get(SideMenuViewModel::class.java)
        viewModelPages = ViewModelProvider(requireActivity()).get(PageDetailsViewModel::class.java)
        viewModelPost = ViewModelProvider(requireActivity()).get(BlogListViewModel::class.java)
        menuClickInterface = this
        menuClickIncludeInterface = this
        menuClickICategoryInterface = this
        // The adapters start empty and receive their rows later through updateAppList, either from
        // cached JSON or from the view model observers. Each one gets this fragment as its click
        // callback.
        customerMenuListAdapter = CustomerMenuListAdapter(ArrayList(), requireActivity(), menuClickInterface!!)
        customerMenuCategoryListAdapter = CustomerMenuCategoryListAdapter(ArrayList(), requireActivity(), menuClickICategoryInterface!!)
        customerMenuCategoryIncludeListAdapter = CustomerMenuIncludeListAdapter(ArrayList(), requireActivity(), menuClickIncludeInterface!!)
        arrayList = ArrayList()

        //////////////// DefaultFromMenu from calling ////////////////////////
        try {
            defaultMenuClick = this
            // Created even when the store has no custom_pro_menus. The recycler gets its layout
            // manager and adapter only when that list is non-empty, so with an empty list it stays
            // without an adapter.
            adapterDefaultMenu = CustomerDefaultMenuListAdapter(requireContext() , arrayListOf<custom_pro_menus>() , defaultMenuClick!!)
            // Any null along the store, theme, settings or menu chain throws NullPointerException
            // here; the catch only logs it, and the default menu list stays empty.
            if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_pro_menus!!.isNotEmpty()){
                val data = NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_pro_menus!!
                val layLinearDiaouts = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                _defaultFromrecyclerMenu!!.layoutManager = layLinearDiaouts
                _defaultFromrecyclerMenu!!.adapter = adapterDefaultMenu
                // The list is pushed after the adapter is attached, so the recycler lays out the
                // store's items as soon as the adapter reports the change.
                adapterDefaultMenu!!.updateMultiList(data)
            }
        }catch (e:Exception){
            Log.e("Exception",e.toString())
        }

        try {
            // The whole menu load sits behind service != 2, so when service equals 2 no list is
            // filled here. Any exception inside drops into the catch below, which repeats the load
            // without this check.
            if (NewSharedPreference.instance.getSelectedNewStore()!!.service != 2){
                // Case-sensitive compare (ignoreCase is false). Only menu_type "custom" loads
                // categories and include pages; any other value takes the default menu branch.
                if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type.equals("custom",false)){
                    // Categories load only when enabled is exactly true and service_type is at
                    // most 3. The value is printed and ".0" removed before parsing, so 3.0 becomes
                    // "3" and passes, while 4.0 becomes 4 and fails. Text that is not a number
                    // throws NumberFormatException into the outer catch.
                    if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_menu_categories!!.enable == true
                        && NewSharedPreference.instance.getSelectedNewStore()!!.service_type.toString().replace(".0", "").toInt() <=3){
                        try {
                            // Cached categories come from the "_menuCategoryData" preference as a
                            // JSON array. A missing, empty or malformed value makes this
                            // assignment throw, and the catch at the end still sends a fresh
                            // request.
                            val menucategory = NewSharedPreference.instance.getString("_menuCategoryData")
                            val menuModelCAtegories: Array<CustomerSideMenuCategoryRespnse> = Gson().fromJson(menucategory, Array<CustomerSideMenuCategoryRespnse>::class.java)
                            customerSideMenuCategoryRespnse = menuModelCAtegories.toList()
                            Log.e("customerSideMenuCategoryRespnse",customerSideMenuCategoryRespnse.toString())
                            if (customerSideMenuCategoryRespnse.isNotEmpty() && customerSideMenuCategoryRespnse != null){
                                // With a non-empty cache, the request is sent and observers
                                // attached first, and then the cached list is shown at once. The
                                // network result later replaces it through the same adapter, and
                                // setUpMenu also appends the include query to finalvalue.
                                observeSideMenuCategoryLoadData()
                                setUpMenu(customerSideMenuCategoryRespnse!!)
                            }else{
                                // An empty cache hides the spinner and relies only on the network
                                // request.
                                _progressBar!!.visibility = View.GONE
                                observeSideMenuCategoryLoadData()
                            }
                        } catch (e: Exception) {
                            observeSideMenuCategoryLoadData()
                        }
                    }
                    if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_menu_pages!!.enable == true
                        && NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_menu_pages!!.enable == true){
                        // The include list is turned into text and split. ["12","34"] prints as
                        // "[12, 34]", loses its brackets, and splits on "," into "12" and " 34";
                        // each piece is later wrapped as an include[] query piece.
                        val string = NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_menu_pages!!.include!!

                        var stringArray = string.toString().replace("[", "").replace("]", "").split(",")
                        Log.e("StringArray", stringArray.toString())
                        if (stringArray.isEmpty()){
                            try {
                                val menuinclude = NewSharedPreference.instance.getString("_menuIncludeData")
                                val menuModelIncludes: Array<CustomerSideMenuIncludeRespnse> = Gson().fromJson(menuinclude, Array<CustomerSideMenuIncludeRespnse>::class.java)
                                customerSideIncludeRespnse = menuModelIncludes.toList()
                                if (customerSideIncludeRespnse.isNotEmpty() && customerSideIncludeRespnse != null){
                                    // The include request is sent with finalvalueBalnk and
                                    // observers are attached before the cached pages are shown, so
                                    // the cached rows appear first and the response then replaces
                                    // them.
                                    observeSideMenuPagesLoadData(finalvalueBalnk)
                                    setUpLoadData(customerSideIncludeRespnse)
                                }else{
                                    observeSideMenuPagesLoadData(finalvalueBalnk)
                                }
                            } catch (e: Exception) {
                                observeSideMenuPagesLoadData(finalvalueBalnk)
                            }
                        }else{
                            // Each entry adds "include[]=<entry>&" to finalvalue; ["12"," 34"]
                            // appends "include[]=12&include[]= 34&". The result is sent whether or
                            // not a cache exists.
                            for (menu in stringArray) {
                                finalvalue += "include[]=" + menu + "&"
                            }
                            try {
                                val menuinclude = NewSharedPreference.instance.getString("_menuIncludeData")
                                val menuModelIncludes: Array<CustomerSideMenuIncludeRespnse> = Gson().fromJson(menuinclude, Array<CustomerSideMenuIncludeRespnse>::class.java)
                                customerSideIncludeRespnse = menuModelIncludes.toList()
                                if (customerSideIncludeRespnse.isNotEmpty() && customerSideIncludeRespnse != null){
                                    observeSideMenuPagesLoadData(finalvalue)
                                    setUpLoadData(customerSideIncludeRespnse)
                                }else{
                                    observeSideMenuPagesLoadData(finalvalue)
                                }
                            } catch (e: Exception) {
                                observeSideMenuPagesLoadData(finalvalue)
                            }
                        }
                    }
                }else{
                    // The default menu checks connectivity first. When offline, only
                    // NoInternetActivityNew is started and no list is filled.
                    if (!UtilsValidation.isOnline(requireContext())) {
                        startActivity(Intent(requireActivity(), NoInternetActivityNew::class.java))

                    } else {
                        _progressBar!!.visibility = View.GONE
                        // default_menus is printed as a list and stripped of its brackets to form
                        // the request; for example, ["main","footer"] gives "menu_name=main,
                        // footer".
                        val getMenuNameAll = NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.default_menus.toString().replace("[", "").replace("]", "")
                        val finalMenuDataUrl = "menu_name=$getMenuNameAll"
                        try {
                            // Unlike the custom branch, a non-empty "_menuData" cache is shown and
                            // no request is sent. The request runs only when the cache is empty,
                            // missing or unparsable.
                            val menurespnseData = NewSharedPreference.instance.getString("_menuData")
                            val menuModelData: Array<CustomerSideMenuRespnse> = Gson().fromJson(menurespnseData, Array<CustomerSideMenuRespnse>::class.java)
                            customerSideRespnse = menuModelData.toList()
                            if (customerSideRespnse.isNotEmpty() && customerSideRespnse != null){
                                setupMenuData(customerSideRespnse)
                            }else{
                                _progressBar!!.visibility = View.GONE
                                observeLoadMenuData(finalMenuDataUrl)
                            }
                        } catch (e: Exception) {
                            observeLoadMenuData(finalMenuDataUrl)
                        }
                    }

                }
            }
        }catch (e: Exception){
            // On failure, load the menu once more without the service check and ignore further errors
            try {
                // Same category, include page and default menu steps as the first attempt, without
                // the service check. Steps that completed before the first exception run again,
                // for example appending to finalvalue, and any new exception is swallowed.
                if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type.equals("custom",false)){
                    if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_menu_categories!!.enable == true
                        && NewSharedPreference.instance.getSelectedNewStore()!!.service_type.toString().replace(".0", "").toInt() <=3){
                        try {
                            val menucategory = NewSharedPreference.instance.getString("_menuCategoryData")
                            val menuModelCAtegories: Array<CustomerSideMenuCategoryRespnse> = Gson().fromJson(menucategory, Array<CustomerSideMenuCategoryRespnse>::class.java)
                            customerSideMenuCategoryRespnse = menuModelCAtegories.toList()
                            Log.e("customerSideMenuCategoryRespnse",customerSideMenuCategoryRespnse.toString())
                            if (customerSideMenuCategoryRespnse.isNotEmpty() && customerSideMenuCategoryRespnse != null){
                                observeSideMenuCategoryLoadData()
                                setUpMenu(customerSideMenuCategoryRespnse!!)
                            }else{
                                _progressBar!!.visibility = View.GONE
                                observeSideMenuCategoryLoadData()
                            }
                        } catch (e: Exception) {
                            observeSideMenuCategoryLoadData()
                        }
                    }
                    if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_menu_pages!!.enable == true
                        && NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_menu_pages!!.enable == true){
                        val string = NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_menu_pages!!.include!!

                        var stringArray = string.toString().replace("[", "").replace("]", "").split(",")
                        Log.e("StringArray", stringArray.toString())
                        if (stringArray.isEmpty()){
                            try {
                                val menuinclude = NewSharedPreference.instance.getString("_menuIncludeData")
                                val menuModelIncludes: Array<CustomerSideMenuIncludeRespnse> = Gson().fromJson(menuinclude, Array<CustomerSideMenuIncludeRespnse>::class.java)
                                customerSideIncludeRespnse = menuModelIncludes.toList()
                                if (customerSideIncludeRespnse.isNotEmpty() && customerSideIncludeRespnse != null){
                                    observeSideMenuPagesLoadData(finalvalueBalnk)
                                    setUpLoadData(customerSideIncludeRespnse)
                                }else{
                                    observeSideMenuPagesLoadData(finalvalueBalnk)
                                }
                            } catch (e: Exception) {
                                observeSideMenuPagesLoadData(finalvalueBalnk)
                            }
                        }else{
                            for (menu in stringArray) {
                                finalvalue += "include[]=" + menu + "&"
                            }
                            try {
                                val menuinclude = NewSharedPreference.instance.getString("_menuIncludeData")
                                val menuModelIncludes: Array<CustomerSideMenuIncludeRespnse> = Gson().fromJson(menuinclude, Array<CustomerSideMenuIncludeRespnse>::class.java)
                                customerSideIncludeRespnse = menuModelIncludes.toList()
                                if (customerSideIncludeRespnse.isNotEmpty() && customerSideIncludeRespnse != null){
                                    observeSideMenuPagesLoadData(finalvalue)
                                    setUpLoadData(customerSideIncludeRespnse)
                                }else{
                                    observeSideMenuPagesLoadData(finalvalue)
                                }
                            } catch (e: Exception) {
                                observeSideMenuPagesLoadData(finalvalue)
                            }
                        }
                    }
                }else{
                    if (!UtilsValidation.isOnline(requireContext())) {
                        // When offline in this retry path, the same screen opens, started from the
                        // fragment's context instead of its activity.
                        startActivity(Intent(requireContext(), NoInternetActivityNew::class.java))

                    } else {
                        _progressBar!!.visibility = View.GONE
                        val getMenuNameAll = NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.default_menus.toString().replace("[", "").replace("]", "")
                        val finalMenuDataUrl = "menu_name=$getMenuNameAll"
                        try {
                            val menurespnseData = NewSharedPreference.instance.getString("_menuData")
                            val menuModelData: Array<CustomerSideMenuRespnse> = Gson().fromJson(menurespnseData, Array<CustomerSideMenuRespnse>::class.java)
                            customerSideRespnse = menuModelData.toList()
                            if (customerSideRespnse.isNotEmpty() && customerSideRespnse != null){
                                setupMenuData(customerSideRespnse)
                            }else{
                                _progressBar!!.visibility = View.GONE
                                observeLoadMenuData(finalMenuDataUrl)
                            }
                        } catch (e: Exception) {
                            observeLoadMenuData(finalMenuDataUrl)
                        }
                    }

                }
            }catch (e: Exception){
            }
        }

        try {
            // Scans every bottom menu item, and the status of the last one typed "main_menu" wins.
            // A missing chain throws, and the catch resets the value to 0.
            for (i in 0 until NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size){
                if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].item_type == "main_menu"){
                    _crossVisible = NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].status
                }
            }
        }catch (e:Exception) {
            _crossVisible = 0
        }

        // Status 1 hides the close control; 0, null or any other status shows it.
        if (_crossVisible == 1){
            _relateSkip!!.visibility = View.GONE
        }else{
            _relateSkip!!.visibility = View.VISIBLE
        }
    }

  /**
   * Shows the default menu rows. It hides the spinner, sets up the recycler, and hands the list to
   * customerMenuListAdapter before attaching it. A null list throws at the !!, and that or any
   * other failure is only logged under "Testaw".
   */
  private fun setupMenuData(customerSideRespnse: List<CustomerSideMenuRespnse>?) {
    try {
      _progressBar!!.visibility = View.GONE
      if (_recyclerMenu != null) {
        _progressBar!!.visibility = View.GONE
        // The layout manager is set three times and only the last, a one-column GridLayoutManager,
        // stays, which lays rows out as a single vertical column. Each call also adds a
        // DividerItemDecoration, and RecyclerView keeps every decoration added to it.
        _recyclerMenu!!.layoutManager = LinearLayoutManager(requireActivity())
        _recyclerMenu!!.addItemDecoration(
          DividerItemDecoration(
            _recyclerMenu!!.context,
            DividerItemDecoration.HORIZONTAL
          )
        )
        _recyclerMenu!!.layoutManager =
          LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        _recyclerMenu!!.isNestedScrollingEnabled = true

        val gridLayoutManager = GridLayoutManager(requireActivity(), 1)
        _recyclerMenu!!.layoutManager = gridLayoutManager
        // The adapter's list is replaced before the adapter is attached, so the first layout
        // already uses the new rows.
        customerMenuListAdapter!!.updateAppList(customerSideRespnse!!)
        _recyclerMenu!!.adapter = customerMenuListAdapter
      }
    } catch (e: Exception) {
      Log.e("Testaw", e.toString())
    }
  }

  //setupDataToLoad
  private fun setUpLoadData(customerSideIncludeRespnse: List<CustomerSideMenuIncludeRespnse>?) {
    try {

      if (_recyclerMenuData != null) {
        _recyclerMenuData!!.layoutManager = LinearLayoutManager(requireActivity())
        _recyclerMenuData!!.addItemDecoration(
          DividerItemDecoration(
            _recyclerMenuData!!.context,
            DividerItemDecoration.HORIZONTAL
          )
        )
        _recyclerMenuData!!.layoutManager =
          LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        _recyclerMenuData!!.isNestedScrollingEnabled = true

        val gridLayoutManager = GridLayoutManager(requireActivity(), 1)
        _recyclerMenuData!!.layoutManager = gridLayoutManager
        customerMenuCategoryIncludeListAdapter!!.updateAppList(customerSideIncludeRespnse!!)
        _recyclerMenuData!!.adapter = customerMenuCategoryIncludeListAdapter
      }
    } catch (e: Exception) {
      Log.e("Testaw", e.toString())
    }
  }

  //setUpMenuCategory
  private fun setUpMenu(customerSideMenuCategoryRespnse: List<CustomerSideMenuCategoryRespnse>?) {
    try {

      if (_recyclerMenuCategory != null) {
        _recyclerMenuCategory!!.layoutManager = LinearLayoutManager(requireActivity())
        _recyclerMenuCategory!!.addItemDecoration(
          DividerItemDecoration(
            _recyclerMenuCategory!!.context,
            DividerItemDecoration.HORIZONTAL
          )
        )
        _recyclerMenuCategory!!.layoutManager =
          LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        _recyclerMenuCategory!!.isNestedScrollingEnabled = true

        val gridLayoutManager = GridLayoutManager(requireActivity(), 1)
        _recyclerMenuCategory!!.layoutManager = gridLayoutManager
        customerMenuCategoryListAdapter!!.updateAppList(customerSideMenuCategoryRespnse!!)
        _recyclerMenuCategory!!.adapter = customerMenuCategoryListAdapter
      }
    } catch (e: Exception) {
      Log.e("Testaw", e.toString())
      return
    }
    try {
      //ADDDING INCLUDE VAlUES INTO A QUERYSTRING
      val menuList =
        NewSharedPreference.getInstance().selectedNewStore!!
          .theme!!.app_settings!!.menu!!.custom_menu_pages!!.include!!
      val StringArray =
        menuList.toString().replace("[", "").replace("]", "")
          .split(",")
      Log.e("StringArray", StringArray.toString())
      // Each piece becomes one "include[]=<piece>&". For ["12","34"] this appends
      // "include[]=12&include[]= 34&" on top of whatever finalvalue already holds.
      for (i in StringArray.indices) {
        finalvalue = finalvalue + StringArray[i].let { "include[]=$it&" }
      }

    } catch (e: Exception) {
    }
  }

    // Shows or hides the side menu entries and sets their labels from the demo flag
    // and the selected store's settings and business details.
    private fun defalutMenuCondition() {

        // Both branches hide the My Apps row; only the icon differs. It is shown in demo builds
        // (wacApp.IS_DEMO true), where the row label is also set, and hidden otherwise.
        if (wacApp.IS_DEMO == true) {

            mainLayMyApps!!.visibility = View.GONE
            _imageMyApps!!.visibility = View.VISIBLE
            _menuItemNameMyApps!!.setText(R.string.my_apps_side_menu)

        } else {
            mainLayMyApps!!.visibility = View.GONE
            _imageMyApps!!.visibility = View.GONE
        }




        try {
            // The blog entry shows only when custom_menu_blogs.enable is exactly true, and a null
            // flag hides it. A missing settings chain throws, so the entry keeps its layout
            // visibility.
            if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_menu_blogs!!.enable == true) {
                _linearblog!!.visibility = View.VISIBLE
            } else {
                _linearblog!!.visibility = View.GONE
            }

        } catch (e: Exception) {

        }

        try {
            // Compares the white label status with 0. A missing white_label_feature gives null,
            // which is not 0, so the else branch runs. Both branches hide poweredLin; only status
            // 0 also sets its text.
            val WhiteLabelisEnable =
                NewSharedPreference.instance.selectedNewStore!!.theme!!.subscription_add_ons!!.white_label_feature?.status == 0;
            if (WhiteLabelisEnable == true) {
                poweredLin!!.visibility = View.GONE

                powered_text!!.setText(R.string.powered_by)

            } else {
                poweredLin!!.visibility = View.GONE
            }

        } catch (e: Exception) {

        }


        try {

            // Three cases follow. Login is allowed and service_type is neither "4" nor "5"; login
            // is allowed for other service types, split by store_authorization "2"; or login is
            // disabled, which swaps the account entry for settings.
            val disable_login_signup_for_app =
                NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module!!

            if (disable_login_signup_for_app.toString() == "0" && NewSharedPreference.instance.selectedNewStore!!.service_type.toString() != "4" &&
                NewSharedPreference.instance.selectedNewStore!!.service_type.toString() != "5"
            ) {
                mainLaymyaccount!!.visibility = View.VISIBLE
                _imageUser!!.visibility = View.VISIBLE
                mainLaysetting!!.visibility = View.GONE
                _imageSetting!!.visibility = View.VISIBLE

                // A greeting is built only for a guest with a non-empty name; for example, name
                // "A" and lname "B" give the hi string followed by " A B". Other cases use the
                // myAccount string.
                try {
                    val name = NewSharedPreference.instance.getString(Constants.name)
                    val lname = NewSharedPreference.instance.getString(Constants.lname)
                    if (NewSharedPreference.instance.getBoolean(Constants.IS_GUEST)) {
                        if (name!!.length == 0) {
                            _menuItemNameMyAccont!!.text = getString(R.string.myAccount)
                        } else {
                            _menuItemNameMyAccont!!.text = getString(R.string.hi) + " " + name + " " + lname
                        }
                    } else {
                        _menuItemNameMyAccont!!.text = getString(R.string.myAccount)
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Runs after the greeting block and overwrites its result, so the visible account
                // label is the theme's header app name. A null baseStyle or app name throws into
                // the outer catch, which leaves the greeting in place.
                _menuItemNameMyAccont!!.text = baseStyle!!.header_app_name!!.toString()
            } else if (disable_login_signup_for_app.toString() == "0") {
                // With store_authorization "2", the account row gets the same
                // greeting-then-app-name label. Otherwise the row, the user icon and the settings
                // icon show with no label change.
                if (NewSharedPreference.instance.selectedNewStore!!.store_authorization.toString() == "2") {
                    mainLaymyaccount!!.visibility = View.VISIBLE
                    _imageUser!!.visibility = View.VISIBLE
                    mainLaysetting!!.visibility = View.GONE
                    try {
                        val name = NewSharedPreference.instance.getString(Constants.name)
                        val lname = NewSharedPreference.instance.getString(Constants.lname)
                        if (NewSharedPreference.instance.getBoolean(Constants.IS_GUEST)) {
                            if (name!!.length == 0) {
                                _menuItemNameMyAccont!!.text = getString(R.string.myAccount)
                            } else {
                                _menuItemNameMyAccont!!.text =
                                    getString(R.string.hi) + " " + name + " " + lname
                            }
                        } else {
                            _menuItemNameMyAccont!!.text = getString(R.string.myAccount)
                        }

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    _menuItemNameMyAccont!!.text = baseStyle!!.header_app_name!!.toString()
                } else {
                    mainLaymyaccount!!.visibility = View.VISIBLE
                    _imageUser!!.visibility = View.VISIBLE
                    mainLaysetting!!.visibility = View.GONE
                    _imageSetting!!.visibility = View.VISIBLE
                }
            } else {
                // Login disabled: the settings row and icon show and the user icon hides. If an
                // active bottom item (status 1) has a type containing "settings", the settings row
                // is hidden again. The settings label becomes the header app name.
                mainLaysetting!!.visibility = View.VISIBLE
                _imageSetting!!.visibility = View.VISIBLE
                _imageUser!!.visibility = View.GONE
                try {
                    val bottommenuitem_size =
                        NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!

                    for (menuitem in bottommenuitem_size) {
                        // A null item gives false for the status test. A null item_type throws at
                        // !!, and the catch stops the scan at that item.
                        if (menuitem?.status == 1 && menuitem.item_type!!.contains("settings")) {
                            mainLaysetting!!.visibility = View.GONE
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
                _menuItemNamesetting!!.text = baseStyle!!.header_app_name!!.toString()
            }
        } catch (e: Exception) {

        }

        try {
            // Share is hidden only when app_share_allowed_bool prints as "0".
            if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool!!.toString() == "0") {
                _relativeShare!!.visibility = View.GONE
            } else {
                _relativeShare!!.visibility = View.VISIBLE
            }


            // The email and call rows hide only for an empty string; a null value prints as "null"
            // and keeps the row visible. An exception in any step skips the rest, including
            // showing the version label.
            if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.app_business_details!!.business_contact_email.toString() == "") {
                _relativeEmail!!.visibility = View.GONE
            } else {
                _relativeEmail!!.visibility = View.VISIBLE
            }


            if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.app_business_details!!.business_contact_phone.toString() == "") {
                _relativeCall!!.visibility = View.GONE
            } else {
                _relativeCall!!.visibility = View.VISIBLE
            }

            _textVersionName!!.visibility = View.VISIBLE

        } catch (ex: Exception) {

        }
    }

    /**
     * Handles taps on default menu rows. It picks the destination by type ("taxonomy", "post_type"
     * or "custom") and then by objects; any other type does nothing. Most branches first try to
     * replace homeContainer with a fragment. When that transaction throws, for example because
     * fragmentManager is null, they fall back to an activity.
     */
    override fun menuClick(
        objects: String?,
        type: String?,
        url: String?,
        id: String?,
        body: String?,
        title: String?,
        date: String?
    ) {
        when (type) {
            "taxonomy" -> {
                when (objects) {
                    "category" -> {
                        try {
                            // Records where this navigation came from. Product categories below
                            // store "8" instead of "1", and onBackFragment treats "4" and an empty
                            // value specially.
                            NewSharedPreference.getInstance().putString("isBottom", "1")

                            val s = Bundle()
                            var imageUrl = 0
                            var imagetitle = id.toString()
                            s.putString(Constants.SECTION_NAME, title)
                            s.putString(Constants.SECTION_NAME_LABEL, title)
                            s.putString(Constants.CATEGORIES_ID, imagetitle)
                            s.putBoolean(Constants.STICKY, false)
                            // Category posts open in the blog pager with the category id and
                            // title, with sticky posts turned off.
                            val fragment2 = CustomerBlogPaggereFregment()
                            fragment2.arguments = s
                            fragmentManager!!.beginTransaction().replace(
                                R.id.homeContainer, fragment2, "FirstFragment"
                            ).addToBackStack(null).commit()
                        } catch (e: java.lang.Exception) {
                        }
                    }
                    "product_cat" -> {
                        try {
                            NewSharedPreference.getInstance().putString("isBottom", "8")

                            val s = Bundle()
                            var imageUrl = 0
                            var imagetitle = id.toString()


                            s.putString(Constants.TITLE, title.toString())
                            // Integer.parseInt throws NumberFormatException for a non-numeric id,
                            // so the catch below receives parse failures as well as transaction
                            // failures.
                            s.putInt(
                                Constants.CATEGORY_ID,
                                Integer.parseInt(imagetitle)
                            )
                            s.putString(Constants.SECTION_NAME, "")
                            val rootView = ProductListScreenFragment()
                            rootView.arguments = s
                            fragmentManager!!.beginTransaction().replace(
                                R.id.homeContainer, rootView, "FirstFragment"
                            ).addToBackStack(null).commit()
                        } catch (e: Exception) {
                            // The fallback opens the product list activity, with the title and
                            // category id in a bundle under Const.extra.
                            val intent = Intent(requireActivity(), ProductListScreen::class.java)
                            val bundle = Bundle()
                            var imageUrl =
                                0
                            var imagetitle = id.toString()

                            bundle.putString(
                                Constants.TITLE,
                                title
                            )
                            bundle.putInt(
                                Constants.CATEGORY_ID,
                                Integer.parseInt(imagetitle)
                            )
                            intent.putExtra(Const.extra, bundle)
                            startActivity(intent)
                        }
                    }
                    else -> {


                        var slug = ""

                        // For any other taxonomy, finds the post type whose taxonomies include it
                        // and takes its rest_base. The last match wins, and slug stays empty when
                        // none matches.
                        val postData = NewSharedPreference.getInstance().getSelectedNewStore()!!.post_types

                        // rest_base of the post type that owns this taxonomy
                        for (postTypt in postData) {
                            val texonomies = postTypt.taxonomies!!
                            if (texonomies.contains(objects)) {
                                slug = postTypt.rest_base
                            }

                        }

                        try {
                            NewSharedPreference.getInstance().putString("Image_src", "1")

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                        // Opens the blog list activity with the term id, title, taxonomy link,
                        // rest_base, taxonomy name and body in a bundle under "blogs".
                        val intent = Intent(requireActivity(), CustomerBlogListActivity::class.java)
                        val bundle = Bundle()
                        var imagetitle = id.toString()
                        bundle.putString(Constants.SECTION_NAME, title)
                        bundle.putString(
                            Constants.SECTION_NAME_LABEL,
                            title
                        )
                        bundle.putString(
                            Constants.CATEGORIES_ID,
                            imagetitle
                        )
                        bundle.putBoolean(Constants.STICKY, false)
                        bundle.putString("taxonomy", url)
                        bundle.putString("page_id", imagetitle)
                        bundle.putString("rest_base", slug)
                        bundle.putString("object", objects)
                        bundle.putString("body", body)
                        intent.putExtra("blogs", bundle)
                        startActivity(intent)
                    }
                }
            }
            "post_type" -> {
                when (objects) {
                    "post" -> {
                        // Starts the post fetch before navigating. For id 42 and title News the
                        // query is "blog_id=42&blog_title=News&include[]=42", with the values
                        // inserted as given.
                        viewModelPost.fetchBlogData("blog_id=$id&blog_title=$title&include[]=$id")
                        val postSetting = NewSharedPreference.getInstance().getSelectedNewStore()!!
                            .theme!!.app_settings!!.post_settings!!

                        // Any web view setting other than 0, including null, opens the link in
                        // CustomerPageDetailsCustomFragment. A setting of 0 opens the native
                        // CustomerBlogDetailsActivity with the post link, id and body.
                        if(postSetting?.enable_web_view_interface_bool!=0){

                            try {
                                NewSharedPreference.getInstance().putString("isBottom", "1")
                                val s = Bundle()
                                s.putString("link", url)


                                val fragment2 = CustomerPageDetailsCustomFragment()
                                fragment2.arguments = s
                                fragmentManager!!.beginTransaction().replace(
                                    R.id.homeContainer,
                                    fragment2,
                                    "FirstFragment"
                                ).addToBackStack(null).commit()
                            } catch (e: Exception) {
                                try {
                                    val intent =
                                        Intent(requireActivity(), CustomerCustomBlogDetailsActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putString("link", url)
                                    intent.putExtra("extra", bundle)
                                    // ContextCompat.startActivity takes this bundle as launch
                                    // options; the link reaches the activity through the "extra"
                                    // extra set just above.
                                    ContextCompat.startActivity(
                                        requireActivity(),
                                        Intent(intent),
                                        bundle,
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }else{


                            val intent =
                                Intent(requireActivity(), CustomerBlogDetailsActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("blogs", url)
                            bundle.putString("page_id", id.toString())
                            bundle.putString("body", body)
                            intent.putExtra("extra", bundle)
                            startActivity(Intent(intent))

                        }


                    }
                    "page" -> {
                        // Starts the page fetch the same way as posts; for example, id 7 and title
                        // About give "page_id=7&page_title=About&include[]=7".
                        viewModelPages.fetchPageData_("page_id=$id&page_title=$title&include[]=$id")
                        var postCSetting = NewSharedPreference.getInstance().getSelectedNewStore()!!
                            .theme!!.app_settings!!.cms_settings!!

                        // cms_settings holds the flag as text. "0" opens native page details with
                        // the link, title, body, date and id; any other value opens the link in
                        // the web view fragment.
                        if(postCSetting?.enable_web_view_interface_bool=="0"){


                            try {
                                NewSharedPreference.getInstance().putString("isBottom", "1")
                                val s = Bundle()
                                s.putString("link", url)
                                s.putString("slug", title)
                                s.putString("body", body)

                                s.putString("date", date)
                                s.putString("page_id", id.toString())


                                val fragment2 =
                                    CustomerPageDetailsFragment()
                                fragment2.arguments = s
                                fragmentManager!!.beginTransaction().replace(
                                    R.id.homeContainer,
                                    fragment2,
                                    "FirstFragment"
                                ).addToBackStack(null).commit()
                            } catch (e: Exception) {
                                val intent =
                                    Intent(
                                        requireActivity(),
                                        CustomerPageDetailsActivity::class.java
                                    )
                                val bundle = Bundle()
                                bundle.putString("link", url)
                                bundle.putString("page_id", id.toString())
                                bundle.putString("slug", title)
                                bundle.putString("date", date)
                                bundle.putString("body", body)
                                intent.putExtra("extra", bundle)
                                startActivity(Intent(intent))
                            }
                        }else{

                            try {
                                NewSharedPreference.getInstance().putString("isBottom", "1")
                                val s = Bundle()
                                s.putString("link", url)
                                val fragment2 = CustomerPageDetailsCustomFragment()
                                fragment2.arguments = s
                                fragmentManager!!.beginTransaction().replace(
                                    R.id.homeContainer,
                                    fragment2,
                                    "FirstFragment"
                                ).addToBackStack(null).commit()
                            } catch (e: Exception) {
                                val intent =
                                    Intent(
                                        requireActivity(),
                                        CustomerCustomPageDetailsActivity::class.java
                                    )
                                val bundle = Bundle()
                                bundle.putString("link", url)
                                intent.putExtra("extra", bundle)
                                ContextCompat.startActivity(
                                    requireActivity(),
                                    Intent(intent),
                                    bundle,
                                )
                            }
                        }
                    }
                    "product" -> {


                        val productSetting = NewSharedPreference.getInstance().getSelectedNewStore()!!
                            .theme!!.app_settings!!.product_settings!!

                        // A setting of 0 opens the native product screen with the id as "var_id"
                        // and type "menu". Any other value, including null, opens the link in the
                        // web view activity.
                        if(productSetting?.enable_web_view_interface_bool==0){
                            val intent =
                                Intent(requireActivity(), CustomerProductDetailsActivity::class.java)
                            try {
                                intent.putExtra("var_id", "" + id.toString())
                                intent.putExtra("type", "menu")



                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            startActivity(intent)
                        }else{
                            try {
                                val intent =
                                    Intent(requireActivity(), CustomerCustomBlogDetailsActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString("link", url)
                                intent.putExtra("extra", bundle)
                                ContextCompat.startActivity(
                                    requireActivity(),
                                    Intent(intent),
                                    bundle,
                                )
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }


                    }
                    else -> {

                        // Other post types follow the post rule. A web view setting other than 0
                        // opens the link, while 0 opens native details with the link under
                        // "custom_post" plus id, object and body.
                        var postSetting = NewSharedPreference.getInstance().getSelectedNewStore()!!
                            .theme!!.app_settings!!.post_settings!!
                        if (postSetting?.enable_web_view_interface_bool!=0){
                            try {
                                NewSharedPreference.getInstance().putString("isBottom", "1")
                                val s = Bundle()
                                s.putString("link", url)


                                val fragment2 = CustomerPageDetailsCustomFragment()
                                fragment2.arguments = s
                                fragmentManager!!.beginTransaction().replace(
                                    R.id.homeContainer,
                                    fragment2,
                                    "FirstFragment"
                                ).addToBackStack(null).commit()
                            } catch (e: Exception) {
                                try {
                                    val intent =
                                        Intent(requireActivity(), CustomerCustomBlogDetailsActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putString("link", url)
                                    intent.putExtra("extra", bundle)
                                    ContextCompat.startActivity(
                                        requireActivity(),
                                        Intent(intent),
                                        bundle,
                                    )
                                } catch (e: java.lang.Exception) {
                                }
                            }
                        }else{

                            val intent =
                                Intent(requireActivity(), CustomerBlogDetailsActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("custom_post", url)
                            bundle.putString("page_id", id)
                            bundle.putString("object", objects)
                            bundle.putString("body", body)
                            intent.putExtra("extra", bundle)
                            startActivity(Intent(intent))
                        }

                    }
                }
            }
            "custom" -> {
                // Custom links always open in the web view fragment, with the web view activity as
                // fallback.
                try {
                    NewSharedPreference.getInstance().putString("isBottom", "1")
                    val s = Bundle()
                    s.putString("link", url)

                    val fragment2 = CustomerPageDetailsCustomFragment()
                    fragment2.arguments = s
                    fragmentManager!!.beginTransaction().replace(
                        R.id.homeContainer,
                        fragment2,
                        "FirstFragment"
                    ).addToBackStack(null).commit()
                } catch (e: java.lang.Exception) {
                    try {
                        val intent =
                            Intent(requireActivity(), CustomerCustomPageDetailsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("link", url)
                        intent.putExtra("extra", bundle)
                        ContextCompat.startActivity(
                            requireActivity(),
                            Intent(intent),
                            bundle,
                        )

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }

    }

    /**
     * Sends the default menu request with menuValue, then attaches observers to the
     * activity-scoped LiveData.
     */
    private fun observeLoadMenuData(menuValue: String){
        viewModel.menuLoadData(menuValue)
        // Observers are tied to this fragment's view, so they are removed when the view is
        // destroyed. Each call to this method adds another set of observers.
        viewModel.getCustomeSideMenuResponseModel().observe(viewLifecycleOwner, Observer {
            // Each non-null list is pushed into customerMenuListAdapter. The spinner is made
            // visible here and hidden again by the observer registered second.
            it?.let {
                try {
                    _progressBar!!.visibility = View.VISIBLE
                    customerMenuListAdapter!!.updateAppList(it)
                } catch (e : Exception){

                }

            }
        })
        viewModel.getDefaultLoadError().observe(viewLifecycleOwner, Observer<Boolean>{
            it?.let {

            }
        })
        viewModel.getLoading().observe(viewLifecycleOwner, Observer<Boolean>{
            it?.let {
                if (it != null){
                    if (it!!.equals(false)){
                    }
                }
            }
        })
        // Registered after the list observer, so for each value it runs second. It hides the
        // spinner and attaches the adapter, which already holds the new rows, configuring the
        // recycler again each time.
        viewModel.getCustomeSideMenuResponseModel().observe(viewLifecycleOwner, Observer {
          try {
              _progressBar!!.visibility = View.GONE
              if (_recyclerMenu != null){
                  _progressBar!!.visibility = View.GONE
                  _recyclerMenu!!.layoutManager = LinearLayoutManager(requireActivity())
                  _recyclerMenu!!.addItemDecoration( DividerItemDecoration(_recyclerMenu!!.getContext(), DividerItemDecoration.HORIZONTAL))
                  _recyclerMenu!!.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                  _recyclerMenu!!.setNestedScrollingEnabled(true);
                  _recyclerMenu!!.layoutManager = GridLayoutManager(requireActivity(), 1)
                  _recyclerMenu!!.setAdapter(customerMenuListAdapter)
              }
              } catch (ex : Exception){
                  Log.e("Testaw", ex.toString())
              }
        })
    }

    /**
     * Requests categories with an empty query, then removes this view owner's earlier observers on
     * the category, error and loading LiveData before adding new ones, so repeated calls do not
     * stack observers. Removing the error and loading observers also drops those added for the
     * same owner by the other observe methods.
     */
    private fun observeSideMenuCategoryLoadData(){
        viewModel.sideMenuCatgeGoryData("")
        viewModel.getCustomerSideMenuCategoryRespnse().removeObservers(viewLifecycleOwner)
        viewModel.getDefaultLoadError().removeObservers(viewLifecycleOwner)
        viewModel.getLoading().removeObservers(viewLifecycleOwner)
        viewModel.getCustomerSideMenuCategoryRespnse().observe(viewLifecycleOwner, Observer {
            it?.let {
                try {
                    // Category rows go straight into customerMenuCategoryListAdapter; a null value
                    // is skipped.
                    customerMenuCategoryListAdapter!!.updateAppList(it)
                } catch (e : Exception){

                }

            }
        })

        viewModel.getDefaultLoadError().observe(viewLifecycleOwner, Observer<Boolean>{
            it?.let {

            }
        })
        viewModel.getLoading().observe(viewLifecycleOwner, Observer<Boolean>{
            it?.let {
                if (it != null){
                    if (it!!.equals(false)){
                    }
                }
            }
        })
        // Second category observer. It hides the spinner, attaches the adapter, and on every value
        // delivered appends the include query to finalvalue again.
        viewModel.getCustomerSideMenuCategoryRespnse().observe(viewLifecycleOwner, Observer {
            _progressBar!!.visibility = View.GONE
            try {
                if (_recyclerMenuCategory != null){
                    _recyclerMenuCategory!!.layoutManager = LinearLayoutManager(requireActivity())
                    _recyclerMenuCategory!!.addItemDecoration( DividerItemDecoration(_recyclerMenuCategory!!.getContext(), DividerItemDecoration.HORIZONTAL))
                    _recyclerMenuCategory!!.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                    _recyclerMenuCategory!!.setNestedScrollingEnabled(true);
                    _recyclerMenuCategory!!.layoutManager = GridLayoutManager(requireActivity(), 1)
                    _recyclerMenuCategory!!.setAdapter(customerMenuCategoryListAdapter)
                }
                // Walks the store theme chain to the include list through getter calls; any null
                // throws and is logged.
                val dataStore = NewSharedPreference.getInstance().getSelectedNewStore()
                val theme: Theme? = dataStore!!.getTheme()
                val apk: AppSettings? = theme!!.getApp_settings()
                val menu: Menu? = apk!!.getMenu()
                val custom_menu_pages: CustomMenuPages? = menu!!.getCustom_menu_pages()
                val include: List<String?>? = custom_menu_pages!!.getInclude()

                val value: String =include!!.toString().replace("[", "").replace("]", "")
                val StringArray: List<String> = value.split(",")
                Log.e("StringArray", StringArray.toString())
                var i = 0
                // Same encoding as the other include loops: ["12","34"] appends
                // "include[]=12&include[]= 34&".
                while (i < StringArray.size) {
                    var value = "include[]=" + StringArray.get(i) + "&"
                    finalvalue = finalvalue + value
                    i++
                }
            } catch (ex : Exception){
                Log.e("Testaw", ex.toString())
            }
        })
    }

    // Loads the side menu include pages for the given query
    private fun observeSideMenuPagesLoadData(finalvalues : String){
        // Sends the request first, then resets and re-registers observers, following the same
        // pattern as the category method.
        viewModel.sideMenuIncludeData(finalvalues)
        viewModel.getCustomerSideMenuIncludeRespnse().removeObservers(viewLifecycleOwner)
        viewModel.getDefaultLoadError().removeObservers(viewLifecycleOwner)
        viewModel.getLoading().removeObservers(viewLifecycleOwner)
        viewModel.getCustomerSideMenuIncludeRespnse().observe(viewLifecycleOwner, Observer {
            it?.let {
                try {
                    // Include page rows go into customerMenuCategoryIncludeListAdapter, which
                    // _recyclerMenuData displays.
                    customerMenuCategoryIncludeListAdapter!!.updateAppList(it)
                } catch (e : Exception){

                }

            }
        })

        viewModel.getDefaultLoadError().observe(viewLifecycleOwner, Observer<Boolean>{
            it?.let {

            }
        })
        viewModel.getLoading().observe(viewLifecycleOwner, Observer<Boolean>{
            it?.let {
                if (it != null){
                    if (it!!.equals(false)){
                    }
                }
            }
        })
        // Runs after the list observer; it hides the spinner and attaches the include adapter to
        // _recyclerMenuData.
        viewModel.getCustomerSideMenuIncludeRespnse().observe(viewLifecycleOwner, Observer {
            try {
                _progressBar!!.visibility = View.GONE
                if (_recyclerMenuData != null){
                    _recyclerMenuData!!.layoutManager = LinearLayoutManager(requireActivity())
                    _recyclerMenuData!!.addItemDecoration( DividerItemDecoration(_recyclerMenuData!!.getContext(), DividerItemDecoration.HORIZONTAL))
                    _recyclerMenuData!!.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                    _recyclerMenuData!!.setNestedScrollingEnabled(true);
                    _recyclerMenuData!!.layoutManager = GridLayoutManager(requireActivity(), 1)
                    _recyclerMenuData!!.setAdapter(customerMenuCategoryIncludeListAdapter)
                }
            } catch (ex : Exception){
                Log.e("Testaw", ex.toString())
            }
        })
    }

    /**
     * Routes taps on the fixed menu controls by view id; ids without a branch do nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // With a portal session, My Apps opens the portal app list; otherwise it opens the
            // portal login. The host activity finishes in both cases.
            R.id._imageMyApps -> if (NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION)) {
                startActivity(Intent(requireActivity(), Portal_MyApps_Activity::class.java))
                requireActivity().finish()
            } else {
                startActivity(Intent(requireActivity(), Portal_Login_Activity::class.java))
                requireActivity().finish()
            }
            // Builds a lambda and runs it at once. It finds the last bottom menu position typed
            // "settings" and checks the matching bottom navigation item, where positions 0 to 4
            // map to home, search, category, cart and account. For example, settings at position 2
            // checks action_category. No match, a position above 4, or a host that is not
            // NewMainActivity checks nothing.
            R.id._imageSetting -> {
                val data =
                {
                    var isItemMatch: String? = null
                    try {
                        for (i: Int in 0 until NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(i).item_type.equals("settings")) {
                                isItemMatch = i.toString()
                                Log.e("isBottom", isItemMatch)
                            } else {
                                Log.e("isBottom", "2")
                            }
                        }
                        when (isItemMatch) {
                            "0" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_home).isChecked = true
                            "1" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_search).isChecked = true
                            "2" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_category).isChecked = true
                            "3" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_cart).isChecked = true
                            "4" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_account).isChecked = true
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    try {
                        // Opens settings as a back stack fragment with "iv_back" set to "yes".
                        // addToBackStack and replace can come in either order, because the
                        // transaction only runs at commit.
                        var bundle = Bundle()
                        bundle!!.putString("iv_back", "yes")
                        NewSharedPreference.getInstance().putString("isBottom", "1")
                        var fragment = CustomerSettingsFragment()
                        fragment.arguments = bundle
                        var fragmentManager: FragmentManager? = fragmentManager
                        var fragmentTransaction: FragmentTransaction? = fragmentManager!!.beginTransaction()
                        fragmentManager?.backStackEntryCount
                        fragmentTransaction?.addToBackStack(null)
                        fragmentTransaction?.replace(R.id.homeContainer, fragment, "FirstFragment")
                        fragmentTransaction?.commit()
                    } catch (e: java.lang.Exception) {
                        // The fallback opens the settings activity with the same flag in a bundle
                        // under "extra".
                        val intentHome = Intent(requireActivity(), CustomerSettingsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("iv_back", "yes")
                        intentHome.putExtra("extra", bundle)
                        startActivity(intentHome)
                    }
                }
                data?.invoke()
            }
            // Same as settings, but for the "profile" bottom position and the account fragment.
            // Its activity fallback also finishes the host activity.
            R.id._imageUser -> {
                val data =
                {
                    var isItemMatch: String? = null
                    try {
                        for (i: Int in 0 until NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(i).item_type.equals("profile")) {
                                isItemMatch = i.toString()
                                Log.e("isBottom", isItemMatch)
                            } else {
                                Log.e("isBottom", "2")
                            }
                        }
                        when (isItemMatch) {
                            "0" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_home).isChecked = true
                            "1" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_search).isChecked = true
                            "2" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_category).isChecked = true
                            "3" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_cart).isChecked = true
                            "4" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_account).isChecked = true
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    try {
                        var bundle = Bundle()
                        bundle!!.putString("iv_back", "yes")
                        NewSharedPreference.getInstance().putString("isBottom", "1")
                        var fragment = CustomerMyAccountFragment()
                        fragment.arguments = bundle
                        var fragmentManager: FragmentManager? = fragmentManager
                        var fragmentTransaction: FragmentTransaction? = fragmentManager!!.beginTransaction()
                        fragmentManager?.backStackEntryCount
                        fragmentTransaction?.addToBackStack(null)
                        fragmentTransaction?.replace(R.id.homeContainer, fragment, "FirstFragment")
                        fragmentTransaction?.commit()
                    } catch (e: java.lang.Exception) {
                        val intentHome = Intent(requireActivity(), CustomerMyAccountActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("iv_back", "yes")
                        intentHome.putExtra("extra", bundle)
                        startActivity(intentHome)
                        requireActivity().finish()
                    }
                }
                data?.invoke()
            }
            // Opens the blog pager labeled "Blogs" and records "isBottom" as "1"; any failure is
            // swallowed.
            R.id._linearblog ->
                try {
                    val data =
                    {
                        Log.e("isStatusBottom", "true")
                        NewSharedPreference.getInstance().putString("isBottom", "1")
                        var bundle = Bundle()
                        bundle!!.putString(Constants.SECTION_NAME_LABEL, "Blogs")
                        var fragment = CustomerBlogPaggereFregment()
                        fragment.arguments = bundle
                        var fragmentManager: FragmentManager? = fragmentManager
                        var fragmentTransaction: FragmentTransaction? = fragmentManager!!.beginTransaction()
                        fragmentManager?.backStackEntryCount
                        fragmentTransaction?.addToBackStack(null)
                        fragmentTransaction?.replace(R.id.homeContainer, fragment, "FirstFragment")
                        fragmentTransaction?.commit()
                    }
                    data.invoke()
                } catch (e: java.lang.Exception) {
                }
            // The close control goes back through the activity; if that throws, the activity
            // finishes.
            R.id._relateSkip -> try {
                requireActivity().onBackPressed()
            } catch (e: java.lang.Exception) {
                requireActivity().finish()
            }
            // ACTION_DIAL opens the dialer with the business phone filled in and places no call,
            // so no call permission is needed. A device without a dialer throws
            // ActivityNotFoundException, which is caught.
            R.id._relativeCall -> {
                try {
                    val emailIntent = Intent(Intent.ACTION_DIAL)
                    emailIntent.data = Uri.parse("tel:" + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_business_details!!.business_contact_phone)
                    startActivity(emailIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            // Opens a mailto link to the business email; a missing handling app is caught the same
            // way.
            R.id._relativeEmail ->
                try {
                    val emailIntent = Intent(Intent.ACTION_VIEW)
                    emailIntent.data = Uri.parse("mailto:" + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_business_details!!.business_contact_email)
                    startActivity(emailIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            R.id._relativeShare -> {
                // An empty app_share_url is replaced by the store listing address built from this
                // app's package name. Otherwise the configured URL is shared as plain text through
                // a chooser.
                var shareBody = if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.app_share_url.equals("")) "https://play.google.com/store/apps/details?id=" + requireActivity().packageName else NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.app_share_url.toString()
                val intent = Intent(Intent.ACTION_SEND)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, shareBody)
                try {
                    startActivity(Intent.createChooser(intent, "Share via"))
                } catch (ex: ActivityNotFoundException) {
                    startActivity(Intent.createChooser(intent, "Share via"))
                }
            }
        }
    }

    // Returns to the post-type or home tab of the bottom menu, depending on the stored "isBottom" state.
    private fun onBackFragment() {
        try {
            // For "isBottom" "4", looks up the last bottom position typed "post_type", checks that
            // navigation item, resets the flag to "0" and shows a fresh blog pager. An empty flag
            // defers to the activity's back handling. Any other value does the same as "4", but
            // for the "home" position and with CustomerHomeFragment. Any failure finishes the host
            // activity.
            if (NewSharedPreference.getInstance().getString("isBottom").equals("4")) {
                var ss: String = ""
                var size =
                    NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size
                for (i in 0..size - 1) {
                    if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                            i
                        ).item_type.equals("post_type")
                    ) {
                        Log.e("isBottom", i.toString())
                        ss = i.toString()
                    } else {
                        Log.e("isBottom", "2")
                    }
                }

                if (ss.equals("0")) {
                    ((activity as NewMainActivity).navigationView!!).menu.findItem(
                        R.id.action_home
                    ).isChecked = true
                } else if (ss.equals("1")) {
                    ((activity as NewMainActivity).navigationView!!).menu.findItem(
                        R.id.action_search
                    ).isChecked = true
                } else if (ss.equals("2")) {
                    ((activity as NewMainActivity).navigationView!!).menu.findItem(
                        R.id.action_category
                    ).isChecked = true
                } else if (ss.equals("3")) {
                    ((activity as NewMainActivity).navigationView!!).menu.findItem(
                        R.id.action_cart
                    ).isChecked = true
                } else if (ss.equals("4")) {
                    ((activity as NewMainActivity).navigationView!!).menu.findItem(
                        R.id.action_account
                    ).isChecked = true
                }
                NewSharedPreference.getInstance().putString("isBottom", "0")
                val fragment = CustomerBlogPaggereFregment()
                val fragmentManager: FragmentManager = getFragmentManager()!!
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                // popBackStack is queued ahead of this transaction's commit, so the whole stack is
                // cleared first and the new fragment becomes the only back stack entry.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                fragmentTransaction.commit()
            } else {

                if (NewSharedPreference.getInstance().getString("isBottom").equals("")) {
                    requireActivity().onBackPressed()
                } else {

                    var ss: String = ""
                    var size =
                        NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size
                    for (i in 0..size - 1) {
                        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                                i
                            ).item_type.equals("home")
                        ) {
                            Log.e("isBottom", i.toString())
                            ss = i.toString()
                        } else {
                            Log.e("isBottom", "2")
                        }
                    }

                    if (ss.equals("0")) {
                        ((activity as NewMainActivity).navigationView!!).menu.findItem(
                            R.id.action_home
                        ).isChecked = true
                    } else if (ss.equals("1")) {
                        ((activity as NewMainActivity).navigationView!!).menu.findItem(
                            R.id.action_search
                        ).isChecked = true
                    } else if (ss.equals("2")) {
                        ((activity as NewMainActivity).navigationView!!).menu.findItem(
                            R.id.action_category
                        ).isChecked = true
                    } else if (ss.equals("3")) {
                        ((activity as NewMainActivity).navigationView!!).menu.findItem(
                            R.id.action_cart
                        ).isChecked = true
                    } else if (ss.equals("4")) {
                        ((activity as NewMainActivity).navigationView!!).menu.findItem(
                            R.id.action_account
                        ).isChecked = true
                    }

                    NewSharedPreference.getInstance().putString("isBottom", "0")
                    val fragment = CustomerHomeFragment()
                    // Same clearing order as the post-type case: the pop runs before the home
                    // fragment's commit, which leaves a single entry.
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    fragmentTransaction.commit()
                }
            }
        } catch (e: Exception) {
            (context as Activity).finish()
        }

    }

    /**
     * Opens an include page row. Only a cms web view flag equal to "1" uses the web view fragment
     * with the link; anything else, null included, uses native page details with link, slug, body,
     * date and page_id. menuClick's page rule treats only "0" as native, so a value such as "2"
     * goes native here but to the web view there.
     */
    override fun menuClickInclude(
        link: String?,
        slug: String?,
        body: String?,
        date: String?,
        page_id: String?
    ) {

        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool.equals("1")) {

            try {

                NewSharedPreference.getInstance().putString("isBottom", "1")
                var bundle = Bundle()
                bundle.putString("link", link.toString())


                var fm = CustomerPageDetailsCustomFragment()
                fm!!.arguments = bundle


                val fragment = fm
                val fragmentManager: FragmentManager = getFragmentManager()!!
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                val count = fragmentManager.backStackEntryCount

                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                fragmentTransaction.commit()

            } catch (e: Exception) {
                // The fallback starts the web view activity with the link under "extra"; its own
                // failure is printed and ignored.
                try {
                    var intent = Intent(
                        requireActivity(), CustomerCustomPageDetailsActivity::class.java
                    )
                    val bundle = Bundle()
                    bundle.putString("link", link)


                    intent.putExtra("extra", bundle)
                    ContextCompat.startActivity(requireActivity() as Context, Intent(intent), bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            try {
                NewSharedPreference.getInstance().putString("isBottom", "1")
                var bundle = Bundle()
                bundle.putString("link", link.toString())
                bundle.putString("slug", slug)
                bundle.putString("body", body)
                bundle.putString("date", date)
                bundle.putString("page_id", page_id)

                var fm = CustomerPageDetailsFragment()
                fm!!.arguments = bundle

                val fragment = fm
                val fragmentManager: FragmentManager = getFragmentManager()!!
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                val count = fragmentManager.backStackEntryCount
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                fragmentTransaction.commit()
            } catch (e: Exception) {
                // The fallback opens the native page details activity with the same five values in
                // a bundle under "extra".
                var intent = Intent(
                    requireActivity(), CustomerPageDetailsActivity::class.java
                )
                val bundle = Bundle()
                bundle.putString("link", link)
                bundle.putString("page_id", page_id)
                bundle.putString("slug", slug)
                bundle.putString("date", date)
                bundle.putString("body", body)

                intent.putExtra("extra", bundle)
                startActivity(Intent(intent))
            }
        }
    }

    /**
     * Stores "isBottom" as "8" and opens the product list fragment with the title and the numeric
     * category id. If that throws, the product list activity opens with the same values and the
     * host activity finishes.
     */
    override fun menuClickCategoryInclude(name: String, termId: String) {
        try {
            var bundle = Bundle()
            NewSharedPreference.getInstance().putString("isBottom", "8")
            bundle.putString(Constants.TITLE, name.toString())
            bundle.putInt(Constants.CATEGORY_ID, termId.toInt())
            bundle.putString(Constants.SECTION_NAME, "")


            val fm = ProductListScreenFragment()
            fm!!.arguments = bundle
            val fragment = fm
            val fragmentManager: FragmentManager = getFragmentManager()!!
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            val count = fragmentManager.backStackEntryCount

            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
            fragmentTransaction.commit()
        } catch (e: Exception) {
            val intent = Intent(
                requireActivity(), ProductListScreen::class.java
            )
            val bundle = Bundle()

            bundle.putString(
                Constants.TITLE,
                name
            )
            bundle.putInt(
                Constants.CATEGORY_ID,
                termId.toInt()
            )
            intent.putExtra(Const.extra, bundle)

            startActivity(intent)
            requireActivity().finish()
        }
    }

    /**
     * Handles custom_pro_menus rows. The first when covers fixed screens by item_type, and the
     * second covers "post_type", "taxonomy" and "search". Their type sets do not overlap, so at
     * most one acts. Every exception, including a null fragment manager, is swallowed.
     */
    override fun defaultItemMenuClick(
        item_type: String,
        slug: String,
        post_type: String,
        invidual_selected_item_id: String,
        item_title: String,
        rest_base: String,
        item_name: String
    ) {
        try {
            when(item_type){
                "orders"->{
                    // Orders is the only route in this first group that sets "FromMenu" to "1";
                    // onResume resets it to "0".
                    NewSharedPreference.getInstance().putString("FromMenu", "1")
                    val fragment = CustomerMyOrdersFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "profile"->{
                    val fragment = CustomerMyAccountFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "main_menu"->{
                    // Pushes a new instance of this same fragment onto the back stack.
                    val fragment = CustomerSideMenuFromBottomNaviagtionFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "cart"->{
                    val fragment = CustomerCartFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "home"-> {
                    val fragment = CustomerHomeFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "product_search"->{
                    val fragment = CustomerProductSearchFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "pages"->{
                    val fragment = CustomerAllPagesFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "post_search"->{
                    val fragment = CustomerBlogSearchFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "product_categories"->{
                    val fragment = CustomerProductCategoryFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "settings"->{
                    val fragment = CustomerSettingsFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "post_categories"->{
                    val fragment = CustomerBlogCategoryFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
            }
            when(item_type){
                "post_type"->{
                    // Posts are matched by post_type "posts" or slug "post".
                    if (post_type == "posts" || slug == "post") {
                        // The selected id is parsed as a double, so any numeric text counts. An
                        // empty string, text that does not parse, and "0" all give 0.0 and open
                        // the list screen; "15" gives 15.0 and opens the single item.
                        var _itemId = 0.0
                        try {
                            if (invidual_selected_item_id != "") {
                                _itemId = invidual_selected_item_id.toDouble()
                                Log.e("_itemId", _itemId.toString())
                            } else {
                                _itemId = 0.0
                            }
                        } catch (e: Exception) {
                            _itemId = 0.0
                        }

                        if (_itemId != 0.0) {
                            val selectedNewStore = NewSharedPreference.getInstance().selectedNewStore
                            // Here only a post web view flag of exactly 1 opens
                            // CustomerBlogDetailsCustomFragment; 0, null or any other value opens
                            // native details. Neither fragment receives arguments; the item is
                            // passed only through the preference keys written just before.
                            if (selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool != 1) {
                                NewSharedPreference.getInstance().putString("FromMenu", "1")
                                NewSharedPreference.getInstance().putString("FromBottom", "1")
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                val fragment = CustomerBlogDetailsFragment()
                                val fragmentManager: FragmentManager =  getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer,fragment,"FirstFragment")
                                transaction.commit()
                            } else {
                                // to open custom fragment
                                NewSharedPreference.getInstance()
                                    .putString("FromBottom", "1")
                                NewSharedPreference.getInstance()
                                    .putString("FromMenu", "1")
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.itemId, invidual_selected_item_id)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_title, item_title)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.post_type, post_type)
                                val fragment = CustomerBlogDetailsCustomFragment()
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                transaction.commit()
                            }
                        } else {
                            // With no item selected, the post list pager opens with the slug,
                            // rest_base, name and post type stored for it.
                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base.toString())
                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                            Log.e("testRestbase1", NewSharedPreference.getInstance().getString(Constants.rest_base))
                            val fregment = CustomerBlogPaggereFregment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                            transaction.commit()
                        }
                    } else if (post_type == "product" || slug == "product") {
                        var _itemId = 0.0
                        try {
                            if (invidual_selected_item_id != "") {
                                _itemId = invidual_selected_item_id.toDouble()
                                Log.e("_itemId", _itemId.toString())
                            } else {
                                _itemId = 0.0
                            }
                        } catch (e: Exception) {
                            _itemId = 0.0
                        }
                        if (_itemId != 0.0) {
                            val selectedNewStore = NewSharedPreference.getInstance().selectedNewStore
                            if (selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool==1) {
                                try {
                                    NewSharedPreference.getInstance().putString("FromBottom", "1")
                                    NewSharedPreference.getInstance().putString("FromMenu", "1")
                                    NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                    NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                    NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                    NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                    NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                    NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                    val fragment = CustomerBlogDetailsCustomFragment()
                                    val fragmentManager: FragmentManager = getFragmentManager()!!
                                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                    transaction.addToBackStack(null)
                                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                    transaction.commit()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                NewSharedPreference.getInstance().putString("FromBottom", "1")
                                NewSharedPreference.getInstance().putString("FromMenu", "1")
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.itemId, invidual_selected_item_id)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_title, item_title)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.post_type, post_type)
                                val fragment = CustomerProductDetailsFragment()
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction =
                                    fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                transaction.commit()
                            }
                        } else {
                            NewSharedPreference.getInstance()
                                .putString("FromMenu", "1")
                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                            val fregment = CustomerBlogPaggereFregment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                            transaction.commit()
                        }
                    }else if (slug.equals("page") || post_type.equals("page")) {
                        var _itemId = 0.0
                        try {
                            if (invidual_selected_item_id != "") {
                                _itemId = invidual_selected_item_id.toDouble()
                                Log.e("_itemId", _itemId.toString())
                            } else {
                                _itemId = 0.0
                            }
                        } catch (e: Exception) {
                            _itemId = 0.0
                        }

                        if (_itemId != 0.0) {
                            val selectedNewStore = NewSharedPreference.getInstance().selectedNewStore
                                if (selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool=="1") {
                                NewSharedPreference.getInstance().putString("FromBottom", "1")
                                NewSharedPreference.getInstance().putString("FromMenu", "1")
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                val fragment = CustomerBlogDetailsCustomFragment()
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                transaction.commit()
                            }
                            else {
                                NewSharedPreference.getInstance().putString("FromBottom", "1")
                                NewSharedPreference.getInstance().putString("FromMenu", "1")
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                val fragment = CustomerPageDetailsFragment()
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                transaction.commit()
                            }
                        } else {
                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                            val fragment = CustomerAllPagesFragment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                            transaction.commit()
                        }
                    }
                    else {
                        // Any other post type: a selected item always opens the custom details
                        // fragment, "media" without an item opens the pager, and the rest open
                        // CustomerBottomPostsAndTaxnomyFragment with bottomItemType "post_type".
                        var _itemId = 0.0
                        try {
                            if (invidual_selected_item_id != "") {
                                _itemId = invidual_selected_item_id.toDouble()
                                Log.e("_itemId", _itemId.toString())
                            } else {
                                _itemId = 0.0
                            }
                        } catch (e: Exception) {
                            _itemId = 0.0
                        }

                        if (_itemId != 0.0) {
                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                            NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                            NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                            val fragment = CustomerBlogDetailsCustomFragment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                            transaction.commit()
                        } else if (post_type == "media") {
                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                            NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                            NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                            val fregment = CustomerBlogPaggereFregment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                            transaction.commit()
                        } else {
                            // This route leaves "FromBottom" untouched and stores bottomItemType,
                            // which the other post routes here do not set.
                            NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                            Log.e("itemType2", NewSharedPreference.getInstance().getString(Constants.bottomItemType))
                            val fragment = CustomerBottomPostsAndTaxnomyFragment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                            transaction.commit()
                        }
                    }

                }
                "taxonomy"->{

                    // Taxonomies are dispatched by slug. For "category", a selected term opens the
                    // list pager for that term and stores bottomItemType "post_type"; without one,
                    // the blog category list opens with the item name as its label.
                    when(slug){
                        "category"->{
                            var _itemId = 0.0
                            try {
                                if (invidual_selected_item_id != "") {
                                    _itemId = invidual_selected_item_id.toDouble()
                                    Log.e("_itemId", _itemId.toString())
                                } else {
                                    _itemId = 0.0
                                }
                            } catch (e: Exception) {
                                _itemId = 0.0
                            }
                            if (_itemId != 0.0) {
                                NewSharedPreference.getInstance()
                                    .putString("FromBottom", "1")
                                NewSharedPreference.getInstance()
                                    .putString("FromMenu", "1")
                                NewSharedPreference.getInstance()
                                    .putString(Constants.bottomItemType, "post_type")
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.itemId, invidual_selected_item_id)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_title, item_title)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.post_type, post_type)
                                val fregment = CustomerBlogPaggereFregment()
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                                transaction.commit()
                            } else {
                                val bundle = Bundle()
                                NewSharedPreference.getInstance()
                                    .putString("FromMenu", "1")
                                bundle.putString(Constants.SECTION_NAME_LABEL, item_name)
                                val fragment: Fragment = CustomerBlogCategoryFragment()
                                fragment.arguments = bundle
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                transaction.commit()
                            }
                        }
                        "product"->{
                            val fragment = CustomerProductSearchFragment()
                        }
                        "product_cat"->{
                            // A selected product category opens ProductListScreenFragment, which
                            // gets no arguments here, only the stored preference values. Without
                            // one, the product category list opens with the item name as its
                            // label.
                            var _itemId = 0.0
                            try {
                                if (invidual_selected_item_id != "") {
                                    _itemId = invidual_selected_item_id.toDouble()
                                    Log.e("_itemId", _itemId.toString())
                                } else {
                                    _itemId = 0.0
                                }
                            } catch (e: Exception) {
                                _itemId = 0.0
                            }

                            if (_itemId != 0.0) {
                                NewSharedPreference.getInstance()
                                    .putString("FromBottom", "1")
                                NewSharedPreference.getInstance()
                                    .putString("FromMenu", "1")
                                NewSharedPreference.getInstance()
                                    .putString(Constants.bottomItemType, "post_type")
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.itemId, invidual_selected_item_id)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_title, item_title)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.post_type, post_type)
                                val fragment = ProductListScreenFragment()
                                val fragmentManager: FragmentManager =  getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer,fragment,"FirstFragment")
                                transaction.commit()
                            } else {
                                val bundle = Bundle()
                                NewSharedPreference.getInstance()
                                    .putString("FromMenu", "1")
                                bundle.putString(Constants.SECTION_NAME_LABEL, item_name)
                                val fragment: Fragment = CustomerProductCategoryFragment()
                                fragment.arguments = bundle
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                transaction.commit()
                            }
                        }
                        else->{
                            var _itemId = 0.0
                            try {
                                if (invidual_selected_item_id != "") {
                                    _itemId = invidual_selected_item_id.toDouble()
                                    Log.e("_itemId", _itemId.toString())
                                } else {
                                    _itemId = 0.0
                                }
                            } catch (e: Exception) {
                                _itemId = 0.0
                            }

                            // Tag and course taxonomies with a term open the pager. Any other
                            // taxonomy term opens item details, which are native unless the post
                            // web view flag is 1.
                            if (_itemId != 0.0) {
                                when(slug){
                                    "product_tag"->{
                                        NewSharedPreference.getInstance().putString("FromBottom", "1")
                                        NewSharedPreference.getInstance().putString("FromMenu", "1")
                                        NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                                        NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                        NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                        NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                        NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                        NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                        NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                        val fregment = CustomerBlogPaggereFregment()
                                        val fragmentManager: FragmentManager = getFragmentManager()!!
                                        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                        transaction.addToBackStack(null)
                                        transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                                        transaction.commit()
                                    }
                                    "post_tag"->{
                                        NewSharedPreference.getInstance().putString("FromBottom", "1")
                                        NewSharedPreference.getInstance().putString("FromMenu", "1")
                                        NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                                        NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                        NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                        NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                        NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                        NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                        NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                        val fregment = CustomerBlogPaggereFregment()
                                        val fragmentManager: FragmentManager = getFragmentManager()!!
                                        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                        transaction.addToBackStack(null)
                                        transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                                        transaction.commit()
                                    }
                                    "course_cat"->{
                                        NewSharedPreference.getInstance().putString("FromBottom", "1")
                                        NewSharedPreference.getInstance().putString("FromMenu", "1")
                                        NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                                        NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                        NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                        NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                        NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                        NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                        NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                        val fregment = CustomerBlogPaggereFregment()
                                        val fragmentManager: FragmentManager = getFragmentManager()!!
                                        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                        transaction.addToBackStack(null)
                                        transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                                        transaction.commit()
                                    }
                                    "course_topic"->{
                                        NewSharedPreference.getInstance().putString("FromBottom", "1")
                                        NewSharedPreference.getInstance().putString("FromMenu", "1")
                                        NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                                        NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                        NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                        NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                        NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                        NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                        NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                        val fregment = CustomerBlogPaggereFregment()
                                        val fragmentManager: FragmentManager = getFragmentManager()!!
                                        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                        transaction.addToBackStack(null)
                                        transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                                        transaction.commit()
                                    }
                                    else ->{
                                        val selectedNewStore = NewSharedPreference.getInstance().selectedNewStore
                                        if (selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool!=1) {
                                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                            NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                            NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                            val fragment = CustomerBlogDetailsFragment()
                                            val fragmentManager: FragmentManager = getFragmentManager()!!
                                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                            transaction.addToBackStack(null)
                                            transaction.replace(R.id.homeContainer,fragment,"FirstFragment")
                                            transaction.commit()
                                        } else {
                                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                            NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                            NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                            val fragment = CustomerBlogDetailsCustomFragment()
                                            val fragmentManager: FragmentManager = getFragmentManager()!!
                                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                            transaction.addToBackStack(null)
                                            transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                            transaction.commit()
                                        }
                                    }
                                }
                            } else {
                                // With no term selected for other taxonomies, bottomItemType
                                // receives item_type, here "taxonomy", before
                                // CustomerBottomPostsAndTaxnomyFragment opens.
                                NewSharedPreference.getInstance().putString(Constants.bottomItemType, item_type)
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                NewSharedPreference.getInstance().putString("FromMenu", "1")
                                NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                Log.e("itemType2", NewSharedPreference.getInstance().getString(Constants.bottomItemType))
                                val fragment = CustomerBottomPostsAndTaxnomyFragment()
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                transaction.commit()
                            }
                        }
                    }
                }
                "search"->{
                    // Search rows are dispatched by slug. Product categories, product search and
                    // post search have their own screens; other slugs open
                    // CustomerBottomPostsAndTaxnomyFragment with bottomItemType "search".
                    when(slug){
                        "product_cat"->{
                            val fragment = CustomerProductCategoryFragment()
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer,fragment,"FirstFragment")
                            transaction.commit()
                        }
                        "product"->{
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            val fragment = CustomerProductSearchFragment()
                            val fragmentManager: FragmentManager =  getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer,fragment,"FirstFragment")
                            transaction.commit()
                        }
                        "post"->{
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            val fragment = CustomerBlogSearchFragment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                            transaction.commit()
                        }
                        else->{
                            NewSharedPreference.getInstance().putString(Constants.bottomItemType, item_type)
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                            Log.e("itemType2", NewSharedPreference.getInstance().getString(Constants.bottomItemType))
                            val fragment = CustomerBottomPostsAndTaxnomyFragment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                            transaction.commit()
                        }
                    }

                }
                else->{
                }
            }
        }catch (e: Exception){

        }

    }
}
