package com.tornerex.app217094.Mvvm.model.response.Coupon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A coupon found by its code: "percent" takes amount per cent off the cart, "fixed_cart" takes
 * amount off it, once the cart reaches minimum_amount.
 */
data class CouponResponseModel(

    @Expose
    @SerializedName("code")
    var code: String? = null,

    @Expose
    @SerializedName("amount")
    var amount: String? = null,

    @Expose
    @SerializedName("discount_type")
    var discount_type: String? = null,

    @Expose
    @SerializedName("minimum_amount")
    var minimum_amount: String? = null
)
