package com.tornerex.app217094.Mvvm.model.response.PortalResponseModel

/**
 * The portal's answer to a logout.
 */
class PortalLogoutResponse
