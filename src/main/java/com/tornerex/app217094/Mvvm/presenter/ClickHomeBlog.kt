/*
 * Callback carrying a label, a Boolean flag and a nullable type string.
 */
package com.tornerex.app217094.Mvvm.presenter

interface ClickHomeBlog {
    fun clickHomeBlog( sectionNameLbel : String , sticky  : Boolean , type : String ?)
}
