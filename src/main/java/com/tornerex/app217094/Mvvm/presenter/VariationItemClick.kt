/*
 * One-method callback that passes a single non-null string to adapterClick.
 */
package com.tornerex.app217094.Mvvm.presenter

interface VariationItemClick {
    fun adapterClick(value : String )
}
