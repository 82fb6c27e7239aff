/*
 * Callback passing five nullable strings, any of which may arrive null.
 */
package com.tornerex.app217094.Mvvm.presenter

interface MenuClickIncludeInterface {
    fun menuClickInclude(link : String? , slug : String? , body : String? , date : String?, page_id: String?)
}
