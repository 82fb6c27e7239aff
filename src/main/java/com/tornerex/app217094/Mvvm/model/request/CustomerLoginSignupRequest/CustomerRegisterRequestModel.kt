package com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the customer register request.
 */
data class CustomerRegisterRequestModel(

    @Expose
    @SerializedName("first_name")
    var first_name: String,

    @Expose
    @SerializedName("email")
    var email: String,

    @Expose
    @SerializedName("password")
    var password: String
)
