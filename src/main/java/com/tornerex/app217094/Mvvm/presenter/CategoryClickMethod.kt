/*
 * Callback passing two Ints, a non-null name and a position Int.
 */
package com.tornerex.app217094.Mvvm.presenter

interface CategoryClickMethod {
    fun _categoryClickMethod(value : Int , name: String , type: Int ,   position : Int)
}
