/*
 * Callback passing a string, an Int, a nullable list and a nullable default.
 */
package com.tornerex.app217094.Mvvm.presenter

import java.util.ArrayList

interface OpenVariationItem {
    fun valueAddVariation(string: String , any: Int , options: ArrayList<String>? , _defaultValue: String? )
}
