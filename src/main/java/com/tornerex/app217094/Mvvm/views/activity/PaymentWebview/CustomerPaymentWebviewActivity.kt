package com.tornerex.app217094.Mvvm.views.activity.PaymentWebview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.Utils.Helper

/**
 * The store's pay page for one order, in a web view. Its "extra" bundle carries checkOutUrl (the
 * order-pay address), slug (the heading), order_id and callingClass. When the page moves to the
 * store's order-received address the cart and its applied coupons and points are cleared and the
 * success screen opens; at the order-failed address the failure screen opens.
 */
class CustomerPaymentWebviewActivity : AppCompatActivity() {
    var webView: WebView? = null
    var progress: ProgressBar? = null
    var orderId: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_payment_webview)
        // A missing "extra" bundle becomes an empty one, so order_id and slug read as null and
        // toString() on the null checkOutUrl loads the text "null".
        val bundle = intent.getBundleExtra("extra") ?: Bundle()
        orderId = bundle.getString("order_id")
        progress = findViewById(R.id.progress)
        findViewById<TextView>(R.id._tootlbarHeading).text = bundle.getString("slug")
        findViewById<View>(R.id.relateBack).setOnClickListener { onBackPressed() }
        try {
            // The toolbar keeps the layout's colour when any link of the theme chain is null or
            // the colour does not parse; the empty catch takes both cases.
            findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_primary_color)))
        } catch (e: Exception) {
        }
        webView = findViewById(R.id._paymentWebView)
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.domStorageEnabled = true
        webView!!.webViewClient = PaymentClient()
        webView!!.loadUrl(bundle.getString("checkOutUrl").toString())
    }

    inner class PaymentClient : WebViewClient() {
        /**
         * Returning true stops the web view from loading a result page that onAddress has already
         * answered with a screen.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            onAddress(request.url.toString())

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            progress!!.visibility = View.VISIBLE
            // loadUrl's own address never reaches shouldOverrideUrlLoading, so page starts are
            // checked too.
            onAddress(url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            progress!!.visibility = View.GONE
        }
    }

    /** Opens the order's result screen once the pay page reaches it; true when it did. */
    fun onAddress(url: String): Boolean {
        val result = when {
            url.contains("/order-received/") -> CustomerOrderSuccessActivity::class.java
            url.contains("/order-failed/") -> CustomerOrderFailureActivity::class.java
            else -> return false
        }
        // Only a success clears the cart, reward values and coupons; after a failure the cart
        // stays for another try.
        if (result == CustomerOrderSuccessActivity::class.java) {
            AppDataBase.getAppDatabase(this).roomDao().deleteTableCart()
            NewSharedPreference.getInstance().putString(Constants.rewardDiscountAmount, "")
            NewSharedPreference.getInstance().putString(Constants.rewardPointsToCalculate, "")
            NewSharedPreference.getInstance().removeCoupon()
            NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, "")
        }
        val intent = Intent(this, result)
        // The result screens get nothing but the order id, in their own "extra" bundle.
        intent.putExtra("extra", Bundle().apply { putString("order_id", orderId) })
        startActivity(intent)
        // Finishing keeps back from returning to the pay page.
        finish()
        return true
    }
}
