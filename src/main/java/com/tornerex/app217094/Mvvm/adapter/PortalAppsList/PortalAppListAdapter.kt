/*
 * Shows the portal's apps in a RecyclerView, led by a "Create New App" entry and a "Demo App"
 * entry. updateAppList merges or replaces the backing list, strips a copy of each fixed entry and
 * reinserts both at indexes 0 and 1. addLoadingView and removeLoadingView append and drop a
 * trailing row for paging. getItemViewType picks the loading or item layout, and onBindViewHolder
 * chooses the icon by app name or image marker and forwards taps with the row's client id, secret
 * and name to PortalAppListClick.
 */
package com.tornerex.app217094.Mvvm.adapter.PortalAppsList

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel
import com.tornerex.app217094.Mvvm.presenter.AppsLoadMore
import com.tornerex.app217094.Mvvm.presenter.PortalAppListClick
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.Mvvm.utils.loadImage
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.tornerex.app217094.R
import com.bumptech.glide.Glide

import java.util.ArrayList

class PortalAppListAdapter(
    var listCities: ArrayList<PortalAppListResponseModel.Data>,
    var context: Context,
    var appsLoadMore: AppsLoadMore,
    var _portalAppClick: PortalAppListClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Entry appended by addLoadingView as the trailing loading row; it must be set before that
     * call because of the non-null assertion there.
     */
    var mList: PortalAppListResponseModel.Data? = null
    /**
     * Assigned in onCreateViewHolder; reading it before the first view holder is created throws
     * because it is lateinit.
     */
    lateinit var mcontext: Context
    fun updateAppList(newAppList: List<PortalAppListResponseModel.Data>, first: Int) {

        // When first is 2 the list is emptied before the new apps are added, so they replace the
        // old rows; any other value appends to the existing rows.
        if (first == 2) {
            listCities.remove(
                PortalAppListResponseModel.Data(
                    "",
                    "",
                    SplashMvvm.AMS_CLIENT_ID,
                    "Demo App",
                    "",
                    "",
                    "",
                    "amsdemo",
                    SplashMvvm.AMS_CLIENT_SECRET
                )
            )
            listCities.remove(
                PortalAppListResponseModel.Data(
                    "",
                    "",
                    "12345",
                    "Create New App",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            )
            listCities.clear()

        }
        listCities.addAll(newAppList)
        // Removal matches through the Data type's equals and drops only the first match, so a copy
        // of each fixed entry already in the list is taken out before both are reinserted.
        // Example: with first == 2 and three new apps, the list ends with five rows: Create New
        // App, Demo App, then the three apps.
        listCities.remove(
            PortalAppListResponseModel.Data(
                "",
                "",
                SplashMvvm.AMS_CLIENT_ID,
                "Demo App",
                "",
                "",
                "",
                "amsdemo",
                SplashMvvm.AMS_CLIENT_SECRET
            )
        )
        listCities.remove(
            PortalAppListResponseModel.Data(
                "",
                "",
                "12345",
                "Create New App",
                "",
                "",
                "",
                "",
                ""
            )
        )
        listCities.add(
            0,
            PortalAppListResponseModel.Data(
                "",
                "",
                "12345",
                "Create New App",
                "",
                "",
                "",
                "",
                ""
            )
        )
        listCities.add(
            1,
            PortalAppListResponseModel.Data(
                "",
                "",
                SplashMvvm.AMS_CLIENT_ID,
                "Demo App",
                "",
                "",
                "",
                "amsdemo",
                SplashMvvm.AMS_CLIENT_SECRET
            )
        )
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        mcontext = parent.context

        // Type 2 gets the app item layout; any other type gets the progress layout.
        if (viewType == 2) {
            val inflater = LayoutInflater.from(parent.context)

            val view = inflater.inflate(R.layout.new_infulate_portalapplist, parent, false)
            viewHolder = ItemViewHolder(view)

        } else {
            val view =
                LayoutInflater.from(mcontext).inflate(R.layout.progress_loading, parent, false)
            viewHolder = LoadingViewHolder(view)

        }
        return viewHolder
    }

    open class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _portalappImage = view.findViewById<ImageView>(R.id._portalappImage)
        var llapplist = view.findViewById<LinearLayout>(R.id.llapplist)
        var _portalappName = view.findViewById<TextView>(R.id._portalappName)
        var progressdrawable: CircularProgressDrawable =
            getProgressDrawable(view.context) //circular progress drawable for this item


        /**
         * Loads the image through loadImage and sets the app name text.
         */
        fun bind(portalAppModel: PortalAppListResponseModel.Data) {

            loadImage(_portalappImage, portalAppModel.image)

            _portalappName.text = portalAppModel.app_name


        }


    }

    override fun getItemCount(): Int {
        return listCities.size
    }


    class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v)
    fun addLoadingView() {
        //Add loading item
        Handler().post {
            // Posting defers the append until the current message on this thread's looper
            // finishes, then the new last index is notified.
            listCities.add(mList!!)
            notifyItemInserted(listCities.size - 1)
        }
    }

    class LoadingViewHolder(v: View) : RecyclerView.ViewHolder(v) {


    }

    fun removeLoadingView() {
        //Remove loading item
        if (listCities.size != 0) {
            // Drops the last row whatever it holds; an empty list is left unchanged.
            listCities.removeAt(listCities.size - 1)
            // After removeAt the new size equals the removed index, e.g. with 6 rows index 5 is
            // removed and 5 is notified.
            notifyItemRemoved(listCities.size)
        }
    }

    /**
     * Null entries are shown as loading rows
     */

    override fun getItemViewType(position: Int): Int {
        return if (listCities[position] == null) {
            1
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val progressdrawable = getProgressDrawable(context)

        holder.itemView.apply {
            // The tap reads listCities at the position captured when the row was bound, so the
            // callback gets the client id, secret and name of whatever entry sits at that index
            // when tapped.
            holder.itemView.findViewById<LinearLayout>(R.id.llapplist).setOnClickListener {
                _portalAppClick._portalAppListClickListner(
                    listCities[position].client_id,
                    listCities[position].client_secret,
                    listCities[position].app_name
                )
            }
        }
        if (holder.itemViewType == 2) {

            // The fixed entry is recognised by its name; it gets a tinted name, and Glide shows
            // the createnewlatest drawable as placeholder and on load error.
            if (listCities[position].app_name == "Create New App") {
                holder.itemView.findViewById<TextView>(R.id._portalappName).setTextColor(Color.parseColor("#BCC7E6"))
                var image = "ererereerrere"
                Glide.with(context).load(image)
                    .error(R.drawable.createnewlatest)
                    .placeholder(R.drawable.createnewlatest).into(holder.itemView.findViewById(R.id._portalappImage)
                    )
            } else if (listCities[position].image == "amsdemo") {

                // The demo entry is recognised by its "amsdemo" image marker, and Glide shows
                // newappicon for the empty load.
                var image = ""
                Glide.with(context).load(image).error(R.drawable.newappicon)
                    .placeholder(R.drawable.newappicon).into(
                        holder.itemView.findViewById(R.id._portalappImage)

                    )
            } else {
                // Rounds the image card corners to a radius of 40. If that fails, for example
                // because the layout has no such card, the exception is swallowed and the image
                // still loads.
                try {
                    holder.itemView.findViewById<CardView>(R.id.imageCard).radius = 40F
                } catch (_: Exception) {
                }
                loadImage(
                    view = holder.itemView.findViewById(R.id._portalappImage),
                    url = listCities[position].image.toString()
                )

            }
            // After the icon branch has run, every item row shows the app name.
            holder.itemView.findViewById<TextView>(R.id._portalappName).text =
                listCities[position].app_name.toString()

        }
    }
}
