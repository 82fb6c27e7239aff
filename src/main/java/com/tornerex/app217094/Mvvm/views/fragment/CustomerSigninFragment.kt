/*
 * Signs a customer in or up with a login and password, or through Google or Facebook, then stores
 * the session. Every path ends in signIn(login, call): the login, register or verify Single is
 * chained with getAuthCookies, and onSignedIn writes the user and cookie fields to
 * NewSharedPreference before leaving the screen. The signUp flag, flipped by the switch, decides
 * both which fields are required and which route is called. googleAccount links the two Google
 * steps: the activity result stores the account and asks GoogleLoginViewModel for a token, and the
 * token observer then reads that stored account. All requests share one CompositeDisposable,
 * cleared in onDestroyView.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest.CustomerLoginRegisterRequestModel
import com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest.CustomerRegisterRequestModel
import com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest.CustomerUserVerifyRequest
import com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerAuthCookiesResponse
import com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerLoginResponse
import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.wacApp
import com.tornerex.app217094.Mvvm.viewmodel.GoogleLoginViewModel
import com.tornerex.app217094.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Customer_TermsAndCondition
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Const
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.gson.JsonParser
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The customer's sign-in, and sign-up when the store allows registration (the switch shows the
 * name field and sends the register call instead). The signed-in customer's session and the web
 * views' login cookies go into NewSharedPreference under the keys the other screens read. Hosted
 * by NewCustomerLoginActivity, it then returns to the screen that asked for it (cart, account) or
 * opens the home shell; inside NewMainActivity it goes back to the screen below it. Google and
 * Facebook sign-in show as the store's GoogleAllowed / FaceBookAllowed switches say; the provider
 * vouches for the account and the store's verify route signs that customer in.
 */
class CustomerSigninFragment : Fragment() {
    /**
     * Builds every login, register, verify and cookie call on this screen.
     */
    private val amsServices = AmsServices()
    /**
     * Holds the running sign-in chain so onDestroyView can dispose it.
     */
    private val disposable = CompositeDisposable()
    /**
     * false selects sign-in and true selects sign-up, for both validation and the route chosen.
     */
    private var signUp = false
    /**
     * Set when Google returns an account and read later by the token observer; null until then, so
     * a token without an account is ignored.
     */
    private var googleAccount: GoogleSignInAccount? = null
    /**
     * Created only on first use, when the Facebook button is tapped.
     */
    private val facebookCallbacks by lazy { CallbackManager.Factory.create() }
    /**
     * Registered in a property initializer, which runs while the fragment is constructed, as the
     * Activity Result API requires registration before the fragment starts.
     */
    private val googleSignIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        try {
            // getResult throws ApiException when the Google sign-in was cancelled or failed; the
            // catch below turns that into a toast.
            googleAccount = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
            // The account's one-time code is exchanged for a token, which the store then accepts
            ViewModelProvider(this).get(GoogleLoginViewModel::class.java).fetchGoogleLogin("authorization_code",
                googleAccount!!.serverAuthCode.orEmpty(), getString(R.string.default_web_client_id),
                getString(R.string.google_client_secret), getString(R.string.google_redirect_url))
        } catch (e: ApiException) {
            // No store call is made, and the screen stays as it was.
            Toast.makeText(requireContext(), R.string.sign_in_failed, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return CustomerSigninFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_customer_signin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val login = view.findViewById<EditText>(R.id.inputLoginText)
        val password = view.findViewById<EditText>(R.id.inputPasswordText)
        val name = view.findViewById<EditText>(R.id.inputNameText)
        val submit = view.findViewById<Button>(R.id.signIn)
        val switchSignUp = view.findViewById<TextView>(R.id.switchSignUp)
        val forgot = view.findViewById<TextView>(R.id.forgotPassword)
        // The last login that succeeded is filled in from isLoginValue.
        login.setText(NewSharedPreference.getInstance().getString("isLoginValue"))

        val settings = NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.general_settings
        // The switch is shown only when the store setting equals 1; with no store or no settings
        // the value is null and the switch stays hidden.
        switchSignUp.visibility = if (settings?.user_registration_allowed_bool == 1) View.VISIBLE else View.GONE
        switchSignUp.setOnClickListener {
            // Each tap toggles the mode: the first tap shows the name field, makes the button read
            // sign_up and the switch read have_account; the next tap restores sign-in.
            signUp = !signUp
            name.visibility = if (signUp) View.VISIBLE else View.GONE
            submit.setText(if (signUp) R.string.sign_up else R.string.sign_in)
            switchSignUp.setText(if (signUp) R.string.have_account else R.string.create_account)
        }
        // The forgot-password screen works only inside NewCustomerLoginActivity (it casts its host)
        forgot.visibility = if (activity is NewCustomerLoginActivity) View.VISIBLE else View.GONE
        forgot.setOnClickListener {
            // The transaction is not added to the back stack.
            parentFragmentManager.beginTransaction()
                .replace(R.id.container, CustomerForgotPasswordFragment.newInstance()).commit()
        }
        val terms = view.findViewById<TextView>(R.id.termsAndConditions)
        terms.setOnClickListener {
            val link = Bundle()
            // When the store has no settings, a null link is put into the bundle.
            link.putString("link", settings?.website_terms_conditions_page_url)
            startActivity(Intent(requireContext(), Customer_TermsAndCondition::class.java).putExtra("extra", link))
        }
        // The social buttons and their observers are set up before the submit listener is
        // attached.
        socialSignIn(view)
        submit.setOnClickListener {
            // The password is checked only for emptiness and sent untrimmed, while login and name
            // are trimmed; the name is required only in sign-up mode.
            if (login.text.isBlank() || password.text.isEmpty() || (signUp && name.text.isBlank())) {
                Toast.makeText(requireContext(), R.string.fill_all_fields, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            signIn(login.text.toString().trim(), password.text.toString(), name.text.toString().trim())
        }
    }

    private fun signIn(login: String, password: String, name: String) {
        val pref = NewSharedPreference.getInstance()
        // Both calls are built here but run only when signIn(login, call) subscribes to them.
        val call = if (signUp) {
            amsServices.getCustomerRegister(pref.getString(Constants.getRegisterApi), CustomerRegisterRequestModel(name, login, password))
        } else {
            amsServices.getCustomerLogin(pref.getString(Constants.getLoginApi), CustomerLoginRegisterRequestModel(login, password))
        }
        signIn(login, call)
    }

    /** The Google and Facebook buttons, each shown when the store allows it ("1"). */
    private fun socialSignIn(view: View) {
        val pref = NewSharedPreference.getInstance()
        val google = view.findViewById<Button>(R.id.googleSignIn)
        // Each provider button shows only when its flag string is exactly "1".
        google.visibility = if (pref.getString("GoogleAllowed") == "1") View.VISIBLE else View.GONE
        google.setOnClickListener {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestServerAuthCode(getString(R.string.default_web_client_id)).build()
            // A new client is built on every tap, kept in wacApp.mGoogleSignInClient and launched
            // from there.
            wacApp.mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), options)
            googleSignIn.launch(wacApp.mGoogleSignInClient!!.signInIntent)
        }
        // The store receives the exchanged access token, not the one-time server code; with no
        // googleAccount the token is ignored.
        ViewModelProvider(this).get(GoogleLoginViewModel::class.java).googleLoginResponse.observe(viewLifecycleOwner) { token ->
            googleAccount?.let { socialSignIn(it.email.orEmpty(), it.givenName.orEmpty(), it.familyName.orEmpty(), token.access_token.orEmpty()) }
        }

        val facebook = view.findViewById<Button>(R.id.facebookSignIn)
        facebook.visibility = if (pref.getString("FaceBookAllowed") == "1") View.VISIBLE else View.GONE
        facebook.setOnClickListener {
            // The callback is registered with the shared CallbackManager before the login is
            // launched.
            LoginManager.getInstance().registerCallback(facebookCallbacks, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // A second request fetches e-mail and names; a null Graph response gives empty
                    // strings, and the verify call is still sent.
                    GraphRequest.newMeRequest(result.accessToken) { me, _ ->
                        socialSignIn(me?.optString("email").orEmpty(), me?.optString("first_name").orEmpty(),
                            me?.optString("last_name").orEmpty(), result.accessToken.token)
                    }.apply { parameters = Bundle().apply { putString("fields", "email,first_name,last_name") } }.executeAsync()
                }

                // A cancelled Facebook login shows nothing and leaves the screen unchanged.
                override fun onCancel() {}

                // A Facebook error shows sign_in_failed; no store call is made.
                override fun onError(error: FacebookException) {
                    Toast.makeText(requireContext(), R.string.sign_in_failed, Toast.LENGTH_LONG).show()
                }
            })
            // The permissions requested are email and public_profile.
            LoginManager.getInstance().logInWithReadPermissions(this, facebookCallbacks, listOf("email", "public_profile"))
        }
    }

    /** The store signs in (or signs up) the customer a provider vouched for. */
    private fun socialSignIn(email: String, firstName: String, lastName: String, token: String) {
        // The verify route receives the provider's token with the customer's e-mail and names.
        val call = amsServices.getCustomerUserVerify(NewSharedPreference.getInstance().getString(Constants.getVerifyUserApi),
            CustomerUserVerifyRequest(email, firstName, lastName, token))
        // The e-mail is passed as the login, so onSignedIn stores it in isLoginValue for the next
        // prefill.
        signIn(email, call)
    }

    private fun signIn(login: String, call: Single<CustomerLoginResponse>) {
        // requireView throws without a view, so this runs only from callbacks made while the view
        // exists.
        val progress = requireView().findViewById<ProgressBar>(R.id.progress)
        val pref = NewSharedPreference.getInstance()
        progress.visibility = View.VISIBLE
        disposable.add(
            call.flatMap { user ->
                // A store without the cookie route still signs in; its web views stay logged out
                amsServices.getAuthCookies(pref.getString(Constants.getUserAuthApi))
                    .onErrorReturnItem(CustomerAuthCookiesResponse()).map { user to it }
            }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (user, cookies) ->
                    progress.visibility = View.GONE
                    onSignedIn(login, user, cookies)
                }, { e ->
                    progress.visibility = View.GONE
                    val message = try {
                        // Only an HTTP error whose JSON body has a string "message" shows the
                        // store's text; any other error, or a failure while parsing, shows
                        // sign_in_failed.
                        JsonParser.parseString((e as HttpException).response()!!.errorBody()!!.string())
                            .asJsonObject["message"].asString
                    } catch (x: Exception) {
                        getString(R.string.sign_in_failed)
                    }
                    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                })
        )
    }

    private fun onSignedIn(login: String, user: CustomerLoginResponse, cookies: CustomerAuthCookiesResponse) {
        val pref = NewSharedPreference.getInstance()
        // Stored for the next prefill of the login field.
        pref.putString("isLoginValue", login)
        pref.putBoolean(Constants.IS_GUEST, true)
        pref.putBoolean(Constants.isLogin, true)
        pref.putString(Constants.isLoginTure, "1")
        pref.putBoolean(Constants.IS_NOT_FIRSTITME, true)
        // orEmpty writes an empty string for a missing field, so no earlier account's value
        // survives.
        pref.putString(Const.ACCESS_TOKEN, user.token.orEmpty())
        pref.putString(Constants.customerId, user.id.orEmpty())
        pref.putString(Constants.email, user.email.orEmpty())
        pref.putString(Constants.name, user.first_name.orEmpty())
        pref.putString(Constants.lname, user.last_name.orEmpty())
        // After a failed cookie call these four come from an empty CustomerAuthCookiesResponse.
        pref.putString(Const.cookie_hash, cookies.cookie_hash.orEmpty())
        pref.putString(Const.wordpress_logged_in_, cookies.wordpress_logged_in_.orEmpty())
        pref.putString(Const.wordpress_, cookies.wordpress_.orEmpty())
        pref.putString(Const.expiration, cookies.expiration.orEmpty())

        val host = requireActivity()
        val location = pref.getString(Constants.location)
        // The origin flags are read, then cleared so the next login starts fresh. With location
        // "cart", fromScreen is true and the login activity simply finishes, returning to the
        // cart; with no flags set, it first opens NewMainActivity.
        val fromScreen = location == "cart" || location == "account" || pref.getString("bottom") == "bottom"
        pref.putString(Constants.location, "")
        pref.putString("bottom", "")
        if (host is NewCustomerLoginActivity) {
            if (!fromScreen) startActivity(Intent(host, NewMainActivity::class.java))
            host.finish()
        } else {
            // Inside another host, this fragment is popped to reveal the screen below it.
            parentFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        // Disposing the chain stops onSignedIn from calling requireActivity after the view is
        // gone.
        disposable.clear()
        super.onDestroyView()
    }
}
