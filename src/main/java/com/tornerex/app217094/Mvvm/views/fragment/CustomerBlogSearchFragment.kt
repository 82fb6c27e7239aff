package com.tornerex.app217094.Mvvm.views.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

/**
 * The post search: a keyword field. A search opens the blog list (CustomerBlogListActivity) with
 * the keyword under Constants.searchKeyBoard and the title under Constants.TITLE in its "extra"
 * bundle, where the list builds the search URL and keeps the keyword in the search history once it
 * found posts. An empty or blank keyword searches nothing and asks for one. The back arrow shows
 * when the caller passes iv_back "yes".
 */
class CustomerBlogSearchFragment : Fragment() {

    private var _searchEditBlog: EditText? = null

    companion object {
        fun newInstance(): Fragment {
            return CustomerBlogSearchFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_customer_blog_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _searchEditBlog = view.findViewById(R.id._searchEditBlog)
        val relateBack = view.findViewById<RelativeLayout>(R.id._relateBackSearch)
        // Only the exact value "yes" shows the arrow; any other value, or no arguments, hides it.
        relateBack.visibility = if (arguments?.getString("iv_back") == "yes") View.VISIBLE else View.GONE
        relateBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        try {
            val baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            view.findViewById<RelativeLayout>(R.id._relativeToolbarSearch)
                .setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        } catch (e: Exception) {
        }
        view.findViewById<TextView>(R.id._searchButtonBlog).setOnClickListener { search() }
        // The keyboard's search key acts like the button. Other actions return false so their
        // default handling still runs.
        _searchEditBlog!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else {
                false
            }
        }
    }

    private fun search() {
        // This trims every character up to and including space, control characters included, so a
        // field holding only blanks becomes "".
        val keyword = _searchEditBlog!!.text.toString().trim { it <= ' ' }
        if (keyword == "") {
            // The error shows on the field and no screen opens.
            _searchEditBlog!!.error = getString(R.string.blog_type_keyword)
            return
        }
        val intent = Intent(requireActivity(), CustomerBlogListActivity::class.java)
        val extra = Bundle()
        extra.putString(Constants.TITLE, getString(R.string.search_results))
        extra.putString(Constants.searchKeyBoard, keyword)
        // The list screen reads both values from this "extra" bundle.
        intent.putExtra("extra", extra)
        startActivity(intent)
    }
}
