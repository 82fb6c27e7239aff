/*
 * Shows each connected store's name, its URL when show_site_url is 1, and a tick on the store
 * whose client_id equals chosen. chosen starts as the stored AMS client id and moves to whichever
 * store is tapped. A tap also saves that store's name under Constants.siteName and passes its
 * client id and secret to MultiSiteSelect.selectSite. The whole list is then redrawn so the tick
 * moves.
 */
package com.tornerex.app217094.Mvvm.adapter.MultiSiteList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.multisite_connected_stores
import com.tornerex.app217094.Mvvm.presenter.MultiSiteSelect
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.MultiSiteActivity.CustomerMultiSiteActivity
import com.tornerex.app217094.R

/**
 * The store's connected stores, the active one (by its client id) ticked. A tap ticks the store,
 * saves its name as Constants.siteName (Continue waits for one) and hands its client pair on.
 */
class CustomerMultisiteAdapter(
    private val mContext: CustomerMultiSiteActivity,
    var siteItems: ArrayList<multisite_connected_stores>,
    var selectSite: MultiSiteSelect
) : RecyclerView.Adapter<CustomerMultisiteAdapter.ViewHolder>() {
    /**
     * This is read once, when the adapter is built; later changes to the preference do not move
     * the tick, only taps do.
     */
    private var chosen: String? = NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID)

    fun updateMultiList(list: ArrayList<multisite_connected_stores>) {
        siteItems.clear()
        siteItems.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.infulate_multi_site, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val site = siteItems[position]
        holder._siteName.text = site.site_name.toString()
        holder._siteUrl.text = site.site_url.toString().replace("https://", "")
        // Any other value of show_site_url, including null, hides the URL.
        holder._siteUrl.visibility = if (site.show_site_url == 1) View.VISIBLE else View.GONE
        // The match is an exact, case-sensitive string comparison of client ids.
        holder._siteCheck.visibility = if (site.client_id == chosen) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // chosen is set before the redraw, so only this store gets the tick. The adapter
            // itself stores only the name; the client pair goes to selectSite.
            chosen = site.client_id
            NewSharedPreference.getInstance().putString(Constants.siteName, site.site_name.toString())
            selectSite.selectSite(site.client_id, site.client_secret)
            // Both the old and the new ticked rows change, and their positions are not tracked, so
            // every row is redrawn.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = siteItems.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val _siteName: TextView = itemView.findViewById(R.id._siteName)
        val _siteUrl: TextView = itemView.findViewById(R.id._siteUrl)
        val _siteCheck: ImageView = itemView.findViewById(R.id._siteCheck)
    }
}
