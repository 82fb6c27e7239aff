package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.adapter.ProductList.CustomerProductListAdapter
import com.tornerex.app217094.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.presenter.RemoveSearchItemClick
import com.tornerex.app217094.Mvvm.presenter.SearchItemClick
import com.tornerex.app217094.Mvvm.services.ProductListService
import com.tornerex.app217094.Mvvm.services.ProducySearchtViewModel
import com.tornerex.app217094.Mvvm.services.ProducytViewModel
import com.tornerex.app217094.Mvvm.utils.Progress
import com.tornerex.app217094.Mvvm.viewmodel.ProductPaggingViewModel
import com.tornerex.app217094.Mvvm.viewmodel.SettingViewModel
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.google.android.material.floatingactionbutton.FloatingActionButton

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList

import javax.inject.Inject

/**
 * Hilt generates the base class Hilt_ProductListScreenFragment from this annotation, so the
 * superclass name must stay in step with this class name.
 */
@AndroidEntryPoint
class ProductListScreenFragment : Hilt_ProductListScreenFragment(), SearchItemClick,
    RemoveSearchItemClick {

    /**
     * These fields live on the class, not the instance, so they outlast any single fragment and
     * can keep a Context alive after the screen closes.
     */
    companion object {
        // Shared across instances of the screen
        private var context: Context? = null
        private var manager: FragmentManager? = null
    }

    /**
     * Hilt supplies this only after the fragment is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var pagginProductAdapter: PagginProductAdapter

    var _wooCommerceNotiFyStockFormat: String = ""
    var _wooCommerceStockFormat: String = ""

    /**
     * The viewModels() delegate scopes this view model to the fragment and creates it on first
     * access, so it survives configuration changes with the fragment.
     */
    private val mainViewModel : ProductPaggingViewModel by viewModels()

    /**
     * These lateinit properties must be assigned before first use, or the read throws.
     */
    lateinit var productSearchViewModel: ProducySearchtViewModel
    lateinit var productViewModel: ProducytViewModel
    private var viewModel: ProductViewModel? = null
    private var viewModelScroll: ProductViewModel? = null
    var arrCartData: ArrayList<CartTableEntity> = ArrayList()
    var valueStat = false;
    var baseStyle: BaseStyle? = null

    internal var dashboardBundle: Bundle? = null
    var b: Bundle? = null

    var searchItemClick: SearchItemClick? = null
    var removeSearch: RemoveSearchItemClick? = null
    var repoProductList: ProductListService? = null
    var repoSearchProductList: ProductListService? = null
    var mprogress: Progress? = null
    var customerProductListAdapter: CustomerProductListAdapter? = null

    var lan: String? = null
    var _floatingMyApps: FloatingActionButton? = null
    var _productProgress: ProgressBar? = null
    var _recyclerProducts: RecyclerView? = null
    var _imageGridBy: ImageView? = null
    var _imageListBy: ImageView? = null
    var _relativeNoProductFound: RelativeLayout? = null

    /**
     * Starts in list layout; the grid and list image views are the controls for switching it.
     */
    var patterType = "list"
    var first: Int = 1
    /**
     * Paging starts at 1, and each request asks for up to PER_PAGE items, so a full page holds
     * 100.
     */
    var PAGE: Int = 1
    var PER_PAGE: Int = 100


    private var sectionName = ""
    private var sectionNameLabel = ""
    private var title = ""
    private var categoryId = ""
    internal var filterValue: String? = ""
    internal var sortType: String = ""
    var orderBy: String? = ""
    var order_: String? = ""
    var stock_status: String? = ""
    var searchKeyword: String? = ""
    var first_: String? = null
    var second_: String? = null
    var _searchKeyWord: String? = ""
    var searchList: ArrayList<String>? = null
    var searchSelect: ArrayList<String>? = null
    var justArrayList: ArrayList<String>? = null
    private var settingviewModel: SettingViewModel? = null
    /**
     * Starts true, so a load counts as already in progress until it is cleared.
     */
    var isLoading: Boolean? = true
    var currentItems: Int? = 0
    var totalItems: Int? = 0
    var scrollOutItems: Int? = 0
    var currencyPostion: String = "left"
    var priceDecimalDigit: String = ""
    var taxDisplayInProductPrice: String = ""
    var productReviewsOnOff: String = ""
    var _outOfStockCondition: String = ""
}
