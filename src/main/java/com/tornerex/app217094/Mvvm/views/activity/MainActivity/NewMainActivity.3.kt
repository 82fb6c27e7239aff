package com.tornerex.app217094.Mvvm.views.activity.MainActivity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.NoInternetActivityNew
import com.tornerex.app217094.Mvvm.viewmodel.RewardViewModel
import com.tornerex.app217094.Utils.Helper
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class NewMainActivity : Hilt_NewMainActivity(), BottomNavigationView.OnNavigationItemSelectedListener {
    private lateinit var rewardViewModel: RewardViewModel

    private fun onExitConfirmed(activity: NewMainActivity, di: DialogInterface, i: Int) {
        activity.finish()
    }

    private fun observeRewardsData() {
        rewardViewModel._reedemRewardData()

        rewardViewModel._rewardRedeem.observe(this, ::handleRewardRedeemA)
        rewardViewModel.defaultLoadError.observe(this, ::onDefaultLoadError)
        rewardViewModel.loading.observe(this, ::onLoadingChanged)
        // Both handlers are registered on the same LiveData, so every redeem update runs
        // handleRewardRedeemA first and then handleRewardRedeemB.
        rewardViewModel._rewardRedeem.observe(this, ::handleRewardRedeemB)
    }

    private fun onDefaultLoadError(b: Boolean?) {

    }

    private fun onLoadingChanged(b: Boolean?) {

    }

    override fun onResume() {
        super.onResume()
        try {
            if (!Helper.isConnected(this@NewMainActivity)) {
                // The offline screen is opened on top, but the language is still applied below.
                startActivity(Intent(this@NewMainActivity, NoInternetActivityNew::class.java))
            }
            try {
                lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
                // Throws when the stored code is null or has no "-"; the catch below then falls
                // back to the whole code as the language.
                val languageSplit = lan!!.split("-")
                first = languageSplit[0]
                second = languageSplit[1]
            } catch (e: Exception) {
                // No region part in the stored code: use the whole code as the language
                first = lan
            }
            // If no code is stored, first stays null and this throws; the outer catch swallows it,
            // so the locale is left unchanged.
            applyLanguage(this@NewMainActivity, first!!)
        } catch (e: Exception) {

        }
    }

    private fun applyLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        val resources = resources
        val configuration = resources.configuration
        val displayMetrics = resources.displayMetrics
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, displayMetrics)

        // "0" marks a pending language change. Clearing it before initview() means the view is
        // rebuilt only once per change, not on every resume.
        if (NewSharedPreference.getInstance().getString("LanguageCheck") == "0") {
            NewSharedPreference.getInstance().putString("LanguageCheck", "")
            initview()
        }
    }

    private var lan: String? = null
    private var first: String? = null
    private var second: String? = null

    override fun onRestart() {
        super.onRestart()

        // A pending language change on return restarts the activity with its own intent, so it is
        // recreated under the new locale.
        if (NewSharedPreference.getInstance().getString("LanguageCheck") == "0") {
            NewSharedPreference.getInstance().putString("LanguageCheck", "")
            val intent = intent
            finish()
            startActivity(intent)
        }
    }
}
