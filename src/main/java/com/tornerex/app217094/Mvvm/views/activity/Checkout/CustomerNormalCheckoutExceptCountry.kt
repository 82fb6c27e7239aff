/*
 * Predicate that keeps every country whose code differs from the setting's value.
 */
package com.tornerex.app217094.Mvvm.views.activity.Checkout

import com.tornerex.app217094.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse

class CustomerNormalCheckoutExceptCountry(private val setting: SettingResponse?) :
    Function1<CustomerCountryDataResponse, Boolean> {

    /**
     * Throws if setting or code is null. Plain equals is used, so the comparison is
     * case-sensitive.
     */
    override fun invoke(s: CustomerCountryDataResponse): Boolean {
        return !s.code!!.equals(setting!!.value)
    }
}
