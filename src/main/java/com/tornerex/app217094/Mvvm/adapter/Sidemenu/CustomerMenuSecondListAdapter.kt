/*
 * Builds the second level of a side menu, where each row is a Children entry showing its title
 * and, if it has childrensss, an arrow. Tapping a row with no childrensss passes the entry's
 * fields to menuClickInterface.menuClick. Tapping a row that has childrensss toggles the row's
 * nested _recyclerMenu and fills it through setDataRecyclerView with a new
 * CustomerMenuThirdListAdapter. Each such tap also records stringStatus and statusPosition. Items
 * reach this adapter only through the constructor list or updateAppList.
 */
package com.tornerex.app217094.Mvvm.adapter.Sidemenu

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import com.tornerex.app217094.Mvvm.presenter.MenuClickInterface
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

/**
 * listCities is held by reference, so updateAppList adds to the caller's ArrayList as well.
 */
class CustomerMenuSecondListAdapter(
    var listCities: ArrayList<CustomerSideMenuRespnse.Children>,
    var context: Context,
    var int: Int,
    val menuClickInterface: MenuClickInterface
) :
    RecyclerView.Adapter<CustomerMenuSecondListAdapter.AppListViewHolder>() {
    /**
     * Reassigned on every expand or collapse tap, so it always points to the child adapter built
     * for the row tapped last.
     */
    var customerMenuSecondListAdapter: CustomerMenuThirdListAdapter? = null
    var stringStatus: String? = null
    /**
     * Set to the tapped position as text on each parent-row tap, for example position 3 gives "3".
     */
    var statusPosition:String="0"
    /**
     * Appends rather than replaces and sends no change notification, so passing the same list
     * twice shows every entry twice.
     */
    fun updateAppList(newAppList: List<CustomerSideMenuRespnse.Children>) {
        listCities.addAll(newAppList)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AppListViewHolder {
        // Both menu levels inflate this same row layout, and its embedded _recyclerMenu is what
        // lets a row expand.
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
        holder._recyclerMenu.visibility = View.GONE
        // The lambda captures the position from bind time rather than reading the holder's current
        // position. Leaf rows send seven fields in the order objects, type, url, object_id,
        // post_content, title, post_date.
        holder.mainLay.setOnClickListener {
            if (listCities[position].childrensss.isEmpty()) {
                menuClickInterface.menuClick(listCities[position].objects,listCities[position].type,listCities[position].url,listCities[position].object_id,listCities[position].post_content,listCities[position].title,listCities[position].post_date)
            } else {
                // Expansion state lives only in the row view's visibility, which is reset to
                // closed on every bind, so a recycled holder starts collapsed.
                val isStatusOpen = holder._recyclerMenu.visibility == View.VISIBLE
                Log.e("isStatusOpen", isStatusOpen.toString())
                // VISIBLE becomes GONE, and any other state, including INVISIBLE, becomes VISIBLE.
                if (holder._recyclerMenu.visibility == View.VISIBLE) {
                    holder._recyclerMenu.visibility = View.GONE
                } else {
                    holder._recyclerMenu.visibility = View.VISIBLE
                    holder._recyclerMenu.visibility = View.VISIBLE
                }
                stringStatus = "2"
                statusPosition = position.toString()
                // Runs on collapse as well as expand, so a collapse also rebuilds the hidden child
                // list.
                setDataRecyclerView(holder, position)
            }
        }
    }


    // Fills the nested list with the children of the item at this position.
    private fun setDataRecyclerView(holder: AppListViewHolder, position: Int) {
        // A fresh list and a fresh adapter on each call mean repeated taps never pile duplicate
        // children into one adapter.
        val data: ArrayList<CustomerSideMenuRespnse.Childrensss> = ArrayList()
        customerMenuSecondListAdapter =
            CustomerMenuThirdListAdapter(data, context, 1, menuClickInterface)
        holder._recyclerMenu.layoutManager = LinearLayoutManager(holder._recyclerMenu.context)
        holder._recyclerMenu.layoutManager = LinearLayoutManager(
            holder._recyclerMenu.context, RecyclerView.VERTICAL, false
        )
        holder._recyclerMenu.isNestedScrollingEnabled = true
        holder._recyclerMenu.adapter = customerMenuSecondListAdapter
        // The field was assigned a few lines above, so the !! does not meet null here.
        customerMenuSecondListAdapter!!.updateAppList(listCities[position].childrensss)
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var dataItemName: TextView = view.findViewById(R.id._menuItemName)
        var _recyclerMenu: RecyclerView = view.findViewById(R.id._recyclerMenu)
        var ll_sideline: LinearLayout = view.findViewById(R.id.ll_sideline)
        var mainLay: RelativeLayout = view.findViewById(R.id.mainLay)
        var _dataItemArrow: ImageView = view.findViewById(R.id._dataItemArrow)
        var _portalappName: TextView = view.findViewById(R.id._portalappName)
        var progressdrawable: CircularProgressDrawable = getProgressDrawable(view.context)

        fun bind(portalAppModel: CustomerSideMenuRespnse.Children) {
            // Any exception is swallowed and the remaining steps are skipped. For example, if
            // selectedNewStore is null, the arrow tint fails and the title, sideline and arrow
            // visibility keep whatever a recycled row last showed.
            try {
                val param = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // setMargins takes pixels, so the title is indented 30 px here against 60 px at
                // the third level.
                param.setMargins(30, 0, 0, 0)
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
                dataItemName.text = (Html.fromHtml(portalAppModel.title))
                ll_sideline.visibility=View.GONE
                // The arrow shows only when childrensss is non-empty, the same test the click
                // handler uses to choose between expanding and calling menuClick.
                if(portalAppModel.childrensss.isEmpty()) {
                    _dataItemArrow.visibility = View.GONE
                }
                else{
                    _dataItemArrow.visibility = View.VISIBLE
                }

            } catch (e: Exception) {
            }
        }
    }

}
