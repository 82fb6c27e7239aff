/*
 * Holds one set of shipping fields that Gson parses from the JSON keys named in each
 * SerializedName. Any key missing from the JSON leaves its field null. Expose only matters when
 * the Gson instance excludes fields that lack it.
 */
package com.tornerex.app217094.Mvvm.model.response.UserDetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is typed Any?, so Gson keeps whatever JSON type arrives, such as a string, number,
 * map or list. Callers must check the runtime type before they use a value.
 */
data class Shipping(

    @Expose
    @SerializedName("first_name")
    var first_name: Any? = null,

    @Expose
    @SerializedName("last_name")
    var last_name: Any? = null,

    @Expose
    @SerializedName("company")
    var company: Any? = null,

    @Expose
    @SerializedName("address_1")
    var address_1: Any? = null,

    @Expose
    @SerializedName("address_2")
    var address_2: Any? = null,

    @Expose
    @SerializedName("city")
    var city: Any? = null,

    @Expose
    @SerializedName("postcode")
    var postcode: Any? = null,

    @Expose
    @SerializedName("country")
    var country: Any? = null,

    @Expose
    @SerializedName("state")
    var state: Any? = null,

    @Expose
    @SerializedName("email")
    var email: Any? = null,

    @Expose
    @SerializedName("phone")
    var phone: Any? = null
)
