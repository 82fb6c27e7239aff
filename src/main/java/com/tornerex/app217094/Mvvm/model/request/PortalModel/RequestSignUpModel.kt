package com.tornerex.app217094.Mvvm.model.request.PortalModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the portal's sign-up.
 */
data class RequestSignUpModel(

    @Expose
    @SerializedName("name")
    var name: String,

    @Expose
    @SerializedName("email")
    var email: String,

    @Expose
    @SerializedName("owner")
    var owner: String,

    @Expose
    @SerializedName("password")
    var password: String,

    @Expose
    @SerializedName("user_ip")
    var user_ip: String,

    @Expose
    @SerializedName("user_country")
    var user_country: String
)
