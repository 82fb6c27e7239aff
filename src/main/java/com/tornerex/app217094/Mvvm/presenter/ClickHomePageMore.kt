/*
 * Callback contract with the same two-string shape as ClickHomeCart's method.
 */
package com.tornerex.app217094.Mvvm.presenter

interface ClickHomePageMore {
    fun clickHomePageMore(iv_back : String  , dashboard : String)
}
