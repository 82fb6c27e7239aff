/*
 * Callback passing seven non-null strings, and callers must keep the declared argument order
 * exactly.
 */
package com.tornerex.app217094.Mvvm.presenter

interface DefaultMenuClick {
    fun defaultItemMenuClick( firstvalue : String , slug : String , post_type : String , invidual_selected_item_id : String , item_title : String , rest_base : String , item_name : String)
}
