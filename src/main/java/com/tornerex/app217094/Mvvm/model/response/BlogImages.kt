package com.tornerex.app217094.Mvvm.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Sizes of a post's featured image.
 */
data class BlogImages(

    @Expose
    @SerializedName("large")
    var large: String? = null,

    @Expose
    @SerializedName("medium")
    var medium: String? = null
)
