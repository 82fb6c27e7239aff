/*
 * Hosts the customer profile screen. On first creation it puts a CustomerMyProfileFragment into
 * the ContainerProfile container, using "MyProfile" as both the tag and the back-stack name. It
 * then tints the status bar with the selected store's header primary colour. The single back-stack
 * entry added here is what onBackPressed counts to choose between closing the activity and popping
 * a fragment.
 */
package com.tornerex.app217094.Mvvm.views.activity.MyProfile

import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerMyProfileFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerMyProfileActivity : AppCompatActivity() {


    var mFragment: Fragment? = null
    private var baseStyle: BaseStyle? = null

    private fun getFragment(): Fragment {
        return CustomerMyProfileFragment.newInstance()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_my_profile)

        mFragment = getFragment()
        // Skipped when restoring saved state, because the fragment manager re-attaches the earlier
        // fragment by itself; running it again would stack a second copy on top.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.ContainerProfile, CustomerMyProfileFragment.newInstance(), "MyProfile")
            .addToBackStack("MyProfile").commit()

        // Requires a selected store that has a theme; if either is null, the !! throws and
        // onCreate fails.
        val selectedNewStore = NewSharedPreference.getInstance().selectedNewStore!!
        val theme = selectedNewStore.theme!!
        baseStyle = theme.base_style

        val window: Window = this.window
        // Drawing system-bar backgrounds while translucent status is cleared is what lets the
        // statusBarColor assignment below show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color));
    }

    override fun onBackPressed() {


        // A count of 1 means only the initial profile fragment is left, so popping it would leave
        // an empty container; the activity finishes instead.
        when (supportFragmentManager.backStackEntryCount) {
            1 -> finish()
            else -> super.onBackPressed()
        }

    }


}
