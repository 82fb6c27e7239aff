package com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tornerex.app217094.Mvvm.model.response.Rendered

/**
 * A WordPress page listed in the side menu.
 */
data class CustomerSideMenuIncludeRespnse(

    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("link")
    var link: String? = null,

    @Expose
    @SerializedName("date")
    var date: String? = null,

    @Expose
    @SerializedName("title")
    var title: Rendered? = null,

    @Expose
    @SerializedName("content")
    var content: Rendered = Rendered()
)
