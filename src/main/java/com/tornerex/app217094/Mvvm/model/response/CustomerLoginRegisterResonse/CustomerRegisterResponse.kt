package com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse

/**
 * The store's answer to a customer registration.
 */
class CustomerRegisterResponse
