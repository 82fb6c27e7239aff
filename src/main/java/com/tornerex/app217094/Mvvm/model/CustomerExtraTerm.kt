package com.tornerex.app217094.Mvvm.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One value of a filter attribute, with how many of the listed products carry it.
 */
data class CustomerExtraTerm(

    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("count")
    var count: Int? = null
)
