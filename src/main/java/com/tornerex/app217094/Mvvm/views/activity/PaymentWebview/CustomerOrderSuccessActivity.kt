/*
 * Shows the order-confirmed screen and sends the user home or to the orders list. Each button
 * clears the whole task before opening its target, so no earlier screens remain behind it.
 * onCreate fills the texts, then tints the buttons from the store theme inside a try. onResume
 * then reads the stored language code, switches the activity's resources to that locale and calls
 * initViews again, so the texts are reloaded in that language.
 */
package com.tornerex.app217094.Mvvm.views.activity.PaymentWebview

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.activity.MyOrders.CustomerMyOrdersActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import java.util.Locale

class CustomerOrderSuccessActivity : AppCompatActivity() {
    var iv_ok: ImageView? = null
    var orderStatus: TextView? = null
    var orderStatusContent: TextView? = null
    var text_return: TextView? = null
    var viewOrdersBtn: TextView? = null
    var goToHome: TextView? = null
    private var baseStyle: BaseStyle? = null
    /**
     * The raw language code from preferences, and its parts before and after the first hyphen,
     * filled in by onResume.
     */
    var lan: String? = null
    var first: String? = null
    var second: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_order_success)
        // Writes "isOrder" = "1" to shared preferences each time this screen is created, before
        // any view is set up.
        NewSharedPreference.getInstance().putString("isOrder", "1")
        initViews()
        // A failure in setUiColor, from the !! checks or from Color.parseColor, is printed and
        // dropped, and the views keep their layout colours.
        try {
            setUiColor()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs from onCreate and again from applyLanguage on every onResume. Each run sets the texts
     * and click listeners again, replacing the old listeners. It never touches colours, so
     * setUiColor's tints survive it.
     */
    private fun initViews() {
        orderStatus = findViewById(R.id.orderStatus)
            orderStatus!!.setText(R.string.thank_you)
        iv_ok = findViewById(R.id.iv_ok)
        orderStatusContent = findViewById(R.id.orderStatusContent)
        text_return = findViewById(R.id.text_return)
        text_return!!.setText("Go Home")
        orderStatusContent!!.setText(R.string.order_rceived)
        viewOrdersBtn = findViewById(R.id.viewOrdersBtn)
            viewOrdersBtn!!.setText(R.string.view_Orders)
        goToHome = findViewById(R.id.goToHome)
            goToHome!!.setText(R.string.return_home)
        // Exactly one of the two home buttons is made visible here, chosen by the IS_GUEST flag;
        // the other keeps the visibility given in the layout.
        if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
            goToHome!!.setVisibility(View.VISIBLE)
        } else {
            text_return!!.setVisibility(View.VISIBLE)
        }
        // This handler does the same as goToHome's below, so whichever home button is visible
        // behaves the same.
        text_return!!.setOnClickListener(View.OnClickListener {
            val mBundle = Bundle()
            mBundle.putString("status", "1")
            // Stores the literal text "status" under "STATUS"; the "1" travels only in the bundle
            // passed as "extra".
            NewSharedPreference.getInstance().putString("STATUS", "status")

            val intent =
                Intent(this@CustomerOrderSuccessActivity, NewMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // CLEAR_TASK with NEW_TASK empties the current task before NewMainActivity starts, so
            // back from home cannot reach the payment screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("extra", mBundle)
            startActivity(intent)
            finish()
        })
        goToHome!!.setOnClickListener(View.OnClickListener {
            val mBundle = Bundle()
            mBundle.putString("status", "1")
            NewSharedPreference.getInstance().putString("STATUS", "status")

            val intent =
                Intent(this@CustomerOrderSuccessActivity, NewMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("extra", mBundle)
            startActivity(intent)
            finish()
        })
        viewOrdersBtn!!.setOnClickListener(View.OnClickListener {
            val intent =
                Intent(this@CustomerOrderSuccessActivity, CustomerMyOrdersActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The orders list also starts in a cleared task. It gets both "iv_back" and "status"
            // inside the nested "extra" bundle.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val bundle = Bundle()
            bundle.putString("iv_back", "yes")
            bundle.putString("status", "1")
            intent.putExtra("extra", bundle)
            startActivity(intent)
            finish()
        })
        // As on the failure screen, the orders button stays visible only when IS_GUEST is true.
        if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
            viewOrdersBtn!!.setVisibility(View.GONE)
        }
    }

    private fun setUiColor() {
        val storeList = NewSharedPreference.getInstance().selectedNewStore
        // This asserts that a store and its theme exist; a missing one throws here, and onCreate
        // catches it, leaving the layout colours.
        baseStyle = storeList!!.theme!!.base_style
        if (baseStyle != null) {
            val window = this@CustomerOrderSuccessActivity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            viewOrdersBtn!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_color)))
            viewOrdersBtn!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
            goToHome!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_color)))
            goToHome!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
            // The rounded shape replaces the plain backgrounds set just above. Its colour is
            // passed through colorcodeverify like the others.
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            shape.cornerRadius = 10f
            shape.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_color)))
            // One drawable instance is set on both buttons, so both share the same shape and
            // colour object.
            val background: Drawable = shape
            viewOrdersBtn!!.setBackground(background)
            viewOrdersBtn!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
            goToHome!!.setBackground(background)
            goToHome!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            lan =  NewSharedPreference.getInstance().getString(Constants.languageCode)
            // For "en-US", split gives ["en", "US"], so first is "en" and second is "US". For "fr"
            // there is no temp[1], so indexing it throws and the catch below runs.
            val temp = lan!!.split("-").toTypedArray()
            first = temp[0]
            second = temp[1]
        } catch (e: Exception) {
            // With no hyphen the whole code is the language, e.g. "fr" becomes first = "fr".
            first = lan
        }

        applyLanguage(this@CustomerOrderSuccessActivity, first!!)
    }

    private fun applyLanguage(activity: Activity, language: String) {
        val myLocale = Locale(language)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        // setDefault changes the locale for the whole process, not just this activity.
        Locale.setDefault(myLocale)
        conf.setLocale(myLocale)
        // Updating this activity's resources makes later getString lookups use myLocale, which is
        // why initViews runs again right after.
        res.updateConfiguration(conf, dm)

        initViews()
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {}
}
