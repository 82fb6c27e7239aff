/*
 * Shows paged blog posts in a RecyclerView through Paging's PagingDataAdapter, using one row
 * layout that holds both a list and a grid variant. onCreateViewHolder inflates the row,
 * onBindViewHolder hands each loaded item to DogsViewHolder.binds, and Diff lets the adapter match
 * items across page updates. On every bind, binds reads settings from NewSharedPreference: layout
 * pattern, image source, language code, the selected store's date format and its post settings. A
 * change there shows up only as rows are rebound. Taps on the row or its image go to static
 * methods of CustomerBlogPaggereFregment, which either open the post link in a web view or receive
 * the post's fields for a normal post screen.
 */
package com.tornerex.app217094.Mvvm.adapter.PostAdapter

import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.R
import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.loadImage
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBlogPaggereFregment
import com.tornerex.app217094.Utils.Helper

import javax.inject.Inject

class PagginPostAdapter  @Inject constructor() : PagingDataAdapter<BlogListResponseModel, PagginPostAdapter.DogsViewHolder>(PagginPostAdapter.Diff()){
    override fun onBindViewHolder(holder: DogsViewHolder, position: Int) {
        // getItem returns null for a placeholder whose page has not loaded yet. Such a row is not
        // bound here, so its views keep whatever a recycled holder last showed.
        val item = getItem(position)
        if (item != null) {
            holder.binds(item)
        }
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DogsViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself; parent is passed
         * only so the layout params resolve.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_customer_blog_list, parent, false)
        return DogsViewHolder(view)
    }

    /**
     * Views are looked up once per holder, not on each bind. The title, date and image each come
     * in two copies, one set suffixed with 1, and binds writes the same value to both so whichever
     * container is visible shows it.
     */
    class DogsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var cBlogName = view.findViewById<TextView>(R.id.cBlogName)
        var _linearlist1 = view.findViewById<LinearLayout>(R.id._linearlist1)
        var _linearGrid = view.findViewById<LinearLayout>(R.id._linearGrid)


        var cBlogDate = view.findViewById<TextView>(R.id.cBlogDate)
        var cBlogImage1: ImageView = view.findViewById<ImageView>(R.id.cBlogImage1)
        var cBlogImage = view.findViewById<ImageView>(R.id.cBlogImage)
        var cBlogName1 = view.findViewById<TextView>(R.id.cBlogName1)
        var cBlogDate1 = view.findViewById<TextView>(R.id.cBlogDate1)
        var ll_mainlayout = view.findViewById<LinearLayout>(R.id.ll_mainlayout)

        fun binds(productPaggingResponse: BlogListResponseModel) {

            // Defaults to grid if reading the preference throws. Any value other than "list" (case
            // ignored) also shows the grid: "LIST" shows the list, while "" or "tiles" show the
            // grid.
            var pattern = "grid"
            try {
                pattern = NewSharedPreference.getInstance().getString(Constants.patterType)
            } catch (e: Exception) {

            }
            if (pattern.equals("list", true)) {
                _linearlist1.visibility = View.VISIBLE
                _linearGrid.visibility = View.GONE
            } else if (pattern.equals("grid", true)) {
                _linearlist1.visibility = View.GONE
                _linearGrid.visibility = View.VISIBLE
            } else {
                _linearlist1.visibility = View.GONE
                _linearGrid.visibility = View.VISIBLE
            }
            // image src
            if (NewSharedPreference.getInstance().getString("Image_src") == "1") {
                cBlogImage.loadImage(productPaggingResponse.featured_image_src)
                cBlogImage1.loadImage(productPaggingResponse.featured_image_src)
            } else {
                try {
                    // blog_images!! throws when the item has no blog_images. The catch then falls
                    // back to featured_image_src for both image views.
                    cBlogImage.loadImage(productPaggingResponse.blog_images!!.large)
                    cBlogImage1.loadImage(productPaggingResponse.blog_images!!.large)
                } catch (e: Exception) {
                    try {
                        cBlogImage.loadImage(productPaggingResponse.featured_image_src)
                        cBlogImage1.loadImage(productPaggingResponse.featured_image_src)
                    } catch (e: Exception) {

                    }
                }
            }
            // This block runs after the image-source choice above and replaces that image only for
            // an item with a source_url (media) whose mime_type is not "video/mp4".
            try {
                // Media items with a source_url, other than mp4 videos, show that URL instead of
                // the image chosen above. A null or empty source_url leaves the earlier choice in
                // place.
                if (productPaggingResponse.mime_type != "video/mp4" && !productPaggingResponse.source_url.isNullOrEmpty()) {
                    if (productPaggingResponse.source_url.equals("")) {
                        cBlogImage.loadImage(productPaggingResponse.featured_image_src)
                        cBlogImage1.loadImage(productPaggingResponse.featured_image_src)
                    } else {
                        cBlogImage.loadImage(productPaggingResponse.source_url)
                        cBlogImage1.loadImage(productPaggingResponse.source_url)
                    }
                }
            } catch (e: Exception) {


            }
            var blogTitle = ""
            try {
                // Turns the rendered HTML title into plain text, so "Tom &amp; Jerry" becomes "Tom
                // & Jerry". A null title makes the !! throw, and the catch leaves the title empty.
                blogTitle = Html.fromHtml(productPaggingResponse.title!!.rendered, Html.FROM_HTML_MODE_LEGACY).toString()
            } catch (e: java.lang.Exception) {
                blogTitle = ""
            }
            var currantLan: String? = null
            var langCode: String? = null
            try {
                // Keeps only the part before the first hyphen: "ar-SA" gives "ar". For "fa" with
                // no hyphen, split[1] throws and the catch uses the whole "fa". If getString
                // returns null, the !! throws and langCode stays null.
                currantLan = NewSharedPreference.getInstance().getString(Constants.languageCode)
                val split = currantLan!!.split("-").toTypedArray()
                langCode = split[0]
                val me = split[1]
            } catch (e: java.lang.Exception) {
                langCode = currantLan
            }
            try {
                // Arabic, Persian and "iw" codes switch both titles to right-to-left text aligned
                // right; every other code gets left-to-right text aligned left.
                if (langCode!! == "ar" || langCode == "fa" || langCode == "iw") {
                    cBlogName.textDirection = View.TEXT_DIRECTION_ANY_RTL
                    cBlogName1.textDirection = View.TEXT_DIRECTION_ANY_RTL


                    cBlogName1.gravity = Gravity.RIGHT
                    cBlogName.gravity = Gravity.RIGHT
                } else {
                    cBlogName.textDirection = View.TEXT_DIRECTION_LTR
                    cBlogName1.textDirection = View.TEXT_DIRECTION_LTR

                    cBlogName1.gravity = Gravity.LEFT
                    cBlogName.gravity = Gravity.LEFT
                }
            } catch (e: Exception) {
                // Reached when langCode is null. Only the text direction is reset here, so gravity
                // keeps whatever a recycled holder had before.
                try {
                    cBlogName.textDirection = View.TEXT_DIRECTION_LTR
                    cBlogName1.textDirection = View.TEXT_DIRECTION_LTR
                } catch (e: Exception) {

                }
            }

            // The title is set after the direction and gravity so both copies render with the
            // alignment just chosen.
            cBlogName.text = blogTitle
            cBlogName1.text = blogTitle
            try {
                // Uses the selected store's date_format and replaces the T between date and time
                // with a space. A missing store makes the !! throw, which sends control to the
                // fallback below.
                val exactDateFormat = Helper.exactDateFormat(NewSharedPreference.getInstance().getSelectedNewStore()!!.date_format, (productPaggingResponse.date ?: "").replace("T", " "))
                var imuto = exactDateFormat

                // Helper.exactDateFormat's result may carry month tokens M01 to M12. Each check
                // runs on its own and swaps a token for the English month name. The replacements
                // for M01 and M03 carry a trailing space and the others do not.
                if (imuto.contains("M01")) {
                    imuto = imuto.replace("M01", "January ").toString()
                }
                if (imuto.contains("M02")) {
                    imuto = imuto.replace("M02", "February").toString()
                }
                if (imuto.contains("M03")) {
                    imuto = imuto.replace("M03", "March ").toString()
                }
                if (imuto.contains("M04")) {
                    imuto = imuto.replace("M04", "April").toString()
                }
                if (imuto.contains("M05")) {
                    imuto = imuto.replace("M05", "May").toString()
                }
                if (imuto.contains("M06")) {
                    imuto = imuto.replace("M06", "June").toString()
                }
                if (imuto.contains("M07")) {
                    imuto = imuto.replace("M07", "July").toString()
                }
                if (imuto.contains("M08")) {
                    imuto = imuto.replace("M08", "August").toString()
                }
                if (imuto.contains("M09")) {
                    imuto = imuto.replace("M09", "September").toString()
                }
                if (imuto.contains("M10")) {
                    imuto = imuto.replace("M10", "October").toString()
                }
                if (imuto.contains("M11")) {
                    imuto = imuto.replace("M11", "November").toString()
                }
                if (imuto.contains("M12")) {
                    imuto = imuto.replace("M12", "December").toString()
                }


                cBlogDate.setText(imuto)
                cBlogDate1.setText(imuto)
            } catch (e: Exception) {
                // Fallback when the store format fails: Helper.ChangeDateToString gets the same
                // T-to-space date, with null treated as "".
                try {
                    cBlogDate.text =
                        Helper.ChangeDateToString((productPaggingResponse.date ?: "").replace("T", " "))
                    cBlogDate1.text =
                        Helper.ChangeDateToString((productPaggingResponse.date ?: "").replace("T", " "))
                } catch (e: Exception) {
                    // The last attempt uses date!!, so for a null date the resulting
                    // NullPointerException is not caught inside binds.
                    cBlogDate.text =
                        Helper.ChangeDateToString(productPaggingResponse.date!!.replace("T", " "))
                    cBlogDate1.text =
                        Helper.ChangeDateToString(productPaggingResponse.date!!.replace("T", " "))
                }
            }
            // Each bind replaces the previous listener, so the lambda always captures the item now
            // shown. The store and post-type settings are read when the tap happens, not when the
            // row is bound.
            ll_mainlayout.setOnClickListener {
                // The safe-call chain gives null if any link is missing, and null is not equal to
                // 1, so a missing store or missing settings count as web view off.
                if (
                    NewSharedPreference.getInstance().getSelectedNewStore()
                        ?.theme?.app_settings?.post_settings?.enable_web_view_interface_bool == 1
                ) {
                    // Item.link.toString() yields the text "null" when link is null, and that text
                    // is what gets passed on.
                    CustomerBlogPaggereFregment._clickPostWebViews(
                        productPaggingResponse.link.toString()
                    )
                } else if (
                    NewSharedPreference.getInstance().getSelectedNewStore()
                        ?.theme?.app_settings?.post_settings?.enable_web_view_interface_bool == 1
                ) {
                    if (NewSharedPreference.getInstance().getString(Constants.post_type).equals("media")) {
                        try {
                            CustomerBlogPaggereFregment._clickPostWebViews(
                                productPaggingResponse.link.toString()
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            CustomerBlogPaggereFregment._clickPostWebViews(
                                productPaggingResponse.link.toString()
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // With the web view off, a post_type of exactly "media" (case-sensitive) still
                    // opens the link in a web view.
                    if (NewSharedPreference.getInstance().getString(Constants.post_type).equals(
                            "media"
                        )
                    ) {
                        try {
                            CustomerBlogPaggereFregment._clickPostWebViews(
                                productPaggingResponse.link.toString()
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            // The image handed to the post screen follows the same Image_src rule
                            // as the list image. If blog_images is null, img stays "" and there is
                            // no fallback to featured_image_src.
                            var img = ""
                            try {
                                img =
                                    if (NewSharedPreference.getInstance().getString("Image_src") == "1") {
                                        productPaggingResponse.featured_image_src.toString()
                                    } else {
                                        productPaggingResponse.blog_images!!.large.toString()
                                    }
                            } catch (e: java.lang.Exception) {
                            }
                            // content!! and title!! throw when either is null. The outer catch
                            // only prints the stack trace, so the tap then does nothing.
                            CustomerBlogPaggereFregment._clickNormalPost(
                                productPaggingResponse.link.toString(),
                                "Blog",
                                productPaggingResponse.id.toString(),
                                productPaggingResponse.content!!.rendered.toString(),
                                productPaggingResponse.categories.toString(),
                                productPaggingResponse.title!!.rendered.toString(), img,
                                productPaggingResponse.date.toString()
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // An image tap opens the web view whenever the store flag is 1, whatever the post
            // type. With the flag off, it behaves like a tap on the row.
            cBlogImage.setOnClickListener {
                if (
                    NewSharedPreference.getInstance().getSelectedNewStore()
                        ?.theme?.app_settings?.post_settings?.enable_web_view_interface_bool == 1
                ) {
                    if (NewSharedPreference.getInstance().getString(Constants.post_type).equals(
                            "media"
                        )
                    ) {
                        try {
                            CustomerBlogPaggereFregment._clickPostWebViews(
                                productPaggingResponse.link.toString()
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            CustomerBlogPaggereFregment._clickPostWebViews(
                                productPaggingResponse.link.toString()
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    if (NewSharedPreference.getInstance().getString(Constants.post_type).equals(
                            "media"
                        )
                    ) {
                        try {
                            CustomerBlogPaggereFregment._clickPostWebViews(
                                productPaggingResponse.link.toString()
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            // Same image choice as the row listener: "1" picks featured_image_src,
                            // otherwise blog_images.large, and img is "" if that throws.
                            var img = ""
                            try {
                                img =
                                    if (NewSharedPreference.getInstance().getString("Image_src") == "1") {
                                        productPaggingResponse.featured_image_src.toString()
                                    } else {
                                        productPaggingResponse.blog_images!!.large.toString()
                                    }
                            } catch (e: java.lang.Exception) {
                            }
                            CustomerBlogPaggereFregment._clickNormalPost(
                                productPaggingResponse.link.toString(),
                                "Blog",
                                productPaggingResponse.id.toString(),
                                productPaggingResponse.content!!.rendered.toString(),
                                productPaggingResponse.categories.toString(),
                                productPaggingResponse.title!!.rendered.toString(), img,
                                productPaggingResponse.date.toString()
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }




        }
    }

    /**
     * Paging uses these callbacks on a background thread to decide which rows to move, rebind or
     * animate when a new PagingData is submitted.
     */
    class Diff : DiffUtil.ItemCallback<BlogListResponseModel>() {
        override fun areItemsTheSame(
            oldItem: BlogListResponseModel,
            newItem: BlogListResponseModel
        ): Boolean {
            // Item identity is the rendered title, so two different posts with the same title
            // count as the same item. A null title on either side makes the !! throw.
            return oldItem.title!!.rendered == newItem.title!!.rendered
        }

        override fun areContentsTheSame(
            oldItem: BlogListResponseModel,
            newItem: BlogListResponseModel
        )= oldItem == newItem
    }
}
