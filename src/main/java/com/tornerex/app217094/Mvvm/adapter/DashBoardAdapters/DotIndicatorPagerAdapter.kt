/*
 * Shows each string in arrData as a banner image, loaded by Glide into custom_blog_banner rows.
 * When arrData is null the count is 0, so onBindViewHolder's !! is never reached. The Observer
 * interface is implemented, but update only logs and does not refresh anything.
 */
package com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.R
import com.bumptech.glide.Glide

import java.util.ArrayList
import java.util.Observable
import java.util.Observer

class DotIndicatorPagerAdapter(val arrData: ArrayList<String>?, var fragmentContext: Context) : RecyclerView.Adapter<DotIndicatorPagerAdapter.ViewHolder>(),
    Observer {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.custom_blog_banner, parent, false)
        return ViewHolder(view)
    }
    /**
     * Receives no data into the adapter and calls no notify method, so the displayed banners do
     * not change.
     */
    override fun update(observable: Observable?, data: Any?) {
        Log.e("CA", "CA")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: String = arrData!![position]
        // thumbnail(0.1f) has Glide load a version at one tenth of the target size first, then
        // replace it with the full image.
        Glide.with(fragmentContext).load(arrData!![position].toString()).thumbnail(0.1f).into(holder.blogBannerImage)
    }


    /**
     * The count follows the size of arrData, and is 0 when arrData is null.
     */
    override fun getItemCount(): Int {
        return arrData?.size ?: 0
    }
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var blogBannerImage: ImageView

        init {
            blogBannerImage = itemView.findViewById(R.id.blogBannerImage)
        }
    }
}
