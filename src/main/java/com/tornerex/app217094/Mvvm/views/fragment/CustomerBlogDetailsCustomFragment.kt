/*
 * Shows a web page in one of two WebViews and surrounds it with a themed toolbar offering back,
 * forward, refresh, options and menu controls. onViewCreated runs initViews first, which finds the
 * views and loads the starting link from the activity's "extra" bundle or the fragment arguments.
 * setUiColor then applies colours from the stored store theme, and when the FromBottom flag and an
 * item id are stored it asks CustomPostViewModel for a post whose link then replaces the page.
 * CustomWebViewClient routes tapped links to the dialer, mail, SMS, other apps or a PDF page
 * fragment. The chrome client bridges page requests for files, location, microphone and contacts
 * to Android permissions and activity results, and fields hold each pending callback between the
 * request and its result.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.wacApp
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomPostViewModel
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.tornerex.app217094.Mvvm.views.activity.SideMenu.CustomerSideMenuFromBottomNaviagtionActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Const
import com.tornerex.app217094.Utils.Helper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.ByteArrayOutputStream
import java.net.URI
import java.net.URISyntaxException

import okhttp3.Cookie

/**
 * All views are nullable fields filled in initViews. Many handlers use !! inside try blocks, so a
 * missing view or theme value skips the rest of that block instead of crashing the screen.
 */
class CustomerBlogDetailsCustomFragment : Fragment() {
    /**
     * Created in onViewCreated before setUiColor runs, which is the only caller of
     * observeCustomPostDetails.
     */
    private lateinit var viewModelCustomPost: CustomPostViewModel

    /**
     * Main page view. It loads ordinary starting links and the fetched post link, and its history
     * alone sets the alpha of the back and forward arrows.
     */
    var webview: WebView? = null

    companion object {
        /**
         * Creates the fragment with no arguments. initViews therefore relies on the host
         * activity's "extra" bundle, and if that is absent and no arguments are set, the starting
         * link becomes an empty string.
         */
        fun newInstance(): Fragment {
            return CustomerBlogDetailsCustomFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false so the fragment manager adds the view itself. Child views are
        // looked up afterwards, in onViewCreated.
        return inflater.inflate(R.layout.fragment_customer_blog_details_custom, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ViewModel is scoped to this fragment, while its LiveData is observed with the
        // view lifecycle as owner in observeCustomPostDetails.
        viewModelCustomPost = ViewModelProvider(this).get(CustomPostViewModel::class.java)

        // All floating My Apps button setup shares one try, so a missing button only skips this
        // part and initViews still runs.
        try {
            _floatingMyApps = view.findViewById(R.id._floatingMyApps)
            _floatingMyApps!!.alpha = 0.7f
            try {
                if (wacApp.IS_DEMO == true) {
                    if (NewSharedPreference.getInstance()
                            .getString("FromBottom") == "1"
                    ) {
                        _floatingMyApps!!.visibility = View.GONE
                    } else {
                        _floatingMyApps!!.visibility = View.GONE
                    }
                } else {
                    _floatingMyApps!!.visibility = View.GONE
                }
            } catch (e: Exception) {
                _floatingMyApps!!.visibility = View.GONE
            }
            _floatingMyApps!!.setOnClickListener {
                // Gives a short 80 ms vibration as touch feedback before the screen changes.
                val vib = requireActivity().getSystemService(Activity.VIBRATOR_SERVICE) as Vibrator
                vib.vibrate(80)


                val it1: Intent
                // With a portal session stored, opens the My Apps screen. CLEAR_TOP and NEW_TASK
                // clear the activities above it, and then the current activity is finished.
                if (NewSharedPreference.getInstance()
                        .getBoolean(Constants.IS_PORTAL_SESSION)
                ) {
                    it1 = Intent(requireContext(), Portal_MyApps_Activity::class.java)
                    it1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(it1)
                    (context as Activity).finish()
                } else {
                    val it2 =
                        Intent(requireContext(), Portal_Login_Activity::class.java)
                    it2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

                    (context as Activity).finish()
                }
            }
        } catch (e: Exception) {
        }
        // initViews must come before setUiColor. The colour code dereferences toolbar views with
        // !!, so if they were still null the first access would throw, the catch would swallow it,
        // and no theming would happen.
        initViews(view)
        setUiColor()
    }

    var baseStyle: BaseStyle? = null
    /**
     * Has two independent try blocks. The first tints the header from base_style. The second
     * changes the toolbar and fetches a post only for the FromBottom case. A null anywhere in the
     * theme chain ends that block early and leaves the remaining views in their initViews state.
     */
    fun setUiColor() {
        try {
            // Cached in the field so later steps, such as tinting the hamburger icon, reuse the
            // same base_style.
            baseStyle =
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            // Each colour string passes through Helper.colorcodeverify before Color.parseColor.
            // Color.parseColor throws IllegalArgumentException on a string it cannot read, and
            // that would also stop every tint after it in this block.
            _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageCross!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            imageRefresh!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            imageElipse!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageBackButton!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageforward!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))

        } catch (e: Exception) {
        }
        try {
            // Needs both stored values: FromBottom equal to "1" and a non-empty itemId. Otherwise
            // the toolbar keeps its initViews state and no post is requested.
            if (NewSharedPreference.getInstance()
                    .getString("FromBottom") == "1" && NewSharedPreference.getInstance()
                    .getString(Constants.itemId) != ""
            ) {
                _imageCross!!.visibility = View.VISIBLE
                try {
                    _tootlbarHeading!!.visibility = View.VISIBLE
                    // Builds an asset path from header_font_name, for example "Header" gives
                    // "fonts/Header.ttf". A missing asset makes createFromAsset throw, and the
                    // catch then leaves the heading in the default font without the item name,
                    // since the text is set after the typeface.
                    val typeFont = "${
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_font_name + ".ttf"
                    }"
                    val custom_font = Typeface.createFromAsset(
                        this.requireContext().assets,
                        "fonts/$typeFont"
                    )
                    _tootlbarHeading!!.typeface = custom_font
                    _tootlbarHeading!!.text = NewSharedPreference.getInstance()
                        .getString(Constants.item_name)
                } catch (e: Exception) {
                }

                // Wraps the badge background so DrawableCompat can apply the tint colour to it.
                val img: Drawable = DrawableCompat.wrap(cartMarker!!.background)
                // The badge background colour goes through colorcodeverify, like the other colours.
                DrawableCompat.setTint(
                    img,
                    Color.parseColor(Helper.colorcodeverify(
                        "${
                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                                .app_settings!!.product_settings!!
                                .cart_badge_counter_bg_colour
                        }"
                    ))
                )

                cartMarker!!.setTextColor(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            "${
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                                    .app_settings!!.product_settings!!
                                    .cart_badge_counter_text_colour
                            }"
                        )
                    )
                )
                _imageBack!!.visibility = View.GONE
                // Uses the base_style cached by the first block. If that block failed before
                // caching it, the !! throws here and the rest of this block is skipped, including
                // the post fetch.
                _imageHamburger!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
                // menu_type decides which left-hand control shows. If a type is set, FromMenu "1"
                // shows cross and back and hides the hamburger, while any other value shows the
                // hamburger and hides the cross. If no type is set, only the back control stays
                // visible.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                        .app_settings!!.menu!!.menu_type != ""
                    && NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                        .app_settings!!
                        .menu!!.menu_type != null
                ) {
                    try {
                        if (NewSharedPreference.getInstance()
                                .getString("FromMenu") == "1"
                        ) {
                            relateHamburger!!.setVisibility(View.GONE)
                            relateCross!!.setVisibility(View.VISIBLE)
                            relateBack!!.setVisibility(View.VISIBLE)
                        } else {
                            relateHamburger!!.setVisibility(View.VISIBLE)
                            _imageCross!!.setVisibility(View.GONE)
                            relateCross!!.setVisibility(View.GONE)
                        }
                    } catch (e: Exception) {
                        relateHamburger!!.setVisibility(View.VISIBLE)
                        _imageCross!!.setVisibility(View.GONE)
                        relateCross!!.setVisibility(View.GONE)
                    }
                } else {

                    relateHamburger!!.visibility = View.GONE
                    relateCross!!.visibility = View.GONE
                    relateBack!!.visibility = View.VISIBLE
                }
                // Requests the post at rest_base/itemId. When the ViewModel posts the response,
                // its link is loaded into webview in place of the page that initViews started.
                observeCustomPostDetails(
                    NewSharedPreference.getInstance().getString(Constants.rest_base) + "/" + NewSharedPreference.getInstance().getString(Constants.itemId)
                )
            }
        } catch (e: Exception) {
        }
    }

    var _imageBack: ImageView? = null
    var _imageCross: ImageView? = null
    var _relativeToolbar: RelativeLayout? = null
    var _tootlbarHeading: TextView? = null
    var _imageBackButton: ImageView? = null
    var _imageforward: ImageView? = null
    var _imageHamburger: ImageView? = null
    var relativeSearch: RelativeLayout? = null
    var customViewContainers: FrameLayout? = null
    var relateCart: RelativeLayout? = null
    var _relativebackforward: RelativeLayout? = null
    var relate_backfroward: RelativeLayout? = null
    var _floatingMyApps: FloatingActionButton? = null

    /**
     * Link of the fetched post, set by the response observer. Refresh, copy, open and share fall
     * back to it when their first attempt throws.
     */
    var _individually: String? = ""
    var imageRefresh: ImageView? = null
    var imageElipse: ImageView? = null
    var cartMarker: TextView? = null
    var relateCross: RelativeLayout? = null
    var relateBack: RelativeLayout? = null
    var relateHamburger: RelativeLayout? = null
    var relateOptions: RelativeLayout? = null
    var progress: ProgressBar? = null
    /**
     * Second WebView. It is used instead of webview for links containing "g.page", the Play store
     * prefix or "gospel", and it switches the activity to landscape while a page shows full-screen
     * content.
     */
    var touchwebviewmain_: WebView? = null


    /**
     * Finds the views, wires the toolbar clicks, configures both WebViews, sets the login cookie
     * and loads the starting link. setWebChromeClient keeps only the latest client, so the client
     * assigned last for each view is the one in effect.
     */
    private fun initViews(view: View) {
        webview = view.findViewById(R.id.webView)
        touchwebviewmain_ = view.findViewById(R.id.touchwebviewmain_)
        _imageforward = view.findViewById(R.id._imageforward)
        _imageBackButton = view.findViewById(R.id._imageBackButton)
        relate_backfroward = view.findViewById(R.id.relate_backfroward)

        webview!!.setWebChromeClient(object : WebChromeClient() {})
        touchwebviewmain_!!.setWebChromeClient(object : WebChromeClient() {})
        relateCart = view.findViewById(R.id.relateCart)
        relativeSearch = view.findViewById(R.id.relativeSearch)
        relateHamburger = view.findViewById(R.id.relateHamburger)
        cartMarker = view.findViewById(R.id.cartMarker)
        _imageHamburger = view.findViewById(R.id._imageHamburger)
        customViewContainers = view.findViewById(R.id.customViewContainers)
        val webView = requireView().findViewById<WebView>(R.id.webView)
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                webView.visibility = View.VISIBLE
                customViewContainers!!.visibility = View.VISIBLE
                customViewContainers!!.addView(view)
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                webView.visibility = View.VISIBLE
                customViewContainers!!.visibility = View.GONE
            }
        }
        progress = view.findViewById(R.id.progressBar)
        _relativeToolbar = view.findViewById(R.id._relativeToolbar)
        relateCross = view.findViewById(R.id.relateCross)
        relateBack = view.findViewById(R.id.relateBack)
        relateRefresh = view.findViewById(R.id.relateRefresh)
        relateOptions = view.findViewById(R.id.relateOptions)
        _imageBack = view.findViewById(R.id._imageBack)
        _imageCross = view.findViewById(R.id._imageCross)
        imageRefresh = view.findViewById(R.id.imageRefresh)
        imageElipse = view.findViewById(R.id.imageElipse)
        _tootlbarHeading = view.findViewById(R.id._tootlbarHeading)
        relate_froward = view.findViewById(R.id.relate_froward)
        _relativebackforward = view.findViewById(R.id._relativebackforward)


        // Sets the starting toolbar state: back, options and the back/forward bar are shown, and
        // heading, cross and refresh are hidden. setUiColor may then change the heading, cross,
        // back and hamburger.
        relateBack!!.visibility = View.VISIBLE
        _tootlbarHeading!!.visibility = View.GONE
        relateCross!!.visibility = View.GONE
        relateRefresh!!.visibility = View.GONE
        relateOptions!!.visibility = View.VISIBLE
        relate_backfroward!!.visibility = View.VISIBLE
        // Both arrow handlers update the arrow alpha before moving through webview's history.
        // goBack and goForward do nothing when there is no entry in that direction.
        _relativebackforward!!.setOnClickListener {
            try {
                onCheckBackHistory("")
                onCheckForwardHistory("")
                webview!!.goBack()
            } catch (e: Exception) {
            }
        }
        relate_froward!!.setOnClickListener {
            try {
                onCheckForwardHistory("")
                onCheckBackHistory("")
                webview!!.goForward()
            } catch (e: Exception) {
            }
        }
        // Cross and back behave the same way. Each resets the stored isClickWebview flag to "0"
        // and then calls the activity's back handling. If onBackPressed throws, the host activity
        // is finished instead.
        relateCross!!.setOnClickListener {
            try {
                NewSharedPreference.getInstance().putString("isClickWebview", "0")
            } catch (e: Exception) {
            }
            try {
                requireActivity().onBackPressed()
            } catch (e: Exception) {
                (context as Activity).finish()
            }
        }
        relateBack!!.setOnClickListener {
            try {
                NewSharedPreference.getInstance().putString("isClickWebview", "0")
            } catch (e: Exception) {
            }


            try {
                requireActivity().onBackPressed()
            } catch (e: Exception) {
                (context as Activity).finish()
            }
        }
        // Marks the bottom navigation item that holds the main menu, then shows the side menu. The
        // loop keeps the last index whose item_type is "main_menu", stored as a string. For item
        // types [home, main_menu, cart], IsBottomText becomes "1" and action_search is checked. If
        // nothing matches, or the index is above 4, nothing is checked.
        relateHamburger!!.setOnClickListener {
            try {
                var IsBottomText = ""
                for (i in NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                    .app_settings!!
                    .app_bottom_menu!!.bottom_menu_items!!.indices) {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                            .app_settings!!
                            .app_bottom_menu!!.bottom_menu_items!![i].item_type == "main_menu"
                    ) {
                        Log.e("isBottom", i.toString())
                        IsBottomText = i.toString()
                    } else {
                        Log.e("isBottom", "2")
                    }
                }
                when (IsBottomText) {
                    "0" -> {
                        // The cast throws ClassCastException if the host is not NewMainActivity.
                        // The catch then skips straight to opening the side menu.
                        val navigationView =
                            (activity as NewMainActivity?)!!.navigationView!!
                        navigationView.getMenu().findItem(R.id.action_home).setChecked(true)
                    }
                    "1" -> {
                        val navigationView =
                            (activity as NewMainActivity?)!!.navigationView!!
                        navigationView.getMenu().findItem(R.id.action_search).setChecked(true)
                    }
                    "2" -> {
                        val navigationView =
                            (activity as NewMainActivity?)!!.navigationView!!
                        navigationView.getMenu().findItem(R.id.action_category).setChecked(true)
                    }
                    "3" -> {
                        val navigationView =
                            (activity as NewMainActivity?)!!.navigationView!!
                        navigationView.getMenu().findItem(R.id.action_cart).setChecked(true)
                    }
                    "4" -> {
                        val navigationView =
                            (activity as NewMainActivity?)!!.navigationView!!
                        navigationView.getMenu().findItem(R.id.action_account).setChecked(true)
                    }
                }
            } catch (e: Exception) {
            }
            // Replaces homeContainer with the side menu fragment and adds the change to the back
            // stack, so Back returns here. If building the transaction throws, for example with no
            // fragment manager, the side menu activity is started instead.
            try {
                NewSharedPreference.getInstance().putString("isBottom", "1")
                val customerCategoryMenuFragment: Fragment =
                    CustomerSideMenuFromBottomNaviagtionFragment()
                val fragmentManager = fragmentManager
                val fragmentTransaction = fragmentManager!!.beginTransaction()
                var count = fragmentManager.backStackEntryCount
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(
                    R.id.homeContainer,
                    customerCategoryMenuFragment,
                    "FirstFragment"
                )
                fragmentTransaction.commit()
            } catch (e: Exception) {
                startActivity(Intent(requireActivity(), CustomerSideMenuFromBottomNaviagtionActivity::class.java))
            }
        }

        // Full-screen content is added to customViewContainers and the activity is forced to
        // landscape. When it is hidden, the container is hidden and portrait is forced, whatever
        // the orientation was before.
        touchwebviewmain_!!.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                touchwebviewmain_!!.visibility = View.VISIBLE
                customViewContainers!!.visibility = View.VISIBLE
                customViewContainers!!.addView(view)
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                return super.onJsAlert(view, url, message, result)
            }
            override fun onHideCustomView() {
                super.onHideCustomView()
                touchwebviewmain_!!.visibility = View.VISIBLE
                customViewContainers!!.visibility = View.GONE
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        // The link comes from the activity's "extra" bundle when present, otherwise from the
        // fragment arguments. If neither exists, c!! throws and value becomes "".
        try {
            c = requireActivity().intent.getBundleExtra("extra")
            if (c == null) {
                c = arguments
            }
            value = c!!.getString("link")
        } catch (e: Exception) {
            value = ""
        }
        // Runs only when a cookie hash is stored. It sets a cookie named "wordpress_logged_in_"
        // plus the hash, holding the stored wordpress_logged_in_ value, for the link's host. With
        // hash abc and host h, the cookie string is "wordpress_logged_in_abc=<stored value>;
        // domain=h".
        try {
            if (!NewSharedPreference.getInstance()
                    .getString(Const.Companion.cookie_hash).equals("")
            ) {
                // URI.host is null for an empty or relative link. The cookie builder then throws,
                // and the catch skips all cookie setup.
                val host = URI(value).host
                var cookie: Cookie? = null
                val monster = Cookie.Builder().domain(host)
                    .name(
                        "wordpress_logged_in_" + NewSharedPreference.getInstance()
                            .getString(Const.Companion.cookie_hash)
                    )
                    .path("/")
                    .value(NewSharedPreference.getInstance().getString(Const.Companion.wordpress_logged_in_))
                cookie = monster.build()
                val cookieManager = CookieManager.getInstance()
                // setAcceptThirdPartyCookies exists only from API 21. Older versions just enable
                // cookies in general.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.setAcceptThirdPartyCookies(webview, true)
                    cookieManager.setAcceptThirdPartyCookies(touchwebviewmain_, true)
                } else {
                    cookieManager.setAcceptCookie(true)
                }
                // Clears every cookie in the shared CookieManager first, so the one set next is
                // the only cookie the WebViews start with.
                cookieManager.removeAllCookie()
                var sc: String? = ""
                if (cookie != null) {
                    sc = cookie.name + "=" + cookie.value + "; domain=" + cookie.domain
                    cookieManager.setCookie(cookie.domain, sc)
                    CookieSyncManager.getInstance().sync()
                }
                // Sets the same cookie string a second time, keyed by the full link instead of the
                // domain.
                CookieManager.getInstance().setCookie(value, sc!!)
                CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true)
                CookieManager.getInstance().setAcceptThirdPartyCookies(touchwebviewmain_, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both views send this fixed mobile user agent string instead of their default one.
        webview!!.settings.userAgentString = "Mozilla/5.0 (iPhone; CPU iPhone OS 9_3 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13E233 Safari/601.1"
        touchwebviewmain_!!.settings.userAgentString = "Mozilla/5.0 (iPhone; CPU iPhone OS 9_3 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13E233 Safari/601.1"

        webview!!.settings.javaScriptEnabled = true
        webview!!.settings.domStorageEnabled = true
        webview!!.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webview!!.settings.loadWithOverviewMode = true
        webview!!.settings.useWideViewPort = true
        // Cache, form data and history are cleared each time the view is created, so a visit
        // starts with no back history.
        webview!!.clearCache(true)
        webview!!.settings.setGeolocationEnabled(true)
        webview!!.settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
        webview!!.clearFormData()
        webview!!.clearHistory()

        webview!!.settings.cacheMode = 2
        webview!!.webViewClient = CustomWebViewClient()
        touchwebviewmain_!!.settings.loadsImagesAutomatically = true
        touchwebviewmain_!!.settings.javaScriptCanOpenWindowsAutomatically = true
        touchwebviewmain_!!.settings.javaScriptEnabled = true
        touchwebviewmain_!!.settings.domStorageEnabled = true
        touchwebviewmain_!!.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        touchwebviewmain_!!.settings.loadWithOverviewMode = true
        touchwebviewmain_!!.settings.useWideViewPort = true
        touchwebviewmain_!!.clearCache(true)
        touchwebviewmain_!!.settings.setGeolocationEnabled(true)
        touchwebviewmain_!!.settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
        touchwebviewmain_!!.clearFormData()
        touchwebviewmain_!!.clearHistory()

        touchwebviewmain_!!.settings.cacheMode = 2
        touchwebviewmain_!!.webViewClient = CustomWebViewClient()
        touchwebviewmain_!!.settings.loadsImagesAutomatically = true
        touchwebviewmain_!!.settings.javaScriptCanOpenWindowsAutomatically = true
        // Every initial load carries the Ams-App-Ver header with the stored version name. Later
        // loads use loadUrl without headers, such as refresh and the post link, so they do not
        // send it.
        val additionalHttpHeaders: MutableMap<String, String> =
            java.util.HashMap()
        additionalHttpHeaders["Ams-App-Ver"] =
            NewSharedPreference.getInstance().getString(Constants.VERSIONNAME)

        try {
            // Chooses the view by substring of the link. "g.page" or the Play store prefix loads
            // in touchwebviewmain_ with a plain WebViewClient, so CustomWebViewClient's link
            // routing does not apply there. "gospel" loads in touchwebviewmain_ with
            // CustomWebViewClient. Any other link loads in webview.
            if (value!!.contains("g.page") || value!!.contains("https://play.google.com/")) {
                touchwebviewmain_!!.visibility = View.VISIBLE
                webview!!.visibility = View.GONE

                touchwebviewmain_!!.webViewClient = WebViewClient()
                touchwebviewmain_!!.loadUrl(value!!, additionalHttpHeaders)
                progress!!.visibility = View.GONE
            } else {
                try {
                    if (value!!.contains("gospel")) {
                        touchwebviewmain_!!.visibility = View.GONE
                        touchwebviewmain_!!.visibility = View.VISIBLE
                        touchwebviewmain_!!.loadUrl(value!!, additionalHttpHeaders)
                    } else {
                        touchwebviewmain_!!.visibility = View.GONE
                        webview!!.visibility = View.VISIBLE
                        webview!!.loadUrl(value!!, additionalHttpHeaders)
                    }
                } catch (e: Exception) {
                    touchwebviewmain_!!.visibility = View.GONE
                    webview!!.visibility = View.VISIBLE
                    webview!!.loadUrl(value!!, additionalHttpHeaders)
                }
            }
        } catch (e: Exception) {
            touchwebviewmain_!!.visibility = View.GONE
            webview!!.visibility = View.VISIBLE
            webview!!.loadUrl(value!!, additionalHttpHeaders)
        }

        // Reloads the starting link from c into webview. If c is null, the fetched post link in
        // _individually is used instead.
        relateRefresh!!.setOnClickListener {
            try {
                progress!!.visibility = View.VISIBLE
                webview!!.loadUrl(c!!.getString("link").toString())
            } catch (e: Exception) {
                try {
                    progress!!.visibility = View.VISIBLE
                    webview!!.loadUrl(_individually!!)
                } catch (e: Exception) {
                }
            }
        }
        // The popup copies, opens or shares the starting link. Each action falls back to
        // _individually when using value throws, for example when value is null.
        relateOptions!!.setOnClickListener {
            try {
                val popup = PopupMenu(requireActivity(), it)
                popup.inflate(R.menu.web_menu)
                popup.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.link -> {
                            try {
                                val clipboard =
                                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip = ClipData.newPlainText("Copied Text", value!!)
                                clipboard.setPrimaryClip(clip)
                            } catch (e: Exception) {
                                try {
                                    val clipboard =
                                        requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    val clip =
                                        ClipData.newPlainText("Copied Text", _individually)
                                    clipboard.setPrimaryClip(clip)
                                } catch (e: Exception) {
                                }
                            }
                            Toast.makeText(
                                requireActivity(),
                                getString(R.string.web_link_copied),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        R.id.browser -> {
                            try {
                                val uris = Uri.parse(value!!)
                                val intents = Intent(Intent.ACTION_VIEW, uris)
                                startActivity(intents)
                            } catch (e: Exception) {
                                try {
                                    val uris = Uri.parse(_individually)
                                    val intents = Intent(Intent.ACTION_VIEW, uris)
                                    startActivity(intents)
                                } catch (e: Exception) {
                                }
                            }
                        }
                        R.id.share -> try {
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            // NEW_DOCUMENT lets the share target open as its own entry in the
                            // recent tasks list.
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                            sendIntent.type = "text/plain"
                            sendIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                value!!
                            )
                            try {
                                startActivity(Intent.createChooser(sendIntent, "Share via"))
                            } catch (ex: ActivityNotFoundException) {
                                startActivity(Intent.createChooser(sendIntent, "Share via"))
                            }
                        } catch (e: Exception) {
                            try {
                                val sendIntent = Intent()
                                sendIntent.action = Intent.ACTION_SEND
                                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                                sendIntent.type = "text/plain"
                                sendIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    _individually
                                )
                                try {
                                    startActivity(Intent.createChooser(sendIntent, "Share via"))
                                } catch (ex: ActivityNotFoundException) {
                                    startActivity(Intent.createChooser(sendIntent, "Share via"))
                                }
                            } catch (e: Exception) {
                            }
                        }
                        else -> return@setOnMenuItemClickListener false
                    }
                    true
                }
                popup.show()
            } catch (e: Exception) {
            }
        }

        // Adds the file chooser and the location, microphone and contacts bridges. Each one reads
        // the matching is_enable_*_permission flag from the store theme before acting.
        webview!!.setWebChromeClient(object : WebChromeClient() {
            // When the camera permission flag is off, filePathCallback is answered with null so
            // the page's file input is not left waiting. When the flag is on, any
            // pending callback is cancelled with null first, because the WebView allows only one
            // open chooser.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {

                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                                .app_settings!!.android_permissions!!.is_enable_camera_permission == 1) {

                    if (mFilePathCallback != null) {
                        mFilePathCallback!!.onReceiveValue(null)
                    }
                    mFilePathCallback = filePathCallback
                    // Asks for camera and storage access, but the answer is not awaited, so the
                    // dialog appears at once.
                    setupPermissions()
                    // The dialog offers three sources, each started for a result: camera capture
                    // with REQUEST_IMAGE_CAPTURE, a gallery pick with code 2, and any openable
                    // document with REQUEST_CODE. onActivityResult turns the result into Uris for
                    // mFilePathCallback.
                    val dialog = BottomSheetDialog(requireActivity())
                    dialog.setContentView(R.layout.dialog_permission)
                    val llpermissionsuccess =
                        dialog.findViewById<LinearLayout>(R.id.ll_takephoto)
                    val imgCross = dialog.findViewById<ImageView>(R.id.iv_cross)
                    // If no camera app exists, startActivityForResult throws
                    // ActivityNotFoundException, which is ignored. The dialog still closes.
                    llpermissionsuccess!!.setOnClickListener {
                        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        try {
                            startActivityForResult(
                                takePictureIntent,
                                REQUEST_IMAGE_CAPTURE
                            )
                        } catch (ignored: ActivityNotFoundException) {
                        }
                        dialog.dismiss()
                    }
                    val llchooseregistry =
                        dialog.findViewById<LinearLayout>(R.id.ll_choosephoto)
                    val llchoosebluelist =
                        dialog.findViewById<LinearLayout>(R.id.ll_choosefile)
                    llchooseregistry!!.setOnClickListener {
                        val intent =
                            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        startActivityForResult(intent, 2)
                        dialog.dismiss()
                    }


                    llchoosebluelist!!.setOnClickListener {
                        val i = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        i.addCategory(Intent.CATEGORY_OPENABLE)
                        i.type = "*/*"
                        startActivityForResult(i, REQUEST_CODE)
                        dialog.dismiss()
                    }

                    imgCross!!.setOnClickListener(View.OnClickListener { dialog.dismiss() })

                    dialog.show()
                } else {
                    filePathCallback?.onReceiveValue(null)
                }
                // Returning true tells the WebView that this client owns the chooser and will
                // answer the callback.
                return true
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
                // The default handling runs first. With the location flag on, origin and callback
                // are stored and the permission is requested with code 112 unless it is already
                // held. onRequestPermissionsResult answers that request code.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                        .app_settings!!.android_permissions!!.is_enable_location_permission == 1)
                {
                    // Clearing the pending pair first drops any earlier unanswered prompt, so a
                    // later result only answers the newest one.
                    mGeoLocationRequestOrigin = null
                    mGeoLocationCallback = null
                    if (ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        ) {
                            mGeoLocationRequestOrigin = origin
                            mGeoLocationCallback = callback
                            ActivityCompat.requestPermissions(
                                requireActivity(),
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                112
                            )
                        } else {
                            mGeoLocationRequestOrigin = origin
                            mGeoLocationCallback = callback
                            ActivityCompat.requestPermissions(
                                requireActivity(),
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                112
                            )
                        }
                    } else {
                        // The permission is already held, so this origin is allowed at once.
                        // retain is false, so the choice is not remembered and the page is asked
                        // again next time.
                        callback!!.invoke(origin, true, false)
                    }
                }
            }

            // With both the microphone and contacts flags off, the request goes to the default
            // handler, which denies it. Otherwise it is kept in mPermissionRequest until an
            // Android permission result or askForPermission grants it.
            override fun onPermissionRequest(request: PermissionRequest?) {
                val androidPermissions = NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                    .app_settings!!.android_permissions!!
                if (androidPermissions.is_enable_microphone_permission != 1 && androidPermissions.is_enable_contacts_permission != 1) {
                    super.onPermissionRequest(request)
                }
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                        .app_settings!!.android_permissions!!.is_enable_microphone_permission == 1)
                {
                    mPermissionRequest = request
                    // Only an audio capture resource triggers the RECORD_AUDIO check. A later
                    // grant then passes every resource in the request, not only audio.
                    for (ps in request!!.resources) {
                        if (ps == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                            askForPermission(
                                request.origin.toString(),
                                Manifest.permission.RECORD_AUDIO,
                                113
                            )
                        }
                    }
                }
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                        .app_settings!!.android_permissions!!.is_enable_contacts_permission == 1)
                {
                    mPermissionRequest = request
                    // The rationale branch asks through the fragment, the other branch through the
                    // activity. Both use PERMISSIONS_REQUEST_READ_CONTACTS as the request code.
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_CONTACTS)) {
                            requestPermissions(
                                arrayOf(Manifest.permission.READ_CONTACTS),
                                PERMISSIONS_REQUEST_READ_CONTACTS
                            )
                        } else {
                            ActivityCompat.requestPermissions(
                                requireActivity(),
                                arrayOf(Manifest.permission.READ_CONTACTS),
                                PERMISSIONS_REQUEST_READ_CONTACTS
                            )
                        }
                    }
                }


            }
        })
    }

    /**
     * The last WebView permission request waiting for an Android permission result. The microphone
     * and contacts paths share it, so a newer request replaces an older one.
     */
    private var mPermissionRequest: PermissionRequest? = null

    /**
     * Requests camera and storage together under code 111 on API 23 and above. Below that version,
     * permissions are granted at install time and nothing is asked.
     */
    fun setupPermissions() {
        val PERMISSION_ALL = 111
        val PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requestPermissions(
            PERMISSIONS,
            PERMISSION_ALL
        )
    }

    /**
     * Needs mPermissionRequest set first, as onPermissionRequest does. If the permission is
     * already held, the stored request is granted at once. If it is not held and no rationale is
     * due, the permission is requested with requestCode.
     */
    fun askForPermission(origin: String, permission: String, requestCode: Int) {
        Log.d("WebView", "inside askForPermission for" + origin + "with" + permission)
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    permission
                )
            ) {
            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(permission),
                    requestCode
                )
            }
        } else {
            mPermissionRequest!!.grant(mPermissionRequest!!.resources)
        }
    }

    /**
     * Routes results by the codes used above. Code 112 answers the stored geolocation callback
     * with allow or deny. Codes 113 and PERMISSIONS_REQUEST_READ_CONTACTS grant the stored WebView
     * request only when the first result is granted. An empty grantResults, as after a cancelled
     * dialog, counts as not granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 111) {
            if (grantResults.isNotEmpty()) {
                val permissionResult = grantResults[0]
            }
        } else if (requestCode == 112) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mGeoLocationCallback != null) {
                    mGeoLocationCallback!!.invoke(mGeoLocationRequestOrigin, true, false)
                }
            } else {
                if (mGeoLocationCallback != null) {
                    mGeoLocationCallback!!.invoke(mGeoLocationRequestOrigin, false, false)
                }
            }
        } else if (requestCode == 113) {
            Log.d("WebView", "PERMISSION FOR AUDIO")
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionRequest!!.grant(mPermissionRequest!!.getResources())
            }
        } else if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionRequest!!.grant(mPermissionRequest!!.getResources())
            }
        }
    }

    /**
     * Request codes for the chooser dialog's camera and document intents. The gallery pick uses
     * the literal 2, and onActivityResult matches on all three.
     */
    val REQUEST_IMAGE_CAPTURE = 1
    val REQUEST_CODE = 3
    private val PERMISSIONS_REQUEST_READ_CONTACTS = 5
    private var mCameraPhotoPath: String? = null
    /**
     * Pending page file-input callback. onShowFileChooser sets it, and onActivityResult answers
     * and clears it.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Bundle that supplied the starting link. Refresh reads "link" from it again.
     */
    internal var c: Bundle? = null
    /**
     * Starting link. The options menu and the link comparison in CustomWebViewClient also read it.
     */
    var value: String? = null
    /**
     * Turns an activity result into Uris for the page. A camera thumbnail is first saved to
     * MediaStore, while document and gallery picks pass the returned data Uri. A result without an
     * intent leaves results null, and that null goes to the page as an empty selection. The
     * callback is cleared afterwards so the next chooser starts fresh.
     */
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            var results: Array<Uri>? = null
            if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
                // ACTION_IMAGE_CAPTURE without an output Uri returns only a small bitmap under the
                // "data" extra.
                val data = intent!!.extras
                val imageBitmap = data!!["data"] as Bitmap
                val str = getImageUri(requireActivity(), imageBitmap)
                Log.d("str", str.toString())
                results = str?.let { arrayOf(it) }
            }
            if (requestCode == REQUEST_CODE) {
                if (null == intent) {
                    if (mCameraPhotoPath != null) {
                        results = arrayOf(Uri.parse(mCameraPhotoPath))
                    }
                } else {
                    val dataString: String = intent.data!!.toString()
                    val fileUri = Uri.parse(dataString)
                    results = arrayOf(fileUri)
                }
            }
            if (requestCode == 2) {
                try {
                    if (null == intent) {
                        if (mCameraPhotoPath != null) {
                            results = arrayOf(Uri.parse(mCameraPhotoPath))
                        }
                    } else {
                        val dataString: String = intent.data!!.toString()
                        val fileUri = Uri.parse(dataString)
                        results = arrayOf(fileUri)
                    }
                } catch (e: Exception) {
                }
            }
            // If no chooser is pending, the !! throws and the catch drops the result.
            mFilePathCallback!!.onReceiveValue(results)
            mFilePathCallback = null
        } catch (e: Exception) {
        }
    }

    /**
     * Geolocation prompt waiting for an answer. It is filled before the location permission is
     * requested and read by onRequestPermissionsResult for code 112.
     */
    var mGeoLocationRequestOrigin: String? = null
    var mGeoLocationCallback: GeolocationPermissions.Callback? = null


    /**
     * The JPEG written into bytes is not used. insertImage writes its own copy of the image and
     * returns its Uri string, or null if the insert fails, in which case null is returned.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path =
            MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return path?.let { Uri.parse(it) }
    }

    var relateRefresh: RelativeLayout? = null
    var relate_froward: RelativeLayout? = null

    /**
     * Inner class, so it can reach the progress bar, the starting link and the fragment's
     * startActivity and fragment manager.
     */
    inner class CustomWebViewClient : WebViewClient() {
        /**
         * The progress bar is hidden both when a page starts and when it finishes. In this
         * fragment, only refresh and the ViewModel loading observer show it.
         */
        override fun onPageStarted(webview: WebView, url: String, favicon: Bitmap?) {
            progress!!.visibility = View.GONE
            Log.e("URL_STARTED", url)
        }

        /**
         * Shows whichever of the two views finished loading and hides the progress bar.
         */
        override fun onPageFinished(view_: WebView, url: String) {
            view_.visibility = View.VISIBLE
            progress!!.visibility = View.GONE
            super.onPageFinished(view_, url)
        }

        /**
         * Deprecated overload that always returns true. On platforms that call only this form,
         * links are not followed inside the view. The request overload below does not call super,
         * so it never passes control here.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            Log.e("URL_OVERRIDE", "String$url")
            return true
        }

        /**
         * Returning false lets the WebView load the URL itself, and returning true stops it. Each
         * request first refreshes the arrow alpha. YouTube and WhatsApp links then open
         * externally, and other links are routed by scheme. Requests that leave the first chain
         * without returning reach a second chain with the same intent:, tel:, mailto: and sms:
         * tests.
         */
        override fun shouldOverrideUrlLoading(
            webview: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url
            Log.e("URL_OVERRIDE", "Request$url")
            val url_ = request.url
            onCheckBackHistory(request.url.toString())
            onCheckForwardHistory(request.url.toString())
            // Opens the link with ACTION_VIEW in any installed handler. Returning false still lets
            // the WebView load it as well.
            if (url_.toString().contains("youtube.com") || url_.toString().contains("whatsapp.com")) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url_.toString())
                        )
                    )
                } catch (e: Exception) {
                }
                return false
            } else if (value!!.equals(request.url)) {
                Log.e("cheange", "Not Change")
            } else {
                try {
                    // Uses contains, not startsWith, so a URL with "tel:" anywhere in it is
                    // treated as a phone link. Every "tel:" is stripped before the prefix is added
                    // back. ACTION_DIAL opens the dialer without placing the call.
                    if (request.url.toString().contains("tel:")) {
                        try {
                            val callIntent = Intent(Intent.ACTION_DIAL)
                            callIntent.data = Uri.parse(
                                "tel:" + request.url.toString().replace("tel:", "")
                            )
                            startActivity(callIntent)
                        } catch (ex: ActivityNotFoundException) {
                            ex.printStackTrace()
                        }
                    } else if (request.url.toString().contains(".pdf")) {
                        // Only with the stored isWebview flag "1", the PDF URL is wrapped in a
                        // document viewer URL and opened in CustomerPageDetailsCustomFragment on
                        // homeContainer, added to the back stack. Without the flag, the request
                        // falls to the second chain, matches nothing there, and the WebView loads
                        // it.
                        if (NewSharedPreference.getInstance().getString("isWebview") == "1") {
                            try {
                                NewSharedPreference.getInstance().putString("isBottom", "1")
                                val bundle = Bundle()
                                bundle.putString(
                                    "link",
                                    "https://docs.google.com/viewer?url=" + request.url
                                )
                                val fragment: Fragment = CustomerPageDetailsCustomFragment()
                                fragment.setArguments(bundle)
                                val fragmentManager = fragmentManager
                                val fragmentTransaction = fragmentManager!!.beginTransaction()
                                var count = fragmentManager.backStackEntryCount
                                fragmentTransaction.addToBackStack(null)
                                fragmentTransaction.replace(
                                    R.id.homeContainer,
                                    fragment,
                                    "FirstFragment"
                                )
                                fragmentTransaction.commit()
                                return false
                            } catch (e: Exception) {
                            }
                        }
                    } else if (request.url.toString().startsWith("intent:")) {
                        try {
                            // Parses the intent: URL. When it carries browser_fallback_url, that
                            // page is loaded here and returning true stops the original. Without a
                            // fallback, control falls through to the second chain.
                            val intent: Intent? = Intent.parseUri(request.url.toString(), 1)
                            val fallbackUrl = intent!!.getStringExtra("browser_fallback_url")
                            fallbackUrl?.let {
                                webview.loadUrl(it)
                                return true
                            }
                        } catch (e: URISyntaxException) {
                            e.printStackTrace()
                        }
                    } else if (request.url.toString().startsWith("tel:")) {
                        try {
                            val callIntent = Intent(Intent.ACTION_DIAL)
                            callIntent.data = Uri.parse("tel:" + request.url.toString().replace("tel:", ""))
                            startActivity(callIntent)
                        } catch (ex: ActivityNotFoundException) {
                            ex.printStackTrace()
                        }
                    } else if (request.url.toString().startsWith("mailto:")) {
                        try {
                            val callIntent = Intent(Intent.ACTION_VIEW)
                            callIntent.data = Uri.parse(
                                "mailto:" + request.url.toString().replace("mailto:", "")
                            )
                            startActivity(callIntent)
                        } catch (ex: ActivityNotFoundException) {
                            ex.printStackTrace()
                        }
                    } else if (request.url.toString().startsWith("sms:")) {
                        try {
                            val callIntent = Intent(Intent.ACTION_VIEW)
                            callIntent.data = Uri.parse(
                                "sms:" + request.url.toString().replace("sms:", "")
                            )
                            startActivity(callIntent)
                        } catch (ex: ActivityNotFoundException) {
                            ex.printStackTrace()
                        }
                    } else {
                        // No special scheme: load the link in this WebView
                        try {
                            webview.loadUrl(request.url.toString())
                        } catch (e: Exception) {
                        }
                        return false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (request.url.toString().startsWith("intent:")) {
                try {
                    val intent: Intent? = Intent.parseUri(request.url.toString(), 1)
                    val fallbackUrl = intent!!.getStringExtra("browser_fallback_url")
                    fallbackUrl?.let {
                        webview.loadUrl(it)
                        return true
                    }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            } else if (request.url.toString().startsWith("tel:")) {
                try {
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    callIntent.data = Uri.parse("tel:" + request.url.toString().replace("tel:", ""))
                    startActivity(callIntent)
                } catch (ex: ActivityNotFoundException) {
                    ex.printStackTrace()
                }
            } else if (request.url.toString().startsWith("mailto:")) {
                try {
                    val callIntent = Intent(Intent.ACTION_VIEW)
                    callIntent.data = Uri.parse(
                        "mailto:" + request.url.toString().replace("mailto:", "")
                    )
                    startActivity(callIntent)
                } catch (ex: ActivityNotFoundException) {
                    ex.printStackTrace()
                }
            } else if (request.url.toString().startsWith("sms:")) {
                try {
                    val callIntent = Intent(Intent.ACTION_VIEW)
                    callIntent.data = Uri.parse(
                        "sms:" + request.url.toString().replace("sms:", "")
                    )
                    startActivity(callIntent)
                } catch (ex: ActivityNotFoundException) {
                    ex.printStackTrace()
                }
            }
            // Any request not handled above returns false, so the WebView loads it itself.
            return false
        }
    }

    /**
     * Builds the post request from the stored rest_base and itemId, e.g. "posts" + "/" + "42"
     * gives "posts/42". The observers are tied to the view lifecycle, so they are removed when the
     * view is destroyed.
     */
    private fun observeCustomPostDetails(value_: String) {
        // Starts the fetch before the observers attach. LiveData hands the latest value to an
        // observer once it becomes active, so a fast response still arrives.
        viewModelCustomPost.fetCustomPostData(value_)

        // Any non-null error value hides the progress bar.
        viewModelCustomPost.errorLoading
            .observe(viewLifecycleOwner, Observer { aBoolean ->
                if (aBoolean != null) {
                    val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
                    progressBar!!.visibility = View.GONE
                }
            })

        // Any non-null loading value, true or false, shows the progress bar. The error and
        // response observers hide it again.
        viewModelCustomPost.loading
            .observe(viewLifecycleOwner, Observer { aBoolean ->
                if (aBoolean != null) {
                    try {
                        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
                        progressBar!!.visibility = View.VISIBLE
                    } catch (e: Exception) {

                    }
                }
            })

        // Saves the response link in _individually for the toolbar fallbacks and loads it into
        // webview. A null response makes that step throw, and the catch only prints the trace.
        viewModelCustomPost.customPostResponseModel
            .observe(viewLifecycleOwner, Observer { customPostResponseModel ->
                val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
                progressBar!!.visibility = View.GONE
                val webView = requireView().findViewById<WebView>(R.id.webView)
                webView!!.visibility = View.VISIBLE
                try {
                    _individually = customPostResponseModel.link.toString()
                    webview!!.loadUrl(customPostResponseModel.link.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
    }


    /**
     * Sets the back arrow to 0.9 alpha when webview has an earlier page and dims it to 0.4 when it
     * does not. Only webview's history counts, even while touchwebviewmain_ is showing.
     */
    private fun onCheckBackHistory(requestUrl: String) {
        try {
            if (webview!!.canGoBack()) {
                _imageBackButton!!.alpha = 0.9f
            } else {
                _imageBackButton!!.alpha = 0.4f
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Applies the same rule to the forward arrow, using canGoForward.
     */
    private fun onCheckForwardHistory(requestUrl: String) {
        try {
            if (webview!!.canGoForward()) {
                _imageforward!!.alpha = 0.9f
            } else {
                _imageforward!!.alpha = 0.4f
            }
        } catch (e: Exception) {
        }
    }

}
