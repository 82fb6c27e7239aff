/*
 * Shows the screen after a failed payment, with failure texts, a home button and a button that
 * opens the orders list. onCreate calls initViews before setUiColor, because setUiColor colours
 * viewOrdersBtn and that field is only set once initViews has looked it up. The home button clears
 * back to NewMainActivity and closes this screen. The other button opens CustomerMyOrdersActivity
 * and leaves this screen on the stack.
 */
package com.tornerex.app217094.Mvvm.views.activity.PaymentWebview

import android.content.Intent
import android.graphics.Color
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

class CustomerOrderFailureActivity : AppCompatActivity() {
    /**
     * Labelled with try_again in initViews, but its click opens the orders list rather than
     * retrying anything.
     */
    var viewOrdersBtn: TextView? = null
    var goToHome: TextView? = null
    var orderStatus: TextView? = null
    var iv_ok: ImageView? = null
    var orderStatusContent: TextView? = null
    /**
     * Holds the selected store's theme style, or null when there is no store or theme; when null,
     * setUiColor leaves the layout colours in place.
     */
    private var baseStyle: BaseStyle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_order_failure)
        initViews()
        setUiColor()
    }

    private fun initViews() {
        orderStatus = findViewById(R.id.orderStatus)
        orderStatus!!.setText(R.string.failed)
        iv_ok = findViewById(R.id.iv_ok)
        orderStatusContent = findViewById(R.id.orderStatusContent)
        orderStatusContent!!.setText(R.string.failed_payment)
        viewOrdersBtn = findViewById(R.id.viewOrdersBtn)
        viewOrdersBtn!!.setText(R.string.try_again)
        goToHome = findViewById(R.id.goToHome)
        goToHome!!.setText(R.string.goTohome)
        // With CLEAR_TOP and NEW_TASK, an existing NewMainActivity in the task has the activities
        // above it finished, and finish() also closes this screen.
        goToHome!!.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@CustomerOrderFailureActivity, NewMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        })
        // Unlike the home button, this handler does not call finish(), so back from the orders
        // list can return here.
        viewOrdersBtn!!.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@CustomerOrderFailureActivity, CustomerMyOrdersActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val bundle = Bundle()
            bundle.putString("iv_back", "yes")
            // The "iv_back" flag sits inside a nested Bundle under "extra", so the receiver must
            // read getBundleExtra("extra") rather than a plain string extra.
            intent.putExtra("extra", bundle)
            startActivity(intent)
        })
        // The orders button stays visible only when the stored IS_GUEST flag is true; otherwise
        // only the home button remains.
        if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
            viewOrdersBtn!!.setVisibility(View.GONE)
        }
    }

    private fun setUiColor() {
        val storeList = NewSharedPreference.getInstance().selectedNewStore
        // The safe calls turn a missing store or theme into a null baseStyle, which skips all
        // colouring instead of throwing.
        baseStyle = storeList?.theme?.base_style
        if (baseStyle != null) {
            val window = this@CustomerOrderFailureActivity.window
            // The status bar colour only shows when the window draws system bar backgrounds and
            // the translucent status flag is cleared, so both flag changes come before
            // setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Each theme colour passes through Helper.colorcodeverify and then Color.parseColor,
            // which throws on a string it cannot parse; onCreate does not wrap this call in a try.
            window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            viewOrdersBtn!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_color)))
            viewOrdersBtn!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
        }
    }
}
