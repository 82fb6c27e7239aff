package com.tornerex.app217094.Mvvm.views.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.PageDetailsViewModel
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

/**
 * A page shown natively: its title, date and HTML body. The page comes from the fragment's
 * arguments, or else from the host activity's "extra" bundle (CustomerPageDetailsActivity), under
 * link, slug (the title), body, date and page_id. The side menu passes neither and stores the
 * page's id under Constants.itemId: the page is then loaded by that id.
 */
class CustomerPageDetailsFragment : Fragment() {

    private var _relativeToolbar: RelativeLayout? = null
    private var _tootlbarHeading: TextView? = null
    private var _textPageDate: TextView? = null
    private var _webPageBody: WebView? = null
    private var _progressPage: ProgressBar? = null

    companion object {
        fun newInstance(): Fragment {
            return CustomerPageDetailsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_customer_page_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _relativeToolbar = view.findViewById(R.id._relativeToolbarPage)
        _tootlbarHeading = view.findViewById(R.id._tootlbarHeadingPage)
        _textPageDate = view.findViewById(R.id._textPageDate)
        _webPageBody = view.findViewById(R.id._webPageBody)
        _progressPage = view.findViewById(R.id._progressPage)
        view.findViewById<RelativeLayout>(R.id._relateBackPage).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Any missing theme part or unparsable color stops here and leaves the layout's colors. If
        // the heading color fails, the background may already be set.
        try {
            val baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
        } catch (e: Exception) {
        }

        // Either bundle supplies the whole page, and nothing is loaded. The network path runs only
        // when both are absent.
        val page = arguments ?: requireActivity().intent.getBundleExtra("extra")
        if (page != null) {
            showPage(page.getString("slug"), page.getString("body"), page.getString("date"))
        } else {
            val viewModel = ViewModelProvider(this)[PageDetailsViewModel::class.java]
            viewModel.pagesDataResponseModel.observe(viewLifecycleOwner) { pages ->
                val first = pages.firstOrNull()
                if (first != null) {
                    showPage(first.title?.rendered, first.content?.rendered, first.date)
                }
            }
            // include[] limits the answer to the page stored under Constants.itemId.
            viewModel.fetchPageData_("include[]=" + NewSharedPreference.getInstance().getString(Constants.itemId))
        }
    }

    /**
     * The title is HTML text (entities such as &amp;), so it is decoded; the body is shown as HTML.
     */
    private fun showPage(title: String?, body: String?, date: String?) {
        _progressPage!!.visibility = View.GONE
        _tootlbarHeading!!.text = HtmlCompat.fromHtml(title.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        _textPageDate!!.text = date.orEmpty()
        // There is no base URL, so relative links and images in the body have nothing to resolve
        // against. A null body shows a blank page.
        _webPageBody!!.loadDataWithBaseURL(null, body.orEmpty(), "text/html", "UTF-8", null)
    }
}
