package com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The login cookies of the signed-in customer, which the web views log in with.
 */
data class CustomerAuthCookiesResponse(

    @Expose
    @SerializedName("cookie_hash")
    var cookie_hash: String? = null,

    @Expose
    @SerializedName("wordpress_logged_in_")
    var wordpress_logged_in_: String? = null,

    @Expose
    @SerializedName("wordpress_")
    var wordpress_: String? = null,

    @Expose
    @SerializedName("expiration")
    var expiration: String? = null
)
