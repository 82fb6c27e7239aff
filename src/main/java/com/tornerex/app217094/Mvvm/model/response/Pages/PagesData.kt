package com.tornerex.app217094.Mvvm.model.response.Pages

import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel

/**
 * A WordPress page: the same object as a post (BlogListResponseModel).
 */
typealias PagesData = BlogListResponseModel
