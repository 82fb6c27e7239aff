/*
 * Lets a customer pick one store from the current store's list of connected sites, then reloads
 * store settings and moves to the next screen. At startup, cached store data from
 * NewSharedPreference fills the list, records the parent store's credentials and colours the
 * screen. Choosing a row writes that site's client id and secret through the MultiSiteSelect
 * callback. Tapping Continue clears session data, asks DefaultViewModel for store data and
 * attaches observers. When data arrives, theme keys and endpoint URLs go into preferences and
 * checkIntent opens the consent, login or main screen. Preferences are the shared state for every
 * step, so the order of writes matters.
 */
package com.tornerex.app217094.Mvvm.views.activity.MultiSiteActivity

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.MultiSiteList.CustomerMultisiteAdapter
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.multisite_connected_stores
import com.tornerex.app217094.Mvvm.presenter.MultiSiteSelect
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.Progress
import com.tornerex.app217094.Mvvm.viewmodel.DefaultViewModel
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import android.text.Html
import com.google.gson.Gson
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Handler
import com.tornerex.app217094.Mvvm.utils.NewConstants
import com.tornerex.app217094.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.tornerex.app217094.Mvvm.views.activity.ConsentForm.NewConsentFormActvity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.Utils.Const
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import com.tornerex.app217094.Mvvm.utils.Utils

/**
 * The activity is its own MultiSiteSelect, which it hands to the list adapter so that chosen rows
 * come back into selectSite. It is also its own click listener, and in this class only the
 * Continue view is registered with it.
 */
class CustomerMultiSiteActivity : AppCompatActivity(), MultiSiteSelect,
    View.OnClickListener {

    internal lateinit var _relativeToolbar: RelativeLayout
    internal lateinit var siteItemsRecyclerView: RecyclerView

    var _imageBack: ImageView? = null
    var _tootlbarHeading: TextView? = null
    /**
     * Holds the "extra" bundle from the launching intent. In initview, its "setting" string
     * chooses between the toolbar header and the textMake header.
     */
    var bundle:Bundle?=null
    var conti_nue: TextView? = null
    var textMake:TextView?=null
    var multisite:Button?=null
    private var baseStyle: BaseStyle? = null
     var progress: ProgressBar? = null
    private lateinit var viewModel: DefaultViewModel
    /**
     * Store parsed in onStoreObserved from the cached "responseDefaultModel" JSON. This copy, not
     * the observed object, becomes selectedNewStore, and the credential check and checkIntent read
     * it back through preferences.
     */
    private var store: DataStore? = null
    var adapterSiteItems: CustomerMultisiteAdapter? = null
    /**
     * Set to this activity in onCreate before initview runs. initview passes it to the adapter
     * with !!, so that order must hold.
     */
    var selectSite: MultiSiteSelect? = null
    /**
     * client_Id and client_Secert keep the last row chosen in selectSite. Later code reads only
     * the copies written to preferences under the AMS client keys, not these fields.
     */
    var client_Id: String? = null
    var client_Secert: String? = null

    /**
     * lan holds the stored language code. onResume splits it on "-", so "en-US" gives first "en"
     * and second "US", and only first is passed to applyLanguage.
     */
    var lan: String? = null
    var first: String? = null
    var second: String? = null
    /**
     * Blocking progress dialog made non-cancelable in initview. The loading observer shows it, and
     * the store observer and the error observer hide it, so the user cannot dismiss it while a
     * request runs.
     */
    var mprogress: Progress? = null
    private var IS_WP_SKIP_LOGIN: Int? = 0
    var key: String? = "1"
    var fromMultiSitePage: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_customer_multi_site)
        // Must come before initview, which builds the adapter with selectSite!! and would throw on
        // null.
        selectSite = this
        initview()
        // Runs after initview because it paints views that initview looks up. Any failure inside
        // is swallowed, and the layout keeps its default colours.
        setUiColor()
        Log.e("ISGUESTMulti",NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST).toString())
    }

    /**
     * Finds the views, chooses the header from the launch bundle, creates the adapter and fills it
     * from the cached store. applyLanguage calls this method again on every resume, so each step
     * here repeats: click listeners are set again, a new adapter replaces the old one, and the
     * list is reloaded from preferences.
     */
    private fun initview () {
        _imageBack = findViewById(R.id.ic_back)
        // The back arrow only closes this screen. It does not undo the credentials that selectSite
        // may already have written.
        _imageBack!!.setOnClickListener({
            finish()
        })
        textMake= findViewById(R.id.textMake)
        _tootlbarHeading=findViewById(R.id.tootlbarHeading)
        _relativeToolbar = findViewById(R.id._relativeToolbar)
        // Hidden first, so the toolbar stays hidden when the bundle check below throws before any
        // branch runs.
        _relativeToolbar.visibility =View.GONE
        mprogress = Progress(this@CustomerMultiSiteActivity)
        mprogress!!.setCancelable(false)
        // May be null when the caller added no "extra" bundle. The !! on the next line then
        // throws, and the catch below handles that case.
        bundle=intent.getBundleExtra("extra")
        try {
            val from_setting = bundle!!.getString("setting")
            Log.e("FromSetting", from_setting.toString())
            // Only the exact text "0" shows the toolbar with its heading and back arrow and hides
            // textMake. Any other value, including null when the key is absent, takes the else
            // branch.
            if (from_setting=="0") {
                _relativeToolbar.visibility =View.VISIBLE
                _tootlbarHeading!!.visibility = View.VISIBLE
                _imageBack!!.visibility = View.VISIBLE
                textMake!!.visibility=View.GONE
            } else {
                _relativeToolbar.visibility = View.GONE
                _tootlbarHeading!!.visibility = View.GONE
                _imageBack!!.visibility = View.GONE
                textMake!!.visibility=View.VISIBLE

            }
        }catch (e:Exception){
            // Reached mainly when the bundle is missing. textMake is not changed here, so it keeps
            // whatever visibility the layout gives it.
            _relativeToolbar.visibility = View.GONE
            _tootlbarHeading!!.visibility = View.GONE
            _imageBack!!.visibility = View.GONE
        }

        progress = findViewById(R.id.progress)
        // The RecyclerView that lists the connected stores. Its layout manager and adapter are set
        // further down, only if the cached store can be read.
        siteItemsRecyclerView = findViewById(R.id.recycler)

        conti_nue = findViewById(R.id.conti_nue)
        // The text is set in code, so a rerun after applyLanguage loads the string for the new
        // locale instead of the text inflated earlier.
        conti_nue!!.text = getString(R.string.continue_)
        // Continue goes to onClick, which tells views apart by their id.
        conti_nue!!.setOnClickListener(this)

        // ViewModelProvider returns the same DefaultViewModel each time for this activity. Running
        // initview again on resume therefore keeps the request in progress and its LiveData
        // observers.
        viewModel = ViewModelProvider(this).get(DefaultViewModel::class.java)

        // Created with an empty list and given this activity as its selection callback. The real
        // rows are added with updateMultiList after the RecyclerView is set up.
        adapterSiteItems = CustomerMultisiteAdapter(
            this@CustomerMultiSiteActivity,
            ArrayList<multisite_connected_stores>(),
            selectSite!!
        )
        try{
            // Records the first connected store whose is_parent is 1 as the parent credentials.
            // The empty-key check means only the first such store is written. Once written, these
            // values are never replaced here, even if a later cached store lists a different
            // parent. A missing store or list throws, and the exception is ignored.
            val data = NewSharedPreference.getInstance().selectedNewStore
            data!!.multisite_connected_store.forEach {
                if(it.is_parent==1&&NewSharedPreference.getInstance().
                    getString(Constants.AMS_CLIENT_ID_PARENT)==""){
                    // Client id and secret are stored as text, so a null value is saved as the
                    // string "null". Both writes happen together in one step.
                    NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_ID_PARENT
                        ,it.client_id.toString())
                    NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_SECRET_PARENT
                        , it.client_secret.toString())
                }
            }
        }catch (e:Exception){

        }
        try {
            // Reads the same cached selectedNewStore again. If the store or its list is null, the
            // !! throws before the layout manager or the adapter is set. The RecyclerView then has
            // neither, and the catch hides the problem.
            val data = NewSharedPreference.getInstance().selectedNewStore
            val store_list: ArrayList<multisite_connected_stores> =
                data!!.multisite_connected_store
            // Vertical and not reversed, so rows appear top to bottom in the order of the cached
            // list.
            siteItemsRecyclerView.layoutManager =
                LinearLayoutManager(this@CustomerMultiSiteActivity, RecyclerView.VERTICAL, false)
            siteItemsRecyclerView.adapter = adapterSiteItems
            // Replaces the adapter's contents with the cached list, so the rows shown come only
            // from preferences, never from a new request.
            adapterSiteItems!!.updateMultiList(store_list)
        } catch (e: Exception) {

        }
    }

    /**
     * Colours the status bar, the Continue button, the back arrow and the toolbar from the cached
     * store's base_style, then sets the heading font and text. A null or an unreadable colour in
     * the outer steps stops the whole method, and later steps keep their layout defaults.
     */
    private fun setUiColor() {
        try {
            // A missing store or theme throws here through !!. In that case no colour, font or
            // heading text is applied.
            val data = NewSharedPreference.getInstance().selectedNewStore
            val theme: Theme? = data!!.theme
            // Kept in a field, but this method reads its values directly. The rest of this class
            // does not use it again.
            baseStyle = theme!!.base_style
            val window: Window = this@CustomerMultiSiteActivity.getWindow()
            // Both flags are needed for setStatusBarColor to take effect. The window must draw the
            // system bar background itself, and translucent status must be off.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The output of Helper.colorcodeverify goes to Color.parseColor. Color.parseColor
            // throws IllegalArgumentException on text it cannot parse, which ends the method.
            window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            // Rounded rectangle drawn behind Continue. The radius of 10 is in pixels, not dp, so
            // the rounding looks smaller on denser screens.
            val background = GradientDrawable()
            background.shape = GradientDrawable.RECTANGLE
            background.cornerRadius = 10f
            // Unlike the other colours, button_color goes to Color.parseColor without passing
            // through colorcodeverify.
            background.setColor(Color.parseColor(baseStyle!!.button_color))
            conti_nue!!.background = background

            conti_nue!!.setTextColor(
                Color.parseColor(Helper.colorcodeverify(
                    baseStyle?.button_text_color)))
            // Has its own catch, so a failure while tinting the back arrow or the toolbar does not
            // skip the font step that follows.
            try {
                _imageBack!!.drawable.setTint(
                    Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
                _relativeToolbar!!.setBackgroundColor(
                    Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            } catch (e: Exception) {
            }
            // Reads the cached store again to reach the header font name. A null in this chain
            // ends the method before the heading is set.
            val data1 = NewSharedPreference.getInstance().selectedNewStore
            val theme1: Theme? = data1!!.theme
            val baseStyle1: BaseStyle? = theme1!!.base_style
            // The asset path comes from the font name. For example, header_font_name "Header"
            // loads "fonts/Header.ttf". If that file is missing, createFromAsset throws, and the
            // heading keeps its default font and its layout text.
            val fontName = baseStyle1!!.header_font_name + ".ttf"
            val fontheader = Typeface.createFromAsset(assets, "fonts/" + fontName)
            _tootlbarHeading!!.setTypeface(fontheader)
            // Fixed text, not a string resource, so it does not follow the locale that
            // applyLanguage sets.
            _tootlbarHeading!!.text = "Site"
        } catch (e: Exception) {
        }
    }

    /**
     * Receives the credentials of a chosen connected store. It only writes them to preferences;
     * the request and the navigation wait until Continue is tapped. A later choice overwrites an
     * earlier one, so the last row picked before Continue wins.
     */
    override fun selectSite(clientId: String?, clientSecert: Any?) {
        client_Id = clientId
        // In Kotlin, toString on a null Any? returns the text "null", so a missing secret is
        // stored as that string.
        client_Secert = clientSecert.toString()
        // Reset to an empty string on every selection, before the new credentials are stored.
        NewSharedPreference.getInstance().putString("DefaultFail", "")
        Log.e("OnCLickId", clientId)
        // onStoreObserved compares this id with the connected stores. logoutdata leaves both keys
        // alone, so the choice survives the clearing that Continue performs.
        NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_ID,client_Id!!)
        NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_SECRET,client_Secert!!)
        Log.e("SharedId",
            NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID))

    }

    override fun onClick(p0: View?) {
        // The listener is registered only on Continue, so the single when branch covers every
        // click that reaches this method.
        when (p0!!.id) {
            R.id.conti_nue -> {

                // If no siteName is stored, Continue only logs. No request is made and no screen
                // opens.
                if (NewSharedPreference.getInstance().getString(Constants.siteName) == "") {
                    Log.e("strrr",NewSharedPreference.getInstance().getString(Constants.siteName).toString())
                } else {
                    // Clearing runs first, so tokens, the consent flag and cached responses from
                    // the previous site are gone before new store data arrives and the next screen
                    // is chosen.
                    logoutdata()
                    observeViewModel()
                }
            }
        }
    }

    /**
     * Each call starts a new request and replaces this activity's earlier observers with these.
     */
    fun observeViewModel() {
        viewModel.storeDataModel.removeObservers(this)
        viewModel.defaultLoadError.removeObservers(this)
        viewModel.loading.removeObservers(this)
        // The request starts before the observers are attached. LiveData gives its current value
        // to an observer when it becomes active, so a result that arrives first is still
        // delivered.
        viewModel.defaultData()
        // Main handler: saves theme and endpoint settings, chooses credentials and navigates.
        viewModel.storeDataModel.observe(this,
            { store: DataStore -> onStoreObserved(store) })
        viewModel.defaultLoadError.observe(this,
            { isError ->
                // Any reported state, error or not, ends the loading indicator
                if (isError != null) {
                    // Hides the dialog that the loading observer showed. No message is displayed,
                    // so the user stays on this screen and can tap Continue again.
                    mprogress!!.hide()


                }
            })
        // Only true shows the dialog. false is ignored, and hiding is left to the store observer
        // and the error observer.
        viewModel.loading.observe(this,
            { isLoading ->
               if (isLoading != null && isLoading) {
                    mprogress!!.show()


                }
            })
        // A second observer on the same LiveData, so each delivered store also reaches
        // observeViewModelLambda8. The removal above prevents repeated taps from adding extra
        // copies.
        viewModel.storeDataModel.observe(this, { store: DataStore ->
            observeViewModelLambda8(this@CustomerMultiSiteActivity, store)
        })
    }

    /**
     * The second store observer: as at start, the chosen store's theme variation is stored
     * ("modern1" gives 2, any other value 1) for the screens drawn by it.
     */
    private fun observeViewModelLambda8(activity: CustomerMultiSiteActivity, store: DataStore) {
        // First sets "isThemeVariation" to an empty string through Utils, then writes the integer
        // through NewSharedPreference. A null theme or app_settings throws before any integer is
        // written. The integer then keeps its earlier value, while the Utils entry has already
        // been cleared.
        try {
            Utils.savePreferences("isThemeVariation", "")
            if (store.theme!!.app_settings!!.theme_variation == "modern1") {
                NewSharedPreference.getInstance().putInt(Constants.isThemeVariation, 2)
            } else {
                NewSharedPreference.getInstance().putInt(Constants.isThemeVariation, 1)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Works with two store objects. The observed store supplies the theme keys and endpoint URLs.
     * The copy parsed from cached JSON becomes selectedNewStore and drives the credential check
     * and checkIntent. The stages sit in separate try blocks, so a failure in one does not stop
     * the next. Endpoint URLs are written after checkIntent has already started another screen.
     */
    private fun onStoreObserved(store: DataStore) {
        // Hides the dialog first, so the screen is usable again even if everything below fails.
        mprogress!!.hide()
        try {
            // Reads the cached JSON under "responseDefaultModel", a key that logoutdata clears on
            // Continue. If parsing fails, control jumps to the outer catch, which skips the theme
            // keys, the credential check and navigation.
            val responseDefaultModel =
                NewSharedPreference.getInstance().getString("responseDefaultModel")
            this.store = Gson().fromJson(responseDefaultModel, DataStore::class.java)
            // Most puts below dereference required parts of the theme with !!, and optional
            // fields are read with safe calls. The first null in any !! chain ends this
            // whole block silently. Keys written before that point keep their new values and every
            // later key keeps its old one, so the order of these puts decides which settings
            // survive a partial theme.
            try {
                // The cached copy, not the observed store, becomes selectedNewStore. The
                // credential check and checkIntent later read it back through preferences.
                NewSharedPreference.getInstance().selectedNewStore = this.store
                // Stored as text, so a numeric status of 1 is saved as "1".
                NewSharedPreference.getInstance().putString(
                    "ConsentForm",
                    store.theme!!.subscription_add_ons!!.consent_form_feature!!.status.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "ButtonTextColor",
                    store.theme!!.loginsignup_screen!!.login_screen_button_text_color.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "ButtonColor",
                    store.theme!!.loginsignup_screen!!.login_screen_button_color.toString()
                )
                // orEmpty stores an empty string for a missing title or description, where
                // toString would store "null".
                NewSharedPreference.getInstance().putString(
                    "ConsentFormTitle",
                    store.theme!!.subscription_add_ons!!.consent_form_feature!!.data?.form_title.orEmpty()
                )
                NewSharedPreference.getInstance().putString(
                    "ConsentFormDescription",
                    store.theme!!.subscription_add_ons!!.consent_form_feature!!.data?.form_description.orEmpty()
                )
                NewSharedPreference.getInstance().putString(
                    "PrimaryColor",
                    store.theme!!.loginsignup_screen!!.login_screen_primary_color.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "SecondaryColor",
                    store.theme!!.loginsignup_screen!!.login_screen_secondary_color.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "LoginBackGroundColor",
                    store.theme!!.loginsignup_screen!!.login_screen_bg_color.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "LoginBackGroundImage",
                    store.theme!!.loginsignup_screen!!.login_screen_bg_image.toString()
                )
                // Every step in this chain is a safe call, so a missing part never throws here.
                // The missing value is stored as the text "null".
                NewSharedPreference.getInstance().putString(
                    "LoginScreenBackground",
                    store.aws_directory?.loginRegister?.loginBackground?.background.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "LoginScreenAppId",
                    store.theme!!.loginsignup_screen!!.app_id.toString()
                )
                // A top-level field that needs no theme. It is still skipped if any earlier put in
                // this block throws.
                NewSharedPreference.getInstance()
                    .putString("AwsUrl", store.aws_url.toString())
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
                    store.aws_directory?.loginRegister?.loginLogo?.logo.toString()
                )
                // Saves is_login_first_screen as text. checkIntent does not read this key; it
                // reads the number from selectedNewStore directly.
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
                // Holds disable_login_signup_module. "DisableLoginSignUpModule" below receives the
                // same value, so both keys always agree after a full run.
                NewSharedPreference.getInstance().putString(
                    "SignInUpModule",
                    store.theme!!.app_settings!!.general_settings!!.disable_login_signup_module.toString()
                )
                // Holds app_share_allowed_bool, which is also written later under
                // "AppShareOption".
                NewSharedPreference.getInstance().putString(
                    "DisplayShareOption",
                    store.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "DisplayShareUrl",
                    store.theme!!.app_settings!!.general_settings!!.app_share_url.toString()
                )
                // Header colours are copied as raw text. setUiColor, by contrast, passes them
                // through colorcodeverify before parsing.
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
                // Top-level fields need no theme, but they are still skipped if an earlier put in
                // this block throws.
                NewSharedPreference.getInstance().putString(
                    "ServiceType",
                    store.service_type.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "StoreAuthorization",
                    store.store_authorization.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "MenuType",
                    store.theme!!.app_settings!!.menu!!.menu_type.toString()
                )
                // A missing custom_menu_categories is stored as "null", while a missing menu
                // throws and ends this block.
                NewSharedPreference.getInstance().putString(
                    "CustomMenuCategories",
                    store.theme!!.app_settings!!.menu!!.custom_menu_categories?.enable.toString()
                )
                // The custom_menu_pages object supplies two keys: include here, and enable under
                // "CustomMenuCategoriesPagesEnable".
                NewSharedPreference.getInstance().putString(
                    "CustomMenuCategoriesPages",
                    store.theme!!.app_settings!!.menu!!.custom_menu_pages?.include.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "CustomMenuBlog",
                    store.theme!!.app_settings!!.menu!!.custom_menu_blogs?.enable.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "CustomMenuCategoriesPagesEnable",
                    store.theme!!.app_settings!!.menu!!.custom_menu_pages?.enable.toString()
                )
                // Stores whatever default_menus' toString produces, not a JSON form of the menus.
                NewSharedPreference.getInstance().putString(
                    "DefaultMenu",
                    store.theme!!.app_settings!!.menu!!.default_menus.toString()
                )
            } catch (e: Exception) {
            }
            // Has its own try, so the bottom menu is still written when the block above stopped
            // early. The stored value is app_bottom_menu's toString.
            try {
                NewSharedPreference.getInstance().putString(
                    "BottomMenuItem",
                    store.theme!!.app_settings!!.app_bottom_menu!!.toString()
                )
            } catch (e: Exception) {
            }

            // Assigned again outside the inner try. The credential check and checkIntent below
            // read the store back through preferences.
            NewSharedPreference.getInstance().selectedNewStore = this.store
            // The currency symbol is written to preferences and then read back from there before
            // it is decoded.
            NewSharedPreference.getInstance().putString(
                Constants.currencySymbolKey,
                NewSharedPreference.getInstance().selectedNewStore!!.currency_symbol.toString()
            )
            // Html.fromHtml turns an HTML-encoded symbol into plain text. For example, "&#36;"
            // becomes "$".
            Constants.currencySymbol =
                Html.fromHtml(NewSharedPreference.getInstance().getString(Constants.currencySymbolKey))
                    .toString()
            // Written as true for every store, whatever that store's settings are.
            NewSharedPreference.getInstance().putBoolean(Constants.SHIPPING_ENABLE, true)
            // A null anywhere in this chain jumps to the outer catch. The credential check and
            // navigation below are then skipped for this delivery.
            IS_WP_SKIP_LOGIN = this.store!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen

            // Taken from the cached copy that was just stored as selectedNewStore.
            var connected_stores: MutableList<multisite_connected_stores> =
                NewSharedPreference.getInstance().selectedNewStore!!.multisite_connected_store
            // Check whether the stored client id belongs to one of the connected stores
            val isClientConnected = connected_stores.any { multisite_connected_stores ->
                multisite_connected_stores.client_id ==
                    NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID)
            }
            if (isClientConnected) {
                // The credentials saved by selectSite are kept as they are, the continue marker is
                // set and isChecked is cleared before routing.
                NewSharedPreference.getInstance().putString(Constants.multi_continue, "continue")
                NewSharedPreference.getInstance().putBoolean(Constants.isChecked, false)
                checkIntent()
            } else {
                //multisite supported ok and not ok
                val status =
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.multisite_support_feature!!.status
                if (status != 1) {
                    // Any status other than 1 copies the parent credentials that initview saved
                    // over the unmatched id and secret, then routes.
                    NewSharedPreference.getInstance().putString(
                        Constants.AMS_CLIENT_ID,
                        NewSharedPreference.getInstance().getString(
                            Constants.AMS_CLIENT_ID_PARENT
                        )
                    )
                    NewSharedPreference.getInstance().putString(
                        Constants.AMS_CLIENT_SECRET,
                        NewSharedPreference.getInstance().getString(
                            Constants.AMS_CLIENT_SECRET_PARENT
                        )
                    )
                    NewSharedPreference.getInstance().putString(
                        Constants.multi_continue,
                        "continue"
                    )
                    NewSharedPreference.getInstance().putBoolean(Constants.isChecked, false)
                    checkIntent()

                } else {
                    // Otherwise the parent is taken from the cached list itself. If no store has
                    // is_parent 1, the unmatched credentials stay, checkIntent is never called,
                    // and this screen stays open.
                    var store =
                        NewSharedPreference.getInstance().selectedNewStore!!.multisite_connected_store!!
                    for (i in store) {
                        if (i.is_parent == 1) {
                            NewSharedPreference.getInstance()
                                .putString(Constants.AMS_CLIENT_ID, i.client_id.toString())
                            NewSharedPreference.getInstance()
                                .putString(Constants.AMS_CLIENT_SECRET, i.client_secret.toString())
                            NewSharedPreference.getInstance()
                                .putString(Constants.multi_continue, "continue")
                            NewSharedPreference.getInstance().putBoolean(Constants.isChecked, false)
                            // Called once for each store whose is_parent is 1. Each call can start
                            // a screen and call finish.
                            checkIntent()

                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failure in the credential stage is only printed. The endpoint stage below still
            // runs.
            e.printStackTrace()
        }
        try {
            // Statuses are compared as text. A numeric 1 becomes "1", and a null becomes "null",
            // which fails the check.
            val apiV2Status = store.api_v2_status.toString()
            val apiV1Status = store.api_v1_status.toString()
            // Base URLs are joined to routes with "/". For example, apiV2Url "api2" and v2_route
            // "login" give "api2/login".
            val apiV2Url = store.api_v2_baseurl.toString()
            val apiV1Url = store.api_v1_baseurl.toString()
            Log.e("apiV2Status", apiV2Status)
            // Each endpoint uses its v2 route when enabled and set, otherwise its v1 route
            if (apiV2Status == "1" && apiV2Url != "") {
                //loginapi
                if (store.api_version_info.api_ams_wc_login.v2_status == 1
                    && store.api_version_info.api_ams_wc_login.v2_route != ""
                ) {
                    // The v2 route is used when its v2_status is 1 and the route is not empty.
                    // Otherwise, the v1 fallback needs v1_status 1 and a non-empty v1 route. If
                    // neither holds, the key is not written and may still hold a URL from an
                    // earlier store.
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getLoginApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_login.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_login.v1_status == 1) {
                    // In this branch the v1 route is joined onto apiV1Url, where v1 routes live. The
                    // same holds for every v1 fallback below until the v1-only branch.
                    if (store.api_version_info.api_ams_wc_login.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getLoginApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_login.v1_route
                            )
                    }

                }

                //register
                if (store.api_version_info.api_ams_wc_register.v2_status == 1
                    && store.api_version_info.api_ams_wc_register.v2_route != ""
                ) {
                    // Each endpoint is decided on its own. For example, a v1 login URL can sit
                    // next to a v2 registration URL when only registration has v2 turned on.
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getRegisterApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_register.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_register.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_register.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getRegisterApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_register.v1_route
                            )
                    }

                }

                //dashboard
                if (store.api_version_info.api_ams_wc_get_async_dashboard.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_async_dashboard.v2_route != ""
                ) {
                    // api_version_info and its entries are read without safe calls. A null entry
                    // throws, and the catch at the end of this stage stops all later endpoints.
                    // Keys written before that point keep their new values; the rest keep their
                    // old ones.
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.dashBoardApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_async_dashboard.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_async_dashboard.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_async_dashboard.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.dashBoardApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_async_dashboard.v1_route
                            )
                    }

                }

                //get country
                if (store.api_version_info.api_ams_wc_get_countries.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_countries.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCountryApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_countries.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_countries.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_countries.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCountryApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_countries.v1_route
                            )
                    }

                }

                //get paymentgateway
                if (store.api_version_info.api_ams_wc_get_payment_gateways.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_payment_gateways.v2_route != ""
                ) {
                    // For example, v2_status 1 with an empty v2_route falls through to the v1
                    // check. v1_status 1 with v1_route "gateways" then stores apiV1Url +
                    // "/gateways".
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getPaymentGateWayApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_payment_gateways.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_payment_gateways.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_payment_gateways.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getPaymentGateWayApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_payment_gateways.v1_route
                            )
                    }

                }

                //get all settings
                if (store.api_version_info.api_ams_wc_get_all_settings.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_all_settings.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerSettingApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_all_settings.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_all_settings.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_all_settings.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerSettingApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_all_settings.v1_route
                            )
                    }

                }

                //get shipping method
                if (store.api_version_info.api_ams_wc_get_applicable_shipping_method.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_applicable_shipping_method.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getApplicableShippingApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_applicable_shipping_method.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getApplicableShippingApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_route
                            )
                    }

                }

                //check cartItem
                if (store.api_version_info.api_ams_wc_post_verify_cart_items.v2_status == 1
                    && store.api_version_info.api_ams_wc_post_verify_cart_items.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getVerifyCartItemApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_post_verify_cart_items.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_post_verify_cart_items.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_verify_cart_items.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getVerifyCartItemApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_verify_cart_items.v1_route
                            )
                    }

                }

                //get order details
                if (store.api_version_info.api_ams_wc_get_order_details.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_order_details.v2_route != ""
                ) {
                    // Order details, guest orders, new orders and the order list each have their
                    // own entry in api_version_info and their own preference key.
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getOrderDetailsApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_order_details.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_order_details.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_order_details.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getOrderDetailsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_order_details.v1_route
                            )
                    }

                }

                //get guest order
                if (store.api_version_info.api_ams_wc_post_create_guest_order.v2_status == 1
                    && store.api_version_info.api_ams_wc_post_create_guest_order.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCreateGuestOrderApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_post_create_guest_order.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_post_create_guest_order.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_create_guest_order.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCreateGuestOrderApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_create_guest_order.v1_route
                            )
                    }

                }

                //get create order
                if (store.api_version_info.api_ams_wc_post_create_order.v2_status == 1
                    && store.api_version_info.api_ams_wc_post_create_order.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCreateOrderApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_post_create_order.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_post_create_order.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_create_order.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCreateOrderApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_create_order.v1_route
                            )
                    }

                }

                //get orders
                if (store.api_version_info.api_ams_wc_get_orders.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_orders.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getMyOrderApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_orders.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_orders.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_orders.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getMyOrderApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_orders.v1_route
                            )
                    }

                }

                //get coupon
                if (store.api_version_info.api_ams_wc_get_coupon.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_coupon.v2_route != ""
                ) {
                    // The coupon route is chosen the same way. If both statuses are off, couponApi
                    // keeps whatever an earlier store left there.
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.couponApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_coupon.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_coupon.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_coupon.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.couponApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_coupon.v1_route
                            )
                    }

                }

                //get menu
                if (store.api_version_info.api_ams_wc_get_menu.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_menu.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.customerSideMenuApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_menu.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_menu.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_menu.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerSideMenuApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_menu.v1_route
                            )
                    }

                }

                //get all Category
                if (store.api_version_info.api_ams_wc_get_all_categories.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_all_categories.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.customerGetAllCategoryApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_all_categories.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_all_categories.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_all_categories.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerGetAllCategoryApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_all_categories.v1_route
                            )
                    }

                }

                //get Blogs
                if (store.api_version_info.api_ams_wc_get_blogs.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_blogs.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getBlogsApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_blogs.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_blogs.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_blogs.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getBlogsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_blogs.v1_route
                            )
                    }

                }

                //get Pages
                if (store.api_version_info.api_ams_wc_get_pages.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_pages.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getPagesApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_pages.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_pages.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_pages.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getPagesApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_pages.v1_route
                            )
                    }

                }

                //get Page Details
                if (store.api_version_info.api_ams_wc_get_pages.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_pages.v2_route != ""
                ) {
                    // Page details reuse the api_ams_wc_get_pages entry. customerSideMenuPagesApi
                    // therefore always gets the same URL as getPagesApi.
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.customerSideMenuPagesApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_pages.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_pages.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_pages.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerSideMenuPagesApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_pages.v1_route
                            )
                    }

                }

                //get blogcategory
                if (store.api_version_info.api_ams_wc_get_all_blog_categories.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_all_blog_categories.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getAllBlogCategoryApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_all_blog_categories.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_all_blog_categories.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_all_blog_categories.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getAllBlogCategoryApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_all_blog_categories.v1_route
                            )
                    }

                }

                //get reward point
                if (store.api_version_info.api_ams_wc_get_pr_settings.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_pr_settings.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.customerRewardsSettingApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_pr_settings.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_pr_settings.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_pr_settings.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerRewardsSettingApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_pr_settings.v1_route
                            )
                    }

                }

                //get effective discount
                if (store.api_version_info.api_ams_wc_get_pr_effective_discount.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_pr_effective_discount.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getEffectiveDiscountApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_pr_effective_discount.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_pr_effective_discount.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_pr_effective_discount.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getEffectiveDiscountApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_pr_effective_discount.v1_route
                            )
                    }

                }

                //get customPost
                if (store.api_version_info.api_ams_wc_get_custom_posts.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_custom_posts.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomPostApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_custom_posts.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_custom_posts.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_custom_posts.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomPostApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_custom_posts.v1_route
                            )
                    }

                }

                //get customPostDetails
                if (store.api_version_info.api_ams_wc_get_custom_post_details.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_custom_post_details.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomPostDetailsApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_custom_post_details.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_custom_post_details.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_custom_post_details.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomPostDetailsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_custom_post_details.v1_route
                            )
                    }

                }

                //verfiyUser
                if (store.api_version_info.api_ams_wc_verify_user.v2_status == 1
                    && store.api_version_info.api_ams_wc_verify_user.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getVerifyUserApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_verify_user.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_verify_user.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_verify_user.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getVerifyUserApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_verify_user.v1_route
                            )
                    }

                }

                //get user profile
                if (store.api_version_info.api_ams_wc_get_user_profile.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_user_profile.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getUserProfileApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_user_profile.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_user_profile.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_user_profile.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserProfileApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_user_profile.v1_route
                            )
                    }

                }

                //get user profile details
                if (store.api_version_info.api_ams_wc_get_user_profile.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_user_profile.v2_route != ""
                ) {
                    // Profile details reuse the api_ams_wc_get_user_profile entry.
                    // getUserProfileDetailsApi therefore matches getUserProfileApi.
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getUserProfileDetailsApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_user_profile.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_user_profile.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_user_profile.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserProfileDetailsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_user_profile.v1_route
                            )
                    }

                }

                //get userAUth
                if (store.api_version_info.api_ams_wc_get_user_auth_cookies.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_user_auth_cookies.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getUserAuthApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_user_auth_cookies.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_user_auth_cookies.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_user_auth_cookies.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserAuthApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_user_auth_cookies.v1_route
                            )
                    }

                }

                //change user password
                if (store.api_version_info.api_ams_wc_post_user_profile_change_password.v2_status == 1
                    && store.api_version_info.api_ams_wc_post_user_profile_change_password.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getUserChangePasswordApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_post_user_profile_change_password.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_post_user_profile_change_password.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_user_profile_change_password.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserChangePasswordApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_user_profile_change_password.v1_route
                            )
                    }

                }

                //get logout
                if (store.api_version_info.api_ams_wc_get_logout.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_logout.v2_route != ""
                ) {
                    // The logout URL is chosen by the same v2-then-v1 rule. This class does not
                    // call it; it is only saved here for later use.
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.logoutApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_logout.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_logout.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_logout.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.logoutApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_logout.v1_route
                            )
                    }

                }

                //get checkoutField
                if (store.api_version_info.api_ams_wc_get_checkout_fields.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_checkout_fields.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCheckOutFieldApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_checkout_fields.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_checkout_fields.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_checkout_fields.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCheckOutFieldApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_checkout_fields.v1_route
                            )
                    }

                }

                //Forget Password
                if (store.api_version_info.api_ams_wc_post_send_password_reset_link.v2_status == 1
                    && store.api_version_info.api_ams_wc_post_send_password_reset_link.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.customerForgetPasswordApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_post_send_password_reset_link.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_post_send_password_reset_link.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_send_password_reset_link.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerForgetPasswordApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_send_password_reset_link.v1_route
                            )
                    }

                }

                //customer Product
                if (store.api_version_info.api_ams_wc_get_products.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_products.v2_route != ""
                ) {
                    // Product list, reviews, search and details are each routed by their own
                    // entry, so they can use different API versions.
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerProductsApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_products.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_products.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_products.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_products.v1_route
                            )
                    }

                }

                //customer Review
                if (store.api_version_info.api_ams_wc_get_product_reviews.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_product_reviews.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerProductReviewApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_product_reviews.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_product_reviews.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductReviewApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews.v1_route
                            )
                    }

                }

                //customer Search
                if (store.api_version_info.api_ams_wc_get_search_products.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_search_products.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerSearchProductApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_search_products.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_search_products.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_search_products.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerSearchProductApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_search_products.v1_route
                            )
                    }

                }

                //customer Details
                if (store.api_version_info.api_ams_wc_get_product_details.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_product_details.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerDetailsApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_product_details.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_product_details.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_product_details.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerDetailsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_product_details.v1_route
                            )
                    }

                }

                //customer Review
                if (store.api_version_info.api_ams_wc_get_product_reviews.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_product_reviews.v2_route != ""
                ) {
                    // Takes the same product-review entry as getCustomerProductReviewApi above, so
                    // the two keys get identical URLs.
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerReviewApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_product_reviews.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_product_reviews.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerReviewApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews.v1_route
                            )
                    }

                }

                //get Product Rating
                if (store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerProductReviewStarRating,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductReviewStarRating,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_route
                            )
                    }

                }

                //submit review
                if (store.api_version_info.api_ams_wc_post_product_reviews.v2_status == 1
                    && store.api_version_info.api_ams_wc_post_product_reviews.v2_route != ""
                ) {
                    // Last endpoint in the v2 branch. After it, the v1-only branch below is
                    // skipped.
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerProductSubmitReviewApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_post_product_reviews.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_post_product_reviews.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_product_reviews.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductSubmitReviewApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_product_reviews.v1_route
                            )
                    }

                }
            } else if (apiV1Status == "1" && apiV1Url != "") {
                //login
                if (store.api_version_info.api_ams_wc_login.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_login.v1_route != "") {
                        // Reached only when the v2 check fails and v1 status is "1" with a
                        // non-empty base. Here every endpoint uses only its v1 flags, and v2
                        // settings on single endpoints are ignored. For example, apiV1Url "api1"
                        // and v1_route "login" give "api1/login". When neither base passes, no
                        // endpoint key is written.
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getLoginApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_login.v1_route
                            )
                    }

                }

                //registration
                if (store.api_version_info.api_ams_wc_register.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_register.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getRegisterApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_register.v1_route
                            )
                    }

                }

                //dashboard
                if (store.api_version_info.api_ams_wc_get_async_dashboard.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_async_dashboard.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.dashBoardApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_async_dashboard.v1_route
                            )
                    }

                }

                //country
                if (store.api_version_info.api_ams_wc_get_countries.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_countries.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCountryApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_countries.v1_route
                            )
                    }

                }

                //payment Gateway
                if (store.api_version_info.api_ams_wc_get_payment_gateways.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_payment_gateways.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getPaymentGateWayApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_payment_gateways.v1_route
                            )
                    }

                }

                //get all settings
                if (store.api_version_info.api_ams_wc_get_all_settings.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_all_settings.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerSettingApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_all_settings.v1_route
                            )
                    }

                }

                //get Shipping Method
                if (store.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getApplicableShippingApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_route
                            )
                    }

                }

                //check cart item
                if (store.api_version_info.api_ams_wc_post_verify_cart_items.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_verify_cart_items.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getVerifyCartItemApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_verify_cart_items.v1_route
                            )
                    }

                }

                //get Order Details
                if (store.api_version_info.api_ams_wc_get_order_details.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_order_details.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getOrderDetailsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_order_details.v1_route
                            )
                    }

                }
                if (store.api_version_info.api_ams_wc_post_create_guest_order.v1_status == 1) {
                    //get Guest Order
                    if (store.api_version_info.api_ams_wc_post_create_guest_order.v1_route != "") {
                        // Guest order creation follows the same two checks: v1_status must be 1
                        // and the route must not be empty.
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCreateGuestOrderApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_create_guest_order.v1_route
                            )
                    }

                }

                //create Order
                if (store.api_version_info.api_ams_wc_post_create_order.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_create_order.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCreateOrderApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_create_order.v1_route
                            )
                    }

                }

                //get MyOrder
                if (store.api_version_info.api_ams_wc_get_orders.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_orders.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getMyOrderApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_orders.v1_route
                            )
                    }

                }

                //Coupon
                if (store.api_version_info.api_ams_wc_get_coupon.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_coupon.v1_route != "") {
                        // Same v1 rule for coupons. A failed check leaves couponApi as it was.
                        NewSharedPreference.getInstance().putString(
                            Constants.couponApi,
                            apiV1Url + "/" + store.api_version_info.api_ams_wc_get_coupon.v1_route
                        )
                    }

                }

                //Menu
                if (store.api_version_info.api_ams_wc_get_menu.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_menu.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerSideMenuApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_menu.v1_route
                            )
                    }

                }

                //All Category
                if (store.api_version_info.api_ams_wc_get_all_categories.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_all_categories.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerGetAllCategoryApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_all_categories.v1_route
                            )
                    }

                }

                //Get Blog
                if (store.api_version_info.api_ams_wc_get_blogs.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_blogs.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getBlogsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_blogs.v1_route
                            )
                    }

                }

                //Get Pages
                if (store.api_version_info.api_ams_wc_get_pages.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_pages.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getPagesApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_pages.v1_route
                            )
                    }

                }

                //Get Single Page
                if (store.api_version_info.api_ams_wc_get_pages.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_pages.v1_route != "") {
                        // Single-page details reuse the pages entry here too, as in the v2 branch.
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerSideMenuPagesApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_pages.v1_route
                            )
                    }

                }

                //All Blog Category
                if (store.api_version_info.api_ams_wc_get_all_blog_categories.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_all_blog_categories.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getAllBlogCategoryApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_all_blog_categories.v1_route
                            )
                    }

                }

                //Get RewardPoint
                if (store.api_version_info.api_ams_wc_get_pr_settings.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_pr_settings.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerRewardsSettingApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_pr_settings.v1_route
                            )
                    }

                }

                //Get Effective Discount
                if (store.api_version_info.api_ams_wc_get_pr_effective_discount.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_pr_effective_discount.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getEffectiveDiscountApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_pr_effective_discount.v1_route
                            )
                    }

                }

                //Custom Post
                if (store.api_version_info.api_ams_wc_get_custom_posts.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_custom_posts.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomPostApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_custom_posts.v1_route
                            )
                    }

                }

                //Custom Post Details
                if (store.api_version_info.api_ams_wc_get_custom_post_details.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_custom_post_details.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomPostDetailsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_custom_post_details.v1_route
                            )
                    }

                }

                //verify User
                if (store.api_version_info.api_ams_wc_verify_user.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_verify_user.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getVerifyUserApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_verify_user.v1_route
                            )
                    }

                }

                //get User Profile
                if (store.api_version_info.api_ams_wc_get_user_profile.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_user_profile.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserProfileApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_user_profile.v1_route
                            )
                    }

                }

                //get User Profile Details
                if (store.api_version_info.api_ams_wc_get_user_profile.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_user_profile.v1_route != "") {
                        // Profile details again reuse the user profile entry.
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserProfileDetailsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_user_profile.v1_route
                            )
                    }

                }

                //get User Auth
                if (store.api_version_info.api_ams_wc_get_user_auth_cookies.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_user_auth_cookies.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserAuthApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_user_auth_cookies.v1_route
                            )
                    }

                }

                //Change User Password
                if (store.api_version_info.api_ams_wc_post_user_profile_change_password.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_user_profile_change_password.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserChangePasswordApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_user_profile_change_password.v1_route
                            )
                    }

                }

                //Get Logout
                if (store.api_version_info.api_ams_wc_get_logout.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_logout.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.logoutApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_logout.v1_route
                            )
                    }

                }

                //Get Checkout Fields
                if (store.api_version_info.api_ams_wc_get_checkout_fields.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_checkout_fields.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCheckOutFieldApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_checkout_fields.v1_route
                            )
                    }

                }

                //Forget Password
                if (store.api_version_info.api_ams_wc_post_send_password_reset_link.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_send_password_reset_link.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerForgetPasswordApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_send_password_reset_link.v1_route
                            )
                    }

                }

                //Get Customer PRoducts
                if (store.api_version_info.api_ams_wc_get_products.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_products.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_products.v1_route
                            )
                    }

                }

                //Get API product Review
                if (store.api_version_info.api_ams_wc_get_product_reviews.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_product_reviews.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductReviewApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews.v1_route
                            )
                    }

                }

                //Get API Search Product
                if (store.api_version_info.api_ams_wc_get_search_products.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_search_products.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerSearchProductApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_search_products.v1_route
                            )
                    }

                }

                //Get API Products Details
                if (store.api_version_info.api_ams_wc_get_product_details.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_product_details.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerDetailsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_product_details.v1_route
                            )
                    }

                }

                //Get API Products Review
                if (store.api_version_info.api_ams_wc_get_product_reviews.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_product_reviews.v1_route != "") {
                        // getCustomerReviewApi again receives the product-review route.
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerReviewApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews.v1_route
                            )
                    }

                }

                //Get Product Rating
                if (store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductReviewStarRating,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_route
                            )
                    }

                }

                //Submit Review
                if (store.api_version_info.api_ams_wc_post_product_reviews.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_product_reviews.v1_route != "") {
                        // Last endpoint of the stage. The empty catch that follows hides any null
                        // met while reading api_version_info.
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductSubmitReviewApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_product_reviews.v1_route
                            )
                    }

                }

            }
        } catch (e: Exception) {
        }
    }

    // Routes to the consent form, the login screen or the main screen based on the selected store's settings
    internal fun checkIntent() {
        // Every branch that opens a screen then calls finish, so this screen leaves the back
        // stack. A null in the required !! chains of the first checks lands in the outer catch,
        // and no screen opens.
        try {

            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.consent_form_feature!!.status == 1) {
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_bool == 1) {
                    // logoutdata clears consentCheck on Continue. So on that path, when the
                    // consent status and form_bool are both 1, this branch always opens the
                    // consent form.
                    if (NewSharedPreference.getInstance().getString(NewConstants.consentCheck) != "1") {
                        startActivity(Intent(this, NewConsentFormActvity::class.java))
                        finish()
                    } else {
                        // With consent already given, the login-first setting decides next. Any
                        // value other than 1 goes straight to the main screen.
                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen == 1) {
                            try {
                                // service equal to 2 goes to the main screen without the login
                                // check. The catch below repeats the first-time check when service
                                // cannot be read.
                                if (NewSharedPreference.getInstance().selectedNewStore!!.service == 2) {
                                    startActivity(Intent(this, NewMainActivity::class.java))
                                    finish()
                                } else {
                                    // A true IS_NOT_FIRSTITME opens the main screen. Otherwise the
                                    // customer login screen opens.
                                    if (NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)) {
                                        startActivity(Intent(this, NewMainActivity::class.java))
                                        finish()
                                    } else {
                                        startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                                        finish()
                                    }
                                }
                            }catch (ex : Exception){
                                // Reached when reading service throws. It makes the same
                                // first-time decision without the service shortcut.
                                if (NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)) {
                                    startActivity(Intent(this, NewMainActivity::class.java))
                                    finish()
                                } else {
                                    startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                                    finish()
                                }
                            }

                        } else {
                            // Login is not the first screen, so the main screen opens directly.
                            startActivity(Intent(this, NewMainActivity::class.java))
                            finish()
                        }

                    }
                } else {
                    // form_bool is not 1, so this runs the same routing as when consent was
                    // already given, without showing the form.
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen == 1) {
                        try {
                            if (NewSharedPreference.getInstance().selectedNewStore!!.service == 2) {
                                startActivity(Intent(this, NewMainActivity::class.java))
                                finish()
                            } else {
                                if (NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)) {
                                    startActivity(Intent(this, NewMainActivity::class.java))
                                    finish()
                                } else {
                                    startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                                    finish()
                                }
                            }
                        }catch (ex : Exception){
                            if (NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)) {
                                startActivity(Intent(this, NewMainActivity::class.java))
                                finish()
                            } else {
                                startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                                finish()
                            }
                        }

                    } else {
                        startActivity(Intent(this, NewMainActivity::class.java))
                        finish()
                    }
                }
            } else {
                // The consent feature is off. This branch differs from the ones above because it
                // also checks IS_GUEST.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen == 1) {
                    try {
                        if (NewSharedPreference.getInstance().selectedNewStore!!.service == 2) {
                            startActivity(Intent(this, NewMainActivity::class.java))
                            finish()
                        } else if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                            startActivity(Intent(this, NewMainActivity::class.java))
                            finish()
                        } else {
                            if (NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)) {
                                startActivity(Intent(this, NewMainActivity::class.java))
                                finish()
                            } else {
                                startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                                finish()
                            }
                        }
                    }catch (ex : Exception){
                        // Fallback when reading service throws. It keeps the guest check and then
                        // the first-time check.
                        if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                            startActivity(Intent(this, NewMainActivity::class.java))
                            finish()
                        } else {
                            if (NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)) {
                                startActivity(Intent(this, NewMainActivity::class.java))
                                finish()
                            } else {
                                startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                                finish()
                            }
                        }
                    }

                } else {
                    // Login is not the first screen, so the main screen opens directly.
                    startActivity(Intent(this, NewMainActivity::class.java))
                    finish()
                }

            }
        } catch (ex: Exception) {
            // Only printed, so a failed route leaves the user on this screen with the dialog
            // already hidden.
            ex.printStackTrace()
        }
    }
    /**
     * Applies the saved language each time the screen comes to the foreground, so a language
     * changed elsewhere shows when the user returns.
     */
    override fun onResume() {
        super.onResume()
        try {
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            // A code without "-", such as "fr", gives a single item, so items[1] throws. The catch
            // then sets first to the whole code, "fr".
            val items = lan!!.split("-")
            first = items[0]
            second = items[1]
        }
        catch (e : Exception){
            first = lan
        }

        // Only the language part is applied. The region stored in second is not passed on.
        applyLanguage(this, first!!)
    }


    /**
     * Sets the JVM default locale and the resources' configuration, then reruns initview so texts
     * set in code, such as Continue, pick up the new locale. updateConfiguration changes the
     * current Resources in place and does not recreate the activity.
     */
    private fun applyLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        val resources: Resources = resources
        val displayMetrics = resources.displayMetrics
        Locale.setDefault(locale)
        val configuration: Configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, displayMetrics)
        initview()
    }

    /**
     * Empties two cart tables in the Room database on the io scheduler. The two deletions are
     * independent, with no order between them, and the caller does not wait, so logoutdata returns
     * while they may still be running. Failures are only printed.
     */
    private fun getDataFromCartTable() {
        val handler = Handler()
        val db = AppDataBase.getAppDatabase(this)
        // The safe calls mean a null database or DAO skips the deletion. The empty onNext handler
        // does nothing with the result.
        Observable.fromCallable {
            db?.roomDao()?.deleteTableCart()
        }
            .doOnNext {

            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { e -> e.printStackTrace() })

        // The second deletion goes through recentRoomDao, in a separate stream from the first.
        Observable.fromCallable {
            db?.recentRoomDao()?.deleteTableCart()
        }
            .doOnNext {

            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { e -> e.printStackTrace() })
    }

    /**
     * Resets user and session data before another store is loaded. It clears tokens, cookies,
     * names, reward and coupon values, the consent flag and cached responses. It does not touch
     * the AMS client id and secret or selectedNewStore, so the site picked in selectSite survives
     * into onStoreObserved.
     */
    fun logoutdata() {
        NewSharedPreference.getInstance().putString("LanguageCheck", "0")
        getDataFromCartTable()
        NewSharedPreference.getInstance().removeSearchData()
        NewSharedPreference.getInstance().removeBlogSearchData()
        // onStoreObserved parses this key, so it must hold fresh JSON before that method runs.
        NewSharedPreference.getInstance().putString("responseDefaultModel", "")
        NewSharedPreference.getInstance().putString("responseDashBoardData", "")
        NewSharedPreference.getInstance().putString("responseSettingData", "")
        // The guest shortcut in checkIntent reads this flag, so after this call that shortcut is
        // not taken.
        NewSharedPreference.getInstance().putBoolean(Constants.IS_GUEST, false)
        NewSharedPreference.getInstance().putString("refresh_token", "")
        NewSharedPreference.getInstance().putString(Const.ACCESS_TOKEN, "")
        // Clearing this makes checkIntent open the consent form again when the chosen store
        // enables it.
        NewSharedPreference.getInstance().putString(NewConstants.consentCheck, "")
        NewSharedPreference.getInstance().putString(Const.REFRESH_TOKEN, "")
        NewSharedPreference.getInstance().putString(Constants.rewardPointsToCalculate, "")
        NewSharedPreference.getInstance().putString(Constants.rewardDiscountAmount, "")
        NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, "")
        NewSharedPreference.getInstance().putString(Constants.name, "")
        NewSharedPreference.getInstance().putString(Constants.lname, "")
        NewSharedPreference.getInstance().putString("user_id", "")
        NewSharedPreference.getInstance().putString("Atributes", "")
        // These Const cookie keys are cleared along with the tokens above.
        NewSharedPreference.getInstance().putString(Const.expiration, "")
        NewSharedPreference.getInstance().putString(Const.cookie_hash, "")
        NewSharedPreference.getInstance().putString(Const.wordpress_logged_in_, "")
        NewSharedPreference.getInstance().putString(Const.wordpress_, "")
    }
}
