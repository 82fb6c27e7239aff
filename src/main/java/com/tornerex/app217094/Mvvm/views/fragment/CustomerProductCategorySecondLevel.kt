/*
 * Shows one level of product subcategories for a category chosen earlier, styled from the selected
 * store's theme. onCreateView reads the name, value and position arguments. It builds the adapter
 * with this fragment as the click callback, then binds and themes the views in _setUiColor before
 * setListValue fills the list from the cached category JSON. Row clicks come back through
 * _categoryClickMethod, which opens either a product list fragment or another category activity.
 * Each onResume recounts the Room cart table on an IO thread and posts the count to the toolbar
 * badge on the main thread.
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
 * Implements CategoryClickMethod itself, so the adapter's row clicks are delivered to
 * _categoryClickMethod on this same fragment.
 */
class CustomerProductCategorySecondLevel : Fragment(), CategoryClickMethod {
    var categoryClickMethod: CategoryClickMethod? = null
    var _tootlbarHeading: TextView? = null
    var _relativeToolbar: RelativeLayout? = null
    var _imageBack: ImageView? = null
    var _recyclerProductCategory: RecyclerView? = null
    var relateCart: RelativeLayout? = null
    var relateBack: RelativeLayout? = null
    var imageCartIcon: ImageView? = null
    var baseStyle: BaseStyle? = null
    var cartMarker: TextView? = null
    var _imageSearch: ImageView? = null
    var customerProductListCategoryListSecondAdapter: CustomeProductListThirdFirstAdapter? = null
    lateinit var customerCategoryResponseModel: List<CustomerCategoryResponseModel>
    var customerCategoryResponseModelSecond: List<CustomerCategoryResponseModel.Childrens>? = null
    /**
     * All arguments arrive as strings; value and position are parsed into _categoryId and
     * _position, which setListValue uses to find the subcategory whose children are shown.
     */
    var _categoryName: String? = null
    var _categoryValue: String? = null
    var _categoryPosition: String? = null
    var _categoryId: Int? = null
    var _position: Int? = null
    var _floatingMyApps: FloatingActionButton? = null

    /**
     * Rebuilt from the cart table on each resume; its size, not the sum of quantities, is the
     * number shown on the badge.
     */
    var arrCartData: ArrayList<CartTableEntity> = java.util.ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(
                R.layout.activity_new_customer_product_category_first_level,
                container,
                false
            )
        // Must be assigned before the adapter is built on the next lines, because the adapter
        // constructor receives it through a non-null assertion.
        categoryClickMethod = this

        // For arguments name "Shoes", value "57" and position "2", _position becomes 2 and
        // _categoryId 57. If the bundle is absent or a value is not an integer, the exception is
        // swallowed and the later fields stay null. setListValue then finds no match and the list
        // stays empty.
        try {
            val bundle = arguments
            _categoryName = bundle!!.getString("name")
            _categoryValue = bundle.getString("value")
            _categoryPosition = bundle.getString("position")
            _position = _categoryPosition!!.toInt()
            _categoryId = _categoryValue!!.toInt()
        }
        catch (e:Exception){}
        // Starts empty; setListValue replaces the adapter's contents through updateAppList once
        // the matching subcategory is found.
        var array = java.util.ArrayList<CustomerCategoryResponseModel.Childrensss>()

        customerProductListCategoryListSecondAdapter = CustomeProductListThirdFirstAdapter(array,requireContext(),categoryClickMethod!!)

        // Has to run before setListValue, which dereferences the heading view and only attaches
        // the adapter when the RecyclerView has already been bound here.
        _setUiColor(view)

        setListValue()
        return view
    }

    /**
     * Binds the toolbar, cart and floating-button views, colours them from the selected store's
     * theme and wires their click listeners.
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
        // The back area delegates to the activity's back handling, which pops this fragment if it
        // was added through a back-stack transaction.
        relateBack!!.setOnClickListener {

            requireActivity().onBackPressed()
        }
        // The stored colour strings must parse, or Color.parseColor throws and onCreateView fails.
        // Each one, the badge background colour included, is run through Helper.colorcodeverify.
        val mutableDrawable = DrawableCompat.wrap(cartMarker!!.background)
        DrawableCompat.setTint(
            mutableDrawable,
            Color.parseColor(
                Helper.colorcodeverify(
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_bg_colour
                        .toString()
                )
            )
        )
        cartMarker!!.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_text_colour
                        .toString()
                )
            )
        )
        // Shows the category name from the arguments; the heading is empty when the name argument
        // was missing.
        _tootlbarHeading!!.text = _categoryName
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        _relativeToolbar!!.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_primary_color.toString()
                )
            )
        )
        // The back, cart and search icons and the heading text all share header_secondary_color,
        // drawn over the header_primary_color toolbar background.
        _imageBack!!.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )
        imageCartIcon!!.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )
        _imageSearch!!.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )

        _tootlbarHeading!!.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )
        // The theme's font name N is loaded from assets as fonts/N.ttf. If the asset is missing or
        // the theme chain is null, the exception is swallowed and the heading keeps its default
        // typeface.
        try {
            val customFont =
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_font_name.toString() + ".ttf"
            val quick = Typeface.createFromAsset(requireActivity().assets, "fonts/$customFont")
            _tootlbarHeading!!.typeface = quick
        }
        catch (e:Exception){}

        // The cart is shown only with the badge enabled, no web view interface and login/signup available
        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge==0 ||
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool == 1 ||
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module!=0){

            relateCart!!.visibility = View.GONE
        }
        else{
            relateCart!!.visibility = View.VISIBLE
        }

        try {
            // Tries to show the cart inside the main activity first. If any step throws, the catch
            // opens CustomerCartActivity instead. This happens when the host is not
            // NewMainActivity, the bottom menu is absent or no fragment manager is attached.
            relateCart!!.setOnClickListener {

                try {
                    Log.e("isStatusBottom","true")
                    var tabItems = ""
                    var bottom_menu_items = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items
                    // Keeps the index of the last bottom-menu item whose item_type is "cart". For
                    // item types home, search, cart and account, tabItems becomes "2". With no
                    // cart item it stays empty.
                    for (x: Int in bottom_menu_items!!.indices step 1) {

                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(x).item_type == "cart") {
                            Log.e("isBottom",x.toString())
                            tabItems = x.toString()
                        }
                        else{
                            Log.e("isBottom","2")
                        }
                    }

                    // The index picks a navigation menu item by position, not by type: "2" checks
                    // action_category. An empty tabItems or an index of 5 or more leaves every
                    // item unchecked.
                    when(tabItems){
                        "0"->{
                            (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(com.tornerex.app217094.R.id.action_home).isChecked = true

                        }
                        "1"->{
                            (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(com.tornerex.app217094.R.id.action_search).isChecked = true

                        }
                        "2" ->{
                            (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(com.tornerex.app217094.R.id.action_category).isChecked = true

                        }
                        "3" ->{
                            (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(com.tornerex.app217094.R.id.action_cart).isChecked = true

                        }
                        "4" ->{
                            (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(com.tornerex.app217094.R.id.action_account).isChecked = true

                        }
                    }
                    // Stores "1" under isBottom before opening the cart; the type-5 category click
                    // stores "3" under the same key.
                    NewSharedPreference.getInstance()
                        .putString("isBottom", "1")

                    val bundleq = Bundle()
                    // The cart receives iv_back = "yes" either as fragment arguments or, in the
                    // activity fallback, as a bundle under the "extra" intent key.
                    bundleq.putString("iv_back", "yes")

                    val homeFRagmentq: Fragment = CustomerCartFragment()
                    homeFRagmentq.arguments = bundleq
                    // Throws when the fragment is detached, which drops into the catch and opens
                    // the cart activity instead.
                    val fragmentManagerq: androidx.fragment.app.FragmentManager = fragmentManager!!
                    val fragmentTransactionq: androidx.fragment.app.FragmentTransaction =
                        fragmentManagerq.beginTransaction()

                    val backStateNamen = fragmentManagerq.backStackEntryCount

                    // Adding the replacement to the back stack lets a back press return to this
                    // subcategory list.
                    fragmentTransactionq.addToBackStack(null)
                    fragmentTransactionq.replace(
                        com.tornerex.app217094.R.id.homeContainer,
                        homeFRagmentq,
                        "FirstFragment"
                    )
                    fragmentTransactionq.commit()
                }
                catch (e: Exception) {
                    try {
                        val intent = Intent(
                            context, CustomerCartActivity::class.java
                        )
                        val b = Bundle()
                        b.putString("iv_back", "yes")
                        intent.putExtra("extra", b)
                        startActivity(intent)
                    } catch (e: java.lang.Exception) {

                    }
                }
            }
        } catch (e: java.lang.Exception) {


        }

        // Every branch below sets the button to GONE, including the catch taken when reading
        // IS_DEMO throws.
        _floatingMyApps =
            view.findViewById(R.id._floatingMyApps)

        try {
            if (wacApp.IS_DEMO) {
                _floatingMyApps!!.visibility = View.GONE
            }
            else {
                _floatingMyApps!!.visibility = View.GONE
            }
        }
        catch (e: Exception) {
            _floatingMyApps!!.visibility = View.GONE
        }
        // Gives an 80 ms vibration, then clears the task stack and opens My Apps when a portal
        // session flag is stored, or portal login otherwise. In both cases it finishes the current
        // activity.
        _floatingMyApps!!.setOnClickListener {

            val vib = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vib.vibrate(80)

            if (NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION)) {

                val intent = Intent(requireActivity(), Portal_MyApps_Activity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                requireActivity().finish()
            }
            else {
                val intent = Intent(requireActivity(), Portal_Login_Activity::class.java)
                        .addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)

                requireActivity().finish()
            }
        }
    }

    /**
     * Reads the category tree cached under productCategoryResponse. For each top-level category it
     * looks at the child at index _position. If that child's term_id equals _categoryId, its
     * childrens list is taken, and a later top-level match replaces an earlier one.
     */
    private fun setListValue() {

        _tootlbarHeading!!.text = _categoryName
        val productResponse =
            NewSharedPreference.getInstance().getString("productCategoryResponse")

        // The cached string must be a JSON array of CustomerCategoryResponseModel for Gson to map
        // it into the list.
        val productResponseCategoryFirst= Gson().fromJson(productResponse,Array<CustomerCategoryResponseModel>::class.java).toList()
        var list:List<CustomerCategoryResponseModel.Childrensss>?=null
        for (i in productResponseCategoryFirst.indices) {

            try {
                // With position 2 and id 57, each top-level entry's children[2] is tested for
                // term_id 57. A missing children list, an index past its end or a null _position
                // throws and is skipped by the catch.
                var response =
                    productResponseCategoryFirst.get(i).children?.get(_position!!)!!
                if (response.term_id == _categoryId) {
                    list = productResponseCategoryFirst.get(i).children?.get(_position!!)?.childrens

                }
            }
            catch (e:Exception){

            }

        }
        try {
            // When nothing matched, list is null, the assertion throws and the catch leaves the
            // adapter with its initial empty list.
            customerProductListCategoryListSecondAdapter!!.updateAppList(list!!, _position!!)
        }
        catch (e: Exception) {

        }
        // Three layout managers are assigned in turn. The GridLayoutManager with one column is the
        // last, so it is the one the list uses.
        if (_recyclerProductCategory != null) {
            _recyclerProductCategory!!.layoutManager =
                LinearLayoutManager(
                    requireContext()
                )

            _recyclerProductCategory!!.addItemDecoration(
                DividerItemDecoration(
                    _recyclerProductCategory!!.context,
                    DividerItemDecoration.HORIZONTAL
                )
            )
            _recyclerProductCategory!!.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            _recyclerProductCategory!!.isNestedScrollingEnabled = true
            _recyclerProductCategory!!.layoutManager =
                GridLayoutManager(requireContext(), 1)
            _recyclerProductCategory!!.adapter = customerProductListCategoryListSecondAdapter
        }
    }

    /**
     * Type 5 opens the product list for the category inside homeContainer and sets "isBottom"
     * to "3". Any other type opens the next category level as an activity, passing every value
     * as a string, the same way this fragment reads its own arguments.
     */
    override fun _categoryClickMethod(value: Int, name: String, type: Int, position: Int) {
        // Type 5 marks a category whose next step is the product list; every other type opens the
        // next category level.
        if (type == 5) {
            try {
                NewSharedPreference.getInstance()
                    .putString("isBottom", "3")
                val bundleInner = Bundle()
                // Title and section name are passed as strings, while the category id goes in as
                // an Int, unlike the string arguments this fragment reads for itself.
                bundleInner.putString(Constants.TITLE, name.toString())
                bundleInner.putInt(Constants.CATEGORY_ID, value)
                bundleInner.putString(Constants.SECTION_NAME, "")
                val homeFRagment = ProductListScreenFragment()
                homeFRagment.arguments = bundleInner
                val fragmentManager = fragmentManager
                val fragmentTransaction =
                    fragmentManager!!.beginTransaction()

                val backStateName = fragmentManager.backStackEntryCount

                // Placing the product list on the back stack lets a back press return to this
                // subcategory screen.
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(
                    R.id.homeContainer,
                    homeFRagment,
                    "FirstFragment"
                )
                fragmentTransaction.commit()
            }
            catch (e: Exception) {

            }
        } else {
            // The receiving activity gets value, type and position as strings, so it must parse
            // them the same way onCreateView parses its own arguments.
            val intent = Intent(requireContext(), NewCustomerProductSecondLevel::class.java)
            intent.putExtra("value", value.toString())
            intent.putExtra("name", name)
            intent.putExtra("type", type.toString())
            intent.putExtra("position", position.toString())
            startActivity(intent)
        }
    }

    /**
     * Refreshes the badge whenever the fragment becomes visible again, for example after items
     * were added or removed in the cart.
     */
    override fun onResume() {
        super.onResume()
        getDataFromCartTable()
    }

    /**
     * Queries every cart row from the Room DAO inside fromCallable on the IO scheduler. If the
     * database or DAO yields null, RxJava 2 signals a NullPointerException, which the error
     * callback prints.
     */
    private fun getDataFromCartTable() {
        try {
            val uiThreadHandler = Handler()
            val database: AppDataBase? = AppDataBase.getAppDatabase(requireContext())
            // doOnNext sits above subscribeOn, so it runs on the IO thread. That is why the view
            // updates are posted through a Handler created here on the main thread in onResume.
            Observable.fromCallable { database?.roomDao()?.products }
                .doOnNext { daoProducts ->
                    uiThreadHandler.post {
                        arrCartData.clear()
                        if (daoProducts!!.isNotEmpty()) {

                            for (i in daoProducts.indices) {

                                // Each DAO row is copied field by field into a new
                                // CartTableEntity, so the field order must match that class's
                                // constructor. With two rows of quantities 3 and 1, the badge ends
                                // up showing "2".
                                val cartData: CartTableEntity = CartTableEntity(

                                    daoProducts[i].id,
                                    daoProducts[i].productID,
                                    daoProducts[i].productVariation,
                                    daoProducts[i].productNanme,
                                    daoProducts[i].productImage,
                                    daoProducts[i].productPrice,
                                    daoProducts[i].productSaleprice,
                                    daoProducts[i].stockQuantity,
                                    daoProducts[i].productManageStock,
                                    daoProducts[i].productSoldIndividually,
                                    daoProducts[i].productStatus,
                                    daoProducts[i].productOnsale,
                                    daoProducts[i].productQuantity,
                                    daoProducts[i].productCategory,
                                    daoProducts[i].productParent_id,
                                    daoProducts[i].productRewards,
                                    daoProducts[i].amsPriceToDisplay,
                                    daoProducts[i].variationId,
                                    daoProducts[i].status,
                                    daoProducts[i].virtual,
                                    daoProducts[i]._productType,
                                    daoProducts[i]._amsDiscountPercentage,
                                    daoProducts[i].regular_price,
                                    daoProducts[i]._productRating,
                                    daoProducts[i]._productDefault
                                )

                                val information = daoProducts[i].productQuantity.toInt()

                                arrCartData.add(cartData)
                                Log.e("string", arrCartData.toString())
                                if (arrCartData.isEmpty()) {
                                    cartMarker!!.visibility = View.GONE
                                } else {
                                    cartMarker!!.visibility = View.VISIBLE
                                    cartMarker!!.text = arrCartData.size.toString()
                                }
                            }

                        }

                    }

                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { e -> e.printStackTrace() })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object

}
