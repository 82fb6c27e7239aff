/*
 * Lets a user ask for a password reset by email. The send button checks the address, shows the
 * progress bar and hides the keyboard, then asks PortalSignInSignUpViewModel to send the request
 * and observes its LiveData. A forgetPasswordDataModel value is shown as a toast and closes the
 * screen, while loading turning false hides the progress bar and shows a failure toast. The other
 * links go back or move on to sign-up.
 */
package com.tornerex.app217094.Mvvm.views.activity.PortalActivity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalForgetPasswordResponse
import com.tornerex.app217094.Mvvm.utils.UtilsValidation
import com.tornerex.app217094.Mvvm.viewmodel.PortalSignInSignUpViewModel
import com.tornerex.app217094.R

class Portal_ForgetPassword_Activity : AppCompatActivity() {

    private lateinit var viewModel: PortalSignInSignUpViewModel
    var view: View? = null

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_portal_forget_password)

        viewModel = ViewModelProviders.of(this).get(PortalSignInSignUpViewModel::class.java)

        findViewById<TextView>(R.id.loginForgetScreen).setOnClickListener{
            finish()
        }

        findViewById<Button>(R.id.forgetSendEmail).setOnClickListener {

            // When the check fails, the field shows an error and no request is sent.
            if (!UtilsValidation.isValidEmail(findViewById<EditText>(R.id.emailforgot).text.toString())){
                findViewById<EditText>(R.id.emailforgot).error=getString(R.string._email_empty)
            }else{
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                UtilsValidation.hideKeyboard(this)
                observeForgetPassword(findViewById<EditText>(R.id.emailforgot).text.toString())
            }
        }
        findViewById<TextView>(R.id.portalRegisterApp).setOnClickListener {
            val intent = Intent(this, Portal_Signup_Activity::class.java)
            startActivity(intent)
            // Finishing here keeps this screen out of the back stack behind sign-up.
            finish()
        }
    }

    private fun observeForgetPassword(email:String){
        // The request starts before the observers are registered. LiveData gives an active
        // observer its latest value when it subscribes, so a result set before observe is still
        // delivered.
        viewModel.forgetPassword(email)
        viewModel.forgetPasswordDataModel.observe(this, Observer<PortalForgetPasswordResponse> {})

        viewModel.defaultLoadError.observe(this, Observer {
            it?.let {
                it
            }
        })

        // The view model sets loading to false only when the call fails
        viewModel.loading.observe(this, Observer {
            if (it == false) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                Toast.makeText(this, R.string.portal_forgot_failed, Toast.LENGTH_LONG).show()
            }
        })

        viewModel.forgetPasswordDataModel.observe(this,  {
            try {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

                // If this throws, the catch only logs it, so the progress bar is already hidden
                // but the screen stays open.
                Toast.makeText(this,it.data.toString(),Toast.LENGTH_LONG).show()
                finish()

            }catch (e:Exception){
                Log.e("Testaw",e.toString())
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
