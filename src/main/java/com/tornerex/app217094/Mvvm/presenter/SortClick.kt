/*
 * One-method callback contract that delivers a single non-null id string.
 */
package com.tornerex.app217094.Mvvm.presenter

interface SortClick {
    fun sortClick(id : String )
}
