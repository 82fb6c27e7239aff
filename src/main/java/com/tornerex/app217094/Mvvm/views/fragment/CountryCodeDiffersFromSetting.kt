/*
 * A predicate over countries that is true when a country's code is not equal to the setting's
 * value.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import com.tornerex.app217094.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse

class CountryCodeDiffersFromSetting(private val response: SettingResponse) :
    Function1<CustomerCountryDataResponse, Boolean> {
    override fun invoke(selectCountryCode: CustomerCountryDataResponse): Boolean {
        // A null country code throws here, while a null setting value makes any non-null code
        // count as different.
        return !selectCountryCode.code!!.equals(response.value)
    }
}
