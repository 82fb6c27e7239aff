package com.tornerex.app217094.Mvvm.model

/**
 * One product attribute from the store's attribute list (the filter screen).
 */
class CustomerExtraData
