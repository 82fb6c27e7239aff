package com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse

/**
 * The store's answer to a customer registration: the same as a login's, the new customer signed in.
 */
typealias CustomerRegisterResponse = CustomerLoginResponse
