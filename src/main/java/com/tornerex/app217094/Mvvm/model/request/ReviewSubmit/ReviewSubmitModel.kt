package com.tornerex.app217094.Mvvm.model.request.ReviewSubmit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of a new product review (WooCommerce review fields).
 */
data class ReviewSubmitModel(

    @Expose
    @SerializedName("product_id")
    var product_id: String,

    @Expose
    @SerializedName("rating")
    var rating: String,

    @Expose
    @SerializedName("reviewer")
    var reviewer: String,

    @Expose
    @SerializedName("reviewer_email")
    var reviewer_email: String,

    @Expose
    @SerializedName("review")
    var review: String
)
