/*
 * Callback contract that delivers one non-null status string to CartItemDelete.
 */
package com.tornerex.app217094.Mvvm.presenter

interface CustomerCartItemDeletePresenter {
    fun CartItemDelete(status : String)
}
