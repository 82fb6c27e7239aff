/*
 * Callback passing three nullable strings: a client id, a secret and an app name.
 */
package com.tornerex.app217094.Mvvm.presenter

interface PortalAppListClick {
    fun _portalAppListClickListner(clientId: String? , clientScret: String? ,  appName : String? )
}
