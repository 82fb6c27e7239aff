package com.tornerex.app217094.Mvvm.views.fragment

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
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.databinding.FragmentCustomerSideMenuFromBottomNaviagtionBinding

// Side menu opened from the bottom navigation. The default menu click routes to the
// matching screen by item type; the companion provides the factory method.
class CustomerSideMenuFromBottomNaviagtionFragment : Fragment(), MenuClickInterface, MenuClickIncludeInterface,
    View.OnClickListener,
    MenuClickICategoryInterface,
    DefaultMenuClick {
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentCustomerSideMenuFromBottomNaviagtionBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private var integerArrayList: ArrayList<Int?>? = ArrayList<Int?>()
    private var numberOfColumns = 3
    private var gridSpacingPx = 0

    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"
        fun newIntance(): Fragment {
            return CustomerSideMenuFromBottomNaviagtionFragment()
        }
    }

    /**
     * Routes a tapped menu entry to a screen in R.id.homeContainer. The item_type decides the
     * route. slug, post_type and invidual_selected_item_id pick the screen inside the post_type,
     * taxonomy and search groups. The other strings are stored in NewSharedPreference for the
     * opened screen. Every screen is opened the same way: a replace with back-stack entry, tagged
     * "FirstFragment".
     */
    override fun defaultItemMenuClick(
        item_type: String,
        slug: String,
        post_type: String,
        invidual_selected_item_id: String,
        item_title: String,
        rest_base: String,
        item_name: String
    ) {
        // Everything runs inside one try. An exception from any step, including a null store or
        // settings reached through !!, ends the call without opening a screen, and nothing is
        // logged. Preference writes made before the failure stay written.
        try {
            // The fixed screens are matched here by item_type alone. The second when below matches
            // other item_type values, so at most one of the two blocks acts on a given call.
            // Unknown item_type values fall through both and do nothing.
            when(item_type){
                "orders"->{
                    // "FromMenu" is set to "1" only for the orders route in this first block. The
                    // other fixed screens here are opened without writing any flag.
                    NewSharedPreference.getInstance().putString("FromMenu", "1")
                    val fragment = CustomerMyOrdersFragment()
                    // getFragmentManager() is null once this fragment is detached from its host.
                    // The !! then throws, and the outer catch swallows it.
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    // A null back-stack name lets back press return to this menu. Each tap adds
                    // one more entry.
                    transaction.addToBackStack(null)
                    // Every route in this method uses the tag "FirstFragment". A lookup by that
                    // tag finds whichever screen was opened last.
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "profile"->{
                    val fragment = CustomerMyAccountFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "main_menu"->{
                    // Opens a new instance of this same menu on top of the current one. Each tap
                    // stacks another copy on the back stack.
                    val fragment = CustomerSideMenuFromBottomNaviagtionFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "cart"->{
                    val fragment = CustomerCartFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "home"-> {
                    val fragment = CustomerHomeFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "product_search"->{
                    val fragment = CustomerProductSearchFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "pages"->{
                    val fragment = CustomerAllPagesFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "post_search"->{
                    val fragment = CustomerBlogSearchFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "product_categories"->{
                    val fragment = CustomerProductCategoryFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "settings"->{
                    val fragment = CustomerSettingsFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
                "post_categories"->{
                    val fragment = CustomerBlogCategoryFragment()
                    val fragmentManager: FragmentManager = getFragmentManager()!!
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                    transaction.commit()
                }
            }
            // Second dispatch, for entries that carry content details. post_type, taxonomy and
            // search each branch further on slug, post_type and whether a numeric item id was
            // given.
            when(item_type){
                "post_type"->{
                    // Either field can select posts. An entry with post_type "posts" or slug
                    // "post" goes here, even if the other field says something else.
                    if (post_type == "posts" || slug == "post") {
                        // The id is parsed as a Double. An empty string, a non-numeric string or
                        // "0" all leave 0.0, which means "no single item" and opens a list screen.
                        // For example, "42" gives 42.0 and opens a details screen. "abc" gives 0.0
                        // through the catch and opens the post type list. "12.0" also counts as an
                        // item.
                        var _itemId = 0.0
                        try {
                            if (invidual_selected_item_id != "") {
                                _itemId = invidual_selected_item_id.toDouble()
                                Log.e("_itemId", _itemId.toString())
                            } else {
                                _itemId = 0.0
                            }
                        } catch (e: Exception) {
                            _itemId = 0.0
                        }

                        // A nonzero id opens a single post. Which screen depends on the store's
                        // post settings flag.
                        if (_itemId != 0.0) {
                            val selectedNewStore = NewSharedPreference.getInstance().selectedNewStore
                            // Any value other than the integer 1 opens the native details screen.
                            // Only 1 opens the custom screen. Compare the product branch, which
                            // tests == 1 the other way around.
                            if (selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool != 1) {
                                // All values are written before the transaction is built. commit()
                                // runs the transaction later, so the new screen finds them already
                                // in place.
                                NewSharedPreference.getInstance().putString("FromMenu", "1")
                                NewSharedPreference.getInstance().putString("FromBottom", "1")
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                // itemId is stored as the raw string, not the parsed Double. A
                                // value like "12.0" is kept as written.
                                NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                val fragment = CustomerBlogDetailsFragment()
                                val fragmentManager: FragmentManager =  getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer,fragment,"FirstFragment")
                                transaction.commit()
                            } else {
                                // to open custom fragment
                                NewSharedPreference.getInstance()
                                    .putString("FromBottom", "1")
                                NewSharedPreference.getInstance()
                                    .putString("FromMenu", "1")
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.itemId, invidual_selected_item_id)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_title, item_title)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.post_type, post_type)
                                val fragment = CustomerBlogDetailsCustomFragment()
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                transaction.commit()
                            }
                        } else {
                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base.toString())
                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                            Log.e("testRestbase1", NewSharedPreference.getInstance().getString(Constants.rest_base))
                            val fregment = CustomerPostTypeFregment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                            transaction.commit()
                        }
                    } else if (post_type == "product" || slug == "product") {
                        var _itemId = 0.0
                        try {
                            if (invidual_selected_item_id != "") {
                                _itemId = invidual_selected_item_id.toDouble()
                                Log.e("_itemId", _itemId.toString())
                            } else {
                                _itemId = 0.0
                            }
                        } catch (e: Exception) {
                            _itemId = 0.0
                        }
                        if (_itemId != 0.0) {
                            val selectedNewStore = NewSharedPreference.getInstance().selectedNewStore
                            // For products the flag value 1 picks the custom screen. Any other
                            // value picks the native product details.
                            if (selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool==1) {
                                // This inner try only catches failures in the preference writes
                                // and the transaction. The !! chain on the line above still goes
                                // to the outer catch.
                                try {
                                    NewSharedPreference.getInstance().putString("FromBottom", "1")
                                    NewSharedPreference.getInstance().putString("FromMenu", "1")
                                    NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                    NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                    NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                    NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                    NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                    NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                    val fragment = CustomerBlogDetailsCustomFragment()
                                    val fragmentManager: FragmentManager = getFragmentManager()!!
                                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                    transaction.addToBackStack(null)
                                    transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                    transaction.commit()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                NewSharedPreference.getInstance().putString("FromBottom", "1")
                                NewSharedPreference.getInstance().putString("FromMenu", "1")
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.itemId, invidual_selected_item_id)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_title, item_title)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.post_type, post_type)
                                val fragment = CustomerProductDetailsFragment()
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction =
                                    fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                transaction.commit()
                            }
                        } else {
                            NewSharedPreference.getInstance()
                                .putString("FromMenu", "1")
                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                            val fregment = CustomerPostTypeFregment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                            transaction.commit()

                        }
                    }else if (slug.equals("page") || post_type.equals("page")) {
                        var _itemId = 0.0
                        try {
                            if (invidual_selected_item_id != "") {
                                _itemId = invidual_selected_item_id.toDouble()
                                Log.e("_itemId", _itemId.toString())
                            } else {
                                _itemId = 0.0
                            }
                        } catch (e: Exception) {
                            _itemId = 0.0
                        }

                        if (_itemId != 0.0) {
                            val selectedNewStore = NewSharedPreference.getInstance().selectedNewStore
                                // Unlike the posts and products flags, cms_settings is compared
                                // with the string "1". An integer 1 here would not match, and the
                                // native page details would open.
                                if (selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool=="1") {
                                NewSharedPreference.getInstance().putString("FromBottom", "1")
                                NewSharedPreference.getInstance().putString("FromMenu", "1")
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                val fragment = CustomerBlogDetailsCustomFragment()
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                transaction.commit()
                            }
                            else {
                                NewSharedPreference.getInstance().putString("FromBottom", "1")
                                NewSharedPreference.getInstance().putString("FromMenu", "1")
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                val fragment = CustomerPageDetailsFragment()
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                transaction.commit()
                            }
                        } else {
                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                            val fragment = CustomerAllPagesFragment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                            transaction.commit()
                        }
                    }
                    else {
                        var _itemId = 0.0
                        try {
                            if (invidual_selected_item_id != "") {
                                _itemId = invidual_selected_item_id.toDouble()
                                Log.e("_itemId", _itemId.toString())
                            } else {
                                _itemId = 0.0
                            }
                        } catch (e: Exception) {
                            _itemId = 0.0
                        }

                        // With a nonzero id, the custom details screen always opens, whatever the
                        // store settings say. No settings lookup is made on this path.
                        if (_itemId != 0.0) {
                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                            NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                            NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                            val fragment = CustomerBlogDetailsCustomFragment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                            transaction.commit()
                        } else if (post_type == "media") {
                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                            NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                            NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                            val fregment = CustomerPostTypeFregment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                            transaction.commit()
                        } else {
                            NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                            Log.e("itemType2", NewSharedPreference.getInstance().getString(Constants.bottomItemType))
                            val fragment = CustomerBottomPostsAndTaxnomyFragment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                            transaction.commit()
                        }
                    }

                }
                "taxonomy"->{

                    // Taxonomy entries branch on slug. "category" and "product_cat" have their own
                    // list screens, and every other slug uses the nested id and slug checks
                    // further down.
                    when(slug){
                        "category"->{
                            var _itemId = 0.0
                            try {
                                if (invidual_selected_item_id != "") {
                                    _itemId = invidual_selected_item_id.toDouble()
                                    Log.e("_itemId", _itemId.toString())
                                } else {
                                    _itemId = 0.0
                                }
                            } catch (e: Exception) {
                                _itemId = 0.0
                            }
                            // A nonzero category id opens the paged post list for that category.
                            // bottomItemType is set to "post_type" even though the entry is a
                            // taxonomy.
                            if (_itemId != 0.0) {
                                NewSharedPreference.getInstance()
                                    .putString("FromBottom", "1")
                                NewSharedPreference.getInstance()
                                    .putString("FromMenu", "1")
                                NewSharedPreference.getInstance()
                                    .putString(Constants.bottomItemType, "post_type")
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.itemId, invidual_selected_item_id)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_title, item_title)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.post_type, post_type)
                                val fregment = CustomerBlogPaggereFregment()
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                                transaction.commit()
                            } else {
                                // With no id, the category overview opens. It gets the entry name
                                // through its arguments Bundle under SECTION_NAME_LABEL, not
                                // through preferences. Only "FromMenu" is written to preferences.
                                val bundle = Bundle()
                                NewSharedPreference.getInstance()
                                    .putString("FromMenu", "1")
                                bundle.putString(Constants.SECTION_NAME_LABEL, item_name)
                                val fragment: Fragment = CustomerBlogCategoryFragment()
                                fragment.arguments = bundle
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                transaction.commit()
                            }
                        }
                        "product"->{
                            // This branch builds the fragment but never starts a transaction, so
                            // tapping such an entry changes nothing on screen.
                            val fragment = CustomerProductSearchFragment()
                        }
                        "product_cat"->{
                            var _itemId = 0.0
                            try {
                                if (invidual_selected_item_id != "") {
                                    _itemId = invidual_selected_item_id.toDouble()
                                    Log.e("_itemId", _itemId.toString())
                                } else {
                                    _itemId = 0.0
                                }
                            } catch (e: Exception) {
                                _itemId = 0.0
                            }

                            // A nonzero product category id opens the product list screen. It
                            // reads the id and names from preferences, and bottomItemType is set
                            // to "post_type".
                            if (_itemId != 0.0) {
                                NewSharedPreference.getInstance()
                                    .putString("FromBottom", "1")
                                NewSharedPreference.getInstance()
                                    .putString("FromMenu", "1")
                                NewSharedPreference.getInstance()
                                    .putString(Constants.bottomItemType, "post_type")
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.itemId, invidual_selected_item_id)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_title, item_title)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance()
                                    .putString(Constants.post_type, post_type)
                                val fragment = ProductListScreenFragment()
                                val fragmentManager: FragmentManager =  getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer,fragment,"FirstFragment")
                                transaction.commit()
                            } else {
                                // With no id, the product category overview opens. The entry name
                                // goes through the arguments Bundle under SECTION_NAME_LABEL.
                                val bundle = Bundle()
                                NewSharedPreference.getInstance()
                                    .putString("FromMenu", "1")
                                bundle.putString(Constants.SECTION_NAME_LABEL, item_name)
                                val fragment: Fragment = CustomerProductCategoryFragment()
                                fragment.arguments = bundle
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                transaction.commit()
                            }
                        }
                        else->{
                            // Any other taxonomy slug is handled here. The id is parsed the same
                            // way as above: empty or non-numeric gives 0.0.
                            var _itemId = 0.0
                            try {
                                if (invidual_selected_item_id != "") {
                                    _itemId = invidual_selected_item_id.toDouble()
                                    Log.e("_itemId", _itemId.toString())
                                } else {
                                    _itemId = 0.0
                                }
                            } catch (e: Exception) {
                                _itemId = 0.0
                            }

                            if (_itemId != 0.0) {
                                // With an id, tag and course taxonomies open the post type list
                                // with the same stored values. Any other slug falls through to a
                                // post details screen.
                                when(slug){
                                    "product_tag"->{
                                        NewSharedPreference.getInstance().putString("FromBottom", "1")
                                        NewSharedPreference.getInstance().putString("FromMenu", "1")
                                        NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                                        NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                        NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                        NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                        NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                        NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                        NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                        val fregment = CustomerPostTypeFregment()
                                        val fragmentManager: FragmentManager = getFragmentManager()!!
                                        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                        transaction.addToBackStack(null)
                                        transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                                        transaction.commit()
                                    }
                                    "post_tag"->{
                                        NewSharedPreference.getInstance().putString("FromBottom", "1")
                                        NewSharedPreference.getInstance().putString("FromMenu", "1")
                                        NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                                        NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                        NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                        NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                        NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                        NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                        NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                        val fregment = CustomerPostTypeFregment()
                                        val fragmentManager: FragmentManager = getFragmentManager()!!
                                        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                        transaction.addToBackStack(null)
                                        transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                                        transaction.commit()
                                    }
                                    "course_cat"->{
                                        NewSharedPreference.getInstance().putString("FromBottom", "1")
                                        NewSharedPreference.getInstance().putString("FromMenu", "1")
                                        NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                                        NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                        NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                        NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                        NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                        NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                        NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                        val fregment = CustomerPostTypeFregment()
                                        val fragmentManager: FragmentManager = getFragmentManager()!!
                                        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                        transaction.addToBackStack(null)
                                        transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                                        transaction.commit()
                                    }
                                    "course_topic"->{
                                        NewSharedPreference.getInstance().putString("FromBottom", "1")
                                        NewSharedPreference.getInstance().putString("FromMenu", "1")
                                        NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                                        NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                        NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                        NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                        NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                        NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                        NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                        val fregment = CustomerPostTypeFregment()
                                        val fragmentManager: FragmentManager = getFragmentManager()!!
                                        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                        transaction.addToBackStack(null)
                                        transaction.replace(R.id.homeContainer, fregment, "FirstFragment")
                                        transaction.commit()
                                    }
                                    else ->{
                                        // A null store or null settings object throws here. The
                                        // outer catch ends the call without navigating.
                                        val selectedNewStore = NewSharedPreference.getInstance().selectedNewStore
                                        if (selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool!=1) {
                                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                            NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                            NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                            val fragment = CustomerBlogDetailsFragment()
                                            val fragmentManager: FragmentManager = getFragmentManager()!!
                                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                            transaction.addToBackStack(null)
                                            transaction.replace(R.id.homeContainer,fragment,"FirstFragment")
                                            transaction.commit()
                                        } else {
                                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                            NewSharedPreference.getInstance().putString(Constants.itemId, invidual_selected_item_id)
                                            NewSharedPreference.getInstance().putString(Constants.item_title, item_title)
                                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                            val fragment = CustomerBlogDetailsCustomFragment()
                                            val fragmentManager: FragmentManager = getFragmentManager()!!
                                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                            transaction.addToBackStack(null)
                                            transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                            transaction.commit()
                                        }
                                    }
                                }
                            } else {
                                NewSharedPreference.getInstance().putString(Constants.bottomItemType, item_type)
                                NewSharedPreference.getInstance().putString(Constants.slug, slug)
                                NewSharedPreference.getInstance().putString("FromMenu", "1")
                                NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                                NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                                NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                                Log.e("itemType2", NewSharedPreference.getInstance().getString(Constants.bottomItemType))
                                val fragment = CustomerBottomPostsAndTaxnomyFragment()
                                val fragmentManager: FragmentManager = getFragmentManager()!!
                                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                                transaction.addToBackStack(null)
                                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                                transaction.commit()
                            }
                        }
                    }
                }
                "search"->{
                    // Search entries pick a screen by slug. Product categories, products and posts
                    // have dedicated screens, and only "FromMenu" is written for them.
                    when(slug){
                        "product_cat"->{
                            // Only "FromMenu" is written here. The category screen gets no
                            // arguments and no slug or name from this call.
                            val fragment = CustomerProductCategoryFragment()
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer,fragment,"FirstFragment")
                            transaction.commit()
                        }
                        "product"->{
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            val fragment = CustomerProductSearchFragment()
                            val fragmentManager: FragmentManager =  getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer,fragment,"FirstFragment")
                            transaction.commit()
                        }
                        "post"->{
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            val fragment = CustomerBlogSearchFragment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                            transaction.commit()
                        }
                        else->{
                            // Any other search slug opens the generic listing with bottomItemType
                            // set to "search". The slug, rest_base, name and post_type are stored
                            // for it to read.
                            NewSharedPreference.getInstance().putString(Constants.bottomItemType, item_type)
                            NewSharedPreference.getInstance().putString("FromMenu", "1")
                            NewSharedPreference.getInstance().putString(Constants.slug, slug)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, rest_base)
                            NewSharedPreference.getInstance().putString(Constants.item_name, item_name)
                            NewSharedPreference.getInstance().putString(Constants.post_type, post_type)
                            Log.e("itemType2", NewSharedPreference.getInstance().getString(Constants.bottomItemType))
                            val fragment = CustomerBottomPostsAndTaxnomyFragment()
                            val fragmentManager: FragmentManager = getFragmentManager()!!
                            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                            transaction.commit()
                        }
                    }

                }
                else->{
                }
            }
        }catch (e: Exception){

        }

    }


}
