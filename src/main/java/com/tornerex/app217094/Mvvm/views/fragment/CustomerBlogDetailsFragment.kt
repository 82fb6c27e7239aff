package com.tornerex.app217094.Mvvm.views.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.adapter.BlogList.RelatedBLogListAdapter
import com.tornerex.app217094.Mvvm.presenter.BlogClickInterface
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.loadImage
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomPostViewModel
import com.tornerex.app217094.Mvvm.views.activity.BlogList.BlogListViewModel
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

/**
 * A post shown natively: its image, title, date and HTML body, then the posts of its categories
 * (RelatedBLogListAdapter, which hides the post itself). The post comes from the fragment's
 * arguments, or else from the host activity's "extra" bundle (CustomerBlogDetailsActivity), under
 * blogs (the link), _blogId, body, categoryId, slug (the title), image and date. Without the
 * title (the side menu's routes) the post is loaded by its id from the custom-post route.
 */
class CustomerBlogDetailsFragment : Fragment(), BlogClickInterface {

    private var _relativeToolbar: RelativeLayout? = null
    private var _tootlbarHeading: TextView? = null
    private var _blogImage: ImageView? = null
    private var _blogTitle: TextView? = null
    private var _blogDate: TextView? = null
    private var _webBlogBody: WebView? = null
    private var _progressBlog: ProgressBar? = null
    private var _textRelated: TextView? = null
    private var _recyclerRelated: RecyclerView? = null
    private var relatedAdapter: RelatedBLogListAdapter? = null

    companion object {
        fun newInstance(): Fragment {
            return CustomerBlogDetailsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_customer_blog_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _relativeToolbar = view.findViewById(R.id._relativeToolbarBlog)
        _tootlbarHeading = view.findViewById(R.id._tootlbarHeadingBlog)
        _blogImage = view.findViewById(R.id._blogDetailsImage)
        _blogTitle = view.findViewById(R.id._blogDetailsTitle)
        _blogDate = view.findViewById(R.id._blogDetailsDate)
        _webBlogBody = view.findViewById(R.id._webBlogBody)
        _progressBlog = view.findViewById(R.id._progressBlog)
        _textRelated = view.findViewById(R.id._textRelatedBlog)
        _recyclerRelated = view.findViewById(R.id._recyclerRelatedBlog)
        view.findViewById<RelativeLayout>(R.id._relateBackBlog).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        try {
            // If the store or its theme is missing, the !! throws into the empty catch and the
            // layout's own colours stay.
            val baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
        } catch (e: Exception) {
        }
        // Related posts scroll sideways.
        _recyclerRelated!!.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)

        // Arguments win when both exist. Screens hosted in the home container set arguments, while
        // CustomerBlogDetailsActivity passes the "extra" bundle.
        val post = arguments ?: requireActivity().intent.getBundleExtra("extra")
        // A title (slug) means the caller passed the whole post, so nothing is fetched.
        if (post?.getString("slug") != null) {
            showPost(post.getString("slug"), post.getString("body"), post.getString("date"), post.getString("image"))
            showRelated(post.getString("categoryId"), post.getString("_blogId"))
        } else {
            // The side menu passes only the post's link, id (page_id) and body, and for a custom
            // post type its type (object); with no bundle it leaves the id and type in the store.
            val path = when {
                // With no bundle at all, the route is built from the stored rest base and item id,
                // for example "posts" + "/" + "12".
                post == null -> NewSharedPreference.getInstance().getString(Constants.rest_base) + "/" + NewSharedPreference.getInstance().getString(Constants.itemId)
                // A custom type is used as the route's first segment, for example object "type"
                // with page_id "7" gives "type/7".
                post.containsKey("object") -> post.getString("object") + "/" + post.getString("page_id")
                else -> "posts/" + post.getString("page_id")
            }
            val viewModel = ViewModelProvider(this)[CustomPostViewModel::class.java]
            viewModel.customPostResponseModel.observe(viewLifecycleOwner) {
                // Image_src "1" selects featured_image_src; any other value uses the large size
                // from blog_images.
                val image = if (NewSharedPreference.getInstance().getString("Image_src") == "1") it.featured_image_src else it.blog_images?.large
                showPost(it.title?.rendered, it.content?.rendered, it.date, image)
                // The categories go on as the list's text and are parsed by showRelated().
                showRelated(it.categories?.toString(), it.id.toString())
            }
            viewModel.fetCustomPostData(path)
        }
    }

    /**
     * The title is HTML text (entities such as &amp;), so it is decoded; the body is shown as HTML.
     * The date is formatted as the post rows format it.
     */
    private fun showPost(title: String?, body: String?, date: String?, image: String?) {
        // The spinner hides as soon as content is shown, whichever source it came from.
        _progressBlog!!.visibility = View.GONE
        // The title is decoded once and used both in the toolbar and above the body.
        val text = HtmlCompat.fromHtml(title.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        _tootlbarHeading!!.text = text
        _blogTitle!!.text = text
        _blogDate!!.text = try {
            // The "T" between date and time becomes a space before formatting. If the store format
            // fails, the generic formatter is tried, and failing that the raw text is shown.
            Helper.exactDateFormat(NewSharedPreference.getInstance().selectedNewStore!!.date_format, date.orEmpty().replace("T", " "))
        } catch (e: Exception) {
            try {
                Helper.ChangeDateToString(date.orEmpty().replace("T", " "))
            } catch (e: Exception) {
                date.orEmpty()
            }
        }
        // With no image, the layout's own image stays.
        if (!image.isNullOrEmpty()) {
            _blogImage!!.loadImage(image)
        }
        // With a null base URL, relative links and images in the body do not resolve against the
        // site.
        _webBlogBody!!.loadDataWithBaseURL(null, body.orEmpty(), "text/html", "UTF-8", null)
    }

    /**
     * The categories arrive as the list's text ("[40, 41]"); the posts of those categories are
     * listed, all but this one.
     */
    private fun showRelated(categories: String?, blogId: String?) {
        // For example, "[40, 41]" becomes "40,41". A null or "[]" gives "", and no request is
        // made.
        val ids = Regex("\\d+").findAll(categories.orEmpty()).joinToString(",") { it.value }
        if (ids.isEmpty()) {
            return
        }
        val viewModel = ViewModelProvider(this)[BlogListViewModel::class.java]
        viewModel.blogListResponseModel.observe(viewLifecycleOwner) { list ->
            val others = list.filter { it.id.toString() != blogId && it.title != null }
            if (others.isNotEmpty()) {
                _textRelated!!.visibility = View.VISIBLE
                // A new adapter is built for each answer, so a repeated answer replaces the rows
                // instead of adding to them.
                relatedAdapter = RelatedBLogListAdapter(ArrayList(), requireActivity(), "list", this)
                relatedAdapter!!.updateAppList(list.filter { it.title != null }, blogId.orEmpty())
                _recyclerRelated!!.adapter = relatedAdapter
            }
        }
        // The category ids go as one comma-separated list.
        viewModel.fetchRelatedBlogList(ids)
    }

    override fun adapterClickBlog(value: String?, id: String?, title: String?) {
    }
}
