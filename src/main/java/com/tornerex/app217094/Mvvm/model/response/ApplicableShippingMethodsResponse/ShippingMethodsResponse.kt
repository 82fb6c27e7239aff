package com.tornerex.app217094.Mvvm.model.response.ApplicableShippingMethodsResponse

/**
 * A shipping method that applies to the cart.
 */
class ShippingMethodsResponse
