/*
 * Hosts the blog pager fragment in R.id.coniainer and tints the status bar from the saved store's
 * theme. onCreate inflates the layout and plays the enter/exit animation. It adds the fragment
 * only on a fresh start, so a restored activity keeps the fragment it already has, and then
 * applies colours. The transaction goes on the back stack, so onBackPressed finishes the activity
 * once that single entry is all that remains, instead of popping to an empty container.
 */
package com.tornerex.app217094.Mvvm.views.activity.BlogList

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBlogPaggereFregment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class CustomerBlogListActivity : Hilt_CustomerBlogListActivity() {
    private var baseStyle: BaseStyle? = null
    var mFragment: Fragment? = null
    /**
     * A getter, so every read builds a new fragment instance.
     */
    private val  fragment: Fragment
        get() = CustomerBlogPaggereFregment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_blog_list)
        overridePendingTransition(R.anim.enter, R.anim.exit)
        if (savedInstanceState == null) addFragment()
        setUiColor()
        _setUiColor()
    }

    private fun addFragment() {
        // mFragment gets one new instance from the getter, while the transaction commits another
        // from its own newInstance() call.
        mFragment = fragment
        supportFragmentManager.beginTransaction().replace(R.id.coniainer, CustomerBlogPaggereFregment.newInstance(), "BlogListFragment").addToBackStack("BlogListFragment").commit()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun setUiColor() {
        try {
            // The !! assertions throw when no store or theme is saved, and the empty catch then
            // leaves the status bar unchanged; a colour string that Color.parseColor rejects ends
            // the same way.
            val resReposnse: DataStore = NewSharedPreference.getInstance().getSelectedNewStore()!!
            val theme: Theme = resReposnse.getTheme()!!
            baseStyle = theme.getBase_style()
            val window = this.window
            // Let the window draw the status bar background
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Clear the flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.getHeader_primary_color()))
        } catch (e: Exception) {
        }
    }

    private fun _setUiColor() {
    }
}
