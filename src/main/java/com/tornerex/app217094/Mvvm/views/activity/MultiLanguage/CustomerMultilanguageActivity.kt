/*
 * Hosts CustomerMultiLanguageFragment in a single container and tints the status bar with the
 * selected store's header color. onCreate adds the fragment once, as the only back-stack entry.
 * onBackPressed finishes the activity instead of popping that entry, so back never shows an empty
 * container.
 */
package com.tornerex.app217094.Mvvm.views.activity.MultiLanguage

import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerMultiLanguageFragment
import com.tornerex.app217094.R

class CustomerMultilanguageActivity : AppCompatActivity() {
    var mFragment: Fragment? = null
    private fun getFragment(): Fragment {
        return CustomerMultiLanguageFragment.newInstance()
    }
    private var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_multilanguage)
        mFragment = getFragment()
        // Runs only on first creation. After recreation the fragment manager restores the
        // fragment, and adding it again would duplicate it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.containerMultiLanguage, CustomerMultiLanguageFragment.newInstance(), "MultiLanguageFrag")
            .addToBackStack("MultiLanguageFrag").commit()

        setUiColor()
    }

    private fun setUiColor() {
        // Requires a selected store with a theme. These !! lookups sit outside the try and throw
        // otherwise.
        baseStyle =
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style

        try {
            val window: Window = getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // A null or unparsable header_primary_color makes parseColor throw. The catch swallows
            // that and leaves the status bar color unchanged.
            window.setStatusBarColor(Color.parseColor(baseStyle?.header_primary_color))
        }catch (e:Exception){}

    }

    override fun onBackPressed() {
        // A count of 1 means only the initial fragment is left.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else
            super.onBackPressed()
    }
}
