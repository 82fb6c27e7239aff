/*
 * Fetches products in a suspend call and publishes them through LiveData. getProduct reads the
 * product address, client credentials and version name from NewSharedPreference, then appends the
 * query and calls ProductListService. When the body is not null, it marks the load status and
 * posts the list to pLive for observers.
 */
package com.tornerex.app217094.Mvvm.services

import androidx.lifecycle.MutableLiveData

import com.tornerex.app217094.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

class ProductRepository(private val ps: ProductListService,
                        private val query: String) {
    /**
     * This is updated with postValue, so getProduct may run on a background coroutine, and
     * observers receive the latest list on the main thread.
     */
    val pLive = MutableLiveData<List<ProductResonseModel>>()
    suspend fun getProduct() {
        // For example, a stored address of products with query page=2 gives products?page=2; an
        // empty query still leaves a trailing ?.
        val article =
            NewSharedPreference.getInstance()
                .getString(Constants.getCustomerProductsApi) + "?" + query
        val clientId = NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID)
        val clientSecret = NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_SECRET)
        val versionName = NewSharedPreference.getInstance().getString(Constants.VERSIONNAME)
        val codeVersion = Constants.APP_CODE_VERSION
        val posts = ps.getProduct(article, "application/json",clientId,clientSecret,"application/json",
                                  "Android",versionName,codeVersion

            )

        // A null body, as on an error status, posts nothing and leaves isLoadStatus and pLive
        // unchanged; exceptions from the call propagate to the caller.
        if (posts.body() != null) {
            NewSharedPreference.getInstance().putString(Constants.isLoadStatus, "1")
            pLive.postValue(posts.body())
        }


    }
}
