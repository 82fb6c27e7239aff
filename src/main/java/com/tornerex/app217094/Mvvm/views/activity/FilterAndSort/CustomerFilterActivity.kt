/*
 * Shows the product-attribute filter list for one product listing and hands the user's picks back
 * to ProductListScreen through NewSharedPreference. onCreate reads the title and category id from
 * the "extra" bundle and calls initView, which must run first because setUiColor and
 * observeAttributesData use the views and view model it sets. Theme colours come from the stored
 * store theme. The attribute list is fetched through CustomerAttributesViewModel, and its observer
 * fills the adapter and caches the list. Picks are read from customerSelectBrandArrayList and
 * turned into a query string under FILTERSELECTED, and every exit builds the same bundle again for
 * ProductListScreen.
 */
package com.tornerex.app217094.Mvvm.views.activity.FilterAndSort

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.adapter.FilterAndSort.CustomerFilterListAdapter
import com.tornerex.app217094.Mvvm.model.CustomerExtraData
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.CustomerAttributesViewModel
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

import java.util.ArrayList

class CustomerFilterActivity : AppCompatActivity() {
    var _relativeToolbar: RelativeLayout? = null
    var _imageBack: ImageView? = null
    var _imageCross: ImageView? = null
    var _tootlbarHeading: TextView? = null
    private lateinit var viewModelAttributes: CustomerAttributesViewModel
    var filterAdapter: CustomerFilterListAdapter? = null
    private lateinit var filter_recycler: RecyclerView
    /**
     * Compared with "featured_products" to choose between the featured query and the category
     * query, and sent back as both TITLE and sectionName on every exit.
     */
    private var title: String? = ""
    /**
     * Held as the text of an Int so it can be added to the query directly. The exit paths turn it
     * back into an Int with toInt.
     */
    private var categoryId:String? = ""
    var baseStyle: BaseStyle? = null
    var b: Bundle? = null
    var progress: ProgressBar? = null
    var text: TextView? = null
    var applyFilter:Button? = null
    var relateCross:RelativeLayout? = null
    var relateBack:RelativeLayout? = null
    var relateCart:RelativeLayout? = null
    var relateText:RelativeLayout? = null
    var imageCartIcon: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_filter)

       // The same "extra" key is used when this screen opens ProductListScreen, so both screens
       // share one bundle layout.
       b = this.intent.getBundleExtra("extra")

        if (b != null) {
            // Html.fromHtml decodes entities and drops markup, so "Shoes &amp; Bags" becomes
            // "Shoes & Bags".
            val titlemain = Html.fromHtml(b!!.getString(Constants.TITLE), Html.FROM_HTML_MODE_LEGACY).toString()

            title = titlemain

            // Bundle.getInt returns 0 when the key is absent, so a bundle without a category gives
            // categoryId "0".
            categoryId = b!!.getInt(Constants.CATEGORY_ID).toString()
        }

        initView()

        setUiColor()

        // Stays visible until the attributesResponse observer hides it, so it shows until the
        // first list arrives.
        progress!!.visibility = View.VISIBLE
        try {
            // With categoryId "15" and any other title, the request path is
            // "ams-product-attributes?category=15".
            if (title == "featured_products") {
                observeAttributesData("ams-product-attributes?featured=featured")
            } else {
                observeAttributesData("ams-product-attributes?category=" + categoryId)
            }
        } catch (e: Exception) {
            try {
                observeAttributesData("ams-product-attributes?category=" + categoryId)
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Builds the filter query from the stored picks. groupBy keeps the keys in order of first
     * appearance, so flatten puts all picks for one listId side by side. The picks (pa_color,3),
     * (pa_size,7), (pa_color,5) come out as "&filter[pa_color]=3,5&filter[pa_size]=7".
     */
    private fun getValueFromSelectedFilter() {

        var slugName = ""
        // Records each listId that already has its "&filter[...]=" opened, so later ids for that
        // listId are only appended after a comma.
        val slugNameArray = ArrayList<String>()
        val slugIdArray = ArrayList<String>()
        val arrayfilter = NewSharedPreference.getInstance().customerSelectBrandArrayList

        // With no stored picks, an empty string is saved under FILTERSELECTED, which clears any
        // earlier filter.
        if(arrayfilter == null){
            slugName = ""
        } else{
            for (listId in arrayfilter.filter { it.listId.toString().isNotEmpty() }.groupBy { it.listId }.values.flatten()) {
                val slugId = listId.brandId.toString()

                if (slugNameArray.contains(listId.listId)) {
                    Log.e("Check1", listId.listId)
                    slugName += ",$slugId"
                } else {
                    slugNameArray.add(listId.listId)
                    slugName += "&filter[" + listId.listId + "]=" + slugId
                }

                Log.e("peint", slugNameArray.toString())
            }
        }

        var slugNamePost=""
        var slugidPost=""
        for (listId in NewSharedPreference.getInstance().customerSelectBrandArrayList.orEmpty()) {

            slugNamePost = "["+ listId.listId +"]"
            if (slugidPost ==""){
                slugidPost = listId.brandId
            }else{
                slugidPost =slugidPost + "," +  listId.brandId
            }
        }
        Log.e("slugName",slugNamePost.toString())
        Log.e("slugId",slugidPost.toString())
        Log.e("slugFilter","&filter"+slugNamePost+"="+slugidPost)
        Log.e("finalFilter","&filter"+slugNamePost+"="+slugidPost.toString())

        val sharedPreference = NewSharedPreference.getInstance()
        // Only slugName is stored; the other strings built above are just logged.
        sharedPreference.putString(Constants.FILTERSELECTED, slugName)

        Log.e("finalFilter1",NewSharedPreference.getInstance().getString(Constants.FILTERSELECTED))
    }
    fun initView(){
        // ViewModelProvider(this) returns the same view model for this activity across
        // configuration changes.
        viewModelAttributes = ViewModelProvider(this).get(CustomerAttributesViewModel::class.java)
        // Starts with an empty list. Rows arrive later through getFilterList in the response
        // observer.
        filterAdapter = CustomerFilterListAdapter(this,ArrayList())
        // common view
            _relativeToolbar= findViewById(R.id.relativeToolbar)
            relateBack= findViewById(R.id.relateBack)
            relateCross= findViewById(R.id.relateCross)
            relateCart= findViewById(R.id.relateCart)
            relateText= findViewById(R.id.relateText)
            _imageCross= findViewById(R.id.action_cross)
        _imageCross!!.visibility = View.GONE
            _imageBack= findViewById(R.id.imageBack)
            imageCartIcon= findViewById(R.id.action_cart_icon)
            _tootlbarHeading= findViewById(R.id.tootlbarHeading)
            text= findViewById(R.id.text)
        filter_recycler= findViewById(R.id.filter_recycler)
        progress= findViewById(R.id.progressFilter)
        applyFilter= findViewById(R.id.applyFilter)

        relateBack!!.visibility =View.VISIBLE
        relateCross!!.visibility =View.GONE
        _tootlbarHeading!!.text =getString(R.string.filter)
        relateText!!.visibility =View.VISIBLE
        text!!.text =getString(R.string.clear)

        // Removes the stored picks and fetches the attributes again, so the list is redrawn with
        // nothing selected.
        relateText!!.setOnClickListener {
            Log.e("AfterClear","1")
            NewSharedPreference.getInstance().removeFilterArray()
            try {
                if (title == "featured_products") {
                    observeAttributesData("ams-product-attributes?featured=featured")
                } else {
                    observeAttributesData("ams-product-attributes?category=" + categoryId)
                }
            } catch (e: Exception) {
                try {
                    observeAttributesData("ams-product-attributes?category=" + categoryId)
                } catch (e: Exception) {
                }
            }
        }

        // The back arrow rebuilds the bundle that onCreate reads, so ProductListScreen opens with
        // the same title and category.
        relateBack!!.setOnClickListener {
            val bundle = Bundle()
            val intent = Intent(this, ProductListScreen::class.java)
            bundle.putString(Constants.TITLE, title!!.toString())
            bundle.putString(Constants.sectionName, title!!.toString())
            bundle.putInt(Constants.CATEGORY_ID, categoryId!!.toInt())
            intent.putExtra("extra", bundle)
            startActivity(intent)
            finish()
        }
        applyFilter!!.setOnClickListener {
            // The picks are turned into the list query here too, not only on resume.
            getValueFromSelectedFilter()
            val bundle = Bundle()
            val intent = Intent(this, ProductListScreen::class.java)
            bundle.putString(Constants.TITLE, title!!.toString())
            bundle.putString(Constants.sectionName, title!!.toString())
            bundle.putInt(Constants.CATEGORY_ID, categoryId!!.toInt())
            intent.putExtra("extra", bundle)
            startActivity(intent)
            finish()
        }
        // Unlike relateText, this also blanks FILTERSELECTED and "shortingValue" before removing
        // the picks, so the stored filter and sort are reset as well as the selections.
        text!!.setOnClickListener {
            Log.e("AfterClear","1")
            NewSharedPreference.getInstance().putString(Constants.FILTERSELECTED,"")
            NewSharedPreference.getInstance().putString("shortingValue","")

            NewSharedPreference.getInstance().removeFilterArray()


            try {
                if (title == "featured_products") {
                    observeAttributesData("ams-product-attributes?featured=featured")
                } else {
                    observeAttributesData("ams-product-attributes?category=" + categoryId)
                }
            } catch (e: Exception) {
                try {
                    observeAttributesData("ams-product-attributes?category=" + categoryId)
                } catch (e: Exception) {
                }
            }
        }


    }
    /**
     * Reads the theme from selectedNewStore. The !! calls throw NullPointerException if no store
     * or theme is stored. Color.parseColor throws IllegalArgumentException on any string it cannot
     * parse, and only the font block below catches exceptions.
     */
    fun setUiColor(){
        val theme = NewSharedPreference.getInstance().selectedNewStore!!.theme
        baseStyle = theme!!.base_style

        val window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Applies header_primary_color to both the status bar and the toolbar, and
        // header_secondary_color to the toolbar icons, heading and clear text.
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color.toString()))

        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color.toString())))

        _imageCross!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))

        // A header_font_name of "Roboto" loads "fonts/Roboto.ttf" from assets. If that asset is
        // missing, the exception is ignored and the heading keeps its default typeface.
        try {
            val theme = NewSharedPreference.getInstance().selectedNewStore!!.theme
            val baseStyle = theme!!.base_style
            val fontName = baseStyle!!.header_font_name + ".ttf"
            val typeface = Typeface.createFromAsset(this.assets, "fonts/$fontName")
            _tootlbarHeading!!.setTypeface(typeface)
        } catch (e: Exception) {
        }

        text!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        // A rectangle with 10-pixel rounded corners, used as the Apply button background.
        val backgroundButton = GradientDrawable()
        backgroundButton.shape = GradientDrawable.RECTANGLE
        backgroundButton.cornerRadius = 10f
        // button_color goes through Helper.colorcodeverify before parsing, like the other colours.
        backgroundButton.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.button_color)))
        applyFilter!!.background = backgroundButton
        applyFilter!!.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.button_text_color)))

    }
    /**
     * Asks the view model to fetch the given path and observes its LiveData with this activity as
     * owner, so the callbacks run only while the activity is started.
     */
    fun observeAttributesData(value_: String){
        viewModelAttributes.fetchAttributesData(value_)

        viewModelAttributes.loading.observe(this,{ it?.let { loading -> } })

        viewModelAttributes.error.observe(this, { it?.let { error -> } })
        // Each response attaches a vertical layout manager and the adapter, gives the adapter the
        // list and hides the progress bar.
        viewModelAttributes.attributesResponse.observe(this, {
                val linearLayout = LinearLayoutManager(this)
            filter_recycler.layoutManager = linearLayout
            filter_recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            filter_recycler.adapter = filterAdapter
            ArrayList<String>().clear()
            var list=it as ArrayList<CustomerExtraData>
            filterAdapter!!.getFilterList(list )
            progress!!.visibility = View.GONE
            // Caches the fetched attributes in customerFiltersArrayList alongside the picks stored
            // in customerSelectBrandArrayList.
            NewSharedPreference.getInstance().customerFiltersArrayList=list

        })
    }
    /**
     * Redraws the rows from the current shared picks, then refreshes FILTERSELECTED so it matches
     * those picks when the screen comes back into view.
     */
    override fun onResume() {
        super.onResume()
        filterAdapter!!.notifyDataSetChanged()
        getValueFromSelectedFilter()
    }

    /**
     * super finishes this activity, and a new ProductListScreen is then started with the same
     * title and category as the other exits.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        val bundle = Bundle()
        val intent = Intent(this, ProductListScreen::class.java)
        bundle.putString(Constants.TITLE, title!!.toString())
        bundle.putString(Constants.sectionName, title!!.toString())
        bundle.putInt(Constants.CATEGORY_ID, categoryId!!.toInt())
        intent.putExtra("extra", bundle)
        startActivity(intent)
        finish()
    }
}
