package com.tornerex.app217094.Mvvm.model.response.CustomerChangePasswordResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The store's answer to a password change: status 1 when changed, else 0 with the reason.
 */
data class CustomerChangePasswordResponse(

    @Expose
    @SerializedName("status")
    var status: Int? = null,

    @Expose
    @SerializedName("message")
    var message: String? = null
)
