/*
 * Shows a consent screen styled from values in NewSharedPreference and sends the user on once they
 * accept. onCreate binds the views and click handlers in initview, then getValueByPrefrence colors
 * them, sets their texts and sets the status bar color. onResume reads the stored language code,
 * applies its first part as the locale, and calls initview again. Accepting stores consentCheck as
 * "1", then opens NewMainActivity or NewCustomerLoginActivity based on the selected store's
 * settings and the IS_NOT_FIRSTITME flag, and finishes this screen. Back presses do nothing, so
 * the user leaves through the accept button or the close control.
 */
package com.tornerex.app217094.Mvvm.views.activity.ConsentForm

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewConstants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import com.tornerex.app217094.Utils.loadImageDownload

import java.util.Locale

class NewConsentFormActvity : AppCompatActivity() {
    private var baseStyle: BaseStyle? = null
    var _relateCloseApp: RelativeLayout? = null
    var _textcloseapp: TextView? = null
    var _textagecontent: TextView? = null
    var _textagedesc: TextView? = null
    var _btnacceptage: TextView? = null
    var background_image: ImageView? = null
    var child_sign_in: RelativeLayout? = null
    /**
     * Overlay alpha on the 0–255 scale, computed from LoginOpacityPercent in getValueByPrefrence.
     */
    var opacityValue = 0.0
    var parent_layout: RelativeLayout? = null
    var first: String? = null
    var second: String? = null
    var lan: String? = null
    var _backGroundImageUrl: String = ""
    var _logoImageUrl: String = ""
    /**
     * Full alpha value; a stored percentage is scaled against it.
     */
    var two_five: Int = 255

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_new_consent_form_actvity)
        // initview must run first, because getValueByPrefrence dereferences the views with !! and
        // a null view would end all styling inside its catch.
        initview()
        getValueByPrefrence()
    }

    private fun initview() {
        _relateCloseApp = findViewById(R.id._relateCloseApp)
        parent_layout = findViewById(R.id.parent_layout)
        child_sign_in = findViewById(R.id.child_sign_in)
        _textcloseapp = findViewById(R.id.textcloseapp)
        _textagecontent = findViewById(R.id._textagecontent)
        _textagedesc = findViewById(R.id._textagedesc)
        _btnacceptage = findViewById(R.id._btnacceptage)
        background_image = findViewById(R.id.background_image)

        _btnacceptage!!.setOnClickListener {
            // The consent flag is written before any routing, so it stays saved even if the
            // navigation below throws.
            NewSharedPreference.getInstance().putString(NewConstants.consentCheck, "1")
            try {
                val selectedStore =
                    NewSharedPreference.getInstance().getSelectedNewStore()
                // A login-first store goes through the service and first-time checks; otherwise
                // the user goes straight to the main screen. A null anywhere in this chain is
                // caught by the empty outer catch, so the tap then opens nothing.
                if (selectedStore!!.theme!!
                        .app_settings!!.general_settings!!.is_login_first_screen == 1
                ) {
                    try {
                        val selectedEntryScreen =
                            NewSharedPreference.getInstance()
                                .getSelectedNewStore()!!.service
                        // Service value 2 opens the main screen whether or not this is a first
                        // visit.
                        if (selectedEntryScreen == 2) {
                            startActivity(
                                Intent(
                                    this@NewConsentFormActvity,
                                    NewMainActivity::class.java
                                )
                            )
                            finish()
                        } else {
                            // A user already past the first visit goes to the main screen; a
                            // first-time user goes to the login screen.
                            if (NewSharedPreference.getInstance()
                                    .getBoolean(Constants.IS_NOT_FIRSTITME)
                            ) {
                                startActivity(
                                    Intent(
                                        this@NewConsentFormActvity,
                                        NewMainActivity::class.java
                                    )
                                )
                                finish()
                            } else {
                                startActivity(
                                    Intent(
                                        this@NewConsentFormActvity,
                                        NewCustomerLoginActivity::class.java
                                    )
                                )
                                finish()
                            }
                        }
                    } catch (e: Exception) {
                        // When the service lookup throws, for example because no store is
                        // selected, only the first-visit flag decides the destination.
                        if (NewSharedPreference.getInstance()
                                .getBoolean(Constants.IS_NOT_FIRSTITME)
                        ) {
                            startActivity(
                                Intent(
                                    this@NewConsentFormActvity,
                                    NewMainActivity::class.java
                                )
                            )
                            finish()
                        } else {
                            startActivity(
                                Intent(
                                    this@NewConsentFormActvity,
                                    NewCustomerLoginActivity::class.java
                                )
                            )
                            finish()
                        }
                    }
                } else {
                    startActivity(Intent(this@NewConsentFormActvity, NewMainActivity::class.java))
                    finish()
                }
            } catch (e: Exception) {

            }

        }
        // Closes only this activity; other activities in the task stay.
        _relateCloseApp!!.setOnClickListener {
            finish()
        }
        Log.e(
            "ISGUESTConsent",
            NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST).toString()
        )
    }

    /**
     * Applies the background, overlay, text colors, texts and status bar color from stored values.
     * Everything sits in one try, so the first failing lookup or color parse skips every later
     * step.
     */
    private fun getValueByPrefrence() {

        try {
            baseStyle = NewSharedPreference.getInstance().getSelectedNewStore()?.theme?.base_style
            // Builds the URL as AwsUrl/UserId/LoginScreenAppId/ followed by LoginScreenBackground
            // and LoginBackGroundImage with no separator between them. For example, "base", "u",
            // "a", "bg/" and "x.png" give "base/u/a/bg/x.png".
            if (NewSharedPreference.getInstance().getString("LoginBackGroundImage") != "") {
                _backGroundImageUrl =
                    (NewSharedPreference.getInstance().getString("AwsUrl") + "/" +
                            NewSharedPreference.getInstance()
                                .getString("UserId") + "/" +
                            NewSharedPreference.getInstance()
                                .getString("LoginScreenAppId") + "/" +
                            NewSharedPreference.getInstance()
                                .getString("LoginScreenBackground") +
                            NewSharedPreference.getInstance()
                                .getString("LoginBackGroundImage"))
                Log.e("login background", _backGroundImageUrl)
                loadImageDownload(background_image!!, _backGroundImageUrl)
            } else {
                if (NewSharedPreference.getInstance()
                        .getString("LoginBackGroundColor") == ""
                ) {
                    // Falls back to black when there is neither a background image nor a
                    // background color.
                    parent_layout!!.setBackgroundColor(Color.parseColor("#000000"))
                } else {
                    parent_layout!!.setBackgroundColor(
                        Color.parseColor(
                            Helper.colorcodeverify(
                                NewSharedPreference.getInstance()
                                    .getString("LoginBackGroundColor")
                            )
                        )
                    )
                }
            }
//set opacity color
            if (NewSharedPreference.getInstance().getString("LoginOpacityColor") != "" &&
                NewSharedPreference.getInstance().getString("LoginOpacityColor") != null
            ) {
                if (NewSharedPreference.getInstance().getString("LoginOpacityColor") != "") {
                    child_sign_in!!.setBackgroundColor(
                        Color.parseColor(
                            NewSharedPreference.getInstance().getString(
                                "LoginOpacityColor"
                            )
                        )
                    )
                    opacityValue = (two_five * Integer.parseInt(
                        NewSharedPreference.getInstance()
                            .getString("LoginOpacityPercent")
                    ) / 100).toDouble()
                    var opity = String.format("%.0f", opacityValue)
                    opity = opity.toDouble().toString()
                    Log.e("Opacity", opity)
                    // Sets the alpha on the overlay's background drawable, not the whole view, so
                    // the child views stay fully opaque.
                    child_sign_in!!.background.setAlpha(opity.replace(".0", "").toInt())
                }
            } else {
                // With no overlay color set, the background image itself is dimmed instead.
                background_image!!.alpha = 0.62f
            }
// set text color
            _textagecontent!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance()
                            .getSelectedNewStore()!!.theme!!.loginsignup_screen!!.login_signup_screen_text_color.toString()
                    )
                )
            )
            _textagedesc!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance()
                            .getSelectedNewStore()!!.theme!!.loginsignup_screen!!.login_signup_screen_text_color.toString()
                    )
                )
            )
            _textcloseapp!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance()
                            .getString("PrimaryColor")
                    )
                )
            )
            _btnacceptage!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance()
                            .getString("ButtonTextColor")
                    )
                )
            )
            // The safe call skips tinting when the button has no background drawable.
            _btnacceptage!!.background?.setTint(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance().getString("ButtonColor")
                    )
                )
            )
//set Text
            _textagecontent!!.text =
                NewSharedPreference.getInstance().getString("ConsentFormTitle")
            _textagedesc!!.text =
                NewSharedPreference.getInstance()
                    .getString("ConsentFormDescription")
            _btnacceptage!!.setText(
                R.string.accept
            )
            _textcloseapp!!.setText(
                R.string.closeapp
            )
            _relateCloseApp!!.background?.setTint(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance()
                            .getString("ButtonColor")
                    )
                )
            )
            // 61 out of 255 is about 24% opacity.
            _relateCloseApp!!.background.alpha = 61
            val window: Window = this.window
            // A custom statusBarColor takes effect only when the window draws system bar
            // backgrounds and the status bar is not translucent. Both flags are therefore set
            // before the color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor =
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance()
                            .getString("HeaderPrimaryColor")
                    )
                )
        } catch (ex: Exception) {

        }
    }

    /**
     * Sets the default locale and updates this activity's resource configuration. It then runs
     * initview again, which rebinds the views and replaces their click listeners. The layout is
     * not inflated again and getValueByPrefrence is not called again.
     */
    private fun applyLanguage(activity: Activity, lang: String) {
        val locale = Locale(lang)
        val resources: Resources = this@NewConsentFormActvity.resources
        val displayMetrics: DisplayMetrics = resources.getDisplayMetrics()
        Locale.setDefault(locale)
        val configuration: Configuration = resources.getConfiguration()
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, displayMetrics)
        initview()
    }

    override fun onResume() {
        super.onResume()
        try {
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            // A code such as "en-US" gives first = "en" and second = "US".
            val lanSplit = lan!!.split("-")
            first = lanSplit.get(0)
            second = lanSplit.get(1)


        } catch (ex: Exception) {
            // A code without a hyphen makes get(1) throw, so the whole code is used. For example,
            // "en" stays "en".
            first = lan
        }

        // first must be non-null here, which requires a stored language code.
        applyLanguage(this, first!!)
    }

    /**
     * super is not called, so the system back action never closes this screen.
     */
    override fun onBackPressed() {
    }
}
