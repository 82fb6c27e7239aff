/*
 * Shows a list of product sort options taken from cached store settings, and returns to the
 * product list screen when the user picks one, closes or goes back. onCreate reads the title,
 * category id and section name from the "extra" bundle. initView then fills the adapter and wires
 * the close button, and setUiColor applies the selected store's theme colours and header font. The
 * close button, a sort pick and the back key each rebuild an "extra" bundle from title, categoryId
 * and sectionName, start ProductListScreen and finish this activity.
 */
package com.tornerex.app217094.Mvvm.views.activity.FilterAndSort

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.FilterAndSort.CustomerSortAdapter
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.presenter.SortClick
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import com.google.gson.Gson

class CustomerSortActivity : AppCompatActivity(), SortClick {
    /**
     * Holds the incoming "extra" bundle; it stays null when the intent has no such extra.
     */
    var b: Bundle? = null
    var baseStyle: BaseStyle? = null
    var adapter: CustomerSortAdapter?=null
    var sortClick: SortClick? = null
    private lateinit var sort_recycler: RecyclerView

    var _relativeToolbar: RelativeLayout? = null
    var relateBack: RelativeLayout? = null
    var relateCross: RelativeLayout? = null
    var _imageCross: ImageView? = null
    var relateCart: RelativeLayout? = null
    var imageCartIcon: ImageView? = null
    var _tootlbarHeading: TextView? = null

    private var title : String = ""
    private var sectionName : String ? = ""
    private var categoryId : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_sort)
        b = intent.getBundleExtra("extra")
        if (b != null) {
            // Html.fromHtml turns markup and entities in the passed title into plain text, so the
            // title forwarded later is the decoded string.
            title = Html.fromHtml(
                b!!.getString(Constants.TITLE),
                Html.FROM_HTML_MODE_LEGACY
            ).toString()
            // Kept as the decimal text of the int and parsed back with toInt whenever the product
            // list is relaunched.
            categoryId = b!!.getInt(Constants.CATEGORY_ID).toString()

        }
        try {
            // When b is null the !! throws, the catch swallows it, and sectionName keeps its empty
            // default.
            sectionName = b!!.getString(Constants.sectionName)
        }catch (e:Exception){}
        initView()
        setUiColor()
    }

    /**
     * Labels shown in the list; they are filled from the settings entry and sorted before reaching
     * the adapter.
     */
    internal var sortTypeArrayList = ArrayList<String>()
    fun initView() {
        sortClick = this
        // The adapter starts empty and only gets its rows through updateSortList at the end of
        // initView; this activity is passed as the SortClick so row taps arrive in sortClick.
        adapter = CustomerSortAdapter(ArrayList(), sortClick!!)
        _relativeToolbar = findViewById(R.id.relative_toolbar)
        relateBack = findViewById(R.id.relate_back)
        relateCross = findViewById(R.id.relate_cross)
        relateCart = findViewById(R.id.relate_cart)
        _imageCross = findViewById(R.id.image_cross)
        imageCartIcon = findViewById(R.id.image_cart_icon)
        _tootlbarHeading = findViewById(R.id.tootlbar_heading)
        sort_recycler = findViewById(R.id.sort_recycler)
        relateBack!!.visibility = View.GONE
        relateCross!!.visibility = View.VISIBLE
        _tootlbarHeading!!.text = getString(R.string.sortBy)
        // Closing without a choice returns to the product list with the same title, category and
        // section it was opened with.
        relateCross!!.setOnClickListener {
            val intent = Intent(this, ProductListScreen::class.java)
            val bundle = Bundle()
            bundle.putString(Constants.TITLE, title.toString())
            bundle.putInt(Constants.CATEGORY_ID, categoryId.toInt())
            try {
              bundle.putString(Constants.sectionName,sectionName)
            }catch (e:java.lang.Exception){}
            intent.putExtra("extra", bundle)
            startActivity(intent)
            finish()
        }
        try {
            // The settings are cached as a JSON array string; a missing value, bad JSON or too few
            // options is swallowed by the catch below, leaving the list empty.
            val responseSetting =
                NewSharedPreference.getInstance().getString("responseSettingData")

            val posts: Array<SettingResponse> =
                Gson().fromJson(responseSetting, Array<SettingResponse>::class.java)
            for (i in posts.toList()){
                if (i.id == "woocommerce_default_catalog_orderby"){
                    sortTypeArrayList.clear()
                    // Strip the braces and split the options into "key=label" entries
                    val strMap: String = i.options.toString().replace("{","").replace("}","")
                    // Entries are read by position, for example "price=Sort by price, date=Sort by
                    // latest, ..." gives "Sort by price" at index 0 after its key prefix is
                    // removed.
                    val map = strMap.split(",").map { it.trim() }
                    val sortValue1 = map.get(0).replace("price=","")
                    val sortValue2 = map.get(1).replace("date=","")
                    val sortValue3 = map.get(2).replace("rating=","")
                    val sortValue4 = map.get(3).replace("popularity=","")
                    val sortValue5 = map.get(4).replace("menu_order=","")

                    sortTypeArrayList.add(sortValue1)
                    sortTypeArrayList.add(sortValue2)
                    sortTypeArrayList.add(sortValue3)
                    sortTypeArrayList.add(sortValue4)
                    sortTypeArrayList.add(sortValue5)
                    // A fixed sixth label is appended after the five taken from the settings.
                    sortTypeArrayList.add("Sort by price (desc)")
                }
            }

        }catch (_:Exception){}

        sort_recycler.layoutManager = LinearLayoutManager(this)

        sort_recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val myComparator = String.CASE_INSENSITIVE_ORDER

        // The displayed order is alphabetical ignoring case, not the order the options had in the
        // settings.
        sortTypeArrayList.sortWith(myComparator)
        sort_recycler.adapter = adapter
        adapter!!.updateSortList(sortTypeArrayList)
    }


    fun setUiColor() {
        //*******************GetSharedData

        val getStore =NewSharedPreference.getInstance().selectedNewStore

        // The store and its theme are dereferenced with !!, outside any try, so they must be set
        // before this screen opens.
        val themeData = getStore!!.theme

        baseStyle = themeData!!.base_style
        val window = this.window

// Add FLAG_DRAWS_SYSTEM_BARS to tell the SDK we are drawing system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

// Remove FLAG_TRANSLUCENT_STATUS to tell the SDK not to make the system bars
// translucent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

// Tint the status bar with the header color.
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color.toString()))
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, and only the
        // font block below sits inside a try.
        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color.toString())))
        // The close icon and the heading text both use the header secondary colour so they
        // contrast with the primary toolbar background.
        _imageCross!!.drawable.setTint(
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

        try {

            //font
            val getStore =NewSharedPreference.getInstance().selectedNewStore

            val themeData = getStore!!.theme

            val baseStyle = themeData!!.base_style!!

            // The font is looked up as assets/fonts/<name>.ttf, so a header_font_name of "Roboto"
            // loads "fonts/Roboto.ttf"; a missing file throws and the heading keeps its default
            // typeface.
            val nameF = baseStyle.header_font_name + ".ttf"
            val custom_font = Typeface.createFromAsset(assets, "fonts/$nameF")
            _tootlbarHeading!!.typeface = custom_font
        } catch (ignored: Exception) {
        }
    }

    override fun sortClick(id: String) {
        // The chosen id is saved under the "shortingValue" key before the product list is
        // relaunched, so it is stored first.
        NewSharedPreference.getInstance().putString("shortingValue",id)
        val intent = Intent(this, ProductListScreen::class.java)
        val bundle = Bundle()
        bundle.putString(Constants.TITLE, title.toString())
        bundle.putInt(Constants.CATEGORY_ID, categoryId.toInt())
        try {
            bundle.putString(Constants.sectionName,sectionName)
        }catch (e:Exception){}
        intent.putExtra("extra", bundle)
        startActivity(intent)
        finish()
    }
    /**
     * super.onBackPressed finishes this activity by default, and the code after it still starts
     * ProductListScreen with the rebuilt bundle.
     */
    override fun onBackPressed() {

        super.onBackPressed()
        val intent = Intent(this, ProductListScreen::class.java)
        val bundle = Bundle()
        bundle.putString(Constants.TITLE, title.toString())
        bundle.putInt(Constants.CATEGORY_ID, categoryId.toInt())
        try {
            bundle.putString(Constants.sectionName,sectionName)
        }catch (e:Exception){}
        intent.putExtra("extra", bundle)
        startActivity(intent)
        finish()
    }
}
