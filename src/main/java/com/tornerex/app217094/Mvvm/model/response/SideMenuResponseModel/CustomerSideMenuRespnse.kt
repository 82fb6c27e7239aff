/*
 * Maps one WordPress menu entry with two levels of nested items. The entry and Children share the
 * same seven keys and differ only in their child-list key, "children" versus "childrensss", while
 * Childrensss has no child list. The top level is a plain class, so unlike its nested data classes
 * it has no generated equals, hashCode or copy.
 */
package com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A WordPress navigation menu.
 */
class CustomerSideMenuRespnse {

    /**
     * Filled from either the key "objects" or the key "object"; if both appear, Gson keeps the
     * value it reads last.
     */
    @Expose
    @SerializedName("objects", alternate = ["object"])
    var objects: String? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("url")
    var url: String? = null

    /**
     * object_id stays a String, so code that needs a number must parse it and handle null.
     */
    @Expose
    @SerializedName("object_id")
    var object_id: String? = null

    @Expose
    @SerializedName("post_content")
    var post_content: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("post_date")
    var post_date: String? = null

    /**
     * Starts as an empty list, so an entry without the key iterates zero items; a JSON null would
     * still replace it with null.
     */
    @Expose
    @SerializedName("children")
    var children: List<Children> = emptyList()

    /**
     * A menu item and its sub-items.
     */
    data class Children(

        @Expose
        @SerializedName("objects", alternate = ["object"])
        var objects: String? = null,

        @Expose
        @SerializedName("type")
        var type: String? = null,

        @Expose
        @SerializedName("url")
        var url: String? = null,

        @Expose
        @SerializedName("object_id")
        var object_id: String? = null,

        @Expose
        @SerializedName("post_content")
        var post_content: String? = null,

        @Expose
        @SerializedName("title")
        var title: String? = null,

        @Expose
        @SerializedName("post_date")
        var post_date: String? = null,

        @Expose
        @SerializedName("childrensss")
        var childrensss: List<Childrensss> = emptyList()
    )

    /**
     * A sub-item of a menu item.
     */
    data class Childrensss(

        @Expose
        @SerializedName("objects", alternate = ["object"])
        var objects: String? = null,

        @Expose
        @SerializedName("type")
        var type: String? = null,

        @Expose
        @SerializedName("url")
        var url: String? = null,

        @Expose
        @SerializedName("object_id")
        var object_id: String? = null,

        @Expose
        @SerializedName("post_content")
        var post_content: String? = null,

        @Expose
        @SerializedName("title")
        var title: String? = null,

        @Expose
        @SerializedName("post_date")
        var post_date: String? = null
    )
}
