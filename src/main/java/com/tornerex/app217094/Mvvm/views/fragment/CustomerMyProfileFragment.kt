/*
 * Shows the signed-in customer's profile and saves edits to it. onViewCreated registers observers
 * on CustomerUserDetailsViewModel and CustomerCountryDataViewModel, then starts their "profile"
 * and "countries" fetches; the answers fill the name and e-mail fields and the CustomerAddressForm
 * billing block. The Save button checks the required fields and passes a
 * CustomerEditProfileRequest to saveProfile. saveProfile and accountToolbar are internal top-level
 * helpers, so they take the fragment as a receiver or parameter instead of reaching into this
 * class. Each save request is added to the fragment's CompositeDisposable, which onDestroyView
 * clears.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.tornerex.app217094.Mvvm.model.request.EditProfile.CustomerEditProfileRequest
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.CustomerCountryDataViewModel
import com.tornerex.app217094.Mvvm.viewmodel.CustomerUserDetailsViewModel
import com.tornerex.app217094.R
import com.google.gson.JsonParser
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The signed-in customer's profile: name, e-mail and billing details, loaded from the store's
 * profile route and saved through AmsServices.sendProfileData. Opened from the account screen
 * (argument iv_back = "yes" shows the back arrow) or hosted by CustomerMyProfileActivity.
 */
class CustomerMyProfileFragment : Fragment() {
    /**
     * One service instance per fragment, handed to saveProfile on every save.
     */
    private val amsServices = AmsServices()
    /**
     * Collects every pending save so onDestroyView can dispose all of them with one call.
     */
    private val disposable = CompositeDisposable()
    /**
     * Assigned in onViewCreated before any observer or click listener that reads it is registered,
     * so lateinit is enough.
     */
    private lateinit var billing: CustomerAddressForm

    companion object {
        fun newInstance(): Fragment = CustomerMyProfileFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_customer_my_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountToolbar(view, R.string.my_profle)
        val firstName = view.findViewById<EditText>(R.id.inputFirstName)
        val lastName = view.findViewById<EditText>(R.id.inputLastName)
        val email = view.findViewById<EditText>(R.id.inputEmail)
        // The form is built over the included billingForm layout and receives the two filter
        // constructors as function references, not as ready instances.
        billing = CustomerAddressForm(view.findViewById(R.id.billingForm), ::CustomerMyProfileBillingCodeFilter, ::CustomerMyProfileBillingSettingFilter)
        billing.title.setText(R.string.billing_details)

        val progress = view.findViewById<ProgressBar>(R.id.progress)
        // The spinner stays visible until the profile observer below hides it.
        progress.visibility = View.VISIBLE
        val details = ViewModelProvider(this).get(CustomerUserDetailsViewModel::class.java)
        // Observers use viewLifecycleOwner, so LiveData does not deliver a profile to the
        // EditTexts of a destroyed view.
        details.userDetails.observe(viewLifecycleOwner) { user ->
            progress.visibility = View.GONE
            // orEmpty turns a missing field into an empty box.
            firstName.setText(user.first_name.orEmpty())
            lastName.setText(user.last_name.orEmpty())
            email.setText(user.email.orEmpty())
            billing.fill(user.billing)
        }
        // The fetch starts only after the observer is in place.
        details.fetchUserDetails("profile")
        val countries = ViewModelProvider(this).get(CustomerCountryDataViewModel::class.java)
        // The country list arrives on its own schedule, independent of the profile answer.
        countries.countryResponse.observe(viewLifecycleOwner) { billing.showCountries(it) }
        countries.fetchCountryData("countries")

        view.findViewById<Button>(R.id.saveProfile).setOnClickListener {
            val mail = email.text.toString().trim()
            // Only first name and e-mail are required; last name and billing fields may be left
            // empty. A first name of only spaces counts as blank.
            if (firstName.text.isBlank() || mail.isEmpty()) {
                Toast.makeText(requireContext(), R.string.fill_all_fields, Toast.LENGTH_LONG).show()
            } else if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                Toast.makeText(requireContext(), R.string.valid_email, Toast.LENGTH_LONG).show()
            } else {
                // The billing e-mail is overwritten with the account e-mail, so both are sent
                // equal whatever the billing form held.
                saveProfile(this, amsServices, disposable, CustomerEditProfileRequest(firstName.text.toString().trim(),
                    lastName.text.toString().trim(), mail, billing = billing.read().apply { this.email = mail }), R.string.profile_saved)
            }
        }
    }

    override fun onDestroyView() {
        // Disposing pending saves stops their callbacks, which touch the progress bar and call
        // requireContext, from running once the view is gone.
        disposable.clear()
        super.onDestroyView()
    }
}

/** Shows the account toolbar's title, and its back arrow when the screen was opened with iv_back = "yes". */
internal fun Fragment.accountToolbar(view: View, title: Int) {
    // The heading is set on every call; the back arrow keeps its layout visibility unless iv_back
    // is exactly "yes".
    view.findViewById<TextView>(R.id._tootlbarHeading).setText(title)
    if (arguments?.getString("iv_back") == "yes") {
        view.findViewById<View>(R.id.relateBack).apply {
            visibility = View.VISIBLE
            // Going through onBackPressedDispatcher lets callbacks registered with the activity
            // handle the press first.
            setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
    }
}

/** POSTs a profile edit on the profile route, then keeps the answer's name and e-mail or shows the store's message. */
internal fun saveProfile(fragment: Fragment, amsServices: AmsServices, disposable: CompositeDisposable, body: CustomerEditProfileRequest, done: Int) {
    // requireView throws when the fragment has no view, so this must be called while the view
    // exists, as the Save click is.
    val progress = fragment.requireView().findViewById<ProgressBar>(R.id.progress)
    progress.visibility = View.VISIBLE
    disposable.add(
        amsServices.sendProfileData(NewSharedPreference.getInstance().getString(Constants.getUserProfileApi), body)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                progress.visibility = View.GONE
                // Only the stored name and e-mail are updated from the answer; the form keeps what
                // was typed.
                val pref = NewSharedPreference.getInstance()
                pref.putString(Constants.name, user.first_name.orEmpty())
                pref.putString(Constants.lname, user.last_name.orEmpty())
                pref.putString(Constants.email, user.email.orEmpty())
                Toast.makeText(fragment.requireContext(), done, Toast.LENGTH_LONG).show()
            }, { e ->
                progress.visibility = View.GONE
                val message = try {
                    // Only an HttpException whose error body is JSON with a string "message" shows
                    // the store's text. A different exception type, a null body, non-JSON text or
                    // a missing key all throw into the catch and show save_failed.
                    JsonParser.parseString((e as HttpException).response()!!.errorBody()!!.string()).asJsonObject["message"].asString
                } catch (x: Exception) {
                    fragment.getString(R.string.save_failed)
                }
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
            })
    )
}
