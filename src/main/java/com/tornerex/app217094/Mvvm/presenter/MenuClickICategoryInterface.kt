/*
 * Callback passing a name and a term id, both non-null strings.
 */
package com.tornerex.app217094.Mvvm.presenter

interface MenuClickICategoryInterface {
    fun menuClickCategoryInclude(name : String , termId: String)
}
