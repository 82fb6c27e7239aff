/*
 * Callback passing three nullable strings, the same shape as BlogClickInterface's method.
 */
package com.tornerex.app217094.Mvvm.presenter

interface PageClickInterface {
    fun adapterClick(value : String? , id: String ? , title: String ?)
}
