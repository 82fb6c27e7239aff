/*
 * Shows the sort options for a product list and sends the chosen option back to a product list
 * screen. onCreateView reads the title, category id and section names from the activity's "extra"
 * bundle, or else from the fragment arguments. It does this before initView, because the click
 * handlers reuse those values. initView builds the labels from the cached store settings, sorts
 * them and hands them to CustomerSortAdapter. The fragment itself is the adapter's SortClick, so a
 * tap comes back to sortClick. That call saves the choice in NewSharedPreference and adds a
 * ProductListScreenFragment carrying the same arguments.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.FilterAndSort.CustomerSortAdapter
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.presenter.SortClick
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import java.util.Collections

class CustomerShortingFragment : Fragment(), SortClick {
    private lateinit var sort_recycler: RecyclerView
    /**
     * Filled only in initView from the cached settings, and stays empty when no matching setting
     * is found.
     */
    internal var sortTypeArrayList= ArrayList<String>()
    private var title: String = ""
    var _relativeToolbar: RelativeLayout ?=null
    var _imageBack: ImageView ?=null
    var imageCartIcon: ImageView ?=null
    var _imageCross: ImageView ?=null
    var _tootlbarHeading: TextView ?=null
    var adapter: CustomerSortAdapter?=null
    var sortClick: SortClick?=null
    var relateCart: RelativeLayout?=null
    var relateBack: RelativeLayout?=null
    var relateCross: RelativeLayout?=null
    var baseStyle: BaseStyle? = null
    var b: Bundle? = null
    /**
     * Holds getInt's result as text and is converted back with toInt in both handlers. A missing
     * key gives "0", while a failed read leaves "" and makes toInt throw later.
     */
    private var categoryId: String = ""
    private var sectionName: String? = ""
    private var SECTION_NAME_LABEL: String? = ""
    companion object {}
    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View =inflater.inflate(R.layout.activity_customer_sort, container, false)
        try {
            // The cast fails when the host is not NewMainActivity; the exception is swallowed and
            // the navigation bar stays visible.
            val nav_view: BottomNavigationView =
                (activity as NewMainActivity?)!!.navigationView!!
            nav_view.visibility = View.GONE
        }catch (e:Exception){}
        b = this.requireActivity().intent.getBundleExtra("extra")
        // When the intent carries no "extra" bundle, the fragment arguments are used; the block
        // below then reads the same keys a second time.
        if (b==null){
            try {
                b=arguments
                title = Html.fromHtml(b!!.getString(Constants.TITLE), Html.FROM_HTML_MODE_LEGACY).toString()
                categoryId = b!!.getInt(Constants.CATEGORY_ID).toString()
            }catch (e:Exception){}
        }
        if (b!=null){
            try {
                title = Html.fromHtml(b!!.getString(Constants.TITLE), Html.FROM_HTML_MODE_LEGACY).toString()
                categoryId = b!!.getInt(Constants.CATEGORY_ID).toString()
            }catch (e:Exception){}
        }
        try {
            // If both bundle sources are null, the !! throws here and both section values keep
            // their "" initializers.
            sectionName = b!!.getString(Constants.sectionName)
            SECTION_NAME_LABEL = b!!.getString(Constants.SECTION_NAME_LABEL)
        }catch (e:Exception){}
        initView(rootView)
        // Must run after initView, since it tints views that initView looks up; otherwise every !!
        // throws and the colors are skipped.
        setUiColor()
        return rootView
    }

    fun initView(view: View) {
        sortClick=this

        var emptySortList=ArrayList<String>()
        // The adapter starts with an empty list; the real labels arrive through updateSortList at
        // the end of this method.
        adapter= CustomerSortAdapter(emptySortList,sortClick!!)
        _relativeToolbar=view.findViewById(R.id.relativeToolbar)
        relateBack=view.findViewById(R.id.relateBack)
        _imageBack=view.findViewById(R.id.imageBack)
        relateCross=view.findViewById(R.id.relateCross)
        relateCart=view.findViewById(R.id.relateCart)
        _imageCross=view.findViewById(R.id.imageCross)
        imageCartIcon=view.findViewById(R.id.imageCartIcon)
        _tootlbarHeading=view.findViewById(R.id.tootlbarHeading)
        sort_recycler=view.findViewById(R.id.sort_recycler)
        relateBack!!.visibility = View.VISIBLE
        relateCross!!.visibility = View.GONE
        _tootlbarHeading!!.text =getString(R.string.sortBy)
        // Builds the same bundle and transaction as sortClick but does not store a sort value.
        // With categoryId "" the toInt throws and the tap does nothing.
        relateCross!!.setOnClickListener {
            try {
                var bundle = Bundle()
                bundle.putString(Constants.TITLE, title.toString())
                bundle.putString(Constants.sectionName, "")
                bundle.putString(Constants.SECTION_NAME, "")
                bundle.putInt(Constants.CATEGORY_ID, categoryId.toInt())
                try {
                    bundle.putString(Constants.sectionName, sectionName)
                }catch (e:Exception){

                }
                try {
                    bundle.putString(Constants.SECTION_NAME_LABEL, SECTION_NAME_LABEL)
                }catch (e:Exception){

                }
                val isBottom = NewSharedPreference.getInstance().putString("isBottom", "1")
                var fragment: Fragment =CustomerShortingFragment()
                var childfragment: Fragment =ProductListScreenFragment()
                var manager = fragmentManager
                childfragment.arguments = bundle
                var transaction = manager!!.beginTransaction()
                val count = manager.backStackEntryCount
                transaction.addToBackStack(null)
                transaction.remove(fragment).commit()
                transaction.add(R.id.homeContainer, childfragment, "FirstFragment")
                transaction.commit()
            }catch (e:Exception){}

        }


        // Any failure here, such as missing or unparsable settings, leaves sortTypeArrayList as it
        // was, so the list may be shown empty.
        try {
            var responseSettingData =
                NewSharedPreference.getInstance().getString("responseSettingData")
            val settingResponseModel = Gson().fromJson(
                responseSettingData,
                Array<SettingResponse>::class.java
            )
        for (item in settingResponseModel.asIterable()) {
            if (item.id.equals("woocommerce_default_catalog_orderby")) {
                sortTypeArrayList.clear()
                // options are printed as a map ("{price=..., date=..., ...}") and split into their labels
                val data = item.options.toString().replace("{", "").replace("}", "").split(",")
                // The labels are taken by position, assuming the order price, date, rating,
                // popularity, menu_order. A map prints as "k=v, k=v", so every part after the
                // first keeps a leading space: " date=Newest" becomes " Newest". Fewer than five
                // parts throws IndexOutOfBounds, which the outer catch swallows after the list was
                // cleared. A label containing a comma shifts every later position.
                var shortPrice= data[0].replace("price=", "")
                var shortDatea= data[1].replace("date=", "")
                var shortRating = data[2].replace("rating=", "")
                var shortPopularity= data[3].replace("popularity=", "")
                var shortId=data[4].replace("menu_order=", "")

                sortTypeArrayList.add(shortPrice)
                sortTypeArrayList.add(shortDatea)
                sortTypeArrayList.add(shortRating)
                sortTypeArrayList.add(shortPopularity)
                sortTypeArrayList.add(shortId)
                // A sixth, fixed label is appended after the five taken from the settings.
                sortTypeArrayList.add("Sort by price (desc)")
            }
        }
        }catch (e:Exception){}
        sort_recycler!!.layoutManager = LinearLayoutManager(requireActivity())
        sort_recycler!!.setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false))
        // The list is sorted alphabetically, ignoring case, so the on-screen order is not the
        // settings order. Labels that kept a leading space sort before the first label, because a
        // space orders ahead of letters.
        Collections.sort(sortTypeArrayList, String.CASE_INSENSITIVE_ORDER)
        sort_recycler!!.adapter = adapter
        adapter!!.updateSortList(sortTypeArrayList)

    }
    fun setUiColor() {
        try {
        // A store without a theme or base_style throws here and skips every color change in this
        // block.
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style

            val window = requireActivity().window
            // statusBarColor only takes effect while the window draws system bar backgrounds and
            // is not translucent, so these flags are set first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Each color goes through Helper.colorcodeverify before Color.parseColor, and an invalid
        // value aborts the rest of the block.
        _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
            window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color.toString()))
        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color.toString())))
        _imageCross!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))

        }catch (e:Exception){}

        try {
            // The font is loaded from assets/fonts/<header_font_name>.ttf in its own try, so a
            // missing font does not undo the colors already applied.
            var fontName=NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_font_name+".ttf"
            var typeface = Typeface.createFromAsset(requireActivity().getAssets(), "fonts" +
                    "/${fontName}")
            _tootlbarHeading!!.typeface = typeface
        }catch (e:Exception){}

    }

    override fun sortClick(id: String) {
        try {
            // The id is stored before the bundle is built. If categoryId.toInt fails below, the
            // value stays saved but no navigation happens.
            val shorting = NewSharedPreference.getInstance().putString("shortingValue", id)
            var bundle = Bundle()
            bundle.putString(Constants.TITLE, title)
            // These empty defaults are overwritten right after by the stored section values;
            // SECTION_NAME itself stays "".
            bundle.putString(Constants.sectionName, "")
            bundle.putString(Constants.SECTION_NAME, "")
            bundle.putInt(Constants.CATEGORY_ID, categoryId.toInt())
            try {
                bundle.putString(Constants.sectionName, sectionName )
            }catch (e:Exception){

            }
            try {
                bundle.putString(Constants.SECTION_NAME_LABEL, SECTION_NAME_LABEL)
            }catch (e:Exception){

            }
            // "1" is written under "isBottom" before the product list fragment is added.
            val isBottom = NewSharedPreference.getInstance().putString("isBottom", "1")
            var fragment: Fragment =ProductListScreenFragment()
            var childfragment: Fragment =CustomerShortingFragment()
            var manager = fragmentManager
            // The bundle goes to the new ProductListScreenFragment, which is added to
            // homeContainer under the tag "FirstFragment" and recorded on the back stack.
            fragment.arguments = bundle
            var transaction = manager!!.beginTransaction()
            val count = manager.backStackEntryCount
            transaction.addToBackStack(null)
            transaction.remove(childfragment).commit()
            transaction.add(R.id.homeContainer, fragment, "FirstFragment")
            transaction.commit()
        }catch (e:Exception){}
    }
}
