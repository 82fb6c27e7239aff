/*
 * Wraps one fragment as a no-argument function that returns that same fragment each call.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import androidx.fragment.app.Fragment

class FragmentSupplierTwo(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
