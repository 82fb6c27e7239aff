/*
 * Bare fallback screen that shows its layout and colours the status bar from the selected store
 * theme's header primary colour. The back button is ignored.
 */
package com.tornerex.app217094.Mvvm.views.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class DefaultFailActivity : AppCompatActivity() {

    private var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_default_fail)

        try {

            baseStyle =
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            val window = this.window
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Any missing store or theme, or an unparseable colour, is caught silently, leaving
            // the default status bar colour.
            window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))

        } catch (e: Exception) {
        }


    }

    /**
     * The override neither calls super nor finishes, so pressing back leaves the user on this
     * screen.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {


    }
}
