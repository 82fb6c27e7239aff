/*
 * Shows CustomerProductDetailsFragment in R.id.container, reusing the blog details layout, and
 * colours the status bar from the selected store's theme. onCreate sets the layout, adds the
 * fragment on a fresh start only, then applies the colour. The transaction is tagged
 * "BlogDetailsFragment" and added to the back stack. Back presses finish the activity when that
 * single entry is all that remains.
 */
package com.tornerex.app217094.Mvvm.views.activity.BlogDetails

import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBlogDetailsFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerProductDetailsFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerProductDetailsActivityByFragment : AppCompatActivity() {
    private var baseStyle : BaseStyle ? = null
    var mFragment: Fragment? = null

    private fun getFragment(): Fragment ? {
        return CustomerBlogDetailsFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_blog_details)
        if (savedInstanceState == null) addFragment()
        setUiColor()
    }


    private fun addFragment() {
        // mFragment receives getFragment's CustomerBlogDetailsFragment, while the container
        // receives a new CustomerProductDetailsFragment; the two are separate objects.
        mFragment = getFragment()
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                CustomerProductDetailsFragment.newInstance(),
                "BlogDetailsFragment"
            )
            .addToBackStack("BlogDetailsFragment")
            .commit()
    }

    private fun setUiColor() {
        // Needs a selected store with a theme; a null in either throws from onCreate, since
        // nothing here catches it.
        val portalResponseModel = NewSharedPreference.getInstance().selectedNewStore!!
        baseStyle = portalResponseModel.theme!!.base_style

        val window: Window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // colorcodeverify's result goes straight to Color.parseColor, which throws
        // IllegalArgumentException on a string it cannot parse.
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
    }




    override fun onBackPressed() {
        // One remaining entry is the product fragment itself, so the activity closes rather than
        // leaving an empty container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
