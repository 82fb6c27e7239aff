package com.tornerex.app217094.Mvvm.model.response.CustomerVerifyCart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The store's check of the cart's items: valid is false when any line can't be bought as it
 * stands (for example, more than its stock).
 */
data class VerifyCartItem(

    @Expose
    @SerializedName("valid")
    var valid: Boolean? = null,

    @Expose
    @SerializedName("line_items")
    var line_items: List<VerifyCartLineItem>? = null
)
