/*
 * Supplies the ViewModelProvider.Factory used for the product list screen's view models.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ProductListScreenFragmentFactoryProducer(
    val ownerProducer: () -> Any,
    val thisViewModels: Fragment
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // If the owner has no default factory, the safe cast gives null, so the fragment's own
        // default factory is returned instead.
        return ((ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:thisViewModels.defaultViewModelProviderFactory)    }

}
