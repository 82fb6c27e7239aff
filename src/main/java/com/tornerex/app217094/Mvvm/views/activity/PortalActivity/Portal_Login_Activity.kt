/*
 * Signs a portal user in by email and password, or signs them up through Google or Facebook, all
 * through PortalSignInSignUpViewModel. Each path shows the progress bar and calls the view model.
 * Answers on storeDataModel go to signedIn, which keeps the session or shows the portal's message;
 * a false loading value hides the bar and shows a failure toast. Google's result returns through
 * onActivityResult under RC_GOOGLE, and every other result is handed to the Facebook callback
 * manager. signedIn and openTerms sit in the companion object and take the activity as a
 * parameter.
 */
package com.tornerex.app217094.Mvvm.views.activity.PortalActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.example.mvvmsamplebypraroop.di.ApiModule
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.SignUpResponse
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.UtilsValidation
import com.tornerex.app217094.Mvvm.viewmodel.PortalSignInSignUpViewModel
import com.tornerex.app217094.R

import java.util.Locale

/**
 * The app-builder portal's sign-in (demo builds), with Google and Facebook sign-up and the links to
 * sign-up, forgot password and the portal's terms. A signed-in portal user gets the portal session
 * and the list of their apps.
 */
class Portal_Login_Activity : AppCompatActivity() {

    private lateinit var viewModel: PortalSignInSignUpViewModel
    /**
     * One lazily created manager is both registered in faceBookSignUp and fed results in
     * onActivityResult; Facebook's callback fires only when those match.
     */
    private val callbackManager by lazy { CallbackManager.Factory.create() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_portal_login)
        viewModel = ViewModelProvider(this)[PortalSignInSignUpViewModel::class.java]
        val email = findViewById<EditText>(R.id.portalEmail)
        val password = findViewById<EditText>(R.id.portalPassword)
        val progress = findViewById<ProgressBar>(R.id.progressBar)

        findViewById<Button>(R.id.portalSignIn).setOnClickListener {
            // Only the email format is checked here; an empty password still goes to the view
            // model.
            if (!UtilsValidation.isValidEmail(email.text.toString())) {
                email.error = getString(R.string.valid_email)
            } else {
                progress.visibility = View.VISIBLE
                UtilsValidation.hideKeyboard(this)
                viewModel.signInData(email.text.toString(), password.text.toString(), "", "1")
            }
        }
        findViewById<TextView>(R.id.portalForgotPassword).setOnClickListener {
            startActivity(Intent(this, Portal_ForgetPassword_Activity::class.java))
        }
        findViewById<TextView>(R.id.portalSignUp).setOnClickListener {
            startActivity(Intent(this, Portal_Signup_Activity::class.java))
        }
        findViewById<TextView>(R.id.portalTerms).setOnClickListener { openTerms(this) }
        findViewById<Button>(R.id.portalGoogle).setOnClickListener {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().build()
            // The result comes back to onActivityResult under RC_GOOGLE.
            startActivityForResult(GoogleSignIn.getClient(this, options).signInIntent, RC_GOOGLE)
        }
        findViewById<Button>(R.id.portalFacebook).setOnClickListener { faceBookSignUp() }

        // Each answer is handled with this screen's progress bar, which signedIn hides first.
        viewModel.storeDataModel.observe(this) { signedIn(this, it, progress) }
        // The view model sets loading to false only when the call fails
        viewModel.loading.observe(this) { loading ->
            if (loading == false) {
                // The == false test also skips null, so neither true nor null changes the bar set
                // by the click.
                progress.visibility = View.GONE
                Toast.makeText(this, R.string.sign_in_failed, Toast.LENGTH_LONG).show()
            }
        }
    }

    /** Facebook sign-up: Facebook's login (the app id the manifest names), then [onFaceBookToken]. */
    private fun faceBookSignUp() {
        // Each tap registers the callback again on the same manager before the login starts.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = onFaceBookToken(result.accessToken)
            // A cancelled login leaves the screen unchanged; the progress bar has not been shown
            // yet.
            override fun onCancel() {}
            override fun onError(error: FacebookException) {
                Toast.makeText(this@Portal_Login_Activity, error.message, Toast.LENGTH_LONG).show()
            }
        })
        // The Graph request's email field relies on the "email" permission asked for here.
        LoginManager.getInstance().logInWithReadPermissions(this, callbackManager, listOf("email", "public_profile"))
    }

    /** The Facebook user's profile, then the portal's Facebook sign-up. */
    private fun onFaceBookToken(token: AccessToken) {
        // When the Graph request fails, user is null and nothing happens, so the bar stays hidden
        // with no message.
        val request = GraphRequest.newMeRequest(token) { user, _ ->
            if (user == null) return@newMeRequest
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            // optString returns "" for a missing field, so an account without an email is sent
            // with an empty email; a missing picture likewise falls back to "".
            viewModel.faceBookSignUp(
                user.optString("email"),
                user.optJSONObject("picture")?.optJSONObject("data")?.optString("url").orEmpty(),
                user.optString("name"),
                user.optString("id"),
                token.token,
                "",
                Locale.getDefault().displayCountry
            )
        }
        // Naming the fields makes the me request return email and picture alongside id and name.
        request.parameters = Bundle().apply { putString("fields", "id,name,email,picture") }
        request.executeAsync()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result other than Google's goes to the Facebook manager, which drives the callback
        // registered in faceBookSignUp.
        if (requestCode != RC_GOOGLE) {
            callbackManager.onActivityResult(requestCode, resultCode, data)
            return
        }
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, so the catch
            // shows the toast and the bar is never shown.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            // googleignUp takes its values in the request's order: country, then the complete data
            // and the access token
            viewModel.googleignUp(
                account.displayName.orEmpty(),
                account.photoUrl?.toString().orEmpty(),
                Locale.getDefault().displayCountry,
                account.email.orEmpty(),
                account.id.orEmpty(),
                account.serverAuthCode.orEmpty(),
                account.idToken.orEmpty()
            )
        } catch (e: ApiException) {
            Toast.makeText(this, R.string.sign_in_failed, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /**
         * Marks the Google sign-in result in onActivityResult.
         */
        private const val RC_GOOGLE = 9001

        /**
         * A sign-in or sign-up answer: with status 1 the portal session and its token are kept and
         * the user's apps open; otherwise the portal's message shows.
         */
        fun signedIn(activity: Activity, response: SignUpResponse, progress: ProgressBar) {
            progress.visibility = View.GONE
            val token = response.data?.token
            // A status other than 1 or a missing token counts as failure; the portal's message is
            // preferred over the generic string.
            if (response.status != 1 || token == null) {
                Toast.makeText(activity, response.message ?: activity.getString(R.string.sign_in_failed), Toast.LENGTH_LONG).show()
                return
            }
            // The token and the session flag are both stored before the apps screen starts.
            NewSharedPreference.getInstance().putString(Constants.PORTAL_TOKEN, token)
            NewSharedPreference.getInstance().putBoolean(Constants.IS_PORTAL_SESSION, true)
            // NEW_TASK with CLEAR_TOP starts the apps screen and clears any activities above it in
            // its task; the calling activity is then finished.
            activity.startActivity(
                Intent(activity, Portal_MyApps_Activity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            activity.finish()
        }

        /** The portal's terms, on the portal's own site. */
        fun openTerms(activity: Activity) {
            // The link is the API base url with "terms/" appended, passed under "link" in the
            // "extra" bundle.
            activity.startActivity(
                Intent(activity, Portal_TermsAndCondition::class.java)
                    .putExtra("extra", Bundle().apply { putString("link", ApiModule.baseUrl() + "terms/") })
            )
        }
    }
}
