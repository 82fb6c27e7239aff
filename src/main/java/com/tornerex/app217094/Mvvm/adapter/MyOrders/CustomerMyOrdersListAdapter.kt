package com.tornerex.app217094.Mvvm.adapter.MyOrders

/**
 * The earlier name of the order list adapter; the paged MyOrderListPageAdapter is the list the screen shows.
 */
typealias CustomerMyOrdersListAdapter = MyOrderListPageAdapter
