/*
 * Builds the deepest side-menu level, shown inside an expanded second-level row.
 * CustomerMenuSecondListAdapter creates this adapter with an empty list and then fills it through
 * updateAppList with the tapped entry's childrensss. Each row shows a Childrensss title indented
 * 60 px and hides both the arrow and the sideline. Tapping the title sends the entry's fields to
 * menuClickInterface.menuClick. Nothing in this class expands a row further.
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

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import com.tornerex.app217094.Mvvm.presenter.MenuClickInterface
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

/**
 * listCities is shared by reference, so updateAppList adds straight into the list passed to the
 * constructor.
 */
class CustomerMenuThirdListAdapter(
    var listCities: ArrayList<CustomerSideMenuRespnse.Childrensss>,
    var context: Context,
    var int: Int,
    val menuClickInterface: MenuClickInterface ) :
    RecyclerView.Adapter<CustomerMenuThirdListAdapter.AppListViewHolder>() {
    var customerMenuSecondListAdapter: CustomerMenuThirdListAdapter? = null
    var stringStatus: String? = null
    var statusPosition:String="0"
    /**
     * Appends without notifying. The parent builds a new instance on every tap, so entries do not
     * collect twice through that path.
     */
    fun updateAppList(newAppList: List<CustomerSideMenuRespnse.Childrensss>) {
        listCities.addAll(newAppList)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AppListViewHolder {
        // Uses the same layout as the second level, so every row inflates a nested _recyclerMenu
        // even though this level never fills it.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_infulate_menuitem, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listCities.size
    }

    override fun onBindViewHolder(
        holder: AppListViewHolder,
        position: Int
    ) {
        val user = listCities[position]
        holder.bind(user)
        // The listener is set on the title text, not on mainLay as at the second level, so taps
        // elsewhere on the row send nothing. The position is fixed when the row is bound.
        holder.dataItemName.setOnClickListener {
            menuClickInterface.menuClick(listCities[position].objects,listCities[position].type,listCities[position].url,listCities[position].object_id,listCities[position].post_content,listCities[position].title,listCities[position].post_date)
        }
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var dataItemName: TextView = view.findViewById(R.id._menuItemName)
        var _recyclerMenu: RecyclerView = view.findViewById(R.id._recyclerMenu)
        var ll_sideline: LinearLayout = view.findViewById(R.id.ll_sideline)
        var mainLay: RelativeLayout = view.findViewById(R.id.mainLay)
        var _dataItemArrow: ImageView = view.findViewById(R.id._dataItemArrow)
        var _portalappName: TextView = view.findViewById(R.id._portalappName)
        var progressdrawable: CircularProgressDrawable = getProgressDrawable(view.context)

        /**
         * There is no try/catch, unlike the second-level bind. A null in the selectedNewStore
         * theme chain throws at !!, and a colour string that Color.parseColor rejects throws
         * IllegalArgumentException, both out of onBindViewHolder.
         */
        fun bind(portalAppModel: CustomerSideMenuRespnse.Childrensss) {
                val param = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // 60 px is twice the second level's 30 px, which steps each level further right.
                param.setMargins(60, 0, 0, 0)
                dataItemName.layoutParams = param
                _dataItemArrow.setColorFilter(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            NewSharedPreference.getInstance()
                                .selectedNewStore!!.theme!!.base_style!!.header_secondary_color
                        )
                    )
                )
                dataItemName.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getString("HeaderSecondaryColor"))))
                // The title is parsed as HTML, so tags and entities in it are rendered instead of
                // shown literally.
                dataItemName.text = (Html.fromHtml(portalAppModel.title))
                ll_sideline.visibility=View.GONE
                // Hidden unconditionally, because entries at this level are never expanded.
                _dataItemArrow.visibility = View.GONE
        }
    }

}
