/*
 * One-method callback contract that delivers a single non-null id string.
 */
package com.tornerex.app217094.Mvvm.presenter

interface ClickOrderDetails {
    fun clickOrderList(id : String)

}
