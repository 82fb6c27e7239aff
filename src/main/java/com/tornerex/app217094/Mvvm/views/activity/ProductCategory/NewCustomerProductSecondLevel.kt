/*
 * Shows one branch of the customer product category tree as a single-column list and routes taps
 * on its entries onward. onCreate reads the name, value and position extras and turns value and
 * position into ints, then builds an empty adapter that reports taps back to this activity.
 * setListValue finds the matching branch in the category JSON cached in NewSharedPreference and
 * fills the adapter. _setUiColor applies the selected store's theme colors and header font, and
 * sets whether the cart and demo buttons are shown. Taps come back through _categoryClickMethod,
 * which opens either the product list or the next category level.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductCategory

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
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
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.presenter.CategoryClickMethod
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.wacApp
import com.tornerex.app217094.Mvvm.views.activity.Cart.CustomerCartActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson

class NewCustomerProductSecondLevel : AppCompatActivity(), CategoryClickMethod {
    var categoryClickMethod: CategoryClickMethod? = null
    var _categoryName :String?=null
    var _categoryValue :String?=null
    var _categoryId :Int?=null
    var _position :Int?=null
    var _categoryPosition :String?=null
    lateinit var customerCategoryResponseModel: List<CustomerCategoryResponseModel>
    var customerCategoryResponseModelSecond: List<CustomerCategoryResponseModel.Childrens>?=null
    var customerProductListCategoryListSecondAdapter : CustomeProductListThirdFirstAdapter ?=null
    var baseStyle: BaseStyle? = null
    var _floatingMyApps: FloatingActionButton?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_customer_product_category_first_level)
        categoryClickMethod=this
        _categoryName = intent.getStringExtra("name")
        _categoryValue = intent.getStringExtra("value")
        _categoryPosition=intent.getStringExtra("position")
        // The value and position extras must be present and numeric. A missing extra fails the !!
        // and a non-numeric one makes toInt throw, so onCreate crashes.
        _categoryId=_categoryValue!!.toInt()
        _position=_categoryPosition!!.toInt()
        // The adapter must exist before setListValue runs, because that method calls updateAppList
        // on it.
        customerProductListCategoryListSecondAdapter= CustomeProductListThirdFirstAdapter(ArrayList(), this,categoryClickMethod!!)


        this.findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener {
            finish()
        }
        // Both calls set the toolbar heading to _categoryName, so either one alone still shows the
        // title.
        setListValue()
        _setUiColor()
    }
    private fun _setUiColor(){
        findViewById<TextView>(R.id._tootlbarHeading).text= _categoryName
        var newStoreDataBasePojoModel=NewSharedPreference.getInstance().selectedNewStore
        // The selected store and its theme must be non-null here, or the !! throws. The base style
        // is kept in the field and read again for the status bar color below.
        baseStyle=newStoreDataBasePojoModel!!.theme!!.base_style
        // Each theme color passes through Helper.colorcodeverify before Color.parseColor.
        // parseColor throws IllegalArgumentException if the resulting string is not a color it
        // accepts.
        findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color.toString())))
        findViewById<ImageView>(R.id._imageBack).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        findViewById<ImageView>(R.id.imageCartIcon).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        findViewById<ImageView>(R.id._imageSearch).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        findViewById<TextView>(R.id._tootlbarHeading).setTextColor( Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        // header font named by the store theme, loaded from assets; ignored if missing
        try {
            var newStoreDataBasePojoModel =NewSharedPreference.getInstance().getSelectedNewStore()
            var base_style=newStoreDataBasePojoModel!!.theme!!.base_style
            val typefaceHeader: Typeface = Typeface.createFromAsset(assets, "fonts/" + base_style!!.header_font_name + ".ttf")
            findViewById<TextView>(R.id._tootlbarHeading)!!.setTypeface(typefaceHeader)
        } catch (e: Exception) {

        }
        // The cart is hidden when enable_cart_badge is 0 or enable_web_view_interface_bool is 1.
        // Otherwise it is shown only if disable_login_signup_module is 0. For example, badge 1,
        // web view 0 and login disabled 1 gives GONE.
        if ((NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge) == 0||   (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool) == 1) {
            findViewById<RelativeLayout>(R.id.relateCart)!!.setVisibility(View.GONE)
        } else {
            if ((NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module) == 0) {
                findViewById<RelativeLayout>(R.id.relateCart)!!.setVisibility(View.VISIBLE)
            } else {
                findViewById<RelativeLayout>(R.id.relateCart)!!.setVisibility(View.GONE)
            }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The status bar reuses the header primary color so that it matches the toolbar background
        // set above.
        window.statusBarColor =
            Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
        try {
            findViewById<RelativeLayout>(R.id.relateCart)!!.setOnClickListener {
                try {
                    val intentCart = Intent(this@NewCustomerProductSecondLevel, CustomerCartActivity::class.java)
                    val b = Bundle()
                    // The cart screen receives a Bundle under the "extra" key with iv_back set to
                    // "yes".
                    b.putString("iv_back", "yes")

                    intentCart.putExtra("extra", b)
                    startActivity(intentCart)
                }catch (e: Exception){

                }
            }
        }catch (e: Exception){

        }
        _floatingMyApps=findViewById(R.id._floatingMyApps)
        try {

            // The My Apps button is visible only when wacApp.IS_DEMO is true. If that check
            // throws, the catch hides the button.
            if (wacApp.IS_DEMO==true){
                _floatingMyApps!!.visibility=(View.VISIBLE)
            }else{
                _floatingMyApps!!.visibility=(View.GONE)
            }
        }catch (e:Exception){
            _floatingMyApps!!.visibility=(View.GONE)
        }
        _floatingMyApps!!.setOnClickListener {
            var intentMenu = Intent(this, Portal_MyApps_Activity::class.java)
            // With CLEAR_TOP and NEW_TASK, an existing Portal_MyApps_Activity in the task is
            // brought forward and the activities above it are closed. finish() also removes this
            // screen.
            intentMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intentMenu)
            finish()
        }
    }

    private fun setListValue() {
        findViewById<TextView>(R.id._tootlbarHeading)!!.text=_categoryName
        var productCategoryDataStored=NewSharedPreference.getInstance().getString("productCategoryResponse")
        // The cached string has to hold a JSON array of top-level categories, which Gson maps to
        // CustomerCategoryResponseModel entries.
        val itemsList = Gson().fromJson(productCategoryDataStored, Array<CustomerCategoryResponseModel>::class.java).toList()
        var _setNewData1: List<CustomerCategoryResponseModel.Childrensss>? = null
        // For each top-level category, this looks only at the child at index _position and takes
        // its childrens if that child's term_id equals _categoryId. A null list or an out-of-range
        // index throws and is swallowed, so that entry is skipped. If several entries match, the
        // last one wins. Example: with position 2 and value 57, the entry whose
        // children[2].term_id is 57 supplies the list.
        for (i in itemsList.indices) {
            try {
                if ((itemsList.get(i).children?.get(_position!!)!!.term_id)==_categoryId){
                    _setNewData1= itemsList.get(i).children?.get(_position!!)?.childrens
                }
            }catch (e: Exception){

            }
        }
        try {
            // When nothing matched, _setNewData1 is still null and the !! throws. The catch then
            // leaves the adapter with its empty starting list.
            customerProductListCategoryListSecondAdapter!!.updateAppList(_setNewData1!!, _position!!)
        }catch (e: Exception){

        }
        // The layout manager is assigned three times, and only the last one applies. A
        // GridLayoutManager with span 1 lays the items out as one vertical column.
        val _recyclerProductCategory = findViewById<RecyclerView>(R.id._recyclerProductCategory)
        if (_recyclerProductCategory != null) {
            _recyclerProductCategory.layoutManager = LinearLayoutManager(this)
            _recyclerProductCategory.addItemDecoration(
                DividerItemDecoration(
                    _recyclerProductCategory.getContext(),
                    DividerItemDecoration.HORIZONTAL
                )
            )
            _recyclerProductCategory.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            _recyclerProductCategory.isNestedScrollingEnabled=true
            _recyclerProductCategory.layoutManager = GridLayoutManager(this, 1)
            _recyclerProductCategory.adapter = customerProductListCategoryListSecondAdapter
        }
    }
    /**
     * The adapter calls this back when an item is tapped, passing the item's id, name, type and
     * position.
     */
    override fun _categoryClickMethod(
        value: Int,
        name: String,
        type: Int,
        position: Int
    ) {
        // Type 5 is treated as a leaf and opens the product list. Any other type drills into the
        // third level.
        if (type==5){
            val myIntent = Intent(this, ProductListScreen::class.java)
            // Before opening the product list, this stores the origin marker and the category name
            // and id as strings in NewSharedPreference. It also passes the title and id in the
            // "extra" bundle.
            NewSharedPreference.getInstance().putString("_productClickOnDashBoard","catergory")
            NewSharedPreference.getInstance().putString("_productcategryName",name)
            NewSharedPreference.getInstance().putString("_productcategryId",value.toString())
            val args = Bundle()
            args.putString(Constants.TITLE, name.toString())
            args.putInt(Constants.CATEGORY_ID, value)
            myIntent.putExtra("extra", args)
            startActivity(myIntent)
        }else{
            // The next level gets the same extra keys this screen reads in onCreate ("value",
            // "name", "position"), plus "type", all as strings. Those values must parse as ints in
            // the same way.
            val myIntent = Intent(this, NewCustomerProductThirdLevel::class.java)
            myIntent.putExtra("value",value.toString())
            myIntent.putExtra("name",name)
            myIntent.putExtra("type",type.toString())
            myIntent.putExtra("position",position.toString())
            startActivity(myIntent)
        }

    }
}
