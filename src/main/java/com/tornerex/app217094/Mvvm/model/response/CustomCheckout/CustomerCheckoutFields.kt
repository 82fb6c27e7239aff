package com.tornerex.app217094.Mvvm.model.response.CustomCheckout

/**
 * The store's checkout fields.
 */
class CustomerCheckoutFields
