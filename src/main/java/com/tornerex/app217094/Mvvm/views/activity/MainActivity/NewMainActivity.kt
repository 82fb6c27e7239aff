package com.tornerex.app217094.Mvvm.views.activity.MainActivity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.Utils
import com.tornerex.app217094.Mvvm.viewmodel.CustomerCountryDataViewModel
import com.tornerex.app217094.Mvvm.viewmodel.DefaultViewModel
import com.tornerex.app217094.Mvvm.viewmodel.RewardViewModel
import com.tornerex.app217094.Mvvm.viewmodel.SettingViewModel
import com.tornerex.app217094.Mvvm.viewmodel.SideMenuViewModel
import com.tornerex.app217094.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NewMainActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    private lateinit var viewModelSideMenu: SideMenuViewModel
    private lateinit var viewModelCountry: CustomerCountryDataViewModel
    private lateinit var settingviewModel: SettingViewModel

    var lan: String? = null
    var _intPosition = 0
        private set
    var _framentStatus: String? = null
    private var baseStyle: BaseStyle? = null
    private lateinit var viewModel: DefaultViewModel
    private lateinit var rewardViewModel: RewardViewModel

    var _floatingMyApps: FloatingActionButton? = null
    var first: String? = null
    var second: String? = null
    var icon_path: String? = ""
    var navigation_line: TextView? = null
    var wooRewardsPoints: Boolean? = false
    /**
     * Sent as the include filter when loading side menu pages.
     */
    var finalvalueBalnk = "include[]"
    var navigationView: BottomNavigationView? = null
    var notificationsBadge: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_main)
        val appendPackageName =
            applicationContext.packageName + "-android"
        Log.e("PackageName",appendPackageName)

        // Each install subscribes to a topic named after its own package, for example
        // "com.example.app-android".
        Firebase.messaging.subscribeToTopic(appendPackageName)
        try {
            // The flag is reset on every creation so earlier state does not carry into this
            // screen.
            NewSharedPreference.getInstance().putString("isBottom", "")
        } catch (e: Exception) {
        }

        viewModelCountry =
            ViewModelProvider(this@NewMainActivity)[CustomerCountryDataViewModel::class.java]
        viewModelSideMenu =
            ViewModelProvider(this@NewMainActivity)[SideMenuViewModel::class.java]
        settingviewModel =
        ViewModelProvider(this@NewMainActivity)[SettingViewModel::class.java]
        viewModel = ViewModelProvider(this@NewMainActivity)[DefaultViewModel::class.java]
        observeViewModel()

        // Any null along the store, theme, app_settings or menu chain throws here and is
        // swallowed, so the remaining loads in this block are skipped without notice while
        // countries may already be requested.
        try {
            val store = NewSharedPreference.getInstance().selectedNewStore!!
            // Service types ordered before "4" also load settings, side menu and menu data
            if (store.service_type.toString() < "4") {
                observeCountryData("countries")
                observeSettingData()
                observeSideMenuCategoryLoadData()
                // This shadows the outer store with the same preference read; both refer to the
                // selected store at this point.
                val store = NewSharedPreference.getInstance().selectedNewStore!!
                val theme = store.theme!!
                val app_settings = theme.app_settings!!
                val menu = app_settings.menu!!
                // default_menus is turned into a string with its list brackets removed, so a list
                // of two names becomes "menu_name=a, b" with the comma and space kept.
                observeLoadMenuData("menu_name="+menu.default_menus.toString().replace("[","")!!.replace("]",""))
                observeSideMenuPagesLoadData(finalvalueBalnk)
            }else{
                observeCountryData("countries")
            }
        } catch (e: Exception) {
        }

        initview()
        setUiColor()
        try {
            val store = NewSharedPreference.getInstance().selectedNewStore!!
            // Any active plugin with this exact name turns on reward loading; the name must match
            // case and spacing exactly.
            for (active_plugins in store.active_plugins) {
                if (active_plugins.name == "WooCommerce Points and Rewards") {
                    wooRewardsPoints = true
                }
            }
        } catch (e: Exception) {

        }
        // RewardViewModel is created only in this case, so rewardViewModel stays uninitialized
        // otherwise and must not be touched elsewhere without this check.
        if (wooRewardsPoints == true) {
            _getCouponRewardData()
        }

        try {
            // Screen height is stored once at creation for other screens to read.
            val screenheight = Utils.getScreenHeight(this)

            NewSharedPreference
                .getInstance()
                .putInt(
                    Constants.screenSize,
                    screenheight
                )
        } catch (e: Exception) {
        }
    }

    private fun _getCouponRewardData() {
        rewardViewModel =
            ViewModelProvider(this@NewMainActivity)[RewardViewModel::class.java]
        observeRewardsData()
    }

    private fun observeSettingData() {
        settingviewModel.fetchSetingData()
        settingviewModel.customerSettingModel.observe(this@NewMainActivity) { returnDefaultData ->
            if (returnDefaultData != null) {
                for (i in 0 until returnDefaultData!!.size) {
                    if (returnDefaultData!![i].label.equals("Bottom Menu Style")) {
                        NewSharedPreference.getInstance().putString("isBottomSideMenu", returnDefaultData.get(i).value)
                    }
                 }
            }
        }
        settingviewModel.defaultLoadError.observe(this@NewMainActivity) { isError ->
            if (isError != null) {
            }
        }
        settingviewModel.loading.observe(this@NewMainActivity) { isLoading ->
            isLoading?.let {
                if(isLoading == false){


                }
            }

        }

        // This is a second observer on the same LiveData as the one above, so each settings
        // emission is handled twice: once for the bottom menu style and once for the card size.
        settingviewModel.customerSettingModel.observe(this, Observer { maptitlePojos ->
            if (maptitlePojos != null) {
                var card_width = ""
                var card_height = ""

                for (i in 0 until maptitlePojos!!.size) {
                    // A missing label leaves the value as an empty string, which is still written
                    // to preferences and overwrites any earlier value; a null value for a matching
                    // label throws inside the observer.
                    if (maptitlePojos!![i].label.equals("Card Width")) {
                        card_width = maptitlePojos!![i].value!!
                    }
                    if (maptitlePojos!![i].label.equals("Card Height")) {
                        card_height = maptitlePojos!![i].value!!
                    }
                }

                NewSharedPreference.getInstance().putString("card_width", card_width)
                NewSharedPreference.getInstance().putString("card_height", card_height)
            }
        })

    }

    private fun observeSideMenuCategoryLoadData(){
        viewModelSideMenu.sideMenuCatgeGoryData("");

        viewModelSideMenu.customerSideMenuCategoryRespnse.observe(this@NewMainActivity) { returnDefaultData ->
            if (returnDefaultData != null) {
            }
        }
        // defaultLoadError and loading on the side menu view model are observed again by each of
        // the three side menu loaders, so the same no-op observers are registered up to three
        // times.
        viewModelSideMenu.defaultLoadError.observe(this@NewMainActivity) { isError ->
            if (isError != null) {
            }
        }
        viewModelSideMenu.loading.observe(this@NewMainActivity) { isLoading ->
            isLoading?.let {
                if(isLoading == false){
                }
                isLoading.equals(false)
            }
        }

        // The category response is stored whole under "sidemenuincluded"; failures while storing
        // it are swallowed, so the previously stored object stays.
        viewModelSideMenu.customerSideMenuCategoryRespnse.observe(this, Observer { maptitlePojos ->
            try {
                if (maptitlePojos != null) {

                    NewSharedPreference.getInstance().putObject("sidemenuincluded", maptitlePojos!!)
                }
            }catch (e:java.lang.Exception) {
            }
        })

    }

    private fun observeLoadMenuData(menuValue:String){
        viewModelSideMenu.menuLoadData(menuValue);
        viewModelSideMenu.customeSideMenuResponseModel.observe(this@NewMainActivity) { returnDefaultData ->
            if (returnDefaultData != null) {
            }
        }
        viewModelSideMenu.defaultLoadError.observe(this@NewMainActivity) { isError ->
            if (isError != null) {
            }
        }
        viewModelSideMenu.loading.observe(this@NewMainActivity) { isLoading ->
            isLoading?.let {
                if(isLoading == false){
                }
                isLoading.equals(false)
            }
        }
        viewModelSideMenu.customeSideMenuResponseModel.observe(this, Observer { maptitlePojos ->
            if (maptitlePojos != null) {

            }
        })
    }

    private fun observeSideMenuPagesLoadData(finalvalues: String){
        viewModelSideMenu.sideMenuIncludeData(finalvalues);


        viewModelSideMenu.customerSideMenuIncludeRespnse.observe(this@NewMainActivity) { returnDefaultData ->
            if (returnDefaultData != null) {
            }
        }
        viewModelSideMenu.defaultLoadError.observe(this@NewMainActivity) { isError ->
            if (isError != null) {
            }
        }
        viewModelSideMenu.loading.observe(this@NewMainActivity) { isLoading ->
            isLoading?.let {
                if(isLoading == false){
                }
                isLoading.equals(false)
            }
        }
        viewModelSideMenu.customerSideMenuIncludeRespnse.observe(this, Observer { maptitlePojos ->
            if (maptitlePojos != null) {
                // The include response is stored as a JSON array under "mobilemenuitems" for use
                // elsewhere.
                NewSharedPreference.getInstance().putJsonArray("mobilemenuitems",maptitlePojos as List<Any>)
            }
        })
    }

    private fun observeViewModel() {
        viewModel.apply {
            defaultData()
            storeDataModel.observe(this@NewMainActivity) { data ->
                data?.let {

                    try {
                        // The old preference is cleared before the integer flag is written.
                        Utils.savePreferences("isThemeVariation","")
                        // theme_variation "modern1" maps to 2 and any other value, including null,
                        // maps to 1; a null theme or app_settings throws and is swallowed, so no
                        // value is written for that emission.
                        if(it.theme!!.app_settings!!.theme_variation!=null && it.theme!!.app_settings!!.theme_variation!!.equals("modern1")){
                            NewSharedPreference.getInstance().putInt(Constants.isThemeVariation, 2);
                        }
                        else {
                            NewSharedPreference.getInstance().putInt(Constants.isThemeVariation, 1);
                        }
                    }catch (e:Exception){
                    }
                }
            }
        }
    }


}
