package com.tornerex.app217094.Mvvm.views.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.tornerex.app217094.Mvvm.presenter.DefaultMenuClick
import com.tornerex.app217094.Mvvm.presenter.MenuClickICategoryInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickIncludeInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickInterface
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.MyAccount.CustomerMyAccountActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.tornerex.app217094.Mvvm.views.activity.Settings.CustomerSettingsActivity
import com.tornerex.app217094.R

// Click handling for the side menu items, routing each tapped item to its screen,
// activity or external app.
class CustomerSideMenuFromBottomNaviagtionFragment : Fragment(), MenuClickInterface, MenuClickIncludeInterface, View.OnClickListener, MenuClickICategoryInterface, DefaultMenuClick {
    override fun onClick(view: View) {
        when (view.id) {
            // A stored portal session goes straight to the user's apps. Otherwise the login screen
            // opens. Both paths finish the host activity, so it is not left on the back stack.
            R.id._imageMyApps -> if (NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION)) {
                startActivity(Intent(requireActivity(), Portal_MyApps_Activity::class.java))
                requireActivity().finish()
            } else {
                startActivity(Intent(requireActivity(), Portal_Login_Activity::class.java))
                requireActivity().finish()
            }
            R.id._imageSetting -> {
                val data =
                {
                    var isItemMatch: String? = null
                    try {
                        // Any missing link in the store theme chain throws inside this try. The
                        // tab highlight is then skipped, but the settings screen still opens
                        // below.
                        for (i: Int in 0 until NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(i).item_type.equals("settings")) {
                                // If several items match, the last matching index wins, because
                                // the loop keeps overwriting it.
                                isItemMatch = i.toString()
                                Log.e("isBottom", isItemMatch)
                            } else {
                                Log.e("isBottom", "2")
                            }
                        }
                        // The index of the bottom-menu item whose type is "settings" picks which
                        // navigation item is checked, so the highlighted tab follows where the
                        // store places Settings. Only indices 0 to 4 map to a tab. Null, meaning
                        // no match, or a larger index leaves the checked item unchanged.
                        when (isItemMatch) {
                            "0" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_home).isChecked = true
                            "1" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_search).isChecked = true
                            "2" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_category).isChecked = true
                            "3" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_cart).isChecked = true
                            "4" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_account).isChecked = true
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    try {
                        var bundle = Bundle()
                        bundle!!.putString("iv_back", "yes")
                        // Stores "1" under "isBottom" before swapping the fragment.
                        NewSharedPreference.getInstance().putString("isBottom", "1")
                        var fragment = CustomerSettingsFragment()
                        fragment.arguments = bundle
                        var fragmentManager: FragmentManager? = fragmentManager
                        var fragmentTransaction: FragmentTransaction? = fragmentManager!!.beginTransaction()
                        fragmentManager?.backStackEntryCount
                        // Adding to the back stack lets Back return to this menu instead of
                        // leaving the activity.
                        fragmentTransaction?.addToBackStack(null)
                        // Every destination uses the tag "FirstFragment", so a lookup by that tag
                        // finds whichever screen was shown last.
                        fragmentTransaction?.replace(R.id.homeContainer, fragment, "FirstFragment")
                        fragmentTransaction?.commit()
                    } catch (e: java.lang.Exception) {
                        // The settings screen opens as an activity only when the fragment
                        // transaction throws, for example when there is no fragment manager. The
                        // same "iv_back" flag goes in a bundle under "extra", not as a top-level
                        // extra.
                        val intentHome = Intent(requireActivity(), CustomerSettingsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("iv_back", "yes")
                        intentHome.putExtra("extra", bundle)
                        startActivity(intentHome)
                    }
                }
                // The lambda is never null, so the safe call always runs it.
                data?.invoke()
            }
            R.id._imageUser -> {
                val data =
                {
                    var isItemMatch: String? = null
                    try {
                        for (i: Int in 0 until NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(i).item_type.equals("profile")) {
                                isItemMatch = i.toString()
                                Log.e("isBottom", isItemMatch)
                            } else {
                                Log.e("isBottom", "2")
                            }
                        }
                        // Same tab-highlighting rule as for settings, keyed on the "profile" item
                        // type.
                        when (isItemMatch) {
                            "0" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_home).isChecked = true
                            "1" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_search).isChecked = true
                            "2" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_category).isChecked = true
                            "3" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_cart).isChecked = true
                            "4" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_account).isChecked = true
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    try {
                        var bundle = Bundle()
                        bundle!!.putString("iv_back", "yes")
                        NewSharedPreference.getInstance().putString("isBottom", "1")
                        var fragment = CustomerMyAccountFragment()
                        fragment.arguments = bundle
                        var fragmentManager: FragmentManager? = fragmentManager
                        var fragmentTransaction: FragmentTransaction? = fragmentManager!!.beginTransaction()
                        fragmentManager?.backStackEntryCount
                        fragmentTransaction?.addToBackStack(null)
                        fragmentTransaction?.replace(R.id.homeContainer, fragment, "FirstFragment")
                        fragmentTransaction?.commit()
                    } catch (e: java.lang.Exception) {
                        val intentHome = Intent(requireActivity(), CustomerMyAccountActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("iv_back", "yes")
                        intentHome.putExtra("extra", bundle)
                        startActivity(intentHome)
                        // Unlike the settings fallback, the account fallback also finishes the
                        // host activity, so Back from the account activity does not return here.
                        requireActivity().finish()
                    }
                }
                data?.invoke()
            }
            R.id._linearblog ->
                try {
                    val data =
                    {
                        Log.e("isStatusBottom", "true")
                        NewSharedPreference.getInstance().putString("isBottom", "1")
                        var bundle = Bundle()
                        bundle!!.putString(Constants.SECTION_NAME_LABEL, "Blogs")
                        var fragment = CustomerBlogPaggereFregment()
                        fragment.arguments = bundle
                        var fragmentManager: FragmentManager? = fragmentManager
                        var fragmentTransaction: FragmentTransaction? = fragmentManager!!.beginTransaction()
                        fragmentManager?.backStackEntryCount
                        fragmentTransaction?.addToBackStack(null)
                        fragmentTransaction?.replace(R.id.homeContainer, fragment, "FirstFragment")
                        fragmentTransaction?.commit()
                    }
                    // Any exception while building or committing the blog transaction is
                    // swallowed, so a failed tap does nothing visible.
                    data.invoke()
                } catch (e: java.lang.Exception) {
                }
            // Back is routed through the activity so the back stack unwinds normally. If that
            // throws, the activity is finished instead.
            R.id._relateSkip -> try {
                requireActivity().onBackPressed()
            } catch (e: java.lang.Exception) {
                requireActivity().finish()
            }
            R.id._relativeCall -> {
                try {
                    val emailIntent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL only pre-fills the dialer and needs no call permission. A
                    // missing business detail throws a NullPointerException, which this catch does
                    // not handle.
                    emailIntent.data = Uri.parse("tel:" + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_business_details!!.business_contact_phone)
                    startActivity(emailIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            R.id._relativeEmail ->
                try {
                    val emailIntent = Intent(Intent.ACTION_VIEW)
                    // A "mailto:" URI with ACTION_VIEW lets any mail app handle it. Only
                    // ActivityNotFoundException is caught here.
                    emailIntent.data = Uri.parse("mailto:" + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_business_details!!.business_contact_email)
                    startActivity(emailIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            R.id._relativeShare -> {
                // An empty configured share URL falls back to this app's store listing, built from
                // its own package name. A null URL is not equal to "", so it is shared as the text
                // "null".
                var shareBody = if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.app_share_url.equals("")) "https://play.google.com/store/apps/details?id=" + requireActivity().packageName else NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.app_share_url.toString()
                val intent = Intent(Intent.ACTION_SEND)
                // This flag keeps the chosen target out of this task when the task is reset from
                // the launcher.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, shareBody)
                try {
                    // The chooser lists every app that accepts plain text, and the user picks one
                    // each time.
                    startActivity(Intent.createChooser(intent, "Share via"))
                } catch (ex: ActivityNotFoundException) {
                    startActivity(Intent.createChooser(intent, "Share via"))
                }
            }
        }
    }

}
