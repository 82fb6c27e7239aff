package com.tornerex.app217094.Mvvm.model.response.ProductResponse

/**
 * A review of a product.
 */
class ProductReviewsResponseModel
