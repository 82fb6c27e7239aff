/*
 * Shows a list of related blog posts and opens the one the user taps. updateAppList appends rows
 * and records the id of the blog currently open, and onBindViewHolder hands each row plus that id
 * to AppListViewHolder.bind. bind hides the row whose id matches, fills image, title and date for
 * the others, and installs a click handler. A tap first reports the blog through
 * BlogClickInterface, then starts a web-view detail screen or a native detail screen depending on
 * a store setting.
 */
package com.tornerex.app217094.Mvvm.adapter.BlogList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.presenter.BlogClickInterface
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.Mvvm.utils.loadImage
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class RelatedBLogListAdapter(
    var listBlogs: ArrayList<BlogListResponseModel>,
    var context: Context,
    var patterType: String,
    var adapterClick: BlogClickInterface
) :
    RecyclerView.Adapter<RelatedBLogListAdapter.AppListViewHolder>() {
    lateinit var settingResponse: List<SettingResponse>
    /**
     * Id of the blog being viewed, compared as text with every row's id in bind; while it is still
     * the default empty string, only a row whose id text is empty would be hidden.
     */
    var _idBlog: String? = ""

    fun updateAppList(
        newAppList: List<BlogListResponseModel>,
        _id: String,
    ) {
        // Rows are appended to the existing list, not replacing it, and no notify call is made
        // here, so the list shows the new rows only after a refresh elsewhere.
        listBlogs.addAll(newAppList)
        _idBlog = _id.toString()

    }

    var dashBoardAllPagesDataAdapter: RelatedBLogListAdapter? = null
    var pageTitle: String? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_infulate_customer_related_blog_list, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount() = listBlogs.size


    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // Every row receives the same _idBlog, so at most the rows carrying that one id are
        // hidden.
        holder.bind(
            listBlogs[position],
            context,
            adapterClick,
            _idBlog!!
        )
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _blogNames = view.findViewById<TextView>(R.id._blogNames)
        var _blogImages = view.findViewById<ImageView>(R.id._blogImages)
        var _blogDates = view.findViewById<TextView>(R.id._blogDates)
        var _rvRelatedBlog = view.findViewById<RelativeLayout>(R.id._rvRelatedBlog)
        var _rvSecond = view.findViewById<RelativeLayout>(R.id._rvSecond)
        var progressdrawable: CircularProgressDrawable = view.context.getProgressDrawable()

        fun bind(
            portaldashboardModel: BlogListResponseModel?,
            context: Context,
            adapterClick: BlogClickInterface,
            _idBlog: String
        ) {
            // A null item in listBlogs throws NullPointerException here, before any view is
            // touched.
            portaldashboardModel!!
            // The blog currently being viewed is hidden from its own related list
            if (_idBlog.equals(
                    portaldashboardModel.id.toString()
                )
            ) {
                _rvSecond.visibility = View.GONE
            } else {
                // Holders are recycled, so a holder hidden for the current blog must be made
                // visible again when it is reused for another post.
                _rvSecond.visibility = View.VISIBLE

                try {
                    // A null featured_image_src becomes the text "null" through toString, which is
                    // non-empty and so takes this branch.
                    if (portaldashboardModel.featured_image_src.toString().isNotEmpty()) {
                        _blogImages.loadImage(
                            portaldashboardModel.featured_image_src.toString()
                        )
                    } else {
                        // The medium image is the fallback; when it is also missing, no load call
                        // is made and the ImageView keeps whatever drawable it already had.
                        if (portaldashboardModel.blog_images != null && portaldashboardModel.blog_images!!.medium != "" && portaldashboardModel.blog_images!!.medium != null) {
                            _blogImages.loadImage(
                                portaldashboardModel.blog_images!!.medium.toString()
                            )
                        }
                    }
                } catch (e: Exception) {
                }
                // Flag 0 is the legacy HTML mode, which turns entities and tags into plain text,
                // so "Tips &amp; Tricks" shows as "Tips & Tricks".
                _blogNames.text = Html.fromHtml(portaldashboardModel.title!!.rendered.toString(), 0).toString()
                try {
                    // The "T" between date and time is swapped for a space before formatting with
                    // the selected store's date format. If there is no selected store, or
                    // formatting throws, the catch uses Helper.ChangeDateToString instead.
                    _blogDates.text = Helper.exactDateFormat(
                        NewSharedPreference.getInstance().selectedNewStore!!.date_format,
                        (portaldashboardModel.date ?: "").replace("T", " ")
                    )
                } catch (e: Exception) {
                    _blogDates.text = Helper.ChangeDateToString(
                        (portaldashboardModel.date ?: "").replace(
                            "T",
                            " "
                        )
                    )
                }
                _rvRelatedBlog.setOnClickListener {
                    // The click is reported before navigation; if the title is null, the listener
                    // returns here and no screen is opened.
                    adapterClick.adapterClickBlog(
                        "blog",
                        portaldashboardModel.id.toString(),
                        (portaldashboardModel.title ?: return@setOnClickListener).rendered.toString()
                    )

                    val enable_web_view_interface_bool =
                        NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.post_settings?.enable_web_view_interface_bool
                    // Only the value 1 selects the web-view screen; null or any other value falls
                    // through to the native detail screen.
                    if (enable_web_view_interface_bool != null && enable_web_view_interface_bool == 1) {
                        try {
                            val intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("link", portaldashboardModel.link.toString())
                            intent.putExtra("extra", bundle)
                            val nIntent = Intent(intent)
                            // NEW_TASK lets startActivity work even when context is not an
                            // Activity, such as an application context.
                            nIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // The same bundle is also passed as the options argument, besides
                            // being stored under "extra".
                            ContextCompat.startActivity(context, nIntent, bundle)
                        } catch (e: Exception) {
                            // Any failure is only printed, so the tap opens nothing.
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            val intent = Intent(context, CustomerBlogDetailsActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("blogs", portaldashboardModel.link)
                            bundle.putString("type", "Blog")
                            bundle.putString("_blogId", portaldashboardModel.id.toString())
                            bundle.putString("categoryId", portaldashboardModel.categories.toString())
                            bundle.putString("body", portaldashboardModel.content!!.rendered.toString())
                            bundle.putString("slug", portaldashboardModel.title!!.rendered.toString())
                            // With the "Image_src" preference set to "1" the featured image is
                            // sent, otherwise the large blog image; a null blog_images throws here
                            // and is caught below, so no screen opens.
                            if (NewSharedPreference.getInstance().getString("Image_src") == "1") {
                                bundle.putString("image", portaldashboardModel.featured_image_src.toString())
                            } else {
                                bundle.putString("image", portaldashboardModel.blog_images!!.large.toString())

                            }
                            bundle.putString("date", portaldashboardModel.date)
                            intent.putExtra("extra", bundle)
                            val nIntent = Intent(intent)
                            nIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            ContextCompat.startActivity(context, nIntent, bundle)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }
            }
        }
    }
}
