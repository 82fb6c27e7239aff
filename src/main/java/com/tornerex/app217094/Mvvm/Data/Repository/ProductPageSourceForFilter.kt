/*
 * Loads exactly as ProductPageSource does, so any filter lives only in the URL the screen stores
 * under Constants.finalUrl before loading starts.
 */
package com.tornerex.app217094.Mvvm.Data.Repository

import com.tornerex.app217094.Mvvm.Data.Network.ApiServiceForPagging
import com.tornerex.app217094.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel

class ProductPageSourceForFilter(private val apiService: ApiServiceForPagging) : FinalUrlPageSource<ProductPaggingResonseModel>() {
    override suspend fun loadPage(url: String, page: Int): List<ProductPaggingResonseModel> =
        apiService.getProducts(pageUrl(url, page))
}
