/*
 * Shows blog posts in a paged RecyclerView. PagingDataAdapter supplies the items, and Diff decides
 * which items match between pages. Each holder fills two layouts, a list one and a grid one, with
 * the same image, title and date, and only the grid layout is shown. The image is picked in
 * stages, and a later stage can overwrite an earlier one. The date uses the selected store's date
 * format and falls back to a default format when that fails.
 */
package com.tornerex.app217094.Mvvm.adapter.PostAdapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.loadImage
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

import javax.inject.Inject

class PagginPostAdapterForBlog @Inject constructor() :
    PagingDataAdapter<BlogListResponseModel, PagginPostAdapterForBlog.DogsViewHolder>(Diff()) {
    override fun onBindViewHolder(holder: DogsViewHolder, position: Int) {
        // getItem can return null for a placeholder, and in that case the holder keeps whatever it
        // showed before.
        val item = getItem(position)
        if (item != null) {
            holder.binds(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DogsViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.new_infulate_customer_blog_list, parent, false)
        return DogsViewHolder(view)
    }


    class DogsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var cBlogName = view.findViewById<TextView>(R.id.cBlogName)
        var _linearlist1 = view.findViewById<LinearLayout>(R.id._linearlist1)
        var _linearGrid = view.findViewById<LinearLayout>(R.id._linearGrid)
        var cBlogDate = view.findViewById<TextView>(R.id.cBlogDate)
        var cBlogImage1 = view.findViewById<ImageView>(R.id.cBlogImage1)
        var cBlogImage = view.findViewById<ImageView>(R.id.cBlogImage)
        var cBlogName1 = view.findViewById<TextView>(R.id.cBlogName1)
        var cBlogDate1 = view.findViewById<TextView>(R.id.cBlogDate1)
        var ll_mainlayout = view.findViewById<LinearLayout>(R.id.ll_mainlayout)

        fun binds(productPaggingResponse: BlogListResponseModel) {
            // Both sides of each comparison are constant strings, so the second branch is always
            // taken and the grid layout is the visible one.
            when {
                "grid".equals("list", ignoreCase = false) -> {
                    _linearlist1.visibility = View.VISIBLE
                    _linearGrid.visibility = View.GONE
                }
                "grid".equals("grid", ignoreCase = false) -> {
                    _linearlist1.visibility = View.GONE
                    _linearGrid.visibility = View.VISIBLE
                }
                else -> {
                    _linearlist1.visibility = View.GONE
                    _linearGrid.visibility = View.VISIBLE
                }
            }

            // If the "Image_src" preference is "1", the featured image is used. Otherwise the
            // large blog image is tried first.
            if (NewSharedPreference.getInstance().getString("Image_src") == "1") {
                loadImage(cBlogImage, productPaggingResponse.featured_image_src)
                loadImage(cBlogImage1, productPaggingResponse.featured_image_src)
            } else {
                // When blog_images is null, the !! throws, and the catch falls back to
                // featured_image_src.
                try {
                    loadImage(
                        cBlogImage,
                        productPaggingResponse.blog_images!!.large
                    )
                    loadImage(
                        cBlogImage1,
                        productPaggingResponse.blog_images!!.large
                    )
                } catch (e: Exception) {
                    try {
                        loadImage(cBlogImage, productPaggingResponse.featured_image_src)
                        loadImage(cBlogImage1, productPaggingResponse.featured_image_src)
                    } catch (ex: Exception) {
                    }
                }
            }
            try {
                // For video/mp4 posts, or when source_url is null or empty, nothing happens here
                // and the image chosen above stays.
                if (productPaggingResponse.mime_type == "video/mp4" || productPaggingResponse.source_url.isNullOrEmpty()) {
                } else {
                    if (productPaggingResponse.source_url == "") {
                        loadImage(cBlogImage, productPaggingResponse.featured_image_src)
                        loadImage(cBlogImage1, productPaggingResponse.featured_image_src)
                    } else {
                        // For a non-video post with a source_url, that URL replaces any image
                        // loaded earlier.
                        loadImage(cBlogImage, productPaggingResponse.source_url)
                        loadImage(cBlogImage1, productPaggingResponse.source_url)
                    }
                }
            } catch (e: Exception) {
            }
            // The title stays empty if title is null or parsing throws.
            var blogtitlename = ""
            try {
                // HTML entities and tags are turned into plain text, so a rendered title of "Tips
                // &amp; Tricks" shows as "Tips & Tricks".
                blogtitlename = Html.fromHtml(
                    productPaggingResponse.title!!.rendered, Html.FROM_HTML_MODE_LEGACY
                ).toString()
            } catch (e: Exception) {
            }
            cBlogName.text = blogtitlename
            cBlogName1.text = blogtitlename
            try {
                // The "T" between the date and time parts is replaced with a space before
                // formatting, so "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd HH:mm:ss".
                cBlogDate.text = Helper.exactDateFormat(
                    NewSharedPreference.getInstance().selectedNewStore!!.date_format,
                    productPaggingResponse.date!!.replace("T", " ")
                )

                cBlogDate1.text = Helper.exactDateFormat(
                    NewSharedPreference.getInstance().selectedNewStore!!.date_format,
                    productPaggingResponse.date!!.replace("T", " ")
                )
            } catch (e: Exception) {
                // This path is reached when no store is selected, when date is null, or when the
                // store format fails.
                cBlogDate.text = Helper.ChangeDateToString(productPaggingResponse.date!!.replace("T", " "))
                cBlogDate1.text = Helper.ChangeDateToString(productPaggingResponse.date!!.replace("T", " "))
            }
        }
    }
    class Diff : DiffUtil.ItemCallback<BlogListResponseModel>() {
        override fun areItemsTheSame(
            oldItem: BlogListResponseModel,
            newItem: BlogListResponseModel
        ): Boolean {
            // Two posts with the same rendered title count as the same item, even if other fields
            // differ.
            return oldItem.title!!.rendered == newItem.title!!.rendered
        }

        override fun areContentsTheSame(
            oldItem: BlogListResponseModel,
            newItem: BlogListResponseModel
        ): Boolean {
            // Relies on the model's equals to decide whether a matched item needs rebinding.
            return oldItem == newItem
        }

    }
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }
}
