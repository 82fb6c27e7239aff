/*
 * Shows the customer pages screen by placing a CustomerAllPagesFragment into R.id.container on
 * first creation, and tints the status bar from the selected store's theme. That fragment goes on
 * the back stack, so the back press override finishes the activity once only that entry is left,
 * instead of popping to an empty container.
 */
package com.tornerex.app217094.Mvvm.views.activity.AllPages

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerAllPagesFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

@AndroidEntryPoint(AppCompatActivity::class)
class CustomerAllPagesActivity : Hilt_CustomerAllPagesActivity() {

    private var baseStyle: BaseStyle? = null

    private fun getFragment(): Fragment {
        return CustomerAllPagesFragment.newInstance()

    }

    var mFragment: Fragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_customer_all_pages)

        mFragment = getFragment()

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would add a second back-stack entry.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.container, CustomerAllPagesFragment.newInstance(), "CustomerAllPages")
            .addToBackStack("CustomerAllPages")
            .commit()

        setUiColor()

    }

    private fun setUiColor() {
        // status bar color
        try {
            // A null anywhere in the store, theme chain throws here, and the empty catch keeps the
            // default status bar colour.
            baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            val window = window
            // The status bar colour only applies with system bar backgrounds drawn and translucent
            // status cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor =
                Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
        } catch (e: Exception) {
        }
    }


    override fun onBackPressed() {

        // The first fragment was itself added to the back stack, so a count of 1 means only it
        // remains.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()

        }

    }
}
