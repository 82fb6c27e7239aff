package com.tornerex.app217094.Mvvm.model.response.ApplicableShippingMethodsResponse

import com.google.gson.annotations.SerializedName

/**
 * A shipping method that applies to the cart.
 */
data class ShippingMethodsResponse(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("method_id")
    var method_id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("cost")
    var cost: String? = null
)
