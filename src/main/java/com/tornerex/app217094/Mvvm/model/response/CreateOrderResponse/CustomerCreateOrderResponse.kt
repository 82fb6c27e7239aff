package com.tornerex.app217094.Mvvm.model.response.CreateOrderResponse

/**
 * The order the store created.
 */
class CustomerCreateOrderResponse
