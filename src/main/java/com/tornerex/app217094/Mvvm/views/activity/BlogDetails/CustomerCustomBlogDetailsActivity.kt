/*
 * Same shell as the blog details screen, but it hosts CustomerBlogDetailsCustomFragment in
 * R.id.container. Because the annotation names AppCompatActivity explicitly, the class must extend
 * the generated Hilt_CustomerCustomBlogDetailsActivity, which performs injection during
 * super.onCreate. onCreate sets the layout, adds the fragment only on a fresh start, then colours
 * the status bar. The back-stack entry tagged "CustomBlogDetailsFragment" lets onBackPressed
 * finish the activity when it is the last one left.
 */
package com.tornerex.app217094.Mvvm.views.activity.BlogDetails

import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBlogDetailsCustomFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

@AndroidEntryPoint(AppCompatActivity::class)
class CustomerCustomBlogDetailsActivity : Hilt_CustomerCustomBlogDetailsActivity() {

    private var baseStyle : BaseStyle ? = null
    var mFragment: Fragment? = null

    private fun getFragment(): Fragment ? {
        return CustomerBlogDetailsCustomFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_custom_blog_details)
        // Skipped on recreation because the fragment manager restores the existing fragment and
        // back stack.
        if (savedInstanceState == null) addFragment()
        setUiColor()
    }


    private fun addFragment() {
        mFragment = getFragment()
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                CustomerBlogDetailsCustomFragment.newInstance(),
                "CustomBlogDetailsFragment"
            )
            .addToBackStack("CustomBlogDetailsFragment")
            .commit()
    }

    private fun setUiColor() {
// Any failure here is swallowed, leaving the default status bar colour: a missing store, a missing
// theme, or a colour Color.parseColor rejects.
try {
    val portalResponseModel = NewSharedPreference.getInstance().selectedNewStore!!
    baseStyle = portalResponseModel.theme!!.base_style

    val window: Window = window
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.statusBarColor =
        Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
} catch (e: Exception) {

}
    }




    override fun onBackPressed() {
        // With one entry left, popping would show an empty container, so the activity finishes
        // instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
