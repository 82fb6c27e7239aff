/*
 * Hosts the customer cart screen. On a fresh start it places a CustomerCartFragment in the
 * container and records it on the back stack under "CartFragment". It then reads the selected
 * store's theme style and uses its header primary colour for the status bar. Both theme steps are
 * wrapped in try blocks, so a missing store, theme or readable colour leaves the default look
 * rather than failing onCreate. Back finishes the activity when only the cart fragment is left.
 */
package com.tornerex.app217094.Mvvm.views.activity.Cart

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerCartFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

@AndroidEntryPoint(AppCompatActivity::class)
class CustomerCartActivity : Hilt_CustomerCartActivity() {
    private var baseStyle_: BaseStyle? = null
    var mFragment: Fragment? = null

    private val fragment: Fragment
        get() = CustomerCartFragment.newIntance()
    /**
     * Public accessor over baseStyle_, so the theme style read in onCreate can be read or replaced
     * from outside the activity.
     */
    var baseStyle: BaseStyle?
        get() = baseStyle_
        set(value) {
            baseStyle_ = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_cart)
        mFragment = fragment
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.container, CustomerCartFragment.newIntance(), "CartFragment")
            .addToBackStack("CartFragment").commit()
        // Any failure here, such as no selected store or no theme, is swallowed and baseStyle
        // stays null.
        try {
            val selectedNewStore: DataStore = NewSharedPreference.getInstance().getSelectedNewStore()!!
            val theme: Theme = selectedNewStore.theme!!

             baseStyle = theme.base_style
        } catch (e: Exception) {
        }
        try {
            // For setStatusBarColor to take effect, the system-bar-backgrounds flag must be set
            // and translucent status cleared. If Color.parseColor cannot read the colour string,
            // it throws; the exception is swallowed and the default status bar stays.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_primary_color
                    )
                )
            )
        } catch (ignored: Exception) {
        }
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
