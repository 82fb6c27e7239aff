package com.tornerex.app217094.Mvvm.model.response.PortalResponseModel

/**
 * The same "user-app" answer as PortalAppListResponseModel.
 */
typealias PortalAppListCheckResponseModel = PortalAppListResponseModel
