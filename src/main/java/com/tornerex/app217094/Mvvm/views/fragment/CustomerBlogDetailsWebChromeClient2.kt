/*
 * Declares another WebChromeClient subclass that adds no overrides and keeps all default behavior.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.webkit.WebChromeClient

class CustomerBlogDetailsWebChromeClient2 : WebChromeClient()
