/*
 * Callback passing a value string, an Int position and a heading string.
 */
package com.tornerex.app217094.Mvvm.presenter

interface VariationCondition {
    fun selectVariation( value : String,  position : Int,  variationHeading : String)
}
