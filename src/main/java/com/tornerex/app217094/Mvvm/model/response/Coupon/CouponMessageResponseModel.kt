package com.tornerex.app217094.Mvvm.model.response.Coupon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The store's answer when a coupon code is checked and refused: its code and the message to show.
 */
data class CouponMessageResponseModel(

    @Expose
    @SerializedName("code")
    var code: String? = null,

    @Expose
    @SerializedName("message")
    var message: String? = null
)
