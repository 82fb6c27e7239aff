package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.ProductList.CustomerProductListAdapter
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.AppSettings
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.ProductSettings
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.presenter.RemoveSearchItemClick
import com.tornerex.app217094.Mvvm.presenter.SearchItemClick
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductListScreenFragment : Fragment(), RemoveSearchItemClick, SearchItemClick {

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance of this fragment.
         */
        private var context: Context? = null
    }

    private var customerProductListAdapter: CustomerProductListAdapter? = null
    private var isLoadMore = false
    private var dataLoad = true
    /**
     * Paging state, starting with an empty next-page value.
     */
    private var getNext_page: String? = ""
    private var getOnLoadPosition = 0
    private var valueStat = false
    /**
     * Defaults to "list" until the store's view style is read.
     */
    private var patterType: String? = "list"
    private var swapLayout: SwapingLayout? = null
    private var swap = false
    private var constraintLayout: ConstraintLayout? = null
    private lateinit var productListScreenViewModel: ProductListScreenViewModel
    private var bar: TextView? = null
    private var back: RelativeLayout? = null
    private var dashboardBundle: Bundle? = null
    private var extraBundle: Bundle? = null
    private var layoutManager: GridLayoutManager? = null
    private var layoutmanagerList: RecyclerView.LayoutManager? = null
    private var shortBy: TextView? = null
    private var filter: TextView? = null
    private var sectionNameLabel: String? = ""
    private var orderBy: String? = ""
    private var order_: String? = ""
    private var stock_status: String? = ""
    private var currencyPostion: String? = null
    private var priceDecimalDigit: String? = null
    private var taxDisplayInProductPrice: String? = null
    private var productReviewsOnOff: String? = null
    private var _wooCommerceNotiFyStockFormat: String? = null
    private var _wooCommerceStockFormat: String? = null
    private var _searchKeyWord: String? = null
    private var findSearchTextServie: Boolean = false

    private val TAG = "PRODUCTPRODUCTFRAGMENT"
    var splitProduct = " "
    private var loadingId = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {

            // These views belong to the host activity, not to this fragment's layout. Any missing
            // view aborts the rest of this block silently.
            bar = requireActivity().findViewById(R.id._tootlbarHeading)
            bar!!.textSize = 20f
            bar!!.text ="Products"
            swapLayout = requireActivity().findViewById(R.id.swapLayout)
            constraintLayout = requireActivity().findViewById(R.id.constraintheader)
            constraintLayout!!.visibility = View.VISIBLE
            back = requireActivity().findViewById(R.id.relateBack)
            shortBy = requireActivity().findViewById(R.id.tvShortBy)
        } catch (e: Exception) {
        }

        return inflater.inflate(R.layout.product_list_screen_fragment, container, false)
    }

    private var removeSearch: RemoveSearchItemClick? = null
    private var searchItemClick: SearchItemClick? = null


    private var sectionName: String? = ""
    private var title: String? = ""
    private var categoryId: String? = ""

    private var _imageListBy:ImageView ?=null
    private var _imageGridBy:ImageView ?=null
    private var _relateLayoutTotalGridandListCount:RelativeLayout ?=null
    @SuppressLint("FragmentBackPressedCallback")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try
        {

            val selectedStoreFromPref = NewSharedPreference.getInstance().getSelectedNewStore()
            patterType = selectedStoreFromPref!!.theme!!.app_settings!!.product_settings!!.product_view_style.toString()
        }
        catch (e: Exception)
        {

        }
        // Stays null if the saved settings JSON is missing or fails to parse. Every loop below
        // then throws on the null assertion inside its own try, and the matching field keeps its
        // default.
        var responseDatalist: List<SettingResponse>? = null

        try
        {
            val mToken = NewSharedPreference.getInstance()
            val data = mToken.getString("responseSettingData")
            val gsonSetting = Gson()
            responseDatalist = gsonSetting.fromJson(data, Array<SettingResponse>::class.java)
                .toList()

        }
        catch (e: Exception)
        {

        }

        // Each setting gets its own scan, so a failure in one loop does not stop the others. If an
        // id appears more than once, the last match wins.
        try
        {
            for (data in responseDatalist!!) {
                if (data.id.equals("woocommerce_currency_pos"))
                {
                    currencyPostion = data.value.toString()
                    // Currency Positon
                }

            }

        }
        catch (e: Exception)
        {

        }
        try
        {
            for (data in responseDatalist!!) {

                if (data.id.equals("woocommerce_price_num_decimals"))
                {
                    priceDecimalDigit = data.value.toString()
                }

            }

        }
        catch (e: Exception)
        {

        }
        try
        {
            for (data in responseDatalist!!) {
                if (data.id.equals("woocommerce_tax_display_shop"))
                {
                    taxDisplayInProductPrice = data.value.toString()
                }
            }

        }
        catch (e: Exception)
        {

        }
        try
        {
            for (data in responseDatalist!!) {
                if (data.id.equals("woocommerce_enable_review_rating"))
                {
                    productReviewsOnOff = data.value.toString()
                }
            }
        }
        catch (e:Exception)
        {

        }

        try
        {
            for (data in responseDatalist!!) {
                if (data.id.equals("woocommerce_stock_format"))
                {
                    _wooCommerceStockFormat = data.value.toString()
                }
            }
        }

        catch (e:Exception)
        {

        }

        try
        {
            for (data in responseDatalist!!) {
                if (data.id.equals("woocommerce_notify_low_stock_amount"))
                {
                    _wooCommerceNotiFyStockFormat = data.value.toString()
                }
            }
        }

        catch (e:Exception)
        {

        }

        try
        {
            var mList = ArrayList<ProductResonseModel>()

            // The adapter starts with an empty list and takes the view style straight from the
            // stored theme. It is never set if that chain is null.
            customerProductListAdapter = CustomerProductListAdapter(
                mList,
                requireActivity(),
                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.product_view_style.toString(),
                currencyPostion,
                priceDecimalDigit,
                taxDisplayInProductPrice,
                productReviewsOnOff
            )
        }

        catch (e: Exception)
        {

        }


        removeSearch = this
        searchItemClick = this


        // A dashboard bundle on the activity intent takes priority over the fragment arguments for
        // the section name and label.
        dashboardBundle = requireActivity().intent.getBundleExtra(Constants.DASHBOARD)
        if (dashboardBundle != null)
        {
            sectionName = dashboardBundle!!.getString(Constants.SECTION_NAME)
            sectionNameLabel = dashboardBundle!!.getString(Constants.SECTION_NAME_LABEL)

            val categoryTextView = requireView().findViewById<TextView>(R.id._tootlbarHeading)
            categoryTextView.text = sectionNameLabel
            // The label is prefixed with "" so that a null label is stored as the text "null"
            // rather than passed as null. The featured-products branch below reads this title
            // back.
            NewSharedPreference.getInstance()
                .putString("pageTitle", "" + sectionNameLabel)


        }
        else
        {
            try {
                sectionName = arguments!!.getString(Constants.SECTION_NAME)
                sectionNameLabel = arguments!!.getString(Constants.SECTION_NAME_LABEL)

                val categoryTextView = requireView().findViewById<TextView>(R.id._tootlbarHeading)
                categoryTextView.text = sectionNameLabel
                NewSharedPreference.getInstance().putString("pageTitle" ,""+sectionNameLabel)

            } catch (e: Exception) {

            }



        }

        extraBundle = requireActivity().intent.getBundleExtra("extra")
        try


        {
             // For bottom-navigation states "1", "2", "3" and "8", the fragment arguments replace
             // the activity's "extra" bundle. Any other state keeps the intent extra.
             if (NewSharedPreference.getInstance().getString("isBottom") == "1") {
                extraBundle= arguments
            }
            else if (NewSharedPreference.getInstance().getString("isBottom") == "2") {
                extraBundle= arguments
            }

            else if (NewSharedPreference.getInstance().getString("isBottom") == "3") {
                extraBundle= arguments
            }
            else if (NewSharedPreference.getInstance().getString("isBottom") == "8") {
                extraBundle= arguments
            }




        }
        catch (e: Exception)
        {

        }




        if (extraBundle != null) {
            try {
                // The keyword is compared after string concatenation, so a missing key reads as
                // "null" and counts the same as an empty keyword, meaning no search.
                if (("" + extraBundle!!.getString(Constants.searchKeyBoard)).equals("") || ("" + extraBundle!!.getString(Constants.searchKeyBoard)).equals("null")) {
                    try {
                        // Featured products keep the saved page title. Any other section is
                        // treated as a category, with its title decoded from HTML.
                        if (extraBundle!!.getString(Constants.sectionName) == "featured_products")
                        {
                            sectionName = extraBundle!!.getString(Constants.sectionName)

                            if (sectionName == "featured_products") {
                                val barText = requireView().findViewById<TextView>(R.id._tootlbarHeading)
                                barText.text = NewSharedPreference.getInstance().getString("pageTitle")
                            }

                        }
                        else {
                            title =
                                Html.fromHtml(extraBundle!!.getString(Constants.TITLE), Html.FROM_HTML_MODE_LEGACY).toString()
                            // getInt returns 0 when the key is absent, so a missing category id
                            // becomes "0" rather than null.
                            categoryId =
                                extraBundle!!.getInt(Constants.CATEGORY_ID).toString()
                            val categoryTextView =
                                requireView().findViewById<TextView>(R.id._tootlbarHeading)
                            categoryTextView.text = title
                        }
                    }
                    catch (e:Exception)
                    {
                        // Reached when the category lookup throws. It falls back to the section
                        // label and section name.
                        title = Html.fromHtml(extraBundle!!.getString(Constants.SECTION_NAME_LABEL), Html.FROM_HTML_MODE_LEGACY).toString()
                        sectionName = extraBundle!!.getString(Constants.sectionName)
                        val categoryTextView =
                            requireView().findViewById<TextView>(R.id._tootlbarHeading)
                        categoryTextView.text = title
                    }
                } else {
                    title = Html.fromHtml(extraBundle!!.getString(Constants.TITLE), Html.FROM_HTML_MODE_LEGACY).toString()
                    categoryId = extraBundle!!.getInt(Constants.CATEGORY_ID).toString()
                    // In search mode the toolbar shows the raw title, while title holds the
                    // HTML-decoded copy.
                    requireView().findViewById<TextView>(R.id._tootlbarHeading)
                        .setText("" + extraBundle!!.getString(Constants.TITLE))
                    try {
                        _searchKeyWord = extraBundle!!.getString(Constants.searchKeyBoard)
                    } catch (e: Exception) {
                        _searchKeyWord = ""
                    }

                }
            } catch (e: Exception) {


                // The retry repeats the same reads, so a bundle that fails here fails again in the
                // catch and the exception propagates.
                try {
                    title = Html.fromHtml(extraBundle!!.getString(Constants.TITLE), Html.FROM_HTML_MODE_LEGACY).toString()
                    categoryId = extraBundle!!.getInt(Constants.CATEGORY_ID).toString()
                    val categoryTextView = requireView().findViewById<TextView>(R.id._tootlbarHeading)
                    categoryTextView.text = title
                } catch (ex: Exception) {
                    title = Html.fromHtml(extraBundle!!.getString(Constants.TITLE), Html.FROM_HTML_MODE_LEGACY).toString()
                    categoryId = extraBundle!!.getInt(Constants.CATEGORY_ID).toString()
                    val categoryTextView = requireView().findViewById<TextView>(R.id._tootlbarHeading)
                    categoryTextView.text = title
                }


            }
        }



        val backbutton = requireView().findViewById<RelativeLayout>(R.id.relateBack)

        backbutton!!.setOnClickListener {
            try
            {
            }
            catch (e: Exception)
            {
                val intent = Intent(requireActivity(), DashBoardForOtherFeatureScreen::class.java)
                intent.putExtra("navIndex","5")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
        val cartRelLay = requireView().findViewById<RelativeLayout>(R.id.relateCart)

        cartRelLay!!.setOnClickListener {
            try
            {
                val mToken = NewSharedPreference.getInstance()

                // Logged-in users go to the dashboard at nav index "2". Everyone else is sent to
                // login, with "Cart" as the title extra.
                if (mToken.isLoggedIn)
                {

                    val intent = Intent(requireActivity(), DashBoardForOtherFeatureScreen::class.java)
                    intent.putExtra("navIndex","2")
                    // Assigning flags afterwards replaces the CLEAR_TOP flag added on the previous
                    // line, so only NEW_TASK stays set.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)

                }
                else
                {

                    val intent = Intent(requireActivity(), LoginScreenActivity::class.java)
                    // NEW_TASK is assigned first and CLEAR_TOP is added to it, so both flags are
                    // kept.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra(Constants.TITLE,"Cart")



                    startActivity(intent)
                }


            }
            catch (e: Exception)
            {
            }
        }
        // 1. here perform list view from title
        val _realtiveListImage = requireView().findViewById<RelativeLayout>(R.id._realtiveListImage)
        _realtiveListImage!!.setOnClickListener {
            // swap marks the rebuild as user-triggered so that initRecyclerview can hide the
            // header.
            swap = true
            patterType = "list"

            _imageGridBy!!.setColorFilter(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
            initRecyclerview()

        }

        // 1. here perform grid view from title
        val _relativeGridImage = requireView().findViewById<RelativeLayout>(R.id._relativeGridImage)
        _relativeGridImage!!.setOnClickListener {
            swap = true
            patterType = "grid"
            _imageListBy!!.setColorFilter(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
            initRecyclerview()


        }



        _setUiColor()



        try
        {
            for(data in responseDatalist!!)
            {
                try
                {
                    // Maps the catalog default ordering to an orderBy and order pair. "price"
                    // gives price ascending, "price-desc" gives price descending, and the other
                    // known keys give descending. An empty or unknown value falls back to
                    // popularity descending.
                    if (data.id=="woocommerce_default_catalog_orderby")
                    {
                        // valueStat is true only when the store supplies a non-empty default
                        // ordering.
                        if(data.value=="")
                        {
                            valueStat=false
                            orderBy = "popularity"
                            order_ = "desc"                    }
                        else {
                            valueStat=true
                            if (data.value == "price" || data.value == "date" || data.value == "rating" ||  data.value == "popularity" ||  data.value == "menu_order" ||  data.value == "price-desc")
                            {
                                if (data.value == "price-desc")
                                {
                                    orderBy = "price"
                                    order_ = "desc"
                                }
                                else if (data.value == "price")
                                {
                                    orderBy = data.value as String
                                    order_ = "asc"

                                }
                                else {
                                    orderBy = data.value as String
                                    order_ = "desc"

                                }
                            }
                            else
                            {
                                orderBy = "popularity"
                                order_ = "desc"
                            }
                        }
                    }
                }
                catch (e:Exception)
                {
                }
            }
        }
        catch (e:Exception)
        {
        }
        try {
            for(data in responseDatalist!!)
            {
                try
                {
                    // "yes" always filters to in-stock items. An empty value defers to the locally
                    // saved stock flag, where "1" also filters. Any other value leaves
                    // stock_status at its previous value, which starts empty.
                    if (data.id=="woocommerce_hide_out_of_stock_items")
                    {
                        if(data.value=="yes")
                        {
                            // Kept as a ready-made query fragment that begins with "&", so it can
                            // be appended directly to a URL that already has parameters.
                            stock_status= "&stock_status=instock"
                        }
                        else if (data.value=="")
                        {
                            if(NewSharedPreference.getInstance().getString(Constants.stockStatus)=="1")
                            {
                                stock_status = "&stock_status=instock"
                            }
                            else {
                                stock_status = ""
                            }
                        }
                    }
                }
                catch (e:Exception)
                {
                }
            }
        }
        catch (e:Exception)
        {
        }

        // A value of exactly 1 shows the sort and filter row. Any other value hides that row and
        // shows the alternate bottom bar instead. The linear bottom bar is hidden in both cases.
        if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_product_filter_and_sorting_bool == 1)
        {
            // here set grid and list
            var _TextViewLinearBottom = requireView().findViewById<LinearLayout>(R.id._linearBottom)
            _TextViewLinearBottom.visibility=View.GONE

            var _ListandGridLayoyt= requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)
            _ListandGridLayoyt.visibility=View.VISIBLE



        }
        else
        {
            var _TextViewLinearBottom = requireView().findViewById<LinearLayout>(R.id._linearBottom)
            _TextViewLinearBottom.visibility=View.GONE

            var _ListandGridLayoyt= requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)
            _ListandGridLayoyt.visibility=View.GONE

            var _TextViewLinearBottom1 = requireView().findViewById<RelativeLayout>(R.id._relativeBottom)
            _TextViewLinearBottom1.visibility=View.VISIBLE

        }

        // The view style is read again here from the selected store, and this line throws if that
        // store or its theme chain is null. This happens outside any try, so the earlier guarded
        // read does not protect it.
        patterType = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.product_view_style.toString()

        // The active mode's icon is tinted black and the other grey. Only "grid" counts as grid;
        // every other value tints the list icon as active.
        if (patterType == "grid") {
            _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
            _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))

        }
        else
        {
            _imageGridBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
            _imageListBy!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify("#000000")))

        }

        // These values are published before the first recycler setup, so anything that reads the
        // preference keys finds them already written.
        NewSharedPreference.getInstance().putString(Constants.currencyPosition, currencyPostion)
        NewSharedPreference.getInstance().putString(Constants.priceDecimalDigit, priceDecimalDigit)
        NewSharedPreference.getInstance().putString(Constants.taxDisplayInProductPrice, taxDisplayInProductPrice)
        NewSharedPreference.getInstance().putString(Constants.productReviewsOnOff, productReviewsOnOff)
        NewSharedPreference.getInstance().putString(Constants.wooCommerceStockFormat, _wooCommerceStockFormat)
        NewSharedPreference.getInstance().putString(Constants.wooCommerceNotiFyStockFormat, _wooCommerceNotiFyStockFormat)


        NewSharedPreference.getInstance().putString(Constants.patterType, patterType)
        try {
            // The safe calls end in a null assertion, so a missing flag throws and is caught here.
            // The key then keeps its earlier value.
            NewSharedPreference.getInstance().putString(Constants.showOutOfStock,NewSharedPreference.getInstance().getSelectedNewStore()?.theme?.app_settings?.product_settings?.show_out_of_stock_bool!!.toString())
        }
        catch (e:Exception)
        {

        }
        try {
            NewSharedPreference.getInstance().putString(Constants.ddiscount_Badge_Text_Colour,NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour.toString())
            NewSharedPreference.getInstance().putString(Constants.discount_Badge_Bg_Colour,NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_bg_colour.toString())
        }
        catch (e:Exception)
        {

        }


        initRecyclerview()
    }

    /**
     * Tints the header, buttons, and layout icons from the theme colours. Each group has its own
     * try so that one bad colour does not skip the rest, and the fallback uses white.
     */
    private fun _setUiColor()
    {
            try
            {
                // 1. set tithe to global tint
                constraintLayout!!.backgroundTintList = ColorStateList.valueOf(Color.parseColor(Helper.colorcodeverify(Helper._getTitleColor())))
            }
            catch (e: Exception)
            {
                constraintLayout!!.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))

            }

        try
        {
            // 2. valudting for cart tint color
            _imageBack!!.background.setTint(Color.parseColor(Helper.colorcodeverify(Helper._getcartTintColor())))

        }
        catch (e: java.lang.Exception)
        {
            _imageBack!!.background.setTint(Color.parseColor("#ffffff"))
        }
        try

        {
            // 3. valudting bar for cart tint color
            _imageCart!!.background.setTint(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())))

        }
        catch (e: java.lang.Exception)
        {

            _imageCart!!.background.setTint(Color.parseColor("#ffffff"))

        }
        try

        {
            // 4. valudting bar for filter and short
            _filterTextView!!.compoundDrawables[0].colorFilter = PorterDuffColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())), PorterDuff.Mode.MULTIPLY)
            _shortTextView!!.compoundDrawables[0].colorFilter = PorterDuffColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())), PorterDuff.Mode.MULTIPLY)
            _shortTextView!!.setTextColor(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())))
            _filterTextView!!.setTextColor(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())))

        }
        catch (e: java.lang.Exception)
        {

            // The fallback applies the same drawable filters again. Only the text colours fall
            // back to white.
            _filterTextView!!.compoundDrawables[0].colorFilter = PorterDuffColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())), PorterDuff.Mode.MULTIPLY)
            _shortTextView!!.compoundDrawables[0].colorFilter = PorterDuffColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())), PorterDuff.Mode.MULTIPLY)
            _shortTextView!!.setTextColor(Color.parseColor("#ffffff"))
            _filterTextView!!.setTextColor(Color.parseColor("#ffffff"))

        }

        try
        {
            // A list icon flag of 0 dims the list icon to white. Otherwise a grid icon flag of 0
            // dims the grid icon. If both flags are nonzero, both icons use the title text colour.
            if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.list_view_icon_bool==0)
            {
                _imageListBy!!.setColorFilter(Color.parseColor("#ffffff"))
                _imageGridBy!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())))
            }
            else if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.grid_view_icon_bool==0)
            {
                _imageGridBy!!.setColorFilter(Color.parseColor("#ffffff"))
                _imageListBy!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())))
            }else{
                _imageGridBy!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())))
                _imageListBy!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(Helper._getTitleTextColor())))
            }
        }
        catch (e: java.lang.Exception)
        {
            _imageListBy!!.setColorFilter(Color.parseColor("#ffffff"))
            _imageGridBy!!.setColorFilter(Color.parseColor("#ffffff"))
        }



    }

    /**
     * Picks a list or grid layout manager from the store's product view style and republishes the
     * display settings to preferences. Called once at the end of onActivityCreated and again from
     * each layout toggle.
     */
    private fun initRecyclerview() {
        val layout:FragmentActivity = requireActivity()
        try
        {
            val selectedStoreFromPref =  NewSharedPreference.getInstance().getSelectedNewStore()
            // This reloads the view style from the stored theme on every call, so the value set by
            // the list or grid click handlers just before is replaced here, and the store's
            // setting decides which branch runs.
            patterType = selectedStoreFromPref!!.theme!!.app_settings!!.product_settings!!.product_view_style.toString()

        }
        catch (e: Exception)
        {
            // If the stored store or any link of its theme chain is missing, the grid layout is
            // used.
            patterType = "grid"

        }



        // Only the exact string "list" selects a linear layout; any other view style, including an
        // unreadable store, falls through to the two-column grid.
        if (patterType == "list") //in case of list
        {
            // The header is hidden only when this call comes from a list tap, which sets swap to
            // true. The flag is cleared at once, so the initial load and later grid taps leave the
            // header visible.
            if (swap) constraintLayout!!.visibility = View.GONE //  here at the time of load fragment swap false and hide the welcome view
            swap = false

            layoutmanagerList = LinearLayoutManager(layout)

            // The chosen layout and the price and badge settings are written to shared preferences
            // in both branches. Whatever reads those keys sees the mode that this call picked.
            NewSharedPreference.getInstance().putString(Constants.patterType, "list")
            try
            {
                NewSharedPreference.getInstance().putString(Constants.showOutOfStock,NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_out_of_stock_bool.toString())
            }
            catch (e:Exception)
            {

            }
            NewSharedPreference.getInstance().putString(Constants.currencyPosition, currencyPostion)
            NewSharedPreference.getInstance().putString(Constants.priceDecimalDigit, priceDecimalDigit)
            NewSharedPreference.getInstance().putString(Constants.taxDisplayInProductPrice, taxDisplayInProductPrice)
            NewSharedPreference.getInstance().putString(Constants.productReviewsOnOff, productReviewsOnOff)

            try {
                NewSharedPreference.getInstance().putString(Constants.ddiscount_Badge_Text_Colour,NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour.toString())
                NewSharedPreference.getInstance().putString(Constants.discount_Badge_Bg_Colour,NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_bg_colour.toString())
            }
            catch (e:Exception)
            {

            }

        } else
        {  //   1.1 At the time of onload grid recylerview

            // Two columns per row in grid mode.
            layoutManager = GridLayoutManager(layout, 2)

            NewSharedPreference.getInstance().putString(Constants.patterType, "grid")
            try
            {
                NewSharedPreference.getInstance().putString(Constants.showOutOfStock,NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_out_of_stock_bool.toString())
            }
            catch (e:Exception)
            {
            }

            NewSharedPreference.getInstance().putString(Constants.currencyPosition, currencyPostion)
            NewSharedPreference.getInstance().putString(Constants.priceDecimalDigit, priceDecimalDigit)
            NewSharedPreference.getInstance().putString(Constants.taxDisplayInProductPrice, taxDisplayInProductPrice)
            NewSharedPreference.getInstance().putString(Constants.productReviewsOnOff, productReviewsOnOff)

            try {
                NewSharedPreference.getInstance().putString(Constants.ddiscount_Badge_Text_Colour,NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour.toString())
                NewSharedPreference.getInstance().putString(Constants.discount_Badge_Bg_Colour,NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_bg_colour.toString())
            }
            catch (e:Exception)
            {

            }

        }





    }



}
