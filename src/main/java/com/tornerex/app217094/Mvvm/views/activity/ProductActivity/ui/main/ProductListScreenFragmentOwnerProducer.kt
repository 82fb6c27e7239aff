/*
 * A function object that returns the same wrapped fragment on every call.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import androidx.fragment.app.Fragment

class ProductListScreenFragmentOwnerProducer(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke():Fragment {
        return thisViewModels
    }

}
