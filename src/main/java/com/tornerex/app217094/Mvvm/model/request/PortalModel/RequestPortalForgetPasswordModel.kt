package com.tornerex.app217094.Mvvm.model.request.PortalModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the portal's forgot-password request.
 */
data class RequestPortalForgetPasswordModel(

    @Expose
    @SerializedName("email")
    var email: String
)
