/*
 * Shows the child categories of one product category, taken from a category tree cached as JSON in
 * NewSharedPreference under "productCategoryResponse". onCreateView reads the category id and name
 * from the fragment arguments, or from the host activity's intent, and builds the adapter with
 * this fragment as its click callback. It then themes the toolbar and cart badge from the selected
 * store's theme and fills the list. Taps on a child come back through _categoryClickMethod, which
 * swaps R.id.homeContainer to a product list or to the next category level. onResume reloads the
 * Room cart table off the main thread and shows the row count on the badge.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.adapter.BlogCategory.CustomeBlogListCategorySecondAdapter
import com.tornerex.app217094.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.presenter.CategoryClickMethod
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.wacApp
import com.tornerex.app217094.Mvvm.views.activity.Cart.CustomerCartActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import com.tornerex.app217094.Mvvm.views.activity.ProductCategory.NewCustomerProductSecondLevel
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.Utils.Helper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Implements CategoryClickMethod so the adapter built in onCreateView can report taps on child
 * categories back to this fragment.
 */
class CustomerProductCategoryFirstLevel: Fragment(),CategoryClickMethod {

    var _recyclerProductCategory: RecyclerView?=null
    var _tootlbarHeading: TextView?=null

    var _imageBack: ImageView?=null
    var _imageSearch: ImageView?=null
    var relateBack:RelativeLayout?=null

    var _relativeToolbar:RelativeLayout?=null
    /**
     * Assigned only in setListValue. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customerCategoryResponseModel: List<CustomerCategoryResponseModel>
    /**
     * Children of the top-level category whose term_id equals _categoryId. It stays null when no
     * category matches.
     */
    var customerCategoryResponseModelSecond: List<CustomerCategoryResponseModel.Childrens>?=null

    /**
     * Parsed from _categoryValue, so a "value" of "42" becomes 42, which setListValue compares
     * with each term_id.
     */
    var _categoryId: Int?=null
    var _categoryName:String?=null
    var _categoryValue: String?=null
    var categoryClickMethod: CategoryClickMethod?=null
    var customerProductListCategoryListSecondAdapter: CustomeBlogListCategorySecondAdapter?=null

    var baseStyle: BaseStyle?=null

    var relateCart:RelativeLayout?= null
    var cartMarker:TextView?= null
    var _floatingMyApps: FloatingActionButton?=null
    /**
     * Rebuilt from the cart table on every onResume. Its size, not the summed quantities, is the
     * number shown on cartMarker.
     */
    var arrCartData:ArrayList<CartTableEntity> = ArrayList()
    var imageCartIcon: ImageView?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.activity_new_customer_product_category_first_level, container, false)
        // Handed to the adapter below as its callback, so taps land in _categoryClickMethod.
        categoryClickMethod = this

        // Missing arguments, a missing "value" or a non-numeric "value" all throw here. The catch
        // then retries with the host activity's intent extras. If that intent also lacks a numeric
        // "value", the exception escapes onCreateView.
        try {
            val bundle = this.arguments
            _categoryName = bundle!!.getString("name")
            _categoryValue = bundle.getString("value")
            _categoryId = _categoryValue!!.toInt()
        }catch (e:Exception){
            _categoryName = requireActivity().intent.getStringExtra("name")
            _categoryValue = requireActivity().intent.getStringExtra("value")
            _categoryId = _categoryValue!!.toInt()
        }

        // The adapter starts with an empty list. setListValue later pushes the matched children in
        // through updateAppList.
        val  customerCategoryResponseModelSecond: MutableList<CustomerCategoryResponseModel.Childrens?> = java.util.ArrayList()
        customerProductListCategoryListSecondAdapter = CustomeBlogListCategorySecondAdapter(customerCategoryResponseModelSecond, requireContext(),categoryClickMethod as CategoryClickMethod)

        // This call must come before setListValue, because it binds _tootlbarHeading and
        // _recyclerProductCategory, which setListValue dereferences.
        _setUiColor(view)

        setListValue()

        return view
    }

    /**
     * Binds the toolbar, cart and floating-button views and colours them from the selected store's
     * theme. It also wires the back, cart and My Apps click handlers. Every theme lookup uses !!,
     * so a store without theme settings throws out of onCreateView.
     */
    private fun _setUiColor(view: View) {
        _tootlbarHeading = view.findViewById(R.id._tootlbarHeading)
        _relativeToolbar = view.findViewById(R.id._relativeToolbar)
        _imageBack = view.findViewById(R.id._imageBack)
        _recyclerProductCategory = view.findViewById(R.id._recyclerProductCategory)
        relateCart = view.findViewById(R.id.relateCart)
        cartMarker = view.findViewById(R.id.cartMarker)
        _imageSearch = view.findViewById(R.id._imageSearch)
        imageCartIcon = view.findViewById(R.id.imageCartIcon)

        relateBack = view.findViewById(R.id.relateBack)
        relateBack!!.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // The badge background is wrapped with DrawableCompat so the tint below applies on all API
        // levels that the compat library supports.
        val unwrappedDrawable = cartMarker!!.background
        val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)

        // Colour strings go through Helper.colorcodeverify before Color.parseColor. parseColor
        // throws IllegalArgumentException on a string it cannot read, and nothing in this method
        // catches that.
        DrawableCompat.setTint(
            wrappedDrawable,
            Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_bg_colour.toString()))
        )

        cartMarker!!.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_text_colour.toString()
                )
            )
        )

        // The heading is set again in setListValue, which runs right after this method.
        _tootlbarHeading!!.text = _categoryName

        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        // The toolbar background uses header_primary_color. The back, cart and search icons and
        // the heading text below all use header_secondary_color.
        _relativeToolbar!!.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(baseStyle!!.header_primary_color.toString())
            )
        )


        _imageBack!!.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())
            )
        )
        imageCartIcon!!.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())
            )
        )
        _imageSearch!!.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())
            )
        )
        _tootlbarHeading!!.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())
            )
        )

        // The font file is the theme's header_font_name plus ".ttf" under assets/fonts, so "Lato"
        // loads "fonts/Lato.ttf". A missing file throws, the catch swallows it, and the heading
        // keeps its layout typeface.
        try {
            val fontName = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_font_name + ".ttf"
            val FontLight: Typeface = Typeface.createFromAsset(requireActivity().assets, "fonts/$fontName")
            _tootlbarHeading!!.typeface = FontLight
        }catch (e:Exception){

        }

        // The cart entry is hidden if any one of three settings says so: enable_cart_badge is 0,
        // enable_web_view_interface_bool is 1, or disable_login_signup_module is nonzero. For
        // example, 1, 0 and 0 leave it visible.
        if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge==0 || NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool==1 || NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module!=0)
        {
            relateCart!!.visibility = View.GONE
        }else{
            relateCart!!.visibility = View.VISIBLE
        }

        try {
            // Tapping the cart first marks the bottom-navigation item that matches the cart, then
            // shows the cart. The fragment path is tried first and the activity path is the
            // fallback.
            relateCart!!.setOnClickListener {
                try {
                    Log.e("isStatusBottom", "true")

                    var bottomCheckPosition=""

                    // The loop scans every bottom menu item, and a later "cart" match overwrites
                    // an earlier one. The position is kept as a string, so a cart at index 3 gives
                    // "3". With no match it stays empty and the when below checks nothing.
                    for (m in 0 until NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(m).item_type.equals("cart")){
                            Log.e("isBottom", m.toString())
                            bottomCheckPosition=m.toString()
                        }else{
                            Log.e("isBottom", "2")

                        }
                    }

                    // Positions 0 to 4 map to fixed menu ids, and any other position checks no
                    // item. The cast throws ClassCastException when the host is not
                    // NewMainActivity, which sends control to the CustomerCartActivity fallback.
                    when (bottomCheckPosition){
                        "0" -> {
                            (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_home).isChecked = true

                        }
                        "1" -> {
                            (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_search).isChecked = true

                        }
                        "2" -> {
                            (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_category).isChecked = true

                        }
                        "3" -> {
                            (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_cart).isChecked = true

                        }
                        "4" -> {
                            (activity as NewMainActivity).navigationView!!.menu.findItem(R.id.action_account).isChecked = true

                        }

                    }


                    // Writes "isBottom" as "1" to shared preferences before the cart is shown.
                    NewSharedPreference.getInstance().putString("isBottom", "1")

                    // The cart fragment gets "iv_back" = "yes" as its arguments. It replaces
                    // homeContainer and goes on the back stack, so Back returns to this list.
                    val bundle2 = Bundle()
                    bundle2.putString("iv_back", "yes")
                    val fragment2: Fragment = CustomerCartFragment()
                    fragment2.arguments = bundle2
                    val fragmentManager = fragmentManager
                    val fragmentTransaction: FragmentTransaction = fragmentManager!!.beginTransaction()
                    val count = fragmentManager.backStackEntryCount
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.replace(R.id.homeContainer, fragment2, "FirstFragment")
                    fragmentTransaction.commit() // save the changes
                }catch (e:Exception){
                    try {
                        // Fallback path. The same "iv_back" flag is nested in a Bundle under the
                        // "extra" intent key rather than sent as a top-level extra. Any failure
                        // here is ignored.
                        val intent = Intent(context, CustomerCartActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("iv_back", "yes")
                        intent.putExtra("extra", bundle)
                        startActivity(intent)
                    }catch (e:Exception){

                    }
                }
            }
        }catch (e:Exception){

        }

        /* My Apps Button */
        _floatingMyApps= view.findViewById(R.id._floatingMyApps)
        try {


            if(wacApp.IS_DEMO==true){
                _floatingMyApps!!.visibility= View.GONE
            }else{
                _floatingMyApps!!.visibility= View.GONE
            }
        }catch (e:Exception){
            _floatingMyApps!!.visibility= View.GONE
        }
        // A tap vibrates for 80 ms. If IS_PORTAL_SESSION is true, it opens Portal_MyApps_Activity
        // with NEW_TASK and CLEAR_TOP and finishes the host activity. Otherwise only the host
        // activity is finished.
        _floatingMyApps!!.setOnClickListener {
            val vib = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vib.vibrate(80)

            if (NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION)) {
                val intent= Intent(requireActivity(), Portal_MyApps_Activity::class.java).apply {
                    // Clear activities on top of the target
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                startActivity(intent)
                requireActivity().finish()
            } else {
                Intent(requireActivity(), Portal_Login_Activity::class.java).apply {
                    // Clear activities on top of the target
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                requireActivity().finish()
            }

        }


    }

    /**
     * Parses the cached category JSON as an array of top-level categories. It hands the children
     * of the one whose term_id equals _categoryId to the adapter. Only top-level categories are
     * searched, so an id that exists only deeper in the tree leaves the list empty.
     */
    private fun setListValue(){
        _tootlbarHeading!!.visibility = View.VISIBLE
        _tootlbarHeading!!.text = _categoryName


        customerCategoryResponseModel = Gson().fromJson(NewSharedPreference.getInstance().getString("productCategoryResponse"), Array<CustomerCategoryResponseModel>::class.java).toList()

        for (j in 0 until customerCategoryResponseModel.size) {
            // term_id!! throws NullPointerException for a category without an id. A duplicate id
            // makes a later match replace the adapter's list again.
            if (customerCategoryResponseModel[j].term_id!! == _categoryId) {
                customerCategoryResponseModelSecond = customerCategoryResponseModel[j].children
                customerProductListCategoryListSecondAdapter!!.updateAppList(customerCategoryResponseModelSecond as MutableList<CustomerCategoryResponseModel.Childrens>)
            }
        }

        // Only the last layoutManager assignment takes effect. A GridLayoutManager with span 1
        // lays the children out as one vertical column. The divider decoration stays attached
        // whichever manager is set.
        if (_recyclerProductCategory != null) {
            _recyclerProductCategory!!.layoutManager = LinearLayoutManager(requireContext())
            _recyclerProductCategory!!.addItemDecoration(DividerItemDecoration(_recyclerProductCategory!!.context, DividerItemDecoration.HORIZONTAL))
            _recyclerProductCategory!!.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            _recyclerProductCategory!!.isNestedScrollingEnabled = true

            _recyclerProductCategory!!.layoutManager = GridLayoutManager(requireContext(), 1)

            _recyclerProductCategory!!.adapter = customerProductListCategoryListSecondAdapter
        }
    }

    /**
     * value is the tapped category's id. Both branches replace homeContainer under the tag
     * "FirstFragment" and add the change to the back stack, so Back comes back to this level.
     */
    override fun _categoryClickMethod(value: Int, name: String, type: Int, position: Int) {
        // Type 5 opens the product list for the category; any other type opens the next
        // category level.
        if(type==5) {
            // The product list gets the name as TITLE, the id as CATEGORY_ID and an empty
            // SECTION_NAME. If the transaction fails, the tap does nothing.
            try {
                val bundle2 = Bundle()
                bundle2.putString(Constants.TITLE, name.toString())
                bundle2.putInt(Constants.CATEGORY_ID, value)
                bundle2.putString(Constants.SECTION_NAME, "")
                val fragment2: Fragment = ProductListScreenFragment()
                fragment2.arguments = bundle2
                val fragmentManager = fragmentManager
                val fragmentTransaction: FragmentTransaction = fragmentManager!!.beginTransaction()
                val count = fragmentManager.backStackEntryCount
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment2, "FirstFragment")
                fragmentTransaction.commit() // save the changes
            }catch (e:Exception){

            }
        }else{
            // Every field is sent as a string, so id 17 at position 2 arrives as "17" and "2". The
            // same "value" and "name" keys are the ones this fragment reads in onCreateView.
            try {
                val bundle2 = Bundle()
                bundle2.putString("value", value.toString())
                bundle2.putString("name", name)
                bundle2.putString("type", type.toString())
                bundle2.putString("position", position.toString())
                bundle2.putString(Constants.SECTION_NAME, "")
                val fragment2: Fragment = CustomerProductCategorySecondLevel()
                fragment2.arguments = bundle2
                val fragmentManager = fragmentManager
                val fragmentTransaction: FragmentTransaction = fragmentManager!!.beginTransaction()
                val count = fragmentManager.backStackEntryCount
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment2, "FirstFragment")
                fragmentTransaction.commit() // save the changes
            }catch (e:Exception){
                // When the fragment transaction throws, for example because there is no
                // fragmentManager, the same data is sent as intent extras to
                // NewCustomerProductSecondLevel. SECTION_NAME is not included.
                val intent = Intent(requireContext(), NewCustomerProductSecondLevel::class.java)
                intent.putExtra("value", value.toString())
                intent.putExtra("name", name)
                intent.putExtra("type", type.toString())
                intent.putExtra("position", position.toString())
                startActivity(intent)
            }
        }
    }

    /**
     * The badge is refreshed on every resume, so returning from the cart shows the current count.
     */
    override fun onResume() {
        super.onResume()
        getDataFromCartTable()
    }

    /**
     * The Room query runs on an IO thread through subscribeOn. doOnNext also runs there, because
     * it comes before observeOn, so view changes are posted through a Handler created on the
     * calling thread. RxJava 2 rejects a null from fromCallable, so a null database or result
     * reaches the error lambda and is only printed.
     */
    private fun getDataFromCartTable() {
        try
        {
            val mHandler = Handler()
            val db: AppDataBase? = AppDataBase.getAppDatabase(requireContext())
            Observable.fromCallable {
                db?.roomDao()?.getProducts()
            }
                .doOnNext { list ->
                    mHandler.post {
                        // Clearing first keeps the count from growing across repeated resumes.
                        arrCartData.clear()
                        if (!list!!.isEmpty()) {
                            for (e in list) {
                                // Each row is copied into a new CartTableEntity. The badge is
                                // rewritten on every pass of the loop, so three rows end with the
                                // text "3".
                                val ak = CartTableEntity(
                                    e.id,
                                    e.productID,
                                    e.productVariation,
                                    e.productNanme,
                                    e.productImage,
                                     e.productPrice,
                                    e.productSaleprice,
                                    e.stockQuantity,
                                    e.productManageStock,
                                    e.productSoldIndividually,
                                    e.productStatus,
                                    e.productOnsale,
                                    e.productQuantity,
                                    e.productCategory,
                                    e.productParent_id,
                                    e.productRewards,
                                    e.amsPriceToDisplay,
                                    e.variationId,
                                    e.status,
                                    e.virtual,
                                    e._productType,
                                    e._amsDiscountPercentage,
                                    e.regular_price,
                                    e._productRating,
                                    e._productDefault,
                                )
                                // add products in cart list
                                var quantity = 0
                                // A non-numeric productQuantity makes parseInt throw inside the
                                // posted runnable. That is outside both the Rx error handler and
                                // the surrounding try.
                                quantity += Integer.parseInt(e.productQuantity)
                                arrCartData.add(ak)
                                Log.e("string", arrCartData.toString())
                                if (arrCartData.isEmpty()) {
                                    cartMarker!!.visibility = View.GONE
                                } else {
                                    cartMarker!!.visibility = View.VISIBLE
                                    cartMarker!!.text = arrCartData.size.toString()
                                }
                            }
                        } else {
                            // An empty cart table hides the badge.
                            cartMarker!!.visibility = View.GONE
                        }
                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { e -> e.printStackTrace() })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    companion object

}
