package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A review of a product, as the reviews list sends it.
 */
data class ReviewModelClass(

    @Expose
    @SerializedName("reviewer")
    var reviewer: String? = null,

    @Expose
    @SerializedName("review")
    var review: String? = null,

    @Expose
    @SerializedName("rating")
    var rating: Int? = null
)
