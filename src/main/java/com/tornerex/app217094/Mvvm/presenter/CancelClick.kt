/*
 * One-method callback that delivers a non-null order id string to cancelClick.
 */
package com.tornerex.app217094.Mvvm.presenter

interface CancelClick {
    fun cancelClick(orderId : String)
}
