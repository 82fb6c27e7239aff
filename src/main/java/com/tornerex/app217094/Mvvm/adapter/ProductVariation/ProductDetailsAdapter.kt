package com.tornerex.app217094.Mvvm.adapter.ProductVariation

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.presenter.ClickProductDetailsPage
import com.tornerex.app217094.R
import com.bumptech.glide.Glide

/**
 * The thumbnail strip under the image gallery (ProductImageDetails). `selected` is the index, as
 * text, of the image the gallery shows; that thumbnail is drawn opaque, the others faded. A tap
 * hands the thumbnail's index to the gallery.
 */
class ProductDetailsAdapter(
    var arrData: ArrayList<String>?,
    var activity: Activity,
    var selected: String,
    var clickProductDetailsPage: ClickProductDetailsPage
) : RecyclerView.Adapter<ProductDetailsAdapter.AppListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_productdetails_thumbnail, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount(): Int = arrData?.size ?: 0

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // The default image shows while loading and stays if loading fails. centerCrop fills the
        // square thumbnail.
        Glide.with(activity).load(arrData!![position]).centerCrop()
            .placeholder(R.drawable.defaultimage).error(R.drawable.defaultimage)
            .into(holder.imageThumbnail)
        // The comparison is on text. For example, selected "2" matches only position 2, and a
        // non-numeric selected fades every thumbnail.
        holder.imageThumbnail.alpha = if (selected == position.toString()) 1f else 0.5f
        // The index is captured when the row binds.
        holder.imageThumbnail.setOnClickListener { clickProductDetailsPage._clickProduct(position) }
    }

    /** The gallery moved to `position`; the caller redraws the strip. */
    fun updateAppList(position: Int) {
        // Only the stored index changes. Thumbnails already on screen keep their alpha until they
        // are rebound.
        selected = position.toString()
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageThumbnail: ImageView = view.findViewById(R.id.imageThumbnail)
    }
}
