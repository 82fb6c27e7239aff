/*
 * Hosts a CustomerBlogPaggereFregment in R.id.container and colors the status bar from the
 * selected store's theme. The fragment is added only on a fresh start, because after recreation
 * the fragment manager restores it. The theme is read again on every onCreate. Back presses close
 * the activity when exactly one back stack entry remains.
 */
package com.tornerex.app217094.Mvvm.views.activity.PostType

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBlogPaggereFregment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class PostTypeActivity () : Hilt_PostTypeActivity() {
    var baseStyle: BaseStyle? = null
     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
        setContentView(R.layout.product_list_screen_activity)

        if (savedInstanceState == null) {
            // commitNow runs the replace synchronously, so the fragment is attached before
            // onCreate continues.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CustomerBlogPaggereFregment.newInstance()).commitNow()
        }

        // This requires a selected store that has a theme, because the !! operators throw if
        // either is null.
        val selectedNewStore = NewSharedPreference.getInstance().getSelectedNewStore()
        baseStyle = selectedNewStore!!.getTheme()!!.getBase_style()

        window.apply {
            // let the window draw the system bar backgrounds
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // clear FLAG_TRANSLUCENT_STATUS flag:
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // finally change the color
            statusBarColor = Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.getHeader_primary_color()
                )
            )
        }
    }

    override fun onBackPressed() {
        val fragmentManager: FragmentManager = supportFragmentManager
        // With exactly one entry, the activity finishes instead of popping. Any other count uses
        // the default back handling.
        if (fragmentManager.backStackEntryCount == 1){
            finish()
        } else{
            super.onBackPressed()
        }
    }

}
