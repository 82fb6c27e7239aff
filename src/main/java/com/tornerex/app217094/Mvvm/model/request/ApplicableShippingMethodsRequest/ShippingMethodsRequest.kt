package com.tornerex.app217094.Mvvm.model.request.ApplicableShippingMethodsRequest

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

/**
 * Body of the applicable-shipping-methods request: the country shipped to and the cart's lines.
 */
data class ShippingMethodsRequest(
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("line_items")
    var line_items: JsonArray? = null
)
