package com.tornerex.app217094.Mvvm.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A language the app offers: its English name, its own name and its code (e.g. "ar-ar").
 */
data class CustomerLanguageModel(

    @Expose
    @SerializedName("name")
    var name: String,

    @Expose
    @SerializedName("native_name")
    var native_name: String,

    @Expose
    @SerializedName("code")
    var code: String
)
