package com.tornerex.app217094.Mvvm.model.response.CountryDataResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A country the store sells to.
 */
data class CustomerCountryDataResponse(

    @Expose
    @SerializedName("code")
    var code: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("states")
    var states: List<CustomerCountryDataResponse>? = null
)
