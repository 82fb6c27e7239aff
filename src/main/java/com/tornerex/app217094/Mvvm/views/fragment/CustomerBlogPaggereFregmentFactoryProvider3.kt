package com.tornerex.app217094.Mvvm.views.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Uses the owner's default factory when it provides one, otherwise falls back to the fragment's
 * default factory.
 */
class CustomerBlogPaggereFregmentFactoryProvider3(private val ownerProducer: Function0<*>, private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val viewModelStoreOwner = ownerProducer.invoke()
        val hasDefaultViewModelProviderFactory = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory)
            viewModelStoreOwner as HasDefaultViewModelProviderFactory
        else
            null
        // A null from the owner's default factory also falls through to the fragment's factory.
        return hasDefaultViewModelProviderFactory?.getDefaultViewModelProviderFactory()
            ?: fragment.getDefaultViewModelProviderFactory()!!
    }
}
