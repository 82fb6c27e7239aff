package com.tornerex.app217094.Mvvm.model.response.CustomerMyOrders

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tornerex.app217094.Mvvm.model.response.UserDetails.Shipping

/**
 * A WooCommerce order (one row of "My orders"). A data class: the paging adapter compares rows
 * with ==. Billing and shipping addresses share the Shipping shape.
 */
data class CustomerMyOrdersPaggerModel(

    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("order_key")
    var order_key: String? = null,

    @Expose
    @SerializedName("status")
    var status: String? = null,

    @Expose
    @SerializedName("date_created")
    var date_created: String? = null,

    @Expose
    @SerializedName("payment_method_title")
    var payment_method_title: String? = null,

    @Expose
    @SerializedName("total")
    var total: String? = null,

    @Expose
    @SerializedName("discount_tax")
    var discount_tax: String? = null,

    @Expose
    @SerializedName("discount_total")
    var discount_total: String? = null,

    @Expose
    @SerializedName("shipping_tax")
    var shipping_tax: String? = null,

    @Expose
    @SerializedName("shipping_total")
    var shipping_total: String? = null,

    @Expose
    @SerializedName("cart_tax")
    var cart_tax: String? = null,

    @Expose
    @SerializedName("total_tax")
    var total_tax: String? = null,

    @Expose
    @SerializedName("customer_note")
    var customer_note: String? = null,

    @Expose
    @SerializedName("line_items")
    var line_items: List<Line_itemss>? = null,

    @Expose
    @SerializedName("billing")
    var billing: Shipping? = null,

    @Expose
    @SerializedName("shipping")
    var shipping: Shipping? = null
)
