package com.tornerex.app217094.Mvvm.model.response.CustomerMyOrders

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One line of an order.
 */
data class Line_itemss(

    @Expose
    @SerializedName("price")
    var price: String? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("quantity")
    var quantity: Int? = null,

    @Expose
    @SerializedName("total")
    var total: String? = null
)
