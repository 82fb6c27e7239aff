/*
 * Predicate that keeps every country whose code is not countryCode.
 */
package com.tornerex.app217094.Mvvm.views.activity.Checkout

import com.tornerex.app217094.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse

class CustomerCustomCheckoutCountryFilter(private val countryCode: String) :
    Function1<CustomerCountryDataResponse, Boolean> {

    /**
     * The match is case-sensitive. With countryCode "IN", code "IN" gives false and "in" gives
     * true. A null code gives true.
     */
    override fun invoke(s: CustomerCountryDataResponse): Boolean {
        return !s.code.equals(countryCode, false)
    }
}
