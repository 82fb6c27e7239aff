/*
 * Runs the store app's main screen, a bottom navigation bar built from the selected store's theme
 * whose items swap fragments into homeContainer, and starts the loads that fill
 * NewSharedPreference when the screen opens. onCreate creates the view models and subscribes to a
 * push topic. It registers two observers on the store LiveData, starts the country, settings,
 * side-menu and menu loads according to service_type, then builds the bar with initview and
 * colours it with setUiColor, in that order because the colouring uses the views that initview
 * looks up. Every emitted store goes through the companion's onStoreSettings, which copies theme,
 * login, currency and language values into preferences and writes one full URL per API endpoint,
 * taken from the v2 or the v1 base. Most results stay as preference keys and are not shown on this
 * screen. Language changes come back through onResume, applyLanguage and the "LanguageCheck" flag,
 * which either rebuilds the bar or restarts the activity.
 */
package com.tornerex.app217094.Mvvm.views.activity.MainActivity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.Rewards.RewardRedeem
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.NoInternetActivityNew
import com.tornerex.app217094.Mvvm.utils.Utils
import com.tornerex.app217094.Mvvm.utils.wacApp
import com.tornerex.app217094.Mvvm.viewmodel.CustomerCountryDataViewModel
import com.tornerex.app217094.Mvvm.viewmodel.DefaultViewModel
import com.tornerex.app217094.Mvvm.viewmodel.RewardViewModel
import com.tornerex.app217094.Mvvm.viewmodel.SettingViewModel
import com.tornerex.app217094.Mvvm.viewmodel.SideMenuViewModel
import com.tornerex.app217094.Mvvm.views.fragment.CustomerHomeFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerCartFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerMyAccountFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerProductCategoryFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerSideMenuFromBottomNaviagtionFragment
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Hilt injects this activity through the Hilt_NewMainActivity base, which the annotation ties to
 * BaseActivity. The class is also the listener for its own bottom bar; initview registers it, and
 * initview calls it directly once to open the first screen.
 */
@AndroidEntryPoint(BaseActivity::class)
class NewMainActivity : Hilt_NewMainActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Shared by the category, menu and pages loads. Each of those three methods also observes
     * defaultLoadError and loading, so after all three have run, those two LiveData carry three
     * observers each from this activity.
     */
    private lateinit var viewModelSideMenu: SideMenuViewModel
    /**
     * Used here only to start the countries load; this screen registers no observer on it.
     */
    private lateinit var viewModelCountry: CustomerCountryDataViewModel
    /**
     * Its customerSettingModel gets two observers in observeSettingData: one for the bottom-menu
     * style and one for the card sizes.
     */
    private lateinit var settingviewModel: SettingViewModel

    /**
     * The stored language code as onResume reads it, for example "pt-BR". first and second hold
     * its first two hyphen-separated parts.
     */
    var lan: String? = null
    /**
     * Index in bottomIds of the bar item most recently selected, set by onNavigationItemSelected.
     * Other classes can read it but only this class writes it. It becomes -1 when the selected id
     * is not in bottomIds.
     */
    var _intPosition = 0
        private set
    var _framentStatus: String? = null
    /**
     * Theme base style loaded in setUiColor. Only its header_primary_color is used here, for the
     * status bar colour.
     */
    private var baseStyle: BaseStyle? = null
    /**
     * Loads the store through defaultData and emits it on storeDataModel. Both observeViewModel
     * and observeStoreSettings watch that LiveData.
     */
    private lateinit var viewModel: DefaultViewModel
    /**
     * Created only in _getCouponRewardData, so it stays uninitialised unless the rewards plugin is
     * found. Reading it in any other case throws UninitializedPropertyAccessException.
     */
    private lateinit var rewardViewModel: RewardViewModel

    /**
     * Set by initview. The floatingMyApps getter below unwraps it with !!, so it must not be read
     * before initview has run.
     */
    var _floatingMyApps: FloatingActionButton? = null
    var first: String? = null
    var second: String? = null
    /**
     * Rewritten on each pass of initview's icon loop. After the loop it holds the URL of the last
     * visible item's icon.
     */
    var icon_path: String? = ""
    var navigation_line: TextView? = null
    /**
     * Set to true in onCreate when the store lists the points-and-rewards plugin. It decides
     * whether the rewards load starts at all.
     */
    var wooRewardsPoints: Boolean? = false
    /**
     * Passed unchanged to the side-menu pages load in onCreate, as the literal text shown.
     */
    var finalvalueBalnk = "include[]"
    /**
     * Looked up in initview. setUiColor, setParms and onNavigationItemSelected's callers rely on
     * it being set, and the first two unwrap it with !!.
     */
    var navigationView: BottomNavigationView? = null
    /**
     * The cart badge now attached to the bar. It is kept so that setParms can detach it before
     * attaching a new one.
     */
    var notificationsBadge: View? = null

    /**
     * Non-null view of _floatingMyApps. It throws NullPointerException if read before initview, or
     * if the layout has no view with id floatingMyApps, because findViewById then returns null.
     */
    private val floatingMyApps get() = _floatingMyApps!!

    /**
     * The order of steps matters. The view models must exist before the observe calls. initview
     * must run before setUiColor. LiveData delivers values only once the activity is started, so
     * the reads of selectedNewStore in this method see the store saved before this screen opened,
     * not the one defaultData emits later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_main)
        // Topic name built from the package: a package "a.b" gives "a.b-android", so every install
        // of this app joins the same topic.
        val appendPackageName =
            applicationContext.packageName + "-android"
        Log.e("PackageName",appendPackageName)

        // The subscription runs every time this screen is created, including each restart that
        // onRestart triggers.
        Firebase.messaging.subscribeToTopic(appendPackageName)
        try {
            // Clears the "isBottom" flag on every creation of this screen. A failure to reach
            // preferences is swallowed.
            NewSharedPreference.getInstance().putString("isBottom", "")
        } catch (e: Exception) {
        }

        // A ViewModelProvider scoped to this activity returns the same instances across
        // configuration changes, so a rotation reuses these view models and their LiveData.
        viewModelCountry =
            ViewModelProvider(this@NewMainActivity)[CustomerCountryDataViewModel::class.java]
        viewModelSideMenu =
            ViewModelProvider(this@NewMainActivity)[SideMenuViewModel::class.java]
        settingviewModel =
        ViewModelProvider(this@NewMainActivity)[SettingViewModel::class.java]
        // Created last because observeViewModel, called next, starts its load.
        viewModel = ViewModelProvider(this@NewMainActivity)[DefaultViewModel::class.java]
        // observeViewModel starts defaultData and maps the theme variation. observeStoreSettings
        // then adds a second observer on the same storeDataModel, and that observer runs the full
        // settings pass.
        observeViewModel()
        observeStoreSettings()

        try {
            // If no store is saved, !! throws here and the catch skips every load below, including
            // the countries load.
            val store = NewSharedPreference.getInstance().selectedNewStore!!
            // Service types ordered before "4" also load settings, side menu and menu data
            if (store.service_type.toString() < "4") {
                // Both branches start the countries load; only this branch also loads settings,
                // side menu, menu and pages. The test compares text, so a service_type of 10 gives
                // "10", which sorts before "4" and takes this branch, while 5 gives "5" and does
                // not.
                observeCountryData("countries")
                observeSettingData()
                observeSideMenuCategoryLoadData()
                // Reads the saved store again. This local shadows the one above and refers to the
                // same saved store.
                val store = NewSharedPreference.getInstance().selectedNewStore!!
                val theme = store.theme!!
                val app_settings = theme.app_settings!!
                val menu = app_settings.menu!!
                // default_menus becomes a query by dropping the list brackets. A list of "main"
                // and "footer" prints as "[main, footer]" and becomes "menu_name=main, footer",
                // with the comma and space kept. If theme, app_settings or menu is null, the code
                // throws before this call, so the menu and pages loads are skipped while the
                // earlier loads have already started.
                observeLoadMenuData("menu_name="+menu.default_menus.toString().replace("[","")!!.replace("]",""))
                observeSideMenuPagesLoadData(finalvalueBalnk)
            }else{
                observeCountryData("countries")
            }
        } catch (e: Exception) {
        }

        // initview builds the bar and opens the first screen. setUiColor then colours the bar
        // views that initview found, and falls into its own catch if they are still null.
        initview()
        setUiColor()
        try {
            val store = NewSharedPreference.getInstance().selectedNewStore!!
            // Any plugin with exactly this name sets the flag, and the loop keeps scanning after a
            // match. If the store or its plugin list is missing, the catch leaves the flag false.
            for (active_plugins in store.active_plugins) {
                if (active_plugins.name == "WooCommerce Points and Rewards") {
                    wooRewardsPoints = true
                }
            }
        } catch (e: Exception) {

        }
        if (wooRewardsPoints == true) {
            // The rewards view model comes into being only inside this call. Without the plugin,
            // this screen loads nothing related to rewards.
            _getCouponRewardData()
        }

        try {
            // Screen height from Utils, saved under Constants.screenSize. If this throws, the
            // earlier saved value stays.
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

    /**
     * Creates the rewards view model before wiring its observers. observeRewardsData reads
     * rewardViewModel, so these two steps cannot be swapped.
     */
    private fun _getCouponRewardData() {
        rewardViewModel =
            ViewModelProvider(this@NewMainActivity)[RewardViewModel::class.java]
        observeRewardsData()
    }

    /**
     * Starts the settings fetch, then registers observers. LiveData replays its latest value to
     * each new observer, so both customerSettingModel observers below also run for a list that has
     * already loaded.
     */
    private fun observeSettingData() {
        settingviewModel.fetchSetingData()
        settingviewModel.customerSettingModel.observe(this@NewMainActivity) { returnDefaultData ->
            if (returnDefaultData != null) {
                // Scans every entry. If "Bottom Menu Style" appears more than once, the last
                // entry's value is the one left under "isBottomSideMenu"; if it is absent, the key
                // is not touched.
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

        // A second observer on the same settings list, this time for card sizes. When a label
        // repeats, the later entry wins. An entry with a matching label and a null value throws at
        // the !!.
        settingviewModel.customerSettingModel.observe(this, Observer { maptitlePojos ->
            if (maptitlePojos != null) {
                var card_width = ""
                var card_height = ""

                for (i in 0 until maptitlePojos!!.size) {
                    if (maptitlePojos!![i].label.equals("Card Width")) {
                        card_width = maptitlePojos!![i].value!!
                    }
                    if (maptitlePojos!![i].label.equals("Card Height")) {
                        card_height = maptitlePojos!![i].value!!
                    }
                }

                // Both keys are written on every emission. A list without "Card Width" stores ""
                // for it and replaces any width saved earlier. Example: entries Card Width "160"
                // and Card Height "220" store "160" and "220".
                NewSharedPreference.getInstance().putString("card_width", card_width)
                NewSharedPreference.getInstance().putString("card_height", card_height)
            }
        })

    }

    /**
     * Starts the side-menu category load with an empty argument. Only the second observer keeps
     * the result: it saves the response as an object under "sidemenuincluded".
     */
    private fun observeSideMenuCategoryLoadData(){
        viewModelSideMenu.sideMenuCatgeGoryData("");

        viewModelSideMenu.customerSideMenuCategoryRespnse.observe(this@NewMainActivity) { returnDefaultData ->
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

        // Only a non-null response is saved. An exception from putObject is caught inside the
        // callback, so the observer stays registered for later emissions.
        viewModelSideMenu.customerSideMenuCategoryRespnse.observe(this, Observer { maptitlePojos ->
            try {
                if (maptitlePojos != null) {

                    NewSharedPreference.getInstance().putObject("sidemenuincluded", maptitlePojos!!)
                }
            }catch (e:java.lang.Exception) {
            }
        })

    }

    /**
     * Starts the menu load with the "menu_name=..." query built in onCreate. Its response arrives
     * in customeSideMenuResponseModel of the same SideMenuViewModel.
     */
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

    /**
     * Starts the pages load with the query it is given; onCreate passes finalvalueBalnk. The
     * response list is saved as a JSON array under "mobilemenuitems".
     */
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
                // The response is cast to List<Any> for putJsonArray. A value that is not a List
                // throws ClassCastException inside this observer, and nothing catches it here.
                NewSharedPreference.getInstance().putJsonArray("mobilemenuitems",maptitlePojos as List<Any>)
            }
        })
    }

    /**
     * Starts the store load and maps the store's theme_variation to an int under
     * Constants.isThemeVariation: "modern1" gives 2, and any other value, or null, gives 1.
     */
    private fun observeViewModel() {
        viewModel.apply {
            defaultData()
            storeDataModel.observe(this@NewMainActivity) { data ->
                data?.let {

                    try {
                        // Clears the string form of "isThemeVariation" that is kept through Utils.
                        // The int form is written through NewSharedPreference below.
                        Utils.savePreferences("isThemeVariation","")
                        // If theme or app_settings is null, !! throws and the catch drops the
                        // error. No int is written for that emission, so the earlier value stays.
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


    private fun observeStoreSettings() {
        // Stores the received store settings, applies the app language and saves the API routes
        // of the active API version.
        viewModel.storeDataModel.observe(this) { store ->
            onStoreSettings(this, store)
        }
    }

    /** The bottom bar's ids, in the order of the store's bottom_menu_items. */
    private val bottomIds =
        intArrayOf(R.id.action_home, R.id.action_search, R.id.action_category, R.id.action_cart, R.id.action_account)

    /**
     * Builds the bottom bar from the store's bottom_menu_items: each active item (status 1) gets
     * its name and its icon, the others are hidden; then the first active item's screen opens in
     * homeContainer.
     */
    private fun initview() {
        // The views are looked up again on each call, because applyLanguage runs initview a second
        // time after a language switch.
        navigationView = findViewById(R.id.navigation)
        navigation_line = findViewById(R.id.navigation_line)
        _floatingMyApps = findViewById(R.id.floatingMyApps)
        // The demo build's button (setUiColor shows it only then) leads to the portal
        floatingMyApps.setOnClickListener { onMyAppsClick(it) }
        // Registered before the first screen opens below. That screen is opened by a direct call,
        // because setting isChecked on a menu item does not fire this listener.
        navigationView!!.setOnNavigationItemSelectedListener(this)
        try {
            val store = NewSharedPreference.getInstance().selectedNewStore!!
            // A null anywhere in this chain throws and lands in the catch at the end. The bar is
            // then left as the layout defines it, and no screen is opened.
            val items = store.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!
            val menu = navigationView!!.menu
            // One Glide target per bar slot, in bottomIds order, so targets[i] receives the icon
            // of the item at index i.
            val targets = arrayOf(
                MenuIconTarget1(menu.findItem(bottomIds[0]), this),
                MenuIconTarget2(menu.findItem(bottomIds[1]), this),
                MenuIconTarget3(menu.findItem(bottomIds[2]), this),
                MenuIconTarget4(menu.findItem(bottomIds[3]), this),
                MenuIconTarget5(menu.findItem(bottomIds[4]), this)
            )
            for (i in bottomIds.indices) {
                val menuItem = menu.findItem(bottomIds[i])
                // An item shows only if the store has an entry at its index and that entry's
                // status is 1. Example: three entries with statuses 1, 0 and 1 show home and
                // category, hide search, and hide cart and account because no entries exist for
                // them.
                menuItem.isVisible = i < items.size && items[i].status == 1
                if (!menuItem.isVisible) continue
                menuItem.title = items[i].item_name
                // The icon lies in the folder of its weight, as the side menu's icons do
                val folder = when (items[i].item_icon_type) {
                    "light" -> store.aws_directory!!.icons!!.light
                    "bold" -> store.aws_directory!!.icons!!.bold
                    else -> store.aws_directory!!.icons!!.regular
                }
                // Example: aws_url "A", folder "F" and item_icon "home.png" give "A/F/home.png". A
                // null aws_url puts the text "null" at the front.
                icon_path = store.aws_url + "/" + folder + "/" + items[i].item_icon
                // Glide loads the image asynchronously, so the bitmap reaches the slot's target
                // later, after this loop has finished.
                Glide.with(this).asBitmap().load(icon_path).into(targets[i])
            }
            // The first visible id in bar order. If no item is visible, nothing is checked or
            // opened, and homeContainer keeps whatever it holds.
            val firstItem = bottomIds.firstOrNull { menu.findItem(it).isVisible }
            if (firstItem != null) {
                menu.findItem(firstItem).isChecked = true
                // Opens the first item's screen directly. When initview runs a second time, this
                // replaces the screen being shown with that first screen.
                onNavigationItemSelected(menu.findItem(firstItem))
            }
        } catch (e: Exception) {
            // Failures are logged under the "BottomMenu" tag, which onNavigationItemSelected also
            // uses.
            Log.e("BottomMenu", e.toString())
        }
    }

    /**
     * Opens the screen of a bottom item, chosen by its item_type as the side menu's default items
     * are (CustomerSideMenuFromBottomNaviagtionFragment.10), in homeContainer. A screen joins this
     * map once it is in the build.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        try {
            // The position comes from the id's place in bottomIds and indexes bottom_menu_items
            // directly, so bar slot i always maps to store entry i. An id outside bottomIds gives
            // -1, the lookup below throws, and the catch logs it.
            _intPosition = bottomIds.indexOf(item.itemId)
            val bottomItem = NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                .app_settings!!.app_bottom_menu!!.bottom_menu_items!![_intPosition]
            // Screens opened from the bar are not side-menu screens
            NewSharedPreference.getInstance().putString("FromMenu", "")
            // item_type picks the fragment. Any other type gives null and leaves the current
            // screen in place, yet the method still returns true.
            val fragment: Fragment? = when (bottomItem.item_type) {
                "home" -> CustomerHomeFragment()
                "cart" -> CustomerCartFragment.newIntance()
                "product_categories" -> CustomerProductCategoryFragment()
                "profile" -> CustomerMyAccountFragment.newInstance()
                "main_menu" -> CustomerSideMenuFromBottomNaviagtionFragment.newIntance()
                else -> null
            }
            if (fragment != null) {
                // replace removes whatever fragment homeContainer holds. Every bar screen uses the
                // tag "FirstFragment", so a lookup by that tag finds whichever bar screen is
                // current.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.homeContainer, fragment, "FirstFragment").commit()
            }
        } catch (e: Exception) {
            Log.e("BottomMenu", e.toString())
        }
        // Returning true makes the bar show the item as selected, even when an exception or an
        // unknown type meant no screen was opened.
        return true
    }

    /**
     * The cart's badge: a view put on the bar's cart item (the item of type "cart"), or null to
     * take the shown one off.
     */
    fun setParms(view: View?) {
        (notificationsBadge?.parent as? ViewGroup)?.removeView(notificationsBadge)
        // The old badge has already been detached before this point, so passing null just clears
        // it. The new view is remembered even if the store lookup below fails.
        notificationsBadge = view
        // Without a saved bottom menu, the method returns here and the new badge is never
        // attached.
        val items = NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.app_bottom_menu?.bottom_menu_items ?: return
        // Slot of the first item of type "cart". Example: types home, product_categories and cart
        // give 2. With no cart item the index is -1, and nothing is added.
        val i = items.indexOfFirst { it.item_type == "cart" }
        // The code treats the bar's first child as the row of item views and adds the badge into
        // item view i. A child that is not a ViewGroup is skipped by the safe cast.
        if (view != null && i in bottomIds.indices) {
            ((navigationView!!.getChildAt(0) as ViewGroup).getChildAt(i) as? ViewGroup)?.addView(view)
        }
    }

    /** Loads the store's countries; the view model caches them as "responseCountryData". */
    private fun observeCountryData(value: String) {
        // Only starts the fetch; no observer for its result is registered on this screen.
        viewModelCountry.fetchCountryData(value)
    }

    /** Keeps the store's points-and-rewards settings for the cart. */
    private fun handleRewardRedeemA(rewardRedeem: RewardRedeem) {
        // Serialised with Gson, so a reader of "CustomerRewardRedeemModel" can rebuild the whole
        // RewardRedeem. Each emission overwrites the previous JSON.
        NewSharedPreference.getInstance().putString("CustomerRewardRedeemModel", Gson().toJson(rewardRedeem))
    }

    /** Keeps the "earn points" message that the cart shows. */
    private fun handleRewardRedeemB(rewardRedeem: RewardRedeem) {
        // A null message is saved as the text "null", because toString on a null value gives that
        // string.
        NewSharedPreference.getInstance()
            .putString(Constants.wcMessage, rewardRedeem.wc_points_rewards_earn_points_message.toString())
    }


    /**
     * Has the shape of a dialog button callback with the activity added in front. It finishes the
     * activity it is given and ignores its other two arguments.
     */
    private fun onExitConfirmed(activity: NewMainActivity, di: DialogInterface, i: Int) {
        activity.finish()
    }

    /**
     * Starts the rewards load, then attaches two observers to _rewardRedeem, so each emitted
     * RewardRedeem is saved both as JSON and as its earn-points message. The error and loading
     * observers take the values without acting on them.
     */
    private fun observeRewardsData() {
        rewardViewModel._reedemRewardData()

        rewardViewModel._rewardRedeem.observe(this, ::handleRewardRedeemA)
        rewardViewModel.defaultLoadError.observe(this, ::onDefaultLoadError)
        rewardViewModel.loading.observe(this, ::onLoadingChanged)
        rewardViewModel._rewardRedeem.observe(this, ::handleRewardRedeemB)
    }

    private fun onDefaultLoadError(b: Boolean?) {

    }

    private fun onLoadingChanged(b: Boolean?) {

    }

    /**
     * Runs on every return to this screen. It checks the connection first, then applies the saved
     * language again so that resources loaded from now on match it.
     */
    override fun onResume() {
        super.onResume()
        try {
            // When offline, the no-internet screen is started on top, and this method still goes
            // on to apply the language. Each resume while offline starts that screen again.
            if (!Helper.isConnected(this@NewMainActivity)) {
                startActivity(Intent(this@NewMainActivity, NoInternetActivityNew::class.java))
            }
            try {
                lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
                // Example: "pt-BR" gives first "pt" and second "BR". "fr" has no second part, so
                // [1] throws and the catch below keeps "fr" as first.
                val languageSplit = lan!!.split("-")
                first = languageSplit[0]
                second = languageSplit[1]
            } catch (e: Exception) {
                // No region part in the stored code: use the whole code as the language
                first = lan
            }
            // A null saved code leaves first null, so !! throws, and the outer catch skips the
            // language for this resume.
            applyLanguage(this@NewMainActivity, first!!)
        } catch (e: Exception) {

        }
    }

    /**
     * Switches the default Locale and this activity's resource configuration to the given
     * language; for example, "pt" becomes Locale("pt"). Strings loaded afterwards follow it, while
     * views already showing text keep that text until they are rebuilt.
     */
    private fun applyLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        val resources = resources
        val configuration = resources.configuration
        val displayMetrics = resources.displayMetrics
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        // Updates the Resources of this activity in place, using the display metrics captured
        // above.
        resources.updateConfiguration(configuration, displayMetrics)

        // A "LanguageCheck" value of "0" asks for a rebuild after a language change. The flag is
        // cleared first, so the rebuild happens once, and then initview rebuilds the bar and
        // reopens the first screen. onRestart reads and clears the same flag.
        if (NewSharedPreference.getInstance().getString("LanguageCheck") == "0") {
            NewSharedPreference.getInstance().putString("LanguageCheck", "")
            initview()
        }
    }


    /**
     * If the flag is set when the user returns to this screen, the activity restarts itself with
     * its own intent. onRestart runs before onResume, so on such a return this path takes the flag
     * and applyLanguage no longer sees "0".
     */
    override fun onRestart() {
        super.onRestart()

        if (NewSharedPreference.getInstance().getString("LanguageCheck") == "0") {
            NewSharedPreference.getInstance().putString("LanguageCheck", "")
            val intent = intent
            // Finishing before starting the same intent makes the old instance go away. A fresh
            // instance then runs onCreate and rebuilds everything under the new configuration.
            finish()
            startActivity(intent)
        }
    }

    // Vibrates briefly, then opens the portal apps list or the portal login
    private fun onMyAppsClick(it: View?) {
        (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(80)
        // The portal session flag picks the target: the apps list when a session exists, the login
        // screen otherwise. Both start with NEW_TASK and CLEAR_TOP and then finish this screen, so
        // Back does not come back to it.
        if (NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION)) {
            Intent(this@NewMainActivity, Portal_MyApps_Activity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(this)
                finish()
            }
        } else {
            Intent(this@NewMainActivity, Portal_Login_Activity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(this)
                finish()
            }
        }
    }

    /**
     * Colours the bar, the line above it and the status bar from the store theme, then shows the
     * portal button only in the demo build. A missing theme part, or a colour that
     * Color.parseColor rejects, throws into the first catch. That skips every later colouring step
     * but not the demo check.
     */
    private fun setUiColor() {
        try {

            baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style

            // Two states, unchecked first. ColorStateList uses the first state that matches, so a
            // checked item fails the first entry and gets the selected colour, while every other
            // item gets the first colour.
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )

            //set selected and unselected item colors
            val iconColor = intArrayOf(
                Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_and_text_colour)),
                Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_item_colour))
            )

            // One list tints both the icons and the labels, so the text always matches its icon's
            // state.
            val colorStateList = ColorStateList(states, iconColor)
            navigationView!!.itemIconTintList = colorStateList
            navigationView!!.itemTextColor = colorStateList
            navigationView!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_bg_colour
                    )
                )
            )
            navigation_line!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_border_colour
                    )
                )
            )
            val window = this.window


            // The system bar background must be drawn by the window and translucency must be off,
            // or the statusBarColor set next has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The same header_primary_color that onStoreSettings saves under "HeaderPrimaryColor".
            // It goes through Helper.colorcodeverify before parsing, like the bar colours.
            window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))

            try {
                // Sets only the light-status-bar flag, replacing any other visibility flags. The
                // flag asks for dark status bar icons.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: java.lang.Exception) {
        }

        try {
            // Compared with true, so any value other than true hides the button.
            if (wacApp.IS_DEMO == true) {
                floatingMyApps.visibility = View.VISIBLE
            } else {
                floatingMyApps.visibility = View.GONE
            }
        } catch (e: Exception) {
            // If reading the demo flag throws, the button is hidden as well.
            floatingMyApps.visibility = View.GONE
        }


    }

    /**
     * Holds the store-settings handler and the failure dialog, so that other screens can call them
     * with themselves as the activity.
     */
    companion object {
        /**
         * The store observer of the settings load (NewMainActivity.2), run for each emitted store
         * by this screen and by the splash: theme values, currency, language and every API route
         * go into NewSharedPreference; the language is applied only on this screen.
         */
        fun onStoreSettings(activity: Activity, store: DataStore) = with(activity) {
    // Locals of this run that shadow the instance fields of the same names. The activity's own
    // lan, first and second are not updated here.
    var first: String? = null
    var second: String? = null
    var lan: String? = null
            // The store saved as JSON under "responseDefaultModel" is read back and set as
            // selectedNewStore. The theme, login and route values below come from the store
            // argument, while currency and language read selectedNewStore.
            val json = NewSharedPreference.getInstance().getString("responseDefaultModel")
            val responseModeltwo = Gson().fromJson(json, DataStore::class.java)

            // Shown before anything else, so a refused load still reports its message. The dialog
            // does not block, and the rest of this function runs as well.
            showDefaultFail(this)
            NewSharedPreference.getInstance().selectedNewStore = responseModeltwo

            try {
                // The consent status has a try of its own, so a store without the consent feature
                // still gets the login and general keys below.
                NewSharedPreference.getInstance().putString(
                    "ConsentForm",
                    store.theme!!.subscription_add_ons!!.consent_form_feature!!.status.toString()
                )
            } catch (e: Exception) {

            }

            try {
                // One try covers this whole block, so the first missing part stops it and every
                // key after that point keeps its earlier value. Example: a null loginsignup_screen
                // means not even ButtonTextColor is written, and nothing through BottomMenuItem is
                // either.
                NewSharedPreference.getInstance().putString(
                    "ButtonTextColor",
                    store.theme!!.loginsignup_screen!!.login_screen_button_text_color.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "ButtonColor",
                    store.theme!!.loginsignup_screen!!.login_screen_button_color.toString()
                )
                // These need consent_form_feature.data to be present. If it is absent, both
                // consent writes are skipped and the keys below are still written.
                try {
                    // Title and description share this inner try. If title fails, description is
                    // skipped too, while the outer block carries on with PrimaryColor.
                    NewSharedPreference.getInstance().putString(
                        "ConsentFormTitle",
                        store.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_title.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "ConsentFormDescription",
                        store.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_description.toString()
                    )
                } catch (e: Exception) {

                }
                // From here on, colour fields are unwrapped with !!, so a null colour stops the
                // block. The fields above used plain toString, which stores a null as "null".
                NewSharedPreference.getInstance().putString(
                    "PrimaryColor",
                    store.theme!!.loginsignup_screen!!.login_screen_primary_color!!.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "SecondaryColor",
                    store.theme!!.loginsignup_screen!!.login_screen_secondary_color!!.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "LoginBackGroundColor",
                    store.theme!!.loginsignup_screen!!.login_screen_bg_color!!.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "LoginBackGroundImage",
                    store.theme!!.loginsignup_screen!!.login_screen_bg_image!!.toString()
                )
                // Taken from aws_directory, a different branch of the store. A null aws_directory,
                // loginRegister or loginBackground stops the block here.
                NewSharedPreference.getInstance().putString(
                    "LoginScreenBackground",
                    store.aws_directory!!.loginRegister!!.loginBackground!!.background.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "LoginScreenAppId",
                    store.theme!!.loginsignup_screen!!.app_id!!.toString()
                )
                // aws_url must be present. initview builds the bar icon URLs from this same field.
                NewSharedPreference.getInstance().putString(
                    "AwsUrl",
                    store.aws_url!!.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "UserId",
                    store.theme!!.loginsignup_screen!!.user_id.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "LoginOpacityColor",
                    store.theme!!.loginsignup_screen!!.opacity_color.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "LoginOpacityPercent",
                    store.theme!!.loginsignup_screen!!.opacity_percent.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "AppLogoImage",
                    store.theme!!.loginsignup_screen!!.login_screen_app_logo_image.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "AppLogoText",
                    store.theme!!.loginsignup_screen!!.login_screen_app_logo_text.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "AppLogoTextColor",
                    store.theme!!.loginsignup_screen!!.login_screen_app_logo_text_color.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "AppLogo",
                    store.aws_directory!!.loginRegister!!.loginLogo!!.logo.toString()
                )
                // Flags are saved through toString, so a true setting is kept as the text "true"
                // and not as a boolean.
                NewSharedPreference.getInstance().putString(
                    "LoginPageDisplay",
                    store.theme!!.app_settings!!.general_settings!!.is_login_first_screen.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "DisPlaySkip",
                    store.theme!!.app_settings!!.general_settings!!.guest_browsing_allowed_bool.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "FaceBookAllowed",
                    store.theme!!.app_settings!!.general_settings!!.social_login_fb_allowed_bool.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "GoogleAllowed",
                    store.theme!!.app_settings!!.general_settings!!.social_login_google_allowed_bool.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "RegistrationAllowed",
                    store.theme!!.app_settings!!.general_settings!!.user_registration_allowed_bool.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "CustomerTermsAndCondition",
                    store.theme!!.app_settings!!.general_settings!!.website_terms_conditions_page_url.toString()
                )
                // disable_login_signup_module is written again further down under
                // "DisableLoginSignUpModule". Both keys get the same text in the same pass.
                NewSharedPreference.getInstance().putString(
                    "SignInUpModule",
                    store.theme!!.app_settings!!.general_settings!!.disable_login_signup_module.toString()
                )
                // app_share_allowed_bool also goes under "AppShareOption" below, so those two keys
                // hold the same text.
                NewSharedPreference.getInstance().putString(
                    "DisplayShareOption",
                    store.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "DisplayShareUrl",
                    store.theme!!.app_settings!!.general_settings!!.app_share_url.toString()
                )
                // The same header_primary_color that setUiColor applies to the status bar.
                NewSharedPreference.getInstance().putString(
                    "HeaderPrimaryColor",
                    store.theme!!.base_style!!.header_primary_color.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "HeaderSecondaryColor",
                    store.theme!!.base_style!!.header_secondary_color.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "DisableLoginSignUpModule",
                    store.theme!!.app_settings!!.general_settings!!.disable_login_signup_module.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "AppShareOption",
                    store.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "AppBusinessEmail",
                    store.theme!!.app_settings!!.app_business_details!!.business_contact_email.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "AppBusinessCall",
                    store.theme!!.app_settings!!.app_business_details!!.business_contact_phone.toString()
                )
                // service_type and store_authorization are saved through plain toString. This is
                // the same service_type that onCreate compares with "4".
                NewSharedPreference.getInstance().putString("ServiceType", store.service_type.toString())
                NewSharedPreference.getInstance().putString("StoreAuthorization", store.store_authorization.toString())
                NewSharedPreference.getInstance().putString(
                    "MenuType",
                    store.theme!!.app_settings!!.menu!!.menu_type.toString()
                )
                // The enable flags are unwrapped with !!, so a menu section without one stops the
                // block here, before the pages and blog keys.
                NewSharedPreference.getInstance().putString(
                    "CustomMenuCategories",
                    store.theme!!.app_settings!!.menu!!.custom_menu_categories!!.enable!!.toString()
                )
                // A list is saved as its printed form; for example, two included ids print as
                // "[12, 34]".
                NewSharedPreference.getInstance().putString(
                    "CustomMenuCategoriesPages",
                    store.theme!!.app_settings!!.menu!!.custom_menu_pages!!.include!!.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "CustomMenuBlog",
                    store.theme!!.app_settings!!.menu!!.custom_menu_blogs!!.enable!!.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "CustomMenuCategoriesPagesEnable",
                    store.theme!!.app_settings!!.menu!!.custom_menu_pages!!.enable!!.toString()
                )
                // Printed like onCreate's menu query, brackets included, for example "[main,
                // footer]".
                NewSharedPreference.getInstance().putString(
                    "DefaultMenu",
                    store.theme!!.app_settings!!.menu!!.default_menus.toString()
                )
                // The whole app_bottom_menu object is saved as whatever that type's toString
                // prints, not as JSON.
                NewSharedPreference.getInstance().putString(
                    "BottomMenuItem",
                    store.theme!!.app_settings!!.app_bottom_menu!!.toString()
                )
            } catch (e: Exception) {

            }

            // Read from selectedNewStore, which was just set from the saved JSON. A null store
            // throws, the trace is printed, and the symbol key keeps its earlier value.
            try {
                NewSharedPreference.getInstance().putString(
                    Constants.currencySymbolKey,
                    NewSharedPreference.getInstance().selectedNewStore!!.currency_symbol.toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This runs outside any try block. The stored symbol may be an HTML entity, so it is
            // decoded first: "&#36;" becomes "$".
            Constants.currencySymbol = Html.fromHtml(
                NewSharedPreference.getInstance().getString(
                    Constants.currencySymbolKey
                )
            ).toString()
            // The shipping flag is set to true for every store that passes through this function.
            NewSharedPreference.getInstance().putBoolean(Constants.SHIPPING_ENABLE, true)

            try {
                // The language step also reads selectedNewStore. The feature counts as on only
                // when language_support_feature exists and its status is 1. A null theme or
                // subscription_add_ons throws and skips the whole language step.
                val themeModel = NewSharedPreference.getInstance().selectedNewStore
                val langauge: Boolean =
                    themeModel!!.theme!!.subscription_add_ons!!.language_support_feature?.status == 1

                if (langauge) {
                    // A code already saved takes priority over the store's default. The store's
                    // language is used only when no code has been saved yet.
                    if (NewSharedPreference.getInstance()
                            .getString(Constants.languageCode).isEmpty()
                    ) {
                        try {
                            // Example: store language "en_US" becomes "en-US", is saved, and
                            // splits into "en" and "US". A language with no separator, such as
                            // "fr", is saved as "fr", the split throws, and the catch keeps "fr".
                            lan =
                                NewSharedPreference.getInstance().selectedNewStore!!.language.toString()
                                    .replace("_", "-")
                            // "zh-TW" is the one value that is saved and applied under a different
                            // code, "ab". first is set directly and second stays null.
                            if (lan == "zh-TW") {
                                NewSharedPreference.getInstance()
                                    .putString(Constants.languageCode, "ab")
                                first = "ab"
                            } else {
                                NewSharedPreference.getInstance()
                                    .putString(Constants.languageCode, lan!!)
                                val list = lan!!.split("-")
                                first = list[0]
                                second = list[1]
                            }
                        } catch (e: Exception) {
                            first = lan
                        }
                        // This is the companion's applyLanguage, which passes the call on only
                        // when the activity is a NewMainActivity. From any other screen the code
                        // is saved but not applied.
                        applyLanguage(this, first!!)
                    } else {
                        // Same split as in onResume, done on the code already saved.
                        try {
                            lan = NewSharedPreference.getInstance()
                                .getString(Constants.languageCode)
                            val list = lan!!.split("-")
                            first = list[0]
                            second = list[1]
                        } catch (e: Exception) {
                            first = lan
                        }
                        applyLanguage(this, first!!)

                    }
                } else {
                    // With language support off, the saved code is applied as it is, and the
                    // store's own language is never read.
                    try {
                        lan = NewSharedPreference.getInstance()
                            .getString(Constants.languageCode)
                        val list = lan!!.split("-")
                        first = list[0]
                        second = list[1]
                    } catch (e: Exception) {
                        first = lan
                    }
                    applyLanguage(this, first!!)
                }
            } catch (e: Exception) {

            }


            try {
                // Statuses are compared as text, so only a status whose toString is exactly "1"
                // selects a version. A null status becomes "null" and selects neither.
                val apiV2Status: String =
                    store.api_v2_status.toString()
                val apiV1Status: String =
                    store.api_v1_status.toString()

                val apiV2Url: String =
                    store.api_v2_baseurl.toString()
                val apiV1Url: String =
                    store.api_v1_baseurl.toString()
                Log.e("apiV2Status", apiV2Status)
                // v2 wins when its status is "1" and its base URL is not empty; otherwise v1 is
                // tried under the same test. If neither passes, no route key is written and every
                // key keeps its earlier value.
                if (apiV2Status == "1" && apiV2Url != "") {

                    // For each endpoint, v2 on with a route gives apiV2Url + "/" + v2_route.
                    // Example: apiV2Url "base2" and v2_route "login" store "base2/login" under
                    // Constants.getLoginApi. A null api_version_info or login entry throws at !!,
                    // and the outer catch then skips every endpoint after this one.
                    if (store.api_version_info?.api_ams_wc_login!!.v2_status != null && store.api_version_info?.api_ams_wc_login!!.v2_status == 1) {
                        // With v2 on, an empty v2 route sends this endpoint to its v1 route
                        // instead.
                        if (store.api_version_info.api_ams_wc_login.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getLoginApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_login!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_login!!.v1_status != null && store.api_version_info?.api_ams_wc_login!!.v1_status == 1) {
                                if (store.api_version_info.api_ams_wc_login.v1_route != "") {
                                    // This v1 fallback inside the v2 branch is joined to
                                    // apiV1Url, where v1 routes live.
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getLoginApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_login!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        // When v2 is off for this endpoint, its v1 route is prefixed with
                        // apiV1Url.
                        if (store.api_version_info?.api_ams_wc_login!!.v1_status != null && store.api_version_info?.api_ams_wc_login!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_login!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getLoginApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_login!!.v1_route
                                )
                            }
                        }
                    }

                    // Registration under Constants.getRegisterApi. Endpoints are handled in a
                    // fixed order, so a null register entry leaves login written and everything
                    // from here on unwritten.
                    if (store.api_version_info?.api_ams_wc_register!!.v2_status != null && store.api_version_info?.api_ams_wc_register!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_register!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getRegisterApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_register!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_register!!.v1_status != null && store.api_version_info?.api_ams_wc_register!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_register!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getRegisterApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_register!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_register!!.v1_status != null && store.api_version_info?.api_ams_wc_register!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_register!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getRegisterApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_register!!.v1_route
                                )
                            }
                        }
                    }

                    // Dashboard under Constants.dashBoardApi. If v2 status is 1 with an empty v2
                    // route and v1 status is 0, nothing is written and the older dashboard URL
                    // stays.
                    if (store.api_version_info?.api_ams_wc_get_async_dashboard!!.v2_status != null && store.api_version_info?.api_ams_wc_get_async_dashboard!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_async_dashboard!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.dashBoardApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_async_dashboard!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_async_dashboard!!.v1_status != null && store.api_version_info?.api_ams_wc_get_async_dashboard!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_async_dashboard!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.dashBoardApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_async_dashboard!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_async_dashboard!!.v1_status != null && store.api_version_info?.api_ams_wc_get_async_dashboard!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_async_dashboard!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.dashBoardApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_async_dashboard!!.v1_route
                                )
                            }
                        }
                    }

                    // Countries under Constants.getCountryApi. Example: apiV2Url "base2" and
                    // v2_route "countries" store "base2/countries".
                    if (store.api_version_info?.api_ams_wc_get_countries!!.v2_status != null && store.api_version_info?.api_ams_wc_get_countries!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_countries!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCountryApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_countries!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_countries!!.v1_status != null && store.api_version_info?.api_ams_wc_get_countries!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_countries!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getCountryApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_countries!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_countries!!.v1_status != null && store.api_version_info?.api_ams_wc_get_countries!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_countries!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getCountryApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_countries!!.v1_route
                                )
                            }
                        }
                    }

                    // Payment gateways under Constants.getPaymentGateWayApi. Example of the inner
                    // fallback: v2 status 1, an empty v2 route, v1 status 1 and v1 route
                    // "gateways" give apiV1Url + "/gateways".
                    if (store.api_version_info?.api_ams_wc_get_payment_gateways!!.v2_status != null && store.api_version_info?.api_ams_wc_get_payment_gateways!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_payment_gateways!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getPaymentGateWayApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_payment_gateways!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_payment_gateways!!.v1_status != null && store.api_version_info?.api_ams_wc_get_payment_gateways!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_payment_gateways!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getPaymentGateWayApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_payment_gateways!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_payment_gateways!!.v1_status != null && store.api_version_info?.api_ams_wc_get_payment_gateways!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_payment_gateways!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getPaymentGateWayApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_payment_gateways!!.v1_route
                                )
                            }
                        }
                    }

                    // Settings under Constants.getCustomerSettingApi. A v2_status of 0 takes the
                    // else branch and still uses v1 when v1_status is 1.
                    if (store.api_version_info?.api_ams_wc_get_all_settings!!.v2_status != null && store.api_version_info?.api_ams_wc_get_all_settings!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_all_settings!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerSettingApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_all_settings!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_all_settings!!.v1_status != null && store.api_version_info?.api_ams_wc_get_all_settings!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_all_settings!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getCustomerSettingApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_all_settings!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_all_settings!!.v1_status != null && store.api_version_info?.api_ams_wc_get_all_settings!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_all_settings!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getCustomerSettingApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_all_settings!!.v1_route
                                )
                            }
                        }
                    }

                    // Shipping methods under Constants.getApplicableShippingApi. Statuses are Int
                    // checks, so only 1 counts; 2 fails just as 0 does.
                    if (store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v2_status != null && store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getApplicableShippingApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v1_status != null && store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getApplicableShippingApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v1_status != null && store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getApplicableShippingApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v1_route
                                )
                            }
                        }
                    }

                    // Cart verification under Constants.getVerifyCartItemApi. A null v2_status
                    // fails the first test and drops to the v1 branch, as a 0 would.
                    if (store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v2_status != null && store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getVerifyCartItemApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v1_status != null && store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getVerifyCartItemApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v1_status != null && store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getVerifyCartItemApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v1_route
                                )
                            }
                        }
                    }

                    // Order details under Constants.getOrderDetailsApi. The route is joined as it
                    // stands, so a v2 route "details" with base "base2" gives "base2/details".
                    if (store.api_version_info?.api_ams_wc_get_order_details!!.v2_status != null && store.api_version_info?.api_ams_wc_get_order_details!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_order_details!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getOrderDetailsApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_order_details!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_order_details!!.v1_status != null && store.api_version_info?.api_ams_wc_get_order_details!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_order_details!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getOrderDetailsApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_order_details!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_order_details!!.v1_status != null && store.api_version_info?.api_ams_wc_get_order_details!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_order_details!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getOrderDetailsApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_order_details!!.v1_route
                                )
                            }
                        }
                    }

                    // Guest order creation under Constants.getCreateGuestOrderApi. It is decided
                    // apart from the order creation route that follows, so the two can end up on
                    // different versions.
                    if (store.api_version_info?.api_ams_wc_post_create_guest_order!!.v2_status != null && store.api_version_info?.api_ams_wc_post_create_guest_order!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_post_create_guest_order!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCreateGuestOrderApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_post_create_guest_order!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_post_create_guest_order!!.v1_status != null && store.api_version_info?.api_ams_wc_post_create_guest_order!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_post_create_guest_order!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getCreateGuestOrderApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_post_create_guest_order!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_post_create_guest_order!!.v1_status != null && store.api_version_info?.api_ams_wc_post_create_guest_order!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_post_create_guest_order!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getCreateGuestOrderApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_post_create_guest_order!!.v1_route
                                )
                            }
                        }
                    }

                    // Order creation under Constants.getCreateOrderApi. With v2 off, an empty v1
                    // route writes nothing and the key keeps its earlier URL.
                    if (store.api_version_info?.api_ams_wc_post_create_order!!.v2_status != null && store.api_version_info?.api_ams_wc_post_create_order!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_post_create_order!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCreateOrderApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_post_create_order!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_post_create_order!!.v1_status != null && store.api_version_info?.api_ams_wc_post_create_order!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_post_create_order!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getCreateOrderApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_post_create_order!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_post_create_order!!.v1_status != null && store.api_version_info?.api_ams_wc_post_create_order!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_post_create_order!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getCreateOrderApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_post_create_order!!.v1_route
                                )
                            }
                        }
                    }



                    // Order list under Constants.getMyOrderApi. A null v2_route is not equal to
                    // "", so it is written and gives apiV2Url + "/null".
                    if (store.api_version_info?.api_ams_wc_get_orders!!.v2_status != null && store.api_version_info?.api_ams_wc_get_orders!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_orders!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getMyOrderApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_orders!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_orders!!.v1_status != null && store.api_version_info?.api_ams_wc_get_orders!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_orders!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getMyOrderApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_orders!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_orders!!.v1_status != null && store.api_version_info?.api_ams_wc_get_orders!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_orders!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getMyOrderApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_orders!!.v1_route
                                )
                            }
                        }
                    }

                    // Coupons under Constants.couponApi. Example: v2 status 0, v1 status 1 and v1
                    // route "coupon" give apiV1Url + "/coupon".
                    if (store.api_version_info?.api_ams_wc_get_coupon!!.v2_status != null && store.api_version_info?.api_ams_wc_get_coupon!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_coupon!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.couponApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_coupon!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_coupon!!.v1_status != null && store.api_version_info?.api_ams_wc_get_coupon!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_coupon!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.couponApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_coupon!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_coupon!!.v1_status != null && store.api_version_info?.api_ams_wc_get_coupon!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_coupon!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.couponApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_coupon!!.v1_route
                                )
                            }
                        }
                    }


                    // Side menu data under Constants.customerSideMenuApi, chosen by the same
                    // v2-then-v1 rule.
                    if (store.api_version_info?.api_ams_wc_get_menu!!.v2_status != null && store.api_version_info?.api_ams_wc_get_menu!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_menu!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.customerSideMenuApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_menu!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_menu!!.v1_status != null && store.api_version_info?.api_ams_wc_get_menu!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_menu!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.customerSideMenuApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_menu!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_menu!!.v1_status != null && store.api_version_info?.api_ams_wc_get_menu!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_menu!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.customerSideMenuApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_menu!!.v1_route
                                )
                            }
                        }
                    }

                    // All product categories under Constants.customerGetAllCategoryApi.
                    if (store.api_version_info?.api_ams_wc_get_all_categories!!.v2_status != null && store.api_version_info?.api_ams_wc_get_all_categories!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_all_categories!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.customerGetAllCategoryApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_all_categories!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_all_categories!!.v1_status != null && store.api_version_info?.api_ams_wc_get_all_categories!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_all_categories!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.customerGetAllCategoryApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_all_categories!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_all_categories!!.v1_status != null && store.api_version_info?.api_ams_wc_get_all_categories!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_all_categories!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.customerGetAllCategoryApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_all_categories!!.v1_route
                                )
                            }
                        }
                    }

                    // Blogs under Constants.getBlogsApi; a missing blogs entry stops the run
                    // before pages and blog categories.
                    if (store.api_version_info?.api_ams_wc_get_blogs!!.v2_status != null && store.api_version_info?.api_ams_wc_get_blogs!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_blogs!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getBlogsApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_blogs!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_blogs!!.v1_status != null && store.api_version_info?.api_ams_wc_get_blogs!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_blogs!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getBlogsApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_blogs!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_blogs!!.v1_status != null && store.api_version_info?.api_ams_wc_get_blogs!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_blogs!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getBlogsApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_blogs!!.v1_route
                                )
                            }
                        }
                    }

                    // Pages under Constants.getPagesApi. The next block reads the same
                    // api_ams_wc_get_pages entry again for a second key.
                    if (store.api_version_info?.api_ams_wc_get_pages!!.v2_status != null && store.api_version_info?.api_ams_wc_get_pages!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_pages!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getPagesApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_pages!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_pages!!.v1_status != null && store.api_version_info?.api_ams_wc_get_pages!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_pages!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getPagesApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_pages!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_pages!!.v1_status != null && store.api_version_info?.api_ams_wc_get_pages!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_pages!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getPagesApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_pages!!.v1_route
                                )
                            }
                        }
                    }

                    // Second key from the pages entry. Constants.customerSideMenuPagesApi gets the
                    // very URL just written under getPagesApi, since both pass the same tests.
                    if (store.api_version_info?.api_ams_wc_get_pages!!.v2_status != null && store.api_version_info?.api_ams_wc_get_pages!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_pages!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.customerSideMenuPagesApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_pages!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_pages!!.v1_status != null && store.api_version_info?.api_ams_wc_get_pages!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_pages!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.customerSideMenuPagesApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_pages!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_pages!!.v1_status != null && store.api_version_info?.api_ams_wc_get_pages!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_pages!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.customerSideMenuPagesApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_pages!!.v1_route
                                )
                            }
                        }
                    }

                    // Blog categories under Constants.getAllBlogCategoryApi.
                    if (store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v2_status != null && store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getAllBlogCategoryApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v1_status != null && store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getAllBlogCategoryApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v1_status != null && store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getAllBlogCategoryApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v1_route
                                )
                            }
                        }
                    }

                    //Rewards
                    if (store.api_version_info?.api_ams_wc_get_pr_settings!!.v2_status != null && store.api_version_info?.api_ams_wc_get_pr_settings!!.v2_status == 1) {
                        // Points-and-rewards settings under Constants.customerRewardsSettingApi.
                        // This is written for every store, whether or not onCreate found the
                        // rewards plugin.
                        if (store.api_version_info?.api_ams_wc_get_pr_settings!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.customerRewardsSettingApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_pr_settings!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_pr_settings!!.v1_status != null && store.api_version_info?.api_ams_wc_get_pr_settings!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_pr_settings!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.customerRewardsSettingApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_pr_settings!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_pr_settings!!.v1_status != null && store.api_version_info?.api_ams_wc_get_pr_settings!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_pr_settings!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.customerRewardsSettingApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_pr_settings!!.v1_route
                                )
                            }
                        }
                    }

                    if (store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v2_status != null && store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v2_status == 1) {
                        // Effective discount under Constants.getEffectiveDiscountApi, the second
                        // of the two rewards endpoints.
                        if (store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getEffectiveDiscountApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v1_status != null && store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getEffectiveDiscountApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v1_status != null && store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getEffectiveDiscountApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v1_route
                                )
                            }
                        }
                    }

                    // Custom posts under Constants.getCustomPostApi.
                    if (store.api_version_info?.api_ams_wc_get_custom_posts!!.v2_status != null && store.api_version_info?.api_ams_wc_get_custom_posts!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_custom_posts!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomPostApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_custom_posts!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_custom_posts!!.v1_status != null && store.api_version_info?.api_ams_wc_get_custom_posts!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_custom_posts!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getCustomPostApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_custom_posts!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_custom_posts!!.v1_status != null && store.api_version_info?.api_ams_wc_get_custom_posts!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_custom_posts!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getCustomPostApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_custom_posts!!.v1_route
                                )
                            }
                        }
                    }


                    // Custom post details under Constants.getCustomPostDetailsApi. The list and
                    // the details are separate entries with their own statuses, so one can be on
                    // v2 while the other is on v1.
                    if (store.api_version_info?.api_ams_wc_get_custom_post_details!!.v2_status != null && store.api_version_info?.api_ams_wc_get_custom_post_details!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_custom_post_details!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomPostDetailsApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_custom_post_details!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_custom_post_details!!.v1_status != null && store.api_version_info?.api_ams_wc_get_custom_post_details!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_custom_post_details!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getCustomPostDetailsApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_custom_post_details!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_custom_post_details!!.v1_status != null && store.api_version_info?.api_ams_wc_get_custom_post_details!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_custom_post_details!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getCustomPostDetailsApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_custom_post_details!!.v1_route
                                )
                            }
                        }
                    }


                    // User verification under Constants.getVerifyUserApi.
                    if (store.api_version_info?.api_ams_wc_verify_user!!.v2_status != null && store.api_version_info?.api_ams_wc_verify_user!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_verify_user!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getVerifyUserApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_verify_user!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_verify_user!!.v1_status != null && store.api_version_info?.api_ams_wc_verify_user!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_verify_user!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getVerifyUserApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_verify_user!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_verify_user!!.v1_status != null && store.api_version_info?.api_ams_wc_verify_user!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_verify_user!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getVerifyUserApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_verify_user!!.v1_route
                                )
                            }
                        }
                    }

                    // Profile under Constants.getUserProfileApi. The next block writes the same
                    // entry's URL under getUserProfileDetailsApi.
                    if (store.api_version_info?.api_ams_wc_get_user_profile!!.v2_status != null && store.api_version_info?.api_ams_wc_get_user_profile!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_user_profile!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getUserProfileApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_user_profile!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_user_profile!!.v1_status != null && store.api_version_info?.api_ams_wc_get_user_profile!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_user_profile!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getUserProfileApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_user_profile!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_user_profile!!.v1_status != null && store.api_version_info?.api_ams_wc_get_user_profile!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_user_profile!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getUserProfileApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_user_profile!!.v1_route
                                )
                            }
                        }
                    }

                    // The same api_ams_wc_get_user_profile entry, saved again as
                    // Constants.getUserProfileDetailsApi. It is written under the same conditions
                    // with the same value as the key above.
                    if (store.api_version_info?.api_ams_wc_get_user_profile!!.v2_status != null && store.api_version_info?.api_ams_wc_get_user_profile!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_user_profile!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getUserProfileDetailsApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_user_profile!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_user_profile!!.v1_status != null && store.api_version_info?.api_ams_wc_get_user_profile!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_user_profile!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getUserProfileDetailsApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_user_profile!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_user_profile!!.v1_status != null && store.api_version_info?.api_ams_wc_get_user_profile!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_user_profile!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getUserProfileDetailsApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_user_profile!!.v1_route
                                )
                            }
                        }
                    }

                    // Auth cookies under Constants.getUserAuthApi.
                    if (store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v2_status != null && store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getUserAuthApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v1_status != null && store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getUserAuthApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v1_status != null && store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getUserAuthApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v1_route
                                )
                            }
                        }
                    }

                    // Password change under Constants.getUserChangePasswordApi.
                    if (store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v2_status != null && store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getUserChangePasswordApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v1_status != null && store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getUserChangePasswordApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v1_status != null && store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getUserChangePasswordApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v1_route
                                )
                            }
                        }
                    }

                    // Logout under Constants.logoutApi.
                    if (store.api_version_info?.api_ams_wc_get_logout!!.v2_status != null && store.api_version_info?.api_ams_wc_get_logout!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_logout!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.logoutApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_logout!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_logout!!.v1_status != null && store.api_version_info?.api_ams_wc_get_logout!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_logout!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.logoutApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_logout!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_logout!!.v1_status != null && store.api_version_info?.api_ams_wc_get_logout!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_logout!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.logoutApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_logout!!.v1_route
                                )
                            }
                        }
                    }

                    // Checkout fields under Constants.getCheckOutFieldApi.
                    if (store.api_version_info?.api_ams_wc_get_checkout_fields!!.v2_status != null && store.api_version_info?.api_ams_wc_get_checkout_fields!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_checkout_fields!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCheckOutFieldApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_checkout_fields!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_checkout_fields!!.v1_status != null && store.api_version_info?.api_ams_wc_get_checkout_fields!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_checkout_fields!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getCheckOutFieldApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_checkout_fields!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_checkout_fields!!.v1_status != null && store.api_version_info?.api_ams_wc_get_checkout_fields!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_checkout_fields!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getCheckOutFieldApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_checkout_fields!!.v1_route
                                )
                            }
                        }
                    }

                    // Password reset link under Constants.customerForgetPasswordApi.
                    if (store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v2_status != null && store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.customerForgetPasswordApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v1_status != null && store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.customerForgetPasswordApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v1_status != null && store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.customerForgetPasswordApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v1_route
                                )
                            }
                        }
                    }

                    // Product list under Constants.getCustomerProductsApi.
                    if (store.api_version_info?.api_ams_wc_get_products!!.v2_status != null && store.api_version_info?.api_ams_wc_get_products!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_products!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerProductsApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_products!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_products!!.v1_status != null && store.api_version_info?.api_ams_wc_get_products!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_products!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getCustomerProductsApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_products!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_products!!.v1_status != null && store.api_version_info?.api_ams_wc_get_products!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_products!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getCustomerProductsApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_products!!.v1_route
                                )
                            }
                        }
                    }

                    //Product review
                    if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v2_status != null && store.api_version_info?.api_ams_wc_get_product_reviews!!.v2_status == 1) {
                        // Review list under Constants.getCustomerProductReviewApi. The same entry
                        // is read again further down for Constants.getCustomerReviewApi.
                        if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerProductReviewApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_product_reviews!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_status != null && store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getCustomerProductReviewApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_status != null && store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getCustomerProductReviewApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_route
                                )
                            }
                        }
                    }

                    // Product search under Constants.getCustomerSearchProductApi.
                    if (store.api_version_info?.api_ams_wc_get_search_products!!.v2_status != null && store.api_version_info?.api_ams_wc_get_search_products!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_search_products!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerSearchProductApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_search_products!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_search_products!!.v1_status != null && store.api_version_info?.api_ams_wc_get_search_products!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_search_products!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getCustomerSearchProductApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_search_products!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_search_products!!.v1_status != null && store.api_version_info?.api_ams_wc_get_search_products!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_search_products!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getCustomerSearchProductApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_search_products!!.v1_route
                                )
                            }
                        }
                    }

                    // Product details under Constants.getCustomerDetailsApi.
                    if (store.api_version_info?.api_ams_wc_get_product_details!!.v2_status != null && store.api_version_info?.api_ams_wc_get_product_details!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_product_details!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerDetailsApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_product_details!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_product_details!!.v1_status != null && store.api_version_info?.api_ams_wc_get_product_details!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_product_details!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getCustomerDetailsApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_product_details!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_product_details!!.v1_status != null && store.api_version_info?.api_ams_wc_get_product_details!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_product_details!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getCustomerDetailsApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_product_details!!.v1_route
                                )
                            }
                        }
                    }

                    // Reviews again, this time under Constants.getCustomerReviewApi. It gets the
                    // same URL as getCustomerProductReviewApi above.
                    if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v2_status != null && store.api_version_info?.api_ams_wc_get_product_reviews!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerReviewApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_product_reviews!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_status != null && store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getCustomerReviewApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_status != null && store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getCustomerReviewApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_route
                                )
                            }
                        }
                    }

                    // Star ratings under Constants.getCustomerProductReviewStarRating.
                    if (store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v2_status != null && store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerProductReviewStarRating,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v1_status != null && store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getCustomerProductReviewStarRating,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v1_status != null && store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getCustomerProductReviewStarRating,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v1_route
                                )
                            }
                        }
                    }

                    // Review submission under Constants.getCustomerProductSubmitReviewApi. This is
                    // the last v2-branch endpoint, so reaching it means every entry above was
                    // present.
                    if (store.api_version_info?.api_ams_wc_post_product_reviews!!.v2_status != null && store.api_version_info?.api_ams_wc_post_product_reviews!!.v2_status == 1) {
                        if (store.api_version_info?.api_ams_wc_post_product_reviews!!.v2_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerProductSubmitReviewApi,
                                apiV2Url + "/"
                                        + store.api_version_info?.api_ams_wc_post_product_reviews!!.v2_route
                            )
                        } else {
                            if (store.api_version_info?.api_ams_wc_post_product_reviews!!.v1_status != null && store.api_version_info?.api_ams_wc_post_product_reviews!!.v1_status == 1) {
                                if (store.api_version_info?.api_ams_wc_post_product_reviews!!.v1_route != "") {
                                    NewSharedPreference.getInstance().putString(
                                        Constants.getCustomerProductSubmitReviewApi,
                                        apiV1Url + "/"
                                                + store.api_version_info?.api_ams_wc_post_product_reviews!!.v1_route
                                    )
                                }
                            }
                        }
                    } else {
                        if (store.api_version_info?.api_ams_wc_post_product_reviews!!.v1_status != null && store.api_version_info?.api_ams_wc_post_product_reviews!!.v1_status == 1) {
                            if (store.api_version_info?.api_ams_wc_post_product_reviews!!.v1_route != "") {
                                NewSharedPreference.getInstance().putString(
                                    Constants.getCustomerProductSubmitReviewApi,
                                    apiV1Url + "/"
                                            + store.api_version_info?.api_ams_wc_post_product_reviews!!.v1_route
                                )
                            }
                        }
                    }


                } else if (apiV1Status == "1" && apiV1Url != "") {


                    // For v1-only stores, each endpoint writes apiV1Url + "/" + v1_route when its
                    // v1 status is 1 and its route is not empty, with no v2 lookup at all.
                    // Example: "base1" and "login" give "base1/login". v2 statuses and routes are
                    // ignored even when set.
                    if (store.api_version_info?.api_ams_wc_login!!.v1_status != null && store.api_version_info?.api_ams_wc_login!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_login!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getLoginApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_login!!.v1_route
                            )
                        }
                    }

                    // Registration under Constants.getRegisterApi. As in the v2 branch, a null
                    // entry throws here and ends route writing for this store.
                    if (store.api_version_info?.api_ams_wc_register!!.v1_status != null && store.api_version_info?.api_ams_wc_register!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_register!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getRegisterApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_register!!.v1_route
                            )
                        }
                    }

                    // Dashboard under Constants.dashBoardApi. A v1_status of 0 skips it, and the
                    // key keeps whatever URL an earlier emission stored, which may be a v2 URL.
                    if (store.api_version_info?.api_ams_wc_get_async_dashboard!!.v1_status != null && store.api_version_info?.api_ams_wc_get_async_dashboard!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_async_dashboard!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.dashBoardApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_async_dashboard!!.v1_route
                            )
                        }
                    }

                    // Countries under Constants.getCountryApi; for example "base1" and "countries"
                    // give "base1/countries".
                    if (store.api_version_info?.api_ams_wc_get_countries!!.v1_status != null && store.api_version_info?.api_ams_wc_get_countries!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_countries!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCountryApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_countries!!.v1_route
                            )
                        }
                    }

                    // Payment gateways under Constants.getPaymentGateWayApi.
                    if (store.api_version_info?.api_ams_wc_get_payment_gateways!!.v1_status != null && store.api_version_info?.api_ams_wc_get_payment_gateways!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_payment_gateways!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getPaymentGateWayApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_payment_gateways!!.v1_route
                            )
                        }
                    }

                    // Settings under Constants.getCustomerSettingApi.
                    if (store.api_version_info?.api_ams_wc_get_all_settings!!.v1_status != null && store.api_version_info?.api_ams_wc_get_all_settings!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_all_settings!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerSettingApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_all_settings!!.v1_route
                            )
                        }
                    }

                    // Shipping methods under Constants.getApplicableShippingApi.
                    if (store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v1_status != null && store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getApplicableShippingApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_applicable_shipping_method!!.v1_route
                            )
                        }
                    }

                    // Cart verification under Constants.getVerifyCartItemApi.
                    if (store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v1_status != null && store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getVerifyCartItemApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_post_verify_cart_items!!.v1_route
                            )
                        }
                    }

                    // Order details under Constants.getOrderDetailsApi.
                    if (store.api_version_info?.api_ams_wc_get_order_details!!.v1_status != null && store.api_version_info?.api_ams_wc_get_order_details!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_order_details!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getOrderDetailsApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_order_details!!.v1_route
                            )
                        }
                    }

                    // Guest order creation under Constants.getCreateGuestOrderApi.
                    if (store.api_version_info?.api_ams_wc_post_create_guest_order!!.v1_status != null && store.api_version_info?.api_ams_wc_post_create_guest_order!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_post_create_guest_order!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCreateGuestOrderApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_post_create_guest_order!!.v1_route
                            )
                        }
                    }

                    // Order creation under Constants.getCreateOrderApi.
                    if (store.api_version_info?.api_ams_wc_post_create_order!!.v1_status != null && store.api_version_info?.api_ams_wc_post_create_order!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_post_create_order!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCreateOrderApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_post_create_order!!.v1_route
                            )
                        }
                    }

                    // Order list under Constants.getMyOrderApi.
                    if (store.api_version_info?.api_ams_wc_get_orders!!.v1_status != null && store.api_version_info?.api_ams_wc_get_orders!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_orders!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getMyOrderApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_orders!!.v1_route
                            )
                        }
                    }

                    // Coupons under Constants.couponApi.
                    if (store.api_version_info?.api_ams_wc_get_coupon!!.v1_status != null && store.api_version_info?.api_ams_wc_get_coupon!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_coupon!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.couponApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_coupon!!.v1_route
                            )
                        }
                    }

                    // Side menu under Constants.customerSideMenuApi.
                    if (store.api_version_info?.api_ams_wc_get_menu!!.v1_status != null && store.api_version_info?.api_ams_wc_get_menu!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_menu!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.customerSideMenuApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_menu!!.v1_route
                            )
                        }
                    }

                    // Product categories under Constants.customerGetAllCategoryApi.
                    if (store.api_version_info?.api_ams_wc_get_all_categories!!.v1_status != null && store.api_version_info?.api_ams_wc_get_all_categories!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_all_categories!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.customerGetAllCategoryApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_all_categories!!.v1_route
                            )
                        }
                    }

                    // Blogs under Constants.getBlogsApi.
                    if (store.api_version_info?.api_ams_wc_get_blogs!!.v1_status != null && store.api_version_info?.api_ams_wc_get_blogs!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_blogs!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getBlogsApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_blogs!!.v1_route
                            )
                        }
                    }

                    // Pages under Constants.getPagesApi. The block after this one writes the same
                    // v1 URL again for the side-menu pages key.
                    if (store.api_version_info?.api_ams_wc_get_pages!!.v1_status != null && store.api_version_info?.api_ams_wc_get_pages!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_pages!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getPagesApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_pages!!.v1_route
                            )
                        }
                    }

                    // Same pages entry, saved as Constants.customerSideMenuPagesApi with the URL
                    // just written above.
                    if (store.api_version_info?.api_ams_wc_get_pages!!.v1_status != null && store.api_version_info?.api_ams_wc_get_pages!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_pages!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.customerSideMenuPagesApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_pages!!.v1_route
                            )
                        }
                    }

                    // Blog categories under Constants.getAllBlogCategoryApi.
                    if (store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v1_status != null && store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getAllBlogCategoryApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_all_blog_categories!!.v1_route
                            )
                        }
                    }

                    //rewards
                    if (store.api_version_info?.api_ams_wc_get_pr_settings!!.v1_status != null && store.api_version_info?.api_ams_wc_get_pr_settings!!.v1_status == 1) {
                        // Rewards settings under Constants.customerRewardsSettingApi, written
                        // whether or not the plugin is active.
                        if (store.api_version_info?.api_ams_wc_get_pr_settings!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.customerRewardsSettingApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_pr_settings!!.v1_route
                            )
                        }
                    }

                    // Effective discount under Constants.getEffectiveDiscountApi.
                    if (store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v1_status != null && store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getEffectiveDiscountApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_pr_effective_discount!!.v1_route
                            )
                        }
                    }

                    // Custom posts under Constants.getCustomPostApi.
                    if (store.api_version_info?.api_ams_wc_get_custom_posts!!.v1_status != null && store.api_version_info?.api_ams_wc_get_custom_posts!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_custom_posts!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomPostApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_custom_posts!!.v1_route
                            )
                        }
                    }
                    // Custom post details under Constants.getCustomPostDetailsApi.
                    if (store.api_version_info?.api_ams_wc_get_custom_post_details!!.v1_status != null && store.api_version_info?.api_ams_wc_get_custom_post_details!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_custom_post_details!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomPostDetailsApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_custom_post_details!!.v1_route
                            )
                        }
                    }
                    // User verification under Constants.getVerifyUserApi.
                    if (store.api_version_info?.api_ams_wc_verify_user!!.v1_status != null && store.api_version_info?.api_ams_wc_verify_user!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_verify_user!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getVerifyUserApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_verify_user!!.v1_route
                            )
                        }
                    }
                    // Profile under Constants.getUserProfileApi. The next block writes the same
                    // URL under getUserProfileDetailsApi.
                    if (store.api_version_info?.api_ams_wc_get_user_profile!!.v1_status != null && store.api_version_info?.api_ams_wc_get_user_profile!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_user_profile!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getUserProfileApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_user_profile!!.v1_route
                            )
                        }
                    }
                    // Same profile entry, saved as Constants.getUserProfileDetailsApi.
                    if (store.api_version_info?.api_ams_wc_get_user_profile!!.v1_status != null && store.api_version_info?.api_ams_wc_get_user_profile!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_user_profile!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getUserProfileDetailsApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_user_profile!!.v1_route
                            )
                        }
                    }
                    // Auth cookies under Constants.getUserAuthApi.
                    if (store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v1_status != null && store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getUserAuthApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_user_auth_cookies!!.v1_route
                            )
                        }
                    }
                    // Password change under Constants.getUserChangePasswordApi.
                    if (store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v1_status != null && store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getUserChangePasswordApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_post_user_profile_change_password!!.v1_route
                            )
                        }
                    }
                    // Logout under Constants.logoutApi.
                    if (store.api_version_info?.api_ams_wc_get_logout!!.v1_status != null && store.api_version_info?.api_ams_wc_get_logout!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_logout!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.logoutApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_logout!!.v1_route
                            )
                        }
                    }
                    // Checkout fields under Constants.getCheckOutFieldApi.
                    if (store.api_version_info?.api_ams_wc_get_checkout_fields!!.v1_status != null && store.api_version_info?.api_ams_wc_get_checkout_fields!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_checkout_fields!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCheckOutFieldApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_checkout_fields!!.v1_route
                            )
                        }
                    }
                    // Password reset link under Constants.customerForgetPasswordApi.
                    if (store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v1_status != null && store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.customerForgetPasswordApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_post_send_password_reset_link!!.v1_route
                            )
                        }
                    }


                    // Product list under Constants.getCustomerProductsApi.
                    if (store.api_version_info?.api_ams_wc_get_products!!.v1_status != null && store.api_version_info?.api_ams_wc_get_products!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_products!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerProductsApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_products!!.v1_route
                            )
                        }
                    }

                    // Reviews under Constants.getCustomerProductReviewApi. The same entry fills
                    // getCustomerReviewApi further down.
                    if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_status != null && store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerProductReviewApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_route
                            )
                        }
                    }

                    // Product search under Constants.getCustomerSearchProductApi.
                    if (store.api_version_info?.api_ams_wc_get_search_products!!.v1_status != null && store.api_version_info?.api_ams_wc_get_search_products!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_search_products!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerSearchProductApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_search_products!!.v1_route
                            )
                        }
                    }
                    // Product details under Constants.getCustomerDetailsApi.
                    if (store.api_version_info?.api_ams_wc_get_product_details!!.v1_status != null && store.api_version_info?.api_ams_wc_get_product_details!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_product_details!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerDetailsApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_product_details!!.v1_route
                            )
                        }
                    }
                    // Reviews again, saved as Constants.getCustomerReviewApi with the same URL as
                    // above.
                    if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_status != null && store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerReviewApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_product_reviews!!.v1_route
                            )
                        }
                    }
                    // Star ratings under Constants.getCustomerProductReviewStarRating.
                    if (store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v1_status != null && store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerProductReviewStarRating,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_get_product_reviews_star_ratings!!.v1_route
                            )
                        }
                    }

                    // Review submission under Constants.getCustomerProductSubmitReviewApi, the
                    // last endpoint of the v1 branch.
                    if (store.api_version_info?.api_ams_wc_post_product_reviews!!.v1_status != null && store.api_version_info?.api_ams_wc_post_product_reviews!!.v1_status == 1) {
                        if (store.api_version_info?.api_ams_wc_post_product_reviews!!.v1_route != "") {
                            NewSharedPreference.getInstance().putString(
                                Constants.getCustomerProductSubmitReviewApi,
                                apiV1Url + "/"
                                        + store.api_version_info?.api_ams_wc_post_product_reviews!!.v1_route
                            )
                        }
                    }



                }
            } catch (e: Exception) {

            }
        }

        /** The language is applied only on this screen; the splash leaves it to this screen. */
        private fun applyLanguage(activity: Activity, language: String) =
            (activity as? NewMainActivity)?.applyLanguage(activity, language)

        /** The "Error" dialog of a store that refused the settings load (HTTP 420). */
        fun showDefaultFail(activity: Activity) = with(activity) {
            try {
                // Both tests read preferences: the saved code must equal "HTTP 420" exactly, and
                // the saved message must not be empty. The message is shown as it was saved.
                if (NewSharedPreference.getInstance()
                        .getString(Constants.defaultFailCode) == "HTTP 420" && NewSharedPreference.getInstance()
                        .getString(Constants.defaultFail) != ""
                ) {
                    // OK finishes the activity that was passed in, whichever screen called this.
                    // The builder leaves the dialog cancelable, so closing it another way leaves
                    // that activity open.
                    AlertDialog.Builder(this).setTitle("Error")
                        .setMessage(
                            NewSharedPreference.getInstance()
                                .getString(Constants.defaultFail)
                        )
                        .setPositiveButton(
                            resources.getString(R.string.ok)
                        ) { _, _ ->
                            finish()
                        }.show()
                }
            } catch (e: Exception) {

            }
        }
    }
}
