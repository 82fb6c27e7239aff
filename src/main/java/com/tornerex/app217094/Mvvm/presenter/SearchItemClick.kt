/*
 * Callback passing two nullable strings, value_ first and then text.
 */
package com.tornerex.app217094.Mvvm.presenter

interface SearchItemClick {
    fun searchClick(value_: String? ,  text : String ? )
}
