package com.tornerex.app217094.Mvvm.model.response.CustomerVerifyCart

/**
 * The store's check of the cart's items.
 */
class VerifyCartItem
