package com.tornerex.app217094.Mvvm.presenter

/**
 * Three non-null Strings; order matters because the compiler cannot tell them apart.
 */
interface ClickHomeSaleProductCategory {
    fun clickHomeSaleProduct(sectionName : String , sectionLable: String , type : String)
}
