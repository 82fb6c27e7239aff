/*
 * Displays a web page whose address comes from the "link" entry of a bundle, inside a WebView
 * framed by a themed toolbar with back, forward and options controls. onViewCreated binds the
 * views and configures the WebView in initViews, then colors the toolbar in setUiColor, which
 * needs those views already bound. The WebChromeClient turns page requests for files, location,
 * microphone and contacts into Android prompts. It keeps the pending WebView callbacks in fields
 * that onActivityResult and onRequestPermissionsResult answer later. CustomWebViewClient sends
 * each tapped link back into the WebView, into a new instance of this fragment, or out to another
 * app by its scheme.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Const
import com.tornerex.app217094.Utils.Helper
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.ByteArrayOutputStream
import java.net.URI
import java.net.URISyntaxException

import okhttp3.Cookie

/**
 * View fields stay null until initViews binds them. The methods below dereference them with !!, so
 * they assume onViewCreated has already run and the view still exists.
 */
class CustomerPageDetailsCustomFragment : Fragment() {
    /**
     * Request code for the camera capture. Only for this code does onActivityResult turn the
     * returned thumbnail bitmap into a MediaStore URI.
     */
    val REQUEST_IMAGE_CAPTURE = 1
    /**
     * Request code for the ACTION_OPEN_DOCUMENT picker. The gallery picker uses the literal 2
     * instead, and onActivityResult reads both results the same way.
     */
    val REQUEST_CODE = 3
    /**
     * Pending answer for the page's file input. onShowFileChooser answers any earlier one with
     * null before replacing it. onActivityResult or the dialog's cross later answers this one and
     * sets it back to null.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Fallback path that onActivityResult uses when a picker returns no data intent. While it is
     * null, such a result reaches the page as null.
     */
    private var mCameraPhotoPath: String? = null
    /**
     * Set to "1" only when the user closes the chooser sheet with the cross. Each of the three
     * picking options sets it back to "0".
     */
    var isStatus = "0"
    /**
     * Source of the page arguments. The hosting activity's "extra" bundle wins, and the fragment
     * arguments are used only when that bundle is absent.
     */
    internal var c: Bundle? = null
    var _webview: WebView? = null
    var relate_froward: RelativeLayout? = null
    var relate_backfroward: RelativeLayout? = null
    var progress: ProgressBar? = null
    var _relativebackforward: RelativeLayout? = null
    var _imageBackButton: ImageView? = null
    var _imageforward: ImageView? = null
    var _imageBack: ImageView? = null
    var _imageCross: ImageView? = null
    var _relativeToolbar: RelativeLayout? = null
    var _tootlbarHeading: TextView? = null
    var imageRefresh: ImageView? = null
    var imageElipse: ImageView? = null
    /**
     * The starting page address, read from key "link". The share, open-in-browser and copy options
     * use it, and so does the cookie host lookup, even after the WebView has moved to other pages.
     */
    var value: String? = null
    var relateBack: RelativeLayout? = null
    var relateCross: RelativeLayout? = null
    var relateRefresh: RelativeLayout? = null
    var relateOptions: RelativeLayout? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    var baseStyle: BaseStyle? = null
    /**
     * Origin saved while the location permission request is in flight, together with the callback
     * below. Both are read back when the result arrives under request code 112.
     */
    var mGeoLocationRequestOrigin: String? = null
    var mGeoLocationCallback: GeolocationPermissions.Callback? = null
    /**
     * Request code 5. It routes the contacts permission result to the grant branch in
     * onRequestPermissionsResult.
     */
    private val PERMISSIONS_REQUEST_READ_CONTACTS = 5
    /**
     * Last WebView permission request seen for microphone or contacts. It is granted later with
     * all of its requested resources once the matching runtime permission is held.
     */
    private var mPermissionRequest: PermissionRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Handles leaving this page. When "isBottom" is "1", which the PDF branch of
     * CustomWebViewClient sets, it checks the bottom navigation item that matches the home entry,
     * resets the flag, clears the back stack and shows CustomerHomeFragment. Otherwise, or on any
     * exception such as a missing store, theme or menu, it finishes the hosting activity.
     */
    private fun onBackFragment() {
        try {
            if (NewSharedPreference.getInstance().getString("isBottom") == "1") {


                var bottomvalue = ""
                val store: DataStore? = NewSharedPreference.getInstance().getSelectedNewStore()
                val theme = store!!.getTheme()
                val app_settings = theme!!.getApp_settings()
                val app_bottom_menu = app_settings!!.getApp_bottom_menu()
                val bottom_menu_items =
                    app_bottom_menu!!.getBottom_menu_items()
                // Keeps the index of the last menu item whose type is "home". Example: item types
                // [category, home, cart] give "1". With no home item the value stays "" and no
                // navigation item is checked.
                for (j in 0 until bottom_menu_items!!.size) {
                    if (bottom_menu_items[j].getItem_type() == "home") {
                        Log.e("isBottom", j.toString())
                        bottomvalue = j.toString()

                    } else {
                        Log.e("isBottom", "2")
                    }


                }
                // The index is mapped by position to a fixed menu id: 0 home, 1 search, 2
                // category, 3 cart, 4 account. An index of 5 or more falls to the empty else
                // branch.
                when (bottomvalue) {
                    "0" -> {

                        val navView = (activity as NewMainActivity).navigationView!!
                        navView.menu.findItem(R.id.action_home).isChecked = true
                    }
                    "1" -> {
                        val navView = (activity as NewMainActivity).navigationView!!
                        navView.menu.findItem(R.id.action_search).isChecked = true
                    }
                    "2" -> {
                        val navView = (activity as NewMainActivity).navigationView!!
                        navView.menu.findItem(R.id.action_category).isChecked = true
                    }
                    "3" -> {
                        val navView = (activity as NewMainActivity).navigationView!!
                        navView.menu.findItem(R.id.action_cart).isChecked = true
                    }
                    "4" -> {
                        val navView = (activity as NewMainActivity).navigationView!!
                        navView.menu.findItem(R.id.action_account).isChecked = true
                    }
                    else -> {
                    }
                }


                // The flag is cleared before navigating. The next back handling here then takes
                // the finish branch, unless a PDF link sets the flag again.
                NewSharedPreference.getInstance().putString("isBottom", "0")
                val fragmenthome: Fragment = CustomerHomeFragment()
                val fragmentManager: FragmentManager = getFragmentManager()!!
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                // Pops every entry, inclusive of the bottom one, before the replace. The home
                // fragment is then the only entry that this transaction adds to the back stack.
                fragmentManager.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragmenthome, "FirstFragment")

                fragmentTransaction.commit()
            } else {
                (context as Activity).finish()
            }
        } catch (e: Exception) {
            (context as Activity).finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_customer_page_details_custom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first, because setUiColor dereferences the toolbar views that it
        // binds.
        initViews(view)
        setUiColor()
    }

    /**
     * Colors the toolbar from the selected store's base style. The header primary color sets the
     * background, and the secondary color sets the heading text and the tint of all four icons.
     * Each color string passes through Helper.colorcodeverify before Color.parseColor. A missing
     * store or style, or a color that cannot be parsed, stops the sequence at that view, and later
     * views keep their layout colors because the exception is swallowed.
     */
    fun setUiColor() {
        Log.e("isDemo", "1")

        try {
            val theme = NewSharedPreference.getInstance().getSelectedNewStore()
            val theme1 = theme!!.getTheme()
            baseStyle = theme1!!.getBase_style()
            _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.getHeader_primary_color())))
            _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.getHeader_secondary_color())))
            _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.getHeader_secondary_color())))
            _imageCross!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.getHeader_secondary_color())))
            imageRefresh!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.getHeader_secondary_color())))
            imageElipse!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.getHeader_secondary_color())))

        } catch (e: Exception) {

        }
    }

    /**
     * Binds the views, sets the initial toolbar state, loads the link, and then configures the
     * WebView's settings, cookies, clients and toolbar listeners.
     */
    private fun initViews(view: View) {
        _webview = view.findViewById<View>(R.id._web) as WebView
        relate_froward = view.findViewById<View>(R.id.relate_froward) as RelativeLayout
        _relativebackforward =
            view.findViewById<View>(R.id._relativebackforward) as RelativeLayout
        _imageforward = view.findViewById<View>(R.id._imageforward) as ImageView
        progress = view.findViewById<View>(R.id.progressBar) as ProgressBar
        // Setting "isWebview" to "1" here lets a PDF link in CustomWebViewClient open a new
        // instance of this fragment.
        NewSharedPreference.getInstance().putString("isWebview", "1")
        _relativeToolbar = view.findViewById<View>(R.id._relativeToolbar) as RelativeLayout
        relateCross = view.findViewById<View>(R.id.relateCross) as RelativeLayout
        _imageBackButton = view.findViewById<View>(R.id._imageBackButton) as ImageView
        relate_backfroward =
            view.findViewById<View>(R.id.relate_backfroward) as RelativeLayout
        relateBack = view.findViewById<View>(R.id.relateBack) as RelativeLayout
        relateRefresh = view.findViewById<View>(R.id.relateRefresh) as RelativeLayout
        relateOptions = view.findViewById<View>(R.id.relateOptions) as RelativeLayout
        _imageBack = view.findViewById<View>(R.id._imageBack) as ImageView
        _imageCross = view.findViewById<View>(R.id._imageCross) as ImageView
        imageRefresh = view.findViewById<View>(R.id.imageRefresh) as ImageView
        imageElipse = view.findViewById<View>(R.id.imageElipse) as ImageView
        _tootlbarHeading = view.findViewById<View>(R.id._tootlbarHeading) as TextView
        // Initial toolbar state: the back button, the back/forward group and the options button
        // are shown; the heading, cross and refresh button are hidden.
        relateBack!!.visibility = View.VISIBLE
        _tootlbarHeading!!.visibility = View.GONE
        relateCross!!.visibility = View.GONE
        relate_backfroward!!.visibility = View.VISIBLE
        relateRefresh!!.visibility = View.GONE
        relateOptions!!.visibility = View.VISIBLE
        // Both close buttons hand off to the activity's back handling rather than popping this
        // fragment directly.
        relateCross!!.setOnClickListener { requireActivity().onBackPressed() }
        relateBack!!.setOnClickListener { requireActivity().onBackPressed() }
        // The arrow alphas are refreshed from the current history before goBack runs, so they show
        // the state before this step. The link handler refreshes them again on the next navigation
        // that passes through it.
        _relativebackforward!!.setOnClickListener {
            try {

                onCheckBackHistory("")
                onCheckForwardHistory("")

                _webview!!.goBack()
            } catch (e: Exception) {
            }
        }
        relate_froward!!.setOnClickListener {
            try {
                onCheckForwardHistory("")
                onCheckBackHistory("")
                _webview!!.goForward()
            } catch (e: Exception) {
            }
        }
        // c!! and value!! below require one of the two sources to hold a "link" string. Without
        // one, initViews throws before any WebView setup.
        c = requireActivity().intent.getBundleExtra("extra")
        if (c == null) {
            c = arguments
        }
        value = c!!.getString("link")
        _webview!!.loadUrl(value!!)
        // Only links that contain "download_file" get a download listener. It hands the download
        // URL to another app through ACTION_VIEW and then finishes the hosting activity.
        if (value!!.contains("download_file")) {
            _webview!!.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
                (context as Activity?)!!.finish()

            }
        }
        // Enables JavaScript, DOM storage and geolocation, and bypasses the cache with
        // LOAD_NO_CACHE so that loads are fetched from the network.
        _webview!!.settings.javaScriptEnabled = true
        _webview!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE


        _webview!!.settings.allowFileAccess = true
        _webview!!.settings.setGeolocationEnabled(true)
        _webview!!.settings.setAppCacheEnabled(true);

        // Each setWebViewClient call replaces the previous client, so CustomWebViewClient is the
        // one in effect.
        _webview!!.setWebViewClient(WebViewClient())
        _webview!!.setWebViewClient(CustomWebViewClient())
        // Fixed mobile user-agent string sent with requests from this WebView.
        _webview!!.settings.userAgentString =
            "Mozilla/5.0 (iPhone; CPU iPhone OS 9_3 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13E233 Safari/601.1"
        _webview!!.isVerticalScrollBarEnabled = true
        _webview!!.isHorizontalScrollBarEnabled = true
        _webview!!.settings.domStorageEnabled = true
        _webview!!.setWebViewClient(CustomWebViewClient())
        // Cookies, third-party ones included for this WebView, are accepted before the session
        // cookies are written below.
        CookieManager.getInstance().setAcceptCookie(true)
        val myCookieManager = CookieManager.getInstance()
        myCookieManager.setAcceptThirdPartyCookies(_webview!!, true)
        _webview!!.settings.allowFileAccess = true
        _webview!!.settings.javaScriptCanOpenWindowsAutomatically = true
        try {
            // Session handling applies only when the login flag is "1". If the stored cookie hash
            // is empty, all cookies are cleared. Otherwise two cookies are built for the link's
            // host from stored values.
            if (NewSharedPreference.getInstance()
                    .getString(Constants.isLoginTure()) == "1"
            ) {
                if (NewSharedPreference.getInstance().getString(Const.cookie_hash)
                        .equals("", ignoreCase = true)
                ) {
                    // The CookieSyncManager start, stop and sync calls surround the removal of
                    // both persistent and session cookies.
                    val cookieSyncMngr = CookieSyncManager.createInstance(context)
                    cookieSyncMngr.startSync()
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.removeAllCookie()
                    cookieManager.removeSessionCookie()
                    cookieSyncMngr.stopSync()
                    cookieSyncMngr.sync()
                } else {
                    // The host comes from java.net.URI. A malformed link, or one without a host
                    // that Cookie.Builder rejects, throws here, and the outer catch only prints
                    // the error, so no cookie is written.
                    val url = URI(value!!)
                    val domain = url.host
                    // The cookie name is the prefix plus the stored cookie_hash, and its value is
                    // the stored login value. Example: hash "abc" and value "v" produce the string
                    // prefix + "abc=v; domain=" followed by the host.
                    val okHttpCookie1 = Cookie.Builder()
                        .domain(domain)
                        .name(
                            "wordpress_logged_in_" + NewSharedPreference.getInstance()
                                .getString(Const.cookie_hash)
                        )
                        .path("/")
                        .value(
                            NewSharedPreference.getInstance()
                                .getString(Const.wordpress_logged_in_)
                        )
                        .build()

                    val okHttpCookie2 = Cookie.Builder()
                        .domain(domain)
                        .name(
                            "wordpress_" + NewSharedPreference.getInstance()
                                .getString(Const.wordpress_)
                        )
                        .path("/")
                        .value(
                            NewSharedPreference.getInstance().getString(Const.wordpress_)
                        )
                        .build()

                    CookieSyncManager.createInstance(requireContext())
                    val cookieManager = CookieManager.getInstance()
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        cookieManager.setAcceptThirdPartyCookies(_webview!!, true)
                    } else {
                        cookieManager.setAcceptCookie(true)
                    }
                    // All existing cookies are removed before the login cookie is written.
                    cookieManager.removeAllCookie()
                    var string = ""
                    if (okHttpCookie1 != null) {
                        // Builds a Set-Cookie style line from name, value and domain only. No path
                        // or expiry is added, so the cookie lasts for the session.
                        string =
                            okHttpCookie1.name + "=" + okHttpCookie1.value + "; domain=" + okHttpCookie1.domain
                        cookieManager.setCookie(okHttpCookie1.domain, string)
                        CookieSyncManager.getInstance().sync()
                    }

                    val manager = CookieManager.getInstance()
                    // The same cookie string is also set against the full starting link, keyed by
                    // its URL.
                    manager.setCookie(value!!, string)
                    val manager2 = CookieManager.getInstance()
                    manager2.setAcceptThirdPartyCookies(_webview!!, true)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Reloads the original "link" from the bundle, not the page currently shown. It also shows
        // the progress bar, which the page client hides again.
        relateRefresh!!.setOnClickListener {
            try {
                progress!!.visibility = View.VISIBLE
                _webview!!.loadUrl("" + c!!.getString("link"))
            } catch (e: Exception) {
            }
        }

        // The options menu acts on value, the starting link, and not on the WebView's current
        // page.
        relateOptions!!.setOnClickListener { v ->
            val popup = PopupMenu(requireActivity(), v)
            popup.inflate(R.menu.web_menu)
            //adding click listener
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.share -> {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_TEXT, value!!)
                        try {
                            startActivity(Intent.createChooser(shareIntent, "Share via"))
                        } catch (anfe: ActivityNotFoundException) {
                            startActivity(Intent.createChooser(shareIntent, "Share via"))
                        }
                    }
                    R.id.browser -> {
                        try {
                            val uri = Uri.parse(value!!)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        } catch (e: Exception) {
                        }
                    }
                    R.id.link -> {
                        val clipboard =
                            requireActivity().getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
                        // Copies the starting link as plain text under the label "Copied Text",
                        // then confirms with a short toast.
                        val clip = ClipData.newPlainText("Copied Text", value!!)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.web_link_copied),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }

            //displaying the popup
            popup.show()
        }

        // Connects page requests for files, location, microphone and contacts to Android. Each
        // handler reads its permission switches from the selected store's app settings. A missing
        // store, theme, settings or permissions object throws before the switch is checked.
        _webview!!.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // When the camera switch is 1, any earlier pending callback is answered with null
                // and replaced. The code then requests permissions under 111 and shows a bottom
                // sheet offering camera, gallery or file. With any other switch value the page
                // gets null at once. Returning true in both branches tells the WebView that this
                // client owns the callback.
                val theme = NewSharedPreference.getInstance().getSelectedNewStore()
                val theme1 = theme!!.getTheme()
                val app_settings = theme1!!.getApp_settings()
                val android_permissions = app_settings!!.getAndroid_permissions()
                val is_enable_camera_permission = android_permissions!!.is_enable_camera_permission()
                if (is_enable_camera_permission != null && is_enable_camera_permission == 1) {
                    try {
                        if (mFilePathCallback != null) {
                            mFilePathCallback!!.onReceiveValue(null)
                        }
                        mFilePathCallback = filePathCallback

                    } catch (e: Exception) {

                    }

                    // The permission request and the sheet go out together. The sheet does not
                    // wait for the result, and onRequestPermissionsResult takes no action for code
                    // 111.
                    setupPermissions()

                    bottomSheetDialog = BottomSheetDialog(requireActivity())
                    bottomSheetDialog!!.setContentView(R.layout.dialog_permission)
                    // Touches outside do not close the sheet. Each of the four handlers below
                    // dismisses it after acting.
                    bottomSheetDialog!!.setCanceledOnTouchOutside(false)
                    val ll_takephoto = bottomSheetDialog!!.findViewById<LinearLayout>(R.id.ll_takephoto)
                    val iv_cross = bottomSheetDialog!!.findViewById<ImageView>(R.id.iv_cross)

                    ll_takephoto!!.setOnClickListener {
                        isStatus = "0"
                        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        try {
                            // Launches with code 1. If no camera app exists, the exception is
                            // ignored and the sheet still closes, with mFilePathCallback still
                            // pending.
                            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
                        } catch (ignored: ActivityNotFoundException) {
                        }
                        bottomSheetDialog!!.dismiss()
                    }
                    val ll_choosephoto = bottomSheetDialog!!.findViewById<LinearLayout>(R.id.ll_choosephoto)
                    val ll_choosefile = bottomSheetDialog!!.findViewById<LinearLayout>(R.id.ll_choosefile)
                    ll_choosephoto!!.setOnClickListener {
                        isStatus = "0"
                        val pickPhoto = Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                        // The gallery pick uses request code 2, which onActivityResult reads like
                        // the document picker.
                        startActivityForResult(pickPhoto, 2)
                        bottomSheetDialog!!.dismiss()
                    }
                    ll_choosefile!!.setOnClickListener {
                        isStatus = "0"
                        val intent =
                            Intent(Intent.ACTION_OPEN_DOCUMENT)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        intent.type = "*/*"
                        startActivityForResult(intent, REQUEST_CODE)
                        bottomSheetDialog!!.dismiss()
                    }
                    // Cancelling answers the page with null so that it can open the chooser again.
                    // It also clears the callback and sets isStatus to "1".
                    iv_cross!!.setOnClickListener {
                        try {
                            mFilePathCallback!!.onReceiveValue(null)
                            mFilePathCallback = null
                            isStatus = "1"
                        } catch (e: Exception) {

                        }
                        bottomSheetDialog!!.dismiss()
                    }
                    bottomSheetDialog!!.show()
                } else {
                    filePathCallback?.onReceiveValue(null)
                }
                return true
            }

            // Acts only when the location switch is 1. If fine location is already granted, the
            // origin is answered at once. Otherwise the origin and callback are stored and the
            // permission is requested under code 112. Both rationale branches do the same thing.
            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)


                val theme = NewSharedPreference.getInstance().getSelectedNewStore()
                val theme1 = theme!!.getTheme()
                val app_settings = theme1!!.getApp_settings()
                val android_permissions = app_settings!!.getAndroid_permissions()
                val is_enable_location_permission = android_permissions!!.is_enable_location_permission()
                if (is_enable_location_permission != null && is_enable_location_permission == 1) {
                    // Clearing the earlier values first means a later 112 result never answers a
                    // stale origin or callback.
                    mGeoLocationRequestOrigin = null
                    mGeoLocationCallback = null
                    if (ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        ) {
                            mGeoLocationRequestOrigin = origin
                            mGeoLocationCallback = callback
                            ActivityCompat.requestPermissions(
                                requireActivity(), arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ), 112
                            )
                        } else {
                            mGeoLocationRequestOrigin = origin
                            mGeoLocationCallback = callback
                            ActivityCompat.requestPermissions(
                                requireActivity(), arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ), 112
                            )

                        }
                    } else {
                        // Passing false as the retain argument keeps the WebView from remembering
                        // the grant, so the next request from this origin calls this method again.
                        callback!!.invoke(origin, true, false)
                    }
                }


            }

            // The microphone and contacts switches are checked independently, and both may apply
            // to one request. The default handling in super runs only when neither switch is 1.
            // Example: microphone 1 and contacts 0 skips super, while both null or 0 passes the
            // request to super.
            override fun onPermissionRequest(request: PermissionRequest?) {

                val theme = NewSharedPreference.getInstance().getSelectedNewStore()
                val theme1 = theme!!.getTheme()
                val app_settings = theme1!!.getApp_settings()
                val android_permissions = app_settings!!.getAndroid_permissions()
                //microphone permission
                val is_enable_microphone_permission = android_permissions!!.is_enable_microphone_permission()
                if (is_enable_microphone_permission != null && is_enable_microphone_permission == 1) {
                    mPermissionRequest = request
                    val requestedResources = request!!.resources
                    // Only an audio-capture resource triggers askForPermission. When it grants, it
                    // grants every resource of the stored request, not just audio.
                    for (r in requestedResources) {
                        if (r == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                            val origin: String = request.origin.toString()
                            askForPermission(
                                origin,
                                Manifest.permission.RECORD_AUDIO,
                                113
                            )
                        }
                    }
                }
                //contact permission
                val is_enable_contacts_permission = android_permissions.is_enable_contacts_permission()
                if (is_enable_microphone_permission != 1 && is_enable_contacts_permission != 1) {
                    super.onPermissionRequest(request)
                }

                // When READ_CONTACTS is not yet held, requests it under code 5. The rationale
                // branch asks through the fragment and the other branch through the activity. If
                // the permission is already held, nothing is granted here.
                if (is_enable_contacts_permission != null && is_enable_contacts_permission == 1) {
                    mPermissionRequest = request
                    if (ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.READ_CONTACTS
                        )
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                Manifest.permission.READ_CONTACTS
                            )
                        ) {
                            requestPermissions(
                                arrayOf<String>(Manifest.permission.READ_CONTACTS),
                                PERMISSIONS_REQUEST_READ_CONTACTS
                            )
                        } else {
                            ActivityCompat.requestPermissions(
                                requireActivity(), arrayOf(
                                    Manifest.permission.READ_CONTACTS
                                ), PERMISSIONS_REQUEST_READ_CONTACTS
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * Requests camera and both storage permissions together under code 111. It does so only on API
     * 23 and above, where runtime permission requests exist.
     */
    fun setupPermissions() {
        val permissions = arrayOf<String>(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 111)
        }
    }

    /**
     * Grants the stored WebView request at once when the permission is already held. Otherwise it
     * requests the permission under the given code, but only when
     * shouldShowRequestPermissionRationale returns false. The actual grant then happens in
     * onRequestPermissionsResult.
     */
    fun askForPermission(
        origin: String,
        permission: String,
        requestCode: Int
    ) {
        Log.d("WebView", "inside askForPermission for" + origin + "with" + permission)
        //checking the permission status
        val permissionCheckAudio: Int = ContextCompat.checkSelfPermission(requireActivity(), permission)
        if (permissionCheckAudio != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(permission), requestCode)
            }
        } else {
            //granting the permission
            mPermissionRequest!!.grant(mPermissionRequest!!.resources)
        }
    }

    /**
     * Routes by request code. For 111 nothing is done. For 112 the stored geolocation callback is
     * answered from the first grant result. For 113 and 5 the stored WebView request is granted
     * when the first result is a grant. An empty grantResults array counts as a denial for 112 and
     * causes no action for 113 and 5.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 111) {
            // the camera and storage result needs no follow-up
        } else if (requestCode == 112) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mGeoLocationCallback?.invoke(mGeoLocationRequestOrigin, true, false)
            } else {
                mGeoLocationCallback?.invoke(mGeoLocationRequestOrigin, false, false)
            }
        } else if (requestCode == 113) {
            Log.d("WebView", "PERMISSION FOR AUDIO")
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionRequest!!.grant(mPermissionRequest!!.resources)
            }
        } else if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionRequest!!.grant(mPermissionRequest!!.resources)
            }
        }
    }

    /**
     * Builds the URI array for the pending file chooser from whichever picker returned. It then
     * answers mFilePathCallback and clears it. The catch covers the case where no callback is
     * pending.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var results: Array<Uri>? = null
        // For the camera (code 1), the extras' "data" bitmap is saved to MediaStore and its URI
        // becomes the only result. A cancelled capture, or a failed insert, leaves results null.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                val photo: Bitmap = data!!.extras!!["data"] as Bitmap
                val tempUri: Uri? = getImageUri(requireActivity(), photo)
                val str : String = "${tempUri}"

                Log.d("str", str)
                results = tempUri?.let { arrayOf(it) }

            }
        } else {
            results = null
        }
        // Document (3) and gallery (2) results use the returned data URI. When no data intent
        // comes back, the mCameraPhotoPath fallback applies, and if that is null the page receives
        // null.
        if (requestCode == REQUEST_CODE) {
            if (data == null) {
                if (mCameraPhotoPath != null) {
                    results = arrayOf(Uri.parse(mCameraPhotoPath))
                }
            } else {
                val fileUri: String = data.data!!.toString()
                results = arrayOf(Uri.parse(fileUri))
            }
        }
        if (requestCode == 2) {
            if (data == null) {
                if (mCameraPhotoPath != null) {
                    results = arrayOf(Uri.parse(mCameraPhotoPath))
                }
            } else {
                val fileUri: String = data.data!!.toString()
                results = arrayOf(Uri.parse(fileUri))
            }
        }
        try {
            Log.e("result", "" + results.toString())
            // Passing null tells the WebView the chooser was cancelled. Clearing the field lets
            // the next onShowFileChooser start without a pending callback.
            mFilePathCallback!!.onReceiveValue(results)
            mFilePathCallback = null

        } catch (e: Exception) {
        }
    }

    /**
     * Stores the bitmap in the shared image collection with the title "Title". It returns the URI
     * that MediaStore gives back, or null when the insert returns no path.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path =
            MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return path?.let { Uri.parse(it) }
    }

    /**
     * Page client that hides the progress bar around loads and routes tapped links by their
     * content and scheme.
     */
    inner class CustomWebViewClient : WebViewClient() {
        override fun onPageStarted(webview: WebView, url: String, favicon: Bitmap?) {


            progress!!.visibility = View.GONE
            Log.e("URL_STARTED", url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Makes the WebView visible and hides the progress bar once a page finishes.
            view.visibility = View.VISIBLE
            progress!!.visibility = View.GONE
            super.onPageFinished(view, url)
        }

        /**
         * For this String overload, returning true tells the WebView that the app handled the URL,
         * so the WebView does not load it itself.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            Log.e("URL_OVERRIDE", "String$url")

            return true
        }

        /**
         * Sends URLs containing either of the two listed hosts to an external ACTION_VIEW. Other
         * URLs are checked in order for "tel:" anywhere, ".pdf", intent:, tel:, mailto: and sms:.
         * Anything else is loaded into this WebView before returning false.
         */
        override fun shouldOverrideUrlLoading(
            webview: WebView,
            request: WebResourceRequest
        ): Boolean {
            Log.e("URL_OVERRIDE", "Request" + request.url)
            val uri = request.url
            // The history alphas are refreshed with the state as it stands before this navigation.
            onCheckBackHistory(request.url.toString())
            onCheckForwardHistory(request.url.toString())
            if (uri.toString().contains("youtube.com") || uri.toString()
                    .contains("whatsapp.com")
            ) {
                try {
                    val launchBrowser = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("$uri")
                    )
                    startActivity(launchBrowser)
                } catch (e: Exception) {
                }
            } else {
                if (value!!.equals(request.url)) {
                    Log.e("cheange", "Not Change")
                } else {
                    try {
                        // contains("tel:") matches anywhere in the URL. The prefix is stripped and
                        // added back to build the dial URI, so "tel:123" becomes "123" and then
                        // "tel:123". ACTION_DIAL opens the dialer without placing the call.
                        if (request.url.toString()
                                .contains("tel:")
                        ) {
                            try {
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse(
                                    "tel:" + request.url.toString()
                                        .replace("tel:", "")
                                )
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        } else if (request.url.toString()
                                .contains(".pdf")
                        ) {
                            // Opens PDF links in a new instance of this fragment whose link wraps
                            // the PDF URL in a viewer address, replacing this one in homeContainer
                            // and adding it to the back stack. Setting "isBottom" to "1" makes
                            // onBackFragment return to home. When "isWebview" is not "1", this
                            // branch does nothing and the scheme checks below run.
                            if (NewSharedPreference.getInstance().getString("isWebview") == "1") {




                                try {
                                    NewSharedPreference.getInstance().putString("isBottom", "1")

                                    val b = Bundle()
                                    b.putString("link","https://docs.google.com/viewer?url=$uri" )
                                    val fragment1: Fragment = CustomerPageDetailsCustomFragment()
                                    fragment1.setArguments(b)
                                    val fragmentManager: FragmentManager = getFragmentManager()!!
                                    val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                                    val getBackStackEntryCount: Int = fragmentManager.getBackStackEntryCount()
                                    fragmentTransaction.addToBackStack(null)
                                    fragmentTransaction.replace(R.id.homeContainer, fragment1, "FirstFragment").commit()
                                    return false
                                } catch (e: Exception) {
                                }
                            }
                        } else if (request.url.toString().startsWith("intent:")) {
                            try {
                                // Parses intent: URLs with URI_INTENT_SCHEME and uses only a
                                // browser_fallback_url extra, which loads in this WebView. Without
                                // a fallback the method carries on and ends by returning false.
                                val intent = Intent.parseUri(
                                    request.url.toString(),
                                    Intent.URI_INTENT_SCHEME
                                )
                                val fallbackUrl =
                                    intent.getStringExtra("browser_fallback_url")
                                if (fallbackUrl != null) {
                                    webview.loadUrl(fallbackUrl)
                                    return true
                                }
                            } catch (e: URISyntaxException) {
                                e.printStackTrace()
                            }
                        } else if (request.url.toString().startsWith("tel:")) {
                            try {
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse(
                                    "tel:" + request.url.toString()
                                        .replace("tel:", "")
                                )
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        } else if (request.url.toString()
                                .startsWith("mailto:")
                        ) {
                            try {
                                // Rebuilds the URI after stripping the prefix and opens it with
                                // ACTION_VIEW. When no app handles it, the exception is printed
                                // and nothing opens. The sms: branch below works the same way.
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(
                                    "mailto:" + request.url.toString()
                                        .replace("mailto:", "")
                                )
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        } else if (request.url.toString()
                                .startsWith("sms:")
                        ) {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(
                                    "sms:" + request.url.toString()
                                        .replace("sms:", "")
                                )
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }

                        } else {
                            try {
                                // Any other URL is loaded explicitly into this WebView.
                                _webview!!.loadUrl(request.url.toString())
                            } catch (e: Exception) {
                            }
                            return false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // the scheme checks run again for links not loaded in the WebView
                if (request.url.toString().startsWith("intent:")) {
                    try {
                        val intent = Intent.parseUri(
                            request.url.toString(),
                            Intent.URI_INTENT_SCHEME
                        )
                        val fallbackUrl =
                            intent.getStringExtra("browser_fallback_url")
                        if (fallbackUrl != null) {
                            webview.loadUrl(fallbackUrl)
                            return true
                        }
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                    }
                }
                if (request.url.toString().startsWith("tel:")) {
                    try {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse(
                            "tel:" + request.url.toString()
                                .replace("tel:", "")
                        )
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                if (request.url.toString().startsWith("mailto:")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(
                            "mailto:" + request.url.toString()
                                .replace("mailto:", "")
                        )
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                if (request.url.toString().startsWith("sms:")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(
                            "sms:" + request.url.toString()
                                .replace("sms:", "")
                        )
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
            // Returning false lets the WebView go on with its own handling of the URL.
            return false
        }
    }

    /**
     * Shows the back arrow at 0.9 alpha when the WebView has back history and dims it to 0.4
     * otherwise. Any exception, such as views not yet bound, leaves the alpha unchanged.
     */
    private fun onCheckBackHistory(requestUrl: String) {
        try {
            if (_webview!!.canGoBack()) {
                _imageBackButton!!.alpha = 0.9f
            } else {
                _imageBackButton!!.alpha = 0.4f
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Does the same for the forward arrow, based on canGoForward: 0.9 when forward history exists,
     * 0.4 when it does not.
     */
    private fun onCheckForwardHistory(requestUrl: String) {
        try {
            if (_webview!!.canGoForward()) {
                _imageforward!!.alpha = 0.9f
            } else {
                _imageforward!!.alpha = 0.4f
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Creates the fragment without arguments, so its link must come from the hosting
         * activity's "extra" bundle.
         */
        fun newInstance(): Fragment {
            return CustomerPageDetailsCustomFragment()
        }


    }
}
