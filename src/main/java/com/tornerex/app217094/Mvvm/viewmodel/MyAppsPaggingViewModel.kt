/*
 * Streams paged results of Data, loaded by MyAppsPageSource through the Hilt-injected
 * ApiServiceForPagging, as one Flow that a screen collects. The pager is built once for each
 * ViewModel instance, and its cache lives in viewModelScope.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.tornerex.app217094.Mvvm.Data.Network.ApiServiceForPagging
import com.tornerex.app217094.Mvvm.Data.Repository.MyAppsPageSource
import com.example.example.Data

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

@HiltViewModel
class MyAppsPaggingViewModel @Inject constructor(private val apiService: ApiServiceForPagging) :
    ViewModel() {

    /**
     * The config asks for pages of 20 with no null placeholders. The lambda builds a new
     * MyAppsPageSource on every refresh or invalidation, because a spent PagingSource cannot be
     * reused. cachedIn lets a new collector, for example after rotation, resume from pages already
     * loaded.
     */
    val getAllPostType: Flow<PagingData<Data>> = Pager(config = PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = { MyAppsPageSource(apiService) }).flow.cachedIn(viewModelScope)


    /**
     * Only calls the base class. The cached paging flow is cancelled along with viewModelScope,
     * not here.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
