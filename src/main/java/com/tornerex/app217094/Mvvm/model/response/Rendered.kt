package com.tornerex.app217094.Mvvm.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A WordPress text field as the REST API sends it: {"rendered": "<p>..</p>"}.
 */
data class Rendered(

    @Expose
    @SerializedName("rendered")
    var rendered: String? = null
)
