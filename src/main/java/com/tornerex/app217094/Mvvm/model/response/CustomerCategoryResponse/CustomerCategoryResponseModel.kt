/*
 * Describes a category tree three levels deep, read by Gson. Top entries hold Childrens under the
 * "children" key. Those hold Childrensss under the "childrens" key. Every field is nullable, so a
 * missing key or level stays null rather than empty.
 */
package com.tornerex.app217094.Mvvm.model.response.CustomerCategoryResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A product or blog category with two levels of children.
 */
data class CustomerCategoryResponseModel(

    @Expose
    @SerializedName("term_id")
    var term_id: Int? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("children")
    var children: List<Childrens>? = null
) {

    /**
     * Second level. Its own child list is read from "childrens", not "children", and is a
     * MutableList, so callers can edit it in place.
     */
    data class Childrens(

        @Expose
        @SerializedName("term_id")
        var term_id: Int? = null,

        @Expose
        @SerializedName("name")
        var name: String? = null,

        @Expose
        @SerializedName("childrens")
        var childrens: MutableList<Childrensss>? = null
    )

    /**
     * A third-level category.
     */
    data class Childrensss(

        @Expose
        @SerializedName("term_id")
        var term_id: Int? = null,

        @Expose
        @SerializedName("name")
        var name: String? = null
    )
}
