package com.tornerex.app217094.Mvvm.model.response.TaxonomyAndPostResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tornerex.app217094.Mvvm.model.response.Rendered

/**
 * A WordPress tag or taxonomy term.
 */
data class CategoriesTaxonomy(

    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("title")
    var title: Rendered? = null
)
