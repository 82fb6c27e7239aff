package com.tornerex.app217094.Mvvm.views.fragment

import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import com.tornerex.app217094.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.model.response.UserDetails.Shipping
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.google.gson.Gson

/**
 * One address form (layout account_address_form) of the profile and address screens: fills it from
 * the customer's billing or shipping address and reads it back. The country list starts with the
 * address's country, or the store's default country when the address has none; the rest follow
 * through the screen's own filter pair.
 */
class CustomerAddressForm(
    root: View,
    private val byCode: (String) -> (CustomerCountryDataResponse) -> Boolean,
    private val bySetting: (SettingResponse) -> (CustomerCountryDataResponse) -> Boolean
) {
    val title: TextView = root.findViewById(R.id.addressTitle)
    val phone: EditText = root.findViewById(R.id.addressPhone)
    private val firstName: EditText = root.findViewById(R.id.addressFirstName)
    private val lastName: EditText = root.findViewById(R.id.addressLastName)
    private val company: EditText = root.findViewById(R.id.addressCompany)
    private val line1: EditText = root.findViewById(R.id.addressLine1)
    private val line2: EditText = root.findViewById(R.id.addressLine2)
    private val city: EditText = root.findViewById(R.id.addressCity)
    private val state: EditText = root.findViewById(R.id.addressState)
    private val postcode: EditText = root.findViewById(R.id.addressPostcode)
    val country: Spinner = root.findViewById(R.id.addressCountry)
    /**
     * Kept so that a country list arriving after fill() can still put this address's country
     * first.
     */
    private var address: Shipping? = null
    /**
     * This stays empty until showCountries() runs. A fill() before that gives the spinner no
     * items.
     */
    private var countries: List<CustomerCountryDataResponse> = emptyList()

    fun fill(a: Shipping?) {
        address = a
        firstName.setText(a?.first_name?.toString().orEmpty())
        lastName.setText(a?.last_name?.toString().orEmpty())
        company.setText(a?.company?.toString().orEmpty())
        line1.setText(a?.address_1?.toString().orEmpty())
        line2.setText(a?.address_2?.toString().orEmpty())
        city.setText(a?.city?.toString().orEmpty())
        state.setText(a?.state?.toString().orEmpty())
        postcode.setText(a?.postcode?.toString().orEmpty())
        phone.setText(a?.phone?.toString().orEmpty())
        // Re-orders the list already held for the new address, so fill() and showCountries() may
        // come in either order.
        showCountries(countries)
    }

    fun showCountries(all: List<CustomerCountryDataResponse>) {
        countries = all
        // A missing country gives "", which makes ordered() fall back to the store's default
        // country.
        val ordered = ordered(all, address?.country?.toString().orEmpty(), byCode, bySetting)
        // The spinner holds only codes, so read() returns the selected code and select() matches
        // by code.
        country.adapter = ArrayAdapter(country.context, android.R.layout.simple_spinner_dropdown_item, ordered.map { it.code })
    }

    /** Picks the country [code] in the form's list. */
    fun select(code: String?) = country.setSelection(maxOf(0, (0 until country.count).indexOfFirst { country.getItemAtPosition(it) == code }))

    /** The form as an address; the phone goes only where the form shows it (billing). */
    fun read() = Shipping(
        first_name = firstName.text.toString().trim(), last_name = lastName.text.toString().trim(),
        company = company.text.toString().trim(), address_1 = line1.text.toString().trim(),
        address_2 = line2.text.toString().trim(), city = city.text.toString().trim(),
        postcode = postcode.text.toString().trim(), country = country.selectedItem?.toString().orEmpty(),
        state = state.text.toString().trim(),
        phone = if (phone.visibility == View.VISIBLE) phone.text.toString().trim() else null
    )

    companion object {
        /** The list with the country [code] first, else the store's default country; the rest follow through the filter pair. */
        fun ordered(
            all: List<CustomerCountryDataResponse>, code: String,
            byCode: (String) -> (CustomerCountryDataResponse) -> Boolean,
            bySetting: (SettingResponse) -> (CustomerCountryDataResponse) -> Boolean
        ): List<CustomerCountryDataResponse> {
            // This is read from the preference on every call, so a newer settings cache takes
            // effect the next time the list is shown.
            val default = defaultCountry()
            return when {
                // The exact match comes first, then whatever byCode(code) accepts. For example,
                // code "X" gives [X] + all.filter(byCode("X")). If no country has the code, the
                // result is just the filter's output.
                code.isNotEmpty() -> all.filter { it.code == code } + all.filter(byCode(code))
                // The setting's value holds the country code that is compared with each country's
                // code.
                default != null -> all.filter { it.code == default.value } + all.filter(bySetting(default))
                else -> all
            }
        }

        /** The store's woocommerce_default_country setting, from the settings the home screen keeps. */
        private fun defaultCountry(): SettingResponse? = try {
            // The settings are cached as a JSON array. A missing or unparsable cache throws here,
            // and the catch below handles it.
            Gson().fromJson(NewSharedPreference.getInstance().getString("responseSettingData"), Array<SettingResponse>::class.java)
                .firstOrNull { it.id == "woocommerce_default_country" }
        } catch (e: Exception) {
            // With no default, the list keeps the order it arrived in.
            null
        }
    }
}
