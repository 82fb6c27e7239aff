package com.tornerex.app217094.Mvvm.model.response.CustomCheckout

import com.google.gson.annotations.SerializedName

/**
 * The store's checkout fields: the billing form, the shipping form and the additional fields.
 */
data class CustomerCheckoutFields(
    @SerializedName("billing")
    var billing: List<CheckoutField>? = null,
    @SerializedName("shipping")
    var shipping: List<CheckoutField>? = null,
    @SerializedName("additional")
    var additional: List<CheckoutField>? = null
)

/** One field of a checkout form; type is text, email, tel, textarea, select (from options), country or state. */
data class CheckoutField(
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("required")
    var required: Boolean? = null,
    @SerializedName("options")
    var options: List<String>? = null
)
