/*
 * A predicate that is true for countries whose code is not equal to the given code.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import com.tornerex.app217094.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse

class CountryCodeNotMatching(private val code: String) :
    Function1<CustomerCountryDataResponse, Boolean> {
    override fun invoke(selectCountry: CustomerCountryDataResponse): Boolean {
        // A null country code counts as not matching, because the nullable equals returns false.
        return !selectCountry.code.equals(code)
    }
}
