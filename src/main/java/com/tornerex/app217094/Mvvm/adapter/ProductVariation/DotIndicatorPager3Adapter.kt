package com.tornerex.app217094.Mvvm.adapter.ProductVariation

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.Mvvm.views.activity.ProductDetails.ProductImageDetails
import com.tornerex.app217094.R
import com.bumptech.glide.Glide
import com.jsibbold.zoomage.ZoomageView

class DotIndicatorPager3Adapter(

    var arrData: ArrayList<String>?,
    var context: Context,
    var string: String

) : RecyclerView.Adapter<DotIndicatorPager3Adapter.AppListViewHolder>() {

    var optionNew: ArrayList<String>? = null

    /* Bind the data to the ViewHolder object created for each item of the list.
     responsible for displaying data at the specified position in the RecyclerView
     set the data in items
     */
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {

        optionNew = ArrayList()

        arrData!!.get(position).toString()

        // "999" shows only the plain card_view image and hides the zoomable view. Any other value
        // does the reverse.
        if (string == "999") {
            holder.myZoomageView.visibility = View.GONE
            holder.card_view.visibility = View.VISIBLE
        } else {
            holder.myZoomageView.visibility = View.VISIBLE
            holder.card_view.visibility = View.GONE
        }
        // Opens ProductImageDetails with the whole image list under "imageArray", whatever the
        // "isSkip" value. Any failure to start it is swallowed.
        holder.card_view.setOnClickListener {
            try {
                if (NewSharedPreference.getInstance().getString("isSkip") == "1") {
                    val i = Intent(context, ProductImageDetails::class.java);
                    i.putStringArrayListExtra("imageArray", arrData);
                    context.startActivity(i)
                } else {
                    val i = Intent(context, ProductImageDetails::class.java);
                    i.putStringArrayListExtra("imageArray", arrData);
                    context.startActivity(i)
                }
            } catch (e: Exception) {
            }
        }

        // "1000" and "999" load the image at this position, any other value is used as an index into arrData
        if (string != "1000") {
            // Other than "999", the whole string is parsed as an index, so every page shows the same
            // image (e.g. "2" shows arrData[2] on all pages). A non-numeric value throws
            // NumberFormatException and an out-of-range one throws IndexOutOfBoundsException.
            Glide.with(context).load(arrData?.get(if (string == "999") position else string.toInt()).toString())
                .centerInside().placeholder(R.drawable.defaultimage).error(R.drawable.defaultimage)
                .into(if (string == "999") holder.card_view else holder.myZoomageView)
        } else {
            Glide.with(context).load(arrData?.get(position).toString())
                .centerInside().placeholder(R.drawable.defaultimage)
                .error(R.drawable.active_dotdetails).into(holder.myZoomageView)
        }

        // bind has an empty body, so all per-item setup happens above.
        holder.bind(arrData?.get(position).toString(), context)

    }

    fun updateAppList(newAppList: DashboardResponseModel) {

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        // The item layout must contain both myZoomageView and card_view, or findViewById fails in
        // the holder.
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_productdetailsimage, parent, false)
        return AppListViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // arrData must be non-null before the adapter is attached, or this throws
        // NullPointerException.
        return arrData!!.size

    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var myZoomageView: ZoomageView
        var card_view: ImageView
        var progressdrawable: CircularProgressDrawable


        init {
            myZoomageView = view.findViewById(R.id.myZoomageView)
            card_view = view.findViewById(R.id.card_view)

            progressdrawable = getProgressDrawable(view.context)

        }

        fun bind(
            image: String, requireContext: Context
        ) {

        }
    }
}
