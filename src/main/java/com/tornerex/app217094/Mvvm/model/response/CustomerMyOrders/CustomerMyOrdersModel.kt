package com.tornerex.app217094.Mvvm.model.response.CustomerMyOrders

/**
 * The orders endpoint answers with the same order as the paged list.
 */
typealias CustomerMyOrdersModel = CustomerMyOrdersPaggerModel
