/*
 * Shows the sub-categories beneath one child of a product category and opens a product list when
 * one is tapped. onCreate reads the "name", "value" and "position" extras and builds an empty
 * adapter that calls back into this activity. setListValue then finds the matching child in the
 * category JSON cached in shared preferences and loads its sub-categories into the list.
 * _setUiColor applies the selected store's header colours and shows or hides the cart and search
 * buttons. A tap comes back through _categoryClickMethod, which records the choice in shared
 * preferences and starts ProductListScreen.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductCategory

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.ProductCategory.CustomeProductListThirdFirstAdapter
import com.tornerex.app217094.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.tornerex.app217094.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel.Childrens
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.presenter.CategoryClickMethod
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.Cart.CustomerCartActivity
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import com.google.gson.Gson

/**
 * Implements CategoryClickMethod so that the adapter can report taps back to this activity.
 */
class NewCustomerProductThirdLevel : AppCompatActivity(), CategoryClickMethod {
    var customerProductListCategoryListSecondAdapter: CustomeProductListThirdFirstAdapter? = null
    var customerCategoryResponseModelSecond: MutableList<Childrens>? = null
    lateinit var customerCategoryResponseModel: MutableList<CustomerCategoryResponseModel>
    var categoryClickMethod: CategoryClickMethod? = null
    var _categoryName: String? = null
    var _categoryValue: String? = null
    var _categoryPosition: String? = null
    /**
     * Index into each top-level category's children list, used to pick the child whose
     * sub-categories are shown.
     */
    var _position: Int? = null
    /**
     * Compared against term_id of the child at _position to find which top-level category holds
     * the selection.
     */
    var _categoryId: Int? = null
    var baseStyle: BaseStyle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_customer_product_category_first_level)

        // The adapter takes this reference as its click callback, so it must be set before the
        // adapter is built.
        categoryClickMethod = this
        _categoryName = intent.getStringExtra("name")
        _categoryValue = intent.getStringExtra("value")
        _categoryPosition = intent.getStringExtra("position")
        // The "value" and "position" extras are required and must be integer strings. For example,
        // "12" becomes 12, but a missing extra or "abc" throws and onCreate fails.
        _categoryId = _categoryValue!!.toInt()
        _position = _categoryPosition!!.toInt()

        // Starts with an empty list. setListValue later fills it through updateAppList.
        customerProductListCategoryListSecondAdapter = CustomeProductListThirdFirstAdapter(
            ArrayList<CustomerCategoryResponseModel.Childrensss>(),
            this,
            categoryClickMethod!!
        )
        findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener {
            finish()
        }
        // Both calls set the toolbar heading to _categoryName. _setUiColor runs second, so its
        // theme colours and click handlers come last.
        setListValue()
        _setUiColor()
    }

    private fun _setUiColor() {
        findViewById<TextView>(R.id._tootlbarHeading).text = _categoryName
        val selectedNewStore = NewSharedPreference.getInstance()
            .getSelectedNewStore()!!
        // A selected store with a theme must already be stored in preferences. Otherwise the !!
        // throws here.
        val theme = selectedNewStore.theme!!
        baseStyle = theme.base_style
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it.
        findViewById<RelativeLayout>(R.id._relativeToolbar)
            .setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_primary_color.toString()
                    )
                )
            )
        // The back, cart and search icons and the heading text all use header_secondary_color.
        // Only the toolbar background and the status bar use header_primary_color.
        val drawable = findViewById<ImageView>(R.id._imageBack).drawable
        drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )

        val drawableCart = findViewById<ImageView>(R.id.imageCartIcon).drawable
        drawableCart.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )

        val searchDrawable = findViewById<ImageView>(R.id._imageSearch).drawable
        searchDrawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )
        findViewById<TextView>(R.id._tootlbarHeading)
            .setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color.toString()
                    )
                )
            )

        // The cart is hidden when enable_cart_badge is 0. It is also hidden when
        // enable_web_view_interface_bool is 1 or disable_login_signup_module is non-zero. For
        // example, badge 1, web view 0 and disable 0 makes it visible, but badge 1 with disable 1
        // hides it.
        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!
                .enable_cart_badge == 0
        ) {
            findViewById<RelativeLayout>(R.id.relateCart).visibility = View.GONE
        } else if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!
                .enable_web_view_interface_bool == 1 || NewSharedPreference.getInstance()
                .getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module != 0
        ) {
            findViewById<RelativeLayout>(R.id.relateCart).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.relateCart).visibility = View.VISIBLE
        }
        // The search button is shown only when show_product_search_bool is exactly 1, so 0 or any
        // other value hides it.
        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!
                .show_product_search_bool != 1
        ) {
            findViewById<RelativeLayout>(R.id.relativeSearch).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.relativeSearch).visibility = View.VISIBLE
        }

        // statusBarColor takes effect only when the window draws the system bar backgrounds and
        // the status bar is not translucent, so both flag changes must come before the colour is
        // set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.parseColor(
            Helper.colorcodeverify(
                baseStyle?.header_primary_color
            )
        )

        try {
            // Opens the cart with a Bundle under "extra" whose "iv_back" is "yes". Any exception
            // from starting it is swallowed.
            findViewById<RelativeLayout>(R.id.relateCart).setOnClickListener {
                try {
                    val intent = Intent(this, CustomerCartActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("iv_back", "yes")
                    intent.putExtra("extra", bundle)
                    startActivity(intent)
                } catch (ex: java.lang.Exception) {
                }
            }
        } catch (ex: java.lang.Exception) {
        }
    }

    private fun setListValue() {
        findViewById<TextView>(R.id._tootlbarHeading).text = _categoryName

        // Expects the category list that is cached as a JSON array under
        // "productCategoryResponse". Gson maps it to CustomerCategoryResponseModel objects.
        val categoryResponse =
            NewSharedPreference.getInstance().getString("productCategoryResponse")
        val cat = Gson().fromJson(categoryResponse, Array<CustomerCategoryResponseModel>::class.java).toList()

        // Stays null when no category matches. Then the !! on updateAppList throws, the catch
        // swallows it, and no adapter or layout manager is attached.
        var categorySecond: MutableList<CustomerCategoryResponseModel.Childrensss>? = null
        try {
            // Keep the sub-categories of the child at _position whose id matches the selected category
            for (i in 0..cat.size.minus(1)) {


                // A child list shorter than _position, or a null one, does not match, so the
                // scan goes on to check later categories.
                if (cat.get(i).children?.getOrNull(_position!!)?.term_id == _categoryId
                ) {

                    // The loop does not stop at a match, so the last matching category wins. If
                    // categories 0 and 3 both have term_id 15 at position 2, category 3's
                    // sub-categories are used.
                    val intsecond = cat.get(i).children
                    categorySecond = intsecond?.get(_position!!)?.childrens

                }
            }
        } catch (ex: java.lang.Exception) {
        }

        try {
            customerProductListCategoryListSecondAdapter!!.updateAppList(
                categorySecond!!, _position!!
            )
            // findViewById can return null when the layout lacks this id, and then the list setup
            // is skipped.
            if (findViewById<RecyclerView>(R.id._recyclerProductCategory) != null) {
                findViewById<RecyclerView>(R.id._recyclerProductCategory)
                    .layoutManager =
                    LinearLayoutManager(
                        this
                    )
                findViewById<RecyclerView>(R.id._recyclerProductCategory)
                    .addItemDecoration(
                        DividerItemDecoration(
                            findViewById<RecyclerView>(R.id._recyclerProductCategory).context,
                            DividerItemDecoration.HORIZONTAL
                        )
                    )
                findViewById<RecyclerView>(R.id._recyclerProductCategory).layoutManager =
                    LinearLayoutManager(
                        this,
                        RecyclerView.VERTICAL,
                        false
                    )
                findViewById<RecyclerView>(R.id._recyclerProductCategory).isNestedScrollingEnabled =
                    true
                // This one-column GridLayoutManager is assigned last, so it is the layout manager
                // the list actually uses.
                findViewById<RecyclerView>(R.id._recyclerProductCategory).layoutManager =
                    GridLayoutManager(this, 1)
                findViewById<RecyclerView>(R.id._recyclerProductCategory).adapter =
                    customerProductListCategoryListSecondAdapter
            }
        } catch (ex: java.lang.Exception) {
        }

    }


    /**
     * Called by the adapter when a sub-category is tapped. value is passed on as the category id
     * and name as the title.
     */
    override fun _categoryClickMethod(
        value: Int,
        name: String,
        type: Int,
        position: Int
    ) {
        val intent = Intent(
            this,
            ProductListScreen::class.java
        )
        // ProductListScreen may read these keys. They record that the product list was opened from
        // a category, along with that category's name and id as a string.
        NewSharedPreference.getInstance()
            .putString("_productClickOnDashBoard", "catergory")
        NewSharedPreference.getInstance()
            .putString("_productcategryName", name)
        NewSharedPreference.getInstance()
            .putString("_productcategryId", value.toString())
        // The title and integer id also travel in a Bundle under the "extra" key, the same key the
        // cart intent uses.
        val bundle = Bundle()
        bundle.putString(Constants.TITLE, name.toString())
        bundle.putInt(Constants.CATEGORY_ID, value)
        intent.putExtra("extra", bundle)
        startActivity(intent)
    }


}
