package com.tornerex.app217094.Mvvm.model.request.EditProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tornerex.app217094.Mvvm.model.response.UserDetails.Shipping

/**
 * Body of the profile update request: the fields sent replace the stored ones, null ones are left
 * out by Gson and stay as they are.
 */
data class CustomerEditProfileRequest(

    @Expose
    @SerializedName("first_name")
    var first_name: String? = null,

    @Expose
    @SerializedName("last_name")
    var last_name: String? = null,

    @Expose
    @SerializedName("email")
    var email: String? = null,

    @Expose
    @SerializedName("billing")
    var billing: Shipping? = null,

    @Expose
    @SerializedName("shipping")
    var shipping: Shipping? = null
)
