/*
 * Hosts the change-password screen as a plain AppCompatActivity. On a fresh start it shows a
 * CustomerChangePasswordFragment in containerChangePassword and pushes it onto the back stack. The
 * status bar takes the theme's header primary colour, but only when the selected store's theme has
 * a base_style. Back closes the activity rather than popping its only fragment.
 */
package com.tornerex.app217094.Mvvm.views.activity.ChangePassword

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerChangePasswordFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerChangePasswordActivity : AppCompatActivity() {
    var mFragment: Fragment? = null
    private var baseStyle: BaseStyle? = null

    private val fragment: Fragment
        get() = CustomerChangePasswordFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_change_password)
        mFragment = fragment
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(
                R.id.containerChangePassword, CustomerChangePasswordFragment.newInstance(),
                "ChangePassword"
            ).addToBackStack("ChangePassword").commit()
        // These lookups are unguarded: a missing store or theme throws out of onCreate.
        val selectedNewStore: DataStore = NewSharedPreference.getInstance().getSelectedNewStore()!!
        val theme: Theme = selectedNewStore.theme!!

         baseStyle = theme.base_style

        // A theme without base_style leaves the status bar at the window default instead of
        // parsing a null colour.
        if (baseStyle!=null){
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(
                Color.parseColor(
            Helper.colorcodeverify(baseStyle!!.header_primary_color)))
        }
    }

    override fun onBackPressed() {
        // With one entry left, the change-password fragment is the only thing shown, so the
        // activity closes instead of popping to an empty container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
