/*
 * Callback passing two non-null ids, a Float cost and a nullable title.
 */
package com.tornerex.app217094.Mvvm.presenter

interface ShippingMethodsClick {
    fun methodclick(id: String, method_id: String , cost : Float  , title : String?)
}
