/*
 * One-method callback contract that delivers one Int through _clickProduct.
 */
package com.tornerex.app217094.Mvvm.presenter

interface ClickProductDetailsPage {
    fun _clickProduct(value : Int)
}
