package com.tornerex.app217094.Mvvm.views.activity.PortalActivity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.DefaultViewModel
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
        NewSharedPreference.getInstance().putString(
            Constants.VERSIONNAME, packageManager.getPackageInfo(packageName, 0).versionName.toString()
        )

        viewModel = ViewModelProvider(this)[DefaultViewModel::class.java]
        viewModel.storeDataModel.observe(this) { store ->
            NewMainActivity.onStoreSettings(this, store)
            storeWebsiteLink(store)
            checkIntent()
        }
        viewModel.defaultLoadError.observe(this) { isError ->
            if (isError == true) {
                if (NewSharedPreference.getInstance().getString(Constants.defaultFailCode) == "HTTP 420") {
                    NewMainActivity.showDefaultFail(this)
                } else {
                    startActivity(Intent(this, DefaultFailActivity::class.java))
                    finish()
                }
            }
        }
        viewModel.defaultData()
    }

    /** The root of the store's active API version, which attribute and rating calls append to. */
    private fun storeWebsiteLink(store: DataStore) {
        val base = if (store.api_v2_status.toString() == "1" && store.api_v2_baseurl.toString() != "")
            store.api_v2_baseurl else store.api_v1_baseurl
        NewSharedPreference.getInstance().putString(Constants.AMS_WEBSITE_LINK, base.toString() + "/")
    }

    /**
     * Opens the first screen. CustomerMultiSiteActivity's checkIntent also opens the consent form
     * (while the store asks for consent and none is given) and the customer login (when the store
     * starts with it); those two routes join once NewConsentFormActvity and NewCustomerLoginActivity
     * are in the build.
     */
    private fun checkIntent() {
        startActivity(Intent(this, NewMainActivity::class.java))
        finish()
    }

    companion object {
        /** The app's own store (the parent store of its settings): the pair sent with every call. */
        const val AMS_CLIENT_ID = "demo-store"
        const val AMS_CLIENT_SECRET = "demo-secret"
    }
}
