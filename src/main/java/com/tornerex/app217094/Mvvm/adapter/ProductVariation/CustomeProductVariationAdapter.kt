/*
 * Shows one row per string in listCities, each with a label and a checkbox, and reports choices to
 * the VariationItemClick passed in. When a row is bound, its box is checked only if its text
 * equals _defaultValue. Tapping the row or toggling the box then sends that row's string to
 * adapterClick. The list is held by reference, so updateAppList changes the caller's list as well.
 */
package com.tornerex.app217094.Mvvm.adapter.ProductVariation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.tornerex.app217094.Mvvm.presenter.VariationItemClick
import com.tornerex.app217094.R

import java.util.ArrayList

@Suppress("NAME_SHADOWING")
class CustomeProductVariationAdapter(
        var listCities: ArrayList<String>, var variationItemClick: VariationItemClick, var context: Context,var _defaultValue: String) :
    RecyclerView.Adapter<CustomeProductVariationAdapter.AppListViewHolder>() {
    var stringStatus: String? = "2"
    var statusPosition: String? = "0"
    val positions: Int? = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.variation_item, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount(): Int = listCities.size
    /**
     * Binds by position: the label takes listCities[position], and both handlers set below capture
     * this position, so they report the string shown at bind time.
     */
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        holder.variation.setText(listCities!![position].toString())
        if(_defaultValue !="" || _defaultValue != null){

            // Sets the box to match whether this row holds the default value, with no listener
            // attached so an earlier row's listener does not fire.
            holder.checkbox_variation.setOnCheckedChangeListener(null)
            holder.checkbox_variation.isChecked = holder.variation.text.toString().equals(_defaultValue)

        }
        // A tap anywhere on the row ticks the box and reports the row's string, even when the box
        // was already ticked.
        holder._linearVariationLayout.setOnClickListener {
            holder.checkbox_variation.isChecked = true
            variationItemClick.adapterClick(listCities!![position].toString())
        }

        // Set only after the box state is synced above, so that sync never reaches this listener;
        // it then reports the row's string on both check and uncheck.
        holder.checkbox_variation.setOnCheckedChangeListener{ buttonView, isChecked ->
            variationItemClick.adapterClick(listCities!![position].toString())
        }
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var variation = view.findViewById<TextView>(R.id.variation)
        var _linearVariationLayout = view.findViewById<LinearLayout>(R.id._linearVariationLayout)
        var checkbox_variation = view.findViewById<CheckBox>(R.id.checkbox_variation)

        fun bind(portalAppModel: CustomerCategoryResponseModel.Childrens) {

        }

    }
    /**
     * Empties and refills the list in place; the adapter is not notified here, so rows redraw only
     * when a notify call is made elsewhere.
     */
    fun updateAppList(newAppList: ArrayList<String>, i: Int) {
        listCities!!.clear()
        listCities!!.addAll(newAppList)
    }

}
