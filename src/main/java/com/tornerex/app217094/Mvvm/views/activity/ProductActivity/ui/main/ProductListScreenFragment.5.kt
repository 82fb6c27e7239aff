package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.presenter.RemoveSearchItemClick
import com.tornerex.app217094.Mvvm.presenter.SearchItemClick
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Hosts the product list for search results, the named sections (featured, sale, new) and category
 * browsing. It builds a query URL, stores it under Constants.finalUrl, then collects
 * getMainViewModel().getAllDogs into productsAdapter1.
 */
@AndroidEntryPoint
class ProductListScreenFragment : Fragment(), RemoveSearchItemClick, SearchItemClick {



    private var title: String = ""
    private var sectionName: String = ""
    private var _clicked = false
    private var _count = 0
    private var _isScrolling = false
    /**
     * From, isLiked, itemId, _lookId and _lookIdNew are not read in the code shown here.
     */
    private var From: String = ""
    var isLiked: Boolean = false
    private var itemId: String = ""

    var _searchKeyWord: String? = null
    var _recyclerProducts: RecyclerView? = null

    private var orderBy: String? = ""
    var order_: String? = ""
    var categoryId: String? = ""
    private var stock_status: String? = ""
    private var _lookId = 0
    private var _lookIdNew = 0
    private var look = 0




    /**
     * Any value of lookIdNew other than 0 makes `look` re-read from Constants.lookId. When 0,
     * `look` keeps its previous value.
     */
    private fun viewAllProducts(it: PagingData<AllProductsModel.AllProductsModelItem>) {
        if (NewSharedPreference.getInstance()
                .getInt(Constants.lookIdNew) != 0
        ) {
            look = NewSharedPreference.getInstance()
                .getInt(Constants.lookId)
            // `look` is compared against a layout resource id. When it equals the table layout,
            // shuffleAllProducts is collected and the PagingData passed in is not used on this
            // path.
            if (look == R.layout.table_view_recycler_product_list) {
                // launchWhenStarted holds the block until the fragment is at least STARTED and
                // suspends it while stopped. An emission that arrives in the background is
                // submitted only after the fragment returns.
                lifecycleScope.launchWhenStarted {
                    shuffleAllProducts?.collectLatest {
                    }
                }
            } else {
                lifecycleScope.launchWhenStarted {
                    it.let {
                        if (productsAdapter1 != null) {
                            // submitData suspends while the adapter consumes this PagingData. When
                            // the outer collectLatest gets a newer PagingData, it cancels this
                            // call and starts a new submission.
                            productsAdapter1!!.submitData(it)
                        }
                    }

                }
            }
            // Precondition: productsAdapter1 must already be set. The submitData calls above check
            // for null, but this !! throws if the adapter is missing.
            loadStateHandlerStatusProductsList(productsAdapter1!!)
        } else {
            // This read result is discarded, and `look` is not updated in this branch.
            NewSharedPreference.getInstance()
                .getInt(Constants.lookId)
            lifecycleScope.launchWhenStarted {
                it.let {
                    if (productsAdapter1 != null) {
                        productsAdapter1!!.submitData(it)
                    }
                }


            }
            loadStateHandlerStatusProductsList(productsAdapter1!!)
        }

    }
    /**
     * Assigned elsewhere. Every viewAllProducts* method treats it as required when it calls the
     * load-state handler.
     */
    private var productsAdapter1: ProductsAdapter? = null
    /**
     * Used only when the stored layout id selects the table view. If it is null, the ?. call skips
     * collection and nothing is submitted on that path.
     */
    private var shuffleAllProducts: Flow<PagingData<AllProductsModel.AllProductsModelItem>>? = null

    private fun viewAllProducts1(it: PagingData<AllProductsModel.AllProductsModelItem>) {
        if (NewSharedPreference.getInstance()
                .getInt(Constants.lookIdNew) != 0
        ) {
            look = NewSharedPreference.getInstance()
                .getInt(Constants.lookId)
            if (look == R.layout.table_view_recycler_product_list) {
                lifecycleScope.launchWhenStarted {
                    shuffleAllProducts?.collectLatest {
                        // This nested collection starts inside each outer emission. Each new outer
                        // emission cancels and restarts it, so only the latest inner PagingData
                        // stays attached to the adapter.
                        shuffleAllProducts?.collectLatest {
                            it.let {
                                if (productsAdapter1 != null) {
                                    productsAdapter1!!.submitData(it)
                                }
                            }

                        }
                    }
                }
            } else {
                lifecycleScope.launchWhenStarted {

                    it.let {
                        if (productsAdapter1 != null) {
                            productsAdapter1!!.submitData(it)
                        }
                    }

                }
            }
            loadStateHandlerStatusProductsList(productsAdapter1!!)
        } else {
            NewSharedPreference.getInstance()
                .getInt(Constants.lookId)
            lifecycleScope.launchWhenStarted {

                it.let {
                    if (productsAdapter1 != null) {
                        productsAdapter1!!.submitData(it)
                    }
                }

            }
            loadStateHandlerStatusProductsList(productsAdapter1!!)
        }

    }

    private fun viewAllProducts2(it: PagingData<AllProductsModel.AllProductsModelItem>) {
        if (NewSharedPreference.getInstance()
                .getInt(Constants.lookIdNew) != 0
        ) {
            look = NewSharedPreference.getInstance()
                .getInt(Constants.lookId)
            if (look == R.layout.table_view_recycler_product_list) {
                lifecycleScope.launchWhenStarted {
                    shuffleAllProducts?.collectLatest {

                        it.let {
                            if (productsAdapter1 != null) {
                                productsAdapter1!!.submitData(it)
                            }
                        }

                    }
                }
            } else {
                lifecycleScope.launchWhenStarted {

                    it.let {
                        if (productsAdapter1 != null) {
                            productsAdapter1!!.submitData(it)

                        }
                    }

                }
            }
            loadStateHandlerStatusProductsList(productsAdapter1!!)
        } else {
            NewSharedPreference.getInstance()
                .getInt(Constants.lookId)
            lifecycleScope.launchWhenStarted {
                it.let {
                    if (productsAdapter1 != null) {
                        productsAdapter1!!.submitData(it)
                    }
                }

            }
            loadStateHandlerStatusProductsList(productsAdapter1!!)
        }

    }

    private fun viewAllProducts3(it: PagingData<AllProductsModel.AllProductsModelItem>) {
        if (NewSharedPreference.getInstance()
                .getInt(Constants.lookIdNew) != 0
        ) {
            look = NewSharedPreference.getInstance()
                .getInt(Constants.lookId)
            if (look == R.layout.table_view_recycler_product_list) {
                lifecycleScope.launchWhenStarted {
                    shuffleAllProducts?.collectLatest {
                        shuffleAllProducts?.collectLatest {
                            it.let {
                                if (productsAdapter1 != null) {
                                    productsAdapter1!!.submitData(it)
                                }
                            }

                        }
                    }
                }
            } else {
                lifecycleScope.launchWhenStarted {
                    it.let {
                        if (productsAdapter1 != null) {
                            productsAdapter1!!.submitData(it)
                        }
                    }

                }
            }
            loadStateHandlerStatusProductsList(productsAdapter1!!)
        } else {
            NewSharedPreference.getInstance()
                .getInt(Constants.lookId)
            lifecycleScope.launchWhenStarted {
                it.let {
                    if (productsAdapter1 != null) {
                        productsAdapter1!!.submitData(it)
                    }
                }

            }
            loadStateHandlerStatusProductsList(productsAdapter1!!)
        }

    }

    private fun viewAllProducts4(it: PagingData<AllProductsModel.AllProductsModelItem>) {
        if (NewSharedPreference.getInstance()
                .getInt(Constants.lookIdNew) != 0
        ) {
            look = NewSharedPreference.getInstance()
                .getInt(Constants.lookId)
            if (look == R.layout.table_view_recycler_product_list) {
                lifecycleScope.launchWhenStarted {
                    shuffleAllProducts?.collectLatest {

                        it.let {
                            if (productsAdapter1 != null) {
                                productsAdapter1!!.submitData(it)
                            }
                        }


                    }
                }
            } else {
                lifecycleScope.launchWhenStarted {
                    it.let {
                        if (productsAdapter1 != null) {
                            productsAdapter1!!.submitData(it)
                        }
                    }

                }
            }
            loadStateHandlerStatusProductsList(productsAdapter1!!)
        } else {
            NewSharedPreference.getInstance()
                .getInt(Constants.lookId)
            lifecycleScope.launchWhenStarted {
                it.let {
                    if (productsAdapter1 != null) {
                        productsAdapter1!!.submitData(it)
                    }
                }
            }

            loadStateHandlerStatusProductsList(productsAdapter1!!)
        }

    }

    private fun viewAllProducts5(it: PagingData<AllProductsModel.AllProductsModelItem>) {
        if (NewSharedPreference.getInstance()
                .getInt(Constants.lookIdNew) != 0
        ) {
            look = NewSharedPreference.getInstance()
                .getInt(Constants.lookId)
            if (look == R.layout.table_view_recycler_product_list) {
                lifecycleScope.launchWhenStarted {
                    shuffleAllProducts?.collectLatest {

                        it.let {
                            if (productsAdapter1 != null) {
                                productsAdapter1!!.submitData(it)
                            }
                        }
                    }
                }
            } else {
                lifecycleScope.launchWhenStarted {
                    it.let {
                        if (productsAdapter1 != null) {
                            productsAdapter1!!.submitData(it)
                        }
                    }

                }
            }
            loadStateHandlerStatusProductsList(productsAdapter1!!)
        } else {
            NewSharedPreference.getInstance()
                .getInt(Constants.lookId)
            lifecycleScope.launchWhenStarted {
                it.let {
                    if (productsAdapter1 != null) {
                        productsAdapter1!!.submitData(it)
                    }
                }
            }
            loadStateHandlerStatusProductsList(productsAdapter1!!)
        }

    }

    /**
     * Picks one query mode: search keyword, then sectionName, then category. Each mode sets the
     * bottom bars and sort bar visibility, writes finalUrl, and starts a collection of getAllDogs.
     * Every path calls requireView(), so this throws if the fragment has no view yet.
     */
    fun getViewAllProducts() {

        // A null _searchKeyWord is not equal to "", so null also takes the search branch and
        // "null" is inserted into the query. Only an exact empty string falls through to the
        // section and category modes.
        if (_searchKeyWord != "") {
            requireView().findViewById<LinearLayout>(R.id._linearBottom)!!.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id._relativeBottom)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)!!.visibility = View.GONE
            // The URL starts with "?&". For base "B" and keyword "shoe", the stored value is
            // "B?&search=shoe&orderby=popularity".
            val shoWFilterAvtivity = NewSharedPreference.getInstance()
                .getString(Constants.getCustomerProductsApi)
            NewSharedPreference.getInstance()
                .putString(
                    Constants.finalUrl,
                    "$shoWFilterAvtivity?&search=$_searchKeyWord&orderby=popularity"
                )

            Log.e(
                "_finalUrl", NewSharedPreference.getInstance()
                    .getString(Constants.finalUrl)
            )
            // finalUrl is written before this collection starts, and the collection itself runs
            // only once the fragment is STARTED. Each call to this method launches another
            // collector on lifecycleScope.
            lifecycleScope.launchWhenStarted {
                getMainViewModel().getAllDogs.collectLatest {
                    viewAllProducts1(it)
                }
            }
        } else {
            if (sectionName != "") {
                // A sectionName that matches none of these three values leaves the bars and
                // finalUrl untouched, and nothing is collected.
                when (sectionName) {
                    "featured_products" -> {
                        // Sort/filter bar is shown only when the store theme enables it
                        if (NewSharedPreference.getInstance()
                                .selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_product_filter_and_sorting_bool == 1
                        ) {
                            requireView().findViewById<LinearLayout>(R.id._linearBottom)!!.visibility = View.GONE
                            requireView().findViewById<RelativeLayout>(R.id._relativeBottom)!!.visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)!!.visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id._linearBottom)!!.visibility = View.GONE
                            requireView().findViewById<RelativeLayout>(R.id._relativeBottom)!!.visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)!!.visibility = View.GONE
                        }
                        // Featured products use the search-product endpoint, while sale and new
                        // use the products endpoint. order_ and orderBy are inserted as they are,
                        // and a null becomes "null".
                        val shoWFilterAvtivity = NewSharedPreference.getInstance()
                            .getString(Constants.getCustomerSearchProductApi)
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.finalUrl,
                                "$shoWFilterAvtivity?featured=1&order=$order_&orderby=$orderBy"
                            )
                        Log.e(
                            "_finalUrl",
                            NewSharedPreference.getInstance()
                                .getString(Constants.finalUrl)
                        )
                        lifecycleScope.launchWhenStarted {
                            getMainViewModel().getAllDogs.collectLatest {
                                viewAllProducts2(it)
                            }
                        }
                    }
                    "sale_products" -> {
                        Log.e("Status1", "Done")
                        requireView().findViewById<LinearLayout>(R.id._linearBottom)!!.visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id._relativeBottom)!!.visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)!!.visibility = View.GONE
                        // Sale products hide the recycler itself as well as the bars. Nothing in
                        // this method makes it visible again.
                        _recyclerProducts!!.visibility = View.GONE
                        val shoWFilterAvtivity = NewSharedPreference.getInstance()
                            .getString(Constants.getCustomerProductsApi)
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.finalUrl,
                                "$shoWFilterAvtivity?on_sale=1&orderby=$orderBy$stock_status"
                            )
                        lifecycleScope.launchWhenStarted {
                            getMainViewModel().getAllDogs.collectLatest {
                                viewAllProducts4(it)
                            }
                        }
                    }
                    "new_products" -> {
                        // New products always sort by date descending. This overwrites any sort
                        // chosen earlier in the fields, so later calls in other modes also see
                        // "date" and "desc".
                        orderBy = "date"
                        order_ = "desc"
                        requireView().findViewById<LinearLayout>(R.id._linearBottom)!!.visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id._relativeBottom)!!.visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)!!.visibility = View.GONE
                        val shoWFilterAvtivity = NewSharedPreference.getInstance()
                            .getString(Constants.getCustomerProductsApi)
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.finalUrl,
                                "$shoWFilterAvtivity?order=$order_&orderby=$orderBy$stock_status"
                            )
                        lifecycleScope.launchWhenStarted {
                            getMainViewModel().getAllDogs.collectLatest {
                                viewAllProducts3(it)
                            }
                        }
                    }
                }
            } else {
                // The !! chain throws if the selected store, its theme, app settings or product
                // settings are null. Only the value 1 shows the sort and filter bar.
                if (NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_product_filter_and_sorting_bool == 1


                ) {
                    requireView().findViewById<LinearLayout>(R.id._linearBottom)!!.visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id._relativeBottom)!!.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)!!.visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter)!!.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id._linearBottom)!!.visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id._relativeBottom)!!.visibility = View.GONE
                }
                // Fall back to the stored item id when no category was given
                if (categoryId == "") {
                    // The fallback applies only to an empty string. A null categoryId is kept and
                    // appears as "category=null".
                    categoryId =
                        NewSharedPreference.getInstance().getString(Constants.itemId)

                }
                val shoWFilterAvtivity = NewSharedPreference.getInstance()
                    .getString(Constants.getCustomerSearchProductApi)
                NewSharedPreference.getInstance()
                    .putString(
                        Constants.finalUrl,
                        "$shoWFilterAvtivity?category=$categoryId&category_title=$title&order=$order_&orderby=$orderBy$stock_status"
                    )
                Log.e(
                    "FinalProductUrl", NewSharedPreference.getInstance()
                        .getString(Constants.finalUrl).toString()
                )
                lifecycleScope.launchWhenStarted {
                    getMainViewModel().getAllDogs.collectLatest {
                        viewAllProducts5(it)
                    }
                }
            }
        }

    }

}
