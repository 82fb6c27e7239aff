/*
 * Shows side-menu entries in a RecyclerView, with one inflated row per entry in listCities. Each
 * row shows the entry's title, parsed as HTML, in a semibold font, and is tinted with the header
 * secondary color of the selected store's theme. A tap on a row passes that entry's link, rendered
 * title, rendered content, date and id to the MenuClickIncludeInterface given in the constructor.
 */
package com.tornerex.app217094.Mvvm.adapter.Sidemenu

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuIncludeRespnse
import com.tornerex.app217094.Mvvm.presenter.MenuClickIncludeInterface
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

import java.util.ArrayList

class CustomerMenuIncludeListAdapter(
        var listCities: ArrayList<CustomerSideMenuIncludeRespnse>,
        var context: Context,
        private val menuClickIncludeInterface: MenuClickIncludeInterface
) : RecyclerView.Adapter<CustomerMenuIncludeListAdapter.AppListViewHolder>() {
    var customerMenuSecondListAdapter: CustomerMenuSecondListAdapter? = null

    fun getMenuClickIncludeInterface(): MenuClickIncludeInterface {
        return menuClickIncludeInterface
    }

    var stringStatus: String? = "2"
    var statusPosition: String? = "0"

    /**
     * Empties and refills the existing listCities instance instead of replacing it, so any other
     * holder of that list sees the new entries.
     */
    fun updateAppList(newAppList: List<CustomerSideMenuIncludeRespnse>) {
        listCities.clear()
        listCities.addAll(newAppList)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.new_infulate_menuitem, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listCities.size
    }


    /**
     * The click listener reads the entry again through the captured position when the tap happens,
     * not when the row is bound.
     */
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        val item = listCities!![position]
        holder!!.bind(item, context)

        holder.mainLay.setOnClickListener {
            val link = listCities[position].link
            // Both title and its rendered text are force-unwrapped, so an entry missing either
            // throws on tap.
            val title = listCities[position].title!!
            val rendered = title.rendered!!
            menuClickIncludeInterface.menuClickInclude(link, rendered, listCities[position].content.rendered, listCities[position].date, listCities[position].id)
        }
    }

    /**
     * Each view is looked up once, when the holder is created, and is then reused whenever the row
     * is bound again.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var dataItemName = view.findViewById<TextView>(R.id._menuItemName)
        var _recyclerMenu = view.findViewById<RecyclerView>(R.id._recyclerMenu)
        var ll_sideline = view.findViewById<LinearLayout>(R.id.ll_sideline)
        var mainLay = view.findViewById<RelativeLayout>(R.id.mainLay)
        var _dataItemArrow = view.findViewById<ImageView>(R.id._dataItemArrow)
        var _portalappName = view.findViewById<TextView>(R.id._portalappName)

        var progressdrawable = getProgressDrawable(view.context)

        fun bind(portalAppModel: CustomerSideMenuIncludeRespnse, context: Context) {
            // Each step of the preference chain is force-unwrapped, so binding throws if there is
            // no selected store, theme or base style.
            dataItemName!!.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.getTheme()!!.getBase_style()!!.getHeader_secondary_color())))
            _dataItemArrow!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.getTheme()!!.getBase_style()!!.getHeader_secondary_color())));
            dataItemName.text = Html.fromHtml(portalAppModel.title!!.rendered.toString())
            dataItemName.setTypeface(ResourcesCompat.getFont(context, R.font.poppinssemibold));
            // The side line and the arrow are hidden on every row, even though the arrow was
            // tinted two lines earlier.
            ll_sideline.setVisibility(View.GONE)
            _dataItemArrow.setVisibility(View.GONE)

        }


    }
}
