/*
 * Feeds a RecyclerView with blog entries from listBlogs, each row showing an image, a plain-text
 * title and a formatted date in either a list or a grid sub-layout. updateBlogList and removeAll
 * change the list and refresh every row. addLoadingView and removeLoadingView report single-row
 * changes at the end of the list, and getItemViewType turns null entries into progress rows.
 * onBindViewHolder reads several NewSharedPreference keys on every bind to choose the layout and
 * the image source, and, on a tap, the screen to open. A tap on the row or on the image first
 * reports the entry through adapterClick, then opens a web view or one of two details activities
 * with the entry's data in an "extra" bundle.
 */
package com.tornerex.app217094.Mvvm.adapter.BlogList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.tornerex.app217094.Mvvm.presenter.BlogClickInterface
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.loadImage
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBottomPostsAndTaxnomyFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

/**
 * listBlogs is held by reference and changed in place by updateBlogList, removeLoadingView and
 * removeAll, so the caller and the adapter work on one shared list. context is the one used to
 * start the details activities when a row is tapped. patternType becomes the fallback layout
 * choice.
 */
class CustomerBlogListAdapter (
    var listBlogs: ArrayList<BlogListResponseModel>,
    var context: Context,
    patternType: String,
    var adapterClick: BlogClickInterface
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal var mImage: String? = ""
    /**
     * Set from the parent's context on each onCreateViewHolder call and used to inflate the
     * loading row; because it is lateinit, reading it before the first call throws.
     */
    lateinit var mcontext: Context
    /**
     * Used in onBindViewHolder only when the stored PatternType preference is empty or null;
     * "list" picks the list sub-layout and every other value picks the grid.
     */
    var _patternType = patternType

    /**
     * Appends to the current entries rather than replacing them, so pages build up and duplicates
     * are kept. For example, 10 entries plus a page of 10 gives 20 rows. notifyDataSetChanged then
     * rebinds every visible row.
     */
    fun updateBlogList(newBlogList: List<BlogListResponseModel>) {
        listBlogs.addAll(newBlogList)
        Log.e("media0", "2")
        notifyDataSetChanged()
    }

    /**
     * Inflates the blog row for VIEW_ITEM and the progress_loading layout for any other view type,
     * which getItemViewType returns only for null entries.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mcontext = parent.context
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.new_infulate_customer_blog_list, parent, false)
            viewHolder = ItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(mcontext).inflate(R.layout.progress_loading, parent, false)
            viewHolder = LoadingViewHolder(view)
        }
        return viewHolder
    }

    /**
     * Leaves listBlogs unchanged and only reports an insert at the last index, so the caller must
     * already have appended the entry. Posting through a Handler on the calling thread's looper
     * runs the notification after the current callback returns, not inside it.
     */
    fun addLoadingView() {
        //add loading item
        Handler().post { notifyItemInserted(listBlogs.size - 1) }
    }

    /**
     * Removes the last entry, whatever it holds. With 5 entries, index 4 is removed, the size
     * drops to 4, and notifyItemRemoved(4) therefore names the removed index. An empty list is
     * left unchanged.
     */
    fun removeLoadingView() {
        if (listBlogs.size != 0) {
            //Remove loading item
            listBlogs.removeAt(listBlogs.size - 1)
            notifyItemRemoved(listBlogs.size)
        }
    }

    /**
     * A null entry gets VIEW_PROG, so a loading row is a null stored in listBlogs; every other
     * entry gets VIEW_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (listBlogs[position] == null) VIEW_PROG else VIEW_ITEM
    }

    /**
     * Fills only VIEW_ITEM rows and leaves loading rows as inflated. Each step is wrapped on its
     * own, so a missing field or view skips only that step. Because rows are recycled, a skipped
     * step leaves whatever the previous entry put in that view.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Stays empty when the title can't be read, so a recycled row is cleared instead of
        // keeping the previous entry's title.
        var blogText = ""
        if (holder.itemViewType == VIEW_ITEM) {
            // If anything here throws, both sub-layouts keep the visibility they already had.
            try {
                // A stored PatternType overrides the constructor's pattern: "list" shows
                // _linearlist1 and hides _linearGrid, and any other stored value shows the grid.
                if (NewSharedPreference.getInstance().getString("PatternType") != "" && NewSharedPreference.getInstance()
                        .getString("PatternType") != null
                ) {
                    if (NewSharedPreference.getInstance().getString("PatternType") == "list") {
                        holder.itemView.findViewById<LinearLayout>(R.id._linearlist1).visibility = View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id._linearGrid).visibility = View.GONE
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id._linearlist1).visibility = View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id._linearGrid).visibility = View.VISIBLE
                    }
                } else {
                    // With no stored pattern, "list" picks the list sub-layout; "grid" and every
                    // other value, the empty string included, pick the grid.
                    if (_patternType.equals("list")) {
                        holder.itemView.findViewById<LinearLayout>(R.id._linearlist1).visibility = View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id._linearGrid).visibility = View.GONE
                    } else if (_patternType.equals("grid")) {
                        holder.itemView.findViewById<LinearLayout>(R.id._linearlist1).visibility = View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id._linearGrid).visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id._linearlist1).visibility = View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id._linearGrid).visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
            }

            // When Image_src is "1", both image views load featured_image_src. Otherwise the large
            // blog image is tried first, with a fallback below.
            if (NewSharedPreference.getInstance().getString("Image_src") == "1") {
                holder.itemView.findViewById<ImageView>(R.id.cBlogImage).loadImage(listBlogs[position].featured_image_src)
                holder.itemView.findViewById<ImageView>(R.id.cBlogImage1).loadImage(listBlogs[position].featured_image_src)
                Log.e("ListImage", listBlogs[position].featured_image_src.toString())
            } else {
                try {
                    // A null blog_images throws here and sends control to the fallback in the
                    // catch.
                    holder.itemView.findViewById<ImageView>(R.id.cBlogImage).loadImage(listBlogs[position].blog_images!!.large)
                    holder.itemView.findViewById<ImageView>(R.id.cBlogImage1).loadImage(listBlogs[position].blog_images!!.large)
                } catch (e: Exception) {
                    try {
                        // The fallback loads nothing for "video/mp4" entries, which leaves both
                        // image views as they were. For other entries, an empty source_url means
                        // featured_image_src is loaded; otherwise source_url is loaded.
                        if (listBlogs[position].mime_type != "video/mp4") {
                            if (listBlogs[position].source_url == "") {
                                holder.itemView.findViewById<ImageView>(R.id.cBlogImage).loadImage(listBlogs[position].featured_image_src)
                                holder.itemView.findViewById<ImageView>(R.id.cBlogImage1).loadImage(listBlogs[position].featured_image_src)
                            } else {
                                holder.itemView.findViewById<ImageView>(R.id.cBlogImage).loadImage(listBlogs[position].source_url)
                                holder.itemView.findViewById<ImageView>(R.id.cBlogImage1).loadImage(listBlogs[position].source_url)
                            }
                        }
                    } catch (ex: Exception) {
                    }

                }
            }


            try {
                // FROM_HTML_MODE_LEGACY parses the rendered title as HTML, and toString keeps only
                // the text, so tags are dropped and entities such as &amp; become &. A null title
                // throws and leaves blogText empty.
                val i = Html.fromHtml(listBlogs[position].title!!.rendered, Html.FROM_HTML_MODE_LEGACY)
                blogText = i.toString()
            } catch (e: Exception) {
            }

            // Both the list and the grid copies of each view are filled, so whichever sub-layout
            // is visible shows the same data.
            holder.itemView.findViewById<TextView>(R.id.cBlogName).text = blogText
            holder.itemView.findViewById<TextView>(R.id.cBlogName1).text = blogText

            //getDate
            try {
                // The date field separates date and time with "T"; replacing it with a space gives
                // the form Helper expects. If no store is selected or the format fails, the plain
                // conversion in the catch is used; a null date leaves the date text as it was.
                holder.itemView.findViewById<TextView>(R.id.cBlogDate).text = Helper.exactDateFormat(
                    NewSharedPreference.getInstance().selectedNewStore!!.date_format,
                    listBlogs[position].date!!.replace("T", " ")
                )
                holder.itemView.findViewById<TextView>(R.id.cBlogDate1).text = Helper.exactDateFormat(
                    NewSharedPreference.getInstance().selectedNewStore!!.date_format,
                    listBlogs[position].date!!.replace("T", " ")
                )
            } catch (e: Exception) {
                try {
                    holder.itemView.findViewById<TextView>(R.id.cBlogDate).text =
                        Helper.ChangeDateToString(listBlogs[position].date!!.replace("T", " "))
                    holder.itemView.findViewById<TextView>(R.id.cBlogDate1).text =
                        Helper.ChangeDateToString(listBlogs[position].date!!.replace("T", " "))
                } catch (ex: Exception) {
                }
            }

            // Sets the row's tap handler on every bind, which replaces any handler left from an
            // earlier entry this recycled row showed.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_mainlayout).setOnClickListener {
                // The click is reported to adapterClick before any navigation. A null title ends
                // the click here, so neither the callback nor the navigation happens.
                adapterClick.adapterClickBlog("blog",
                    listBlogs[position].id.toString(),(listBlogs[position].title ?: return@setOnClickListener).rendered.toString())

                // Any null in the store settings chain is treated as the web view interface being
                // disabled.
                if (NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.post_settings?.enable_web_view_interface_bool == 1) {
                    // With the web view interface on, post_type "media" hands the link to
                    // CustomerBottomPostsAndTaxnomyFragment._clickPostWebViews. Any other
                    // post_type opens CustomerCustomBlogDetailsActivity with only the link.
                    try {
                        if (NewSharedPreference.getInstance()
                                .getString(Constants.post_type) == "media"
                        ) {
                            try {
                                CustomerBottomPostsAndTaxnomyFragment._clickPostWebViews(listBlogs[position].link.toString())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            try {
                                // Android requires FLAG_ACTIVITY_NEW_TASK when context is not an
                                // Activity, such as the application context. Intent(intent) passes
                                // a copy of the intent.
                                val intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)
                                val bundle1 = Bundle()
                                bundle1.putString("link", listBlogs[position].link.toString())
                                // The link travels inside a Bundle stored under the "extra" key,
                                // not as a top-level extra.
                                intent.putExtra("extra", bundle1)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                ContextCompat.startActivity(
                                    context,
                                    Intent(intent),
                                    bundle1
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    } catch (ee: Exception) {
                        // Reached when reading post_type throws. It opens the custom details
                        // screen with the link, as the non-media branch does, and drops any
                        // failure silently.
                        try {
                            val intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)
                            val bundle1 = Bundle()
                            bundle1.putString("link", listBlogs[position].link.toString())
                            intent.putExtra("extra", bundle1)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            ContextCompat.startActivity(
                                context,
                                Intent(intent),
                                bundle1
                            )
                        } catch (e: Exception) {
                        }

                    }

                } else {


                    // With the web view interface off, post_type "media" opens
                    // CustomerCustomBlogDetailsActivity with the link alone, and any other type
                    // opens CustomerBlogDetailsActivity with the whole entry.
                    try {
                        if (NewSharedPreference.getInstance().getString(Constants.post_type) == "media") {
                            try {
                                val intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)
                                val bundle1 = Bundle()
                                bundle1.putString("link", listBlogs[position].link.toString())
                                intent.putExtra("extra", bundle1)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                ContextCompat.startActivity(
                                    context,
                                    Intent(intent),
                                    bundle1
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {
                            try {
                                val intent = Intent(context, CustomerBlogDetailsActivity::class.java)
                                val bundle1 = Bundle()
                                // Keys sent to CustomerBlogDetailsActivity: blogs holds the link,
                                // type is always "Blog" and _blogId is the id as text; body,
                                // categoryId, image and date are added below.
                                bundle1.putString("blogs", listBlogs[position].link)
                                bundle1.putString("type", "Blog")
                                bundle1.putString("_blogId", listBlogs[position].id.toString())
                                // A null content throws here, before the inner try, so the outer
                                // catch prints the stack trace and no screen opens.
                                bundle1.putString("body", listBlogs[position].content!!.rendered.toString())

                                try {
                                    // categoryId carries whatever toString gives for categories,
                                    // so its format follows that value's type.
                                    bundle1.putString("body", listBlogs[position].content!!.rendered.toString())
                                    bundle1.putString(
                                        "categoryId",
                                        listBlogs[position].categories.toString()
                                    )
                                } catch (e: Exception) {
                                    bundle1.putString(
                                        "body",
                                        listBlogs[position].description!!.rendered.toString()
                                    )
                                }

                                try {
                                    // Follows the same Image_src rule as the row image: "1" sends
                                    // featured_image_src, otherwise the large blog image. A null
                                    // blog_images leaves the image key unset but does not stop
                                    // navigation.
                                    if (NewSharedPreference.getInstance().getString("Image_src") == "1") {
                                        bundle1.putString(
                                            "image",
                                            listBlogs[position].featured_image_src.toString()
                                        )
                                    } else {
                                        bundle1.putString(
                                            "image",
                                            listBlogs[position].blog_images!!.large.toString()
                                        )

                                    }
                                } catch (e: Exception) {
                                }

                                // The date is passed raw, still containing the "T" separator,
                                // unlike the formatted text shown in the row.
                                bundle1.putString("date", listBlogs[position].date)
                                intent.putExtra("extra", bundle1)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                ContextCompat.startActivity(
                                    context,
                                    intent,
                                    bundle1
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    } catch (e: Exception) {

                        // Reached when reading post_type throws. It builds the same bundle as the
                        // non-media branch above, so the entry still opens in
                        // CustomerBlogDetailsActivity.
                        try {
                            val intent = Intent(context, CustomerBlogDetailsActivity::class.java)
                            val bundle1 = Bundle()
                            bundle1.putString("blogs", listBlogs[position].link)
                            bundle1.putString("type", "Blog")
                            bundle1.putString("_blogId", listBlogs[position].id.toString())
                            // As above, a null content throws before the inner try, so this
                            // fallback prints the stack trace and opens nothing.
                            bundle1.putString("body", listBlogs[position].content!!.rendered.toString())

                            try {
                                bundle1.putString("body", listBlogs[position].content!!.rendered.toString())
                                bundle1.putString(
                                    "categoryId",
                                    listBlogs[position].categories.toString()
                                )
                            } catch (e: Exception) {
                                bundle1.putString(
                                    "body",
                                    listBlogs[position].description!!.rendered.toString()
                                )
                            }

                            try {
                                if (NewSharedPreference.getInstance().getString("Image_src") == "1") {
                                    bundle1.putString(
                                        "image",
                                        listBlogs[position].featured_image_src.toString()
                                    )
                                } else {
                                    bundle1.putString(
                                        "image",
                                        listBlogs[position].blog_images!!.large.toString()
                                    )
                                }
                            } catch (e: Exception) {
                            }

                            bundle1.putString("date", listBlogs[position].date)
                            intent.putExtra("extra", bundle1)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            ContextCompat.startActivity(
                                context,
                                intent,
                                bundle1
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }


                }


            }

            // A tap on the image runs the same steps as a tap on the row, branch for branch. A
            // change to one listener needs the same change in the other, or the two tap targets
            // will behave differently.
            holder.itemView.findViewById<ImageView>(R.id.cBlogImage).setOnClickListener {
                adapterClick.adapterClickBlog("blog",
                    listBlogs[position].id.toString(),(listBlogs[position].title ?: return@setOnClickListener).rendered.toString())

                // As in the row listener, a null store settings chain is treated as the web view
                // interface being disabled.
                if (NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.post_settings?.enable_web_view_interface_bool == 1) {
                    // Web view interface on: post_type "media" goes to the fragment's web view
                    // with the link, any other type to CustomerCustomBlogDetailsActivity, the same
                    // as the row listener.
                    try {
                        if (NewSharedPreference.getInstance()
                                .getString(Constants.post_type) == "media"
                        ) {
                            try {
                                CustomerBottomPostsAndTaxnomyFragment._clickPostWebViews(listBlogs[position].link.toString())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            try {
                                val intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)

                                val bundle1 = Bundle()
                                bundle1.putString("link", listBlogs[position].link.toString())
                                intent.putExtra("extra", bundle1)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                ContextCompat.startActivity(
                                    context,
                                    Intent(intent),
                                    bundle1
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    } catch (ee: Exception) {
                        // Fallback when reading post_type throws; it opens the custom details
                        // screen with the link and ignores any failure.
                        try {
                            val intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)
                            val bundle1 = Bundle()
                            bundle1.putString("link", listBlogs[position].link.toString())
                            intent.putExtra("extra", bundle1)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            ContextCompat.startActivity(
                                context,
                                Intent(intent),
                                bundle1
                            )
                        } catch (e: Exception) {
                        }

                    }

                } else {
                    try {
                        // Web view interface off: the link alone for "media", the full entry
                        // bundle for every other post_type.
                        if (NewSharedPreference.getInstance().getString(Constants.post_type) == "media") {
                            try {
                                val intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)

                                val bundle1 = Bundle()
                                bundle1.putString("link", listBlogs[position].link.toString())
                                intent.putExtra("extra", bundle1)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                ContextCompat.startActivity(
                                    context,
                                    Intent(intent),
                                    bundle1
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {

                            try {
                                // Builds the same keys as the row listener: blogs, type, _blogId,
                                // body, categoryId, image and date, all inside the "extra" bundle.
                                val intent = Intent(context, CustomerBlogDetailsActivity::class.java)
                                val bundle1 = Bundle()
                                bundle1.putString("blogs", listBlogs[position].link)
                                bundle1.putString("type", "Blog")
                                bundle1.putString("_blogId", listBlogs[position].id.toString())
                                // A null content throws here and skips the rest of this block, so
                                // no screen opens for that entry.
                                bundle1.putString("body", listBlogs[position].content!!.rendered.toString())

                                try {
                                    bundle1.putString(
                                        "body",
                                        listBlogs[position].content!!.rendered.toString()
                                    )
                                    bundle1.putString(
                                        "categoryId",
                                        listBlogs[position].categories.toString()
                                    )
                                } catch (e: Exception) {
                                    bundle1.putString(
                                        "body",
                                        listBlogs[position].description!!.rendered.toString()
                                    )
                                }

                                // A null blog_images only leaves out the image key; the activity
                                // still starts.
                                try {
                                    if (NewSharedPreference.getInstance()
                                            .getString("Image_src") == "1"
                                    ) {
                                        bundle1.putString(
                                            "image",
                                            listBlogs[position].featured_image_src.toString()
                                        )
                                    } else {
                                        bundle1.putString(
                                            "image",
                                            listBlogs[position].blog_images!!.large.toString()
                                        )
                                    }
                                } catch (e: Exception) {
                                }

                                bundle1.putString("date", listBlogs[position].date)
                                intent.putExtra("extra", bundle1)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                ContextCompat.startActivity(
                                    context,
                                    intent,
                                    bundle1
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    } catch (e: Exception) {
                        // Fallback when reading post_type throws; it matches the row listener's
                        // fallback and opens CustomerBlogDetailsActivity with the full bundle.
                        try {
                            val intent = Intent(context, CustomerBlogDetailsActivity::class.java)
                            val bundle1 = Bundle()
                            bundle1.putString("blogs", listBlogs[position].link)
                            bundle1.putString("type", "Blog")
                            bundle1.putString("_blogId", listBlogs[position].id.toString())
                            bundle1.putString("body", listBlogs[position].content!!.rendered.toString())

                            try {
                                bundle1.putString("body", listBlogs[position].content!!.rendered.toString())
                                bundle1.putString(
                                    "categoryId",
                                    listBlogs[position].categories.toString()
                                )
                            } catch (e: Exception) {
                                bundle1.putString(
                                    "body",
                                    listBlogs[position].description!!.rendered.toString()
                                )
                            }

                            try {
                                if (NewSharedPreference.getInstance().getString("Image_src") == "1") {
                                    bundle1.putString(
                                        "image",
                                        listBlogs[position].featured_image_src.toString()
                                    )
                                } else {
                                    bundle1.putString(
                                        "image",
                                        listBlogs[position].blog_images!!.large.toString()
                                    )
                                }
                            } catch (e: Exception) {
                            }

                            // The date goes through unformatted, with the "T" separator still in
                            // it.
                            bundle1.putString("date", listBlogs[position].date)
                            intent.putExtra("extra", bundle1)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            ContextCompat.startActivity(
                                context,
                                intent,
                                bundle1
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }


                }
            }
        }
    }

    /**
     * Empties the shared list, any null loading entry included, and redraws every row;
     * getItemCount then returns 0.
     */
    fun removeAll() {
        listBlogs.clear()
        notifyDataSetChanged()
    }

    /**
     * Counts every entry, null loading entries included, so a pending loading row takes its own
     * position.
     */
    override fun getItemCount(): Int {
        return listBlogs.size
    }

    /**
     * Holds no view references, so onBindViewHolder looks up each view with findViewById on every
     * bind.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * Used for null entries; onBindViewHolder fills nothing in it.
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder; they only need to differ from each other.
     */
    companion object {
        private const val VIEW_ITEM = 2
        private const val VIEW_PROG = 1
    }
}
