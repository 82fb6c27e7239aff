/*
 * Parameterless callback contract, since onLoadMore carries no data to the implementer.
 */
package com.tornerex.app217094.Mvvm.presenter

interface OnLoadMoreListener {
    fun onLoadMore()
}
