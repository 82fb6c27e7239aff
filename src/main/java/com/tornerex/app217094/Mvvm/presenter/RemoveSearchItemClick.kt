/*
 * Callback passing one nullable string to remove, so implementers must handle null.
 */
package com.tornerex.app217094.Mvvm.presenter

interface RemoveSearchItemClick {
    fun remove(any: String?)
}
