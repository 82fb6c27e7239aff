package com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the customer verify request: the account a social provider vouched for, with the
 * provider's token. The store signs that customer in (creating the account if it is new).
 */
data class CustomerUserVerifyRequest(

    @Expose
    @SerializedName("email")
    var email: String,

    @Expose
    @SerializedName("first_name")
    var first_name: String,

    @Expose
    @SerializedName("last_name")
    var last_name: String,

    @Expose
    @SerializedName("social_token")
    var social_token: String
)
