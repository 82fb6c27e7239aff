package com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse

/**
 * The answer of the Google token exchange.
 */
class CustomerGoogleLoginResponse
