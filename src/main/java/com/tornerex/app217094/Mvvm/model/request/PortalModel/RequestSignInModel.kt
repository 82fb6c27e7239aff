package com.tornerex.app217094.Mvvm.model.request.PortalModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the portal's login.
 */
data class RequestSignInModel(

    @Expose
    @SerializedName("email")
    var email: String,

    @Expose
    @SerializedName("password")
    var password: String,

    @Expose
    @SerializedName("user_ip")
    var user_ip: String
)
