/*
 * Callback passing three nullable strings to adapterClickBlog, so implementers must handle nulls.
 */
package com.tornerex.app217094.Mvvm.presenter

interface BlogClickInterface {
    fun adapterClickBlog(value : String? , id: String ? , title: String ?)
}
