/*
 * Hosts a WebView that loads a URL passed in the fragment arguments, themes a toolbar from the
 * selected store's settings, and connects the page to device features. onCreateView copies the
 * argument strings into fields. onViewCreated then runs initViews, which configures the WebView,
 * cookies, toolbar actions and a WebChromeClient, and then setUiColor, which tints the toolbar.
 * Navigation goes through CustomWebViewClient, which injects JavaScript after each page load to
 * hide headers, footers and configured elements, and either keeps links in the WebView or hands
 * them to intents. File chooser, geolocation and media permission requests from the page are
 * stored in fields until onActivityResult or onRequestPermissionsResult answers them, and the back
 * button walks the web history before reaching the activity.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.Manifest
import android.annotation.SuppressLint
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

import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.SideMenu.CustomerSideMenuFromBottomNaviagtionActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Const
import com.tornerex.app217094.Utils.Helper
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.ByteArrayOutputStream
import java.net.URI
import java.net.URISyntaxException
import java.util.Arrays

import okhttp3.Cookie

/**
 * Fragment state is held in mutable fields that initViews fills from the inflated layout, so most
 * members are null until onViewCreated has run.
 */
class CustomerWebviewFragment : Fragment() {
    /**
     * Holds the inflated layout so that onCreateView can return it.
     */
    private var mRootView: View? = null
    /**
     * Holds the latest web permission request so that askForPermission or
     * onRequestPermissionsResult can grant it later; each new request from the page overwrites the
     * previous one.
     */
    private var mPermissionRequest: PermissionRequest? = null
    /**
     * Assigned at the start of initViews; because it is lateinit, reading it before initViews runs
     * throws.
     */
    private lateinit var mContext: Context
    /**
     * Stays null until initViews finds it in the layout; the web client, the back handling and
     * onSaveInstanceState all read it through this field.
     */
    var customWebview: WebView? = null

    /**
     * One dialog per fragment, created in initViews and reused by every file chooser request,
     * which replaces its content view each time.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    var customViewContainer: FrameLayout? = null

    var relateBack: RelativeLayout? = null
    var _relativeToolbar: RelativeLayout? = null

    var relateHamburger: RelativeLayout? = null
    var relateBackArrow: RelativeLayout? = null
    var relateRefresh: RelativeLayout? = null
    var relateOptions: RelativeLayout? = null
    var no_internet_linear: RelativeLayout? = null
    var progress: ProgressBar? = null
    var _imageHamburger: ImageView? = null
    var imageBackArrow: ImageView? = null
    var imageRefresh: ImageView? = null
    var imageElipse: ImageView? = null
    var _tootlbarHeading: TextView? = null

    /**
     * Theme colours read in setUiColor; only the header primary and secondary colours are used
     * here.
     */
    var baseStyle: BaseStyle? = null

    /**
     * Request codes for onActivityResult: 1 is the camera, 2 is the gallery pick (a literal in the
     * gallery handler) and REQUEST_CODE (3) is the document picker.
     */
    val REQUEST_IMAGE_CAPTURE = 1
    /**
     * Read by onActivityResult as the fallback result when the gallery or document picker returns
     * no data; nothing in this class assigns it.
     */
    private var mCameraPhotoPath: String? = null
    val REQUEST_CODE = 3
    /**
     * Filled in initViews from the selected store; its host becomes the domain of the login
     * cookie.
     */
    var home_url = ""
    /**
     * Only the exact string "0" hides the toolbar; null, "" or any other value leaves it visible.
     */
    var home_header: String? = ""
    /**
     * With "0", onPageFinished injects scripts that remove the page header and sidebar; the footer
     * field below works the same way for footers.
     */
    var showwebsiteheader: String? = ""
    var showwebsitefooter: String? = ""
    /**
     * Comma-separated lists of class names and element ids to strip from every loaded page; an
     * empty string skips that step.
     */
    var elementbyclass: String? = ""
    var elementbyid: String? = ""
    /**
     * URL to load, read from the "url" argument. Share, open-in-browser, copy-link and refresh all
     * use it, and shouldOverrideUrlLoading may append a trailing slash to it.
     */
    var myValue: String? = null
    /**
     * Pending file chooser callback from the WebView. It is answered with the picked URIs in
     * onActivityResult, or with null when a newer chooser replaces it.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Request code for the contacts permission, matched in onRequestPermissionsResult.
     */
    private val PERMISSIONS_REQUEST_READ_CONTACTS = 5
    /**
     * Origin and callback of a geolocation prompt, kept while the location permission dialog is
     * open and answered under request code 112.
     */
    var mGeoLocationCallback: GeolocationPermissions.Callback? = null
    var mGeoLocationRequestOrigin: String? = null


    /**
     * Each argument is read inside its own try. A null arguments bundle makes args!! throw, so the
     * first block leaves myValue null and home_header "", and the later blocks fall back to "". A
     * bundle that lacks a key does not throw, because getString returns null, so that field
     * becomes null rather than "".
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fm = requireActivity().supportFragmentManager
        fm.findFragmentByTag("testtag")
        val args = arguments
        try {
            myValue = args!!.getString("url")
            home_header = args.getString("showheader")
            Log.e("homeheader", home_header.toString())
        } catch (e: Exception) {
        }

        try {
            showwebsiteheader = args!!.getString("showwebsiteheader")
            Log.e("showwebsiteheader", showwebsiteheader.toString())
        } catch (e: Exception) {
            showwebsiteheader = ""
        }
        try {
            showwebsitefooter = args!!.getString("showwebsitefooter")
            Log.e("showwebsitefooter", showwebsitefooter.toString())
        } catch (e: Exception) {
            showwebsitefooter = ""
        }
        try {
            elementbyclass = args!!.getString("elementbyclass")
            Log.e("elementbyclass", elementbyclass.toString())
        } catch (e: Exception) {
            elementbyclass = ""
        }
        try {
            elementbyid = args!!.getString("elementbyid")
            Log.e("elementbyid", elementbyid.toString())
        } catch (e: Exception) {
            elementbyid = ""
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.fragment_customer_webview, container, false)
        return mRootView
    }

    /**
     * initViews must run before setUiColor, because setUiColor dereferences the toolbar views that
     * initViews finds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setUiColor()
    }

    /**
     * Reads base_style from the selected store, passes each colour through Helper.colorcodeverify,
     * and hands the result to Color.parseColor, which throws IllegalArgumentException for a string
     * it cannot parse. The primary colour paints the toolbar background, and the secondary colour
     * tints the heading text and the back, options, refresh and hamburger icons.
     */
    fun setUiColor() {
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))

        imageBackArrow!!.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color
                )
            )
        )
        imageElipse!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        imageRefresh!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _imageHamburger!!.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color
                )
            )
        )
    }

    /**
     * Binds the views, sets toolbar visibility, and then either shows the offline layout or
     * configures and loads the WebView. The back arrow's dimming and click handler at the end run
     * in both cases.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initViews(v: View) {
        mContext = requireContext()
        customViewContainer = v.findViewById(R.id.customViewContainer)
        no_internet_linear = v.findViewById(R.id.no_internet_linear)
        progress = v.findViewById(R.id.progressBar)
        customWebview = v.findViewById<WebView>(R.id.fragmentwebView)
        // The cast requires the WebView's parent in the layout to be a RelativeLayout; any other
        // parent throws ClassCastException here.
        val params = customWebview!!.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        customWebview!!.layoutParams = params

        _relativeToolbar = v.findViewById<RelativeLayout>(R.id.relativeToolbar)
        try {
            // Only the exact value "0" hides the toolbar; the catch keeps it visible if anything
            // here throws.
            if (home_header == "0") {
                _relativeToolbar!!.visibility = View.GONE
            } else {
                _relativeToolbar!!.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            _relativeToolbar!!.visibility = View.VISIBLE
        }
        relateBack = v.findViewById(R.id.relateBackSearch)
        relateHamburger = v.findViewById(R.id.relateHamburger)
        relateBackArrow = v.findViewById(R.id.relateBackArrow)
        relateRefresh = v.findViewById(R.id.relateRefresh)
        relateOptions = v.findViewById(R.id.relateOptions)
        _imageHamburger = v.findViewById(R.id.imageHamburger)
        imageBackArrow = v.findViewById(R.id.imageBackArrow)
        imageRefresh = v.findViewById(R.id.imageRefresh)
        imageElipse = v.findViewById(R.id.imageElipse)
        _tootlbarHeading = v.findViewById<TextView>(R.id.tootlbarHeading)

        bottomSheetDialog = BottomSheetDialog(requireContext())

        // The search back button and the toolbar heading are always hidden in this fragment.
        relateBack!!.visibility = View.GONE
        _tootlbarHeading!!.visibility = View.GONE

        // The hamburger shows only when the store's menu_type is neither "" nor null; for example
        // "" gives GONE, and any non-empty value gives VISIBLE.
        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != "") {
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != null) {
                relateHamburger!!.visibility = View.VISIBLE
            } else {
                relateHamburger!!.visibility = View.GONE
            }

        } else {
            relateHamburger!!.visibility = View.GONE
        }

        relateBackArrow!!.visibility = View.VISIBLE
        relateRefresh!!.visibility = View.VISIBLE
        relateOptions!!.visibility = View.VISIBLE

        // toString turns a null home_url into the text "null", which would then reach URI() in the
        // cookie block.
        home_url = NewSharedPreference.getInstance().selectedNewStore!!.home_url.toString()

        // The hamburger opens the side menu activity on top of the current one.
        relateHamburger!!.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    CustomerSideMenuFromBottomNaviagtionActivity::class.java
                )
            )
        }



        // When offline, the WebView stays hidden and the settings, the clients, the first load and
        // the refresh and options listeners are all skipped.
        if (!Helper.isConnected(requireContext())) {
            no_internet_linear!!.visibility = View.VISIBLE
            customWebview!!.visibility = View.GONE
        } else {

            // JavaScript must be on for the javascript: URLs that onPageFinished injects, and DOM
            // storage and geolocation let the loaded site use those browser features.
            customWebview!!.settings.javaScriptEnabled = true
            customWebview!!.settings.setGeolocationDatabasePath(this.requireContext().filesDir.path)
            customWebview!!.settings.domStorageEnabled = true
            customWebview!!.settings.allowContentAccess = true
            customWebview!!.settings.savePassword = true
            customWebview!!.settings.javaScriptEnabled = true
            customWebview!!.settings.savePassword = true
            customWebview!!.settings.useWideViewPort = true
            customWebview!!.settings.loadWithOverviewMode = true
            customWebview!!.settings.setGeolocationEnabled(true)
            customWebview!!.settings.javaScriptCanOpenWindowsAutomatically = true
            Log.e("Location", "1")

            customWebview!!.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY)
            // The client is set before the first loadUrl so that the first page also gets the
            // onPageFinished script injection and the link routing.
            customWebview!!.setWebViewClient(CustomWebViewClient())
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(customWebview, true)
            customWebview!!.settings.allowFileAccess = true
            customWebview!!.settings.javaScriptCanOpenWindowsAutomatically = true
            // Runs only when the stored login flag is "1". An empty cookie hash clears all WebView
            // cookies; otherwise a login cookie is rebuilt for the home URL's host. Any exception
            // in this block is printed and skipped, and the page still loads below.
            try {
                if (NewSharedPreference.getInstance()
                        .getString(Constants.isLoginTure) == "1"
                ) {
                    if (NewSharedPreference.getInstance()
                            .getString(Const.cookie_hash)
                            .equals("")
                    ) {
                        // Starts a sync, clears every cookie and session cookie, then stops and
                        // flushes, so the page opens with no stored session.
                        val cookieSyncManager: CookieSyncManager =
                            CookieSyncManager.createInstance(mContext)
                        cookieSyncManager.startSync()
                        val cookieManager: CookieManager = CookieManager.getInstance()
                        cookieManager.removeAllCookie()
                        cookieManager.removeSessionCookie()
                        cookieSyncManager.stopSync()
                        cookieSyncManager.sync()
                    } else {
                        // URI() throws URISyntaxException for a malformed home_url, and a URL with
                        // no host gives a null host that Cookie.Builder.domain rejects; the outer
                        // catch absorbs both.
                        val domain = URI(home_url).host


                        // The login cookie's name is a fixed prefix plus the stored cookie hash,
                        // its value comes from preferences, and its path is "/" so that it applies
                        // across the whole site.
                        val wordpress_logged_in = Cookie.Builder()
                            .domain(domain)
                            .name("wordpress_logged_in_" + NewSharedPreference.getInstance()
                                .getString(Const.cookie_hash))
                            .path("/")
                            .value(
                                NewSharedPreference.getInstance()
                                    .getString(Const.wordpress_logged_in_)
                            )
                            .build()


                        Cookie.Builder()
                            .domain(domain)
                            .name("wordpress_" + NewSharedPreference.getInstance()
                                .getString(Const.wordpress_))
                            .path("/")
                            .value(NewSharedPreference.getInstance().getString(Const.wordpress_))
                            .build()


                        CookieSyncManager.createInstance(requireContext())
                        val cookieManager: CookieManager = CookieManager.getInstance()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            cookieManager.setAcceptThirdPartyCookies(customWebview, true)
                        } else {
                            cookieManager.setAcceptCookie(true)
                        }

                        // Clears every existing cookie first, so the login cookie set below is the
                        // only one present.
                        cookieManager.removeAllCookie()

                        var cookieString: String? = null
                        if (wordpress_logged_in != null) {
                            // Serialises the cookie by hand; for example the name "p_ab", value
                            // "v1" and domain "shop.test" give "p_ab=v1; domain=shop.test".
                            cookieString =
                                wordpress_logged_in.name + "=" + wordpress_logged_in.value + "; domain=" + wordpress_logged_in.domain
                            cookieManager.setCookie(wordpress_logged_in.domain, cookieString)
                            CookieSyncManager.getInstance().sync()
                        }

                        // Sets the same cookie string again against the full home URL, so that it
                        // also matches requests to that exact site.
                        CookieManager.getInstance().setCookie(home_url, cookieString)
                        CookieManager.getInstance().setAcceptThirdPartyCookies(customWebview, true)

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The app version name goes as the Ams-App-Ver request header on this first load and
            // on the reload in shouldOverrideUrlLoading. The refresh button's loadUrl sends no
            // extra headers.
            val headerMap: MutableMap<String, String> = HashMap()
            headerMap["Ams-App-Ver"] =
                NewSharedPreference.getInstance().getString(Constants.VERSIONNAME)
            // myValue!! throws NullPointerException when the "url" argument was missing.
            customWebview!!.loadUrl(myValue!!, headerMap)

            customWebview!!.visibility = View.VISIBLE
            // Refresh shows the progress bar and reloads the starting URL, not the current page;
            // onPageFinished hides the bar again.
            relateRefresh!!.setOnClickListener {
                Log.e("checkValue", "1")
                progress!!.visibility = View.VISIBLE
                customWebview!!.loadUrl(myValue!!)
            }

            // The options popup offers share, open in browser and copy link, and each action uses
            // the starting URL in myValue rather than the page currently shown.
            relateOptions!!.setOnClickListener { v ->
                val popup = PopupMenu(mContext, v)
                //inflating menu from xml resource
                popup.inflate(R.menu.web_menu)
                //adding click listener
                popup.setOnMenuItemClickListener { item ->
                    when (item!!.itemId) {
                        R.id.share -> {
                            val sharingIntent = Intent(Intent.ACTION_SEND)
                            // The share intent carries the URL as plain text in EXTRA_TEXT, and
                            // the chooser lets the user pick the target app.
                            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                            sharingIntent.setType("text/plain")
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, myValue!!)
                            try {
                                startActivity(
                                    Intent.createChooser(
                                        sharingIntent,
                                        "Share via"
                                    )
                                )
                            } catch (ex: ActivityNotFoundException) {
                                startActivity(
                                    Intent.createChooser(
                                        sharingIntent,
                                        "Share via"
                                    )
                                )
                            }
                        }
                        // Hands the URL to whatever app handles ACTION_VIEW; any failure, such as
                        // no handler, is swallowed.
                        R.id.browser -> {
                            try {
                                val uriUrl: Uri = Uri.parse(myValue!!)
                                val launchBrowser: Intent = Intent(Intent.ACTION_VIEW, uriUrl)
                                startActivity(launchBrowser)
                            } catch (e: java.lang.Exception) {

                            }
                        }
                        // Copies the URL to the system clipboard under the label "Copied Text" and
                        // confirms with a short toast.
                        R.id.link -> {
                            Log.e("ISSSSSS", "1")
                            val clipboard =
                                mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("Copied Text", myValue!!)
                            clipboard.setPrimaryClip(clip)
                            Toast.makeText(
                                mContext,
                                getString(R.string.web_link_copied),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        else -> return@setOnMenuItemClickListener false
                    }
                    true
                }
                popup.show() //showing popup menu
            }

            // The chrome client handles fullscreen video, file uploads, geolocation prompts and
            // media or contacts permission requests from the page.
            customWebview!!.webChromeClient = object : WebChromeClient() {

                // Fullscreen content such as video is shown in customViewContainer while the
                // WebView is hidden, and onHideCustomView reverses the two visibilities.
                override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                    super.onShowCustomView(view, callback)
                    customWebview!!.visibility = View.GONE
                    customViewContainer!!.visibility = View.VISIBLE
                    customViewContainer!!.addView(view)
                }


                override fun onHideCustomView() {
                    super.onHideCustomView()
                    customWebview!!.visibility = View.VISIBLE
                    customViewContainer!!.visibility = View.GONE
                }


                // When the store enables the camera permission, this answers any earlier
                // unanswered callback with null, stores the new one, asks for camera and storage
                // permissions, and shows a bottom sheet with camera, gallery and file options.
                // Otherwise it answers null at once. Returning true tells the WebView that this
                // code owns the callback.
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.android_permissions!!.is_enable_camera_permission == 1) {
                        if (mFilePathCallback != null) {
                            mFilePathCallback!!.onReceiveValue(null)
                        }
                        mFilePathCallback = filePathCallback

                        val permissions = arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        )

                        setupPermissions()

                        // The sheet layout is set again on every chooser request, so the listeners
                        // below are attached to freshly inflated views each time.
                        bottomSheetDialog!!.setContentView(R.layout.dialog_permission)

                        val takePhoto = bottomSheetDialog!!.findViewById<LinearLayout>(R.id.ll_takephoto)
                        val choosePhoto = bottomSheetDialog!!.findViewById<LinearLayout>(R.id.ll_choosephoto)
                        val choosefile = bottomSheetDialog!!.findViewById<LinearLayout>(R.id.ll_choosefile)
                        val ivCross = bottomSheetDialog!!.findViewById<ImageView>(R.id.iv_cross)
                        val bottomdialog = bottomSheetDialog!!.findViewById<LinearLayout>(R.id._bottomdialog)



                        // Launches the camera, whose result arrives in onActivityResult under
                        // REQUEST_IMAGE_CAPTURE. Without a camera app the error is swallowed and
                        // the sheet is still dismissed.
                        takePhoto!!.setOnClickListener {
                            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            try {
                                startActivityForResult(
                                    takePictureIntent,
                                    REQUEST_IMAGE_CAPTURE
                                )
                            } catch (e: ActivityNotFoundException) {
                            }
                            bottomSheetDialog!!.dismiss()
                        }

                        try {
                            // The cross only hides the sheet and leaves mFilePathCallback pending;
                            // the next chooser request answers that pending callback with null
                            // before storing its own.
                            ivCross!!.setOnClickListener {
                                bottomSheetDialog!!.hide()
                            }

                            // Picks from the image gallery, and the result comes back under
                            // request code 2.
                            choosePhoto!!.setOnClickListener {
                                val galleryIntent =
                                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                startActivityForResult(galleryIntent, 2)
                                bottomSheetDialog!!.dismiss()
                            }

                            // Opens the system document picker for any openable file of any MIME
                            // type, answered under REQUEST_CODE.
                            choosefile!!.setOnClickListener {
                                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                                intent.addCategory(Intent.CATEGORY_OPENABLE)
                                intent.type = "*/*"
                                startActivityForResult(
                                    intent,
                                    REQUEST_CODE
                                )
                                bottomSheetDialog!!.dismiss()
                            }

                        } catch (e: java.lang.Exception) {

                        }

                        // Shown only in the enabled branch; the sheet stays open until one of the
                        // options dismisses it or the cross hides it.
                        bottomSheetDialog!!.show()
                    } else {
                        filePathCallback?.onReceiveValue(null)
                    }
                    return true
                }

                // Acts only when the store enables location. It clears any stored prompt, then
                // either grants at once if fine location is already allowed, or stores the origin
                // and callback and requests the permission with code 112. Both rationale branches
                // do the same.
                override fun onGeolocationPermissionsShowPrompt(
                    origin: String?,
                    callback: GeolocationPermissions.Callback?
                ) {
                    super.onGeolocationPermissionsShowPrompt(origin, callback)
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.android_permissions!!.is_enable_location_permission == 1) {
                        mGeoLocationRequestOrigin = null
                        mGeoLocationCallback = null
                        if (ContextCompat.checkSelfPermission(
                                mContext,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                            != PackageManager.PERMISSION_GRANTED
                        ) {

                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    mContext as Activity,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                )
                            ) {
                                mGeoLocationRequestOrigin = origin
                                mGeoLocationCallback = callback
                                ActivityCompat.requestPermissions(
                                    mContext as Activity,
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    112
                                )
                            } else {
                                // No explanation needed, we can request the permission.
                                mGeoLocationRequestOrigin = origin
                                mGeoLocationCallback = callback
                                ActivityCompat.requestPermissions(
                                    mContext as Activity,
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    112
                                )
                            }
                        } else {
                            // Permission has already been granted
                            callback!!.invoke(origin, true, false)
                        }
                    }
                }

                // When neither the microphone nor the contacts flag is 1, the request goes to the
                // superclass, whose default denies it. With the microphone flag, each
                // audio-capture resource goes to askForPermission under code 113. With the
                // contacts flag, READ_CONTACTS is requested under code 5 when it is not yet
                // granted.
                override fun onPermissionRequest(request: PermissionRequest?) {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.android_permissions!!.is_enable_microphone_permission != 1 &&
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.android_permissions!!.is_enable_contacts_permission != 1
                    ) {
                        super.onPermissionRequest(request)
                    }
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.android_permissions!!.is_enable_microphone_permission == 1) {
                        mPermissionRequest = request
                        val permissions: Array<String> = request!!.resources
                        // Only RESOURCE_AUDIO_CAPTURE triggers a permission check; other requested
                        // resources are granted only together with it, because grant passes the
                        // whole resources array.
                        for (permission in permissions) {
                            if (permission == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                                val origin = request.origin.toString()
                                askForPermission(origin, Manifest.permission.RECORD_AUDIO, 113)
                            }
                        }
                    }
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.android_permissions!!.is_enable_contacts_permission == 1) {
                        mPermissionRequest = request
                        if (ContextCompat.checkSelfPermission(
                                mContext,
                                Manifest.permission.READ_CONTACTS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    mContext as Activity,
                                    Manifest.permission.READ_CONTACTS
                                )
                            ) {
                                // The fragment's own requestPermissions delivers its result to
                                // this fragment's onRequestPermissionsResult under
                                // PERMISSIONS_REQUEST_READ_CONTACTS.
                                requestPermissions(
                                    arrayOf(Manifest.permission.READ_CONTACTS),
                                    PERMISSIONS_REQUEST_READ_CONTACTS
                                )
                            } else {
                                ActivityCompat.requestPermissions(
                                    mContext as Activity,
                                    arrayOf(Manifest.permission.READ_CONTACTS),
                                    PERMISSIONS_REQUEST_READ_CONTACTS
                                )
                            }
                        }
                    }
                }
            }

        }


        // Sets the back arrow to full opacity when there is history and to half opacity otherwise;
        // on a fresh load there is none yet, so it starts dimmed, and onPageFinished updates it
        // later.
        if (customWebview != null) {
            if (customWebview!!.canGoBack()) {
                imageBackArrow!!.alpha = 1.0f
            } else {
                imageBackArrow!!.alpha = 0.5f
            }
        } else {
            imageBackArrow!!.alpha = 0.5f
        }
        // Shows the progress bar and goes back one page when the WebView has history.
        relateBackArrow!!.setOnClickListener {
            progress!!.visibility = View.VISIBLE
            if (customWebview!!.canGoBack()) {
                customWebview!!.goBack()
            }
        }
    }


    /**
     * If the permission is already granted, this grants every resource of the stored
     * mPermissionRequest at once; otherwise, when no rationale is needed, it asks the user, and
     * the grant then happens in onRequestPermissionsResult under the given request code, for
     * example 113 for audio.
     */
    fun askForPermission(origin: String, permission: String, requestCode: Int) {
        Log.d("WebView", "inside askForPermission for${origin}with$permission")
        if (ContextCompat.checkSelfPermission(
                mContext, permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    context as Activity,
                    permission
                )
            ) {
            } else {
                ActivityCompat.requestPermissions(
                    context as Activity,
                    arrayOf(permission),
                    requestCode
                )
            }
        } else {
            mPermissionRequest!!.grant(mPermissionRequest!!.resources)
        }
    }

    /**
     * Builds the result URIs by request code: the camera thumbnail is saved to MediaStore, while
     * the gallery and document picks use the returned data URI. A cancelled camera leaves null.
     * The callback is then answered and cleared so that the next chooser starts fresh, and a null
     * result tells the page that no file was chosen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var results: Array<Uri>? = null

        //Check if response is positive
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                // The camera intent is sent without EXTRA_OUTPUT, so the camera app returns only a
                // small thumbnail Bitmap in the "data" extra.
                val extras = data!!.extras
                val imageBitmap = extras!!["data"] as Bitmap
                val str = getImageUri(requireContext(), imageBitmap)
                Log.d("str", str.toString())
                // If the MediaStore insert fails, getImageUri returns null and results stays null.
                results = str?.let { arrayOf(it) }
            }
        }
        if (requestCode == REQUEST_CODE) {
            // A cancelled pick usually returns null data, and results then falls back to
            // mCameraPhotoPath when it is set.
            if (data == null) {
                //Capture Photo if no image available
                if (mCameraPhotoPath != null) {
                    results = arrayOf(
                        Uri.parse(mCameraPhotoPath)
                    )
                }
            } else {
                // The picked content URI is passed through its string form back into a Uri for the
                // WebView.
                val dataString = data.data!!.toString()
                results = arrayOf(
                    Uri.parse(
                        dataString
                    )
                )

            }
        }
        if (requestCode == 2) {
            if (data == null) {
                //Capture Photo if no image available
                if (mCameraPhotoPath != null) {
                    results = arrayOf(
                        Uri.parse(mCameraPhotoPath)
                    )
                }
            } else {
                val dataString = data.data!!.toString()
                results = arrayOf(
                    Uri.parse(
                        dataString
                    )
                )
            }
        }

        // mFilePathCallback must still be set here; it is cleared right after answering so that a
        // later result cannot answer it twice.
        mFilePathCallback!!.onReceiveValue(results)
        mFilePathCallback = null
    }

    /**
     * Dispatches on request code. Code 111, from setupPermissions, needs no action. Code 112
     * answers the stored geolocation callback with the user's choice. Codes 113 and 5 grant all
     * resources of the stored web request when the first result is PERMISSION_GRANTED, and a
     * denial leaves that request unanswered.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 111) {

            if (grantResults.isNotEmpty()) {

            }
        } else if (requestCode == 112) {
            // An empty grantResults array, which arrives when the dialog is interrupted, counts as
            // a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
            try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mPermissionRequest!!.grant(mPermissionRequest!!.resources)
                }
            } catch (e: Exception) {

            }

        }
    }

    /**
     * Writes the WebView's back and forward history into the saved state bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        customWebview!!.saveState(outState)
    }

    /**
     * Declared as an inner class so that it can read the fragment's fields, such as the flags, the
     * views and myValue.
     */
    inner class CustomWebViewClient : WebViewClient() {

        /**
         * After each load, this updates the back arrow's dimming and enabled state, shows the
         * WebView, hides the progress bar, and injects the hiding scripts. Each javascript: URL
         * runs as a separate script in the current page, so one that fails, for example because
         * its element is not found, does not stop the others.
         */
        override fun onPageFinished(view_: WebView, url: String) {
            Log.d(
                "Cookie",
                "url: " + url
            )
            if (customWebview != null) {
                if (customWebview!!.canGoBack()) {
                    imageBackArrow!!.alpha = 1.0f
                } else {
                    imageBackArrow!!.alpha = 0.5f
                }
            } else {
                imageBackArrow!!.alpha = 0.5f
            }
            imageBackArrow!!.isEnabled = view_.canGoBack()
            view_.visibility = View.VISIBLE
            progress!!.visibility = View.GONE


            // Replaces every MagicZoom element with a clone whose href is "#". cloneNode copies no
            // listeners added by script, so the zoom behaviour is detached; the scripts after it
            // remove or hide the header and sidebar under several id, class and tag spellings.
            if (showwebsiteheader == "0") {
                view_.loadUrl(
                    "javascript:(function() { var slides = document.getElementsByClassName('MagicZoom');for(var i = 0; i < slides.length; i++){var old_element = slides.item(i);old_element.href = '#';                var new_element = old_element.cloneNode(true);old_element.parentNode.replaceChild(new_element, old_element);          }})()"
                )

                view_.loadUrl(
                    "javascript:(function() { var head = document.getElementsByTagName('header')[0];head.parentNode.removeChild(head);})()"
                )
                view_.loadUrl(
                    "javascript:(function() { var head = document.getElementById('sidebar');head.parentNode.removeChild(head);})()"
                )
                view_.loadUrl(
                    "javascript:(function() { var head = document.getElementById('header');head.parentNode.removeChild(head);})()"
                )
                view_.loadUrl(
                    "javascript:(function() { var head = document.getElementsByClassName('header')[0];head.parentNode.removeChild(head);})()"
                )
                view_.loadUrl(
                    "javascript:(function() { var head = document.getElementById('.header');head.parentNode.removeChild(head);})()"
                )
                view_.loadUrl(
                    "javascript:(function() { var head = document.getElementsByClassName('.header')[0];head.parentNode.removeChild(head);})()"
                )
                view_.loadUrl(
                    "javascript:(function() { var head = document.getElementById('#header');head.parentNode.removeChild(head);})()"
                )
                view_.loadUrl(
                    "javascript:(function() { var head = document.getElementsByClassName('#header')[0];head.parentNode.removeChild(head);})()"
                )
                view_.loadUrl(
                    "javascript:(function() { document.getElementsByClassName('sidebar')[0].style.display='none'; })()"
                )
                view_.loadUrl(
                    "javascript:(function() { document.getElementById('sidebar').style.display='none';})()"
                )
                view_.loadUrl(
                    "javascript:(function() { document.getElementsByClassName('.sidebar')[0].style.display='none'; })()"
                )
                view_.loadUrl(
                    "javascript:(function() { document.getElementById('.sidebar').style.display='none';})()"
                )
                view_.loadUrl(
                    "javascript:(function() { document.getElementsByClassName('#sidebar')[0].style.display='none'; })()"
                )
                view_.loadUrl(
                    "javascript:(function() { document.getElementById('#sidebar').style.display='none';})()"
                )
            }

            // Removes the first footer element and the element with id "footer".
            if (showwebsitefooter == "0") {
                view_.loadUrl(
                    "javascript:(function() { var head = document.getElementsByTagName('footer')[0];head.parentNode.removeChild(head);})()"
                )
                view_.loadUrl(
                    "javascript:(function() { var head = document.getElementById('footer');head.parentNode.removeChild(head);})()"
                )
                view_.loadUrl(
                    "javascript:(function() { var head = document.getElementsByClassName()[0];head.parentNode.removeChild(head);})()"
                )
            }

            // arrayOf wraps the whole split list in a one-element array, so arrayList[0] is the
            // list of names. For example "a,b" gives arrayList[0] = ["a","b"] and positionSize 2.
            // Entries are not trimmed, so "a, b" yields " b".
            if (elementbyid != "") {
                val arrayElement = arrayOf(elementbyid!!.split(","))
                val arrayList = ArrayList(Arrays.asList(*arrayElement))
                var positionSize = arrayList[0].size

                for (position in 0 until positionSize) {
                    Log.e("PageHHHH", arrayList[0][position])
                    view_.loadUrl(
                        "javascript:(function() { var head = document.getElementById('" + arrayList[0][position] + "');head.parentNode.removeChild(head);})()"
                    )
                    // Calls a disableSection function defined by the loaded page, if that page
                    // provides one.
                    view_.loadUrl("javascript:disableSection('" + arrayList[0][position] + "');")
                    view_.loadUrl(
                        "javascript:(function() { var head = document.getElementById('" + arrayList[0][position] + "');head.parentNode.removeChild(head);})()"
                    )
                    view_.loadUrl(
                        "javascript:(function() { var head = document.getElementById('" + arrayList[0][position] + "');head.parentNode.removeChild(head);})()"
                    )
                    view_.loadUrl(
                        "javascript:(function() { var head = document.getElementById('" + arrayList[0][position] + "');head.parentNode.removeChild(head);})()"
                    )
                    view_.loadUrl(
                        "javascript:(function() { document.getElementById('." + arrayList[0][position] + "').style.display='none';})()"
                    )
                    view_.loadUrl(
                        "javascript:(function() { document.getElementsByClassName('" + arrayList[0][position] + "')[0].style.display='none'; })()"
                    )
                    view_.loadUrl(
                        "javascript:(function() { document.getElementById('" + arrayList[0][position] + "').style.display='none';})()"
                    )
                    view_.loadUrl(
                        "javascript:(function() { document.getElementsByClassName('." + arrayList[0][position] + "')[0].style.display='none'; })()"
                    )
                    view_.loadUrl(
                        "javascript:(function() { document.getElementById('." + arrayList[0][position] + "').style.display='none';})()"
                    )
                    view_.loadUrl(
                        "javascript:(function() { document.getElementsByClassName('#" + arrayList[0][position] + "' )[0].style.display='none'; })()"
                    )
                    view_.loadUrl(
                        "javascript:(function() { document.getElementById('#" + arrayList[0][position] + "' ).style.display='none';})()"
                    )
                    view_.loadUrl("javascript:(window.onload = function() { (elem1 = document.getElementById('" + arrayList[0][position] + "' )); elem.parentNode.removeChild(elem1); (elem2 = document.getElementById('" + arrayList[0][position] + "' )); elem2.parentNode.removeChild(elem2); })()")
                }
            }
            // Uses the same wrapping as the id list; each class entry is tried as a tag name and
            // as a class name, and each call removes the first matching element.
            if (elementbyclass != "") {

                val arrayElement2 = arrayOf(elementbyclass!!.split(","))
                val arrayList2 = ArrayList(Arrays.asList(*arrayElement2))
                var positionSize2 = arrayList2[0].size


                for (position2 in 0 until positionSize2) {
                    Log.e("positionSize", arrayList2[0][position2])
                    view_.loadUrl(
                        "javascript:(function() { var slides = document.getElementsByClassName('MagicZoom');for(var i = 0; i < slides.length; i++){var old_element = slides.item(i);old_element.href = '#';                var new_element = old_element.cloneNode(true);old_element.parentNode.replaceChild(new_element, old_element);          }})()"
                    )
                    view_.loadUrl(
                        "javascript:(function() { var head = document.getElementsByTagName('" + arrayList2[0][position2] + "')[0];head.parentNode.removeChild(head);})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { var head = document.getElementsByClassName('" + arrayList2[0][position2] + "')[0];head.parentNode.removeChild(head);})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { var head = document.getElementsByClassName('" + arrayList2[0][position2] + "')[0];head.parentNode.removeChild(head);})()"
                    )

                    view_.loadUrl(
                        "javascript:(function() { var head = document.getElementsByClassName('" + arrayList2[0][position2] + "')[0];head.parentNode.removeChild(head);})()"
                    )
                }

            }
        }

        /**
         * Returning false lets the WebView load the URL itself; on newer API levels the
         * WebResourceRequest overload below is called instead.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            return false
        }

        /**
         * URLs that contain either of the two listed host strings open in an external app. Every
         * other URL is loaded explicitly with loadUrl, or turned into an intent, fallback load,
         * dialer or SMS action. Every path returns true, so the WebView never loads a request on
         * its own.
         */
        override fun shouldOverrideUrlLoading(webview: WebView, request: WebResourceRequest): Boolean {
            var url = request.url
            if (url.toString().contains("youtube.com") || url.toString().contains("whatsapp.com")){
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())))
                }catch (e : Exception){
                }
            }else{
                try {
                    if (myValue.toString().endsWith("/") == false) {
                        myValue = myValue + "/"
                    }
                    if (myValue == request.url.toString()) {
                        try {
                            val headerMap: MutableMap<String, String> = HashMap()
                            headerMap["Ams-App-Ver"] =
                                NewSharedPreference.getInstance().getString(Constants.VERSIONNAME)
                            customWebview!!.loadUrl(myValue!!, headerMap)
                            Log.e("nexturl", request.url.toString())
                        } catch (e: Exception) {

                        }
                    } else {
                        if (myValue!!.toString().indexOf(request.url.host!!) > -1) {
                            customWebview!!.loadUrl(request.url.toString())
                            Log.e("nexturl", request.url.toString())
                        } else {
                            try {
                                // Off-site http and https links still load inside the WebView;
                                // other schemes are skipped here and left to the checks below.
                                if (request.url.toString().startsWith("http")) {
                                    customWebview!!.loadUrl(request.url.toString())
                                    Log.e("nexturl", request.url.toString())
                                }
                            } catch (e: Exception) {

                            }

                        }
                    }
                    // An intent: URI with a browser_fallback_url extra loads that fallback in the
                    // WebView; the target app itself is not launched here.
                    if (request.url.toString().startsWith("intent:")) {
                        try {
                            val intent: Intent? =
                                Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)
                            val fallbackUrl: String? = intent!!.getStringExtra("browser_fallback_url")
                            if (fallbackUrl != null) {
                                webview.loadUrl(fallbackUrl)
                                return true
                            }
                        } catch (e: URISyntaxException) {
                            //not an intent uri
                        }
                    }

                    if (request.url.toString().startsWith("tel:")) {
                        try {
                            val intent = Intent(Intent.ACTION_DIAL)
                            // Strips "tel:" and adds it back, so the dialer opens with the same
                            // number already entered.
                            intent.data = Uri.parse("tel:" + request.url.toString().replace("tel:", ""))
                            startActivity(intent)
                            return true
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }

                    if (request.url.toString().startsWith("sms:")) {
                        try {
                            val intent_sms = Intent(Intent.ACTION_VIEW)
                            intent_sms.data = Uri.parse("sms:" + request.url.toString().replace("sms:", ""))
                            startActivity(intent_sms)
                            return true
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                    // Reached after any of the loads above and for schemes that none of the checks
                    // handled.
                    return true

                } catch (ignored: Exception) {
                    try {
                        // Entered mainly for hostless URIs. It opens the dialer for tel:, a
                        // send-to intent for mailto: and a view intent for sms:, and swallows any
                        // launch failure.
                        if (request.url.toString().startsWith("tel:")) {
                            try {
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse("tel:" + request.url.toString().replace("tel:", ""))
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }

                        if (request.url.toString().startsWith("mailto:")) {
                            startActivity(Intent(Intent.ACTION_SENDTO, request.url))
                        }

                        if (request.url.toString().startsWith("sms:")) {
                            startActivity(Intent(Intent.ACTION_VIEW, request.url))
                        }
                    } catch (e: Exception) {

                    }
                    return true
                }
            }
            return true
        }


    }

    /**
     * Inserts the bitmap into the MediaStore image collection with the title "Title", and returns
     * the new content URI, or null when the insert returns no path.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path =
            MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return path?.let { Uri.parse(it) }
    }

    /**
     * Asks at runtime for camera and storage access under request code 111 on API 23 and above;
     * older versions grant declared permissions at install time.
     */
    fun setupPermissions() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 111)
        }
    }

    /**
     * Registers the back callback with this fragment as its lifecycle owner, so the callback is
     * removed when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Go back in the web history first, otherwise hand back to the activity (with this
                // callback off, so that the activity's back doesn't come here again)
                isEnabled = false
                // If customWebview is still null, !! throws and the catch swallows it, so the back
                // press does nothing and the callback is re-enabled.
                try {
                    if (customWebview!!.canGoBack()) {
                        customWebview!!.goBack()
                    } else requireActivity().onBackPressed()
                } catch (ignored: Exception) {
                }
                isEnabled = true
            }
        })
    }

    companion object {
        /**
         * Creates the fragment without an arguments bundle, so the reads in onCreateView fall back
         * to their catch defaults.
         */
        fun newInstance(): Fragment {
            return CustomerWebviewFragment()
        }
    }


}
