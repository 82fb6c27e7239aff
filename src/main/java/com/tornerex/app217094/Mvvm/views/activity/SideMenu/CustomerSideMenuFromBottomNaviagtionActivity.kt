/*
 * A Hilt entry point that shows a side-menu screen opened from bottom navigation, reusing the cart
 * layout's container. On first creation it commits the side-menu fragment under "MenuFragment" and
 * then colors the status bar from the selected store theme's header color. The theme lookups use
 * !!, so a missing store or theme throws during onCreate. Back presses finish the activity once
 * only the first fragment remains.
 */
package com.tornerex.app217094.Mvvm.views.activity.SideMenu

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerCartFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerSideMenuFromBottomNaviagtionFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

@AndroidEntryPoint(AppCompatActivity::class)
class CustomerSideMenuFromBottomNaviagtionActivity : Hilt_CustomerSideMenuFromBottomNaviagtionActivity() {

    var mFragment: Fragment? = null
    var baseStyle: BaseStyle? = null


    private val fragment: Fragment
        get() {
            // Each read builds a new cart fragment; this is the value stored in mFragment, while
            // the container receives the side-menu fragment.
            return CustomerCartFragment.newIntance()
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_cart)

        mFragment=fragment

        // Guarded by savedInstanceState so a recreated activity keeps the restored fragment and
        // its one back-stack entry.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.container, CustomerSideMenuFromBottomNaviagtionFragment.newIntance(), "MenuFragment")
            .addToBackStack("MenuFragment").commit()

        val dataStore= NewSharedPreference.getInstance().selectedNewStore!!
        // Uses the Java-style getters of the theme model, reaching the same fields the other
        // activities read as properties.
        val theme= dataStore.getTheme()!!
        baseStyle = theme.getBase_style()

        val window = window
        window.setFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The header color passes through Helper.colorcodeverify before parseColor, and this call
        // is not wrapped in a try block.
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.getHeader_primary_color()))

    }


    override fun onBackPressed() {

        // A count of one is the initial menu fragment, so the activity closes rather than leave
        // the container empty.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
