/*
 * Shows CustomerOrderDetailsFragment in its own container and paints the status bar with the store
 * theme's header color. The fragment is added once, as the only back-stack entry. Pressing back
 * with just that entry left finishes the activity.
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
import com.tornerex.app217094.Mvvm.views.fragment.CustomerOrderDetailsFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerMyOrderDetailsActivity : AppCompatActivity() {
    var mFragment: Fragment? = null
    private fun getFragment(): Fragment {
        return CustomerOrderDetailsFragment.newInstance()
    }
    var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_customer_my_order_details)

        mFragment = getFragment()
        // Only on a fresh start. A restored activity already has the fragment and its back-stack
        // entry.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.containerOrderDetails, CustomerOrderDetailsFragment.newInstance(), "OrderDetailsFragment")
            .addToBackStack("OrderDetailsFragment").commit()

        // Throws if no store is selected or the store lacks a theme.
        baseStyle =
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style

        var window: Window = getWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // baseStyle!! throws when the theme has no base_style. No try surrounds parseColor either,
        // so an unparsable result fails onCreate.
        window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color) ))
    }

    override fun onBackPressed() {
        // One entry means only the details fragment remains, so the activity closes.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else
            super.onBackPressed()
    }
}
