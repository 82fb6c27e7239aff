package com.tornerex.app217094.Mvvm.model.request.ApplicableShippingMethodsRequest

/**
 * Body of the applicable-shipping-methods request.
 */
class ShippingMethodsRequest
