/*
 * A RecyclerView adapter that shows blog posts as rows with an image, a plain-text title and a
 * formatted date, and opens a details screen when a row's image is tapped. Rows come from
 * listBlogs, which updateBlogList grows and removeAll empties. While binding, onBindViewHolder
 * reads the "Image_src" preference and the selected store from NewSharedPreference to pick the
 * image source, the date format and which details activity to launch. A tap first reports the post
 * to the BlogClickInterface and then starts an activity with the post's data in a Bundle.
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
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.presenter.BlogClickInterface
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.loadImage
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerRelatedBlogListAdapter(var listBlogs: ArrayList<BlogListResponseModel>, var context: Context, var adapterClick: BlogClickInterface) : RecyclerView.Adapter<CustomerRelatedBlogListAdapter.BlogListViewHolder>() {
    internal var mImage:String? = ""
    /**
     * Adds the new items after the existing ones instead of replacing them, so successive loads
     * build up one list.
     */
    fun updateBlogList(newBlogList: List<BlogListResponseModel?>) {
        listBlogs.addAll(newBlogList as Collection<BlogListResponseModel>)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int): BlogListViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_customer_blog_list, parent, false)
        return CustomerRelatedBlogListAdapter.BlogListViewHolder(view)
    }

    override fun onBindViewHolder(holder: BlogListViewHolder,
                                  position: Int) {
        holder.bind(listBlogs[position],context!!)
        // When the stored "Image_src" value is exactly "1", featured_image_src is shown; any other
        // value uses blog_images.large.
        if (NewSharedPreference.getInstance().getString("Image_src")=="1") {
            holder.blogImage.loadImage(listBlogs[position].featured_image_src)
        } else {
            holder.blogImage.loadImage(listBlogs[position].blog_images!!.large)
        }

        // The title arrives as HTML, so Html.fromHtml turns markup and entities into plain text,
        // for example "Tips &amp; Tricks" becomes "Tips & Tricks".
        val text = listBlogs[position].title!!.rendered
        val result =
            Html.fromHtml(text).toString()

        holder.blogName.setText(result)
        // The "T" between the date and the time is replaced by a space before formatting with the
        // store's date_format. If that throws, for example because no store is selected,
        // Helper.ChangeDateToString formats the same string instead.
        try {
            var exact_Date = Helper.exactDateFormat(
                NewSharedPreference.getInstance().selectedNewStore!!.date_format,listBlogs[position].date!!.replace("T"," ",false))
            holder.blogDate.setText(exact_Date)
        } catch (ex: Exception) {
            var exact_Date = Helper.ChangeDateToString(listBlogs[position].date!!.replace("T"," ",false))
            holder.blogDate.setText(exact_Date)
        }

        // Only the image responds to taps. The tap reports type "blog", the post id and the
        // rendered title before navigating.
        holder.blogImage.setOnClickListener {
            val blogId: String = listBlogs[position].id.toString()
            val blogName : String = listBlogs[position].title!!.rendered.toString()
            adapterClick.adapterClickBlog("blog", blogId, blogName)

            val data: DataStore = NewSharedPreference.getInstance().selectedNewStore!!
            // Stores with the web view interface enabled open the post link in the custom details screen
            if (data.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool==1)
            {


                try {

                    // Only the post link is sent, inside a Bundle stored under the "extra" key.
                    // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an
                    // Activity. Any exception is printed, and the tap then has no further effect.
                    val intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)
                    val b = Bundle()

                    b.putString("link",  listBlogs[position].link.toString())
                    intent.putExtra("extra", b)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ContextCompat.startActivity(context, Intent(intent), b)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else
            {

                try {

                    // The details screen gets the link, the body HTML, the category list as a
                    // string, and the title under "slug". It also gets an image picked by the same
                    // "Image_src" rule as the row and the unformatted date.
                    val intent = Intent(context, CustomerBlogDetailsActivity::class.java)
                    val b = Bundle()
                    b.putString("blogs", listBlogs[position].link)
                    b.putString("type","Blog")
                    b.putString("body",listBlogs[position].content!!.rendered.toString())
                    b.putString("categoryId",listBlogs[position].categories.toString())
                    b.putString("slug",listBlogs[position].title!!.rendered.toString())
                    if (NewSharedPreference.getInstance().getString("Image_src")=="1") {
                        b.putString("image",listBlogs[position].featured_image_src.toString())
                    } else {
                        b.putString("image",listBlogs[position].blog_images!!.large.toString())
                    }

                    b.putString("date",listBlogs[position].date)

                    intent.putExtra("extra", b)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ContextCompat.startActivity(context, intent, b)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }
    }

    override fun getItemCount(): Int {
        return listBlogs.size
    }

    /**
     * Looks up the row's image, title and date views once when the holder is created, so later
     * binds reuse them.
     */
    class BlogListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var blogImage: ImageView
        var blogName: TextView
        var blogDate: TextView
        var progressdrawable: CircularProgressDrawable

        init {
            blogImage = itemView.findViewById(R.id.cBlogImage) as ImageView
            blogName = itemView.findViewById(R.id.cBlogName) as TextView
            blogDate = itemView.findViewById(R.id.cBlogDate) as TextView
                val context = itemView.getContext()
                progressdrawable = context.getProgressDrawable()
        }

        fun bind(blogListItem: BlogListResponseModel, context: Context) {
        }
    }

    /**
     * Empties the list and redraws every row in a single call.
     */
    fun removeAll() {
        listBlogs.clear()
        notifyDataSetChanged()
    }
}
