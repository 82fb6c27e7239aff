/*
 * Callback contract that delivers one non-null id string to Cart.
 */
package com.tornerex.app217094.Mvvm.presenter

interface CustomerCartPresenter {
    fun Cart(id : String)
}
