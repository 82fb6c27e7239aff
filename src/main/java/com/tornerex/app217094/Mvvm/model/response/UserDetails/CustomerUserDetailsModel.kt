package com.tornerex.app217094.Mvvm.model.response.UserDetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A WooCommerce customer.
 */
data class CustomerUserDetailsModel(

    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("email")
    var email: String? = null,

    @Expose
    @SerializedName("first_name")
    var first_name: String? = null,

    @Expose
    @SerializedName("last_name")
    var last_name: String? = null,

    @Expose
    @SerializedName("ams_rewards_points_balance")
    var ams_rewards_points_balance: String? = null,

    @Expose
    @SerializedName("billing")
    var billing: Shipping? = null,

    @Expose
    @SerializedName("shipping")
    var shipping: Shipping? = null
)
