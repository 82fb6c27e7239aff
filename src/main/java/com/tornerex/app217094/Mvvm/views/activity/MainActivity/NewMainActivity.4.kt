package com.tornerex.app217094.Mvvm.views.activity.MainActivity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.wacApp
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.tornerex.app217094.Utils.Helper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NewMainActivity : AppCompatActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    private var baseStyle: BaseStyle? = null
    private var navigationView: BottomNavigationView? = null
    private var navigation_line: TextView? = null

    private var _floatingMyApps: FloatingActionButton? = null


    private val floatingMyApps get() = _floatingMyApps!!

    // Vibrates briefly, then opens the portal apps list or the portal login
    private fun onMyAppsClick(it: View?) {
        (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(80)
        // With an active portal session the button goes straight to the apps list; otherwise to
        // login. In both cases this activity finishes, so back does not return here.
        if (NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION)) {
            Intent(this@NewMainActivity, Portal_MyApps_Activity::class.java).apply {
                // CLEAR_TOP removes any existing copy of the target and the activities above it,
                // instead of stacking a second instance.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(this)
                finish()
            }
        } else {
            Intent(this@NewMainActivity, Portal_Login_Activity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(this)
                finish()
            }
        }
    }

    /**
     * Any missing theme field throws through the !! chain; the empty catch below then leaves the
     * default bar colors and status bar untouched.
     */
    private fun setUiColor() {
        try {

            baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style

            // Negative attribute means "not checked"; state order matches iconColor order, so
            // index 0 is the unselected color and index 1 the selected one.
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )

            //set selected and unselected item colors
            val iconColor = intArrayOf(
                Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_and_text_colour)),
                Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_item_colour))
            )

            // One list drives both icon tint and text color, so both always share the same colors.
            val colorStateList = ColorStateList(states, iconColor)
            navigationView!!.itemIconTintList = colorStateList
            navigationView!!.itemTextColor = colorStateList
            navigationView!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_bg_colour
                    )
                )
            )
            navigation_line!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_border_colour
                    )
                )
            )
            val window = this.window


            // Status bar color only takes effect when the window draws system bar backgrounds and
            // the translucent status flag is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))

            try {
                // Replaces all other system UI visibility flags with light status bar, giving dark
                // status icons.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: java.lang.Exception) {
        }

        try {
            // Comparing to true means a null IS_DEMO also hides the button.
            if (wacApp.IS_DEMO == true) {
                floatingMyApps.visibility = View.VISIBLE
            } else {
                floatingMyApps.visibility = View.GONE
            }
        } catch (e: Exception) {
            // This access still goes through !!, so a null _floatingMyApps throws again here
            // outside any catch.
            floatingMyApps.visibility = View.GONE
        }


    }
}
