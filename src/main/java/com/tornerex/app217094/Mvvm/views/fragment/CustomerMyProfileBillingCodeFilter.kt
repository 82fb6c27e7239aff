package com.tornerex.app217094.Mvvm.views.fragment

import com.tornerex.app217094.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse

// Keeps the countries whose code differs from the given one
internal class CustomerMyProfileBillingCodeFilter(
    private val targetCode: String
) : Function1<CustomerCountryDataResponse, Boolean> {
    /**
     * Null-safe: a country with a null code never equals targetCode, so it is kept.
     */
    override fun invoke(s: CustomerCountryDataResponse): Boolean {
        return !s.code.equals(targetCode)
    }
}
