package com.tornerex.app217094.Mvvm.model.response.PortalResponseModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The portal's list of the user's apps.
 */
class PortalAppListResponseModel {

    /**
     * Null, not an empty list, when the answer has no "data" key. Two Data entries are equal only
     * when all nine properties match. Because the properties are var, changing one after storing
     * the entry in a set breaks lookups.
     */
    @Expose
    @SerializedName("data")
    var data: List<Data>? = null

    /**
     * One app of the list. A data class: the list adapter removes fixed entries by equality.
     */
    data class Data(

        @Expose
        @SerializedName("id")
        var id: String? = null,

        @Expose
        @SerializedName("user_id")
        var user_id: String? = null,

        @Expose
        @SerializedName("client_id")
        var client_id: String? = null,

        @Expose
        @SerializedName("app_name")
        var app_name: String? = null,

        @Expose
        @SerializedName("created_at")
        var created_at: String? = null,

        @Expose
        @SerializedName("updated_at")
        var updated_at: String? = null,

        @Expose
        @SerializedName("status")
        var status: String? = null,

        @Expose
        @SerializedName("image")
        var image: String? = null,

        @Expose
        @SerializedName("client_secret")
        var client_secret: String? = null
    )
}
