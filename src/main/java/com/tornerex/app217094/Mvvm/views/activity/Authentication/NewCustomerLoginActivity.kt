/*
 * Customer sign-in screen that loads the sign-in fragment into the container, tints the status bar
 * from the stored theme, and decides where back navigation leads. The location preference, read
 * once in onCreate, tells a back press on sign-in whether the user came from cart or account;
 * there it clears the value and simply closes. Otherwise it opens the main screen or closes,
 * depending on the guest browsing setting. Back from forgot-password returns to a fresh sign-in
 * fragment instead of popping the stack. A demo-only floating button leaves for the portal apps or
 * portal login screen.
 */
package com.tornerex.app217094.Mvvm.views.activity.Authentication

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewConstants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.wacApp
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.tornerex.app217094.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerForgotPasswordFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerSigninFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import com.google.android.material.floatingactionbutton.FloatingActionButton

class NewCustomerLoginActivity : AppCompatActivity() {

    var _floatingMyApps: FloatingActionButton? = null

    private var baseStyle: BaseStyle? = null
    private var location: String? = null


    private fun getFragment(): Fragment {
        return CustomerSigninFragment.newInstance()
    }

    var mFragment: Fragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // NO_LIMITS lets the layout extend under the system bars, and the light status bar flag
        // draws dark status icons over the light background.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        setContentView(R.layout.activity_customer_login)
        _floatingMyApps = findViewById(R.id._floatingMyApps)
        _floatingMyApps!!.setAlpha(0.7f)
        try {
            // Only exactly true shows the button; false, null or a thrown exception all leave it
            // hidden.
            if (wacApp.IS_DEMO==true) {
                _floatingMyApps!!.visibility = View.VISIBLE
            } else {
                _floatingMyApps!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            _floatingMyApps!!.visibility = View.GONE
        }
        _floatingMyApps!!.setOnClickListener {

            (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(80)

            // With a portal session, this clears back to the portal apps screen, otherwise to the
            // portal login.
            if (NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION)) {
                val intent = Intent(this, Portal_MyApps_Activity::class.java)
                // CLEAR_TOP with NEW_TASK plus finish() removes this login screen, so back from
                // the portal screen does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this, Portal_Login_Activity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()

            }

        }

        try {
            // customBackPress reads location with !!, so it must be set by the time back is
            // pressed on the sign-in fragment.
            location = NewSharedPreference.getInstance().getString(Constants.location)
        } catch ( e:Exception) {
            e.printStackTrace()
        }

        addFrag()
        setUiColor()

    }

    fun setUiColor() {
        // status bar color
        try {
            baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor =
                Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
        } catch (e: Exception) {
        }

    }
    /**
     * getFragment returns a CustomerSigninFragment, so the first branch runs and commits a fresh
     * instance tagged customerSignInFrag on the back stack; mFragment only serves the type check.
     */
    fun addFrag() {

        mFragment = getFragment()
        if (mFragment is CustomerSigninFragment) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    CustomerSigninFragment.newInstance(),
                    NewConstants.customerSignInFrag
                )
                .addToBackStack(NewConstants.customerSignInFrag)
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, mFragment!!).commit()
        }
    }

    override fun onBackPressed() {
        customBackPress()
    }

    /**
     * Chooses the action from whichever fragment is in the container, not from the back stack
     * count.
     */
    fun customBackPress() {
        val fragmentManager = supportFragmentManager
        val currentFragment = fragmentManager.findFragmentById(R.id.container)

        val transaction = fragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

        if (currentFragment is CustomerSigninFragment) {
            // Example: location "cart" is reset to "" so a later login start does not reuse it,
            // then finish() returns to the screen that opened login.
            if (location!!.equals("cart")) {
                NewSharedPreference.getInstance().putString(Constants.location, "")
                finish()
            } else if (location!!.equals("account")) {
                NewSharedPreference.getInstance().putString(Constants.location, "")
                finish()
            } else if (NewSharedPreference.getInstance().getString("bottom").equals("bottom")) {
                NewSharedPreference.getInstance().putString("bottom", "")

                finish()
            } else {
                try {
                    // A guest browsing value of 1 opens the main screen; any other value just
                    // closes. A null anywhere in the settings chain throws, and the catch treats
                    // that as allowed.
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.guest_browsing_allowed_bool!! == 1
                    ) {
                        startActivity(Intent(this, NewMainActivity::class.java))
                        finish()
                    } else {
                        finish()
                    }
                } catch (e: Exception) {
                    startActivity(Intent(this, NewMainActivity::class.java))
                    finish()
                }
            }

        } else if (currentFragment is CustomerForgotPasswordFragment) {
            // Each time, this adds another sign-in entry to the back stack; a later back on
            // sign-in goes through the branches above.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    CustomerSigninFragment.newInstance(),
                    NewConstants.customerSignInFrag
                )
                .addToBackStack(NewConstants.customerSignInFrag)
                .commit()
        } else {
            // Any other fragment, or an empty container, closes the activity.
            finish()
        }
    }
}
