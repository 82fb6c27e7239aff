/*
 * Shows the customer account screen inside the host's homeContainer and adapts it to guest or
 * signed-in state, store service type and the theme's bottom-menu items. onViewCreated reads the
 * "iv_back" flag, binds views in initViews and colors them in setUiColor. onResume applies the
 * stored language, which rebinds views through applyLanguage, and then re-decides which cards are
 * visible, loading the profile for signed-in users. Card taps in onClick swap in child fragments,
 * or start activities when that fails, and set the "isBottom" preference that onBackFragment
 * reads. Logout runs from a confirmation dialog that clears stored session data, signs out social
 * providers, empties the cart tables and observes the server logout result.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.NoInternetActivityNew
import com.tornerex.app217094.Mvvm.utils.wacApp
import com.tornerex.app217094.Mvvm.viewmodel.CustomerUserDetailsViewModel
import com.tornerex.app217094.Mvvm.viewmodel.CustomerUserLogoutViewModel
import com.tornerex.app217094.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.tornerex.app217094.Mvvm.views.activity.ChangePassword.CustomerChangePasswordActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.MyOrders.CustomerMyOrdersActivity
import com.tornerex.app217094.Mvvm.views.activity.MyProfile.CustomerMyProfileActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.tornerex.app217094.Mvvm.views.activity.Settings.CustomerSettingsActivity
import com.tornerex.app217094.Mvvm.views.activity.SideMenu.CustomerSideMenuFromBottomNaviagtionActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.Utils.Const
import com.tornerex.app217094.Utils.Helper
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Locale

/**
 * Implements View.OnClickListener itself, so the eight cards and header buttons registered in
 * initViews all reach the single onClick, which dispatches by view id.
 */
class CustomerMyAccountFragment : Fragment(), View.OnClickListener {
    var name: TextView? = null
    var _floatingMyApps: FloatingActionButton? = null
    /**
     * Holds the logout confirmation dialog so both its buttons and the logout-response observer
     * can dismiss it; a new dialog replaces it on every logout tap.
     */
    private var deleteDialog: AlertDialog? = null
    private lateinit var viewModelUserDetails: CustomerUserDetailsViewModel
    private lateinit var viewModelLogout: CustomerUserLogoutViewModel
    var progress: ProgressBar? = null
    var mail: TextView? = null
    var settings: CardView? = null
    var change_password: CardView? = null
    var my_order_text: TextView? = null
    var _imageHamburger: ImageView? = null
    var _imageBack: ImageView? = null
    var logout_text: TextView? = null
    var _viewProfile: View? = null

    var relateMain: RelativeLayout? = null
    var my_address: CardView? = null
    /**
     * Filled by getUserDetails from the profile response; a null first name clears both name
     * fields, so the greeting falls back to its short form.
     */
    private var userFirstName: String = ""
    private var userLastName: String = ""
    private var userEmail: String = ""
    private var rewardPoints: String = ""
    /**
     * Profile id as text, passed as "customer_id" when the change-password screen has to be opened
     * as an activity; it stays "" until a profile has arrived.
     */
    private var userId: String = ""
    var orderCard: CardView? = null
    var profileCard: CardView? = null
    var logIn: CardView? = null
    var logOut: CardView? = null
    var versionofapp: TextView? = null
    var textRewardPoints: TextView? = null
    var card_myrewards: CardView? = null
    var versionRelate: RelativeLayout? = null
    var setting_text: TextView? = null
    var login_text: TextView? = null
    var reward_text: TextView? = null
    var edit_profile_text: TextView? = null
    var edit_address_text: TextView? = null
    var change_password_text: TextView? = null
    var settingsLine: LinearLayout? = null
    var login_seprator: LinearLayout? = null
    var ll_changepasswordseprator: LinearLayout? = null
    var ll_myorderseprator: LinearLayout? = null
    var header_relate: RelativeLayout? = null
    var relateHamburger: RelativeLayout? = null
    var relateBack: RelativeLayout? = null
    /**
     * Set in onResume: lan is the stored language code, first is its part before the first "-" and
     * second the part after it; for a code without "-", first takes the whole code.
     */
    var lan: String? = null
    var first: String? = null
    var second: String? = null
    internal var bundle: Bundle? = null
    var _relativeToolbar: RelativeLayout? = null
    var _tootlbarHeading: TextView? = null
    var reward_line: LinearLayout? = null
    /**
     * Theme style read once in setUiColor; its header colors and header font drive the header,
     * toolbar and icon tints.
     */
    private var baseStyle: BaseStyle? = null
    /**
     * The "iv_back" value from the host intent's "extra" bundle or from the fragment arguments.
     * "yes" marks the screen as a child screen: the back arrow is shown and a confirmed logout
     * finishes the host. It stays "" when neither source is present.
     */
    private var bundleValue: String? = ""

    var mFragment: Fragment? = null
    /**
     * Set by initViews from the bottom-menu items; non-empty only when the last item's type is
     * "profile", and then settings and login open as fragments instead of activities. Separate
     * from the "isBottom" preference and from the local variable of the same name in
     * onBackFragment.
     */
    var isBottom: String = ""


    /**
     * Set to true in onResume when the store's active plugins include the rewards plugin by name.
     * Nothing sets it back to false, so once seen the rewards card stays enabled for the rest of
     * this fragment's life.
     */
    var wooRewardsPoints: Boolean? = false
    /**
     * Registers a back callback tied to this fragment's lifecycle, so it only receives presses
     * while the fragment is started. Each press goes to onBackFragment, and any exception is
     * swallowed, so the press is consumed even when nothing happens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (NewSharedPreference.getInstance().getString("isBottom") == "1")
                    {
                        onBackFragment()
                    }
                    else{
                        onBackFragment()
                    }
                } catch (e: Exception) {
                }
            }
        })
    }
    /**
     * Builds the fragment without arguments, so bundleValue can then come only from the host
     * intent's "extra" bundle.
     */
    companion object {
        fun newInstance(): Fragment =
            CustomerMyAccountFragment()
    }

    /**
     * When the "isBottom" preference is "1", which onClick sets before opening a child screen, it
     * checks the bottom-navigation item for the home entry, resets the preference to "0" and
     * clears the back stack before showing CustomerHomeFragment. Otherwise it finishes the host
     * activity. Any failure, such as a host that is not NewMainActivity or a missing theme, is
     * swallowed.
     */
    private fun onBackFragment() {
        try {
            if (NewSharedPreference.getInstance().getString("isBottom") == "1") {
                var isBottom = ""
                // This local isBottom shadows the field and ends as the index of the last item
                // whose type is exactly "home". Example: items [search, home, cart] give "1"; with
                // no "home" item it stays "" and no branch of the when below runs.
                for (i in NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices) {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].item_type == "home") {
                        Log.e("isBottom", "$i")
                        isBottom = i.toString()
                    } else {
                        Log.e("isBottom", "2")
                    }
                }

                // Index positions 0 to 4 map to the home, search, category, cart and account menu
                // items in fixed order; an index of 5 or more checks nothing. Example: "1" checks
                // action_search.
                when (isBottom) {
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
                // Writing "0" before the transaction means a later call of onBackFragment takes
                // the finish branch until a card tap writes "1" again.
                NewSharedPreference.getInstance().putString("isBottom", "0")
                val fragment: Fragment = CustomerHomeFragment()
                val fragmentManager: FragmentManager = requireFragmentManager()
                val fragmentTransaction = fragmentManager.beginTransaction()
                // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry. The
                // pop is queued before the commit below, so the home fragment ends up as the only
                // entry on the stack.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                fragmentTransaction.commit()
            } else {
                (context as Activity).finish()
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_customer_my_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host intent's "extra" bundle takes priority over fragment arguments; activities that
        // embed this fragment pass "iv_back" this way.
        bundle = requireActivity().intent.getBundleExtra("extra")
        if (bundle != null) {
            bundleValue = bundle!!.getString("iv_back")
        }
        else
        {
           try
           {
               // With no arguments the !! throws and the catch keeps bundleValue as "". If
               // arguments exist without the key, getString returns null, and no "yes" check
               // matches.
               bundleValue = arguments!!.getString("iv_back")
           }
           catch (e:Exception)
           {

           }
        }
        // Both view models are scoped to this fragment, so repeated calls of getUserDetails and
        // observeLogOutData reuse the same instances.
        viewModelUserDetails = ViewModelProvider(this).get(CustomerUserDetailsViewModel::class.java)
        viewModelLogout = ViewModelProvider(this).get(CustomerUserLogoutViewModel::class.java)
        // initViews must run before setUiColor, because setUiColor colors the views it binds.
        initViews(view)
        setUiColor()
    }

    /**
     * Binds every view, sets label texts from the current resources and registers click listeners.
     * It runs from onViewCreated and again from applyLanguage on each onResume, so every step here
     * repeats on each resume. A failure at any step is swallowed and skips the rest, leaving the
     * later fields unbound and null.
     */
    private fun initViews(v: View) {
        try {
            name = v.findViewById(R.id.name)
            _floatingMyApps = v.findViewById(R.id._floatingMyApps)
            _viewProfile = v.findViewById(R.id._viewProfile)
            // The profile view strip is hidden on every call; nothing else in this class shows it.
            _viewProfile!!.visibility = GONE
            change_password = v.findViewById(R.id.change_password)
            progress = v.findViewById(R.id.progress)
            textRewardPoints = v.findViewById(R.id.rewardsPoints)
            card_myrewards = v.findViewById(R.id.card_myrewards)
            mail = v.findViewById(R.id.mail)
            settings = v.findViewById(R.id.settings)
            settingsLine = v.findViewById(R.id.settingsLine)
            orderCard = v.findViewById(R.id.my_orders)
            profileCard = v.findViewById(R.id.my_profile)
            my_address = v.findViewById(R.id.my_address)
            logIn = v.findViewById(R.id.logInCard)
            login_seprator = v.findViewById(R.id.login_seprator)
            reward_line = v.findViewById(R.id.reward_line)
            ll_myorderseprator = v.findViewById(R.id.ll_myorderseprator)
            ll_changepasswordseprator = v.findViewById(R.id.ll_changepasswordseprator)
            header_relate = v.findViewById(R.id.header)
            versionRelate = v.findViewById(R.id.versionlayout)
            relateMain = v.findViewById(R.id.relateMain)
            versionofapp = v.findViewById(R.id.versionofapp)
            logOut = v.findViewById(R.id.Logout)
            _relativeToolbar = v.findViewById(R.id._relativeToolbar)
            relateBack = v.findViewById(R.id.relateBack)
            relateHamburger = v.findViewById(R.id.relateHamburger)
            _tootlbarHeading = v.findViewById(R.id._tootlbarHeading)
            // The version label is the localized prefix followed by Constants.APP_CODE_VERSION;
            // onResume sets it again for signed-in users.
            versionofapp!!.text = getString(R.string.version)+ Constants.APP_CODE_VERSION

            login_text = v.findViewById(R.id.login_text)
            reward_text = v.findViewById(R.id.reward_text)
            edit_profile_text = v.findViewById(R.id.edit_profile_text)
            edit_address_text = v.findViewById(R.id.edit_address_text)
            my_order_text = v.findViewById(R.id.my_order_text)
            setting_text = v.findViewById(R.id.setting_text)
            logout_text = v.findViewById(R.id.logout_text)
            change_password_text = v.findViewById(R.id.change_password_text)
            _imageBack = v.findViewById(R.id._imageBack)
            _imageHamburger = v.findViewById(R.id._imageHamburger)

            // Labels are re-read from string resources on every call, so after applyLanguage
            // switches the locale they appear in the new language.
            login_text!!.text = getString(R.string.Login)
            reward_text!!.text = getString(R.string.myRewards)
            edit_profile_text!!.text = getString(R.string.my_profle)
            // A literal, not a resource, so this label does not follow the locale change.
            edit_address_text!!.text = "My Address"
            my_order_text!!.text = getString(R.string.My_Orders)
            setting_text!!.text = getString(R.string.settings)
            change_password_text!!.text = getString(R.string.change_password)
            logout_text!!.text = getString(R.string.logout_title)


            // Only these eight views go through onClick; logOut and the floating button get their
            // own lambdas further down.
            orderCard!!.setOnClickListener(this)
            profileCard!!.setOnClickListener(this)
            my_address!!.setOnClickListener(this)
            logIn!!.setOnClickListener(this)
            settings!!.setOnClickListener(this)
            change_password!!.setOnClickListener(this)
            relateBack!!.setOnClickListener(this)
            relateHamburger!!.setOnClickListener(this)

            try {
                // Every item overwrites isBottom, so only the last item counts. Example: [home,
                // profile] gives "profile"; [profile, cart] gives "". A missing store, theme or
                // menu throws into the empty catch and keeps the previous value.
                for (item in NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                    if (item.item_type == "profile")
                    {
                        Log.e("isBottom", "1")
                        isBottom = item.item_type
                    }
                    else
                    {
                        Log.e("isBottom", "2")
                        isBottom = ""
                    }

                }
            } catch (ignored: Exception) {

            }

            try {
                try {


                    // For each enabled item (status 1) the my-apps button is hidden, and an
                    // enabled item whose type contains "profile" also shows the settings card and
                    // its divider. A null item_type on an enabled item throws and ends the loop at
                    // that item.
                    for (item in NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                        if (item.status == 1) {
                            try {
                                if (wacApp.IS_DEMO) {
                                    _floatingMyApps!!.visibility = GONE
                                } else {
                                    _floatingMyApps!!.visibility = GONE
                                }
                            } catch (e: java.lang.Exception) {
                                _floatingMyApps!!.visibility = GONE
                            }
                            if (item.item_type!!.contains("profile")) {
                                settings!!.visibility = VISIBLE
                                _floatingMyApps!!.visibility = GONE
                                settingsLine!!.visibility = VISIBLE
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // Child-screen path: the back arrow is shown first and hidden again if the bottom
                // menu has an enabled profile item. In that case the header switches to the tab
                // layout, with the hamburger or the shifted click area.
                if (bundleValue == "yes") {
                    try
                    {

                        relateBack!!.visibility = VISIBLE
                        try {
                            for (item in NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                                if (item.status == 1) {
                                    if (item.item_type!!.contains("profile")) {
                                        _tootlbarHeading!!.text = getString(R.string._myAccount)
                                        relateBack!!.visibility = GONE
                                        _floatingMyApps!!.visibility = GONE
                                        // menu_type is compared with "" first and null second; a
                                        // null value passes the first test and fails the second,
                                        // so both null and empty choose the else branch.
                                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != "" &&
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != null) {
                                            relateHamburger!!.visibility = VISIBLE
                                        } else {
                                            try {
                                                val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                                                // Without a hamburger, relateClick gets wrap-content
                                                // width, match-parent height and margins of 20 left
                                                // and 40 top, in raw pixels as setMargins takes
                                                // them.
                                                params.setMargins(20, 40, 0, 0)
                                                val layout: RelativeLayout = requireView().findViewById(R.id.relateClick)
                                                layout.layoutParams = params
                                            } catch (e: Exception) {
                                            }
                                            relateHamburger!!.visibility = GONE
                                        }
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {

                        }
                        // On this path the my-apps button ends visible in demo builds and hidden
                        // otherwise, overriding what the loops above set.
                        if (wacApp.IS_DEMO) {
                            _floatingMyApps!!.visibility = VISIBLE
                        } else {
                            _floatingMyApps!!.visibility = GONE
                        }

                    }

                    catch (e: java.lang.Exception)
                    {
                        _floatingMyApps!!.visibility=GONE
                    }
                    // The heading is set here on every child-screen path, including when the loop
                    // above threw.
                    _tootlbarHeading!!.text = getString(R.string._myAccount)
                }
                else
                {
                    // Tab path: the same profile-item handling as above, but the back arrow is not
                    // shown first and the my-apps button is not changed afterwards.
                    try {
                        for (item in NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                            if (item.status == 1) {
                                if (item.item_type!!.contains("profile")) {
                                    _tootlbarHeading!!.text = getString(R.string._myAccount)
                                    relateBack!!.visibility = GONE
                                    _floatingMyApps!!.visibility = GONE
                                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != "" &&
                                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != null) {
                                        relateHamburger!!.visibility = VISIBLE
                                    } else {
                                        try {
                                            val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                                            params.setMargins(20, 40, 0, 0)
                                            val layout: RelativeLayout = requireView().findViewById(R.id.relateClick)
                                            layout.layoutParams = params
                                        } catch (e: Exception) {
                                        }
                                        relateHamburger!!.visibility = GONE
                                    }
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {

                    }
                }


                // A false IS_GUEST flag selects the guest layout, here and in onResume; logout
                // writes false, so the signed-in layout appears only while the flag is true.
                if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                    name!!.text = getString(R.string.hi) + " " + getString(R.string.guest) + "!"
                    mail!!.visibility = GONE
                    orderCard!!.visibility = GONE
                    profileCard!!.visibility = GONE
                    my_address!!.visibility = GONE
                    // For service types 4 and 5 login is offered only when store_authorization is
                    // 2; every other service type shows it. Example: type 4 with authorization 1
                    // hides the card.
                    if (NewSharedPreference.getInstance().selectedNewStore!!.service_type == 4 || NewSharedPreference.getInstance().selectedNewStore!!.service_type == 5) {
                        if (NewSharedPreference.getInstance().selectedNewStore!!.store_authorization == 2) {
                            logIn!!.visibility = VISIBLE
                        } else {
                            logIn!!.visibility = GONE
                        }
                    } else {
                        logIn!!.visibility = VISIBLE
                    }
                    logOut!!.visibility = GONE
                    versionRelate!!.visibility = VISIBLE
                    login_seprator!!.visibility = GONE
                    ll_myorderseprator!!.visibility = GONE
                    ll_changepasswordseprator!!.visibility = GONE
                    change_password!!.visibility = GONE
                } else {
                    logIn!!.visibility = GONE
                    login_seprator!!.visibility = VISIBLE
                    ll_changepasswordseprator!!.visibility = VISIBLE
                    // Service type 4 or 5 with authorization 2 hides orders, profile and address
                    // for signed-in users. Otherwise orders is hidden when any enabled bottom
                    // item's type contains "orders", and profile and address are shown.
                    if ((NewSharedPreference.getInstance().selectedNewStore!!.service_type == 4 || NewSharedPreference.getInstance().selectedNewStore!!.service_type == 5) && NewSharedPreference.getInstance().selectedNewStore!!.store_authorization == 2) {
                        orderCard!!.visibility = GONE
                        profileCard!!.visibility = GONE
                        my_address!!.visibility = GONE
                    } else {
                        try
                        {
                            for (item in NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                                if (item.status == 1) {
                                    if (item.item_type!!.contains("orders")) {
                                        orderCard!!.visibility = GONE
                                        ll_myorderseprator!!.visibility = GONE
                                    }
                                }
                            }
                        }
                        catch (e: java.lang.Exception) {
                        }
                        profileCard!!.visibility = VISIBLE
                        my_address!!.visibility = VISIBLE

                    }
                    logOut!!.visibility = VISIBLE
                    versionRelate!!.visibility = VISIBLE
                }
                // The logout card asks for confirmation in a dialog built fresh on each tap and
                // stored in deleteDialog.
                logOut!!.setOnClickListener {
                    deleteDialog = AlertDialog.Builder(requireContext()).create()
                    deleteDialog?.setOnCancelListener {
                    }
                    deleteDialog?.setMessage(getString(R.string.want_to_logout))
                    deleteDialog?.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes)) { _: DialogInterface, _: Int ->
                        NewSharedPreference.getInstance().putString(Const.Expiration, "")
                        // The four cookie-related preferences are cleared before the connectivity
                        // check, so they are blanked even when the rest of logout is skipped
                        // offline.
                        NewSharedPreference.getInstance().putString(Const.cookie_hash, "")
                        NewSharedPreference.getInstance().putString(Const.wordpress_logged_in_, "")
                        NewSharedPreference.getInstance().putString(Const.wordpress_, "")
                        // Offline, only the no-internet screen starts; the session, cart tables
                        // and screen stay as they were, and the dialog closes as AlertDialog
                        // buttons do by default.
                        if (!Helper.isConnected(requireContext())) {
                            startActivity(Intent(context, NoInternetActivityNew::class.java))
                        } else {
                            try {
                                // Deletes the app's whole cache directory recursively; the social
                                // sign-outs in the same try run only if this step did not throw.
                                File(requireActivity().getCacheDir().getPath()).deleteRecursively()
                                if (wacApp.MGoogleSignInClient != null) {
                                    wacApp.MGoogleSignInClient!!.signOut()
                                    wacApp.MGoogleSignInClient!!.revokeAccess()
                                }
                                if (AccessToken.getCurrentAccessToken() != null) {
                                    // Deleting /me/permissions asks the Graph API to revoke this
                                    // app's permissions. The Facebook login-manager logout and the
                                    // Firebase Auth sign-out run only in the callback, once the
                                    // request has finished, whether or not it succeeded.
                                    GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, GraphRequest.Callback { LoginManager.getInstance().logOut()
                                        FirebaseAuth.getInstance().signOut()
                                    }).executeAsync()
                                }
                            } catch (e: Exception) {

                            }
                            // Starts the server logout and attaches observers that clear the
                            // session again and start NewMainActivity when the response arrives;
                            // the local clearing below does not wait for it.
                            observeLogOutData()
                            // Clears both cart tables in the background, independent of the server
                            // result.
                            getDataFromCartTable()
                            NewSharedPreference.getInstance().putString(Const.Expiration, "")
                            NewSharedPreference.getInstance().putString(Const.cookie_hash, "")
                            NewSharedPreference.getInstance().putString(Const.wordpress_logged_in_, "")
                            NewSharedPreference.getInstance().putString(Const.wordpress_, "")
                            // Local session data is wiped at once: IS_GUEST becomes false, and
                            // tokens, reward and coupon values, names, the user id and "Atributes"
                            // are blanked, so the guest layout below and onResume both see a
                            // signed-out user.
                            NewSharedPreference.getInstance().removeloginsession()
                            NewSharedPreference.getInstance().removeCoupon()
                            NewSharedPreference.getInstance().removeSearchData()
                            NewSharedPreference.getInstance().putBoolean(Constants.IS_GUEST, false)
                            NewSharedPreference.getInstance().putString(Const.ACCESS_TOKEN, "")
                            NewSharedPreference.getInstance().putString(Const.REFRESH_TOKEN, "")
                            NewSharedPreference.getInstance().putString(Constants.RewardPointsToCalculate, "")
                            NewSharedPreference.getInstance().putString(Constants.RewardDiscountAmount, "")
                            NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, "")
                            NewSharedPreference.getInstance().putString(Constants.name, "")
                            NewSharedPreference.getInstance().putString(Constants.lname, "")
                            NewSharedPreference.getInstance().putString("user_id", "")
                            NewSharedPreference.getInstance().putString("Atributes", "")
                            if (wacApp.MGoogleSignInClient != null) {
                                wacApp.MGoogleSignInClient!!.signOut()
                                wacApp.MGoogleSignInClient!!.revokeAccess()
                            }
                            if (AccessToken.getCurrentAccessToken() != null) {
                                GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, GraphRequest.Callback { LoginManager.getInstance().logOut()
                                    FirebaseAuth.getInstance().signOut()
                                }).executeAsync()
                            }
                            // Switches this screen to the guest layout in place, with the same
                            // service-type rule for the login card as initViews.
                            name!!.text = getString(R.string.hi) + " " + getString(R.string.guest) + "!"
                            mail!!.visibility = GONE
                            orderCard!!.visibility = GONE
                            profileCard!!.visibility = GONE
                            my_address!!.visibility = GONE
                            if (NewSharedPreference.getInstance().selectedNewStore!!.service_type == 4 || NewSharedPreference.getInstance().selectedNewStore!!.service_type == 5) {
                                if (NewSharedPreference.getInstance().selectedNewStore!!.store_authorization == 2) {
                                    logIn!!.visibility = VISIBLE
                                } else {
                                    logIn!!.visibility = GONE
                                }
                            } else {
                                logIn!!.visibility = VISIBLE
                            }

                            // The general setting then decides the login card outright: 0 shows it
                            // and any other value hides it, overriding the service-type check just
                            // above.
                            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module == 0) {
                                logIn!!.visibility = VISIBLE
                            } else {
                                logIn!!.visibility = GONE
                            }

                            logOut!!.visibility = GONE
                            versionRelate!!.visibility = VISIBLE
                            card_myrewards!!.visibility = GONE
                            reward_line!!.visibility = GONE
                            change_password!!.visibility = GONE
                            (versionRelate!!.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            deleteDialog?.dismiss()
                        }
                    }
                    deleteDialog?.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no)) { _: DialogInterface, _: Int ->
                        deleteDialog?.dismiss()
                    }
                    // The dialog closes only through its two buttons; touches outside it and the
                    // back key do not cancel it.
                    deleteDialog?.setCanceledOnTouchOutside(false)
                    deleteDialog?.setCancelable(false)
                    deleteDialog?.show()
                }


                // Vibrates for 80 ms, then opens the portal app list when the portal session flag
                // is set and the portal login otherwise, both with NEW_TASK and CLEAR_TOP, and
                // finishes the host activity.
                _floatingMyApps!!.setOnClickListener {
                    try
                    {
                    val v = (requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                    v.vibrate(80)
                    if (NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION)) {
                        val homeIntent = Intent(requireActivity(), Portal_MyApps_Activity::class.java)
                        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(homeIntent)
                        (context as Activity).finish()
                    } else {
                        startActivity(Intent(requireActivity(), Portal_Login_Activity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        (context as Activity).finish()
                    }}
                    catch (e: java.lang.Exception)
                    {

                    }
                }
            } catch (e: java.lang.Exception) {

            }

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Starts the logout request and observes its result. The observers use the view lifecycle
     * as owner, and each call replaces the previous set.
     */
    private fun observeLogOutData() {
        // The request is issued first and the observers attached after it. Removing the old
        // observers before adding new ones keeps repeated logouts from stacking observers on the
        // same view lifecycle.
        viewModelLogout.fetchLogoutData("logout")
        viewModelLogout.loading.removeObservers(viewLifecycleOwner)
        viewModelLogout.defaultError.removeObservers(viewLifecycleOwner)
        viewModelLogout.logoutResponse.removeObservers(viewLifecycleOwner)
        // Any non-null loading value shows the progress bar; the value itself is not read, so
        // false shows it too.
        viewModelLogout.loading.observe(viewLifecycleOwner, { loading ->
            loading?.let {
                progress!!.visibility = VISIBLE
            }
        })

        // A non-null error only hides the progress bar; the dialog has already cleared the local
        // session, so the screen stays in its guest layout.
        viewModelLogout.defaultError.observe(viewLifecycleOwner, {
            it?.let {
                progress!!.visibility = GONE
            }
        })

        viewModelLogout.logoutResponse.observe(viewLifecycleOwner, { logout ->
            logout?.let {
                // Once the server answers, the same session values are cleared again, Google and
                // Facebook are signed out, and NewMainActivity is started.
                NewSharedPreference.getInstance().removeloginsession()
                NewSharedPreference.getInstance().removeCoupon()
                NewSharedPreference.getInstance().removeSearchData()
                NewSharedPreference.getInstance().putBoolean(Constants.IS_GUEST, false)
                NewSharedPreference.getInstance().putString(Constants.RewardPointsToCalculate, "")
                NewSharedPreference.getInstance().putString(Constants.RewardDiscountAmount, "")
                NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, "")
                NewSharedPreference.getInstance().putString(Constants.name, "")
                NewSharedPreference.getInstance().putString(Constants.lname, "")
                NewSharedPreference.getInstance().putString("user_id", "")
                NewSharedPreference.getInstance().putString("Atributes", "")
                if (wacApp.MGoogleSignInClient != null) {
                    wacApp.MGoogleSignInClient!!.signOut()
                    wacApp.MGoogleSignInClient!!.revokeAccess()
                }
                if (AccessToken.getCurrentAccessToken() != null) {
                    GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, GraphRequest.Callback { LoginManager.getInstance().logOut()
                        FirebaseAuth.getInstance().signOut()
                    }).executeAsync()
                }
                // Started without flags, so NewMainActivity opens on top of the current task.
                startActivity(Intent(context, NewMainActivity::class.java))

                // The host is finished only when the stored flag equals "yes", the value set
                // when the screen is opened as a child screen.
                if (bundleValue == "yes")
                {
                    (context as Activity).finish()
                }
                // The positive button has usually dismissed the dialog already; dismiss on a
                // dialog that is no longer showing does nothing.
                deleteDialog?.dismiss()
            }
        })

    }

    /**
     * Colors the header, toolbar, greeting, email, heading and both icon tints from the theme's
     * base style. Each color goes through Helper.colorcodeverify and then Color.parseColor, which
     * throws on a string it cannot parse; the outer catch then leaves the remaining views with
     * their layout colors. Runs once from onViewCreated, and applyLanguage only rebinds the same
     * views, so the colors stay.
     */
    private fun setUiColor() {
        try {
            baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            if (baseStyle != null) {
                header_relate!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
                _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
                name!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
                mail!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
                _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
                try
                {
                    // The font path is "fonts/" plus header_font_name plus ".ttf" in the app
                    // assets; a missing file throws, and the heading keeps its previous typeface.
                    val fontt = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_font_name + ".ttf"
                    val fontsingle = Typeface.createFromAsset(requireContext().assets, "fonts/$fontt")
                    _tootlbarHeading!!.typeface = fontsingle
                }
                catch (e: java.lang.Exception) {

                }
                // setTint changes the drawable the ImageView currently holds, using the header
                // secondary color.
                _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
                _imageHamburger!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Requests the profile and fills in the header. The observer is tied to the view lifecycle
     * and replaced on every onResume.
     */
    fun getUserDetails() {
        // Requests the profile and then re-attaches the observer; onResume calls this for
        // signed-in users, so the header refreshes on each resume.
        viewModelUserDetails.fetchUserDetails("profile")
        viewModelUserDetails.userDetails.removeObservers(viewLifecycleOwner)
        viewModelUserDetails.userDetails.observe(viewLifecycleOwner, { userDetails ->
            try {
                // toString turns a null field into the text "null", so the checks below reset the
                // email to "" and, when the first name is null, both names to "".
                userFirstName = userDetails.first_name.toString()
                userLastName = userDetails.last_name.toString()
                userEmail = userDetails.email.toString()
                if (userDetails.email == null) {
                    userEmail = ""
                }
                if (userDetails.first_name == null) {
                    userFirstName = ""
                    userLastName = ""
                }
                userId = userDetails.id.toString()
                // These writes call toString directly, so a null field is stored as the text
                // "null".
                NewSharedPreference.getInstance().putString(Constants.email, userDetails.email.toString())
                NewSharedPreference.getInstance().putString(Constants.name, userDetails.first_name.toString())
                NewSharedPreference.getInstance().putString(Constants.lname, userDetails.last_name.toString())
                // The full greeting needs both names non-empty. Example: a set first name with an
                // empty last name gives only the greeting word followed by "!".
                if (userFirstName.isNotEmpty() && userLastName.isNotEmpty()) {
                    try {
                        name!!.text = getString(R.string.hi) + " " + userFirstName + " " + userLastName + "!"
                    } catch (e: Exception) {
                        name!!.text = ""
                    }
                } else {
                    try {
                        name!!.text = getString(R.string.hi) + "!"
                    } catch (e: Exception) {
                        name!!.text = ""
                    }
                }
                mail!!.visibility = VISIBLE
                mail!!.text = userEmail
                try {
                    // The balance text is followed by the points unit; a null balance shows as
                    // "null".
                    rewardPoints = userDetails.ams_rewards_points_balance.toString()
                    textRewardPoints!!.setText(rewardPoints + " " + getString(R.string.pts))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                // Any failure above, such as a null response, leaves the short greeting.
                try {
                    name!!.text = getString(R.string.hi) + "!"
                } catch (ignored: Exception) {

                }
            }
        })
    }

    /**
     * Reapplies language and layout direction, then rebuilds card visibility for guest or
     * signed-in state on every resume, so the screen refreshes after returning from login, profile
     * or settings.
     */
    override fun onResume() {
        super.onResume()
        try
        {
            lan = NewSharedPreference.getInstance().getString(Constants.LanguageCode)
            // Example: "en-US" gives first "en" and second "US"; "en" has no second part, so
            // parts[1] throws and the catch sets first to "en".
            val parts = lan!!.split("-")
            first = parts[0]
            second = parts[1]
        }
        catch (e: java.lang.Exception)
        {
            first=lan
        }


        // The codes "ar", "fa" and "iw" switch relateMain to right-to-left; every other code
        // switches it to left-to-right.
        if (first!! == "ar" || first == "fa" || first == "iw") {
            relateMain!!.layoutDirection = ViewGroup.LAYOUT_DIRECTION_RTL
        } else {
            relateMain!!.layoutDirection = ViewGroup.LAYOUT_DIRECTION_LTR
        }
        // Runs before the visibility rules, because applyLanguage calls initViews, which resets
        // texts and listeners; the rules below then decide what is shown.
        applyLanguage(context as Activity, first!!)
        // Guest layout as in initViews, which also hides rewards and change-password and lets
        // disable_login_signup_module decide the login card last.
        if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
            name!!.text = getString(R.string.hi) + " " + getString(R.string.guest) + "!"
            mail!!.visibility = GONE
            orderCard!!.visibility = GONE
            profileCard!!.visibility = GONE
            my_address!!.visibility = GONE
            if (NewSharedPreference.getInstance().selectedNewStore!!.service_type == 4 || NewSharedPreference.getInstance().selectedNewStore!!.service_type == 5) {
                if (NewSharedPreference.getInstance().selectedNewStore!!.store_authorization == 2) {
                    logIn!!.visibility = VISIBLE
                } else {
                    logIn!!.visibility = GONE
                }
            } else {
                logIn!!.visibility = VISIBLE
            }
            logOut!!.visibility = GONE
            versionRelate!!.visibility = VISIBLE
            card_myrewards!!.visibility = GONE
            reward_line!!.visibility = GONE
            change_password!!.visibility = GONE
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module == 0) {
                logIn!!.visibility = VISIBLE
            } else {
                logIn!!.visibility = GONE
            }
        } else {
            // Starts the profile request; its observer fills in name, email and points when the
            // data arrives.
            getUserDetails()
            logIn!!.visibility = GONE
            login_seprator!!.visibility = VISIBLE
            ll_changepasswordseprator!!.visibility = VISIBLE
            versionRelate!!.visibility = VISIBLE
            versionofapp!!.visibility = VISIBLE
            versionofapp!!.text = getString(R.string.version)+ Constants.APP_CODE_VERSION
            if ((NewSharedPreference.getInstance().selectedNewStore!!.service_type == 4 || NewSharedPreference.getInstance().selectedNewStore!!.service_type == 5) &&
                NewSharedPreference.getInstance().selectedNewStore!!.store_authorization == 2) {
                orderCard!!.visibility = GONE
                profileCard!!.visibility = GONE
                my_address!!.visibility = GONE
            } else {
                try
                {
                    // Each enabled item overwrites the orders card, so the last enabled item wins.
                    // Example: [orders, home], both enabled, leaves the card and its divider
                    // visible; [home, orders] leaves the card hidden.
                    for (item in NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                        if (item.status == 1) {
                            if (item.item_type!!.contains("orders")) {
                                orderCard!!.visibility = GONE
                            } else {
                                orderCard!!.visibility = VISIBLE
                                ll_myorderseprator!!.visibility = VISIBLE
                            }
                        }
                    }
                }
                catch (e: java.lang.Exception) {
                }
                profileCard!!.visibility = VISIBLE
                my_address!!.visibility = VISIBLE

            }
            // The rewards card depends on the store's active plugins; a null list throws into the
            // empty catch and keeps wooRewardsPoints as it was.
            val active_plugins = NewSharedPreference.getInstance().selectedNewStore!!.active_plugins
            try {
                for (active_plugins1 in active_plugins) {
                    if (active_plugins1.name == "WooCommerce Points and Rewards") {
                        wooRewardsPoints = true
                    }
                }
            } catch (e: java.lang.Exception) {
            }
            change_password!!.visibility = VISIBLE
            if (wooRewardsPoints == true) {
                card_myrewards!!.visibility = VISIBLE
                reward_line!!.visibility = VISIBLE
            } else {
                card_myrewards!!.visibility = GONE
                reward_line!!.visibility = GONE
            }
            logOut!!.visibility = VISIBLE
        }
    }

    /**
     * Sets the JVM default locale and the locale of the fragment resources through
     * updateConfiguration, then rebinds the views so labels are read again in that language.
     * requireView throws if the view is gone, and onResume calls this only after onViewCreated.
     */
    private fun applyLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        val resources: Resources = resources
        val displayMetrics = resources.displayMetrics
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, displayMetrics)
        val v = requireView()
        initViews(v)
    }

    /**
     * Dispatches by view id. The profile, address, orders and change-password cards set the
     * "isBottom" preference to "1", pass "iv_back" as "yes" and replace homeContainer with the
     * child fragment on the back stack. If the transaction throws, for example when no fragment
     * manager is attached, an activity is started instead.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.my_profile -> {
                try
                {
                    Log.e("isStatusBottom", "true")
                    NewSharedPreference.getInstance().putString("isBottom", "1")
                    val args = Bundle()
                    args.putString("iv_back", "yes")
                    val fragment: Fragment = CustomerMyProfileFragment()
                    fragment.arguments = args
                    val fragmentManager: FragmentManager = requireFragmentManager()
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    val count = fragmentManager.backStackEntryCount
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    fragmentTransaction.commit()
                }
                catch (e: java.lang.Exception)
                {
                    try {
                        startActivity(Intent(context, CustomerMyProfileActivity::class.java))
                    } catch (ignored: Exception) {

                    }
                }
            }
            // Same fragment flow as the profile card; if the transaction fails, this card also
            // starts the profile activity.
            R.id.my_address -> {
                 try
                 {
                     Log.e("isStatusBottom", "true")
                     NewSharedPreference.getInstance().putString("isBottom", "1")
                     val args = Bundle()
                     args.putString("iv_back", "yes")
                     val fragment: Fragment = CustomerMyAddressFragment()
                     fragment.arguments = args
                     val fragmentManager: FragmentManager = requireFragmentManager()
                     val fragmentTransaction = fragmentManager.beginTransaction()
                     val count = fragmentManager.backStackEntryCount
                     fragmentTransaction.addToBackStack(null)
                     fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                     fragmentTransaction.commit()
                 }
                catch (e: java.lang.Exception)
                 {
                     try {
                         startActivity(Intent(context, CustomerMyProfileActivity::class.java))
                     } catch (ignored: Exception) {

                     }
                 }
            }
            R.id.my_orders -> {
                try
                {
                    Log.e("isStatusBottom", "true")
                    NewSharedPreference.getInstance().putString("isBottom", "1")
                    val args = Bundle()
                    args.putString("iv_back", "yes")
                    val fragment: Fragment = CustomerMyOrdersFragment()
                    fragment.arguments = args
                    val fragmentManager: FragmentManager = requireFragmentManager()
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    val count = fragmentManager.backStackEntryCount
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    fragmentTransaction.commit()
                }
                catch (e: java.lang.Exception)
                {
                    // The activity fallback wraps "iv_back" in an "extra" bundle, the same shape
                    // onViewCreated reads from the host intent.
                    try {
                        val myf = Intent(context, CustomerMyOrdersActivity::class.java)
                        val b = Bundle()
                        b.putString("iv_back", "yes")
                        myf.putExtra("extra", b)
                        startActivity(myf)
                    } catch (ignored: Exception) {

                    }
                }
            }
            R.id.change_password -> {
                   try
                   {
                       Log.e("isStatusBottom", "true")
                       NewSharedPreference.getInstance().putString("isBottom", "1")
                       val args = Bundle()
                       args.putString("iv_back", "yes")
                       val fragment: Fragment = CustomerChangePasswordFragment()
                       fragment.arguments = args
                       val fragmentManager: FragmentManager = requireFragmentManager()
                       val fragmentTransaction = fragmentManager.beginTransaction()
                       val count = fragmentManager.backStackEntryCount
                       fragmentTransaction.addToBackStack(null)
                       fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                       fragmentTransaction.commit()
                   }
                   catch (e: java.lang.Exception)
                   {
                       // The activity fallback passes userId, which holds a value only after
                       // getUserDetails has received a profile.
                       try {
                           val intent = Intent(context, CustomerChangePasswordActivity::class.java)
                           intent.putExtra("customer_id", userId)
                           startActivity(intent)
                       } catch (ignored: Exception) {

                       }
                   }
            }
            // Settings opens as an added fragment only when the field isBottom is non-empty; this
            // add creates no back-stack entry and leaves this fragment underneath. Otherwise the
            // settings activity starts with "iv_back" set to "yes".
            R.id.settings -> {
                 try
                 {
                     if (isBottom!="")
                     {

                         NewSharedPreference.getInstance().putString("isBottom", "1")
                         val fragment: Fragment = CustomerSettingsFragment()
                         val fragmentManager: FragmentManager = requireFragmentManager()
                         val fragmentTransaction = fragmentManager.beginTransaction()
                         val count = fragmentManager.backStackEntryCount
                         fragmentTransaction.add(R.id.homeContainer, fragment, "FirstFragment")
                         fragmentTransaction.commit()
                     }
                     else
                     {
                         val intent = Intent(context, CustomerSettingsActivity::class.java)
                         val b = Bundle()
                         b.putString("iv_back", "yes")
                         intent.putExtra("extra", b)
                         startActivity(intent)
                     }

                 }
                 catch (e: java.lang.Exception)
                 {
                     val intent = Intent(context, CustomerSettingsActivity::class.java)
                     val b = Bundle()
                     b.putString("iv_back", "yes")
                     intent.putExtra("extra", b)
                     startActivity(intent)
                 }
            }
            // With the profile tab, the sign-in fragment is added on top with a back-stack entry.
            // Otherwise "ViaLogin" is set to "1" and the login activity starts, then Location
            // "account" and "bottom" are written and the keyboard is closed.
            R.id.logInCard -> {
                try
                {
                    if (isBottom!="")
                    {
                        NewSharedPreference.getInstance().putString("isBottom", "1")
                        val fragment: Fragment = CustomerSigninFragment()
                        val fragmentManager: FragmentManager = requireFragmentManager()
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        val count = fragmentManager.backStackEntryCount
                        fragmentTransaction.addToBackStack(null)
                        fragmentTransaction.add(R.id.homeContainer, fragment, "FirstFragment")
                        fragmentTransaction.commit()
                    }
                    else{
                        NewSharedPreference.getInstance().putString("ViaLogin", "1")
                        startActivity(Intent(context, NewCustomerLoginActivity::class.java))
                        NewSharedPreference.getInstance().putString(Constants.Location, "account")
                        NewSharedPreference.getInstance().putString("bottom", "bottom")
                        Helper.closeKeyboard(context as Activity)
                    }
                }
                catch (e: java.lang.Exception)
                {
                    NewSharedPreference.getInstance().putString("ViaLogin", "1")
                    startActivity(Intent(context, NewCustomerLoginActivity::class.java))
                    NewSharedPreference.getInstance().putString(Constants.Location, "account")
                    NewSharedPreference.getInstance().putString("bottom", "bottom")
                    Helper.closeKeyboard(context as Activity)
                }

            }
            R.id.relateBack -> {
                try
                {
                   onBackFragment()
                }
                catch (e: java.lang.Exception)
                {

                }
            }
            // Checks the bottom-menu item at the index of the last "main_menu" entry, using the
            // same index-to-item order as onBackFragment. It then clears the "isBottom" preference
            // and replaces homeContainer with the side-menu fragment on the back stack, falling
            // back to the side-menu activity.
            R.id.relateHamburger -> {
                try {
                    var isBottom = ""
                    for (i in NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices) {
                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].item_type == "main_menu") {
                            Log.e("isBottom", "$i")
                            isBottom = i.toString()
                        } else {
                            Log.e("isBottom", "2")
                        }
                    }

                    when (isBottom) {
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


                } catch (e: java.lang.Exception) {
                }


                try {
                    // An empty preference value does not equal "1", so a later call of
                    // onBackFragment finishes the host.
                    NewSharedPreference.getInstance().putString("isBottom", "")
                    val fragment: Fragment = CustomerSideMenuFromBottomNaviagtionFragment()
                    val fragmentManager: FragmentManager = requireFragmentManager()
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    val count = fragmentManager.backStackEntryCount
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    fragmentTransaction.commit()
                } catch (e: java.lang.Exception) {
                    startActivity(Intent(requireActivity(), CustomerSideMenuFromBottomNaviagtionActivity::class.java))
                }
            }
        }
    }

    /**
     * Deletes both cart tables off the main thread on RxJava's io scheduler; results are ignored
     * and errors only printed. The two deletions are separate subscriptions, so their order is not
     * fixed and a failure in one does not stop the other.
     */
    private fun getDataFromCartTable() {
        try {
            val handler = Handler()
            val db: AppDataBase? = AppDataBase.getAppDatabase(requireContext())

            // With a null database the callable returns null, which RxJava 2 reports as an error
            // to the printing handler instead of emitting it.
            Observable.fromCallable { db?.roomDao()?.deleteTableCart() }
                .doOnNext { }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { e -> e.printStackTrace() })

            Observable.fromCallable { db?.recentRoomDao()?.deleteTableCart() }
                .doOnNext { }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { e -> e.printStackTrace() })
        } catch (e: Exception) {

        }
    }
}
