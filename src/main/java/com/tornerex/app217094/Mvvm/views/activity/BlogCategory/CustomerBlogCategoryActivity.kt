/*
 * Shows the customer blog category screen. On creation it loads the layout, colours the status bar
 * from the selected store's theme, and puts the blog category fragment in the container only on a
 * fresh start. Back presses close the activity once that first fragment is the only back-stack
 * entry.
 */
package com.tornerex.app217094.Mvvm.views.activity.BlogCategory

import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBlogCategoryFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

@AndroidEntryPoint(AppCompatActivity::class)
class CustomerBlogCategoryActivity : Hilt_CustomerBlogCategoryActivity() {
    var mFragment: Fragment? = null
    /**
     * Stays null until setUiColor reads the theme's base style, and stays null if that read fails.
     */
    var baseStyle : BaseStyle? = null

    private fun getFragment(): Fragment {
        return CustomerBlogCategoryFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_customer_blog_category)

        setUiColor()

        mFragment = getFragment()
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy on the stack.
        if (savedInstanceState == null) {
            // Adding to the back stack makes this the first entry, which the back-press check
            // counts on.
            supportFragmentManager.beginTransaction().replace(R.id.container, CustomerBlogCategoryFragment.newInstance(), "BlogCategory").addToBackStack("BlogCategory").commit()
        }

    }

    private fun setUiColor() {
        // A missing store or theme (the !! casts) or an unparsable colour lands in the catch, and
        // the status bar keeps its default colour.
        try {
            val datumStore = NewSharedPreference.getInstance().selectedNewStore!!
            val theme: Theme = datumStore.theme!!
            baseStyle = theme.base_style

            val window: Window = this.window
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // finally change the color
            window.statusBarColor = Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.header_primary_color))
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        // A count of one means only the first fragment remains, and popping it would leave an
        // empty container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            // Close the activity if only one fragment is on the stack
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
