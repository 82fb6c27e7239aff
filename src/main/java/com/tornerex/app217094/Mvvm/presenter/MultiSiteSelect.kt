/*
 * Callback passing a nullable id string and a second argument typed Any?.
 */
package com.tornerex.app217094.Mvvm.presenter

interface MultiSiteSelect {
    fun selectSite(clientId : String? , clientSecert : Any?)
}
