/*
 * Collects the portal sign-up form, checks it on the device and passes it to
 * PortalSignInSignUpViewModel, whose LiveData then decides what happens next. A click checks in a
 * fixed order: a blank field stops with a toast, then a bad e-mail marks the e-mail box, and only
 * after both pass is the progress bar shown and the request sent. New store data goes to
 * Portal_Login_Activity.signedIn together with the progress bar. A loading value of false hides
 * the bar and shows the sign-in failure toast.
 */
package com.tornerex.app217094.Mvvm.views.activity.PortalActivity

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

import com.tornerex.app217094.Mvvm.utils.UtilsValidation
import com.tornerex.app217094.Mvvm.viewmodel.PortalSignInSignUpViewModel
import com.tornerex.app217094.R

import java.util.Locale

/**
 * The app-builder portal's sign-up (demo builds): name, e-mail, owner, password and country. A new
 * portal user is signed in and sees their apps; otherwise the portal's message shows.
 */
class Portal_Signup_Activity : AppCompatActivity() {

    private lateinit var viewModel: PortalSignInSignUpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_portal_signup)
        viewModel = ViewModelProvider(this)[PortalSignInSignUpViewModel::class.java]
        val name = findViewById<EditText>(R.id.signupName)
        val email = findViewById<EditText>(R.id.signupEmail)
        val owner = findViewById<EditText>(R.id.signupOwner)
        val password = findViewById<EditText>(R.id.signupPassword)
        val country = findViewById<EditText>(R.id.signupCountry)
        val progress = findViewById<ProgressBar>(R.id.progressBar)
        // Prefilled with the country of the device's default locale, named in the display
        // language; the user may overwrite it.
        country.setText(Locale.getDefault().displayCountry)

        findViewById<Button>(R.id.signUpButton).setOnClickListener {
            // The list order is name, e-mail, owner, password, country, so fields[1] is the e-mail
            // and fields[4] the country. A field holding only spaces counts as empty.
            val fields = listOf(name, email, owner, password, country).map { it.text.toString().trim() }
            when {
                fields.any { it.isEmpty() } -> Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_LONG).show()
                !UtilsValidation.isValidEmail(fields[1]) -> email.error = getString(R.string.valid_email)
                else -> {
                    progress.visibility = View.VISIBLE
                    UtilsValidation.hideKeyboard(this)
                    // The password is sent untrimmed, unlike the other fields, so leading or
                    // trailing spaces reach the request; fields[3] serves only the blank check.
                    viewModel.defaultData(fields[0], fields[1], fields[2], password.text.toString(), "", fields[4])
                }
            }
        }
        findViewById<TextView>(R.id.loginSignupScreen).setOnClickListener {
            startActivity(Intent(this, Portal_Login_Activity::class.java))
            finish()
        }
        findViewById<TextView>(R.id.portalTerms).setOnClickListener { Portal_Login_Activity.openTerms(this) }

        viewModel.storeDataModel.observe(this) { Portal_Login_Activity.signedIn(this, it, progress) }
        // Only an explicit false counts as failure; true or null leaves the bar as it is.
        viewModel.loading.observe(this) { loading ->
            if (loading == false) {
                progress.visibility = View.GONE
                Toast.makeText(this, R.string.sign_in_failed, Toast.LENGTH_LONG).show()
            }
        }
    }
}
