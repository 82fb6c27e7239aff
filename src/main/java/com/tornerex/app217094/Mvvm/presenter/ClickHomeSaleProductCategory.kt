package com.tornerex.app217094.Mvvm.presenter

import android.content.Context
import android.view.View
import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel

/**
 * Three non-null Strings; order matters because the compiler cannot tell them apart.
 */
interface ClickHomeSaleProductCategory {
    fun clickHomeSaleProduct(sectionName : String , sectionLable: String , type : String)

    /**
     * A product tapped in a dashboard section: the section is listCities[position], the product is
     * its value[slot].
     */
    fun clickTheProduct(listCities: ArrayList<DashboardResponseModel>, view: View, position: Int, context: Context?, slot: Int)
}
