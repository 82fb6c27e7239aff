/*
 * Callback passing seven nullable strings, so implementers must null-check every argument before
 * using it.
 */
package com.tornerex.app217094.Mvvm.presenter

interface MenuClickInterface {
    fun menuClick( objects : String? , type : String? , url : String? , object_id : String? , post_content : String? ,  title : String? , date: String?)
}
