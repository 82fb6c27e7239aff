/*
 * One-method callback contract that gives implementers an Int through _loadmore.
 */
package com.tornerex.app217094.Mvvm.presenter

interface AppsLoadMore {
    fun _loadmore(value : Int)
}
