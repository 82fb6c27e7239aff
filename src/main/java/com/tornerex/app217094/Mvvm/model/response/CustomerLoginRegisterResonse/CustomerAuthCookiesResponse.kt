package com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse

/**
 * The login cookies of the signed-in customer.
 */
class CustomerAuthCookiesResponse
