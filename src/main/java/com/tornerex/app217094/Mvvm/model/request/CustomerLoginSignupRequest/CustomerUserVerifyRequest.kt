package com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest

/**
 * Body of the customer verify request.
 */
class CustomerUserVerifyRequest
