package com.tornerex.app217094.Mvvm.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One product attribute from the store's attribute list (the filter screen).
 */
data class CustomerExtraData(

    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("terms")
    var terms: ArrayList<CustomerExtraTerm>? = null
)
