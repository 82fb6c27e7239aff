package com.tornerex.app217094.Mvvm.model.response.ProductPaggingViewModel

import com.tornerex.app217094.Mvvm.model.response.ProductResponse.ProductResonseModel

/**
 * A product of the paged lists: the same product as ProductResonseModel.
 */
typealias ProductPaggingResonseModel = ProductResonseModel
