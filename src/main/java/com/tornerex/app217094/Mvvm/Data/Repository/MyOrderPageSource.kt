/*
 * Loads pages of CustomerMyOrdersPaggerModel: pageUrl appends page and per_page to the stored URL,
 * and FinalUrlPageSource picks the keys and catches errors.
 */
package com.tornerex.app217094.Mvvm.Data.Repository

import com.tornerex.app217094.Mvvm.Data.Network.ApiServiceForPagging
import com.tornerex.app217094.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersPaggerModel

class MyOrderPageSource(private val apiService: ApiServiceForPagging) : FinalUrlPageSource<CustomerMyOrdersPaggerModel>() {
    override suspend fun loadPage(url: String, page: Int): List<CustomerMyOrdersPaggerModel> =
        apiService.getMyOrders(pageUrl(url, page))
}
