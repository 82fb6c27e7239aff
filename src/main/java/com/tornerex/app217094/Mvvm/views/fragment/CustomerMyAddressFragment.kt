/*
 * Shows two address forms fed by two view models. The user-details model fills billing and
 * shipping when the profile route answers, and the country model hands the country list to both
 * forms. Save reads both forms into one CustomerEditProfileRequest and passes it, together with
 * the service and the disposable, to saveProfile. onDestroyView clears the disposable, disposing
 * whatever was added to it.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.tornerex.app217094.Mvvm.model.request.EditProfile.CustomerEditProfileRequest
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.viewmodel.CustomerCountryDataViewModel
import com.tornerex.app217094.Mvvm.viewmodel.CustomerUserDetailsViewModel
import com.tornerex.app217094.R

import io.reactivex.disposables.CompositeDisposable

/**
 * The signed-in customer's billing and shipping addresses, loaded from the store's profile route
 * and saved through AmsServices.sendProfileData. Opened from the account screen (argument
 * iv_back = "yes" shows the back arrow).
 */
class CustomerMyAddressFragment : Fragment() {
    /**
     * One service and one composite per fragment instance, kept across view re-creations.
     */
    private val amsServices = AmsServices()
    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_customer_my_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountToolbar(view, R.string.my_address)
        val billing = CustomerAddressForm(view.findViewById(R.id.billingForm), ::CustomerMyAddressCodeFilter, ::CustomerMyAddressSettingFilter)
        val shipping = CustomerAddressForm(view.findViewById(R.id.shippingForm), ::CountryCodeNotMatching, ::CountryCodeDiffersFromSetting)
        billing.title.setText(R.string.billing_address)
        shipping.title.setText(R.string.shipping_address)
        // Only the shipping form hides its phone field; billing keeps it.
        shipping.phone.visibility = View.GONE

        val progress = view.findViewById<ProgressBar>(R.id.progress)
        // Shown before either fetch. Only the profile answer hides it; the country list does not.
        progress.visibility = View.VISIBLE
        val details = ViewModelProvider(this).get(CustomerUserDetailsViewModel::class.java)
        details.userDetails.observe(viewLifecycleOwner) { user ->
            progress.visibility = View.GONE
            billing.fill(user.billing)
            shipping.fill(user.shipping)
        }
        // Both fetches start together and neither waits for the other, so the countries may reach
        // the forms before or after the saved addresses.
        details.fetchUserDetails("profile")
        val countries = ViewModelProvider(this).get(CustomerCountryDataViewModel::class.java)
        countries.countryResponse.observe(viewLifecycleOwner) {
            billing.showCountries(it)
            shipping.showCountries(it)
        }
        countries.fetchCountryData("countries")

        view.findViewById<Button>(R.id.saveAddress).setOnClickListener {
            // The request is built at tap time from whatever the forms hold then.
            saveProfile(this, amsServices, disposable,
                CustomerEditProfileRequest(billing = billing.read(), shipping = shipping.read()), R.string.address_saved)
        }
    }

    override fun onDestroyView() {
        // clear rather than dispose, so the same composite can take new work if the view is
        // created again.
        disposable.clear()
        super.onDestroyView()
    }
}
