package com.tornerex.app217094.Mvvm.adapter.BlogCategory

import com.tornerex.app217094.Mvvm.adapter.ProductCategory.CustomeProductListCategoryFirstAdapter

/**
 * Top-level blog categories: the same list as the top-level product categories (same model, same
 * row, same click contract), under the name the blog screens use.
 */
typealias CustomeBlogListCategoryFirstAdapter = CustomeProductListCategoryFirstAdapter
