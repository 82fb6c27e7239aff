package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter
import com.tornerex.app217094.Mvvm.presenter.RemoveSearchItemClick
import com.tornerex.app217094.Mvvm.presenter.SearchItemClick
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.NoInternetActivityNew
import com.tornerex.app217094.Mvvm.viewmodel.ProductPaggingViewModel
import com.tornerex.app217094.Mvvm.viewmodel.SettingViewModel
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.Utils.Helper
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.collectLatest
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class ProductListScreenFragment : Fragment(), RemoveSearchItemClick, SearchItemClick {
    private var _productProgress : ProgressBar? = null
    private var _recyclerProducts : RecyclerView? = null
    private var first_ : String? = null
    private var lan : String? = null
    @Inject
    lateinit var pagginProductAdapter: PagginProductAdapter
    private var second_ : String? = null
    private var settingviewModel : SettingViewModel? = null
    private var arrCartData: ArrayList<CartTableEntity> = ArrayList()
    private var PAGE : Int = 1
    private var sectionName : String = ""
    private var title : String = ""
    private var categoryId : String = ""
    private var filterValue : String? = ""
    private var sortType : String? = ""
    private var orderBy : String? = ""
    private var order_ : String? = ""
    private var stock_status : String? = ""
    private fun getDataFromCartTable() {

        try {
            // Created in onResume on the main thread, so the handler posts back to the main looper
            // even though the query runs on the io scheduler.
            val ref: Handler = Handler()
            val database = requireActivity()?.let {
                AppDataBase.getAppDatabase(it)
            }
            // The Room query runs inside fromCallable so that subscribeOn(Schedulers.io()) keeps
            // disk access off the main thread.
            Observable.fromCallable {
                database?.roomDao()?.getProducts()
            }.doOnNext {
                // Cart badge is updated on the thread that owns the handler
                ref.post(Runnable {
                    // The list is rebuilt from scratch each time, so repeated resumes do not add
                    // the same rows twice to the badge count.
                    arrCartData.clear()
                    if (it!!.isNotEmpty()) {
                        it.forEach {
                            val cartTableEntity = CartTableEntity(
                                it.id,
                                it.productID,
                                it.productVariation,
                                it.productNanme,
                                it.productImage,
                                it.productPrice,
                                it.productSaleprice,
                                it.stockQuantity,
                                it.productManageStock,
                                it.productSoldIndividually,
                                it.productStatus,
                                it.productOnsale,
                                it.productQuantity,
                                it.productCategory,
                                it.productParent_id,
                                it.productRewards,
                                it.amsPriceToDisplay,
                                it.variationId,
                                it.status,
                                it.virtual,
                                it._productType,
                                it._amsDiscountPercentage,
                                it.regular_price,
                                it._productRating,
                                it._productDefault,

                                )
                            arrCartData.add(cartTableEntity)
                            // The badge is rewritten after each row is added, so after the loop it
                            // shows the full row count. For example, three rows leave "3".
                            if (arrCartData.isEmpty()){
                                requireView().findViewById<TextView?>(R.id.cartMarker)!!.visibility = View.GONE
                            }else{
                                try {
                                    requireView().findViewById<TextView?>(R.id.cartMarker)!!.visibility =
                                        View.VISIBLE
                                    requireView().findViewById<TextView?>(R.id.cartMarker)!!.text =
                                        arrCartData!!.size.toString()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                })
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onResume() {
        super.onResume()
        getDataFromCartTable()
        try {
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            // A code such as "en-US" splits into "en" and "US". A code without a dash has no
            // split[1], so the catch keeps the whole code as the language.
            val split = lan!!.split("-")
            first_= split[0]
            second_= split[1]
        } catch (e: Exception) {
            first_ = lan
        }
        // This runs on every resume, so a language change saved while the screen was hidden takes
        // effect when it returns.
        applyLanguage(requireActivity() as Activity, first_!!)
    }

    private fun _setupFilterAndShorting() {
        NewSharedPreference.getInstance().putString(Constants.isLoadStatus,"2")
        // The list stays hidden until the first page is collected below, which makes it visible
        // again.
        _recyclerProducts!!.visibility = View.GONE
        settingviewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        filterValue = NewSharedPreference.getInstance().getString(Constants.FILTERSELECTED)
        // The sort choice is read once and then cleared. A later setup without a new choice falls
        // back to the filter value alone.
        sortType = NewSharedPreference.getInstance().getString("shortingValue")
        NewSharedPreference.getInstance()
            .putString("shortingValue", "")
        if (!Helper.isConnected(requireActivity())) {
            startActivity(Intent(requireActivity(), NoInternetActivityNew::class.java))
        } else {
            // The filter sets the order first. Any value other than "price" or "price-desc" falls
            // back to ascending price.
            if (!filterValue.isNullOrBlank()) {
                if (filterValue == "price") {
                    order_ = "asc"
                    orderBy = "price"
                } else if (filterValue == "price-desc") {
                    order_ = "desc"
                    orderBy = "price"
                } else {
                    order_ = "asc"
                    orderBy = "price"
                }
            }
            // The sort is applied after the filter, so it wins when both are set. An unknown sort
            // value is used directly as the orderby field, in descending order.
            if (!sortType.isNullOrBlank()) {
                if (sortType == "price") {
                    order_ = "asc"
                    orderBy = "price"
                } else if (sortType == "price-desc") {
                    order_ = "desc"
                    orderBy = "price"
                } else {
                    order_ = "desc"
                    orderBy = sortType
                }
            }
            // Only "featured_products" is handled when a section name is set. Any other non-empty
            // section starts no load here.
            if (sectionName!=""){
                if (sectionName == "featured_products"){
                    PAGE = 1
                    // A non-null stored filter is appended after "&". For example, "price-desc"
                    // becomes "&price-desc". A null filter adds nothing.
                    val fil = if (NewSharedPreference.getInstance()
                            .getString(Constants.FILTERSELECTED) != null
                    ) "&" + NewSharedPreference.getInstance()
                        .getString(Constants.FILTERSELECTED) else ""
                    // Empty paging data is submitted first so the previous product list is not
                    // shown while the new query loads.
                    pagginProductAdapter.submitData(lifecycle,PagingData.empty())
                    _productProgress!!.visibility = View.VISIBLE
                    val viewModel: ProductPaggingViewModel by viewModels()
                    // The request URL is passed through the preference store under finalUrl
                    // instead of as an argument. stock_status is appended with no separator of its
                    // own and is empty unless set. With order "desc" and orderby "price", the
                    // query starts "?featured=1&order=desc&orderby=price".
                    NewSharedPreference.getInstance().putString(
                        Constants.finalUrl,
                        NewSharedPreference.getInstance()
                            .getString(Constants.getCustomerSearchProductApi) + "?featured=1&order=" + order_ + "&orderby=" + orderBy + fil + stock_status
                    )
                    Log.e(
                        "FinalProductUrl",
                        NewSharedPreference.getInstance().getString(Constants.finalUrl).toString()
                    )
                    lifecycleScope.launchWhenStarted {


                        // collectLatest drops an unfinished submit when newer paging data arrives,
                        // so only the newest result reaches the adapter.
                        viewModel.getAllDogs1.collectLatest {
                                it1 ->
                            pagginProductAdapter.submitData(it1)
                            _productProgress!!.visibility = View.GONE
                            _recyclerProducts!!.visibility = View.VISIBLE
                        }
                    }
                }




            }else{
                PAGE = 1
                val fil = if (NewSharedPreference.getInstance()
                        .getString(Constants.FILTERSELECTED) != null
                ) "&" + NewSharedPreference.getInstance()
                    .getString(Constants.FILTERSELECTED) else ""
                _productProgress!!.visibility = View.VISIBLE
                NewSharedPreference.getInstance().putString(
                    Constants.finalUrl,
                    NewSharedPreference.getInstance()
                        .getString(Constants.getCustomerSearchProductApi) + "?category=" + categoryId + "&category_title=" + title + "&order=" + order_ + "&orderby=" + orderBy + fil + stock_status
                )
                Log.e(
                    "FinalProductUrl",
                    NewSharedPreference.getInstance().getString(Constants.finalUrl).toString()
                )
                lifecycleScope.launchWhenStarted {


                    mainViewModel.getAllDogs1.collectLatest {
                            it1 ->
                        pagginProductAdapter.submitData(it1)
                        _productProgress!!.visibility = View.GONE
                        _recyclerProducts!!.visibility = View.VISIBLE
                    }
                }
                // The stored filter is cleared only on the category path, after the URL has been
                // built, so it applies to this one load.
                NewSharedPreference.getInstance().putString(
                    Constants.FILTERSELECTED,
                    ""
                )
            }
        }
    }

    private fun applyLanguage(activity: Activity, language: String) {
        val myLocale = Locale(language)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        // The default locale and the resource configuration are both updated, so formatting and
        // string lookups use the same language.
        Locale.setDefault(myLocale)
        conf.setLocale(myLocale)
        res.updateConfiguration(conf, dm)
    }
}
