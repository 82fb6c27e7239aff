/*
 * Runs a product keyword search and keeps a history of the keywords that found something.
 * onCreateView wires the keyboard's search action to search(), which trims the text, calls
 * getProductSearchList and hands the result to the paging adapter as one fixed page. A non-empty
 * result appends the keyword to the history list stored in NewSharedPreference and rebuilds the
 * history adapter. searchClick and remove are that adapter's callbacks, since this fragment is
 * passed as both listeners. Every request is held in one CompositeDisposable, which onDestroyView
 * clears.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter
import com.tornerex.app217094.Mvvm.adapter.Search.CustomerSearchAdapter
import com.tornerex.app217094.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.tornerex.app217094.Mvvm.presenter.RemoveSearchItemClick
import com.tornerex.app217094.Mvvm.presenter.SearchItemClick
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder

/**
 * Product search (side menu item product_search, search:product; CustomerProductSearchActivity):
 * a keyword box over the search history (tap a term to search it again, or remove it) and the
 * products the store's search route finds (AmsServices.getProductSearchList). A keyword that finds
 * products joins the history. The back arrow shows when the argument, or the host's "extra"
 * bundle, has iv_back "yes".
 */
class CustomerProductSearchFragment : Fragment(), SearchItemClick, RemoveSearchItemClick {

    /**
     * Holds the search requests so they can be disposed with the view.
     */
    private val disposable = CompositeDisposable()
    /**
     * Created once per fragment instance, so the same adapter is reattached if the view is
     * recreated.
     */
    private val pagginProductAdapter = PagginProductAdapter()
    /**
     * These views are assigned in onCreateView, before any listener that uses them can fire.
     */
    private var searchEdittext: EditText? = null
    private var history_recycler: RecyclerView? = null
    private var _relativeNoProductFound: RelativeLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_customer_product_search, container, false)
        searchEdittext = view.findViewById(R.id.searchEdittext)
        history_recycler = view.findViewById(R.id.history_recycler)
        _relativeNoProductFound = view.findViewById(R.id._relativeNoProductFound)
        history_recycler!!.layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id._recyclerProducts).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = pagginProductAdapter
        }
        // Arguments are checked first; when they are absent or lack iv_back, the host activity's
        // "extra" bundle is asked.
        val ivBack = arguments?.getString("iv_back") ?: requireActivity().intent.getBundleExtra("extra")?.getString("iv_back")
        val relateBack = view.findViewById<RelativeLayout>(R.id.relateBack)
        // Only the exact string "yes" shows the arrow; any other value or null hides it.
        relateBack.visibility = if (ivBack == "yes") View.VISIBLE else View.GONE
        relateBack.setOnClickListener { requireActivity().onBackPressed() }
        // Only the keyboard's search action starts a search and is consumed (true); other actions
        // return false and fall through to default handling.
        searchEdittext!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchEdittext!!.text.toString())
                true
            } else false
        }
        // The stored history is shown as soon as the view is built.
        showHistory()
        return view
    }

    /** Searches the store for [text]; a blank keyword sends nothing and keeps the screen as it is. */
    private fun search(text: String) {
        // Trimming every char <= ' ' removes control characters as well as spaces, so a keyword of
        // only tabs counts as blank.
        val keyword = text.trim { it <= ' ' }
        if (keyword == "") {
            return
        }
        Helper.closeKeyboard(requireActivity())
        disposable.add(
            AmsServices().getProductSearchList("search=" + URLEncoder.encode(keyword, "UTF-8") + "&per_page=20")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<ProductResonseModel>>() {
                    override fun onSuccess(value: List<ProductResonseModel>) {
                        // An empty result shows the no-product panel; any hit hides it again.
                        _relativeNoProductFound!!.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
                        // PagingData.from wraps the fixed list, and submitting it replaces the
                        // previous result.
                        pagginProductAdapter.submitData(viewLifecycleOwner.lifecycle, PagingData.from(value))
                        val searchList = NewSharedPreference.getInstance().searchArrayList
                        // The history setter is what persists the change. contains compares the
                        // trimmed keyword exactly, so the same word in a different case becomes a
                        // separate entry.
                        if (value.isNotEmpty() && !searchList.contains(keyword)) {
                            searchList.add(keyword)
                            NewSharedPreference.getInstance().searchArrayList = searchList
                            showHistory()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Errors are only logged; the previous results stay on screen.
                        e.printStackTrace()
                    }
                })
        )
    }

    private fun showHistory() {
        // A new adapter is built over a fresh read of the stored list, so it reflects every add
        // and remove.
        history_recycler!!.adapter = CustomerSearchAdapter(NewSharedPreference.getInstance().searchArrayList, this, this)
    }

    /** A history term tapped ("1"): it goes back into the box and is searched again. */
    override fun searchClick(value_: String?, text: String?) {
        if (value_ == "1" && text != null) {
            // The box shows the term untrimmed; search() trims it before sending.
            searchEdittext!!.setText(text)
            search(text)
        }
    }

    /** Removes [any] from the stored history and shows the rest. */
    override fun remove(any: String?) {
        val searchList = NewSharedPreference.getInstance().searchArrayList
        // remove drops the first equal entry; a null or unknown term leaves the list as it was,
        // and it is still written back.
        searchList.remove(any)
        NewSharedPreference.getInstance().searchArrayList = searchList
        showHistory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    companion object {
        fun newInstance(): Fragment {
            return CustomerProductSearchFragment()
        }
    }
}
