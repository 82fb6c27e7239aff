/*
 * Shows the blog posts of a store section as a paged list inside the host activity. When the view
 * is created, a banner ad may be placed at the top or bottom, depending on the selected store's
 * theme. The section's settings are then read from the "blogs" bundle on the activity's intent.
 * initViews picks a one- or two-column grid from the theme's post style and fronts the injected
 * paging adapter with loading header and footer rows. For sticky sections it stores a request URL
 * under Constants.finalUrl before it starts collecting PostPaggingViewModel's paging flow into
 * that adapter. Shared preferences also carry load flags and the persisted search history between
 * this fragment and its adapters.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.R
import com.tornerex.app217094.Mvvm.adapter.BlogList.CustomerBlogListAdapter
import com.tornerex.app217094.Mvvm.adapter.PostAdapter.PagginPostAdapter
import com.tornerex.app217094.Mvvm.adapter.ProductPagging.LoaderStateAdapter
import com.tornerex.app217094.Mvvm.adapter.Search.CustomerSearchAdapter
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.presenter.AppsLoadMore
import com.tornerex.app217094.Mvvm.presenter.BlogClickInterface
import com.tornerex.app217094.Mvvm.presenter.RemoveSearchItemClick
import com.tornerex.app217094.Mvvm.presenter.SearchItemClick
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.NoInternetActivityNew
import com.tornerex.app217094.Mvvm.utils.Progress
import com.tornerex.app217094.Mvvm.utils.RecyclerViewLoadMoreScroll
import com.tornerex.app217094.Mvvm.viewmodel.PostPaggingViewModel
import com.tornerex.app217094.Mvvm.views.activity.BlogList.BlogListViewModel
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.Utils.Helper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest

/**
 * Hilt injects paggingPostAdapter before the view is created. The fragment passes itself as the
 * click, search and history-removal callback to the adapters it builds.
 */
@AndroidEntryPoint(Fragment::class)
class CustomerBlogListFragment : Hilt_CustomerBlogListFragment(), BlogClickInterface, RemoveSearchItemClick, SearchItemClick,AppsLoadMore {

    /**
     * Scratch list that remove() rebuilds from the stored search history before it is deduplicated
     * and shown.
     */
    var justArrayList: ArrayList<String>? = ArrayList()
    /**
     * Set to this in onCreate so CustomerSearchAdapter can call back into remove().
     */
    var removeSearch: RemoveSearchItemClick? = null
    var recycler: RecyclerView? = null
    var recyclerPost: RecyclerView? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this). It serves the taxonomy and blog
     * list fetches and the single blog fetch in adapterClickBlog.
     */
    private lateinit var viewModel: BlogListViewModel
    private lateinit var viewModelBlogSearch: BlogListViewModel
    var customerBlogListAdapter: CustomerBlogListAdapter? = null
    private var baseStyle: BaseStyle? = null
    var arrCartData = ArrayList<CartTableEntity>()
    /**
     * Starts as "list" and is replaced in initViews by the theme's posts_view_style. A null style
     * becomes the text "null", which counts as not "list" and gets two columns.
     */
    var patterType: String = "list"
    var blogValue: String = ""
    var blogId: String = ""
    var blogTitle: String = ""
    var searchKeyword: String? = null
    var searchList: ArrayList<String>? = null
    var searchSelect: ArrayList<String>? = null
    var mprogress: Progress? = null
    /**
     * Holds the "blogs" bundle from the activity intent, or null when the intent has none.
     * initViews checks it for a "taxonomy" key.
     */
    var b: Bundle? = null
    internal var PAGE = 1
    internal var PER_PAGE = 20
    var page_id: String? = ""
    var rest_base: String? = ""
    var object_: String? = ""
    var title: String? = ""
    var CATEGORIES_ID: String? = ""
    /**
     * Bundle.getBoolean returns false for a missing key, so this stays non-null once a bundle is
     * read. That is why initViews can use STICKY!! safely.
     */
    var STICKY: Boolean? = false
    var isLoading: Boolean? = true
    var currentItems: Int? = 0
    var totalItems: Int? = 0
    var scrollOutItems: Int? = 0
    /**
     * Fragment-scoped paging view model. initViews collects its getAllPostType flow into
     * paggingPostAdapter.
     */
    private val mainViewModel: PostPaggingViewModel by viewModels()
    @Inject
    lateinit var paggingPostAdapter: PagginPostAdapter
    lateinit var mLayoutManager: RecyclerView.LayoutManager
    lateinit var scrollListener: RecyclerViewLoadMoreScroll
    var loadMore: AppsLoadMore? = null
    var adapterClick: BlogClickInterface? = null
    var searchItemClick: SearchItemClick? = null

    /**
     * Callbacks are assigned here, before any view exists, so they are already set when remove()
     * builds the history adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(BlogListViewModel::class.java)
        removeSearch = this
        searchItemClick = this

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_customer_blog_list, container, false)
    }

    /**
     * Order matters here: ads, then the intent arguments, then initViews. initViews reads STICKY
     * and b, so the bundle has to be parsed first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NewSharedPreference.getInstance().putString("PatternType", "")
        try {
            // Only the first entry of blog_lists_page_ads is checked. Its ad_position must be
            // exactly "top" or "bottom", because the match is case-sensitive. Any other value adds
            // no banner. A null anywhere in the chain, or an empty ad list, throws. That is caught
            // below, so the rest of the screen still loads without an ad.
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization != null) {
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_lists_page_toggle != null) {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_lists_page_toggle == 1) {
                        // top
                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_lists_page_ads!![0].ad_position.equals(
                                "top",
                                ignoreCase = false
                            )
                        ) {
                            // The banner is built in code with the theme's ad unit id and added to
                            // the placeholder container for that position before the request is
                            // sent.
                            val mAdView = AdView(requireActivity())
                            mAdView.adSize = AdSize.BANNER
                            mAdView.adUnitId =
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_lists_page_ads!![0].ad_unit_id!!
                            view.findViewById<RelativeLayout>(R.id.adViewTop).addView(mAdView)
                            val adRequest = AdRequest.Builder().build()
                            mAdView.loadAd(adRequest)
                        } else if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_lists_page_ads!![0].ad_position.equals(
                                "bottom",
                                ignoreCase = false
                            )
                        ) {
                            //bottom
                            val mAdView = AdView(requireActivity())
                            mAdView.adSize = AdSize.BANNER

                            mAdView.adUnitId =
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_lists_page_ads!![0].ad_unit_id!!
                            view.findViewById<RelativeLayout>(R.id.adViewBottom).addView(mAdView)
                            val adRequest = AdRequest.Builder().build()
                            mAdView.loadAd(adRequest)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setUiColor()
        // Arguments come from the host activity's intent rather than from fragment arguments,
        // which is why newInstance passes none.
        val intent = requireActivity().intent

        val bundleExtra = intent.getBundleExtra("blogs")
        b = bundleExtra
        if (bundleExtra != null) {
            title = b!!.getString(Constants.SECTION_NAME_LABEL)
            CATEGORIES_ID = b!!.getString(Constants.CATEGORIES_ID)
            STICKY = b!!.getBoolean(Constants.STICKY)
            page_id = b!!.getString("page_id")
            rest_base = b!!.getString("rest_base")
            object_ = b!!.getString("object")
        }

        initViews(view)
    }

    /**
     * Tints the two layout toggle icons so the active style is black (#000000) and the other is
     * grey (#8f98a3). Any value other than "grid" is treated as list.
     */
    private fun _setCategoryListAdapter() {
        if (patterType.equals("grid")) {
            requireView().findViewById<ImageView>(R.id._imageGridByBlog).drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify("#000000")
                )
            )
            requireView().findViewById<ImageView>(R.id._imageListByBlog).drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify("#8f98a3")
                )
            )
        } else {
            requireView().findViewById<ImageView>(R.id._imageGridByBlog).drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify("#8f98a3")
                )
            )
            requireView().findViewById<ImageView>(R.id._imageListByBlog).drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify("#000000")
                )
            )
        }
    }

    private fun initViews(view: View) {

        recycler=view.findViewById(R.id.recycler)

        // Worked example: posts_view_style "list" gives one column. "grid", any other value, or
        // null gives two columns.
        patterType = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()
        recyclerPost = view.findViewById<RecyclerView>(R.id.recycler)
        recyclerPost!!.setHasFixedSize(true)
        if (patterType.equals("list")) {
            recyclerPost!!.setLayoutManager(GridLayoutManager(requireActivity(),1))
        } else {
            recyclerPost!!.setLayoutManager(GridLayoutManager(requireActivity(),2))
        }

        // withLoadStateHeaderAndFooter wraps the paging adapter so loading and error rows show
        // above and below the posts. Both rows call retry() on the same adapter to repeat the
        // failed page load.
        recyclerPost!!.adapter = paggingPostAdapter.withLoadStateHeaderAndFooter(
            header = LoaderStateAdapter { paggingPostAdapter.retry() },
            footer = LoaderStateAdapter { paggingPostAdapter.retry() }
        )

        // Clears the flag that the blog list observers check, so any earlier "1" cannot apply a
        // stale response.
        NewSharedPreference.getInstance().putString(Constants.isLoadStatus, "0")
        // A bundle with a "taxonomy" key only shows progress here. Only a non-taxonomy sticky
        // section starts the paged request, and a non-sticky one loads nothing in this method.
        if (b?.containsKey("taxonomy") == true) {
            mprogress?.show()
        } else {
            if (STICKY!!) {
                // The URL is written before collection is launched. Example: if getBlogsApi holds
                // X, the stored value is X + "/?&sticky=true".
                NewSharedPreference.getInstance().putString(
                    Constants.finalUrl,
                    NewSharedPreference.getInstance()
                        .getString(Constants.getBlogsApi) + "/?&sticky=" + STICKY
                )
                Log.e("FINALURL", NewSharedPreference.getInstance().getString(Constants.finalUrl))
                // launchWhenStarted pauses collection while the view lifecycle is below STARTED
                // and ends it when the view is destroyed. collectLatest cancels a running
                // submitData as soon as newer PagingData arrives.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    mainViewModel.getAllPostType.collectLatest { data ->
                        recyclerPost!!.visibility = View.VISIBLE
                        // The no-argument Handler binds to the current thread's looper, which is
                        // the main thread here. It sets the list visible again 3000 ms after each
                        // emission.
                        val handler = Handler()
                        handler.postDelayed(object : Runnable {
                            override fun run() {
                                recyclerPost!!.visibility = View.VISIBLE
                            }
                        }, 3000)
                        paggingPostAdapter.submitData(data)
                    }
                }
            }
        }
    }

    /**
     * Starts the taxonomy fetch and then registers observers on the activity's lifecycle. Those
     * observers stay active until the activity is destroyed, and each call adds another set.
     */
    private fun observeTaxonomyListData(value: String) {
        viewModel.fetchTaxonomyList(value)
        viewModel.taxonomyResponseModel.observe(requireActivity(), Observer {
            try {
                customerBlogListAdapter!!.updateBlogList(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        viewModel.defaultLoadError.observe(requireActivity(), Observer {
            it?.let {
            }
        })
        viewModel.loading.observe(requireActivity(), Observer {
            it?.let {
            }
        })
        // Second observer on the same LiveData. It hides the progress dialog and attaches
        // customerBlogListAdapter with a column count taken from the theme. layoutManager is
        // assigned several times, and only the last GridLayoutManager takes effect.
        viewModel.taxonomyResponseModel.observe(requireActivity(), Observer {
            try {
                mprogress!!.hide()
                recycler!!.apply {
                    layoutManager = LinearLayoutManager(requireActivity())
                    layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                    setNestedScrollingEnabled(true)
                    patterType = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()
                    if (patterType.equals("list")) {
                        layoutManager = GridLayoutManager(requireActivity(), 1)
                    } else if (patterType.equals("grid")) {
                        layoutManager = GridLayoutManager(requireActivity(), 2)
                    } else {
                        layoutManager = GridLayoutManager(requireActivity(), 2)
                    }
                    adapter = customerBlogListAdapter

                }

            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("BlogAdapterError", e.toString())
            }
        })
    }


    /**
     * Requests a blog list page. The response is applied only while Constants.isLoadStatus is "1",
     * and that flag is reset to "0" so each flagged request is applied once.
     */
    private fun observeBlogListData(value: String) {
        viewModel.fetchBlogList(value)
        viewModel.blogListResponseModel.observe(requireActivity(), Observer {

        })

        viewModel.defaultLoadError.observe(requireActivity(), Observer {
            it?.let {
            }
        })

        viewModel.loading.observe(requireActivity(), Observer {
            it?.let {
            }
        })
        viewModel.blogListResponseModel.observe(requireActivity(), Observer {
            // A null adapter, progress dialog or missing view throws here. The catch then hides
            // the progress indicators so the screen does not stay in a loading state.
            try {
                mprogress!!.hide()
                if (recycler != null && NewSharedPreference.getInstance().getString(Constants.isLoadStatus)
                        .equals("1")
                ) {
                    NewSharedPreference.getInstance().putString(Constants.isLoadStatus, "0")
                    isLoading = true
                    requireView().findViewById<ImageView>(R.id._progressBarLoadMoreBlog).visibility =
                        View.GONE
                    customerBlogListAdapter!!.updateBlogList(it)
                    customerBlogListAdapter!!.notifyDataSetChanged()
                    recycler!!.setNestedScrollingEnabled(true)
                }

            } catch (e: Exception) {
                mprogress!!.hide()
                requireView().findViewById<ImageView>(R.id._progressBarLoadMoreBlog).visibility =
                    View.GONE
            }
            // Separate try so the load-more spinner and scroll listener are reset even if applying
            // the data failed. A scrollListener that was never initialised throws and is logged.
            try {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                scrollListener!!.setLoaded()
                customerBlogListAdapter!!.notifyDataSetChanged()
                // Adds a non-empty search keyword to the history list stored in shared
                // preferences. The remove() callback later edits that same list.
                if (!searchKeyword.equals("")) {
                    searchList = NewSharedPreference.getInstance()
                        .searchBlogArrayList
                    if (!searchList!!.equals(searchKeyword)) {
                        searchList!!.add(searchKeyword.toString())
                        NewSharedPreference.getInstance()
                            .searchBlogArrayList = searchList!!
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("BlogAdapterError", e.toString())
            }
        })
    }


    /**
     * Same flow as observeBlogListData, but it fetches through viewModelBlogSearch with its scroll
     * request. The same isLoadStatus handshake and history update follow.
     */
    private fun observeBlogListScrollData(value: String) {
        viewModelBlogSearch.fetchBlogListScroll(value)
        viewModelBlogSearch.blogListResponseModel.observe(requireActivity(), Observer {
        })
        viewModelBlogSearch.defaultLoadError.observe(requireActivity(), Observer {
            it?.let {
            }
        })
        viewModelBlogSearch.loading.observe(requireActivity(), Observer {
            it?.let {
            }
        })
        // Applies the next page to customerBlogListAdapter. It then releases the scroll listener
        // with setLoaded so further scrolling can ask for more.
        viewModelBlogSearch.blogListResponseModel.observe(requireActivity(), Observer {
            try {
                mprogress!!.hide()
                if (recycler != null && NewSharedPreference.getInstance().getString(Constants.isLoadStatus).equals("1")) {
                    NewSharedPreference.getInstance().putString(Constants.isLoadStatus, "0")
                    isLoading = true
                    requireView().findViewById<ImageView>(R.id._progressBarLoadMoreBlog).visibility = View.GONE
                    customerBlogListAdapter!!.updateBlogList(it)
                    customerBlogListAdapter!!.notifyDataSetChanged()
                    recycler!!.setNestedScrollingEnabled(true)
                }
            } catch (e: Exception) {
                mprogress!!.hide()
                requireView().findViewById<ImageView>(R.id._progressBarLoadMoreBlog).visibility = View.GONE
            }
            try {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                scrollListener!!.setLoaded()
                customerBlogListAdapter!!.notifyDataSetChanged()
                if (!searchKeyword.equals("")) {
                    searchList = NewSharedPreference.getInstance().searchBlogArrayList
                    if (!searchList!!.equals(searchKeyword)) {
                        searchList!!.add(searchKeyword.toString())
                        NewSharedPreference.getInstance().searchBlogArrayList = searchList!!
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("BlogAdapterError", e.toString())
            }
        })
    }

    fun setUiColor() {}

    override fun searchClick(value_: String?, text: String?) {
    }

    /**
     * Acts only when value is exactly "blog". Offline devices are sent to NoInternetActivityNew.
     * Otherwise the blog is fetched by query: blogId "42" and title "News" give
     * "blog_id=42&blog_title=News&include[]=42". Null arguments become the text "null" through
     * toString.
     */
    override fun adapterClickBlog(value: String?, blogId: String?, title: String?) {
        blogValue = value.toString()
        this.blogId = blogId.toString()
        blogTitle = title.toString()
        if (blogValue.equals("blog", ignoreCase = false)) {
            if (!Helper.isConnected(requireActivity())) {
                startActivity(
                    Intent(
                        requireActivity(),
                        NoInternetActivityNew::class.java
                    )
                )
            } else {
                viewModel.fetchBlogData("blog_id=" + this.blogId + "&blog_title=" + blogTitle + "&include[]=" + this.blogId)
            }
        }
    }

    /**
     * Removes a term from the stored search history, saves the shortened list back to preferences,
     * and rebuilds the history list. The outer catch leaves the screen unchanged on any failure.
     */
    override fun remove(any: String?) {
        try {
            justArrayList!!.clear()
            searchSelect = NewSharedPreference.getInstance().searchBlogArrayList
            var i = 0
            // The size is read once before the loop. Removals made inside the loop can leave later
            // indexes past the end, and the inner try catches that.
            val size = NewSharedPreference.getInstance().searchBlogArrayList.size
            while (i < size) {
                i++
                try {
                    justArrayList!!.add(searchSelect!![i - 1])
                    justArrayList!!.remove(any)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                searchSelect!!.remove(any)
                NewSharedPreference.getInstance().searchBlogArrayList = searchSelect!!
            }
            justArrayList!!.distinct()
            // Duplicates are dropped through a HashSet, so the rebuilt history does not keep its
            // stored order.
            val HashSet = HashSet<String>(justArrayList!!)
            val distinctList = ArrayList(HashSet)
            // A new CustomerSearchAdapter is built on each removal, using this fragment's
            // callbacks so a tap or another removal comes back here.
            val adapter: CustomerSearchAdapter = CustomerSearchAdapter(distinctList, searchItemClick!!, removeSearch!!)
            requireView().findViewById<RecyclerView>(R.id.history_recycler).setLayoutManager(LinearLayoutManager((getContext()) as (Activity), RecyclerView.VERTICAL, false))
            requireView().findViewById<RecyclerView>(R.id.history_recycler).setAdapter(adapter)
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        getDataFromCartTable()
    }

    private fun getDataFromCartTable() {}

    override fun _loadmore(value: Int) {

    }

    companion object {
        /**
         * Creates the fragment without arguments. Its section data comes from the host activity's
         * "blogs" intent extra.
         */
        fun newInstance(): Fragment {
            return CustomerBlogListFragment()
        }
    }
}
