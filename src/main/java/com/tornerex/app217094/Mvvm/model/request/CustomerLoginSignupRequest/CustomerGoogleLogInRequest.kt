package com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the Google token exchange (OAuth 2 token request).
 */
data class CustomerGoogleLogInRequest(

    @Expose
    @SerializedName("grant_type")
    var grant_type: String,

    @Expose
    @SerializedName("code")
    var code: String,

    @Expose
    @SerializedName("client_id")
    var client_id: String,

    @Expose
    @SerializedName("client_secret")
    var client_secret: String,

    @Expose
    @SerializedName("redirect_uri")
    var redirect_uri: String
)
