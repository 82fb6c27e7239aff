package com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The store's answer to a customer login: the signed-in customer and the session token.
 */
data class CustomerLoginResponse(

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
    @SerializedName("token")
    var token: String? = null
)
