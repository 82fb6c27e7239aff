package com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The answer of the Google token exchange.
 */
data class CustomerGoogleLoginResponse(

    @Expose
    @SerializedName("access_token")
    var access_token: String? = null,

    @Expose
    @SerializedName("token_type")
    var token_type: String? = null,

    @Expose
    @SerializedName("expires_in")
    var expires_in: Int? = null
)
