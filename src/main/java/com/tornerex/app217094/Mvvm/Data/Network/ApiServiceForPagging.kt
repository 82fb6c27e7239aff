package com.tornerex.app217094.Mvvm.Data.Network

import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestAppListModel
import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel
import com.tornerex.app217094.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersPaggerModel
import com.tornerex.app217094.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Page loads for the paging sources. Each takes the whole page URL: the screen stores the list URL
 * under Constants.finalUrl and the source appends the page to it.
 */
interface ApiServiceForPagging {
    @GET
    suspend fun getProducts(@Url url: String): List<ProductPaggingResonseModel>

    @GET
    suspend fun getPosts(@Url url: String): List<BlogListResponseModel>

    @GET
    suspend fun getMyOrders(@Url url: String): List<CustomerMyOrdersPaggerModel>

    /**
     * The URL is sent unchanged. Page and size travel in the POST body, and the list sits inside
     * the response's data.
     */
    @POST
    suspend fun getMyApps(@Url url: String, @Body body: RequestAppListModel): PortalAppListResponseModel
}
