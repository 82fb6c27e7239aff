/*
 * Callback passing a non-null title string and an Int category id.
 */
package com.tornerex.app217094.Mvvm.presenter

interface ClickIndividualProductCategory {
    fun clickProductCategory(title : String , categoryId : Int)
}
