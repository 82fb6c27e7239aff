/*
 * Hosts a custom page-details screen by placing a CustomerPageDetailsCustomFragment into the
 * container view, using "PageDetailsCustomFragment" as both tag and back-stack name. It then
 * colours the status bar from the selected store's theme. onCreate adds the fragment only on a
 * fresh start but applies the colour on every creation, because window flags are not kept across
 * recreation. Back presses finish the activity once only that first fragment remains.
 */
package com.tornerex.app217094.Mvvm.views.activity.PageDetails

import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerPageDetailsCustomFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerCustomPageDetailsActivity : AppCompatActivity() {

    var mFragment: Fragment? = null
    private var baseStyle: BaseStyle? = null

    private fun getFragment(): Fragment {
        return CustomerPageDetailsCustomFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_custom_page_details)
        // On recreation the fragment manager restores the existing fragment, so adding one here
        // would duplicate it.
        if (savedInstanceState == null) addFragment()
        setUiColor()
    }

    private fun addFragment() {
        mFragment = getFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container,
                CustomerPageDetailsCustomFragment.newInstance(), "PageDetailsCustomFragment")
            .addToBackStack("PageDetailsCustomFragment").commit()
    }


    private fun setUiColor() {
        // Any failure here, such as a null store or theme hitting !!, is caught and ignored, so
        // the screen opens with the default status bar instead of crashing.
        try {
            val selectedNewStore = NewSharedPreference.getInstance().selectedNewStore!!
            val theme = selectedNewStore.theme!!
            baseStyle = theme.base_style

            val window: Window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.statusBarColor =
                Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color));
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {

        // With one entry left, popping would empty the container and leave a blank screen, so the
        // whole activity closes.
        when (supportFragmentManager.backStackEntryCount) {
            1 -> finish()
            else -> super.onBackPressed()
        }

    }

}
