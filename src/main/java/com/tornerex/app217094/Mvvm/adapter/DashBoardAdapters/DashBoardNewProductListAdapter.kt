package com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.presenter.ClickHomeSaleProductCategory
import com.tornerex.app217094.R

class DashBoardNewProductListAdapter(listCities: ArrayList<DashboardResponseModel>, context: Context, newProductClick: ClickHomeSaleProductCategory) :
    RecyclerView.Adapter<DashBoardNewProductListAdapter.AppListViewHolder?>() {
    var listCities = ArrayList<DashboardResponseModel>()
    var context: Context
    var dashBoardAllPagesDataAdapter: DashBoardAllPagesDataAdapter? = null
    var newProductClick: ClickHomeSaleProductCategory
    var pageTitle: String? = null
    var currencyPostion = ""
    var priceDecimalDigit = ""
    var taxDisplayInProductPrice = ""
    var productReviewsOnOff = ""
    var _wooCommerceStockFormat = ""
    var _wooCommerceNotiFyStockFormat = ""
    var _ratingDisplay = "no"
    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var settingResponse: List<SettingResponse>


    /**
     * Replaces the whole list with this single model, so getItemCount() becomes 1 afterwards. It
     * never calls notifyDataSetChanged(), so the caller has to refresh the RecyclerView itself.
     */
    fun updateAppList(newAppList: DashboardResponseModel) {
        listCities.clear()
        listCities.addAll(listOf(newAppList))
        Log.e("checksize", listCities.toString())
    }

    /**
     * Runs after the property initializers, so the fresh empty list from the declaration is
     * replaced by the caller's list. The adapter then shares that ArrayList, and updateAppList
     * clears it for the caller as well.
     */
    init {
        this.listCities = listCities
        this.context = context
        this.newProductClick = newProductClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val inflatedView = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_infulate_dashboard_product_list_adapter, parent, false)
        return AppListViewHolder(inflatedView)
    }


    override fun getItemCount(): Int {
        return listCities.size
    }
}
