/*
 * A RecyclerView adapter that shows one page per blog: its banner image, its title with HTML
 * markup removed, and its formatted date. onBindViewHolder reads position-matched entries from the
 * parallel lists arrData, docName and docDate. A tap on the image looks up the blog at the same
 * position in listBlogs.value. A store setting sends that tap either to the web-view path or to
 * the native blog-details path, and each path has an activity-start fallback if its first attempt
 * throws. The stored language preference sets the title's text direction and gravity on every
 * bind.
 */
package com.tornerex.app217094.Mvvm.adapter.ProductVariation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerHomeFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import com.bumptech.glide.Glide

/**
 * Rows are counted from arrData only. The same position then indexes docName, docDate and
 * listBlogs.value, so those lists are expected to be at least as long as arrData.
 */
class DotIndicatorPagerForBlogAdapter(

    var listBlogs: DashboardResponseModel,
    var arrData: ArrayList<String>?,
    var docName: ArrayList<String>?,
    var docDate: ArrayList<String>?,
    var context: Context

) : RecyclerView.Adapter<DotIndicatorPagerForBlogAdapter.AppListViewHolder>() {

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        /*
            set the product image in imageView
            */
        Glide.with(context).load(arrData?.get(position).toString())
                .centerInside().placeholder(R.drawable.defaultimage).error(R.drawable.defaultimage)
                .into(holder.card_view)

        holder.bind(arrData?.get(position).toString(), context)

        // Html.fromHtml removes the tags and decodes entities, so "<b>Sale</b> &amp; more" becomes
        // "Sale & more". API 24 and later use the FROM_HTML_MODE_LEGACY overload, and older
        // versions use the one-argument form.
        var Blogtitle:String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Blogtitle= Html.fromHtml(docName?.get(position).toString(), Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            Blogtitle = Html.fromHtml(docName?.get(position).toString()).toString()
        }
        // A stored code such as "ar-SA" splits into lang "ar". A code with no "-", such as "fa",
        // makes language[1] throw, and the catch then keeps the whole stored string as lang. A
        // null preference fails at the !!, so lang stays null.
        var storedLang: String? = null
        var lang: String? = null
        try {
            storedLang = NewSharedPreference.getInstance().getString(Constants.languageCode)
            val language = storedLang!!.split("-")
            lang = language[0]
            val country = language[1]
        } catch (e: Exception) {
            lang = storedLang
        }
        // right-to-left layout for Arabic, Persian and Hebrew
        try {
            // A null lang throws here. The catch then sets only left-to-right direction and leaves
            // the recycled view's gravity as it was.
            if (lang!!.equals("ar") ||
                lang!!.equals("fa") ||
                lang!!.equals("iw") ) {
                // TEXT_DIRECTION_ANY_RTL lays the text out right-to-left if it contains any strong
                // right-to-left character.
                holder.blog_desc.setTextDirection(View.TEXT_DIRECTION_ANY_RTL)
                holder.blog_desc.setGravity(Gravity.RIGHT)
            } else {
                holder.blog_desc.setTextDirection(View.TEXT_DIRECTION_LTR)
                holder.blog_desc.setGravity(Gravity.LEFT)
            }
        }catch (E:Exception){
            try{
                holder.blog_desc.setTextDirection(View.TEXT_DIRECTION_LTR)
            }catch (E:Exception){}
        }
        try {
            holder.blog_desc.text = Blogtitle
        } catch (e: Exception) {
        }


        /*date */
        try {
            // A "T" between the date and the time is replaced by a space before the text is
            // formatted with the selected store's date_format. If there is no selected store or
            // the formatting throws, Helper.ChangeDateToString formats the same text instead.
            holder.date.text = Helper.exactDateFormat(
                NewSharedPreference.getInstance().selectedNewStore!!.date_format,
                docDate?.get(
                    position
                ).toString().replace("T", " ")
            )
        } catch (e: Exception) {
            holder.date.text = Helper.ChangeDateToString(docDate?.get(position).toString().replace("T", " "))

        }

        /*set onClick listener */
        holder.card_view.setOnClickListener {
            // Any null in this settings chain counts as the web view being off. A value of 1 sends
            // the tap to the web-view path, and anything else uses the native blog path.
            if (NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.post_settings?.enable_web_view_interface_bool==1){
                try {
                    // The blog's link goes to the fragment's web-view handler. If this throws, for
                    // example because listBlogs.value is null, the catch starts
                    // CustomerCustomBlogDetailsActivity with the link instead.
                    CustomerHomeFragment._clickPostEnableWebview(listBlogs.value!!.get(position).link.toString(),"")
                }
                catch (e:Exception){
                    try {
                        val intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("link", listBlogs.value!!.get(position).link.toString())
                        intent.putExtra("extra", bundle)
                        // FLAG_ACTIVITY_NEW_TASK lets the activity start when context is not an
                        // Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // The same bundle is passed both as the "extra" extra and as the options
                        // argument of startActivity.
                        ContextCompat.startActivity(context, Intent(intent), bundle)
                    }
                    catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }

            else {

                try {
                    // When the "Image_src" preference is "1", the image comes from
                    // featured_image_src; otherwise it comes from blog_images.large. Any failure
                    // in this lookup leaves image as "", so the tap still goes on to open the
                    // blog.
                    var image = ""
                    try {
                        if (NewSharedPreference.getInstance()
                                .getString("Image_src") == "1"
                        ) {
                            image =
                                listBlogs.value!!.get(position).featured_image_src.toString()
                        } else {
                            image =
                                listBlogs.value!!.get(position).blog_images!!.large.toString()
                        }
                    } catch (e: Exception) {
                    }
                    // The native path passes the blog's link, id, rendered content, rendered
                    // title, categories, image and date to the fragment with the type "Blog".
                    CustomerHomeFragment._clickNormalBlog(
                        listBlogs.value!!.get(position).link,
                        "Blog",
                        listBlogs.value!!.get(position).id.toString(),
                        listBlogs.value!!.get(position).content!!.rendered.toString(),
                        listBlogs.value!!.get(position).title!!.rendered.toString(),
                        listBlogs.value!!.get(position).blog_categories.toString(),
                        image,
                        listBlogs.value!!.get(position).date
                    )
                } catch (e: Exception) {

                    try {
                        // This fallback puts the same fields under bundle keys for
                        // CustomerBlogDetailsActivity. The image lookup here has no catch of its
                        // own, so a failure there ends this branch in the empty catch and no
                        // activity starts.
                        val intent = Intent(context, CustomerBlogDetailsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString(
                            "blogs",
                            listBlogs.value!!.get(position).link.toString()
                        )
                        bundle.putString(
                            "_blogId",
                            listBlogs.value!!.get(position).id.toString()
                        )
                        bundle.putString("type", "Blog")
                        bundle.putString(
                            "body",
                            listBlogs.value!!.get(position).content!!.rendered.toString()
                        )
                        bundle.putString(
                            "slug",
                            listBlogs.value!!.get(position).title!!.rendered.toString()
                        )
                        bundle.putString(
                            "categoryId",
                            listBlogs.value!!.get(position).blog_categories.toString()
                        )

                        if (NewSharedPreference.getInstance().getString("Image_src") == "1") {
                            bundle.putString(
                                "image",
                                listBlogs.value!!.get(position).featured_image_src.toString()
                            )
                        } else {
                            bundle.putString(
                                "image",
                                listBlogs.value!!.get(position).blog_images!!.large.toString()
                            )
                        }
                        bundle.putString(
                            "date",
                            listBlogs.value!!.get(position).date
                        )

                        intent.putExtra("extra", bundle)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        ContextCompat.startActivity(context, intent, bundle)
                    } catch (e: Exception) {
                    }
                }
            }
        }

    }

    fun updateAppList(newAppList: DashboardResponseModel) {

    }


    /**
     * attachToRoot is false because RecyclerView attaches each item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_blogbannerimage, parent, false)
        return AppListViewHolder(itemView)
    }

    /**
     * A null arrData makes the !! throw when the RecyclerView asks for the count.
     */
    override fun getItemCount(): Int {
        return arrData!!.size

    }

    /**
     * The views are looked up once when the holder is created, and each later bind reuses those
     * references for whichever position the holder is showing.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var blog_desc: TextView
        var date: TextView
        var progressdrawable: CircularProgressDrawable
        var card_view: ImageView


        init {
            card_view = view.findViewById(R.id.card_view)
            blog_desc = view.findViewById(R.id.blog_desc)
            date = view.findViewById(R.id.date)

            progressdrawable = getProgressDrawable(view.context)

        }

        fun bind(
            image: String, requireContext: Context
        ) {

        }
    }
}
