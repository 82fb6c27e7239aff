package com.tornerex.app217094.Mvvm.views.activity.PortalActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.UtilsValidation
import com.tornerex.app217094.Mvvm.viewmodel.PortalSignInSignUpViewModel
import com.tornerex.app217094.R

/**
 * The app-builder portal's sign-in (demo builds): a signed-in portal user gets the portal session
 * and the list of their apps.
 */
class Portal_Login_Activity : AppCompatActivity() {

    private lateinit var viewModel: PortalSignInSignUpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_portal_login)
        viewModel = ViewModelProvider(this)[PortalSignInSignUpViewModel::class.java]
        val email = findViewById<EditText>(R.id.portalEmail)
        val password = findViewById<EditText>(R.id.portalPassword)
        val progress = findViewById<ProgressBar>(R.id.progressBar)

        findViewById<Button>(R.id.portalSignIn).setOnClickListener {
            if (!UtilsValidation.isValidEmail(email.text.toString())) {
                email.error = getString(R.string.valid_email)
            } else {
                progress.visibility = View.VISIBLE
                UtilsValidation.hideKeyboard(this)
                viewModel.signInData(email.text.toString(), password.text.toString(), "", "1")
            }
        }
        viewModel.storeDataModel.observe(this) {
            NewSharedPreference.getInstance().putBoolean(Constants.IS_PORTAL_SESSION, true)
            startActivity(Intent(this, Portal_MyApps_Activity::class.java))
            finish()
        }
        // The view model sets loading to false only when the sign-in fails
        viewModel.loading.observe(this) { loading ->
            if (loading == false) {
                progress.visibility = View.GONE
                Toast.makeText(this, R.string.sign_in_failed, Toast.LENGTH_LONG).show()
            }
        }
    }
}
