package com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse

/**
 * The store's answer to a customer verify request (a social sign-in): the same as a login's, the
 * customer signed in.
 */
typealias CustomerUserVerifyReponse = CustomerLoginResponse
