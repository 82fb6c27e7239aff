/*
 * Callback passing two non-null strings, an id and a title.
 */
package com.tornerex.app217094.Mvvm.presenter

interface PaymentMethodsClick {
    fun methodclick(id: String, title: String)
}
