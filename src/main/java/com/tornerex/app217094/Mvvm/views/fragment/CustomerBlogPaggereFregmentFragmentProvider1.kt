package com.tornerex.app217094.Mvvm.views.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the fragment itself as the owner producer for ViewModel store and factory lookups.
 */
class CustomerBlogPaggereFregmentFragmentProvider1(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
