package com.tornerex.app217094.Mvvm.views.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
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
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.CustomerPageDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Const

class CustomerSideMenuFromBottomNaviagtionFragment : Fragment(), MenuClickInterface, MenuClickIncludeInterface,
    View.OnClickListener, MenuClickICategoryInterface, DefaultMenuClick {

    // Returns to the post-type or home tab of the bottom menu, depending on the stored "isBottom" state.
    private fun onBackFragment() {
        try {
            // When isBottom is "4", the tab whose item_type is "post_type" is re-checked and the
            // post-type screen is restored. Any other non-empty value restores the home screen
            // instead.
            if (NewSharedPreference.getInstance().getString("isBottom").equals("4")) {
                var ss: String = ""
                var size =
                    NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size
                // If several items match, the last matching index wins, because ss is overwritten
                // on every hit.
                for (i in 0..size - 1) {
                    if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                            i
                        ).item_type.equals("post_type")
                    ) {
                        Log.e("isBottom", i.toString())
                        ss = i.toString()
                    } else {
                        Log.e("isBottom", "2")
                    }
                }

                // Indices 0 to 4 map to the five fixed menu ids in order. A match at index 5 or
                // later, or no match at all, leaves ss at that value or empty, so no tab is
                // checked and the fragment swap still runs.
                if (ss.equals("0")) {
                    ((activity as NewMainActivity).navigationView!!).menu.findItem(
                        R.id.action_home
                    ).isChecked = true
                } else if (ss.equals("1")) {
                    ((activity as NewMainActivity).navigationView!!).menu.findItem(
                        R.id.action_search
                    ).isChecked = true
                } else if (ss.equals("2")) {
                    ((activity as NewMainActivity).navigationView!!).menu.findItem(
                        R.id.action_category
                    ).isChecked = true
                } else if (ss.equals("3")) {
                    ((activity as NewMainActivity).navigationView!!).menu.findItem(
                        R.id.action_cart
                    ).isChecked = true
                } else if (ss.equals("4")) {
                    ((activity as NewMainActivity).navigationView!!).menu.findItem(
                        R.id.action_account
                    ).isChecked = true
                }
                // The flag is reset to "0" before navigating. A second back press then takes the
                // home branch rather than repeating the post-type branch.
                NewSharedPreference.getInstance().putString("isBottom", "0")
                val fragment = CustomerPostTypeFregment()
                val fragmentManager: FragmentManager = getFragmentManager()!!
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                // The whole back stack is cleared before the new root is added, so the restored
                // screen is the only entry. The pop is queued, so it takes effect before this
                // transaction commits.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                fragmentTransaction.commit()
            } else {

                // An empty flag means no bottom-menu screen needs restoring, so back handling goes
                // to the activity.
                if (NewSharedPreference.getInstance().getString("isBottom").equals("")) {
                    requireActivity().onBackPressed()
                } else {

                    var ss: String = ""
                    var size =
                        NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size
                    for (i in 0..size - 1) {
                        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                                i
                            ).item_type.equals("home")
                        ) {
                            Log.e("isBottom", i.toString())
                            ss = i.toString()
                        } else {
                            Log.e("isBottom", "2")
                        }
                    }

                    if (ss.equals("0")) {
                        ((activity as NewMainActivity).navigationView!!).menu.findItem(
                            R.id.action_home
                        ).isChecked = true
                    } else if (ss.equals("1")) {
                        ((activity as NewMainActivity).navigationView!!).menu.findItem(
                            R.id.action_search
                        ).isChecked = true
                    } else if (ss.equals("2")) {
                        ((activity as NewMainActivity).navigationView!!).menu.findItem(
                            R.id.action_category
                        ).isChecked = true
                    } else if (ss.equals("3")) {
                        ((activity as NewMainActivity).navigationView!!).menu.findItem(
                            R.id.action_cart
                        ).isChecked = true
                    } else if (ss.equals("4")) {
                        ((activity as NewMainActivity).navigationView!!).menu.findItem(
                            R.id.action_account
                        ).isChecked = true
                    }

                    NewSharedPreference.getInstance().putString("isBottom", "0")
                    val fragment = CustomerHomeFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    fragmentTransaction.commit()
                }
            }
        } catch (e: Exception) {
            (context as Activity).finish()
        }

    }

    /**
     * Opens a CMS page inside homeContainer. The flag is set to "1" so that a later back press
     * restores the home tab.
     */
    override fun menuClickInclude(
        link: String,
        slug: String,
        body: String,
        date: String,
        page_id: String
    ) {

        // When the stored setting is "1", the page is shown through the web-view fragment, and
        // only the link is passed. Otherwise the native page fragment gets link, slug, body, date
        // and page_id.
        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool.equals("1")) {

            try {

                NewSharedPreference.getInstance().putString("isBottom", "1")
                var bundle = Bundle()
                bundle.putString("link", link.toString())


                var fm = CustomerPageDetailsCustomFragment()
                fm!!.arguments = bundle


                val fragment = fm
                val fragmentManager: FragmentManager = getFragmentManager()!!
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                val count = fragmentManager.backStackEntryCount

                // The page is pushed onto the back stack without clearing it, unlike
                // onBackFragment, so back returns to the screen that opened it.
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                fragmentTransaction.commit()

            } catch (e: Exception) {
                // If the fragment transaction throws, the same page is opened as a separate
                // activity. Any failure there is only printed.
                try {
                    var intent = Intent(
                        requireActivity(), CustomerCustomPageDetailsActivity::class.java
                    )
                    val bundle = Bundle()
                    bundle.putString("link", link)


                    intent.putExtra("extra", bundle)
                    // The bundle is sent both as the "extra" intent extra and as the start options
                    // argument.
                    ContextCompat.startActivity(requireActivity() as Context, Intent(intent), bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            try {
                NewSharedPreference.getInstance().putString("isBottom", "1")
                var bundle = Bundle()
                bundle.putString("link", link.toString())
                bundle.putString("slug", slug)
                bundle.putString("body", body)
                bundle.putString("date", date)
                bundle.putString("page_id", page_id)

                var fm = CustomerPageDetailsFragment()
                fm!!.arguments = bundle

                val fragment = fm
                val fragmentManager: FragmentManager = getFragmentManager()!!
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                val count = fragmentManager.backStackEntryCount
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                fragmentTransaction.commit()
            } catch (e: Exception) {
                // This fallback has no inner try, unlike the web-view branch. An exception from
                // starting the activity propagates to the caller.
                var intent = Intent(
                    requireActivity(), CustomerPageDetailsActivity::class.java
                )
                val bundle = Bundle()
                bundle.putString("link", link)
                bundle.putString("page_id", page_id)
                bundle.putString("slug", slug)
                bundle.putString("date", date)
                bundle.putString("body", body)

                intent.putExtra("extra", bundle)
                startActivity(Intent(intent))
            }
        }
    }

    /**
     * Opens the product list for one category. The flag is set to "8" so that back navigation can
     * tell this screen apart.
     */
    override fun menuClickCategoryInclude(name: String, termId: String) {
        try {
            var bundle = Bundle()
            NewSharedPreference.getInstance().putString("isBottom", "8")
            bundle.putString(Constants.TITLE, name.toString())
            // termId must be a decimal integer. A non-numeric value throws NumberFormatException,
            // which sends control to the catch block.
            bundle.putInt(Constants.CATEGORY_ID, termId.toInt())
            bundle.putString(Constants.SECTION_NAME, "")


            val fm = ProductListScreenFragment()
            fm!!.arguments = bundle
            val fragment = fm
            val fragmentManager: FragmentManager = getFragmentManager()!!
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            val count = fragmentManager.backStackEntryCount

            // The catch block calls toInt again on the same termId. For a non-numeric id it throws
            // a second time, and that exception is not caught here.
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
            fragmentTransaction.commit()
        } catch (e: Exception) {
            val intent = Intent(
                requireActivity(), ProductListScreen::class.java
            )
            val bundle = Bundle()

            bundle.putString(
                Constants.TITLE,
                name
            )
            bundle.putInt(
                Constants.CATEGORY_ID,
                termId.toInt()
            )
            // The activity route reads its bundle under Const.extra, and it gets no SECTION_NAME
            // entry.
            intent.putExtra(Const.extra, bundle)

            startActivity(intent)
            // The hosting activity is finished after the product list starts, so back from
            // ProductListScreen does not return here.
            requireActivity().finish()
        }
    }

}
