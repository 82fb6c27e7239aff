package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.tornerex.app217094.Mvvm.presenter.RemoveSearchItemClick
import com.tornerex.app217094.Mvvm.presenter.SearchItemClick
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerHomeFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerProductCategoryFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerSideMenuFromBottomNaviagtionFragment
import com.tornerex.app217094.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductListScreenFragment : Fragment(), RemoveSearchItemClick, SearchItemClick {
    /**
     * Handles going back: depending on the stored "FromMenu" and "isBottom" flags it
     * selects the matching bottom navigation item and shows the matching fragment.
     */
    private fun onBackFragment() {
        // Only read after the try block, by the side-menu path. The inner declaration on the next
        // line shadows it, so an index found inside the try never reaches the code after it.
        var qnaClickCount = ""
        try {
            // Holds the index of the bottom menu item found in each branch. It stays "" when no
            // item matches, and then no `when` branch fires and no menu item is re-checked.
            var qnaClickCount = ""
            // A stored "FromMenu" of "1" is the only case that falls through to the side-menu
            // handling below. Every other case returns at the end of this else block.
            if (NewSharedPreference.getInstance().getString("FromMenu") == "1"){
                // Opened from the side menu: handled after this try block
            }else{
                if (NewSharedPreference.getInstance().getString("isBottom") == "1"){
                    // Scans the whole list without stopping, so if several items have type "home"
                    // the last matching index wins.
                    NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices.forEach {
                        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![it].item_type == "home"){
                            Log.e("isBottom",it.toString())
                            qnaClickCount = it.toString()
                        }
                        else{
                            Log.e("isBottom", "2")
                        }
                    }
                    if (qnaClickCount != null) {
                        // The position in the store's bottom menu is mapped onto the five fixed
                        // menu ids in order. An index above 4 leaves the current selection
                        // unchanged.
                        when (qnaClickCount) {
                            "0" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_home).isChecked =
                                true
                            "1" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_search).isChecked =
                                true
                            "2" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_category).isChecked =
                                true
                            "3" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_cart).isChecked =
                                true
                            "4" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_account).isChecked =
                                true
                        }
                    }
                    // Resets the flag to "1", so the next back press treats the screen as coming
                    // from home.
                    NewSharedPreference.getInstance().putString("isBottom", "1")
                    val fragment: Fragment = CustomerHomeFragment()
                    val fragmentManager = fragmentManager
                    val fragmentTransaction: FragmentTransaction = fragmentManager!!.beginTransaction()
                    // Clears every back-stack entry before the new transaction is committed. The
                    // new home fragment is then the only entry, and a later back press from it
                    // leaves the stack empty.
                    fragmentManager!!.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    fragmentTransaction.commit()
                }else if (NewSharedPreference.getInstance().getString("isBottom") == "2"){
                    // Same lookup as the home case, but for the item of type "product_cat".
                    NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices.forEach {
                        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![it].item_type == "product_cat"){
                            Log.e("isBottom",it.toString())
                            qnaClickCount = it.toString()
                        }
                        else{
                            Log.e("isBottom", "2")
                        }
                    }
                    if (qnaClickCount != null) {
                        when (qnaClickCount) {
                            "0" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_home).isChecked =
                                true
                            "1" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_search).isChecked =
                                true
                            "2" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_category).isChecked =
                                true
                            "3" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_cart).isChecked =
                                true
                            "4" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_account).isChecked =
                                true
                        }
                    }
                    NewSharedPreference.getInstance().putString("isBottom", "1")
                    val fragment: Fragment = CustomerProductCategoryFragment()
                    val fragmentManager = fragmentManager
                    val fragmentTransaction: FragmentTransaction = fragmentManager!!.beginTransaction()
                    fragmentManager!!.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    // Here the category fragment is added without a back-stack entry, unlike the
                    // home case above, which replaces and records one.
                    fragmentTransaction.add(R.id.homeContainer, fragment, "FirstFragment")
                    fragmentTransaction.commit()
                }else if (NewSharedPreference.getInstance().getString("isBottom") == "3"){
                    // "3" only pops one entry and does not change any stored flag or menu
                    // selection.
                    val fragmentManager = fragmentManager
                    fragmentManager!!.popBackStack()
                }else if (NewSharedPreference.getInstance().getString("isBottom") == "8"){
                    // The flag is reset before the lookup, so it is "1" even if the menu update
                    // below throws.
                    NewSharedPreference.getInstance().putString("isBottom", "1")
                    NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices.forEach {
                        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![it].item_type == "product_cat"){
                            Log.e("isBottom",it.toString())
                            qnaClickCount = it.toString()
                        }
                        else{
                            Log.e("isBottom", "2")
                        }
                    }
                    if (qnaClickCount != null) {
                        // A failing cast or a missing navigation view is swallowed here, so the
                        // fragment switch below still runs.
                        try {
                            when (qnaClickCount) {
                                "0" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_home).isChecked =
                                        true
                                "1" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_search).isChecked =
                                        true
                                "2" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_category).isChecked =
                                        true
                                "3" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_cart).isChecked =
                                        true
                                "4" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_account).isChecked =
                                        true
                            }
                        } catch(ex:Exception){}
                    }
                    try {
                        NewSharedPreference.getInstance().putString("isBottom", "1")
                        val fragment: Fragment = CustomerSideMenuFromBottomNaviagtionFragment()
                        val fragmentManager = fragmentManager
                        val fragmentTransaction: FragmentTransaction = fragmentManager!!.beginTransaction()
                        fragmentManager!!.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        fragmentTransaction.add(R.id.homeContainer, fragment, "FirstFragment")
                        fragmentTransaction.commit()
                    } catch (ex: Exception) {

                    }
                }else{
                    // Any other "isBottom" value falls back to the activity's own back handling.
                    requireActivity().onBackPressed()

                }
                // Ends the method for all non-"FromMenu" cases. Without it, each of them would
                // also run the side-menu navigation below.
                return
            }

        } catch (ex: Exception) {
            // Any exception in the lookups above, such as a null store, theme or menu list, clears
            // the page title and closes the whole activity.
            NewSharedPreference.getInstance().putString("pageTitle", "")
            requireActivity().finish()
            return
        }
        try {
        // Reached only when "FromMenu" is "1". This selects the bottom item of type "main_menu",
        // with the last match winning.
        NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices.forEach {
            if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![it].item_type == "main_menu"){
                Log.e("isBottom",it.toString())
                qnaClickCount = it.toString()
            }
            else{
                Log.e("isBottom", "2")
            }
        }
        if (qnaClickCount != null) {
                when (qnaClickCount) {
                    "0" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_home).isChecked =
                        true
                    "1" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_search).isChecked =
                        true
                    "2" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_category).isChecked =
                        true
                    "3" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_cart).isChecked =
                        true
                    "4" -> (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_account).isChecked =
                        true
                }
        } }catch (ex:Exception){}

        try {
            // Sets the flag before building the transaction, so it is "1" even if the commit
            // fails.
            NewSharedPreference.getInstance().putString("isBottom", "1")
            val fragment: Fragment = CustomerSideMenuFromBottomNaviagtionFragment()
            val fragmentManager = fragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager!!.beginTransaction()

            fragmentManager!!.backStackEntryCount

            // Unlike the reset paths above, the stack is kept here and the side-menu fragment is
            // pushed on top with its own entry.
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
            fragmentTransaction.commit()
        } catch (ex: Exception) {

        }
    }
}
