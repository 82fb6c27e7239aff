/*
 * Callback passing one nullable code string to languageClick, which may be null.
 */
package com.tornerex.app217094.Mvvm.presenter

interface SelectMultiLanguage {
    fun languageClick(code : String?)
}
