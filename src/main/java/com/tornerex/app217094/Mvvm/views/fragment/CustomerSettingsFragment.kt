/*
 * Shows the customer settings screen inside the main activity's home container. It binds the
 * views, then reads the selected store from NewSharedPreference to decide which rows are shown and
 * clickable: site, currency, language, chat, terms and delete account. Each row is wired to
 * another fragment or activity. The shared "isBottom" preference is set to "1" when this screen
 * opens a child fragment; the system back callback and the toolbar arrow then rebuild the stack
 * with CustomerMyAccountFragment instead of a plain back press. onResume switches the locale and
 * calls initViews again, and account deletion goes through a view model whose result clears the
 * session and finishes the host activity.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.tornerex.app217094.Mvvm.model.CustomerLanguageModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.SubscriptionAddOns
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.bottom_menu_items
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.multisite_connected_stores
import com.tornerex.app217094.Mvvm.model.response.UserDetails.CustomerUserDetailsModel
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.NoInternetActivityNew
import com.tornerex.app217094.Mvvm.utils.wacApp
import com.tornerex.app217094.Mvvm.viewmodel.CustomerDeleteAccountViewModel
import com.tornerex.app217094.Mvvm.views.activity.Chat.CustomerCustomScriptActivity
import com.tornerex.app217094.Mvvm.views.activity.Chat.CustomerOthersChat
import com.tornerex.app217094.Mvvm.views.activity.Chat.CustomerTawktoActivity
import com.tornerex.app217094.Mvvm.views.activity.CustomerProductWevView
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.MultiLanguage.CustomerMultilanguageActivity
import com.tornerex.app217094.Mvvm.views.activity.MultiSiteActivity.CustomerMultiSiteActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Const
import com.tornerex.app217094.Utils.Helper
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.livechatinc.inappchat.ChatWindowConfiguration
import com.livechatinc.inappchat.ChatWindowErrorType
import com.livechatinc.inappchat.ChatWindowEventsListener
import com.livechatinc.inappchat.ChatWindowUtils
import com.livechatinc.inappchat.ChatWindowView
import com.livechatinc.inappchat.models.NewMessageModel

import java.util.Locale

/**
 * Also acts as the LiveChat events listener, so an embedded chat window reports visibility
 * changes, errors, file picking and links back into this fragment.
 */
class CustomerSettingsFragment : Fragment(), ChatWindowEventsListener {
    /**
     * Demo-only floating button. It is made visible only when the activity extras exist and
     * wacApp.IS_DEMO is true, and initViews can hide it again for non-settings bottom items.
     */
    var _floatingMyApps: FloatingActionButton? = null

    var _imageBack: ImageView? = null

    var _imageHamburger: ImageView? = null

    var _relativeToolbar: RelativeLayout? = null

    var _tootlbarHeading: TextView? = null
    private var baseStyle: BaseStyle? = null
    /**
     * Read from the host activity intent's "extra" key. When it is null, bundleValue stays "" and
     * the floating button keeps its layout visibility.
     */
    internal var bundle: Bundle? = null
    /**
     * Bound from the layout in initViews. Tapping a livechat module replaces it with a window
     * attached to the activity, and onActivityResult forwards results to whichever instance is
     * current at that moment.
     */
    var chatWindowView: ChatWindowView? = null
    var currency: TextView? = null

    var deleteAccount: TextView? = null
    /**
     * Recreated on every tap of the delete row and held here so both button handlers can dismiss
     * it.
     */
    private var deleteDialog: AlertDialog? = null
    /**
     * first and second are the parts of the stored language code split on "-", so "pt-br" gives
     * "pt" and "br". With a code that has no dash, only first is set and second keeps its earlier
     * value.
     */
    var first: String? = null
    var lan: String? = null
    var language: TextView? = null

    var language_arrow: ImageView? = null
    var livechat: TextView? = null
    var mainLin: LinearLayout? = null

    var push_notification: TextView? = null

    var relateBack: RelativeLayout? = null

    var relateHamburger: RelativeLayout? = null

    var rv_chat: RelativeLayout? = null

    var rv_currency: RelativeLayout? = null

    var rv_deleteAccount: RelativeLayout? = null

    var rv_language: RelativeLayout? = null

    var rv_site: RelativeLayout? = null

    var rv_tandc: RelativeLayout? = null
    var second: String? = null
    var site: TextView? = null

    var siteArrow: ImageView? = null
    var siteLin: RelativeLayout? = null
    /**
     * Declared lateinit but never assigned in this class, so any read would throw; every
     * preference access here goes through NewSharedPreference.getInstance() instead.
     */
    internal lateinit var spMain: NewSharedPreference

    var switch_toggle: Switch? = null

    var tandc_arrow: ImageView? = null

    var terms_condition: TextView? = null
    var text_Language: TextView? = null

    var text_curency: TextView? = null

    var text_site: TextView? = null
    private lateinit var userDeleteAccountViewModel: CustomerDeleteAccountViewModel
    /**
     * Replaced in initViews with the selected store's add-ons, so the later language and multisite
     * checks read the same object.
     */
    var subscription_add_ons: SubscriptionAddOns = SubscriptionAddOns()

    var show_site_url: Boolean? = false
    /**
     * Value of "iv_back" from the extras. "yes" forces the back arrow and the generic Settings
     * title; any other value lets the bottom-menu config decide.
     */
    private var bundleValue: String? = ""
    /**
     * Store language normalised in initViews, e.g. "en_US" becomes "en-us". It is only recomputed
     * when no language title is stored, and it is handed to the language screen.
     */
    var lang: String? = ""

    val REQUEST_CODE = 3
    /**
     * Registers a back callback tied to this fragment's lifecycle, so the dispatcher drops it when
     * the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        // When a child screen opened from here has set isBottom to "1", back
                        // clears the whole back stack and shows CustomerMyAccountFragment instead
                        // of popping.
                        if (NewSharedPreference.getInstance().getString("isBottom") == "1") {
                            val bottomMenuItems: List<bottom_menu_items> =
                                NewSharedPreference.getInstance().getSelectedNewStore()!!
                                    .theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!
                            // Only logs which bottom-menu index is the home item. Unlike the
                            // toolbar arrow's handler, it checks no navigation item.
                            for (i in bottomMenuItems.indices) {
                                if (NewSharedPreference.getInstance().getSelectedNewStore()!!
                                        .theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].item_type == "home"
                                ) {
                                    Log.e("isBottom", i.toString())
                                } else {
                                    Log.e("isBottom", "2")
                                }
                            }
                            // Reset before navigating, so the next back press takes the ordinary
                            // path.
                            NewSharedPreference.getInstance().putString("isBottom", "0")
                            val fragment: Fragment = CustomerMyAccountFragment()

                            //CLEAR BACKSTACK
                            val fragmentManager = fragmentManager
                            val fragmentTransaction = fragmentManager!!.beginTransaction()
                            // Every entry is popped first, then the replace is itself added to the
                            // stack, leaving one entry for the account screen.
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            fragmentTransaction.addToBackStack(null)
                            fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                            fragmentTransaction.commit()
                        } else {
                            // Disabling the callback before forwarding lets the dispatcher reach
                            // the next handler instead of re-entering this one. It is re-enabled
                            // so later presses come back here.
                            isEnabled = false
                            requireActivity().onBackPressed()
                            isEnabled = true
                        }
                    } catch (e: Exception) {
                        isEnabled = false
                        requireActivity().onBackPressed()
                        isEnabled = true
                    }
                }
            })
    }

    /**
     * Tries the activity back press first. If that throws, it removes this fragment directly
     * without touching the back stack.
     */
    private fun onBackFragment() {
        try {
            requireActivity().onBackPressed()
        } catch (e: Exception) {
            val fragmentManager = fragmentManager
            val fragmentTransaction = fragmentManager!!.beginTransaction()
            val backEntry = fragmentManager.backStackEntryCount
            fragmentTransaction.remove(this)
            fragmentTransaction.commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_customer_settings, container, false)
    }

    /**
     * The extras are read before initViews because initViews uses bundleValue to choose the
     * toolbar state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bundle = requireActivity().intent.getBundleExtra("extra")
        _floatingMyApps = view.findViewById(R.id._floatingMyApps)
        _floatingMyApps!!.alpha = 0.7f
        // Without the extras bundle, the floating button's visibility is left as the layout sets
        // it.
        if (bundle != null) {
            bundleValue = bundle!!.getString("iv_back")
            try {
                if (wacApp.IS_DEMO) {
                    _floatingMyApps!!.visibility = View.VISIBLE
                } else {
                    _floatingMyApps!!.visibility = View.GONE
                }
            } catch (e: Exception) {
                _floatingMyApps!!.visibility = View.GONE
            }
        }
        _floatingMyApps!!.setOnClickListener {
            val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(80)
            // A stored portal session leads to the apps list, otherwise to portal login. Both
            // clear the task top, and the current activity is finished.
            if (com.tornerex.app217094.Mvvm.utils.NewSharedPreference.getInstance()
                    .getBoolean(Constants.IS_PORTAL_SESSION)
            ) {
                val intent = Intent(requireContext(), Portal_MyApps_Activity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                (context as Activity).finish()
            } else {
                val i = Intent(requireContext(), Portal_Login_Activity::class.java)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
                (context as Activity).finish()
            }
        }
        // initViews runs before setUiColor, because the colour code tints views that initViews
        // binds.
        initViews(requireView())
        setUiColor()
    }

    /**
     * Binds every view, sets the label texts, and sets each row's visibility and listener from the
     * selected store. It runs from onViewCreated and again from applyLanguage on every resume, so
     * it must stay repeatable: each set…Listener call replaces the earlier listener rather than
     * adding one.
     */
    fun initViews(v: View) {
        _imageBack = v.findViewById(R.id._imageBack)
        _imageHamburger = v.findViewById(R.id._imageHamburger)
        relateBack = v.findViewById(R.id.relateBack)
        relateHamburger = v.findViewById(R.id.relateHamburger)
        _relativeToolbar = v.findViewById(R.id._relativeToolbar)
        mainLin = v.findViewById(R.id.mainLin)
        _tootlbarHeading = v.findViewById(R.id._tootlbarHeading)
        rv_currency = v.findViewById(R.id.rv_currency)
        rv_tandc = v.findViewById(R.id.rv_tandc)
        rv_site = v.findViewById(R.id.rv_site)
        siteArrow = v.findViewById(R.id.siteArrow)
        text_site = v.findViewById(R.id.sub_text_site)
        text_curency = v.findViewById(R.id.sub_text_currency)
        text_Language = v.findViewById(R.id.sub_text_language)
        livechat = v.findViewById(R.id.livechat)
        push_notification = v.findViewById(R.id.pushnotificationText)
        terms_condition = v.findViewById(R.id.tandc)
        deleteAccount = v.findViewById(R.id.deleteAccount)
        site = v.findViewById(R.id.text_site)
        siteLin = v.findViewById(R.id.siteLin)
        currency = v.findViewById(R.id.text_curency)
        language = v.findViewById(R.id.text_Language)
        language_arrow = v.findViewById(R.id.language_arrow)
        tandc_arrow = v.findViewById(R.id.tandc_arrow)
        rv_language = v.findViewById(R.id.rv_language)
        rv_chat = v.findViewById(R.id.rv_chat)
        rv_deleteAccount = v.findViewById(R.id.rv_deleteAccount)
        switch_toggle = v.findViewById(R.id.switch_toggle)
        chatWindowView = v.findViewById(R.id.embedded_chat_window)
        // Labels are set from resources here, so the second call after applyLanguage picks up
        // strings in the new locale.
        push_notification!!.setText(R.string.push_notification)
        livechat!!.setText(R.string._chatwithus)
        site!!.setText(R.string.site)
        currency!!.setText(R.string._currency)
        language!!.setText(R.string.language)
        terms_condition!!.setText(R.string.terms_condition)
        deleteAccount!!.setText(R.string._deleteAccount)
        relateBack!!.setOnClickListener {
            try {
                if (NewSharedPreference.getInstance().getString("isBottom") == "1") {
                    // Holds, as text, the index of the last bottom-menu item whose type is "home".
                    // It stays "" when there is none.
                    var a = ""
                    val bottomMenuItems: List<bottom_menu_items> =
                        NewSharedPreference.getInstance().getSelectedNewStore()!!
                            .theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!
                    for (i in bottomMenuItems.indices) {
                        if (NewSharedPreference.getInstance().getSelectedNewStore()!!
                                .theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].item_type == "home"
                        ) {
                            Log.e("isBottom", i.toString())
                            a = i.toString()
                        } else {
                            Log.e("isBottom", "2")
                        }
                    }
                    // Checks the navigation item at the matching position; for example, a home
                    // item at index 2 checks action_category. An index above 4, or "", checks
                    // nothing.
                    when (a) {
                        "0" -> (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(
                            R.id.action_home
                        ).isChecked = true

                        "1" -> (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(
                            R.id.action_search
                        ).isChecked = true

                        "2" -> (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(
                            R.id.action_category
                        )
                            .isChecked = true

                        "3" -> (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(
                            R.id.action_cart
                        )
                            .isChecked = true

                        "4" -> (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(
                            R.id.action_account
                        )
                            .isChecked = true
                    }
                    // Same reset-and-rebuild as the back callback: isBottom goes back to "0", and
                    // the stack is left holding only CustomerMyAccountFragment.
                    NewSharedPreference.getInstance().putString("isBottom", "0")
                    val fragment: Fragment = CustomerMyAccountFragment()

                    //CLEAR BACKSTACK
                    val fragmentManager = fragmentManager
                    val fragmentTransaction = fragmentManager!!.beginTransaction()
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    fragmentTransaction.commit()
                } else {
                    requireActivity().onBackPressed()
                }
            } catch (e: Exception) {
                requireActivity().onBackPressed()
            }
        }
        // ViewModelProvider(this) returns the same view model for this fragment on every initViews
        // call, so repeated calls do not create new instances.
        userDeleteAccountViewModel = ViewModelProvider(this)[CustomerDeleteAccountViewModel::class.java]
        rv_deleteAccount!!.setOnClickListener {
            deleteDialog = AlertDialog.Builder(requireContext()).create()
            deleteDialog?.setOnCancelListener { }
            deleteDialog?.setMessage(getString(R.string._deletemessage))
            // Yes clears the stored expiry and cookie values at once, before the connectivity
            // check. With no connection, the no-internet screen opens and the dialog stays up.
            deleteDialog?.setButton(
                DialogInterface.BUTTON_POSITIVE, getString(R.string.yes)
            ) { dialog, which ->
                NewSharedPreference.getInstance().putString(Const.expiration, "")
                com.tornerex.app217094.Mvvm.utils.NewSharedPreference.getInstance()
                    .putString(Const.cookie_hash, "")
                com.tornerex.app217094.Mvvm.utils.NewSharedPreference.getInstance()
                    .putString(Const.wordpress_logged_in_, "")
                com.tornerex.app217094.Mvvm.utils.NewSharedPreference.getInstance()
                    .putString(Const.wordpress_, "")
                if (!Helper.isConnected(
                        requireContext()
                    )
                ) {
                    startActivity(
                        Intent(
                            context, NoInternetActivityNew::class.java
                        )
                    )
                } else {
                    try {
                        // The dialog is dismissed only after the observers are registered; if
                        // either call throws, the dialog stays open.
                        observeUserDeleteAccount()
                        deleteDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                }
            }
            deleteDialog?.setButton(
                DialogInterface.BUTTON_NEGATIVE, getString(R.string.no)
            ) { dialog, which -> deleteDialog?.dismiss() }
            // The dialog cannot be cancelled by back or by an outside touch, so only its two
            // buttons close it.
            deleteDialog?.setCanceledOnTouchOutside(false)
            deleteDialog?.setCancelable(false)
            deleteDialog?.show()
        }
        // When the stored toggle is empty, it is set to "1", so the switch starts checked.
        if (NewSharedPreference.getInstance().getString("toggle_checked")
                .toString() == ""
        ) {
            NewSharedPreference.getInstance()
                .putString("toggle_checked", "1")
        }
        switch_toggle!!.isChecked =
            NewSharedPreference.getInstance().getString("toggle_checked") == "1"
        // Changing the switch only writes "1" or "0" to the preference; nothing else in this class
        // reacts to it.
        switch_toggle!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                NewSharedPreference.getInstance()
                    .putString("toggle_checked", "1")
            } else {
                NewSharedPreference.getInstance()
                    .putString("toggle_checked", "0")
            }
        }
        if (bundleValue.equals("yes")) {
            relateBack!!.visibility = View.VISIBLE
            _tootlbarHeading!!.text = getString(R.string.Settings)
        } else {
            try {
                relateBack!!.visibility = View.GONE
                // For each enabled item, a settings item sets the title to its name, while any
                // other item shows the back arrow, sets the generic title and hides the demo
                // button. Later items overwrite the title, so the last enabled item decides it,
                // but a single non-settings item is enough to show the arrow.
                for (bottom_menu_items : bottom_menu_items in NewSharedPreference.getInstance()
                    .getSelectedNewStore()!!
                    .theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                    if (bottom_menu_items.status == 1) {
                        if (bottom_menu_items.item_type!!.contains("settings")) {
                            _tootlbarHeading!!.text =
                                java.lang.String.valueOf(bottom_menu_items.item_name)
                        } else {
                            relateBack!!.visibility = View.VISIBLE
                            _tootlbarHeading!!.text =getString(R.string.Settings)
                            _floatingMyApps!!.visibility = View.GONE
                        }
                    }
                }
                // The hamburger is shown only when menu_type is neither "" nor null. A null menu
                // throws here, and the catch leaves the hamburger as it was.
                if (NewSharedPreference.getInstance().getSelectedNewStore()!!
                        .theme!!.app_settings!!.menu!!.menu_type != ""
                ) {
                    if (NewSharedPreference.getInstance().getSelectedNewStore()!!
                            .theme!!.app_settings!!.menu!!.menu_type != null
                    ) {
                        relateHamburger!!.visibility = View.VISIBLE
                    } else {
                        relateHamburger!!.visibility = View.GONE
                    }
                } else {
                    relateHamburger!!.visibility = View.GONE
                }
            } catch (e: Exception) {
            }
        }

        // A child screen opened from here always hides the hamburger, whatever the menu type.
        try {
            if (NewSharedPreference.getInstance().getString("isBottom") == "1") {
                relateHamburger!!.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
        // The site row is hidden only when multisite support is off and the store lists no
        // connected stores.
        if (NewSharedPreference.getInstance().getSelectedNewStore()!!
                .theme!!.subscription_add_ons!!.multisite_support_feature!!.status == 0
        ) {
            if (NewSharedPreference.getInstance().getSelectedNewStore()!!
                    .multisite_connected_store.size == 0
            ) {
                rv_site!!.visibility = View.GONE
            }
        }
        // With more than one connected store, the parent store's show_site_url flag decides
        // whether the URL text is visible. With zero or one store, the URL is shown and the arrow
        // hidden.
        if (NewSharedPreference.getInstance()
                .getSelectedNewStore()!!.multisite_connected_store.size > 1
        ) {
            for (multisite_connected_stores : multisite_connected_stores in NewSharedPreference.getInstance()
                .getSelectedNewStore()!!.multisite_connected_store!!) {
                if (multisite_connected_stores.is_parent == 1) {
                    if (multisite_connected_stores.show_site_url == 1) {
                        text_site!!.visibility = View.VISIBLE
                    } else {
                        text_site!!.visibility = View.GONE
                    }
                }
            }
        } else {
            text_site!!.visibility = View.VISIBLE
            siteArrow!!.visibility = View.GONE
        }
        if (text_site!!.visibility == View.GONE) {
            // When the URL line is hidden, the site title block gets new margins of 40 left and 75
            // top. setMargins takes raw pixels, not dp.
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(40, 75, 0, 0)
            siteLin!!.layoutParams = params
        }
        text_site!!.text = NewSharedPreference.getInstance()
            .getSelectedNewStore()!!.site_url.toString().replace("https://", "")
        text_curency!!.text = NewSharedPreference.getInstance().getSelectedNewStore()!!.currency.toString()
        // Name and code pairs matched against the store language. Matching is by exact code
        // equality, and the name column is what the row displays.
        val models = arrayOf(
            CustomerLanguageModel("Arabic", "عربي", "ar-ar"),
            CustomerLanguageModel("Catalan", "Català", "ca-ca"),
            CustomerLanguageModel("Catalan (Balear)", "Català (Balear)", "ca-bal"),
            CustomerLanguageModel("Chinese (China)", "简体中文", "zh-cn"),
            CustomerLanguageModel("Chinese (Hong Kong)", "香港中文版", "ab-bc"),
            CustomerLanguageModel("Chinese (Taiwan)", "繁體中文", "ab"),
            CustomerLanguageModel("Dutch", "Nederlands", "nl-nl"),
            CustomerLanguageModel("Dutch (Belgium)", "Nederlands (België)", "nl-be"),
            CustomerLanguageModel("Danish", "Dansk", "da-dk"),
            CustomerLanguageModel("English (Australia)", "English (Australia)", "en-au"),
            CustomerLanguageModel("English (Canada)", "English (Canada)", "en-ca"),
            CustomerLanguageModel("English (New Zealand)", "English (New Zealand)", "en-nz"),
            CustomerLanguageModel("English (South Africa)", "English (South Africa)", "en-sa"),
            CustomerLanguageModel("English (UK)", "English (UK)", "en-gb"),
            CustomerLanguageModel("English (United States)", "English (United States)", "en-us"),
            CustomerLanguageModel("French (Belgium)", "Français de Belgique", "fr-be"),
            CustomerLanguageModel("French (Canada)", "Français du Canada", "fr-ca"),
            CustomerLanguageModel("French (France)", "Français", "fr-fr"),
            CustomerLanguageModel("German", "Deutsch", "de-de"),
            CustomerLanguageModel("German (Switzerland)", "Deutsch (Schweiz)", "de-ch"),
            CustomerLanguageModel("Hebrew", "עִבְרִית", "iw-il"),
            CustomerLanguageModel("Hindi", "हिन्दी", "hi-in"),
            CustomerLanguageModel("Spanish (Argentina)", "Español de Argentina", "es-ar"),
            CustomerLanguageModel("Italian", "Italiano", "it-it"),
            CustomerLanguageModel("Japanese", "日本語", "ja"),
            CustomerLanguageModel("Korean", "한국어", "ko-kr"),
            CustomerLanguageModel("Polish", "Polskie", "pl-jp"),
            CustomerLanguageModel("Persian", "فارسی", "fa-ir"),
            CustomerLanguageModel("Persian (Afghanistan)", "فارسی (افغانستان)", "fa-af"),
            CustomerLanguageModel("Portuguese (Brazil)", "Português do Brasil", "pt-br"),
            CustomerLanguageModel("Portuguese (Portugal)", "Português", "pt-pt"),
            CustomerLanguageModel("Russian", "Русский", "ru-ru"),
            CustomerLanguageModel("Spanish (Chile)", "Español de Chile", "es-cl"),
            CustomerLanguageModel("Spanish (Colombia)", "Español de Colombia", "es-co"),
            CustomerLanguageModel("Spanish (Costa Rica)", "Español de Costa Rica", "es-cr"),
            CustomerLanguageModel("Spanish (Guatemala)", "Español de Guatemala", "es-gt"),
            CustomerLanguageModel("Spanish (Mexico)", "Español de México", "es-mx"),
            CustomerLanguageModel("Spanish (Peru)", "Español de Perú", "es-pe"),
            CustomerLanguageModel("Spanish (Puerto Rico)", "Español de Puerto Rico", "es-pr"),
            CustomerLanguageModel("Spanish (Spain)", "Español", "es"),
            CustomerLanguageModel("Spanish (Uruguay)", "Español de Uruguay", "es-uy"),
            CustomerLanguageModel("Spanish (Venezuela)", "Español de Venezuela", "es-ve"),
            CustomerLanguageModel("Swedish", "Svenska", "sv-se"),
            CustomerLanguageModel("Swiss German", "Schwyzerdütsch", "gsw"),
            CustomerLanguageModel("Thai", "ไทย", "th-th"),
            CustomerLanguageModel("Turkish", "Türkçe", "tr-tr"),
            CustomerLanguageModel("Vietnamese", "Tiếng Việt", "vi-vi")
        )
        // Without a stored language title, the store language is normalised, e.g. "pt_BR" becomes
        // "pt-br", and the matching entry's name is shown. No match leaves the text unchanged.
        if (NewSharedPreference.getInstance().getString(Constants.languageTitle).isEmpty()) {
            lang = NewSharedPreference.getInstance().getSelectedNewStore()!!.language.toString()
                .replace("_", "-").lowercase(Locale.ROOT)
            for (i in models.indices) {
                if (models[i].code == lang) {
                    text_Language!!.text = models[i].name
                }
            }
        } else {
            text_Language!!.text = NewSharedPreference.getInstance()
                .getString(Constants.languageTitle)
        }
        for (i in models.indices) {
            if (models[i].code.contains(lang.toString())) {
            } else {
                Log.e("ValueIt", "English")
            }
        }
        subscription_add_ons = NewSharedPreference.getInstance()
            .getSelectedNewStore()!!.theme!!.subscription_add_ons!!
        // The language row is tappable only when language support is on; otherwise its arrow is
        // hidden and clicks are disabled.
        if (subscription_add_ons.language_support_feature?.status == 1) {
            language_arrow!!.visibility = View.VISIBLE
            rv_language!!.isClickable = true
            rv_language!!.setOnClickListener { view: View? ->
                try {
                    // The flag is set before the child is added, so back from that screen rebuilds
                    // the stack to the account screen.
                    NewSharedPreference.getInstance().putString("isBottom", "1")
                    val bundle = Bundle()
                    bundle.putString("lang", lang!!)
                    val fragment: Fragment = CustomerMultiLanguageFragment()
                    fragment.arguments = bundle
                    val fragmentManager = fragmentManager
                    val fragmentTransaction = fragmentManager!!.beginTransaction()
                    val backEntry = fragmentManager.backStackEntryCount
                    // Uses add, not replace, and no back-stack entry, so this fragment stays
                    // underneath the language screen.
                    fragmentTransaction.add(R.id.homeContainer, fragment, "FirstFragment")
                    fragmentTransaction.commit()
                } catch (e: Exception) {
                    // If the fragment manager is missing or the commit throws, the language
                    // activity opens instead, with the same lang in an "extra" bundle.
                    val intent = Intent(context, CustomerMultilanguageActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("lang", lang!!)
                    intent.putExtra("extra", bundle)
                    startActivity(intent)
                }
            }
        } else {
            language_arrow!!.visibility = View.GONE
            rv_language!!.isClickable = false
        }
        // The chat row is made visible when the module set is on and at least one module is
        // enabled. It is never hidden here, so otherwise the layout default applies.
        try {
            val customer_support_modules = NewSharedPreference.getInstance()
                .getSelectedNewStore()!!.theme!!.subscription_add_ons!!.customer_support_modules!!
            if (customer_support_modules.status.toString() == "1") {
                for (i in customer_support_modules.data!!.indices) {
                    if (customer_support_modules.data!![i].module_status == 1) {
                        rv_chat!!.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            // The delete row shows only when a stored access token is present; like the chat row,
            // it is never hidden here.
            if (NewSharedPreference.getInstance().getString(Const.ACCESS_TOKEN) != "") {
                rv_deleteAccount!!.visibility = View.VISIBLE
            }
        } catch (e: java.lang.Exception) {
        }
        // Every enabled module other than zendesk is acted on in list order, so two enabled
        // modules can open two screens from one tap.
        rv_chat!!.setOnClickListener { view: View? ->
            try {
                val customer_support_modules = NewSharedPreference.getInstance()
                    .getSelectedNewStore()!!.theme!!.subscription_add_ons!!.customer_support_modules!!
                if (customer_support_modules.status.toString() == "1") {
                    for (i in customer_support_modules.data!!.indices) {
                        if (customer_support_modules.data!![i].module_status == 1) {
                            if (customer_support_modules.data!![i].module.toString() != "zendesk") {
                                if (customer_support_modules.data!![i].module.toString() == "livechat") {
                                    // Hides the settings list while the chat window is up.
                                    // onChatWindowVisibilityChanged shows the list again when the
                                    // window closes.
                                    mainLin!!.visibility = View.GONE
                                    // A new window is created and attached to the activity on each
                                    // tap, replacing the reference bound from the layout.
                                    chatWindowView =
                                        ChatWindowUtils.createAndAttachChatWindowInstance(
                                            requireActivity()
                                        )
                                    val configuration: ChatWindowConfiguration =
                                        ChatWindowConfiguration.Builder()
                                            .setLicenceNumber(
                                                customer_support_modules.data!![i].module_data!!.module_licence_id!!.toString()
                                            ).setGroupId(
                                                customer_support_modules.data!![i].module_data!!.module_group_id!!.toString()
                                            )
                                            .setVisitorName(null)
                                            .setVisitorEmail(null).build()
                                    chatWindowView!!.setConfiguration(configuration)
                                    chatWindowView!!.setEventsListener(this@CustomerSettingsFragment)
                                    chatWindowView!!.initialize()
                                    chatWindowView!!.showChatWindow()
                                } else if (customer_support_modules.data!![i].module.toString() == "tawkto") {
                                    try {
                                        // Same pattern as the language row: a child fragment is
                                        // added over this one, with the activity as the fallback
                                        // when that throws.
                                        NewSharedPreference.getInstance()
                                            .putString("isBottom", "1")
                                        val bundle = Bundle()
                                        bundle.putString(
                                            "URL",
                                            customer_support_modules.data!![i].module_data!!.module_url.toString()
                                        )
                                        val fragment: Fragment = CustomerTawktoFragment()
                                        fragment.arguments = bundle
                                        val fragmentManager = fragmentManager
                                        val fragmentTransaction =
                                            fragmentManager!!.beginTransaction()
                                        val backEntry = fragmentManager.backStackEntryCount
                                        fragmentTransaction.add(R.id.homeContainer, fragment, "FirstFragment")
                                        fragmentTransaction.commit()
                                    } catch (e: java.lang.Exception) {
                                        val intent =
                                            Intent(context, CustomerTawktoActivity::class.java)
                                        val bundle = Bundle()
                                        bundle.putString(
                                            "URL",
                                            customer_support_modules.data!![i].module_data!!.module_url.toString()
                                        )
                                        intent.putExtra("extra", bundle)
                                        startActivity(intent)
                                    }
                                } else if (customer_support_modules.data!![i].module.toString() == "custom_url") {
                                    val intent = Intent(context, CustomerOthersChat::class.java)
                                    val bundle = Bundle()
                                    bundle.putString(
                                        "URL",
                                        customer_support_modules.data!![i].module_data!!.module_url.toString()
                                    )
                                    intent.putExtra("extra", bundle)
                                    startActivity(intent)
                                } else if (customer_support_modules.data!![i].module.toString() == "custom_script") {
                                    // The script text, not a URL, is passed under the "URL" key.
                                    val intent =
                                        Intent(context, CustomerCustomScriptActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putString(
                                        "URL",
                                        customer_support_modules.data!![i].module_data!!.module_script.toString()
                                    )
                                    intent.putExtra("extra", bundle)
                                    startActivity(intent)
                                } else if (customer_support_modules.data!![i].module.toString() == "intercom") {
                                }
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // An empty terms URL hides the row and disables clicks on it.
        if (NewSharedPreference.getInstance()
                .getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.website_terms_conditions_page_url.toString() == ""
        ) {
            rv_tandc!!.visibility = View.GONE
            rv_tandc!!.isClickable = false
        }
        // The site row becomes tappable only when multisite support is on and there is more than
        // one connected store. With support on and one store, the earlier visibility and arrow
        // settings stand.
        if (subscription_add_ons.multisite_support_feature?.status == 1) {
            if (NewSharedPreference.getInstance()
                    .getSelectedNewStore()!!.multisite_connected_store.size > 1
            ) {
                siteArrow!!.visibility = View.VISIBLE
                rv_site!!.isClickable = true
                rv_site!!.setOnClickListener { view: View? ->
                    val intent = Intent(context, CustomerMultiSiteActivity::class.java)
                    val bundle = Bundle()
                    // Extras tell the multisite screen it was opened from settings, with "value"
                    // as "splash" and "setting" as "0".
                    bundle.putString("value", "splash")
                    bundle.putString("setting", "0")
                    intent.putExtra("extra", bundle)
                    startActivity(intent)
                }
            }
        } else {
            siteArrow!!.visibility = View.GONE
            rv_site!!.isClickable = false
        }
        // Opens the store's terms URL in the web view, with the translated title as slug. The same
        // bundle also goes in as the activity options argument.
        rv_tandc!!.setOnClickListener {
            val mainIntent = Intent(context, CustomerProductWevView::class.java)
            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val bundle = Bundle()
            bundle.putString(
                "link",
                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.website_terms_conditions_page_url
                    .toString()
            )
            bundle.putString("slug", getString(R.string.terms_condition))
            mainIntent.putExtra("extra", bundle)
            ContextCompat.startActivity(context as Activity, Intent(mainIntent), bundle)
        }
        // The currency row hides whenever service is 2. Otherwise it shows only when service_type
        // is "1", "2" or "3": service_type 1 with service 1 shows it, and service_type 4 hides it
        // whatever the service.
        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.service_type
                .toString() == "1" || NewSharedPreference.getInstance()
                .getSelectedNewStore()!!.service_type.toString() == "2" || NewSharedPreference.getInstance()
                .getSelectedNewStore()!!.service_type.toString() == "3"
        ) {
            if (NewSharedPreference.getInstance()
                    .getSelectedNewStore()!!.service == 2
            ) {
                rv_currency!!.visibility = View.GONE
            } else {
                rv_currency!!.visibility = View.VISIBLE
            }
        } else {
            if (NewSharedPreference.getInstance()
                    .getSelectedNewStore()!!.service == 2
            ) {
                rv_currency!!.visibility = View.GONE
            } else {
                rv_currency!!.visibility = View.GONE
            }
        }
    }

    /**
     * Runs after onViewCreated on first display and again on every return, reapplying the layout
     * direction and locale each time.
     */
    override fun onResume() {
        super.onResume()
        try {
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            // A code without "-" throws on arr[1], and the catch keeps the whole code as first, so
            // "ja" gives first "ja".
            val arr = lan!!.split("-")
            first = arr[0]
            second = arr[1]

        } catch (e: Exception) {
            first = lan
        }
        // The codes "ar", "fa" and "iw" mirror the settings list right to left; every other code
        // resets it to left to right.
        if (first!! == "ar" || first == "fa" || first == "iw") {
            mainLin!!.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            mainLin!!.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        applyLanguage(context as Activity, first!!)
    }

    /**
     * Sets the JVM default locale and this fragment's resource configuration to the language, then
     * rebinds the views so labels load in that locale. Only the language part is used, so "pt-br"
     * and "pt-pt" both load "pt" resources.
     */
    private fun applyLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        val resources = resources
        val displayMetrics = resources.displayMetrics
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, displayMetrics)
        initViews(requireView())
    }

    //************************Color Setup***********************
    fun setUiColor() {
        baseStyle =
            NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style
        if (baseStyle != null) {
            _relativeToolbar!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_primary_color
                    )
                )
            )
            _imageBack!!.drawable.setTint(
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
            _tootlbarHeading!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color
                    )
                )
            )
            try {
                // The font is loaded from assets as "fonts/<header_font_name>.ttf"; a missing file
                // leaves the title's current typeface.
                val fontFile =
                    NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style!!.header_font_name + ".ttf"
                val typeface = Typeface.createFromAsset(context!!.assets, "fonts/$fontFile")
                _tootlbarHeading!!.typeface = typeface
            } catch (e: java.lang.Exception) {
            }
        }
    }

    //Chat
    override fun onWindowInitialized() {}
    /**
     * Restores the settings list that was hidden when the chat window opened.
     */
    override fun onChatWindowVisibilityChanged(visible: Boolean) {
        if (visible) {
            Log.e("ChatWindow", "Visible")
        } else {
            Log.e("ChatWindow", "InVisible")
            mainLin!!.visibility = View.VISIBLE
        }
    }

    override fun onNewMessage(message: NewMessageModel?, windowVisible: Boolean) {}
    override fun onRequestAudioPermissions(permissions: Array<String>?, requestCode: Int) {}
    /**
     * The library's file picker intent is ignored; any openable document of any type is requested
     * instead, with the library's request code.
     */
    override fun onStartFilePickerActivity(intent: Intent?, requestCode: Int) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        // The chosen document comes back through onActivityResult, which hands it to the chat
        // window with this same request code.
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, whatever its request code.
        chatWindowView?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onError(
        errorType: ChatWindowErrorType?,
        errorCode: Int,
        errorDescription: String?
    ): Boolean {
        // Logs the description and returns true for every error type.
        Log.e("ChatError", errorDescription!!)
        return true
    }

    //Delete Account
    fun observeUserDeleteAccount() {
        try {
            userDeleteAccountViewModel.fetchDeleteUser("delete")
            val hostActivity = requireActivity()
            userDeleteAccountViewModel.deleteAccount.observe(
                hostActivity
            ) { model: CustomerUserDetailsModel? ->
                NewSharedPreference.getInstance().putString(Const.expiration, "")
                NewSharedPreference.getInstance().putString(Const.cookie_hash, "")
                NewSharedPreference.getInstance().putString(Const.wordpress_logged_in_, "")
                NewSharedPreference.getInstance().putString(Const.wordpress_, "")
                NewSharedPreference.getInstance().removeloginsession()
                NewSharedPreference.getInstance().removeCoupon()
                NewSharedPreference.getInstance().removeSearchData()
                NewSharedPreference.getInstance().putBoolean(Constants.IS_GUEST, false)
                NewSharedPreference.getInstance().putString(Const.ACCESS_TOKEN, "")
                NewSharedPreference.getInstance().putString(Const.REFRESH_TOKEN, "")
                NewSharedPreference.getInstance().putString(Constants.rewardPointsToCalculate, "")
                NewSharedPreference.getInstance().putString(Constants.rewardDiscountAmount, "")
                NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, "")
                NewSharedPreference.getInstance().putString(Constants.name, "")
                NewSharedPreference.getInstance().putString(Constants.lname, "")
                NewSharedPreference.getInstance().putString("user_id", "")
                NewSharedPreference.getInstance().putString("Atributes", "")
                if (wacApp.mGoogleSignInClient != null) {
                    wacApp.mGoogleSignInClient!!.signOut()
                    wacApp.mGoogleSignInClient!!.revokeAccess()
                }
                // Facebook and Firebase logout run inside the asynchronous Graph callback, so they
                // can complete after the activity has already finished.
                if (AccessToken.getCurrentAccessToken() != null) {
                    GraphRequest(
                        AccessToken.getCurrentAccessToken(),
                        "/me/permissions/",
                        null,
                        HttpMethod.DELETE,
                        GraphRequest.Callback { graphResponse: GraphResponse ->
                            LoginManager.getInstance().logOut()
                            FirebaseAuth.getInstance().signOut()
                        }
                    ).executeAsync()
                }
                hostActivity.finish()
            }
            userDeleteAccountViewModel.deleteAccountError.observe(viewLifecycleOwner) {
                // The failure toast uses the activity captured above, not the fragment's context.
                Toast.makeText(hostActivity, R.string.delete_account_failed, Toast.LENGTH_LONG).show()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Returns false for every URI the chat window reports.
     */
    override fun handleUri(uri: Uri?): Boolean {
        return false
    }

    companion object {
        /**
         * Builds the fragment without arguments; its state comes from the host intent extras and
         * from preferences.
         */
        fun newInstance(): Fragment {
            return CustomerSettingsFragment()
        }
    }
}
