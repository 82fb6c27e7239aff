/*
 * Shows the deepest level of side-menu categories as rows of Childrenss items inside a nested
 * RecyclerView that the second-level adapter creates and fills. Every row is a leaf: tapping it
 * always passes the item's name and term_id to menuClickInterface.menuClickCategoryInclude. No
 * further level opens from here. Rows reuse the second-level row layout with a deeper indent, and
 * the expand arrow and side line are hidden.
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

import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import com.tornerex.app217094.Mvvm.presenter.MenuClickICategoryInterface
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

/**
 * The backing list is the ArrayList passed in; the second-level adapter passes an empty one and
 * then fills it through updateAppList.
 */
class CustomerMenuCategoryListThirdAdapter(
    var listCities: ArrayList<CustomerSideMenuCategoryRespnse.Children.Childrenss>,
    var context: Context,
    val menuClickInterface: MenuClickICategoryInterface
) : RecyclerView.Adapter<CustomerMenuCategoryListThirdAdapter.AppListViewHolder>()
{
    var stringStatus: String? = "2"
    var statusPosition: String? = "0"
    var customerMenuSecondListThirdAdapter: CustomerMenuCategoryListThirdAdapter? =
        null
    /**
     * Appends to the existing rows without removing duplicates; this is how the second-level
     * adapter loads a row's childrens.
     */
    fun updateAppList(newAppList: List<CustomerSideMenuCategoryRespnse.Children.Childrenss>){
        listCities.addAll(newAppList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_menuitem, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount(): Int {
           return listCities.size

    }

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        holder.bind(listCities[position])

        listCities.size
        // There is no expansion branch, so every row forwards its name and term_id when tapped.
        holder.mainLay.setOnClickListener {
            menuClickInterface.menuClickCategoryInclude(
                listCities.get(position).name,
                listCities.get(position).term_id
            )
        }

    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dataItemName = view.findViewById<TextView>(R.id._menuItemName)
        var _recyclerMenu = view.findViewById<RecyclerView>(R.id._recyclerMenu)
        var ll_sideline = view.findViewById<LinearLayout>(R.id.ll_sideline)
        var mainLay = view.findViewById<RelativeLayout>(R.id.mainLay)
        var _dataItemArrow = view.findViewById<ImageView>(R.id._dataItemArrow)

        var _portalappName = view.findViewById<TextView>(R.id._portalappName)
        var progressdrawable: CircularProgressDrawable = view.context.getProgressDrawable()
        fun bind(portalAppModel: CustomerSideMenuCategoryRespnse.Children.Childrenss){

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The 60 pixel left margin is twice the second level's 30, which indents these names
            // one step further.
            params.setMargins(60, 0, 0, 0)
            dataItemName.layoutParams = params
            // The colour uses the same theme lookup as the second level, so it throws if the
            // selected store, theme or base_style is null or if the colour string cannot be
            // parsed.
            dataItemName!!.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_secondary_color)))


            // The name is rendered as HTML, so entities such as &amp; show decoded.
            dataItemName.text= Html.fromHtml(portalAppModel.name)

            ll_sideline.visibility = View.GONE
            // The arrow is always hidden because these rows never expand, and bind leaves
            // _recyclerMenu in the state the layout gives it.
            _dataItemArrow.visibility= View.GONE
        }
    }
}
