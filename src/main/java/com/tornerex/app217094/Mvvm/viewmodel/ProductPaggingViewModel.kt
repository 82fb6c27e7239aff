/*
 * Provides two independent paged product streams that share one injected ApiServiceForPagging: one
 * built on ProductPageSource and one on ProductPageSourceForFilter. Each stream uses pages of 20
 * items with no placeholders and is cached in viewModelScope.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.tornerex.app217094.Mvvm.Data.Network.ApiServiceForPagging
import com.tornerex.app217094.Mvvm.Data.Repository.ProductPageSource
import com.tornerex.app217094.Mvvm.Data.Repository.ProductPageSourceForFilter
import com.tornerex.app217094.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

@HiltViewModel
class ProductPaggingViewModel @Inject constructor(
    private val apiService: ApiServiceForPagging
) : ViewModel() {

    /**
     * Cached in viewModelScope, so collectors that resubscribe while the view model lives get the
     * pages already loaded.
     */
    val getAllProducts: Flow<PagingData<ProductPaggingResonseModel>> = Pager(
        PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = { ProductPageSource(apiService) }
    ).flow
        .cachedIn(viewModelScope)


    /**
     * A separate Pager with its own cache, so loading or refreshing this stream does not affect
     * getAllProducts; the filter criteria are whatever ProductPageSourceForFilter applies.
     */
    val getAllFilteredProducts: Flow<PagingData<ProductPaggingResonseModel>> = Pager(
        PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = { ProductPageSourceForFilter(apiService) }
    ).flow
        .cachedIn(viewModelScope)

    override fun onCleared() {
        super.onCleared()

    }
}
