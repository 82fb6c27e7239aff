/*
 * Shows a product-details fragment in its container and tints the status bar from the selected
 * store's theme. onCreate inflates the layout, adds the fragment only on a fresh start, then
 * applies the colour. The fragment goes on the back stack, so onBackPressed closes the activity
 * instead of popping it.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductDetails

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBlogDetailsFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerProductDetailsFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerProductDetailsAllPageBottomBar : AppCompatActivity(){
    var mFragment: Fragment? = null

    private fun getFragment(): Fragment? {
        return CustomerBlogDetailsFragment.newInstance()
    }
    private var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_blog_details)
        // On recreation the FragmentManager restores the fragment it already holds, so adding it
        // again would stack a second copy in the container.
        if (savedInstanceState == null) addFragment()
        setUiColor()
    }

    private fun addFragment() {
        mFragment = getFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, CustomerProductDetailsFragment.newInstance(), "BlogDetailsFragment")
                .addToBackStack("BlogDetailsFragment")
                .commit()
    }

    private fun setUiColor() {

        // Both non-null assertions throw if no store has been selected or the store has no theme,
        // and onCreate then fails.
        val newSelectedStore: DataStore =   NewSharedPreference.getInstance().getSelectedNewStore()!!
        val theme: Theme = newSelectedStore.theme!!
        baseStyle = theme.base_style

        val window = window

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The header colour goes through Helper.colorcodeverify before Color.parseColor, which
        // throws on a string it cannot parse.
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))

    }
    override fun onBackPressed() {
        // One entry means only the fragment from addFragment remains, and popping it would leave
        // an empty container, so the activity finishes.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

}
