package com.tornerex.app217094.Mvvm.model.request.CustomerChangePasswordRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the change-password request: old, new and confirmed password.
 */
data class CustomerChangePasswordRequest(

    @Expose
    @SerializedName("old_password")
    var old_password: String,

    @Expose
    @SerializedName("new_password")
    var new_password: String,

    @Expose
    @SerializedName("confirm_password")
    var confirm_password: String
)
