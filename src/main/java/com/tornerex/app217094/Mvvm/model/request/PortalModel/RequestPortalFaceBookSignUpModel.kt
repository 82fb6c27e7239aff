package com.tornerex.app217094.Mvvm.model.request.PortalModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the portal's Facebook sign-up.
 */
data class RequestPortalFaceBookSignUpModel(

    @Expose
    @SerializedName("email")
    var email: String,

    @Expose
    @SerializedName("facebook_image_url")
    var facebook_image_url: String,

    @Expose
    @SerializedName("facebook_name")
    var facebook_name: String,

    @Expose
    @SerializedName("facebook_user_id")
    var facebook_user_id: String,

    @Expose
    @SerializedName("ip")
    var ip: String,

    @Expose
    @SerializedName("fb_access_token")
    var fb_access_token: String,

    @Expose
    @SerializedName("user_country")
    var user_country: String
)
