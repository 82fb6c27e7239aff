package com.tornerex.app217094.Mvvm.model.response.ProductResponse

/**
 * A WooCommerce product.
 */
class ProductResonseModel
