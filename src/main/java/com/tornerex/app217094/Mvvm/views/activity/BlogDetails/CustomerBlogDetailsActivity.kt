/*
 * Hosts CustomerBlogDetailsFragment inside R.id.container and tints the status bar with the
 * selected store's header colour. onCreate inflates the layout and adds the fragment only on a
 * fresh start, because a restored instance gets it back from the fragment manager. It then applies
 * the colour. The transaction is pushed onto the back stack, so onBackPressed finishes the
 * activity once only that single entry remains.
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
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerBlogDetailsActivity : AppCompatActivity() {

    private var baseStyle : BaseStyle ? = null
    var mFragment: Fragment? = null

    private fun getFragment(): Fragment ? {
        return CustomerBlogDetailsFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_blog_details)
        if (savedInstanceState == null) {
            addFragment()
        }
        setUiColor()
    }


    /**
     * Uses replace plus addToBackStack, so the stack holds one entry after this call; mFragment
     * keeps a separate instance obtained from getFragment.
     */
    private fun addFragment() {
        mFragment = getFragment()
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                CustomerBlogDetailsFragment.newInstance(),
                "BlogDetailsFragment"
            )
            .addToBackStack("BlogDetailsFragment")
            .commit()
    }

    private fun setUiColor() {
        // Requires a selected store that has a theme; either being null throws here, and nothing
        // in onCreate catches it.
        val portalResponseModel = NewSharedPreference.getInstance().selectedNewStore!!
        baseStyle = portalResponseModel.theme!!.base_style

        val window: Window = window
        // Drawing system bar backgrounds and clearing translucency are both needed for
        // statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
    }




    override fun onBackPressed() {
        // A count of 1 means only the blog fragment is left; popping it would leave an empty
        // container, so the activity closes instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
