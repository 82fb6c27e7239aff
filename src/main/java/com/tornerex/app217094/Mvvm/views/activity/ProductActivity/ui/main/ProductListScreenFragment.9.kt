package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tornerex.app217094.Mvvm.presenter.RemoveSearchItemClick
import com.tornerex.app217094.Mvvm.presenter.SearchItemClick
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.BottomProductDetailsFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerPageDetailsCustomFragment
import com.tornerex.app217094.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductListScreenFragment : Fragment(), RemoveSearchItemClick, SearchItemClick {

    companion object {
        fun newInstance() = ProductListScreenFragment()

        /**
         * Held in the companion, so one value is shared by every instance; reading it before
         * setContext has run throws UninitializedPropertyAccessException.
         */
        private lateinit var context: Context
        /**
         * Must be set through setFragment before either click handler runs; otherwise
         * manager.beginTransaction throws, and the surrounding catch hides it.
         */
        private lateinit var manager: FragmentManager

        fun setFragment(manager: FragmentManager) {
            this.manager = manager
        }

        fun getAppContext(): Context {
            return context
        }

        fun setContext(con: Context) {
            context = con
        }

        fun _clickNormalProduct(
            id: String,
            sale_price: String,
            price: String,
            on_sale: String,
            tax_status: String,
            manage_stock: String,
            ams_price_to_display: String,
            name: String,
            short_description: String,
            related_ids: String,
            sku: String,
            description: String,
            regular_price: String,
            stock_status: String,
            average_rating: String,
            type: String,
            ams_product_discount_percentage: String,
            src: String,
            _stockQty: String,
            _backOrder: String,
            _ratingCount: String,
        ) {
            try {
                val objPre = NewSharedPreference.getInstance()
                // Sets "isBottom" before the transaction is built, so the flag is stored even when
                // the navigation afterwards fails.
                objPre.putString("isBottom", "1")

                val mBundle = Bundle()

                // Each value is interpolated into a string template, so the bundle holds the text
                // form of the argument under a fixed key that the details screen reads.
                mBundle.putString("_productId", "$id")
                mBundle.putString("_productSalePrice", "$sale_price")
                mBundle.putString("_productPrice", "$price")
                mBundle.putString("_taxStatus", "$tax_status")
                mBundle.putString("_onSale", "$on_sale")
                mBundle.putString("_manageStock", "$manage_stock")
                mBundle.putString("_productAmsPrice", "$ams_price_to_display")
                mBundle.putString("_productName", "$name")
                mBundle.putString("_productShortDescription", "$short_description")
                mBundle.putString("_relatedProductId", "$related_ids")
                mBundle.putString("_skuCode", "$sku")
                mBundle.putString("_mainDescription", "$description")
                mBundle.putString("_regularPrice", "$regular_price")
                mBundle.putString("_stockStatus", "$stock_status")
                mBundle.putString("_rating", "$average_rating")
                mBundle.putString("_productType", "$type")
                mBundle.putString("_amsDiscountPercent", "$ams_product_discount_percentage")
                // Rewrites the same key with the same value as line 74, so the bundle ends up
                // holding one "_productAmsPrice" entry.
                mBundle.putString("_productAmsPrice", "$ams_price_to_display")
                try {
                    mBundle.putString("_stockQty", "$_stockQty")
                    mBundle.putString("_backorder", "$_backOrder")
                } catch (e: Exception) {
                }
                try {
                    mBundle.putString("_ratingCount", "$_ratingCount")
                } catch (e: Exception) {
                    mBundle.putString("_ratingCount", "")
                }
                try {
                    mBundle.putString("_productImage", "$src")
                } catch (e: Exception) {
                    mBundle.putString("_productImage", "")
                }
                val fragment: Fragment
                fragment = BottomProductDetailsFragment()
                fragment.setArguments(mBundle)
                val fp = manager.beginTransaction()
                val count = manager.backStackEntryCount
                // Adding to the back stack lets Back pop the details screen and restore the
                // previous content of homeContainer.
                fp.addToBackStack(null)
                // Every screen opened from here reuses the tag "FirstFragment", so a lookup by
                // that tag finds whichever one was placed last.
                fp.replace(R.id.homeContainer, fragment, "FirstFragment")
                // commit() is asynchronous and throws IllegalStateException after the host has
                // saved its state; that exception is dropped by the outer catch here.
                fp.commit()
            } catch (e: Exception) {
            }
        }

        fun _clickProductWebView(string: String) {
            try {
                val objPre = NewSharedPreference.getInstance()
                objPre.putString("isBottom", "1")

                val mBundle = Bundle()

                // The target screen reads its address from the "link" key.
                mBundle.putString("link", string.toString())

                val fragment: Fragment
                fragment = CustomerPageDetailsCustomFragment()
                fragment.setArguments(mBundle)
                val fp = manager.beginTransaction()
                val count = manager.backStackEntryCount
                fp.addToBackStack(null)
                fp.replace(R.id.homeContainer, fragment, "FirstFragment")
                fp.commit()
            } catch (e: Exception) {
                // Unlike _clickNormalProduct, failures here are printed, not silently ignored.
                e.printStackTrace()
            }
        }
    }

    var stock_status = ""

    override fun remove(any: String) {
    }

    override fun searchClick(value_: String, text: String) {
    }

    // Consumes the keyboard's search action.
    private val setUiColor = TextView.OnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            true
        } else false
    }

}
