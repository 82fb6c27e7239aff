/*
 * Shows side-menu categories in a RecyclerView where each row either reports a click for a leaf
 * category or expands an inline nested list of its children. onBindViewHolder calls the holder's
 * bind, which resets the row to collapsed, and then sets a click listener. For a leaf row the
 * listener calls menuClickCategoryInclude with the name and term_id. For a row with children it
 * toggles the arrows and the nested list, and attaches a new second-level adapter filled with that
 * row's children. Row colours come from the selected store's theme in NewSharedPreference, which
 * must be non-null before any row binds.
 */
package com.tornerex.app217094.Mvvm.adapter.Sidemenu

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import com.tornerex.app217094.Mvvm.presenter.MenuClickICategoryInterface
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerMenuCategoryListAdapter(
    var listCities: ArrayList<CustomerSideMenuCategoryRespnse>,
    var context: Context,
    val menuClickInterface: MenuClickICategoryInterface
) : RecyclerView.Adapter<CustomerMenuCategoryListAdapter.AppListViewHolder>() {

    /**
     * Holds only the adapter made for the row clicked most recently, since each click on an
     * expandable row replaces it.
     */
    var customerMenuSecondListAdapter: CustomerMenuCategoryListSecondAdapter? = null
    var stringStatus: String? = "2"
    /**
     * Set on each click of an expandable row to that row's position as text, for example "3" for
     * the fourth row.
     */
    var statusPosition: String? = "0"


    /**
     * Empties and refills the list instance passed to the constructor, so whoever passed that list
     * sees the new contents too.
     */
    fun updateAppList(newAppList: List<CustomerSideMenuCategoryRespnse>) {
        listCities.clear()
        listCities.addAll(newAppList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_menuitem, parent, false)
        return AppListViewHolder(view)
    }



    override fun getItemCount() = listCities.size

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        holder.bind(listCities[position], context)
        // The listener keeps the position from bind time and reads listCities at that index when
        // clicked.
        holder.mainLay.setOnClickListener {
             // An empty children list marks a leaf, so clicking it reports the category instead of
             // expanding.
             if (listCities[position].children.isEmpty()) {
                menuClickInterface.menuClickCategoryInclude(
                    listCities[position].name,
                    listCities[position].term_id
                )
            } else {


                 // A visible nested list means the row is open, so the click collapses it and
                 // shows the down arrow; otherwise the row opens with the up arrow.
                 if (holder._recyclerMenu.visibility == View.VISIBLE) {
                    holder._dataItemupArrow.visibility = View.GONE
                    holder._dataItemArrow.visibility = View.VISIBLE
                     holder._recyclerMenu.visibility = View.GONE
                } else {
                     holder._dataItemupArrow.visibility = View.VISIBLE
                    holder._dataItemArrow.visibility = View.GONE
                    holder.dataItemName.getResources().getDrawable(R.drawable.ic_menuup)
                     holder._recyclerMenu.visibility = View.VISIBLE
                }


                stringStatus = "2"
                statusPosition = position.toString()
                // Runs on both expand and collapse, so the nested list is rebuilt from the current
                // children each time.
                setDataRecyclerView(holder, position, menuClickInterface)
            }

        }
    }

    private fun setDataRecyclerView(
        holder: AppListViewHolder,
        position: Int,
        menuClickInterface: MenuClickICategoryInterface
    ) {
        // The child adapter starts with an empty list and is filled below through updateAppList.
        customerMenuSecondListAdapter = CustomerMenuCategoryListSecondAdapter(
            ArrayList(),
            context, menuClickInterface
        )
        holder._recyclerMenu.apply {
            layoutManager = LinearLayoutManager(context)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = true
            adapter = customerMenuSecondListAdapter
        }
        // The non-null assertion holds because the field was assigned a few lines above.
        customerMenuSecondListAdapter!!.updateAppList(listCities[position].children)
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var dataItemName: TextView = view.findViewById(R.id._menuItemName)
        var _recyclerMenu: RecyclerView = view.findViewById(R.id._recyclerMenu)
        var ll_sideline: LinearLayout = view.findViewById(R.id.ll_sideline)
        var mainLay: RelativeLayout = view.findViewById(R.id.mainLay)
        var _dataItemArrow: ImageView = view.findViewById(R.id._dataItemArrow)
        var _portalappName: TextView = view.findViewById(R.id._portalappName)
        var _dataItemupArrow: ImageView = view.findViewById(R.id._dataItemupArrow)
        /**
         * Each holder creates its own progress drawable from the row view's context.
         */
        var progressdrawable: CircularProgressDrawable =
            getProgressDrawable(view.context)

        fun bind(portalAppModel: CustomerSideMenuCategoryRespnse, context: Context) {

            // The theme colour string goes through colorcodeverify and then Color.parseColor,
            // which throws on a string it cannot parse. The same colour is used for the name and
            // for both arrows.
            dataItemName.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_secondary_color
                    )
                )
            )
            _dataItemArrow.setColorFilter(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_secondary_color
                    )
                )
            )
            _dataItemupArrow.setColorFilter(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_secondary_color
                    )
                )
            )
            // Names are parsed as HTML, so entities and markup in category names show as rendered
            // text.
            dataItemName.text = Html.fromHtml(portalAppModel.name)
            // Load custom Font
            val font: Typeface? = ResourcesCompat.getFont(context, R.font.poppinssemibold)
            dataItemName.typeface = font

            // The side line is hidden on every row, whatever its category.
            ll_sideline.visibility = View.GONE


            // The down arrow only appears for categories that can expand. The up arrow and the
            // nested list start hidden, so every bound row begins collapsed.
            _dataItemupArrow.visibility = View.GONE
            _recyclerMenu.visibility = View.GONE
            if (portalAppModel.children.isEmpty()) {
                _dataItemArrow.visibility = View.GONE
            } else {
                _dataItemArrow.visibility = View.VISIBLE
            }
        }
    }
}
