package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.presenter.RemoveSearchItemClick
import com.tornerex.app217094.Mvvm.presenter.SearchItemClick
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.wacApp
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.tornerex.app217094.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductListScreenFragment : Hilt_ProductListScreenFragment(), RemoveSearchItemClick, SearchItemClick {


    private var _recyclerProducts: RecyclerView? = null
    private var _relativeNoProductFound: RelativeLayout? = null
    private var _productProgress: ProgressBar? = null
    private var _floatingMyApps: FloatingActionButton? = null
    private var _imageListBy: ImageView? = null
    private var _imageGridBy: ImageView? = null

    private var searchList: ArrayList<String>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.productlist_fragment, container, false)
        try {
            // The bottom navigation stays hidden only when the menu equals both "" and null
            if (!NewSharedPreference .getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.equals("") || !NewSharedPreference .getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.equals(null)) {
                (activity as NewMainActivity?)!!.navigationView!!.visibility =
                    View.VISIBLE
            }
        } catch (e: Exception) {
        }
        try {
            // Registering with this fragment as the lifecycle owner removes the callback when the
            // fragment's view lifecycle ends, so Back is only intercepted while this screen is
            // shown; any exception during handling is swallowed.
            activity?.onBackPressedDispatcher?.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        try {
                            // Both branches call onBackFragment(), so the "isBottom" value does
                            // not change what Back does here.
                            if (NewSharedPreference .getInstance().getString("isBottom") == "1") {
                                onBackFragment()
                            } else {
                                onBackFragment()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            )
        } catch (e: Exception) {
        }
        // Filters are cleared every time the view is rebuilt, so the list starts unfiltered.
        NewSharedPreference .getInstance().removeFilterArray()
        searchList = ArrayList()
        _recyclerProducts = view.findViewById(R.id._recyclerProducts)
        _relativeNoProductFound = view.findViewById(R.id._relativeNoProductFound)
        _productProgress = view.findViewById(R.id._productProgress)
        _imageListBy = view.findViewById(R.id._imageListBy)
        _imageGridBy = view.findViewById(R.id._imageGridBy)
        try {
            // Both the property and setContext receive the hosting activity, and the fragment
            // manager is stored alongside it; if the fragment is detached, requireActivity throws
            // and the catch leaves the previous values.
            Companion.context = requireActivity()
            Companion.setContext(requireActivity())
            val manager = requireFragmentManager()
            Companion.setFragment(manager)

        } catch (e: Exception) {
        }


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialization is started before any AdView below is built; the completion callback
        // ignores the status, so ads load whether or not it succeeded.
        MobileAds.initialize(requireContext()) { initializationStatus -> }
        // Resets the load-status flag to "0" each time this view is created.
        NewSharedPreference .getInstance().putString(Constants.isLoadStatus, "0")
        _floatingMyApps = view.findViewById(R.id._floatingMyApps)
        // 0.7 alpha keeps the button partly transparent over the list.
        _floatingMyApps!!.setAlpha(0.7f)
        _floatingMyApps!!.setOnClickListener {
            try {
                val vibrator =
                    requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(80)
                // A stored portal session sends the user to the apps list; without one, to the
                // portal login.
                if (NewSharedPreference .getInstance()
                        .getBoolean(Constants.IS_PORTAL_SESSION)
                ) {
                    val intent =
                        Intent(requireActivity(), Portal_MyApps_Activity::class.java)
                    // CLEAR_TOP with NEW_TASK, followed by finish(), leaves the portal screen in
                    // place of this activity so Back does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    requireActivity().finish()
                } else {
                    val intent =
                        Intent(requireActivity(), Portal_Login_Activity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    requireActivity().finish()
                }
            } catch (e: Exception) {
            }
        }
        try {
            // The floating button exists only in demo builds; otherwise it is removed from layout
            // with GONE.
            if (wacApp.IS_DEMO) {
                _floatingMyApps!!.visibility = View.VISIBLE
            } else {
                _floatingMyApps!!.visibility = View.GONE
            }
        } catch (e: Exception) {
        }


        // Every !! in this chain throws NullPointerException on a missing store, theme,
        // monetization block or empty ads list, and the catch below turns that into "no banner"
        // rather than a crash.
        try {
            if (NewSharedPreference .getInstance().selectedNewStore!!.theme!!.app_monetization != null) {
                if (NewSharedPreference .getInstance().selectedNewStore!!
                        .theme!!.app_monetization!!.android!!.product_categories_page_toggle == 1) {
                    // Only the first entry of product_categories_page_ads is read; its ad_position
                    // picks the container, and any value other than "top" or "bottom" shows no
                    // banner.
                    if (NewSharedPreference .getInstance().selectedNewStore!!
                            .theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_position.equals("top")) {
                        val adView = AdView(requireContext())
                        adView.adSize = AdSize.BANNER
                        adView.adUnitId = NewSharedPreference .getInstance().selectedNewStore!!
                            .theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_unit_id!!
                        val adViewTop =
                            view.findViewById<RelativeLayout>(R.id.adViewTop)
                        adViewTop.addView(adView)
                        val adRequest = AdRequest.Builder().build()
                        adView.loadAd(adRequest)
                    } else {
                        if (NewSharedPreference .getInstance().selectedNewStore!!
                                .theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_position.equals("bottom")) {
                            val adView = AdView(requireContext())
                            adView.adSize = AdSize.BANNER
                            adView.adUnitId = NewSharedPreference .getInstance().selectedNewStore!!
                                .theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_unit_id!!
                            val adViewBottom =
                                view.findViewById<RelativeLayout>(R.id.adViewBottom)
                            adViewBottom.addView(adView)
                            val adRequest = AdRequest.Builder().build()
                            adView.loadAd(adRequest)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
