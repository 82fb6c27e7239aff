/*
 * Zero-argument function that returns the given activity's ViewModelStore when it is called, so
 * the store is looked up at that moment rather than when the wrapper is built.
 */
package com.tornerex.app217094.Mvvm.views.activity.PortalActivity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PortalMyAppsViewModelStoreFunction(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
