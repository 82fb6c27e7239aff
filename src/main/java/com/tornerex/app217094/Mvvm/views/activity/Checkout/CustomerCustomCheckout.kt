/*
 * Extends CustomerNormalCheckout and changes three things. loadFields asks
 * CustomerCheckoutFieldsViewModel for the store's fields and builds the billing inputs from them
 * through the base showFields. A second observer on the shared country LiveData adds searchable
 * billing and shipping country lists. An additional-fields button opens
 * CustomerAdditionalFieldsActivity, whose result becomes the base class's additional array. The
 * base onCreate runs first, so loadFields has already been called and the base country observer
 * registered before this class adds its own.
 */
package com.tornerex.app217094.Mvvm.views.activity.Checkout

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tornerex.app217094.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.tornerex.app217094.Mvvm.model.response.CustomCheckout.CheckoutField
import com.tornerex.app217094.Mvvm.model.response.UserDetails.Shipping
import com.tornerex.app217094.Mvvm.viewmodel.CustomerCheckoutFieldsViewModel
import com.tornerex.app217094.Mvvm.viewmodel.CustomerCountryDataViewModel
import com.tornerex.app217094.Mvvm.views.fragment.CustomerAddressForm
import com.tornerex.app217094.R

/**
 * The checkout of a store that edits its checkout fields (the checkout field editor plugin): the
 * billing form is the store's own field list, the billing and shipping countries are picked from
 * searchable lists, the store's additional fields are filled on CustomerAdditionalFieldsActivity;
 * the rest is the standard checkout.
 */
class CustomerCustomCheckout : CustomerNormalCheckout() {
    var adapter: CustomerCustomCheckoutBillingFontAdapter? = null
    var shippingAdapter: CustomerCustomCheckoutShippingFontAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the instance the base onCreate created for this activity, so
        // this observer sees the same country answers as the base showCountries.
        ViewModelProvider(this).get(CustomerCountryDataViewModel::class.java).countryResponse.observe(this) { showPickers(it) }
    }

    override fun loadFields() {
        // The base default list is not built here, so the billing area has no inputs until the
        // store's fields arrive.
        val viewModel = ViewModelProvider(this).get(CustomerCheckoutFieldsViewModel::class.java)
        viewModel.checkoutFieldsResponse.observe(this) { fields ->
            showFields(fields.billing.orEmpty())
            // orEmpty turns a missing list into an empty one, which means no billing inputs or a
            // hidden additional-fields button.
            showAdditionalFields(fields.additional.orEmpty())
        }
        viewModel.getCheckoutFields("")
    }

    /** The searchable country lists; a pick becomes the billing or shipping form's country. */
    private fun showPickers(list: List<CustomerCountryDataResponse>) {
        val billingList = findViewById<ListView>(R.id._listBillingCountry)
        val shippingList = findViewById<ListView>(R.id._listShippingCountry)
        // customer is null for a guest, and both lists are then ordered as for an empty country
        // code.
        adapter = CustomerCustomCheckoutBillingFontAdapter(this, Typeface.DEFAULT, names(list, customer?.billing))
        shippingAdapter = CustomerCustomCheckoutShippingFontAdapter(this, Typeface.DEFAULT, names(list, customer?.shipping))
        picker(findViewById(R.id._searchBillingCountry), billingList, adapter!!, CustomerCustomCheckoutBillingSearchListener(this, billingList)) {
            // countries is the base spinner's list, so the picked entry's index there moves the
            // billing spinner, whose listener then refreshes the state spinner.
            _spinnerCountry!!.setSelection(countries.indexOf(it))
        }
        picker(findViewById(R.id._searchShippingCountry), shippingList, shippingAdapter!!, CustomerCustomCheckoutShippingSearchListener(this, shippingList)) {
            // The shipping pick is handed to the shipping form by country code.
            shippingForm.select(it.code)
        }
    }

    /** The country names, the address's country first, else the store's default country. */
    private fun names(list: List<CustomerCountryDataResponse>, address: Shipping?) = CustomerAddressForm.ordered(list,
        address?.country?.toString().orEmpty(), ::CustomerCustomCheckoutCountryFilter, ::CustomerCustomCheckoutExceptCountry)
        .map { it.name.toString() }.toMutableList()

    private fun picker(search: SearchView, listView: ListView, names: ArrayAdapter<String>, listener: SearchView.OnQueryTextListener,
                       pick: (CustomerCountryDataResponse) -> Unit) {
        search.visibility = View.VISIBLE
        search.setOnQueryTextListener(listener)
        listView.adapter = names
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.setOnItemClickListener { _, _, position, _ ->
            val name = names.getItem(position)
            // Passing false sets the text without submitting it, so the listener's submit does not
            // run for the pick.
            search.setQuery(name, false)
            listView.visibility = View.GONE
            // The pick is matched by display name in the base countries list, so both lists must
            // use the same names.
            pick(countries.first { it.name == name })
        }
    }

    /** The store's additional fields open on their own screen, when it has any. */
    private fun showAdditionalFields(fields: List<CheckoutField>) {
        val button = findViewById<Button>(R.id._btnAdditionalFields)
        // The button is hidden when the store has no additional fields; additional then stays null
        // and the order goes without meta_data.
        button.visibility = if (fields.isEmpty()) View.GONE else View.VISIBLE
        button.setOnClickListener {
            // The fields travel as Gson JSON and come back as the meta_data array.
            startActivityForResult(Intent(this, CustomerAdditionalFieldsActivity::class.java).putExtra("fields", Gson().toJson(fields)), ADDITIONAL_FIELDS)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADDITIONAL_FIELDS && resultCode == RESULT_OK) {
            // Only a Done result (RESULT_OK) replaces additional; leaving that screen any other
            // way keeps the earlier values.
            additional = JsonParser.parseString(data!!.getStringExtra("values")).asJsonArray
        }
    }

    companion object {
        /**
         * The request code matched in onActivityResult to recognise the additional-fields screen's
         * result.
         */
        const val ADDITIONAL_FIELDS = 25
    }
}
