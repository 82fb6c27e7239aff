/*
 * Exposes a paged stream of blog posts that PostPageSource loads through the injected
 * ApiServiceForPagging, 20 items per page with placeholders turned off.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.tornerex.app217094.Mvvm.Data.Network.ApiServiceForPagging
import com.tornerex.app217094.Mvvm.Data.Repository.PostPageSource
import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

@HiltViewModel
class PostPaggingViewModel @Inject constructor(
    private val apiService: ApiServiceForPagging
) : ViewModel() {

    /**
     * The factory makes a new PostPageSource each time paging is invalidated, and
     * cachedIn(viewModelScope) keeps loaded pages so that a new collector, for example after a
     * rotation, replays them instead of fetching again.
     */
    val getAllPostType: Flow<PagingData<BlogListResponseModel>> = Pager(
        PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = { PostPageSource(apiService) }
    ).flow
        .cachedIn(viewModelScope)

    override fun onCleared() {
        super.onCleared()

    }
}
