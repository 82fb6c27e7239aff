/*
 * Maps a three-level product category tree: the top level and Children carry child lists under the
 * keys "children" and "childrens", and Childrenss is a leaf with only name and term_id.
 */
package com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A product category of the side menu, with two levels of children.
 */
data class CustomerSideMenuCategoryRespnse(

    @Expose
    @SerializedName("name")
    var name: String = "",

    @Expose
    @SerializedName("term_id")
    var term_id: String = "",

    @Expose
    @SerializedName("children")
    var children: List<Children> = emptyList()
) {

    /**
     * Every parameter has a default, so Kotlin adds a no-arg constructor and a missing key keeps
     * its default; a JSON null is still written in by reflection, despite the non-null types.
     */
    data class Children(

        @Expose
        @SerializedName("name")
        var name: String = "",

        @Expose
        @SerializedName("term_id")
        var term_id: String = "",

        @Expose
        @SerializedName("childrens")
        var childrens: List<Childrenss> = emptyList()
    ) {

        data class Childrenss(

            @Expose
            @SerializedName("name")
            var name: String = "",

            @Expose
            @SerializedName("term_id")
            var term_id: String = ""
        )
    }
}
