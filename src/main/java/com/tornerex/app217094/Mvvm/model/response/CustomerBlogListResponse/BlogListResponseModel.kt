package com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tornerex.app217094.Mvvm.model.response.BlogImages
import com.tornerex.app217094.Mvvm.model.response.Rendered

/**
 * A WordPress post or page (also a custom post), as the posts, pages and taxonomy endpoints send it.
 * A data class: the paging adapters compare items with ==. `link` and `date` are non-null because
 * the pages screens pass them on as String; `message` is read when the body is an error answer.
 */
data class BlogListResponseModel(

    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("date")
    var date: String = "",

    @Expose
    @SerializedName("link")
    var link: String = "",

    @Expose
    @SerializedName("title")
    var title: Rendered? = null,

    @Expose
    @SerializedName("content")
    var content: Rendered? = null,

    @Expose
    @SerializedName("description")
    var description: Rendered? = null,

    @Expose
    @SerializedName("featured_image_src")
    var featured_image_src: String? = null,

    @Expose
    @SerializedName("blog_images")
    var blog_images: BlogImages? = null,

    @Expose
    @SerializedName("categories")
    var categories: List<Int>? = null,

    @Expose
    @SerializedName("mime_type")
    var mime_type: String? = null,

    @Expose
    @SerializedName("source_url")
    var source_url: String? = null,

    @Expose
    @SerializedName("message")
    var message: String? = null
)
