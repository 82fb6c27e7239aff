/*
 * Loads pages of BlogListResponseModel with getPosts, from the stored URL plus page and per_page;
 * a page shorter than PAGE_SIZE ends the list.
 */
package com.tornerex.app217094.Mvvm.Data.Repository

import com.tornerex.app217094.Mvvm.Data.Network.ApiServiceForPagging
import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel

class PostPageSource(private val apiService: ApiServiceForPagging) : FinalUrlPageSource<BlogListResponseModel>() {
    override suspend fun loadPage(url: String, page: Int): List<BlogListResponseModel> =
        apiService.getPosts(pageUrl(url, page))
}
