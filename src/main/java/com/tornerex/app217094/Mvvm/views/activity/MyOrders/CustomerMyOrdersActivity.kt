/*
 * Hosts CustomerMyOrdersFragment as the single back-stack entry and colors the status bar from the
 * selected store's theme. As a Hilt entry point, it receives injection during super.onCreate. Back
 * on the last entry finishes the activity rather than emptying the container.
 */
package com.tornerex.app217094.Mvvm.views.activity.MyOrders

import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerMyOrdersFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class CustomerMyOrdersActivity : Hilt_CustomerMyOrdersActivity() {
    var mFragment: Fragment? = null
    private fun getFragment(): Fragment {
        return CustomerMyOrdersFragment.newInstance()
    }
    private var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_my_orders)
        mFragment = getFragment()
        // Skipped on recreation, where the fragment manager restores the existing fragment.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.containerMyOrders, CustomerMyOrdersFragment.newInstance(), "MyOrders")
            .addToBackStack("MyOrders").commit()

        // The try also covers the preference lookups. A missing store, theme or color leaves the
        // default status bar instead of failing onCreate.
        try {
            baseStyle =
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style

            var window: Window = getWindow()
            // Both flag changes are needed for setStatusBarColor to have an effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color) ))

        }catch (e: Exception){
        }
    }

    override fun onBackPressed() {
        // A count of 1 means only the orders fragment is showing.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else
            super.onBackPressed()
    }
}
