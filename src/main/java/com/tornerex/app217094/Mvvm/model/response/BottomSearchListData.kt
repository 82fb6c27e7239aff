package com.tornerex.app217094.Mvvm.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One search hit of the posts search.
 */
data class BottomSearchListData(

    @Expose
    @SerializedName("title")
    var title: String? = null
)
