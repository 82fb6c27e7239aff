/*
 * Shows portal apps in a RecyclerView, one row per entry with an image and a name, and passes each
 * row tap to the PortalAppListClick callback with that entry's client_id, client_secret and
 * app_name. The adapter reads and changes the same ArrayList object the caller passed in.
 * updateAppList either appends to that list or replaces its contents, then redraws every row.
 */
package com.tornerex.app217094.Mvvm.adapter.PortalAppsList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel
import com.tornerex.app217094.Mvvm.presenter.AppsLoadMore
import com.tornerex.app217094.Mvvm.presenter.PortalAppListClick
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.Mvvm.utils.loadImage
import com.tornerex.app217094.R

/**
 * listCities is used by reference, so clearing or adding here also changes the list held by
 * whoever built the adapter.
 */
class PortalAppSearchListAdapter(
    var listCities: ArrayList<PortalAppListResponseModel.Data>,
    var context: Context,
    var appsLoadMore: AppsLoadMore,
    var _portalAppClick:PortalAppListClick
) :
    RecyclerView.Adapter<PortalAppSearchListAdapter.AppListViewHolder>() {

    // A value of 4 replaces the current list instead of appending to it
    fun updateAppList(newAppList: List<PortalAppListResponseModel.Data>, first: Int) {
        if (first == 4) {
            listCities.clear()
        }
        // With any other value of first, the new entries go after the existing ones, e.g. 10 rows
        // plus 5 new gives 15.
        this.listCities.addAll(newAppList)
        // No changed ranges are computed, so every visible row is rebound and getItemCount picks
        // up the new size.
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per inflated row and reused for each entry bound to it.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _portalappImage = view.findViewById<ImageView>(R.id._portalappImage)
        var _portalappName = view.findViewById<TextView>(R.id._portalappName)
        var llapplist = view.findViewById<LinearLayout>(R.id.llapplist)
        var progressdrawable = getProgressDrawable(view.context)
        fun bind(portalAppModel: PortalAppListResponseModel.Data) {
            loadImage(_portalappImage, portalAppModel.image)
            _portalappName.text = portalAppModel.app_name
        }
    }

    //region overide functions
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.new_infulate_portalapplist, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listCities.size
    }

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        var o = listCities[position]
        holder.bind(o)
        // When tapped, the listener reads the entry at the position it was bound to, not the
        // object passed to bind.
        holder.llapplist.setOnClickListener {
            _portalAppClick._portalAppListClickListner(listCities[position].client_id,listCities[position].client_secret,listCities[position].app_name)
        }
    }
}
