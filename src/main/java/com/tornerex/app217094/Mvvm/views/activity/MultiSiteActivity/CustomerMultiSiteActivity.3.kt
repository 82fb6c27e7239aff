package com.tornerex.app217094.Mvvm.views.activity.MultiSiteActivity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tornerex.app217094.Mvvm.presenter.MultiSiteSelect
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewConstants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.tornerex.app217094.Mvvm.views.activity.ConsentForm.NewConsentFormActvity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.Utils.Const
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class CustomerMultiSiteActivity : AppCompatActivity(), MultiSiteSelect, View.OnClickListener {
    private var lan: String? = null
    private var first: String? = null
    private var second: String? = null

    // Routes to the consent form, the login screen or the main screen based on the selected store's settings
    internal fun checkIntent() {
        try {

            // Each !! throws if any link of the store settings is missing. The outer catch then
            // only prints the trace, so no screen is started and this activity stays open.
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.consent_form_feature!!.status == 1) {
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_bool == 1) {
                    // The consent form is shown on every launch until consentCheck holds exactly
                    // "1". logoutdata resets it to "", so the form comes back after logout.
                    if (NewSharedPreference.getInstance().getString(NewConstants.consentCheck) != "1") {
                        startActivity(Intent(this, NewConsentFormActvity::class.java))
                        // Every route calls finish(), so Back from the next screen never returns
                        // here.
                        finish()
                    } else {
                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen == 1) {
                            try {
                                // Service 2 goes straight to the main screen, even for a
                                // first-time user who would otherwise see the login screen.
                                if (NewSharedPreference.getInstance().selectedNewStore!!.service == 2) {
                                    startActivity(Intent(this, NewMainActivity::class.java))
                                    finish()
                                } else {
                                    if (NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)) {
                                        startActivity(Intent(this, NewMainActivity::class.java))
                                        finish()
                                    } else {
                                        startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                                        finish()
                                    }
                                }
                            }catch (ex : Exception){
                                if (NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)) {
                                    startActivity(Intent(this, NewMainActivity::class.java))
                                    finish()
                                } else {
                                    startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                                    finish()
                                }
                            }

                        } else {
                            startActivity(Intent(this, NewMainActivity::class.java))
                            finish()
                        }

                    }
                } else {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen == 1) {
                        try {
                            if (NewSharedPreference.getInstance().selectedNewStore!!.service == 2) {
                                startActivity(Intent(this, NewMainActivity::class.java))
                                finish()
                            } else {
                                if (NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)) {
                                    startActivity(Intent(this, NewMainActivity::class.java))
                                    finish()
                                } else {
                                    startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                                    finish()
                                }
                            }
                        }catch (ex : Exception){
                            if (NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)) {
                                startActivity(Intent(this, NewMainActivity::class.java))
                                finish()
                            } else {
                                startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                                finish()
                            }
                        }

                    } else {
                        startActivity(Intent(this, NewMainActivity::class.java))
                        finish()
                    }
                }
            } else {
                // The guest flag is checked only on this path, where the consent feature is off.
                // On the consent paths a guest still follows IS_NOT_FIRSTITME.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen == 1) {
                    try {
                        if (NewSharedPreference.getInstance().selectedNewStore!!.service == 2) {
                            startActivity(Intent(this, NewMainActivity::class.java))
                            finish()
                        } else if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                            startActivity(Intent(this, NewMainActivity::class.java))
                            finish()
                        } else {
                            if (NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)) {
                                startActivity(Intent(this, NewMainActivity::class.java))
                                finish()
                            } else {
                                startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                                finish()
                            }
                        }
                    }catch (ex : Exception){
                        if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                            startActivity(Intent(this, NewMainActivity::class.java))
                            finish()
                        } else {
                            if (NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)) {
                                startActivity(Intent(this, NewMainActivity::class.java))
                                finish()
                            } else {
                                startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                                finish()
                            }
                        }
                    }

                } else {
                    startActivity(Intent(this, NewMainActivity::class.java))
                    finish()
                }

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * Runs on every resume, so a language change saved elsewhere is picked up when the user
     * returns to this screen.
     */
    override fun onResume() {
        super.onResume()
        try {
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            // A code like "en-US" gives first = "en" and second = "US". A code with no hyphen,
            // like "fr", throws on items[1] and is handled by the catch below.
            val items = lan!!.split("-")
            first = items[0]
            second = items[1]
        }
        catch (e : Exception){
            // Keeps the whole stored code, so "fr" is used as the language as it is.
            first = lan
        }

        // Only the language part reaches Locale, so any region after the hyphen is not applied
        // here.
        applyLanguage(this, first!!)
    }


    private fun applyLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        val resources: Resources = resources
        val displayMetrics = resources.displayMetrics
        // The process default locale is set as well as this resource configuration, so code that
        // reads Locale.getDefault() sees the same language.
        Locale.setDefault(locale)
        val configuration: Configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, displayMetrics)
        // initview runs after updateConfiguration, so the views are built with strings in the new
        // language.
        initview()
    }

    private fun getDataFromCartTable() {
        val handler = Handler()
        val db = AppDataBase.getAppDatabase(this)
        // The delete runs on the io scheduler and the caller does not wait for it. If the database
        // is null, the safe calls make this a no-op.
        Observable.fromCallable {
            db?.roomDao()?.deleteTableCart()
        }
            .doOnNext {

            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()

        // This is a separate stream from the one above, so there is no set order between the two
        // deletes.
        Observable.fromCallable {
            db?.recentRoomDao()?.deleteTableCart()
        }
            .doOnNext {

            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Resets login, token, reward, coupon, cookie and profile data. The cart tables are cleared
     * asynchronously, so this method can return before they are empty.
     */
    fun logoutdata() {
        NewSharedPreference.getInstance().putString("LanguageCheck", "0")
        getDataFromCartTable()
        NewSharedPreference.getInstance().removeSearchData()
        NewSharedPreference.getInstance().removeBlogSearchData()
        NewSharedPreference.getInstance().putString("responseDefaultModel", "")
        NewSharedPreference.getInstance().putString("responseDashBoardData", "")
        NewSharedPreference.getInstance().putString("responseSettingData", "")
        // Clearing the guest flag stops the guest shortcut in checkIntent, so login is required
        // again unless IS_NOT_FIRSTITME or service 2 applies.
        NewSharedPreference.getInstance().putBoolean(Constants.IS_GUEST, false)
        NewSharedPreference.getInstance().putString("refresh_token", "")
        NewSharedPreference.getInstance().putString(Const.ACCESS_TOKEN, "")
        // Clearing this value makes checkIntent show the consent form again at the next visit.
        NewSharedPreference.getInstance().putString(NewConstants.consentCheck, "")
        NewSharedPreference.getInstance().putString(Const.REFRESH_TOKEN, "")
        NewSharedPreference.getInstance().putString(Constants.rewardPointsToCalculate, "")
        NewSharedPreference.getInstance().putString(Constants.rewardDiscountAmount, "")
        NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, "")
        NewSharedPreference.getInstance().putString(Constants.name, "")
        NewSharedPreference.getInstance().putString(Constants.lname, "")
        NewSharedPreference.getInstance().putString("user_id", "")
        NewSharedPreference.getInstance().putString("Atributes", "")
        NewSharedPreference.getInstance().putString(Const.expiration, "")
        NewSharedPreference.getInstance().putString(Const.cookie_hash, "")
        NewSharedPreference.getInstance().putString(Const.wordpress_logged_in_, "")
        NewSharedPreference.getInstance().putString(Const.wordpress_, "")
    }
}
