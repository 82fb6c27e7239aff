package com.tornerex.app217094.Mvvm.views.fragment

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerDefaultMenuListAdapter
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerMenuCategoryListAdapter
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerMenuIncludeListAdapter
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerMenuListAdapter
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.custom_pro_menus
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuIncludeRespnse
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import com.tornerex.app217094.Mvvm.presenter.DefaultMenuClick
import com.tornerex.app217094.Mvvm.presenter.MenuClickICategoryInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickIncludeInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickInterface
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.NoInternetActivityNew
import com.tornerex.app217094.Mvvm.utils.UtilsValidation
import com.tornerex.app217094.Mvvm.viewmodel.SideMenuViewModel
import com.tornerex.app217094.Mvvm.views.activity.BlogList.BlogListViewModel
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.PageDetailsViewModel
import com.tornerex.app217094.R
import com.google.gson.Gson

/**
 * Side menu opened from the bottom navigation bar. The fragment is its own click listener for menu
 * rows, category rows, include rows, default-menu rows and the fixed layout items. It passes
 * itself to each adapter.
 */
class CustomerSideMenuFromBottomNaviagtionFragment : Fragment(), MenuClickInterface, MenuClickIncludeInterface, View.OnClickListener, MenuClickICategoryInterface, DefaultMenuClick {

    private lateinit var viewModel: SideMenuViewModel
    private lateinit var customerMenuListAdapter: CustomerMenuListAdapter
    private var menuClickInterface: MenuClickInterface? = null
    private lateinit var customerMenuCategoryListAdapter: CustomerMenuCategoryListAdapter
    private var menuClickICategoryInterface: MenuClickICategoryInterface? = null
    private lateinit var customerMenuCategoryIncludeListAdapter: CustomerMenuIncludeListAdapter
    private var _menuItemName: TextView? = null
    private var _menuItemNamesetting: TextView? = null
    private var _menuItemNameMyAccont: TextView? = null
    private var _menuItemNameMyApps: TextView? = null
    private var _menuItemNameBlog: TextView? = null
    private var _menuItemCall: TextView? = null
    private var _menuItemShare: TextView? = null
    private lateinit var arrayList: ArrayList<String>
    private var menuClickIncludeInterface: MenuClickIncludeInterface? = null
    private var _imageMyApps: ImageView? = null
    private var _imageSetting: ImageView? = null
    private var _imageUser: ImageView? = null
    private var _imageEmail: ImageView? = null
    private var _imageShare: ImageView? = null
    private var _imageCall: ImageView? = null
    private var _imageCross: ImageView? = null
    private lateinit var viewModelPages: PageDetailsViewModel
    private var _recyclerMenu: RecyclerView? = null
    private var mainLaymyaccount: LinearLayout? = null
    private var mainLayMyApps: LinearLayout? = null
    private var mainLaysetting: LinearLayout? = null
    private var _linearblog: RelativeLayout? = null
    private var _relativeCall: RelativeLayout? = null
    private var _relativeEmail: RelativeLayout? = null
    private var _relativeShare: RelativeLayout? = null
    private var _relativeMenuBackground: RelativeLayout? = null
    private var _recyclerMenuCategory: RecyclerView? = null
    private lateinit var viewModelPost: BlogListViewModel
    private var _recyclerMenuData: RecyclerView? = null
    private var poweredLin: RelativeLayout? = null
    private var powered_text: TextView? = null
    private var _textVersionName: TextView? = null
    private var _relateSkip: RelativeLayout? = null
    var _crossVisible: Int? = 0
    private var defaultMenuClick: DefaultMenuClick? = null
    private var _defaultFromrecyclerMenu: RecyclerView? = null
    private var adapterDefaultMenu: CustomerDefaultMenuListAdapter? = null
    private var _progressBar: ProgressBar? = null
    /**
     * Query string for the included pages, built by appending to this field. For example, include
     * "[3, 7]" gives "include[]=3&include[]= 7&". The space after each comma is kept and a
     * trailing "&" remains.
     */
    private var finalvalue = ""
    /**
     * Query sent in place of the built list when the include list from settings is treated as
     * empty.
     */
    private var finalvalueBalnk = "include[]"


    /**
     * Binds the views, wires the listeners and fills the menus, choosing the cached copy or a
     * server load according to the selected store's theme settings. It must run while the fragment
     * is attached, because requireActivity() and requireContext() throw otherwise. It also needs a
     * layout that contains every id looked up here.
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

        // The !! calls throw if the inflated layout lacks any of these ids.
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
        // All three ViewModels are scoped to the host activity. Other fragments of the same
        // activity therefore get the same instances and the same loaded data.
        viewModel = ViewModelProviders.of(requireActivity()).get(SideMenuViewModel::class.java)
        viewModelPages = ViewModelProvider(requireActivity()).get(PageDetailsViewModel::class.java)
        viewModelPost = ViewModelProvider(requireActivity()).get(BlogListViewModel::class.java)
        menuClickInterface = this
        menuClickIncludeInterface = this
        menuClickICategoryInterface = this
        // Adapters start with empty lists and are filled when the cached or loaded menu data
        // arrives.
        customerMenuListAdapter = CustomerMenuListAdapter(ArrayList(), requireActivity(), menuClickInterface!!)
        customerMenuCategoryListAdapter = CustomerMenuCategoryListAdapter(ArrayList(), requireActivity(), menuClickICategoryInterface!!)
        customerMenuCategoryIncludeListAdapter = CustomerMenuIncludeListAdapter(ArrayList(), requireActivity(), menuClickIncludeInterface!!)
        arrayList = ArrayList()

        //////////////// DefaultFromMenu from calling ////////////////////////
        try {
            defaultMenuClick = this
            // The default-menu adapter is created even when no custom_pro_menus exist. In that
            // case it is never attached to the recycler.
            adapterDefaultMenu = CustomerDefaultMenuListAdapter(requireContext() , arrayListOf<custom_pro_menus>() , defaultMenuClick!!)
            // A null anywhere in this settings chain throws. The exception is only logged, leaving
            // the default-menu recycler without an adapter.
            if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_pro_menus!!.isNotEmpty()){
                val data = NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_pro_menus!!
                val layLinearDiaouts = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                _defaultFromrecyclerMenu!!.layoutManager = layLinearDiaouts
                _defaultFromrecyclerMenu!!.adapter = adapterDefaultMenu
                adapterDefaultMenu!!.updateMultiList(data)
            }
        }catch (e:Exception){
            Log.e("Exception",e.toString())
        }

        try {
            // The custom and default menu setup below runs only for stores whose service is not 2.
            // If anything in this block throws, the catch repeats the same setup without this
            // check.
            if (NewSharedPreference.instance.getSelectedNewStore()!!.service != 2){
                // "custom" menus are built from categories and pages. Any other menu_type takes
                // the default-menu path in the else branch.
                if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type.equals("custom",false)){
                    if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_menu_categories!!.enable == true
                        && NewSharedPreference.instance.getSelectedNewStore()!!.service_type.toString().replace(".0", "").toInt() <=3){
                        try {
                            // Categories are shown from the JSON cached under "_menuCategoryData"
                            // when present. The observer is registered in every branch, so a
                            // server load can still refresh them.
                            val menucategory = NewSharedPreference.instance.getString("_menuCategoryData")
                            // Gson returns null for a null string. toList() then throws, which
                            // lands in the catch and registers the observer only.
                            val menuModelCAtegories: Array<CustomerSideMenuCategoryRespnse> = Gson().fromJson(menucategory, Array<CustomerSideMenuCategoryRespnse>::class.java)
                            customerSideMenuCategoryRespnse = menuModelCAtegories.toList()
                            Log.e("customerSideMenuCategoryRespnse",customerSideMenuCategoryRespnse.toString())
                            if (customerSideMenuCategoryRespnse.isNotEmpty() && customerSideMenuCategoryRespnse != null){
                                observeSideMenuCategoryLoadData()
                                setUpMenu(customerSideMenuCategoryRespnse!!)
                            }else{
                                // Nothing is cached, so the spinner is hidden before the observer
                                // is registered.
                                _progressBar!!.visibility = View.GONE
                                observeSideMenuCategoryLoadData()
                            }
                        } catch (e: Exception) {
                            observeSideMenuCategoryLoadData()
                        }
                    }
                    if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_menu_pages!!.enable == true
                        && NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_menu_pages!!.enable == true){
                        // include is turned into its string form and the brackets are stripped.
                        // The remaining text is split on commas into page ids.
                        val string = NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_menu_pages!!.include!!

                        var stringArray = string.toString().replace("[", "").replace("]", "").split(",")
                        Log.e("StringArray", stringArray.toString())
                        // split() always yields at least one element, so this branch runs only if
                        // that changes. When it does run, the bare "include[]" query is used.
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
                            // Each page id becomes one "include[]=<id>&" pair appended to
                            // finalvalue.
                            for (menu in stringArray) {
                                finalvalue += "include[]=" + menu + "&"
                            }
                            try {
                                // As with categories, cached pages from "_menuIncludeData" are
                                // shown first and the pages observer is registered in every case.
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
                    // When offline, the default menu is not loaded and the no-internet screen is
                    // opened instead.
                    if (!UtilsValidation.isOnline(requireContext())) {
                        startActivity(Intent(requireActivity(), NoInternetActivityNew::class.java))

                    } else {
                        _progressBar!!.visibility = View.GONE
                        // default_menus is turned into its string form with the brackets removed.
                        // For example, [main, footer] gives "menu_name=main, footer".
                        val getMenuNameAll = NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.default_menus.toString().replace("[", "").replace("]", "")
                        val finalMenuDataUrl = "menu_name=$getMenuNameAll"
                        try {
                            // Unlike categories and pages, the default menu is loaded from the
                            // server only when the "_menuData" cache is missing, empty or
                            // unreadable.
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
                // Same logic as the block above, minus the service check. Any exception here is
                // dropped silently.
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
                        // This path uses requireContext() rather than requireActivity(). Inside a
                        // fragment both give the host activity.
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
            // Looks for the bottom-menu item of type "main_menu". If several match, the last one's
            // status wins.
            for (i in 0 until NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size){
                if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].item_type == "main_menu"){
                    _crossVisible = NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].status
                }
            }
        }catch (e:Exception) {
            // Missing bottom-menu settings, or a null in the chain, count as status 0.
            _crossVisible = 0
        }

        // Status 1 means the main menu is reachable from the bottom bar, so the skip area is
        // hidden. Any other value, including null, shows it.
        if (_crossVisible == 1){
            _relateSkip!!.visibility = View.GONE
        }else{
            _relateSkip!!.visibility = View.VISIBLE
        }
    }


}
