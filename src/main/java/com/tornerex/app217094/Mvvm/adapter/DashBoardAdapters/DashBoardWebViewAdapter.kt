/*
 * Shows one dashboard entry as a RecyclerView row of two web views, loading its first target URL
 * with cookies, sizes and settings taken from NewSharedPreference. onBindViewHolder counts the
 * enabled entries in the cached dashboard JSON. With exactly one, the TouchyWebView is sized to
 * the screen and driven by YourwebViewTouch; otherwise the plain WebView is shown with
 * YourwebView. After each page load, both clients inject JavaScript to remove page parts. They
 * send clicked links either back into the view or to CustomerHomeFragment._clickPostEnableWebview.
 * updateAppList must run first to create mprogress; bind sets loadUrl, finalloadUrl and the
 * "isClick" latch that the clients read.
 */
package com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.NoInternetActivityNew
import com.tornerex.app217094.Mvvm.utils.Progress
import com.tornerex.app217094.Mvvm.utils.TouchyWebView
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.Mvvm.views.fragment.CustomerHomeFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Const
import com.tornerex.app217094.Utils.Helper
import com.google.gson.Gson

import java.net.URI
import java.net.URISyntaxException
import java.util.Collections

import okhttp3.Cookie

/**
 * Holds the dashboard entries in listCities, which updateAppList replaces wholesale. The context
 * must be a FragmentActivity for that method's cast, and it is also used to start activities from
 * bind and from both clients. The two clients are inner classes, so they read loadUrl,
 * finalloadUrl, mprogress and context from the adapter instance that created them.
 */
class DashBoardWebViewAdapter(
    var listCities: ArrayList<DashboardResponseModel>,
    var context: Context
) :
    RecyclerView.Adapter<DashBoardWebViewAdapter.AppListViewHolder>() {

    /**
     * Raw target URL of the most recently bound entry. Both clients test it with
     * startsWith("http"). While it is still null, toString() yields "null", so that test fails.
     */
    var loadUrl: String? = null
    var finalloadUrl: String? = null
    /**
     * Rebuilt on every bind from the cached dashboard JSON. It holds the string form of each
     * entry's enable value and is used only to count how many equal "1".
     */
    var arrayListenable: ArrayList<String>? = null
    var pageTitle: String? = null
    /**
     * Created by updateAppList and hidden with !! in both clients' onPageFinished, so a page that
     * finishes before updateAppList has run throws there.
     */
    var mprogress: Progress? = null
    var dashBoardAllPagesDataAdapter: DashBoardWebViewListAdapter? = null
    lateinit var settingResponse: List<SettingResponse>
    /**
     * Starts true and is set to false during bind when any bottom menu item has status 1. Only the
     * catch for an unreadable menu sets it back to true. An empty item list leaves it alone, so a
     * false value carries over to later binds.
     */
    var _bottomMenuItemStatus: Boolean? = true
    var _status: Int? = 0
    /**
     * Defaults to 0. Bind overwrites it with the white label add-on status when the store theme
     * provides one; otherwise it keeps the value from the previous bind.
     */
    var _whiteLabel: Int? = 0

    /**
     * Replaces the whole list with exactly the given entry, so getItemCount becomes 1 and position
     * 0 is the only position ever bound. Each call creates a new cancelable Progress, which
     * requires context to be a FragmentActivity or the cast throws. No change notification is sent
     * here, so the RecyclerView shows the new entry only after the caller notifies it or a rebind
     * happens.
     */
    fun updateAppList(newAppList: DashboardResponseModel) {
        mprogress = Progress(context as FragmentActivity)
        mprogress!!.setCancelable(true)
        listCities.clear()
        listCities.addAll(listOf(newAppList))
        Log.e("checksize", listCities.toString())
    }

    /**
     * Inflates new_infulate_webview without attaching it to the parent, as RecyclerView expects.
     * The holder then looks up both web views and the progress bar by id, so the layout must
     * contain all three.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_infulate_webview, parent, false)
        return AppListViewHolder(view)
    }

    /**
     * Mirrors listCities, which holds one entry after updateAppList.
     */
    override fun getItemCount() = listCities.size

    /**
     * Configures the row in a fixed order. It counts enabled entries, reads the social links and
     * bottom menu, then chooses the mode and height. Next it loads the plain view, attaches chrome
     * clients, writes cookies and applies settings. Finally it loads the TouchyWebView and
     * computes loadUrl and finalloadUrl for the clients. The clients' callbacks run on the main
     * thread after this method returns, so they see the field values set at its end.
     */
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {

        // Must hold a JSON array of DashboardResponseModel. Parsing sits outside any try, so
        // malformed JSON makes Gson throw and the bind fails.
        val data = NewSharedPreference.getInstance().getString("responseDashBoardData")

        val gson = Gson()
        val listTest = gson.fromJson(data, Array<DashboardResponseModel>::class.java).toList()

        // Rebuilt here on every bind. The count therefore reflects the full cached JSON, not
        // listCities, which holds only the single entry passed to updateAppList.
        arrayListenable = ArrayList()

        // Each entry's enable value is stored by its string form, so only values that print
        // exactly as "1" are counted below. A null enable becomes "null" and is not counted.
        for (i in 0 until listTest.size) {
            arrayListenable!!.add(listTest[i].enable.toString())
        }
        // Number of enabled entries, which selects the mode below. Example: enable values 1, 0, 1
        // give 2, which takes the multi-page branch; values 0, 1, 0 give 1, the single-page
        // branch.
        val arrayListenableValue = Collections.frequency(arrayListenable, "1")
        // Becomes true when any of the social link fields read below is not the empty string. Only
        // "" counts as absent, so a null field also sets it. If the store, theme, settings or
        // links object is null, the !! throws and the outer catch leaves it false.
        var _webLinks = false
        try {
            val socialLinksStatus =
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.facebook
            val socialLinksStatus1 =
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.twitter
            val socialLinksStatus2 =
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.instagram
            val socialLinksStatus3 =
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.pintrest
            val socialLinksStatus4 =
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.youtube
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.linkedin
            if (socialLinksStatus != "") {
                _webLinks = true
            }
            try {
                if (socialLinksStatus1 != "") {
                    _webLinks = true
                }
                if (socialLinksStatus2 != "") {
                    _webLinks = true
                }
                if (socialLinksStatus2 != "") {
                    _webLinks = true
                }
                if (socialLinksStatus3 != "") {
                    _webLinks = true
                }
                if (socialLinksStatus4 != "") {
                    _webLinks = true
                }
                if (socialLinksStatus4 != "") {
                    _webLinks = true
                }

            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            _webLinks = false
        }

        // Any bottom menu item with status 1 turns the flag false. A missing store, theme, menu or
        // item list throws and resets it to true. An empty item list leaves the previous value in
        // place.
        try {

            for (i in 0 until NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].status == 1) {
                    _bottomMenuItemStatus = false
                }
            }
        } catch (e: Exception) {
            _bottomMenuItemStatus = true
        }
        try {

            // Resets the latch the clients share. After each bind, the guarded link handlers hand
            // one click to CustomerHomeFragment and then set the value to "1", which blocks
            // further hand-offs until the next bind.
            NewSharedPreference.getInstance().putString("isClick", "0")

            Log.e("arrayListenable", arrayListenableValue.toString())

            // Boxed Int equality, true only when exactly one entry is enabled. That single-page
            // case uses the TouchyWebView with YourwebViewTouch and sizes it from the stored
            // screen size. Every other count, including 0, shows the plain WebView with
            // YourwebView.
            if (arrayListenableValue.equals(1)) {

                holder.cmswebviewmain_.setWebViewClient(YourwebViewTouch())
                Log.e(
                    "adbScreenSize",
                    NewSharedPreference.getInstance().getInt(Constants.screenSize, 0).toString()
                )

                // Keeps the previous _whiteLabel when any part of the chain is null. If the status
                // value itself is null, _whiteLabel becomes null and the !! checks below throw.
                // The outer catch turns that into a log line and leaves the height unchanged.
                try {
                    _whiteLabel =
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.white_label_feature!!.status

                } catch (e: Exception) {

                }



                // The height is the stored screen size minus a fixed offset. Example with
                // screenSize 2000: social links present give 1610, or 1670 when _whiteLabel is not
                // 0. No links with an active bottom menu give 1720 or 1800. No links and no active
                // menu give the full 2000 either way. The screen size defaults to 0 when not
                // stored.
                if (_webLinks) {
                    if (_whiteLabel!! == 0) {
                        holder.cmswebviewmain_.layoutParams.height  =
                            NewSharedPreference.getInstance().getInt(Constants.screenSize, 0) - 390
                    } else {
                        holder.cmswebviewmain_.layoutParams.height =
                            NewSharedPreference.getInstance().getInt(Constants.screenSize, 0) - 330

                    }
                } else {

                    if (_bottomMenuItemStatus == false) {
                        if (_whiteLabel!! == 0) {
                            holder.cmswebviewmain_.layoutParams.height  =
                                NewSharedPreference.getInstance().getInt(Constants.screenSize, 0) - 280
                        } else {
                            holder.cmswebviewmain_.layoutParams.height =
                                NewSharedPreference.getInstance().getInt(Constants.screenSize, 0) - 200

                        }

                    } else if (_bottomMenuItemStatus == true) {
                        if (_whiteLabel!! == 0) {
                            holder.cmswebviewmain_.layoutParams.height =
                                NewSharedPreference.getInstance().getInt(Constants.screenSize, 0) - 0

                        } else {
                            holder.cmswebviewmain_.layoutParams.height =
                                NewSharedPreference.getInstance().getInt(Constants.screenSize, 0) - 0
                        }
                    } else {
                        // Reached only when _bottomMenuItemStatus is null, which bind never
                        // assigns but the public nullable field allows.
                        holder.cmswebviewmain_.layoutParams.height =
                            NewSharedPreference.getInstance().getInt(Constants.screenSize, 0) - 70

                    }
                }
            } else {
                // Multi-page mode. Both service branches end in the same state: _webViewAdpter
                // visible with YourwebView, and cmswebviewmain_ gone with a fixed height of 4500.
                // When the store is missing, the catch sets the height and client but leaves both
                // visibilities untouched. On a recycled holder these can still be the previous
                // bind's.
                try {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.service == 2) {
                        holder._webViewAdpter.visibility = View.VISIBLE
                        holder.cmswebviewmain_.visibility = View.GONE
                        holder.cmswebviewmain_.layoutParams.height = 4500
                        holder._webViewAdpter.setWebViewClient(YourwebView())
                    } else {
                        holder.cmswebviewmain_.visibility = View.GONE
                        holder._webViewAdpter.visibility = View.VISIBLE
                        holder.cmswebviewmain_.layoutParams.height = 4500
                        holder._webViewAdpter.webViewClient = YourwebView()
                    }
                } catch (e: Exception) {
                    holder.cmswebviewmain_.layoutParams.height = 4500
                    holder._webViewAdpter.webViewClient = YourwebView()
                }
            }


        } catch (e: java.lang.Exception) {
            Log.e("arrayListenable", "Nothing")
        }


        // Offline, nothing is loaded into _webViewAdpter and NoInternetActivityNew is started
        // instead. Online, the first value's target_url is loaded; a null or empty value list
        // throws here, outside any try. This load is requested before the cookie block below
        // writes the login cookie, while cmswebviewmain_ is loaded after it.
        if (!Helper.isConnected(context)) {
            val intent = Intent(context, NoInternetActivityNew::class.java)
            context.startActivity(intent)
        } else {
            holder._webViewAdpter.loadUrl(listCities[position].value!![0].target_url.toString())

        }

        // Gives the plain WebView a chrome client built from the enabled count, the holder and
        // this adapter. The count is captured as it stands at this point in the bind.
        holder._webViewAdpter.webChromeClient = DashBoardWebViewAdapterOnBindViewHolder1(arrayListenableValue, holder, this)
        // On every progress update of cmswebviewmain_, hides the shared progress bar and turns on
        // JavaScript and storage for one view. That view is _webViewAdpter when exactly two
        // entries are enabled, and cmswebviewmain_ for any other count. Because this runs from
        // progress callbacks, these settings take effect after loading has already begun.
        holder.cmswebviewmain_.setWebChromeClient(object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, progress: Int) {
                try {

                    Log.e(
                        "rjslejfnls",
                        NewSharedPreference.getInstance().getString("responseDashBoardData")
                    )

                    // Integer.valueOf boxes the captured count, so this test means the same as the
                    // == 1 test used elsewhere.
                    if (Integer.valueOf(arrayListenableValue).equals(1)) {
                        holder._progressBarWebView.visibility = View.GONE
                        holder.cmswebviewmain_.settings.javaScriptEnabled = true
                        holder.cmswebviewmain_.settings.domStorageEnabled = true
                        holder.cmswebviewmain_.settings.databaseEnabled = true

                    } else if (Integer.valueOf(arrayListenableValue).equals(2)) {
                        holder._progressBarWebView.visibility = View.GONE
                        holder._webViewAdpter.settings.javaScriptEnabled = true
                        holder._webViewAdpter.settings.domStorageEnabled = true
                        holder._webViewAdpter.settings.databaseEnabled = true

                    } else {
                        holder._progressBarWebView.visibility = View.GONE
                        holder.cmswebviewmain_.settings.javaScriptEnabled = true
                        holder.cmswebviewmain_.settings.domStorageEnabled = true
                        holder.cmswebviewmain_.settings.databaseEnabled = true

                    }
                } catch (e: Exception) {
                    holder._progressBarWebView.visibility = View.GONE
                    holder.cmswebviewmain_.settings.javaScriptEnabled = true
                    holder.cmswebviewmain_.settings.domStorageEnabled = true
                }
            }
        })


        // Writes the login cookie only when a cookie hash is stored; an empty hash skips the whole
        // block. Any exception raised before removeAllCookie runs is printed and leaves existing
        // cookies untouched. Such exceptions include a target URL that URI cannot parse or an
        // empty value list.
        try {

            if (NewSharedPreference.getInstance().getString(Const.cookie_hash).equals("")) {

            } else {

                val domainCookieAuth = listCities[position].value?.get(0)?.target_url.toString()
                var domain = URI(domainCookieAuth).host

                val cookieName =
                    NewSharedPreference.getInstance().getString(Const.cookie_hash)

                val path0 = "/"
                val cookieValue =
                    NewSharedPreference.getInstance().getString(Const.wordpress_logged_in_)

                // The name is a fixed prefix followed by the stored hash, and the value is the
                // separately stored logged-in value. The okhttp Cookie.Builder only holds these
                // parts for the cookie string built below.
                val cookie0 = Cookie.Builder()
                    .domain(domain)
                    .name("wordpress_logged_in_" + cookieName)
                    .path(path0)
                    .value(cookieValue)
                    .build()

                val cookie00 = Cookie.Builder()
                    .domain(domain)
                    .name("wordpress_" + NewSharedPreference.getInstance().getString(Const.wordpress_))
                    .path(path0)
                    .value(NewSharedPreference.getInstance().getString(Const.wordpress_))
                    .build()

                // CookieSyncManager.getInstance, used for the sync below, throws unless
                // createInstance has been called first. This line must therefore stay ahead of
                // that call.
                CookieSyncManager.createInstance(context)
                val cookieManager = CookieManager.getInstance()

                // setAcceptThirdPartyCookies exists only from Lollipop on, so older devices fall
                // back to the global accept switch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.setAcceptThirdPartyCookies(holder._webViewAdpter, true)
                    cookieManager.setAcceptThirdPartyCookies(holder.cmswebviewmain_, true)
                } else {
                    cookieManager.setAcceptCookie(true)
                }
                // Remove all old cookies
                cookieManager.removeAllCookie()

                // Set Cookie1
                if (cookie0 != null) {
                    // Builds "name=value; domain=host" and stores it keyed by the bare host; sync
                    // then flushes it on platforms that still use CookieSyncManager. Example: hash
                    // "h1", value "v1" and host "shop.test" give the prefix, then "h1=v1;
                    // domain=shop.test".
                    val cookieString = cookie0.name + "=" + cookie0.value + "; domain=" +
                            cookie0.domain
                    cookieManager.setCookie(cookie0.domain, cookieString)
                    CookieSyncManager.getInstance().sync() // Important for older APIs
                }

                // The same cookie string is stored a second time, keyed by the full target URL
                // instead of the bare host.
                val cookieString = cookie0.name + "=" + cookie0.value + "; domain=" +
                        cookie0.domain


                CookieManager.getInstance().setCookie(
                    listCities[position].value?.get(0)?.target_url.toString(),
                    cookieString
                )

                try {

                    // Recomputes the enabled count from the same parsed list, shadowing the outer
                    // value. Both branches grant third-party cookies to both views, so the count
                    // does not change the outcome here.
                    arrayListenable = ArrayList()

                    for (i in 0 until listTest.size) {
                        arrayListenable!!.add(listTest[i].enable.toString())
                    }
                    val arrayListenableValue = Collections.frequency(arrayListenable, "1")
                    Log.e("arrayListenable", arrayListenableValue.toString())

                    if (Integer.valueOf(arrayListenableValue).equals(1)) {
                        CookieManager.getInstance().setAcceptThirdPartyCookies(
                            holder.cmswebviewmain_,
                            true
                        )
                        CookieManager.getInstance()
                            .setAcceptThirdPartyCookies(holder._webViewAdpter, true)

                    } else {
                        CookieManager.getInstance()
                            .setAcceptThirdPartyCookies(
                                holder.cmswebviewmain_,
                                true
                            )
                        CookieManager.getInstance()
                            .setAcceptThirdPartyCookies(holder._webViewAdpter, true)

                    }

                } catch (e: java.lang.Exception) {

                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }



        // In single-page mode, _webViewAdpter gets a plain WebViewClient, replacing any
        // YourwebView left on a recycled holder. A plain client lets that view follow every
        // navigation itself.
        if (arrayListenableValue == 1) {
            holder._webViewAdpter.webViewClient = WebViewClient()
        }
        // These settings for _webViewAdpter are applied after its load was requested above.
        // LOAD_NO_CACHE makes every load go to the network. Multiple-window support, together with
        // letting JavaScript open windows, routes window.open requests to the chrome client set
        // above.
        holder._webViewAdpter.settings.javaScriptEnabled = true
        holder._webViewAdpter.settings.allowContentAccess = true
        holder.cmswebviewmain_.settings.allowContentAccess = true
        holder._webViewAdpter.settings.domStorageEnabled = true
        holder._webViewAdpter.settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
        holder._webViewAdpter.settings.allowFileAccess = true
        holder._webViewAdpter.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        holder._webViewAdpter.settings.setAppCacheEnabled(true)
        holder._webViewAdpter.settings.setSupportMultipleWindows(true)
        holder._webViewAdpter.settings.useWideViewPort = true
        holder._webViewAdpter.settings.loadWithOverviewMode = true

        holder.cmswebviewmain_.settings.loadWithOverviewMode = true
        holder.cmswebviewmain_.settings.useWideViewPort = true


        holder._webViewAdpter.clearHistory()
        holder._webViewAdpter.isHorizontalScrollBarEnabled = false
        holder._webViewAdpter.isVerticalScrollBarEnabled = false
        // Compatibility mode lets an https page load some insecure subresources, such as images,
        // instead of blocking all of them.
        holder._webViewAdpter.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        holder._webViewAdpter.settings.loadsImagesAutomatically = true
        holder._webViewAdpter.settings.javaScriptCanOpenWindowsAutomatically = true
        holder._webViewAdpter.overScrollMode = View.OVER_SCROLL_NEVER

        // A second connectivity check, this time for cmswebviewmain_. When offline, another
        // NoInternetActivityNew start is requested here, so one bind can request it twice.
        if (!Helper.isConnected(context)) {
            val intent = Intent(context, NoInternetActivityNew::class.java)
            context.startActivity(intent)
        } else {
            holder.cmswebviewmain_.loadUrl(listCities[position].value!![0].target_url.toString())

        }

        // These cmswebviewmain_ settings are set after its load request. The chrome client above
        // turns JavaScript on again on each progress update. clearFormData and clearHistory drop
        // saved form input and the back list for this view on every bind.
        holder.cmswebviewmain_.settings.javaScriptEnabled = true
        holder.cmswebviewmain_.settings.domStorageEnabled = true
        holder.cmswebviewmain_.settings.savePassword = true
        holder._webViewAdpter.settings.savePassword = true
        holder.cmswebviewmain_.settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
        holder.cmswebviewmain_.clearFormData()
        holder.cmswebviewmain_.clearHistory()
        holder.cmswebviewmain_.settings.setAppCacheEnabled(true)
        holder.cmswebviewmain_.settings.allowFileAccess = true
        holder.cmswebviewmain_.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        holder.cmswebviewmain_.isHorizontalScrollBarEnabled = false
        holder.cmswebviewmain_.isVerticalScrollBarEnabled = false
        holder.cmswebviewmain_.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        holder.cmswebviewmain_.settings.loadsImagesAutomatically = true
        holder.cmswebviewmain_.settings.javaScriptCanOpenWindowsAutomatically = true
        holder.cmswebviewmain_.overScrollMode = View.OVER_SCROLL_NEVER

        try {
            // The empty catch keeps the previous loadUrl when the value list is null or empty. In
            // the offline case, where neither load ran, the clients then compare against the last
            // successfully bound URL.
            loadUrl = listCities[position].value!![0].target_url.toString()

        } catch (e: Exception) {
        }

        try {
            if (loadUrl.toString().endsWith("/")) {
                finalloadUrl = loadUrl
            } else {
                finalloadUrl = loadUrl + "/"
            }
        } catch (e: java.lang.Exception) {
        }


        if (!finalloadUrl!!.contains("www")) {
            try {
                val parts = finalloadUrl.toString().substring(0, 8)
                val string2 = finalloadUrl.toString()
                val finfalString = string2.substring(8, string2.length)
                finalloadUrl = parts + "www." + finfalString
            } catch (e: java.lang.Exception) {
            }

        }
    }

    private fun jsStringContent(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9') || c == '-' || c == '_' || c == ' ') {
                sb.append(c)
            } else {
                sb.append(String.format("\\u%04x", c.toInt()))
            }
        }
        return sb.toString()
    }

    /**
     * WebViewClient for the single-page TouchyWebView. Its page-finished hook removes page parts
     * according to the dashboard_screen settings, and its navigation hook decides which links stay
     * in the view.
     */
    inner class YourwebViewTouch : WebViewClient() {
        /**
         * Hides mprogress first, outside any try. It then runs up to four stages, each a series of
         * separate javascript: loads. The first removes header, footer and sidebar variants when
         * show_web_view_header_footer is 0. The second removes header and sidebar variants when
         * show_web_view_header is 0. The third removes the footer when show_web_view_header_footer
         * is 0. The last removes each configured id and class. Each script runs on its own, so one
         * that fails for a missing element does not stop the others.
         */
        override fun onPageFinished(view_: WebView, url: String) {
            mprogress!!.hide()

            try {

                Log.e("1234567890", "1")

                // A missing store throws on theme!!, and the catch skips this whole first stage.
                // The same settings are read again separately below.
                var webview = NewSharedPreference.getInstance()
                    .selectedNewStore?.theme!!.dashboard_screen!!.show_web_view_header_footer

                if (webview == 0) {
                    // Replaces every MagicZoom element with a deep clone after setting its href to
                    // '#'. cloneNode copies attributes and children but not listeners added with
                    // addEventListener, so the clone drops those handlers.
                    val css: String =
                        "var slides = document.getElementsByClassName('MagicZoom');" +
                                "for(var i = 0; i < slides.length; i++){" +
                                "var old_element = slides.item(i);" +
                                "old_element.href = '#';" +
                                "                var new_element = old_element.cloneNode(true);" +
                                "old_element.parentNode.replaceChild(new_element, old_element);" +
                                "          }"

                    // Wrapping the script in an immediately invoked function keeps its var
                    // declarations out of the page's global scope.
                    val js = "javascript:(function() { $css})()"
                    view_.loadUrl(js)
                    // getElementsByTagName returns an empty list when the page has no such
                    // element. Then [0] is undefined and reading parentNode throws, but only
                    // inside that one script.
                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementsByTagName('header')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByTagName('footer')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('sidebar');" +

                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('header');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByClassName('header')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('footer');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByClassName('footer')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('.header');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByClassName('.header')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByClassName('footer')[0]element.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('.footer');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByClassName('.footer')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('#header');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByClassName('#header')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('#footer');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByClassName('#footer')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )



                    // These calls hide rather than remove, so the sidebar stays in the DOM with
                    // display none.
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { document.getElementsByClassName('sidebar')[0].style.display='none'; })()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { document.getElementById('sidebar').style.display='none';})()"
                    )

                    // This script is not wrapped in a function, so footer and header become page
                    // globals. If no footer exists, the script stops before the header line runs.
                    view_.loadUrl(
                        "javascript:" +
                                "var footer = document.getElementById(\"footer\"); footer.parentNode.removeChild(footer); var header = document.getElementById(\"header-full\"); header.parentNode.removeChild(header);"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { document.getElementsByClassName('.sidebar')[0].style.display='none'; })()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { document.getElementById('.sidebar').style.display='none';})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { document.getElementsByClassName('#sidebar')[0].style.display='none'; })()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { document.getElementById('#sidebar').style.display='none';})()"
                    )
                }
            } catch (e: java.lang.Exception) {
            }


            // Both flags default to 0, so a missing store or screen section turns on the header
            // stage and the footer stage below.
            var show_web_view_header: Int? = 0
            var show_web_view_header_footer: Int? = 0

            try {
                show_web_view_header =
                    NewSharedPreference.getInstance().selectedNewStore?.theme!!.dashboard_screen!!.show_web_view_header
            } catch (e: java.lang.Exception) {
                show_web_view_header = 0
            }

            try {
                show_web_view_header_footer =
                    NewSharedPreference.getInstance().selectedNewStore?.theme!!.dashboard_screen!!.show_web_view_header_footer
            } catch (e: java.lang.Exception) {
                show_web_view_header_footer = 0
            }

            // Comma-separated lists from the settings. They stay "" when unreadable, which skips
            // the id and class stages.
            var hide_html_element_by_id: String? = ""
            try {
                hide_html_element_by_id =
                    NewSharedPreference.getInstance().selectedNewStore?.theme!!.dashboard_screen!!.hide_html_element_by_id
            } catch (e: java.lang.Exception) {
            }
            var hide_html_element_by_class: String? = ""
            try {
                hide_html_element_by_class =
                    NewSharedPreference.getInstance().selectedNewStore?.theme!!.dashboard_screen!!.hide_html_element_by_class
            } catch (e: java.lang.Exception) {
            }

            try {


                // Header stage, inside its own try, so a throw here ends only this stage.
                if (show_web_view_header == 0) {
                    val css: String =
                        "var slides = document.getElementsByClassName('MagicZoom');" +
                                "for(var i = 0; i < slides.length; i++){" +
                                "var old_element = slides.item(i);" +
                                "old_element.href = '#';" +
                                "                var new_element = old_element.cloneNode(true);" +
                                "old_element.parentNode.replaceChild(new_element, old_element);" +
                                "          }"

                    val js = "javascript:(function() { $css})()"
                    view_.loadUrl(js)
                    view_.loadUrl(
                        "javascript:(function() { " +
                                "var head = document.getElementsByTagName('header')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('sidebar');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('header');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByClassName('header')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('.header');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByClassName('.header')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('#header');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByClassName('#header')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )




                    view_.loadUrl(
                        "javascript:" +
                                "(function() { document.getElementsByClassName('sidebar')[0].style.display='none'; })()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { document.getElementById('sidebar').style.display='none';})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { document.getElementsByClassName('.sidebar')[0].style.display='none'; })()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { document.getElementById('.sidebar').style.display='none';})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { document.getElementsByClassName('#sidebar')[0].style.display='none'; })()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { document.getElementById('#sidebar').style.display='none';})()"
                    )
                }
            } catch (e: java.lang.Exception) {
            }

            // The footer stage sits outside any try, as do the id and class stages after it.
            if (show_web_view_header_footer == 0) {
                view_.loadUrl(
                    "javascript:" +
                            "(function() { " +
                            "var head = document.getElementsByTagName('footer')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )

                view_.loadUrl(
                    "javascript:" +
                            "(function() { " +
                            "var head = document.getElementById('footer');" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view_.loadUrl(
                    "javascript:" +
                            "(function() { " +
                            "var head = document.getElementsByClassName()[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )

            }


            // Each comma-separated entry is escaped and then tried as an id, as a disableSection
            // argument, and with '.' or '#' prefixes in both lookup kinds. Example:
            // "top-bar,promo" gives "top-bar" and "promo". Nothing is trimmed, so "top-bar, promo"
            // looks up " promo" with its leading space.
            if (hide_html_element_by_id != "") {
                val countPages: List<String> = hide_html_element_by_id!!.split(",")
                val pagesMutableList: MutableList<String> = mutableListOf()
                pagesMutableList.addAll(countPages.map { jsStringContent(it) })
                for (i in 0 until pagesMutableList.size) {

                    Log.e("PageHHHH", pagesMutableList[i].toString())

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('${pagesMutableList[i]}');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    // Calls disableSection only if the loaded page defines such a function;
                    // otherwise only this script fails.
                    view_.loadUrl(
                        "javascript:disableSection('${pagesMutableList[i]}');"
                    )


                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('${pagesMutableList[i]}');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('${pagesMutableList[i]}');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('${pagesMutableList[i]}');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    // The prefixed forms match only ids or class names that literally begin with
                    // '.' or '#', because getElementById and getElementsByClassName take bare
                    // names.
                    view_.loadUrl("javascript:(function() { document.getElementById('.${pagesMutableList[i]}').style.display='none';})()")

                    view_.loadUrl("javascript:(function() { document.getElementsByClassName('${pagesMutableList[i]}')[0].style.display='none'; })()")

                    view_.loadUrl("javascript:(function() { document.getElementById('${pagesMutableList[i]}').style.display='none';})()")

                    view_.loadUrl("javascript:(function() { document.getElementsByClassName('.${pagesMutableList[i]}')[0].style.display='none'; })()")
                    view_.loadUrl("javascript:(function() { document.getElementById('.${pagesMutableList[i]}').style.display='none';})()")

                    view_.loadUrl("javascript:(function() { document.getElementsByClassName('#${pagesMutableList[i]}' )[0].style.display='none'; })()")
                    view_.loadUrl("javascript:(function() { document.getElementById('#${pagesMutableList[i]}' ).style.display='none';})()")

                    view_.loadUrl("javascript:(window.onload = function() { (elem1 = document.getElementById('${pagesMutableList[i]}' )); elem.parentNode.removeChild(elem1); (elem2 = document.getElementById('${pagesMutableList[i]}' )); elem2.parentNode.removeChild(elem2); })()")
                }
            }

            // Each class entry first reruns the MagicZoom replacement, then is tried as a tag name
            // and as a class name. Each call removes only the first match. The class removal is
            // issued three times, so up to three elements with that class are removed.
            if (hide_html_element_by_class != "") {
                val countPages1: List<String> = hide_html_element_by_class!!.split(",")
                val pagesMutableList1: MutableList<String> = mutableListOf()
                pagesMutableList1.addAll(countPages1.map { jsStringContent(it) })
                for (i in 0 until pagesMutableList1.size) {

                    Log.e("positionSize", pagesMutableList1[i].toString())

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var slides = document.getElementsByClassName('MagicZoom');"+
                                "for(var i = 0; i < slides.length; i++){"+
                                "var old_element = slides.item(i);"+
                                "old_element.href = '#';                "+
                                "var new_element = old_element.cloneNode(true);"+
                                "old_element.parentNode.replaceChild(new_element, old_element);          }"+
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByTagName('${pagesMutableList1[i]}')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByClassName('${pagesMutableList1[i]}')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByClassName('${pagesMutableList1[i]}')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByClassName('${pagesMutableList1[i]}')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                }
            }


        }


        /**
         * Only platforms older than the request-based overload call this one, because the overload
         * below is overridden. It logs and returns false, so the WebView loads the URL itself.
         */
        override fun shouldOverrideUrlLoading(
            webView: WebView,
            url: String
        ): Boolean {

            Log.e("1234567890", "1")
            Log.e(
                "URL_OVERRIDE1", "String$url"
            )
            Log.e(
                "URL_OVERRIDE1", "YES First"
            )
            Log.e("Yes", "Its fake")
            return false
        }

        /**
         * Checks each clicked link against these rules in order: the same page as finalloadUrl,
         * URLs containing redirect_to, any http link while loadUrl is http, intent: with a
         * fallback, tel:, sms:, then everything else. Returning true means this method consumed
         * the navigation; returning false lets the WebView carry it on.
         */
        override fun shouldOverrideUrlLoading(
            webView: WebView,
            request: WebResourceRequest
        ): Boolean {

            Log.e("1234567890", "1")

            var computedUrl = ""

            if (!request.url.toString().contains("www")) {
                try {
                    val parts = request.url.toString().substring(0, 8)
                    val string2 = request.url.toString()
                    val finfalString = string2.substring(8, string2.length)
                    computedUrl = parts + "www." + finfalString
                } catch (e: java.lang.Exception) {
                }

            } else {
                computedUrl = request.url.toString()
            }

            var currentUrl = computedUrl.toString().replace("en", "")
            if (currentUrl.endsWith("/")) {
                currentUrl = currentUrl.substring(0, currentUrl.length - 1)
            }

            Log.e("1234567890", "1")
            // finalloadUrl!! throws if no bind has set it yet. The stripped value is written back
            // to the shared field, so both clients see it without the slash from then on.
            if (finalloadUrl!!.endsWith("/")) {
                finalloadUrl = finalloadUrl!!.substring(0, finalloadUrl!!.length - 1)
            }

            // A link to the bound home page itself is loaded again in the same view.
            if (finalloadUrl!! == computedUrl.toString() && computedUrl.toString()
                    .startsWith("http")
            ) {
                webView.loadUrl(request.url.toString())
                Log.e("1234567890", "1")
                return false
            }

            if (finalloadUrl == currentUrl) {
                webView.loadUrl(request.url.toString())
                Log.e("1234567890", "1")
                return false
            }

            // Any URL containing redirect_to is also kept in the view.
            if (computedUrl.toString().contains("redirect_to")) {
                webView.loadUrl(request.url.toString())
                Log.e("1234567890", "1")
                return false
            }

            // When the bound URL is http, every remaining http link lands here, so the scheme
            // checks further down only ever see non-http links. The link goes to
            // CustomerHomeFragment with an empty second argument at most once per bind, guarded by
            // the isClick latch. Later http links pass through this block and return false.
            if (loadUrl.toString().startsWith("http") && computedUrl.toString()
                    .startsWith("http")
            ) {
                webView.stopLoading()

                try {

                    // Reset on every hand-off attempt, regardless of the isClick state.
                    NewSharedPreference.getInstance().putString("isClickWebview", "0")
                } catch (e: Exception) {
                }

                try {


                    // Any URL containing m.me anywhere is passed to the system with ACTION_VIEW
                    // instead of to the fragment. An ActivityNotFoundException lands in the catch
                    // below, which then tries the fragment hand-off.
                    if (request.url.toString().contains("m.me")) {
                        webView.stopLoading()
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(request.url.toString()))
                        context.startActivity(i)
                        return false
                    }

                    // The first guarded click since the last bind flips the latch to "1" before
                    // handing over. A second click before the next bind therefore does not trigger
                    // another hand-off.
                    if (NewSharedPreference.getInstance()
                            .getString("isClick") == "0"
                    ) {
                        NewSharedPreference.getInstance().putString("isClick", "1")
                        // Passes the clicked URL with an empty second argument. The fallthrough at
                        // the end of this method and every hand-off in YourwebView pass "1"
                        // instead.
                        CustomerHomeFragment._clickPostEnableWebview(request.url.toString().toString(), "")
                        webView.stopLoading()
                        return false
                    }


                } catch (e: Exception) {
                    // Repeats the latch check if anything in the try threw, so a failure there
                    // still hands the link over once.
                    try {
                        if (NewSharedPreference.getInstance()
                                .getString("isClick") == "0"
                        ) {
                            NewSharedPreference.getInstance().putString("isClick", "1")
                            CustomerHomeFragment._clickPostEnableWebview(request.url.toString().toString(), "")
                            webView.stopLoading()
                        }
                    } catch (e: Exception) {

                    }
                }
                return false
            }

            // For intent: links with a browser_fallback_url extra, the fallback is loaded and the
            // original navigation is consumed. Without one, or if parsing fails, checking
            // continues below.
            if (request.url.toString().startsWith("intent:")) {
                try {
                    val fallbackUrl = Intent.parseUri(
                        request.url.toString(),
                        Intent.URI_INTENT_SCHEME
                    ).getStringExtra("browser_fallback_url")
                    if (fallbackUrl != null) {
                        webView.loadUrl(fallbackUrl)
                        return true
                    }
                } catch (e: URISyntaxException) {
                }
            }
            // Opens the dialer with the number, then stops the load and returns false. An
            // ActivityNotFoundException is printed and falls through to the later checks.
            if (request.url.toString().startsWith("tel:")) {
                try {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data =
                        Uri.parse("tel:" + request.url.toString().replace("tel:", ""))
                    context.startActivity(intent)
                    webView.stopLoading()
                    return false
                } catch (anfe: ActivityNotFoundException) {
                    anfe.printStackTrace()
                }
            }

            // Starts a view intent for the sms: link and consumes the navigation with true. If no
            // app is found, the exception is printed and true is still returned.
            if (request.url.toString().startsWith("sms:")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse("sms:" + request.url.toString().replace("sms:", ""))
                    context.startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    anfe.printStackTrace()
                }

                if (request.url.toString().startsWith("intent:")) {
                    try {
                        val fallbackUrl = Intent.parseUri(
                            request.url.toString(),
                            Intent.URI_INTENT_SCHEME
                        ).getStringExtra("browser_fallback_url")
                        if (fallbackUrl != null) {
                            webView.loadUrl(fallbackUrl)
                            return true
                        }
                    } catch (e: URISyntaxException) {
                    }
                }
                if (request.url.toString().startsWith("tel:")) {
                    try {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data =
                            Uri.parse("tel:" + request.url.toString().replace("tel:", ""))
                        context.startActivity(intent)
                    } catch (anfe: ActivityNotFoundException) {
                        anfe.printStackTrace()
                    }
                }

                if (request.url.toString().startsWith("sms:")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data =
                            Uri.parse("sms:" + request.url.toString().replace("sms:", ""))
                        context.startActivity(intent)
                    } catch (anfe: ActivityNotFoundException) {
                        anfe.printStackTrace()
                    }
                }
                return true
            }

            // Any other link containing "http" anywhere in its text is stopped and handed to
            // CustomerHomeFragment with "1". All other links are only stopped. Both paths return
            // false.
            webView.stopLoading()
            try {
                if (request.url.toString().contains("http")) {
                    webView.stopLoading()
                    CustomerHomeFragment._clickPostEnableWebview(request.url.toString().toString(), "1")
                }
            } catch (e: Exception) {
            }
            return false
        }

    }


    /**
     * WebViewClient for the plain WebView, used when the enabled count is not 1. Its page-finished
     * and navigation hooks follow the same pattern as YourwebViewTouch but with different rules
     * per branch.
     */
    inner class YourwebView : WebViewClient() {
        /**
         * Unlike YourwebViewTouch, everything after hiding mprogress runs inside one try, so the
         * first uncaught failure ends all remaining stages for that page.
         */
        override fun onPageFinished(view_: WebView, url: String) {
            mprogress!!.hide()


            try {
                Log.e("click", "1")
                // Makes the view visible on every finished page, including pages reached by
                // in-view navigation.
                view_.visibility = View.VISIBLE

                var show_web_view_header: Int? = 0
                try {
                    show_web_view_header =
                        NewSharedPreference.getInstance().selectedNewStore?.theme!!.dashboard_screen!!.show_web_view_header
                } catch (e: java.lang.Exception) {
                    show_web_view_header = 0

                    // Runs only when reading show_web_view_header threw. It reads through the same
                    // chain, so if that throws again, the outer catch ends all stages for this
                    // page. Otherwise it removes header, footer and sidebar variants, like the
                    // first stage of YourwebViewTouch.
                    var webview = NewSharedPreference.getInstance()
                        .selectedNewStore?.theme!!.dashboard_screen!!.show_web_view_header_footer

                    if (webview == 0) {
                        val css: String =
                            "var slides = document.getElementsByClassName('MagicZoom');" +
                                    "for(var i = 0; i < slides.length; i++){" +
                                    "var old_element = slides.item(i);" +
                                    "old_element.href = '#';" +
                                    "                var new_element = old_element.cloneNode(true);" +
                                    "old_element.parentNode.replaceChild(new_element, old_element);" +
                                    "          }"

                        val js = "javascript:(function() { $css})()"
                        view_.loadUrl(js)
                        view_.loadUrl(
                            "javascript:(function() { " +
                                    "var head = document.getElementsByTagName('header')[0];" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementsByTagName('footer')[0];" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('sidebar');" +

                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('header');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementsByClassName('header')[0];" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('footer');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementsByClassName('footer')[0];" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('.header');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementsByClassName('.header')[0];" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('.footer');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementsByClassName('.footer')[0];" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('#header');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementsByClassName('#header')[0];" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('#footer');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementsByClassName('#footer')[0];" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )



                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { document.getElementsByClassName('sidebar')[0].style.display='none'; })()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { document.getElementById('sidebar').style.display='none';})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { document.getElementsByClassName('.sidebar')[0].style.display='none'; })()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { document.getElementById('.sidebar').style.display='none';})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { document.getElementsByClassName('#sidebar')[0].style.display='none'; })()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { document.getElementById('#sidebar').style.display='none';})()"
                        )
                    }
                }

                // Defaults to 0 when unreadable, which turns on the footer stage below.
                var show_web_view_header_footer: Int? = 0
                try {
                    show_web_view_header_footer =
                        NewSharedPreference.getInstance().selectedNewStore?.theme!!.dashboard_screen!!.show_web_view_header_footer
                } catch (e: java.lang.Exception) {
                    show_web_view_header_footer = 0
                }

                // These lists stay "" when unreadable, which skips the id and class stages.
                var hide_html_element_by_id: String? = ""
                try {
                    hide_html_element_by_id =
                        NewSharedPreference.getInstance().selectedNewStore?.theme!!.dashboard_screen!!.hide_html_element_by_id
                } catch (e: java.lang.Exception) {
                }
                var hide_html_element_by_class: String? = ""
                try {
                    hide_html_element_by_class =
                        NewSharedPreference.getInstance().selectedNewStore?.theme!!.dashboard_screen!!.hide_html_element_by_class
                } catch (e: java.lang.Exception) {
                }

                try {

                    // Header and sidebar stage, inside its own try so a throw here ends only this
                    // stage.
                    if (show_web_view_header == 0) {
                        val css: String =
                            "var slides = document.getElementsByClassName('MagicZoom');" +
                                    "for(var i = 0; i < slides.length; i++){" +
                                    "var old_element = slides.item(i);" +
                                    "old_element.href = '#';" +
                                    "                var new_element = old_element.cloneNode(true);" +
                                    "old_element.parentNode.replaceChild(new_element, old_element);" +
                                    "          }"

                        val js = "javascript:(function() { $css})()"
                        view_.loadUrl(js)
                        view_.loadUrl(
                            "javascript:(function() { " +
                                    "var head = document.getElementsByTagName('header')[0];" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('sidebar');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('header');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementsByClassName('header')[0];" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('.header');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementsByClassName('.header')[0];" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('#header');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementsByClassName('#header')[0];" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )



                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { document.getElementsByClassName('sidebar')[0].style.display='none'; })()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { document.getElementById('sidebar').style.display='none';})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { document.getElementsByClassName('.sidebar')[0].style.display='none'; })()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { document.getElementById('.sidebar').style.display='none';})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { document.getElementsByClassName('#sidebar')[0].style.display='none'; })()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { document.getElementById('#sidebar').style.display='none';})()"
                        )
                    }
                } catch (e: java.lang.Exception) {
                }

                // Footer stage, run when show_web_view_header_footer is 0.
                if (show_web_view_header_footer == 0) {
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByTagName('footer')[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )

                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementById('footer');" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                    view_.loadUrl(
                        "javascript:" +
                                "(function() { " +
                                "var head = document.getElementsByClassName()[0];" +
                                "head.parentNode.removeChild(head);" +
                                "})()"
                    )
                }


                // Handles ids the same way as YourwebViewTouch. Each escaped entry is removed by
                // id several times, passed to disableSection, and hidden under its bare and
                // prefixed names.
                if (hide_html_element_by_id != "") {
                    val countPages: List<String> = hide_html_element_by_id!!.split(",")
                    val pagesMutableList: MutableList<String> = mutableListOf()
                    pagesMutableList.addAll(countPages.map { jsStringContent(it) })
                    for (i in 0 until pagesMutableList.size) {

                        Log.e("PageHHHH", pagesMutableList[i].toString())

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('${pagesMutableList[i]}');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:disableSection('${pagesMutableList[i]}');"
                        )


                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('${pagesMutableList[i]}');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('${pagesMutableList[i]}');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('${pagesMutableList[i]}');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl("javascript:(function() { document.getElementById('.${pagesMutableList[i]}').style.display='none';})()")

                        view_.loadUrl("javascript:(function() { document.getElementsByClassName('${pagesMutableList[i]}')[0].style.display='none'; })()")

                        view_.loadUrl("javascript:(function() { document.getElementById('${pagesMutableList[i]}').style.display='none';})()")

                        view_.loadUrl("javascript:(function() { document.getElementsByClassName('.${pagesMutableList[i]}')[0].style.display='none'; })()")
                        view_.loadUrl("javascript:(function() { document.getElementById('.${pagesMutableList[i]}').style.display='none';})()")

                        view_.loadUrl("javascript:(function() { document.getElementsByClassName('#${pagesMutableList[i]}' )[0].style.display='none'; })()")
                        view_.loadUrl("javascript:(function() { document.getElementById('#${pagesMutableList[i]}' ).style.display='none';})()")

                        view_.loadUrl("javascript:(window.onload = function() { (elem1 = document.getElementById('${pagesMutableList[i]}' )); elem.parentNode.removeChild(elem1); (elem2 = document.getElementById('${pagesMutableList[i]}' )); elem2.parentNode.removeChild(elem2); })()")
                    }
                }

                // In this client, each class entry is tried as an id, as a class name, and with
                // '.' or '#' prefixes, but never as a tag name. Each getElementsByClassName call
                // removes only the first match.
                if (hide_html_element_by_class != "") {
                    val countPages1: List<String> = hide_html_element_by_class!!.split(",")
                    val pagesMutableList1: MutableList<String> = mutableListOf()
                    pagesMutableList1.addAll(countPages1.map { jsStringContent(it) })
                    for (i in 0 until pagesMutableList1.size) {

                        Log.e("positionSize", pagesMutableList1[i].toString())

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('${pagesMutableList1[i]}');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('${pagesMutableList1[i]}');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementsByClassName('${pagesMutableList1[i]}')[0];" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )


                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('.${pagesMutableList1[i]}');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementsByClassName('.${pagesMutableList1[i]}')[0];" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('#${pagesMutableList1[i]}');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementsByClassName('#${pagesMutableList1[i]}')[0];" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )


                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('${pagesMutableList1[i]}');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('${pagesMutableList1[i]}');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('${pagesMutableList1[i]}');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )

                        view_.loadUrl(
                            "javascript:" +
                                    "(function() { " +
                                    "var head = document.getElementById('${pagesMutableList1[i]}');" +
                                    "head.parentNode.removeChild(head);" +
                                    "})()"
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
            }


        }

        /**
         * Same as in YourwebViewTouch: reached only on older platforms, it logs and lets the
         * WebView load the URL.
         */
        override fun shouldOverrideUrlLoading(
            webView: WebView,
            url: String
        ): Boolean {

            Log.e("1234567890", "1")
            Log.e(
                "URL_OVERRIDE1", "String$url"
            )
            Log.e(
                "URL_OVERRIDE1", "YES First"
            )
            Log.e("Yes", "Its fake")
            return false
        }

        /**
         * Handles navigation for multi-page mode, with no "en" stripping and no redirect_to rule.
         * A link equal to finalloadUrl is loaded in this view and consumed with true. Otherwise
         * the link is stopped and handed to CustomerHomeFragment with "1". That hand-off happens
         * once per bind through the isClick latch when both the link and loadUrl are http, and
         * unconditionally when either is not.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            var url = ""

            Log.e("1234567890", "1")
            if (!request.url.toString().contains("www")) {
                try {
                    val parts = request.url.toString().substring(0, 8)
                    val string2 = request.url.toString()
                    val finfalString = string2.substring(8, string2.length)
                    url = parts + "www." + finfalString
                } catch (e: java.lang.Exception) {
                }

            } else {
                url = request.url.toString()
            }

            if (finalloadUrl!! == url.toString() && url.toString().startsWith("http")) {

                Log.e("1234567890", "1")

                // Loads the link in this view. The true returned below stops the WebView from also
                // continuing the original navigation.
                view.loadUrl(request.url.toString())
                if (request.url.toString().startsWith("intent:")) {
                    try {
                        val fallbackUrl = Intent.parseUri(
                            request.url.toString(),
                            Intent.URI_INTENT_SCHEME
                        ).getStringExtra("browser_fallback_url")
                        if (fallbackUrl != null) {
                            view.loadUrl(fallbackUrl)
                            return true
                        }
                    } catch (e: URISyntaxException) {
                    }
                }
                if (request.url.toString().startsWith("tel:")) {
                    try {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:" + request.url.toString().replace("tel:", ""))
                        context.startActivity(intent)
                    } catch (anfe: ActivityNotFoundException) {
                        anfe.printStackTrace()
                    }
                }

                if (request.url.toString().startsWith("sms:")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("sms:" + request.url.toString().replace("sms:", ""))
                        context.startActivity(intent)
                    } catch (anfe: ActivityNotFoundException) {
                        anfe.printStackTrace()
                    }
                }

                return true
            } else {

                if (loadUrl.toString().startsWith("http") && url.toString().startsWith("http")) {
                    Log.e("1234567890", "1")

                    view.stopLoading()
                    try {
                        // Uses the same latch as YourwebViewTouch: only the first qualifying click
                        // after a bind is handed over, and later ones are just stopped and return
                        // false.
                        if (NewSharedPreference.getInstance().getString("isClick") == "0") {
                            NewSharedPreference.getInstance().putString("isClick", "1")
                            CustomerHomeFragment._clickPostEnableWebview(request.url.toString().toString(), "1")
                        }
                    } catch (e: Exception) {

                    }
                    return false

                } else {
                    // Non-http links, or any link while loadUrl is not http, are stopped and
                    // always handed over, without the isClick latch.
                    view.stopLoading()
                    Log.e("1234567890", loadUrl!!.toString())
                    Log.e("1234567890", request.url.toString())
                    try {
                        CustomerHomeFragment._clickPostEnableWebview(request.url.toString().toString(), "1")
                    } catch (e: java.lang.Exception) {
                    }
                }

            }

            return false
        }

    }


    /**
     * Holds the row's two web views, the progress bar hidden by the cmswebviewmain_ chrome client,
     * and a drawable from getProgressDrawable. All views are looked up once when the holder is
     * created. Recycled holders therefore keep the settings, clients and visibility of their
     * previous bind until onBindViewHolder overwrites them.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var cmswebviewmain_: TouchyWebView = view.findViewById(R.id.cmswebviewmain_)
        var _webViewAdpter: WebView = view.findViewById(R.id._webViewAdpter)
        var _progressBarWebView: ProgressBar = view.findViewById(R.id._progressBarWebView)
        var progressdrawable: CircularProgressDrawable = view.context.getProgressDrawable()
        fun bind(portaldashboardModel: DashboardResponseModel, context: Context) {
        }
    }

}
