package com.tornerex.app217094.Mvvm.model.response.PortalResponseModel

/**
 * The same "login" answer as SignUpResponse.
 */
typealias CheckSignUpResponse = SignUpResponse
