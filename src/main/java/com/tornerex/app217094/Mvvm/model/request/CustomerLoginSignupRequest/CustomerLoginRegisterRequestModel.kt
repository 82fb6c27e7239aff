package com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the customer login request; `username` takes the user name or the email address.
 */
data class CustomerLoginRegisterRequestModel(

    @Expose
    @SerializedName("username")
    var username: String,

    @Expose
    @SerializedName("password")
    var password: String
)
