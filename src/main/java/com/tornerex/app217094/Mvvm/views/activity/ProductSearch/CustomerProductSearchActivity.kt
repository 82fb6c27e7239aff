/*
 * Hosts the customer product search screen by placing a search fragment in the layout's container
 * and tinting the status bar from the selected store's theme. The fragment goes in only on first
 * creation, under the tag and back-stack name "ProductSearch", so the back stack starts with
 * exactly one entry. The back-press handler relies on that count to close the activity rather than
 * pop the last fragment.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductSearch

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.CustomerProductSearchFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerProductSearchActivity : AppCompatActivity() {

    var mFragment: Fragment? = null
    private var baseStyle: BaseStyle? = null

    /**
     * Each read builds a new fragment through newInstance, so the value in mFragment is a separate
     * instance from the one committed below.
     */
    private val fragment: Fragment
        get() {
            return CustomerProductSearchFragment.newInstance()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_product_search)

        mFragment = fragment
        // On recreation the fragment manager restores the earlier fragment and back stack, so
        // adding again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.container, CustomerProductSearchFragment.newInstance(), "ProductSearch")
            .addToBackStack("ProductSearch")
            .commit()
        // Both !! assertions throw if no store is selected or the store has no theme, which ends
        // onCreate with a crash.
        val dataStore = NewSharedPreference.getInstance().selectedNewStore!!
        val theme = dataStore.theme!!
        baseStyle = theme.base_style

        val window = window
        window.setFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
    }

    override fun onBackPressed() {

        // With one entry, popping would leave the container empty, so the activity finishes
        // instead; deeper stacks pop normally.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
