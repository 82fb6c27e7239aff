/*
 * Wraps an activity as a zero-argument function that returns its default ViewModelProvider.Factory
 * each time it is called; ComponentActivity throws if asked before the activity is attached.
 */
package com.tornerex.app217094.Mvvm.views.activity.PortalActivity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PortalMyAppsViewModelFactoryFunction(private val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
