/*
 * Pages through product image URLs from arrData, one page per item, with a display mode set by
 * string. "999" shows each image in a zoomable view, and "1000" loads each page's own image into
 * the plain image view. Any other value is read as an index, so every page shows that one image.
 * Tapping the plain image opens ProductImageDetails with the whole list.
 */
package com.tornerex.app217094.Mvvm.adapter.ProductVariation

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.Mvvm.views.activity.ProductDetails.ProductImageDetails
import com.tornerex.app217094.R
import com.bumptech.glide.Glide
import com.jsibbold.zoomage.ZoomageView

import java.util.ArrayList

@Suppress("NAME_SHADOWING")
class DotIndicatorPager2Adapter(
    var arrData: ArrayList<String>?, var context: Context,
    var string: String
) :
    RecyclerView.Adapter<DotIndicatorPager2Adapter.AppListViewHolder>() {

    var optionNew: ArrayList<String>? = null

    /**
     * Each page inflates new_infulate_productdetailsimage, which holds both image views;
     * onBindViewHolder picks which one is visible.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.new_infulate_productdetailsimage, parent, false)
        return AppListViewHolder(view)
    }

    /**
     * arrData must be non-null here and in onBindViewHolder, or the !! throws.
     */
    override fun getItemCount(): Int = arrData!!.size
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        optionNew = ArrayList()
        // In "999" mode this URL goes to the zoomable view, where Glide shows defaultimage while
        // loading and on failure.
        var imageItem = arrData!![position].toString()
        // "999" shows the zoomable view instead of the plain image
        if (string == "999") {
            holder.myZoomageView.visibility = View.VISIBLE
            // Hiding the plain image in "999" mode also means its click listener below cannot be
            // reached.
            holder.card_view.visibility = View.GONE
            Glide.with(context).load(imageItem).centerInside().placeholder(R.drawable.defaultimage)
                .error(R.drawable.defaultimage).into(holder.myZoomageView)
        } else {
            holder.myZoomageView.visibility = View.GONE
            holder.card_view.visibility = View.VISIBLE
        }
        // Opens ProductImageDetails with the full list under the "imageArray" extra. Any exception
        // from the preference read or the launch is caught and ignored, so the tap just does
        // nothing.
        holder.card_view.setOnClickListener {
            try {
                if (NewSharedPreference.getInstance().getString("isSkip") == "1") {
                    var intent = Intent(
                        context,
                        ProductImageDetails::class.java
                    )
                    intent.putStringArrayListExtra("imageArray", arrData)
                    context.startActivity(intent)
                } else {
                    var intent = Intent(
                        context,
                        ProductImageDetails::class.java
                    )
                    intent.putStringArrayListExtra("imageArray", arrData)
                    context.startActivity(intent)
                }
            } catch (ex: Exception) {

            }
        }

        // "1000" loads the image at this position, "999" has loaded it into the zoomable view above;
        // otherwise string is the index of the image to load
        if (string == "1000") {
            // A failed load in this mode shows active_dotdetails rather than defaultimage.
            Glide.with(context).load(arrData?.get(position).toString()).centerInside()
                .placeholder(R.drawable.defaultimage).error(R.drawable.active_dotdetails)
                .into(holder.card_view)
        } else if (string != "999") {
            // Any other string must parse as a valid index into arrData, or parsing or lookup
            // throws here. For example, "2" makes every page show the third image.
            Glide.with(context).load(arrData?.get(Integer.parseInt(string)).toString())
                .centerInside().placeholder(R.drawable.defaultimage).error(R.drawable.defaultimage)
                .into(holder.card_view)
        }
        holder.bind(arrData?.get(position).toString(), context)

    }


    fun updateAppList(newAppList: DashboardResponseModel) {
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * card_view is the plain image used in modes other than "999"; myZoomageView is used only
         * in "999" mode.
         */
        var card_view = view.findViewById<ImageView>(R.id.card_view)
        var myZoomageView = view.findViewById<ZoomageView>(R.id.myZoomageView)
        var progressdrawable = getProgressDrawable(view.context)

        fun bind(s: String, context: Context) {
        }

    }

}
