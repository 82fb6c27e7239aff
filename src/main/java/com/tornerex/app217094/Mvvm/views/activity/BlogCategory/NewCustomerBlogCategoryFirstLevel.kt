/*
 * Shows the child categories of one blog category picked on an earlier screen and opens the blog
 * list for a tapped child. onCreate reads the category name and id from the intent and builds the
 * adapter, with this activity passed as its click callback. _setUiColor then themes the toolbar,
 * cart badge and status bar from the stored store theme and decides whether cart and search are
 * shown. setListValue parses the cached category JSON and feeds the matching category's children
 * to the adapter. On each resume, getDataFromCartTable reads the cart rows from Room off the main
 * thread and refreshes the badge count.
 */
package com.tornerex.app217094.Mvvm.views.activity.BlogCategory

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.adapter.ProductCategory.CustomeProductListSecondFirstAdapter
import com.tornerex.app217094.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.presenter.CategoryClickMethod
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import com.tornerex.app217094.Mvvm.views.activity.Cart.CustomerCartActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.Utils.Helper
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewCustomerBlogCategoryFirstLevel : AppCompatActivity(), CategoryClickMethod {
    /**
     * Parsed from the "value" extra; stays null when that extra is missing or not numeric, and
     * then no category matches in setListValue.
     */
    var _categoryId: Int? = null
    var _categoryName: String? = null
    var _categoryValue: String? = null
    /**
     * Assigned in setListValue; reading it before that throws because it is lateinit.
     */
    lateinit var customerCategoryResponseModel: List<CustomerCategoryResponseModel>
    /**
     * Children of the top-level category whose term_id equals _categoryId; stays null when nothing
     * matches.
     */
    var customerCategoryResponseModelSecond: List<CustomerCategoryResponseModel.Childrens>? = null
    /**
     * Holds this activity so the adapter can route taps back to _categoryClickMethod.
     */
    var categoryClickMethod: CategoryClickMethod? = null
    var customerProductListCategoryListSecondAdapter: CustomeProductListSecondFirstAdapter? = null
    /**
     * Rebuilt on every cart read; its size becomes the badge number.
     */
    var arrCartData: ArrayList<CartTableEntity> = ArrayList()
    var baseStyle: BaseStyle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_customer_product_category_first_level)
        // Must be set before the adapter is built, because that line dereferences it with !!.
        categoryClickMethod = this
        try {
            _categoryName = intent.getStringExtra("name")
            _categoryValue = intent.getStringExtra("value")
            // "12" becomes 12, but "abc" or a null value throws, the catch swallows it, and the
            // adapter line below is skipped, leaving the adapter null.
            _categoryId = _categoryValue!!.toInt()
            customerProductListCategoryListSecondAdapter = CustomeProductListSecondFirstAdapter(ArrayList(), this, categoryClickMethod!!)
        } catch (e: Exception) {
        }

        findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener {
            finish()
        }
        // Runs after the intent is read because it writes _categoryName into the toolbar heading;
        // setListValue runs last and expects the adapter from the try block.
        _setUiColor()
        setListValue()

    }

    /**
     * Each colour string goes through Helper.colorcodeverify before Color.parseColor; every
     * settings lookup uses !!, so a null anywhere in the store theme chain throws here, outside
     * any try.
     */
    private fun _setUiColor() {
        var cartMarker = findViewById<TextView>(R.id.cartMarker)
        val wrappedDrawable = DrawableCompat.wrap(cartMarker.background)
        DrawableCompat.setTint(
            wrappedDrawable,
            Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_bg_colour.toString()))
        )
        findViewById<TextView>(R.id.cartMarker).setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_text_colour.toString())
                )
            )
        )
        findViewById<TextView>(R.id._tootlbarHeading).text = _categoryName
        // Kept in a field so the header colours below and the status bar colour reuse the same
        // base style.
        baseStyle = NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.base_style
        findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color.toString())))
        findViewById<ImageView>(R.id._imageBack).drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )
        findViewById<ImageView>(R.id.imageCartIcon).drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )
        findViewById<ImageView>(R.id._imageSearch).drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )
        findViewById<TextView>(R.id._tootlbarHeading).setTextColor(Color.parseColor(Helper.colorcodeverify((baseStyle!!.header_secondary_color.toString()))))
        // The cart is hidden when any one holds: badge disabled (0), web view interface on (1), or
        // login/signup module disabled (non-zero); for example enable_cart_badge 1, web view 0 and
        // disable flag 2 still hides it.
        if ((NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 0) || (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool == 1) || (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module != 0)) {
            findViewById<RelativeLayout>(R.id.relateCart).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.relateCart).visibility = View.VISIBLE
        }
        // Search shows only for exactly 1; any other value hides it.
        if ( NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_product_search_bool ==1){
            findViewById<RelativeLayout>(R.id.relativeSearch).visibility =View.VISIBLE
        }else{
            findViewById<RelativeLayout>(R.id.relativeSearch).visibility =View.GONE
        }
        // Setting statusBarColor has effect only with system bar backgrounds drawn and translucent
        // status cleared, so these two flags come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.parseColor(
            Helper.colorcodeverify(
                baseStyle?.header_primary_color
            )
        )
        try {
            // Opens the cart with a bundle under "extra" whose iv_back entry is "yes".
            findViewById<RelativeLayout>(R.id.relateCart).setOnClickListener {
                try {

                    startActivity(Intent(this, CustomerCartActivity::class.java).apply {
                        putExtra("extra", Bundle().apply {
                            putString("iv_back", "yes")
                        })
                    })
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun setListValue() {
        findViewById<TextView>(R.id._tootlbarHeading).visibility = View.VISIBLE
        findViewById<TextView>(R.id._tootlbarHeading).text = _categoryName
        // Reads the JSON array cached under "blogCategoryResponse" and turns it into a list of
        // top-level categories.
        customerCategoryResponseModel = Gson().fromJson(
            NewSharedPreference.getInstance().getString("blogCategoryResponse"),
            Array<CustomerCategoryResponseModel>::class.java
        ).toList()
        // Scans every top-level entry; each match replaces the adapter's list, so with duplicate
        // ids the last match wins. A null term_id throws through !!.
        for (i in 0 until customerCategoryResponseModel.size) {
            if (customerCategoryResponseModel[i].term_id!! == _categoryId) {
                customerCategoryResponseModelSecond =
                    customerCategoryResponseModel[i].children
                customerProductListCategoryListSecondAdapter!!.updateAppList(
                    customerCategoryResponseModelSecond!!
                )
            }
        }
        val recyclerViewAppList = findViewById<RecyclerView>(R.id._recyclerProductCategory)
        if (recyclerViewAppList != null) {
            // The layout manager is assigned three times here; only the last assignment, a
            // one-column GridLayoutManager, is in effect when the adapter is attached.
            findViewById<RecyclerView>(R.id._recyclerProductCategory).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id._recyclerProductCategory).addItemDecoration(
                DividerItemDecoration(
                    recyclerViewAppList.context,
                    DividerItemDecoration.HORIZONTAL
                )
            )
            findViewById<RecyclerView>(R.id._recyclerProductCategory).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id._recyclerProductCategory).isNestedScrollingEnabled =true
            recyclerViewAppList.layoutManager = GridLayoutManager(this, 1)
            recyclerViewAppList.adapter = customerProductListCategoryListSecondAdapter
        }
    }

    /**
     * value is passed on as the category id string (42 becomes "42") and name as both section name
     * and label; type and position are not used.
     */
    override fun _categoryClickMethod(value: Int, name: String, type: Int, position: Int) {
        startActivity(Intent(this, CustomerBlogListActivity::class.java).apply {
            putExtra("blogs", Bundle().apply {
                putString(Constants.SECTION_NAME, name)
                putString(Constants.SECTION_NAME_LABEL, name)
                putString(Constants.CATEGORIES_ID,value.toString())
                putBoolean(Constants.STICKY, false)
            })
        })
    }

    /**
     * Re-reads the cart on every resume so the badge reflects changes made on the cart screen.
     */
    override fun onResume() {
        super.onResume()
        getDataFromCartTable()
    }
    private fun getDataFromCartTable() {
        try {
            // Created on the thread calling onResume, the main thread, so posted work runs where
            // views can be touched.
            val mHandler = Handler()
            val userDao = AppDataBase.getAppDatabase(this)
            // subscribeOn puts this query on the io scheduler; doOnNext sits before observeOn, so
            // it also runs there, which is why the view work is posted through mHandler. In RxJava
            // 2 a null result from the callable becomes an error, which the subscribe error
            // handler prints.
            Observable.fromCallable {
                userDao?.roomDao()?.getProducts()
            }
                .doOnNext { list ->
                    mHandler.post {
                        // Cleared first so repeated resumes do not pile up old rows.
                        arrCartData.clear()
                        if (list!!.isNotEmpty()) {
                            for (values in list) {
                                // Copies each row field by field into a new entity before adding
                                // it to arrCartData.
                                val tableModel = CartTableEntity(
                                    values.id,
                                    values.productID,
                                    values.productVariation,
                                    values.productNanme,
                                    values.productImage,
                                    values.productPrice,
                                    values.productSaleprice,
                                    values.stockQuantity,
                                    values.productManageStock,
                                    values.productSoldIndividually,
                                    values.productStatus,
                                    values.productOnsale,
                                    values.productQuantity,
                                    values.productCategory,
                                    values.productParent_id,
                                    values.productRewards,
                                    values.amsPriceToDisplay,
                                    values.variationId,
                                    values.status,
                                    values.virtual,
                                    values._productType,
                                    values._amsDiscountPercentage,
                                    values.regular_price,
                                    values._productRating,
                                    values._productDefault
                                )
                                // The result is discarded; a non-numeric productQuantity is
                                // ignored here.
                                tableModel.productQuantity.toIntOrNull()
                                arrCartData.add(tableModel)
                                Log.e("string", arrCartData.toString())
                            }
                        }
                        // The badge counts rows, not quantities: three rows with quantity 2 each
                        // show "3".
                        if (arrCartData.isEmpty()) {
                            findViewById<TextView>(R.id.cartMarker).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.cartMarker).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.cartMarker).text =
                                arrCartData.size.toString()
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { e -> e.printStackTrace() })
        } catch (e: java.lang.Exception) {
            // Only errors thrown while building the chain land here; errors from the query reach
            // the subscribe error handler instead.
            e.printStackTrace()
        }
    }
}
