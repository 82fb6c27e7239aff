package com.tornerex.app217094.Mvvm.views.activity.PortalActivity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewConstants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.DefaultViewModel
import com.tornerex.app217094.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.tornerex.app217094.Mvvm.views.activity.ConsentForm.NewConsentFormActvity
import com.tornerex.app217094.Mvvm.views.activity.DefaultFailActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.R

/**
 * The launcher. Loads the store settings (GET default), stores them as the home shell's store
 * observer does, then opens the first screen. A failed load shows the store's refusal (HTTP 420)
 * as the error dialog, any other failure DefaultFailActivity.
 */
class SplashMvvm : AppCompatActivity() {

    private lateinit var viewModel: DefaultViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_mvvm)
        // The app's own store, unless another one was picked before (multisite)
        if (NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID) == "") {
            NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_ID, AMS_CLIENT_ID)
            NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_SECRET, AMS_CLIENT_SECRET)
        }
        // Rewritten on every launch, so it always matches the installed build.
        NewSharedPreference.getInstance().putString(
            Constants.VERSIONNAME, packageManager.getPackageInfo(packageName, 0).versionName.toString()
        )

        viewModel = ViewModelProvider(this)[DefaultViewModel::class.java]
        // checkIntent reads the stored store, so it runs only after onStoreSettings has stored it.
        viewModel.storeDataModel.observe(this) { store ->
            NewMainActivity.onStoreSettings(this, store)
            storeWebsiteLink(store)
            checkIntent()
        }
        viewModel.defaultLoadError.observe(this) { isError ->
            if (isError == true) {
                // Only the saved code "HTTP 420" keeps the splash under the dialog; any other
                // error leaves for DefaultFailActivity.
                if (NewSharedPreference.getInstance().getString(Constants.defaultFailCode) == "HTTP 420") {
                    NewMainActivity.showDefaultFail(this)
                } else {
                    startActivity(Intent(this, DefaultFailActivity::class.java))
                    finish()
                }
            }
        }
        // Started after both observers are attached.
        viewModel.defaultData()
    }

    /** The root of the store's active API version, which attribute and rating calls append to. */
    private fun storeWebsiteLink(store: DataStore) {
        // The v2 base is used only when its status is "1" and it is not empty; otherwise the v1
        // base. A base B is stored as "B/".
        val base = if (store.api_v2_status.toString() == "1" && store.api_v2_baseurl.toString() != "")
            store.api_v2_baseurl else store.api_v1_baseurl
        NewSharedPreference.getInstance().putString(Constants.AMS_WEBSITE_LINK, base.toString() + "/")
    }

    /**
     * Opens the first screen as CustomerMultiSiteActivity's checkIntent does: the consent form while
     * the store asks for consent (consent_form_feature on, form_bool 1) and none is given; else the
     * customer login when the store starts with it (is_login_first_screen 1), unless it is a
     * web-view app (service 2), the customer has been here before (IS_NOT_FIRSTITME) or, without
     * the consent feature, is signed in (IS_GUEST); else the home shell. A store without these
     * settings stays here, as there.
     */
    private fun checkIntent() {
        try {
            val pref = NewSharedPreference.getInstance()
            // Any null in these chains throws; the catch below leaves the splash open.
            val store = pref.selectedNewStore!!
            val consent = store.theme!!.subscription_add_ons!!.consent_form_feature!!
            // The order matters: consent comes before every other check, and a store that does not
            // start with login skips the rest.
            val next = when {
                consent.status == 1 && consent.data!!.form_bool == 1 && pref.getString(NewConstants.consentCheck) != "1" ->
                    NewConsentFormActvity::class.java
                store.theme!!.app_settings!!.general_settings!!.is_login_first_screen != 1 || store.service == 2 ->
                    NewMainActivity::class.java
                // IS_GUEST skips the login only while the consent feature is off.
                consent.status != 1 && pref.getBoolean(Constants.IS_GUEST) -> NewMainActivity::class.java
                pref.getBoolean(Constants.IS_NOT_FIRSTITME) -> NewMainActivity::class.java
                else -> NewCustomerLoginActivity::class.java
            }
            startActivity(Intent(this, next))
            finish()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        /** The app's own store (the parent store of its settings): the pair sent with every call. */
        const val AMS_CLIENT_ID = "demo-store"
        const val AMS_CLIENT_SECRET = "demo-secret"
    }
}
