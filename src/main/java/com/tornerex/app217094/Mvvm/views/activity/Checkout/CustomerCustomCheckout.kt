package com.tornerex.app217094.Mvvm.views.activity.Checkout

import androidx.lifecycle.ViewModelProvider
import com.tornerex.app217094.Mvvm.viewmodel.CustomerCheckoutFieldsViewModel

/**
 * The checkout of a store that edits its checkout fields (the checkout field editor plugin): the
 * billing form is the store's own field list, the rest is the standard checkout.
 */
class CustomerCustomCheckout : CustomerNormalCheckout() {

    override fun loadFields() {
        val viewModel = ViewModelProvider(this).get(CustomerCheckoutFieldsViewModel::class.java)
        viewModel.checkoutFieldsResponse.observe(this) { fields -> showFields(fields.billing.orEmpty()) }
        viewModel.getCheckoutFields("")
    }
}
