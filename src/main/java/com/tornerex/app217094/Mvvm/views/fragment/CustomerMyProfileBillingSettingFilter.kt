package com.tornerex.app217094.Mvvm.views.fragment

import com.tornerex.app217094.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse

// Keeps the countries whose code differs from the setting's value
internal class CustomerMyProfileBillingSettingFilter(
    private val response: SettingResponse
) : Function1<CustomerCountryDataResponse, Boolean> {
    override fun invoke(s: CustomerCountryDataResponse): Boolean {
        // A country with a null code is kept; a null setting value keeps every country.
        return s.code?.equals(response.value) != true

    }
}
