/*
 * Hosts the product list fragment and colours the status bar from the selected store's theme. The
 * fragment is added only on first creation, then the store's base style is read from
 * NewSharedPreference to set the status bar colour. Back presses close the activity when exactly
 * one back stack entry remains.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity

import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class ProductListScreen : Hilt_ProductListScreen() {

    var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_list_screen_activity)
        // After recreation the fragment manager restores the existing fragment, so it is only
        // replaced when there is no saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ProductListScreenFragment.newInstance())
                .commitNow()
        }


        // A missing store or theme, or an unparsable colour, throws here and is swallowed, so the
        // status bar keeps its default colour.
        try {
            baseStyle =
                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style

            val window: Window = window
            // The status bar colour only takes effect with system bar backgrounds drawn and
            // translucency cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)));

        } catch (e: java.lang.Exception) {

        }


    }

    override fun onBackPressed() {
        // With exactly one entry the activity finishes instead of popping it; any other count uses
        // the default back handling.
        if (supportFragmentManager.getBackStackEntryCount() == 1) {
            finish();

        } else {
            super.onBackPressed()
        }


    }
}
