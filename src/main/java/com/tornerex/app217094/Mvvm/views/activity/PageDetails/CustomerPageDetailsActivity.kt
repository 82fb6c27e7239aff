/*
 * Shows a page-details screen by placing a CustomerPageDetailsFragment into containerPageDetails,
 * tagged and back-stacked as "PageDetailsFragment". It then tints the status bar with the selected
 * store's header primary colour. The fragment is added only on a fresh start, while the colour is
 * set on every creation. Unlike the custom page-details activity, the colour setup is not guarded,
 * so a missing store or theme stops the activity.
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
import com.tornerex.app217094.Mvvm.views.fragment.CustomerPageDetailsFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerPageDetailsActivity : AppCompatActivity() {

    var mFragment: Fragment? = null
    private var baseStyle: BaseStyle? = null

    private fun getFragment(): Fragment {
        return CustomerPageDetailsFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_page_details)
        // A non-null savedInstanceState means the fragment manager is already restoring the
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) addFragment()
        setUiColor()
    }

    private fun addFragment() {
        mFragment = getFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.containerPageDetails,
                CustomerPageDetailsFragment.newInstance(), "PageDetailsFragment")
            .addToBackStack("PageDetailsFragment").commit()
    }


    private fun setUiColor() {
        // Both the selected store and its theme must be non-null, or !! throws during onCreate.
        val selectedNewStore = NewSharedPreference.getInstance().selectedNewStore!!
        val theme = selectedNewStore.theme!!
        baseStyle = theme.base_style

        val window: Window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color));
    }

    override fun onBackPressed() {

        // The first fragment is the only back-stack entry when the count is 1; finishing here
        // avoids popping it and showing an empty container.
        when (supportFragmentManager.backStackEntryCount) {
            1 -> finish()
            else -> super.onBackPressed()
        }

    }


}
