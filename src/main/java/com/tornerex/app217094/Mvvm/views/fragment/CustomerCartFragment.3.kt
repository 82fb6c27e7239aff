package com.tornerex.app217094.Mvvm.views.fragment

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tornerex.app217094.Mvvm.presenter.CustomerCartItemDeletePresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTaxPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTotalFunction
import com.tornerex.app217094.Mvvm.presenter.DeleteCouponAndReward
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.tornerex.app217094.Mvvm.views.activity.CouponAndReward.CustomerCouponActivity
import com.tornerex.app217094.Mvvm.views.activity.CouponAndReward.CustomerRewardActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.SideMenu.CustomerSideMenuFromBottomNaviagtionActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerCartFragment : Fragment(), View.OnClickListener,
    CustomerCartPresenter, CustomerCartItemDeletePresenter,
    CustomerCartSetTotalFunction, CustomerCartSetTaxPresenter,
    DeleteCouponAndReward {
    /**
     * Holds the coupon discount row, which is hidden when coupons are cleared.
     */
    private var _couponDiscount: RelativeLayout? = null
    /**
     * Cart total sent to the coupon screen as a string.
     */
    private var _totalAmount: Double? = 0.0
    /**
     * Coupon discount amount, set back to 0.0 when coupons are cleared.
     */
    private var _couponSum: Double? = 0.0

    // Marks the bottom navigation item of type "home" as checked and returns to the home screen.
    private fun handleHomeClick(view: View) {
        var isGuest: String = ""
        val isBottom = NewSharedPreference.getInstance().getString("isBottom") == "1"
        // Any failure here, such as a null in the store theme chain or an activity that is not a
        // NewMainActivity, is swallowed, so the click then does nothing and the navigation to home
        // is skipped too.
        try {
            if (isBottom) {
                val size1 = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size

                // Every item is scanned with no break, so when several items have type "home" the
                // highest index wins.
                for (i in 0 until size1) {
                    if (NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                            i
                        ).item_type == "home"
                    ) {
                        isGuest = i.toString()
                        Log.e("isBottom", i.toString())

                    } else {
                        Log.e("isBottom", "2")
                    }
                }


                // isGuest holds the index of the last "home" bottom-menu item as a string; if none
                // matches it stays empty and no menu item is checked. Only indices 0 to 4 map to a
                // menu id, so a match at index 5 or later also checks nothing.
                when (isGuest) {
                    "0" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_home).isChecked = true
                    }
                    "1" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_search).isChecked = true
                    }
                    "2" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_category).isChecked = true
                    }
                    "3" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_cart).isChecked = true
                    }
                    "4" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_account).isChecked = true
                    }
                }
                // The flag is reset to "0" so later screens treat navigation as no longer coming
                // from the bottom menu.
                NewSharedPreference.getInstance().putString("isBottom", "0")
                val fragment: Fragment = CustomerHomeFragment()
                val fragmentManager = fragmentManager
                val fragmentTransaction = fragmentManager!!.beginTransaction()
                // Popping the whole back stack inclusively before adding the home fragment leaves
                // home as the only entry, so back from home does not return to the cart or earlier
                // screens.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                fragmentTransaction.commit()
            } else {
                val size1 = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size

                for (i in 0 until size1) {
                    if (NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                            i
                        ).item_type == "home"
                    ) {
                        isGuest = i.toString()
                        Log.e("isBottom", i.toString())

                    } else {
                        Log.e("isBottom", "2")
                    }
                }

                when (isGuest) {
                    "0" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_home).isChecked = true
                    }
                    "1" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_search).isChecked = true
                    }
                    "2" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_category).isChecked = true
                    }
                    "3" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_cart).isChecked = true
                    }
                    "4" -> {
                        val navigation = (activity as NewMainActivity).navigationView!!
                        navigation.menu.findItem(R.id.action_account).isChecked = true
                    }
                }
                NewSharedPreference.getInstance().putString("isBottom", "0")
                val fragment: Fragment = CustomerHomeFragment()
                val fragmentManager = fragmentManager
                val fragmentTransaction = fragmentManager!!.beginTransaction()
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                fragmentTransaction.commit()

            }
        } catch (e: Exception) {

        }
    }

    private fun handleCouponClick(view: View) {
        val intent = Intent(requireContext(), CustomerCouponActivity::class.java)
        // The total is passed as a string; a null _totalAmount would be sent as the text "null".
        intent.putExtra("_totalAmmount", _totalAmount.toString())
        startActivity(intent)
    }

    private fun handleSignInClick(view: View) {
        // A guest flag set to true opens the reward screen; otherwise the sign-in fragment is
        // shown.
        if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
            startActivity(Intent(requireContext(), CustomerRewardActivity::class.java))
        } else {
            try {
                // Setting isBottom to "1" and location to "cart" records that sign-in was started
                // from the cart.
                NewSharedPreference.getInstance().putString("isBottom", "1")
                NewSharedPreference.getInstance().putString(Constants.location, "cart")

                val fragment: Fragment = CustomerSigninFragment()
                val fragmentManager = fragmentManager
                val fragmentTransaction = fragmentManager!!.beginTransaction()
                val count = fragmentManager.backStackEntryCount
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                fragmentTransaction.commit()
            } catch (e: Exception) {
                startActivity(
                    Intent(
                        context,
                        NewCustomerLoginActivity::class.java
                    )
                )
                NewSharedPreference.getInstance().putString(Constants.location, "cart")
                Helper.closeKeyboard(context as Activity)
            }
        }
    }

    private fun handleBackClick(view: View) {
        try {
            // Both branches call onBackFragment, so the isBottom flag does not change the outcome
            // here; only an exception falls back to the activity's back handling.
            if (NewSharedPreference.getInstance().getString("isBottom") == "1") {
                onBackFragment()
            } else {
                onBackFragment()
            }
        } catch (e: Exception) {
            requireActivity().onBackPressed()
        }
    }

    private fun handleClearCouponClick(view: View) {
        // Nothing happens when no coupons are stored. Otherwise every coupon is removed, the
        // stored sum is cleared and the total is recomputed with a zero coupon sum.
        if (NewSharedPreference.getInstance().multiCouponArrayList.size > 0) {
            Log.e("CheckSize", "1")
            NewSharedPreference.getInstance().removeCoupon()
            NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, "")
            // Throws if the coupon discount view was never assigned; there is no catch here.
            _couponDiscount!!.visibility = View.GONE
            _couponSum = 0.0
            // _couponSum is reset before the total is rebuilt so the old discount is not applied
            // again.
            _setCartTotal()
        }
    }

    // Marks the bottom navigation item of type "main_menu" as checked and opens the side menu.
    private fun handleMenuClick(view: View) {
        // The item lookup sits in its own try so a failure in the theme chain or the cast still
        // lets the side menu open below.
        try {
            val size1 = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size
            var isGuest = ""

            for (i in 0 until size1) {
                if (NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                        i
                    ).item_type == "main_menu"
                ) {
                    isGuest = i.toString()
                    Log.e("isBottom", i.toString())

                } else {
                    Log.e("isBottom", "2")
                }
            }
            when (isGuest) {
                "0" -> {
                    val navigation = (activity as NewMainActivity).navigationView!!
                    navigation.menu.findItem(R.id.action_home).isChecked = true
                }
                "1" -> {
                    val navigation = (activity as NewMainActivity).navigationView!!
                    navigation.menu.findItem(R.id.action_search).isChecked = true
                }
                "2" -> {
                    val navigation = (activity as NewMainActivity).navigationView!!
                    navigation.menu.findItem(R.id.action_category).isChecked = true
                }
                "3" -> {
                    val navigation = (activity as NewMainActivity).navigationView!!
                    navigation.menu.findItem(R.id.action_cart).isChecked = true
                }
                "4" -> {
                    val navigation = (activity as NewMainActivity).navigationView!!
                    navigation.menu.findItem(R.id.action_account).isChecked = true
                }

            }
        } catch (e: Exception) {

        }
        // Unlike the home path, the side menu is added over the cart rather than replacing it, so
        // the cart stays underneath and back returns to it.
        try {
            NewSharedPreference.getInstance().putString("isBottom", "1")
            val fragment: Fragment = CustomerSideMenuFromBottomNaviagtionFragment()
            val fragmentManager = fragmentManager
            val fragmentTransaction = fragmentManager!!.beginTransaction()
            val count = fragmentManager.backStackEntryCount

            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.add(R.id.homeContainer, fragment, "FirstFragment")
            fragmentTransaction.commit()
        } catch (e: Exception) {
            startActivity(
                Intent(
                    requireActivity(),
                    CustomerSideMenuFromBottomNaviagtionActivity::class.java
                )
            )
        }
    }
}
