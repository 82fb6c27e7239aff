/*
 * Shows one level of side-menu categories as rows in a RecyclerView, each row built from a
 * Children item in listCities. A row whose item has no childrens reports its name and term_id to
 * menuClickInterface when tapped. A row with childrens instead toggles its own nested RecyclerView
 * and fills it with a new CustomerMenuCategoryListThirdAdapter holding that item's childrens. The
 * adapter field customerMenuSecondListThirdAdapter is replaced on each such tap, so it refers to
 * the most recently expanded row's nested adapter.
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

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import com.tornerex.app217094.Mvvm.presenter.MenuClickICategoryInterface
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

/**
 * The list passed in is used directly as the backing list, so updateAppList appends to the
 * caller's own ArrayList.
 */
class CustomerMenuCategoryListSecondAdapter(
    var listCities: ArrayList<CustomerSideMenuCategoryRespnse.Children>,
    var context: Context,
    val menuClickInterface: MenuClickICategoryInterface
) : RecyclerView.Adapter<CustomerMenuCategoryListSecondAdapter.AppListViewHolder>()
{
    /**
     * This and statusPosition are rewritten on every tap of an expandable row: this one to "2",
     * statusPosition to that row's index as text.
     */
    var stringStatus: String? = "2"
    var statusPosition: String? = "0"
    var customerMenuSecondListThirdAdapter: CustomerMenuCategoryListThirdAdapter? =
        null
    /**
     * Appends and keeps existing rows, with no duplicate check, so passing the same items twice
     * shows them twice.
     */
    fun updateAppList(newAppList: List<CustomerSideMenuCategoryRespnse.Children>){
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
        
        holder.mainLay.setOnClickListener {
            // Leaf rows only report the tap; for example, an item with an empty childrens list
            // calls menuClickCategoryInclude(name, term_id) and leaves the nested list alone.
            if (listCities[position].childrens.isEmpty()){
                menuClickInterface.menuClickCategoryInclude(
                    listCities.get(position).name,
                    listCities.get(position).term_id
                )


            }else{
                // Toggle the nested list and reload its children
                if (holder._recyclerMenu.visibility == View.VISIBLE) {
                    holder._recyclerMenu.visibility = View.GONE
                }else {
                    holder._recyclerMenu.visibility = View.VISIBLE
                }
                stringStatus="2"
                statusPosition=position.toString()
                // Runs on both expand and collapse, so the nested list is rebuilt on every tap of
                // an expandable row.
                setDataRecyclerView(holder,position,menuClickInterface)

            }

        }

        listCities.size

    }
    private fun setDataRecyclerView(
        holder: AppListViewHolder,
        position: Int,
        menuClickInterface: MenuClickICategoryInterface
    ) {
        // Starts from an empty list each time, so items from an earlier expansion are dropped
        // rather than added to.
        customerMenuSecondListThirdAdapter = CustomerMenuCategoryListThirdAdapter(
            ArrayList(),
            context,menuClickInterface
        )

        with(holder._recyclerMenu){
            layoutManager = LinearLayoutManager(context)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = true
            adapter = customerMenuSecondListThirdAdapter
        }
        // Fills the nested adapter after it is attached, using the tapped item's childrens.
        customerMenuSecondListThirdAdapter!!.updateAppList(listCities[position].childrens)


    }
    /**
     * Looks up views in new_infulate_menuitem, the same layout the third-level adapter inflates.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dataItemName = view.findViewById<TextView>(R.id._menuItemName)
        var _recyclerMenu = view.findViewById<RecyclerView>(R.id._recyclerMenu)
        var ll_sideline = view.findViewById<LinearLayout>(R.id.ll_sideline)
        var mainLay = view.findViewById<RelativeLayout>(R.id.mainLay)
        var _dataItemArrow = view.findViewById<ImageView>(R.id._dataItemArrow)

        var _portalappName = view.findViewById<TextView>(R.id._portalappName)
        var progressdrawable: CircularProgressDrawable = view.context.getProgressDrawable()
        /**
         * Resets the row's visual state on every bind, so a row that is rebound or recycled starts
         * collapsed whatever was toggled earlier.
         */
        fun bind(portalAppModel: CustomerSideMenuCategoryRespnse.Children){
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // A 30 pixel left margin indents this level; the third level uses 60 so that depth
            // shows.
            params.setMargins(30, 0, 0, 0)
            dataItemName.layoutParams = params
            // The colour comes from the selected store's theme header_secondary_color after
            // Helper.colorcodeverify; each !! throws if the store, theme or base_style is null,
            // and parseColor throws on a string it cannot read.
            _dataItemArrow!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_secondary_color)))
            dataItemName!!.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_secondary_color)))
            // Names are rendered as HTML, so entities and tags in a name show as formatted text.
            dataItemName.text= Html.fromHtml(portalAppModel.name)
            ll_sideline.visibility = View.GONE
            _recyclerMenu.visibility = View.GONE
            // The arrow appears only on rows that expand when tapped, matching the branch in the
            // click listener.
            if (portalAppModel.childrens.isEmpty()){
                _dataItemArrow.visibility= View.GONE
            }else{
                _dataItemArrow.visibility= View.VISIBLE
            }









        }
    }
}
