package com.tornerex.app217094.Mvvm.model.response.CreateOrderResponse

import com.google.gson.annotations.SerializedName

/**
 * The order the store created.
 */
data class CustomerCreateOrderResponse(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("order_key")
    var order_key: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("total")
    var total: String? = null
)
