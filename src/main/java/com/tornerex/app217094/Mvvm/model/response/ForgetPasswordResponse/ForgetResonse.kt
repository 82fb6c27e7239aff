package com.tornerex.app217094.Mvvm.model.response.ForgetPasswordResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The store's answer to a password-reset request; `message` is a JSON object.
 */
data class ForgetResonse(

    @Expose
    @SerializedName("message")
    var message: Any? = null
)
