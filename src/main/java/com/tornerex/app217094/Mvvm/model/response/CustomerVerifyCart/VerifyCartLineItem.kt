package com.tornerex.app217094.Mvvm.model.response.CustomerVerifyCart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One checked cart line; message tells the shopper why it can't be bought (empty when it can).
 */
data class VerifyCartLineItem(

    @Expose
    @SerializedName("purchasable")
    var purchasable: Boolean? = null,

    @Expose
    @SerializedName("message")
    var message: String? = null
)
