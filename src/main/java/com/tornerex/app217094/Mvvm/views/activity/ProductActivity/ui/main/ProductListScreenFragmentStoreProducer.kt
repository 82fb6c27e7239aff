/*
 * Looks up the ViewModelStore of whatever object ownerProducer returns each time it is invoked.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ProductListScreenFragmentStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore  {
        // This is a hard cast, so an owner that is not a ViewModelStoreOwner throws
        // ClassCastException.
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }

}
