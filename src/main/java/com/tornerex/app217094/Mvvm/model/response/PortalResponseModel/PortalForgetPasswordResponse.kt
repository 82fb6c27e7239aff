package com.tornerex.app217094.Mvvm.model.response.PortalResponseModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The portal's answer to a forgot-password request.
 */
data class PortalForgetPasswordResponse(

    @Expose
    @SerializedName("data")
    var data: Any? = null
)
