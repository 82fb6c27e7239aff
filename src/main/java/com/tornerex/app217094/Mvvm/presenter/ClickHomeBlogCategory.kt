/*
 * Callback contract that takes four non-null strings in the declared order.
 */
package com.tornerex.app217094.Mvvm.presenter

interface ClickHomeBlogCategory {
    fun clickHomeBlogCategory(iv_back : String ,dashboard : String , sectionNameLabel : String , sectionName : String)
}
