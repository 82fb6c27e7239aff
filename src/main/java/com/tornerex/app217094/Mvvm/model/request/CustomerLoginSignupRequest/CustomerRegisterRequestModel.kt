package com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest

/**
 * Body of the customer register request.
 */
class CustomerRegisterRequestModel
