package com.tornerex.app217094.Mvvm.model.response.SettingResponseModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A WooCommerce setting. `options` is a JSON object (callers read its text form).
 */
data class SettingResponse(

    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("label")
    var label: String? = null,

    @Expose
    @SerializedName("value")
    var value: String? = null,

    @Expose
    @SerializedName("options")
    var options: Any? = null
)
