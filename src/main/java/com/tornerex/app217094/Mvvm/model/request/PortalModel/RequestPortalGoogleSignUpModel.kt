package com.tornerex.app217094.Mvvm.model.request.PortalModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the portal's Google sign-up.
 */
data class RequestPortalGoogleSignUpModel(

    @Expose
    @SerializedName("google_name")
    var google_name: String,

    @Expose
    @SerializedName("google_image_url")
    var google_image_url: String,

    @Expose
    @SerializedName("user_country")
    var user_country: String,

    @Expose
    @SerializedName("google_email")
    var google_email: String,

    @Expose
    @SerializedName("google_user_id")
    var google_user_id: String,

    @Expose
    @SerializedName("google_complete_data")
    var google_complete_data: String,

    @Expose
    @SerializedName("google_access_token")
    var google_access_token: String
)
