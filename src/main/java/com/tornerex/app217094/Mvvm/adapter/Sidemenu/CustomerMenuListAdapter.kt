/*
 * Shows the top-level entries of listCities and keeps a row's expanded state only in the
 * visibility of its nested RecyclerView. Every bind resets a row to collapsed, with the arrow
 * shown only when children exist. A tap on a leaf forwards its fields to menuClickInterface. A tap
 * on a parent toggles its nested list, which gets a new CustomerMenuSecondListAdapter over a copy
 * of the children each time it opens. updateAppList swaps the contents and redraws every row.
 */
package com.tornerex.app217094.Mvvm.adapter.Sidemenu

import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import com.tornerex.app217094.Mvvm.presenter.MenuClickInterface
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

/**
 * Top level of the store's menu (its WordPress menus). A row without children reports its fields
 * to menuClickInterface; a row with children toggles their list (CustomerMenuSecondListAdapter).
 */
class CustomerMenuListAdapter(
    var listCities: ArrayList<CustomerSideMenuRespnse>,
    var context: Activity,
    val menuClickInterface: MenuClickInterface
) : RecyclerView.Adapter<CustomerMenuListAdapter.AppListViewHolder>() {

    fun updateAppList(newAppList: List<CustomerSideMenuRespnse>) {
        // Refills the same list object in place rather than replacing the reference.
        listCities.clear()
        listCities.addAll(newAppList)
        // Rebinds every row, which collapses any child list that was open.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_menuitem, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount() = listCities.size

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        val item = listCities[position]
        holder.bind(item)
        holder.mainLay.setOnClickListener {
            // An entry with no children counts as a leaf and is the only kind that reports a
            // click.
            if (item.children.isEmpty()) {
                menuClickInterface.menuClick(item.objects, item.type, item.url, item.object_id, item.post_content, item.title, item.post_date)
            } else if (holder._recyclerMenu.visibility == View.VISIBLE) {
                // The open or closed state lives only in this visibility, and bind resets it
                // whenever the holder is recycled.
                holder._recyclerMenu.visibility = View.GONE
            } else {
                holder._recyclerMenu.visibility = View.VISIBLE
                holder._recyclerMenu.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // Each opening builds a new child adapter over a fresh ArrayList copy, so the
                // child adapter works on its own list.
                holder._recyclerMenu.adapter = CustomerMenuSecondListAdapter(ArrayList(item.children), context, 1, menuClickInterface)
            }
        }
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dataItemName: TextView = view.findViewById(R.id._menuItemName)
        var _recyclerMenu: RecyclerView = view.findViewById(R.id._recyclerMenu)
        var ll_sideline: LinearLayout = view.findViewById(R.id.ll_sideline)
        var mainLay: RelativeLayout = view.findViewById(R.id.mainLay)
        var _dataItemArrow: ImageView = view.findViewById(R.id._dataItemArrow)

        fun bind(portalAppModel: CustomerSideMenuRespnse) {
            // Needs a selected store with theme and base_style set, or the !! calls throw.
            // Color.parseColor throws if the verified code is not a colour it can parse.
            dataItemName.setTextColor(Color.parseColor(Helper.colorcodeverify(
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_secondary_color)))
            // Renders entities in the title; a null title shows as empty text.
            dataItemName.text = Html.fromHtml(portalAppModel.title.orEmpty())
            ll_sideline.visibility = View.GONE
            _recyclerMenu.visibility = View.GONE
            _dataItemArrow.visibility = if (portalAppModel.children.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
