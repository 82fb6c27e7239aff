/*
 * Exposes a user's orders as a paged Flow of CustomerMyOrdersPaggerModel, built on
 * MyOrderPageSource and the injected ApiServiceForPagging. It mirrors the apps pager: one Pager
 * per ViewModel, with results cached in viewModelScope.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.tornerex.app217094.Mvvm.Data.Network.ApiServiceForPagging
import com.tornerex.app217094.Mvvm.Data.Repository.MyOrderPageSource
import com.tornerex.app217094.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersPaggerModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

@HiltViewModel
class MyOrderPaggingViewModel @Inject constructor(private val apiService: ApiServiceForPagging) :
    ViewModel() {

    /**
     * Each page has 20 items and no placeholders, so the list grows only as real items arrive. The
     * factory must return a fresh MyOrderPageSource on each invalidation. cachedIn shares the
     * loaded pages between collectors and drops them when the ViewModel is cleared.
     */
    val getAllMyOrder: Flow<PagingData<CustomerMyOrdersPaggerModel>> = Pager(config = PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = { MyOrderPageSource(apiService) }).flow.cachedIn(viewModelScope)


    /**
     * Adds nothing beyond the base class. Cancelling viewModelScope is what ends the cached order
     * pages.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
