package com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest

/**
 * Body of the customer's password-reset request.
 */
class CustomerForgetPaaawordRequestModel
