/*
 * Shows the customer settings screen inside a Hilt entry point, colors the status bar from the
 * selected store's theme, and then adds the settings fragment once under "SettingsFragment". The
 * color step runs inside a try block, so a missing store, theme or style, or a color string
 * Color.parseColor rejects, is swallowed and the default status bar color stays. Back presses
 * close the activity when only the first fragment is left.
 */
package com.tornerex.app217094.Mvvm.views.activity.Settings

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerSettingsFragment
import com.tornerex.app217094.R

/**
 * The annotation makes Hilt inject this activity; the Hilt_ base class it extends supplies that
 * injection and itself extends AppCompatActivity.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CustomerSettingsActivity : Hilt_CustomerSettingsActivity() {

    var mFragment: Fragment? = null
    private var baseStyle:BaseStyle?=null

    private val fragment: Fragment
        get() {
            return CustomerSettingsFragment.newInstance()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_settings)
        // The theme is applied right after the layout is set, before the fragment transaction is
        // committed.
        setUiColor()

        mFragment = fragment
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.coniainerSettings, CustomerSettingsFragment.newInstance(), "SettingsFragment")
            .addToBackStack("SettingsFragment")
            .commit()
    }

    /**
     * Reads the base style, turns on system-bar background drawing, drops the translucent status
     * flag so a solid color can show, and sets that color.
     */
    fun setUiColor() {


        try {

            val dataStore = NewSharedPreference.getInstance().selectedNewStore!!
            val theme = dataStore.theme!!
            baseStyle = theme.base_style!!
            val window = window
            window.setFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // This value goes straight to parseColor, so a null or badly formed color throws and
            // lands in the empty catch below.
            window.statusBarColor = Color.parseColor(baseStyle?.header_primary_color)
        }

        catch (e:Exception)
        {

        }

    }

    override fun onBackPressed() {

        // One entry means only the initial settings fragment remains, so finishing avoids a blank
        // container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
