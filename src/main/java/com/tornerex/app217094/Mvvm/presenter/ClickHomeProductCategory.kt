/*
 * Two-string callback contract whose implementers must match the spelling clickHOmeProductCategory
 * exactly.
 */
package com.tornerex.app217094.Mvvm.presenter

interface ClickHomeProductCategory {
    fun clickHOmeProductCategory(iv_back: String, dashboard: String)
}
