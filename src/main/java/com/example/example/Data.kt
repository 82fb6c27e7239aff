package com.example.example

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel

/**
 * An app of the portal's "my apps" list (PortalAppListResponseModel.Data).
 */
typealias Data = PortalAppListResponseModel.Data
