/*
 * Callback passing two Double values, with tax first and total second.
 */
package com.tornerex.app217094.Mvvm.presenter

interface CustomerCartSetTaxPresenter {
    fun setCartTax(tax : Double , total : Double)
}
