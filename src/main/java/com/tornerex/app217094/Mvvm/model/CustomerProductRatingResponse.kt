package com.tornerex.app217094.Mvvm.model

/**
 * The star ratings of a product's reviews.
 */
class CustomerProductRatingResponse
