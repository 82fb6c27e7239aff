package com.tornerex.app217094.Mvvm.model.response.CustomerChangePasswordResponse

/**
 * The store's answer to a password change.
 */
class CustomerChangePasswordResponse
