/*
 * Hosts CustomerMyAccountFragment as the single back-stack entry and colors the status bar from
 * the selected store's theme. As a Hilt entry point, the activity gets its injection during
 * super.onCreate, before the layout is set. Pressing back on the last entry finishes the activity.
 */
package com.tornerex.app217094.Mvvm.views.activity.MyAccount

import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerMyAccountFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

@AndroidEntryPoint(AppCompatActivity::class)
class CustomerMyAccountActivity : Hilt_CustomerMyAccountActivity() {
    var mFragment: Fragment? = null
    private fun getFragment(): Fragment {
        return CustomerMyAccountFragment.newInstance()
    }
    private var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_customer_my_account)
        mFragment = getFragment()
        // Skipped on recreation, when the restored fragment and its back-stack entry already
        // exist.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.container, CustomerMyAccountFragment.newInstance(), "CustomerMyAccount")
            .addToBackStack("CustomerMyAccount").commit()

        // Throws NullPointerException if no store is selected or the store has no theme. Nothing
        // here catches it.
        baseStyle =
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style

        var window: Window = getWindow()
        // Drawing system bar backgrounds and clearing translucency are both needed for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Whatever colorcodeverify returns must parse as a color, or IllegalArgumentException
        // escapes onCreate.
        window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color) ))

    }

    override fun onBackPressed() {
        // Popping the last entry would leave the container empty, so the activity closes instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else
            super.onBackPressed()
    }
}
