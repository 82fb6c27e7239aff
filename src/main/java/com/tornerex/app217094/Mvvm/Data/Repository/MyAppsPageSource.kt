package com.tornerex.app217094.Mvvm.Data.Repository

import com.example.example.Data
import com.tornerex.app217094.Mvvm.Data.Network.ApiServiceForPagging
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestAppListModel

/** The portal's app list: the page goes in the request body, with no search text. */
class MyAppsPageSource(private val apiService: ApiServiceForPagging) : FinalUrlPageSource<Data>() {
    /**
     * A null data list becomes an empty page, which also ends paging because it is shorter than
     * PAGE_SIZE.
     */
    override suspend fun loadPage(url: String, page: Int): List<Data> =
        apiService.getMyApps(url, RequestAppListModel(PAGE_SIZE, page, "")).data.orEmpty()
}
