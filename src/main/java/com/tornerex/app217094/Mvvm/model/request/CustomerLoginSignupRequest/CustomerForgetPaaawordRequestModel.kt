package com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the customer's password-reset request.
 */
data class CustomerForgetPaaawordRequestModel(

    @Expose
    @SerializedName("email")
    var email: String
)
