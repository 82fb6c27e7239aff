/*
 * Sets up the whole checkout in onCreate and then reacts to asynchronous answers. The country list
 * fills the billing spinners and the shipping form, each shipping country selected starts a
 * request for that country's shipping methods, the payment methods fill a recycler, and the
 * created order opens its pay page. The billing inputs live in inputs, keyed by field key, and are
 * built by loadFields through showFields, which subclasses replace. The user's choices are held in
 * shipping, paymentId, paymentTitle and additional, and placeOrder reads all of them, together
 * with inputs, the spinners and the shipping form, to build one order JSON.
 */
package com.tornerex.app217094.Mvvm.views.activity.Checkout

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tornerex.app217094.Mvvm.adapter.PaymentMethods.CustomerPaymentMethodsAdapter
import com.tornerex.app217094.Mvvm.model.request.ApplicableShippingMethodsRequest.ShippingMethodsRequest
import com.tornerex.app217094.Mvvm.model.response.ApplicableShippingMethodsResponse.ShippingMethodsResponse
import com.tornerex.app217094.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.tornerex.app217094.Mvvm.model.response.CreateOrderResponse.CustomerCreateOrderResponse
import com.tornerex.app217094.Mvvm.model.response.CustomCheckout.CheckoutField
import com.tornerex.app217094.Mvvm.model.response.PaymentMethodsResponse.PaymentMethodsResponse
import com.tornerex.app217094.Mvvm.model.response.UserDetails.CustomerUserDetailsModel
import com.tornerex.app217094.Mvvm.presenter.PaymentMethodsClick
import com.tornerex.app217094.Mvvm.presenter.ShippingMethodsClick
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.CustomerCountryDataViewModel
import com.tornerex.app217094.Mvvm.viewmodel.CustomerCreateOrderViewModel
import com.tornerex.app217094.Mvvm.viewmodel.CustomerUserDetailsViewModel
import com.tornerex.app217094.Mvvm.views.fragment.CustomerAddressForm
import com.tornerex.app217094.Mvvm.views.activity.PaymentWebview.CustomerPaymentWebviewActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.DBUtility
import com.tornerex.app217094.Utils.Const
import com.tornerex.app217094.Utils.Helper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * The store's standard checkout: the billing address (country and state from the store's country
 * list) and the shipping address, filled from a signed-in customer's saved addresses; the shipping
 * methods that apply to the cart at the shipping address, the store's payment methods, then the
 * order (signed-in or guest route) and its pay page. CustomerCustomCheckout builds the same form
 * from the store's own checkout fields.
 */
open class CustomerNormalCheckout : AppCompatActivity(), ShippingMethodsClick, PaymentMethodsClick {
    /**
     * Holds the shipping and payment requests made directly here; onDestroy clears it so their
     * callbacks never reach a destroyed activity's views.
     */
    private val disposable = CompositeDisposable()
    private val amsServices = AmsServices()
    private lateinit var countryViewModel: CustomerCountryDataViewModel
    private lateinit var createOrderViewModel: CustomerCreateOrderViewModel
    /** The form's text inputs by field key, with the field each one stands for. */
    val inputs = LinkedHashMap<String, Pair<CheckoutField, EditText>>()
    /**
     * Set by showCountries in the order shown in the billing spinner, so a spinner position
     * indexes straight into it; the list is empty until the countries arrive.
     */
    var countries: List<CustomerCountryDataResponse> = emptyList()
    var _linearBillingFields: LinearLayout? = null
    var _spinnerCountry: Spinner? = null
    var _spinnerState: Spinner? = null
    var _inputNote: EditText? = null
    var _radioShipping: RadioGroup? = null
    var _recyclerPayment: RecyclerView? = null
    var _btnPlaceOrder: Button? = null
    var progress: ProgressBar? = null
    /**
     * The chosen shipping method. It is cleared on every shipping country change, and placeOrder
     * refuses to continue while it is null.
     */
    var shipping: ShippingMethodsResponse? = null
    /**
     * Set through the payment adapter's click; placeOrder refuses to continue while it is null.
     */
    var paymentId: String? = null
    var paymentTitle: String? = null
    /** The signed-in customer, whose saved addresses fill the forms; null for a guest. */
    var customer: CustomerUserDetailsModel? = null
    /**
     * Built in onCreate before anything reads it; its country spinner drives the shipping-method
     * requests.
     */
    lateinit var shippingForm: CustomerAddressForm
    /** The store's additional fields as filled on CustomerAdditionalFieldsActivity; they go with the order. */
    var additional: JsonArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_checkout)
        _linearBillingFields = findViewById(R.id._linearBillingFields)
        _spinnerCountry = findViewById(R.id._spinnerCountry)
        _spinnerState = findViewById(R.id._spinnerState)
        _inputNote = findViewById(R.id._inputNote)
        _radioShipping = findViewById(R.id._radioShipping)
        _recyclerPayment = findViewById(R.id._recyclerPayment)
        _btnPlaceOrder = findViewById(R.id._btnPlaceOrder)
        progress = findViewById(R.id.progress)
        _recyclerPayment!!.layoutManager = LinearLayoutManager(this)
        // The IS_GUEST preference, held here as signedIn, decides the shipping form's filter pair
        // below and whether the profile is fetched; it is read again for the email prefill and the
        // order route.
        val signedIn = NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)
        shippingForm = if (signedIn) CustomerAddressForm(findViewById(R.id.shippingForm), ::CustomerNormalCheckoutEditShippingFieldCountryFilter, ::CustomerNormalCheckoutEditShippingFieldExceptCountry)
            else CustomerAddressForm(findViewById(R.id.shippingForm), ::CustomerNormalCheckoutShippingFieldsCountryFilter, ::CustomerNormalCheckoutShippingFieldsExceptCountry)
        shippingForm.title.setText(R.string.shipping_address)
        shippingForm.phone.visibility = View.GONE
        // Every shipping country selection, including the one the spinner makes by itself once its
        // adapter is set, starts a shipping-method request.
        shippingForm.country.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selected item's text is passed on as the country code and sent to the
                // shipping route unchanged.
                loadShippingMethods(parent!!.getItemAtPosition(position).toString())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        findViewById<View>(R.id.relateBack).setOnClickListener { finish() }
        // A missing store, theme or style, or a colour Color.parseColor cannot read, lands in the
        // catch; colours set before the failing line stay applied, and the rest keep the layout's
        // own colours.
        try {
            val style = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!
            findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(style.header_primary_color)))
            findViewById<TextView>(R.id._tootlbarHeading).setTextColor(Color.parseColor(Helper.colorcodeverify(style.header_secondary_color)))
            _btnPlaceOrder!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(style.button_color)))
            _btnPlaceOrder!!.setTextColor(Color.parseColor(Helper.colorcodeverify(style.button_text_color)))
        } catch (e: Exception) {
        }
        countryViewModel = ViewModelProvider(this).get(CustomerCountryDataViewModel::class.java)
        createOrderViewModel = ViewModelProvider(this).get(CustomerCreateOrderViewModel::class.java)
        // The billing spinners and the shipping form are filled from the same answer.
        countryViewModel.countryResponse.observe(this) {
            showCountries(it)
            shippingForm.showCountries(it)
        }
        createOrderViewModel.createOrderResponse.observe(this) { openPayPage(it) }
        // Whenever the order view model posts loading as false, the progress bar hides, the button
        // is enabled again and the checkout_order_refused message is shown.
        createOrderViewModel.loading.observe(this) { loading ->
            if (loading == false) {
                progress!!.visibility = View.GONE
                _btnPlaceOrder!!.isEnabled = true
                Toast.makeText(this, getString(R.string.checkout_order_refused), Toast.LENGTH_SHORT).show()
            }
        }
        // loadFields runs before the profile can arrive, so fillBilling has inputs to fill
        // whichever finishes first.
        loadFields()
        // On this path the country list is requested only after the profile arrives, so
        // showCountries can order it by the customer's billing country; on the other path it is
        // requested at once with customer still null.
        if (signedIn) {
            val details = ViewModelProvider(this).get(CustomerUserDetailsViewModel::class.java)
            details.userDetails.observe(this) { user ->
                customer = user
                fillBilling()
                shippingForm.fill(user.shipping)
                countryViewModel.fetchCountryData("")
            }
            details.fetchUserDetails("profile")
        } else {
            countryViewModel.fetchCountryData("")
        }
        loadPaymentMethods()
        _btnPlaceOrder!!.setOnClickListener { placeOrder() }
    }

    /** The standard WooCommerce billing form; country and state are picked from the lists. */
    open fun loadFields() {
        // The fixed billing list for a store without its own fields; country and state are absent
        // because the spinners supply them.
        showFields(listOf(
            CheckoutField("first_name", getString(R.string.checkout_first_name), "text", true),
            CheckoutField("last_name", getString(R.string.checkout_last_name), "text", true),
            CheckoutField("company", getString(R.string.checkout_company), "text", false),
            CheckoutField("address_1", getString(R.string.checkout_address_1), "text", true),
            CheckoutField("address_2", getString(R.string.checkout_address_2), "text", false),
            CheckoutField("city", getString(R.string.checkout_city), "text", true),
            CheckoutField("postcode", getString(R.string.checkout_postcode), "text", true),
            CheckoutField("phone", getString(R.string.checkout_phone), "tel", true),
            CheckoutField("email", getString(R.string.checkout_email), "email", true)))
    }

    fun showFields(fields: List<CheckoutField>) {
        // The old views and inputs are cleared first, so a second call replaces the form instead
        // of adding to it.
        _linearBillingFields!!.removeAllViews()
        inputs.clear()
        // Country and state fields get no text input; address() takes those values from the
        // spinners.
        for (field in fields.filter { it.type != "country" && it.type != "state" }) {
            val input = EditText(this)
            // A required field's hint gets a star, so a required "City" reads "City *".
            input.hint = field.label + if (field.required == true) " *" else ""
            input.inputType = when (field.type) {
                "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                "tel" -> InputType.TYPE_CLASS_PHONE
                else -> InputType.TYPE_CLASS_TEXT
            }
            input.tag = field.key
            _linearBillingFields!!.addView(input)
            // A field whose key is already in inputs replaces the earlier entry, and a null key is
            // stored under "null".
            inputs[field.key.toString()] = Pair(field, input)
        }
        // When IS_GUEST is true, the email input, if there is one, starts with the email saved
        // under Constants.email.
        if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
            inputs["email"]?.second?.setText(NewSharedPreference.getInstance().getString(Constants.email))
        }
        // Fills the fields again from the saved billing address, because the fields can be built
        // after the profile has arrived, as with the store's own fields.
        fillBilling()
    }

    /** The signed-in customer's saved billing address ("my address") in the billing fields. */
    private fun fillBilling() {
        // Returns at once while customer or its billing is null. Gson leaves null properties out
        // of the tree by default, so only saved values are copied: a saved city "Paris" lands in
        // the input keyed "city", and saved keys without an input are ignored.
        val saved = Gson().toJsonTree(customer?.billing ?: return).asJsonObject
        for ((key, pair) in inputs) saved[key]?.let { pair.second.setText(it.asString) }
    }

    /**
     * The billing country list: the address's country first, else the store's default country; a guest's
     * through the CustomerNormalCheckout pair, a saved billing address's through the MYAddress pair, and a
     * signed-in customer's billing still to be entered through the EditBillingField pair.
     */
    private fun showCountries(list: List<CustomerCountryDataResponse>) {
        // The code is empty when there is no customer or no saved billing country, and that
        // decides which filter pair orders the list.
        val code = customer?.billing?.country?.toString().orEmpty()
        countries = when {
            customer == null -> CustomerAddressForm.ordered(list, code, ::CustomerNormalCheckoutCountryFilter, ::CustomerNormalCheckoutExceptCountry)
            code.isNotEmpty() -> CustomerAddressForm.ordered(list, code, ::CustomerNormalCheckoutMYAddressCountryFilter, ::CustomerNormalCheckoutMYAddressExceptCountry)
            else -> CustomerAddressForm.ordered(list, code, ::CustomerNormalCheckoutEditBillingFieldCountryFilter, ::CustomerNormalCheckoutEditBillingFieldExceptCountry)
        }
        // The spinner holds names only; countries keeps the matching objects at the same
        // positions.
        _spinnerCountry!!.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, countries.map { it.name })
        _spinnerCountry!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val states = countries[position].states.orEmpty()
                _spinnerState!!.visibility = if (states.isEmpty()) View.GONE else View.VISIBLE
                _spinnerState!!.adapter = ArrayAdapter(this@CustomerNormalCheckout, android.R.layout.simple_spinner_dropdown_item, states.map { it.name })
                // Selects the saved state's position, or the first state when no state is saved or
                // the saved one is not in this country: indexOfFirst returns -1 and maxOf raises
                // it to 0.
                _spinnerState!!.setSelection(maxOf(0, states.indexOfFirst { it.code == customer?.billing?.state }))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Null before the countries load or while the spinner has no selection (position -1).
     */
    fun country() = countries.getOrNull(_spinnerCountry!!.selectedItemPosition)

    fun loadShippingMethods(countryCode: String) {
        // The old choice and buttons are dropped first, so a method for the previous country
        // cannot be sent with the new one.
        shipping = null
        _radioShipping!!.removeAllViews()
        disposable.add(
            amsServices.getApplicableShippingMethods(NewSharedPreference.getInstance().getString(Constants.getApplicableShippingApi),
                ShippingMethodsRequest(countryCode, DBUtility.cartLines(this)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<ShippingMethodsResponse>>() {
                    override fun onSuccess(methods: List<ShippingMethodsResponse>) {
                        if (shippingForm.country.selectedItem?.toString() != countryCode) return   // another country was chosen since
                        for (method in methods) {
                            val button = RadioButton(this@CustomerNormalCheckout)
                            // For example, "Flat rate $5.00", built from the title, the currency
                            // symbol and the cost string as received.
                            button.text = method.title + " " + Constants.currencySymbol + method.cost
                            button.setOnClickListener {
                                // A cost that is missing or not a number is passed on as 0.
                                methodclick(method.id.toString(), method.method_id.toString(), method.cost?.toFloatOrNull() ?: 0f, method.title)
                            }
                            _radioShipping!!.addView(button)
                        }
                    }

                    // A failed request adds no buttons, so shipping stays null and placeOrder
                    // stops at the shipping check.
                    override fun onError(e: Throwable) {
                    }
                })
        )
    }

    private fun loadPaymentMethods() {
        disposable.add(
            amsServices.getPaymentMethods(NewSharedPreference.getInstance().getString(Constants.getPaymentGateWayApi))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<PaymentMethodsResponse>>() {
                    override fun onSuccess(methods: List<PaymentMethodsResponse>) {
                        // The adapter reports a payment pick through this activity's two-argument
                        // methodclick.
                        _recyclerPayment!!.adapter = CustomerPaymentMethodsAdapter(ArrayList(methods), this@CustomerNormalCheckout, this@CustomerNormalCheckout)
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        )
    }

    override fun methodclick(id: String, method_id: String, cost: Float, title: String?) {
        // The cost is stored as the Float's string, so a cost received as "5.00" becomes "5.0",
        // and that is the total later sent in shipping_lines.
        shipping = ShippingMethodsResponse(id, method_id, title, cost.toString())
    }

    override fun methodclick(id: String, title: String) {
        paymentId = id
        paymentTitle = title
    }

    /** The address entered, under the store's field keys. */
    fun address(): JsonObject {
        // Field values are trimmed. country is the selected country's code, or JSON null when none
        // is selected; state is the selected state's code, or "" when the country has no states.
        val address = JsonObject()
        for ((key, pair) in inputs) address.addProperty(key, pair.second.text.toString().trim())
        address.addProperty("country", country()?.code)
        address.addProperty("state", country()?.states?.getOrNull(_spinnerState!!.selectedItemPosition)?.code ?: "")
        return address
    }

    /** Checks the required fields, the shipping and the payment choice, then sends the order. */
    fun placeOrder() {
        // The checks run in form order and stop at the first problem: the first empty required
        // field gets the error and a toast, and nothing is sent.
        for ((field, input) in inputs.values) {
            if (field.required == true && input.text.toString().trim().isEmpty()) {
                input.error = getString(R.string.checkout_required, field.label)
                Toast.makeText(this, getString(R.string.checkout_required, field.label), Toast.LENGTH_SHORT).show()
                return
            }
        }
        val email = inputs["email"]?.second
        // The email is only checked when the form has an email input, so a store field list
        // without one skips this step.
        if (email != null && !Helper.isValidEmailCom(email.text.toString().trim())) {
            email.error = getString(R.string.checkout_valid_email)
            Toast.makeText(this, getString(R.string.checkout_valid_email), Toast.LENGTH_SHORT).show()
            return
        }
        // A missing country and a missing shipping method both give the same choose-shipping
        // message.
        if (country() == null || shipping == null) {
            Toast.makeText(this, getString(R.string.checkout_choose_shipping), Toast.LENGTH_SHORT).show()
            return
        }
        if (paymentId == null) {
            Toast.makeText(this, getString(R.string.checkout_choose_payment), Toast.LENGTH_SHORT).show()
            return
        }
        val address = address()
        val order = JsonObject()
        order.add("billing", address)
        // The shipping address is whatever the shipping form's read returns, serialised by Gson,
        // while billing is built from inputs and the spinners.
        order.add("shipping", Gson().toJsonTree(shippingForm.read()))
        // meta_data is present only after the additional fields have been submitted with Done.
        additional?.let { order.add("meta_data", it) }
        // The same cart lines the shipping-method request was priced with.
        order.add("line_items", DBUtility.cartLines(this))
        val shippingLine = JsonObject()
        shippingLine.addProperty("method_id", shipping!!.id)
        shippingLine.addProperty("method_title", shipping!!.title)
        shippingLine.addProperty("total", shipping!!.cost)
        order.add("shipping_lines", JsonArray().apply { add(shippingLine) })
        // The cart's applied coupons and redeemed points, so the store's total is the one the cart showed
        order.add("coupon_lines", JsonArray().apply {
            NewSharedPreference.getInstance().multiCouponArrayList.forEach { add(JsonObject().apply { addProperty("code", it) }) }
        })
        // The stored rewardPointsToCalculate string as an integer; a missing or non-numeric value
        // gives 0 points.
        order.addProperty("redeem_points", NewSharedPreference.getInstance().getString(Constants.rewardPointsToCalculate)?.toIntOrNull() ?: 0)
        order.addProperty("payment_method", paymentId)
        order.addProperty("payment_method_title", paymentTitle)
        order.addProperty("customer_note", _inputNote!!.text.toString())
        progress!!.visibility = View.VISIBLE
        // The button stays disabled until the loading observer re-enables it, so repeated taps
        // cannot send the order twice.
        _btnPlaceOrder!!.isEnabled = false
        // When IS_GUEST is true the order goes through getCreateOrder, otherwise through
        // getCreateGuestOrder.
        if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
            createOrderViewModel.getCreateOrder(order)
        } else {
            createOrderViewModel.getCreateGuestOrder(order)
        }
    }

    /** The created order's pay page, as the order list's "Pay" opens it. */
    private fun openPayPage(order: CustomerCreateOrderResponse) {
        progress!!.visibility = View.GONE
        // Built from the store's site_url plus the new order's id and order_key: order 123 with
        // key k gives site_url + "/checkout/order-pay/123/?pay_for_order=true&key=k".
        val orderPayUrl = NewSharedPreference.getInstance().selectedNewStore!!.site_url +
            "/checkout/order-pay/" + order.id + "/?pay_for_order=true&key=" + order.order_key
        val intent = Intent(this, CustomerPaymentWebviewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("checkOutUrl", orderPayUrl)
        bundle.putString("slug", getString(R.string.onlyPayment))
        bundle.putString("order_id", order.id.toString())
        bundle.putString("callingClass", Const.FROM_PAYMENT_ACTIVITY)
        intent.putExtra("extra", bundle)
        startActivity(intent)
        // The checkout closes as the pay page opens, so going back from the pay page does not
        // return to this form.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the pending shipping and payment requests; requests made through the view
        // models are cleared by those view models' own onCleared.
        disposable.clear()
    }
}
