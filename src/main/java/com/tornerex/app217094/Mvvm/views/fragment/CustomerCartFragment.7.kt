package com.tornerex.app217094.Mvvm.views.fragment

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tornerex.app217094.Mvvm.presenter.CustomerCartItemDeletePresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTaxPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTotalFunction
import com.tornerex.app217094.Mvvm.presenter.DeleteCouponAndReward
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import java.text.NumberFormat
import java.util.ArrayList

class CustomerCartFragment : Fragment(), View.OnClickListener,
    CustomerCartPresenter,
    CustomerCartItemDeletePresenter,
    CustomerCartSetTotalFunction,
    CustomerCartSetTaxPresenter,
    DeleteCouponAndReward {
    private lateinit var arrCartData: ArrayList<CartTableEntity>
    private lateinit var currencyPostion: String
    private lateinit var priceIncludeOrExclude: String
    private lateinit var first: String
    private lateinit var second: String
    private var _totalAmount: Double? = null
    private var _cartTax: Double? = null
    private var _amsPriceDisplay: Double? = null
    private var _rewardBorderDisplay: RelativeLayout? = null
    private var _couponDiscount: RelativeLayout? = null
    private var _linearDivider: LinearLayout? = null
    private var _totalReward: Double = 0.0
    private val format: NumberFormat = NumberFormat.getInstance()
    private var _couponSum: Double? = null
    private var _rewardSum: Double? = null

    // Sums the cart items and shows subtotal, tax, coupon/reward rows and the final price.
    private fun _setCartTotal() {

        // All running totals are reset before summing so that repeated calls rebuild the figures
        // from the cart rather than adding to the previous result. The reset block is written
        // twice, and the second copy has no further effect.
        _totalAmount  = 0.0
        _cartTax  = 0.0
        _amsPriceDisplay  = 0.0
        _totalReward  = 0.0
        _totalAmount  = 0.0
        _cartTax  = 0.0
        _amsPriceDisplay  = 0.0
        _totalReward  = 0.0
        for (element in arrCartData.indices) {
            try {
                // Rewards are added before any price is parsed. If a price string fails to parse,
                // the catch skips the rest of that item, but its reward points are still counted.
                // For example, quantity 2 with rewards 5 adds 10 to _totalReward.
                _totalReward += arrCartData[element].productQuantity.toDouble() * arrCartData[element].productRewards.toDouble()
                // In "excl" mode the subtotal is built from amsPriceToDisplay and the total from
                // the regular or sale price. Tax is later taken as the difference between the two.
                if (priceIncludeOrExclude == "excl") {
                    // Only the literal strings "0" and "0.0" count as no sale price. Any other
                    // spelling, such as "0.00", goes to the sale-price branch.
                    if (arrCartData[element].productSaleprice == "0" || arrCartData[element].productSaleprice == "0.0") {
                         _amsPriceDisplay = _amsPriceDisplay?.plus(
                            arrCartData[element].amsPriceToDisplay!!.replace(",", "").toDouble().times(
                            arrCartData[element].productQuantity.toDouble()))
                         // Commas are removed as thousands separators before parsing. For example,
                         // "1,200.50" becomes 1200.5, and with quantity 3 adds 3601.5.
                         _totalAmount  = _totalAmount?.plus(arrCartData[element].regular_price.replace(",", "").toDouble().times(
                            arrCartData[element].productQuantity.toDouble()))
                    } else {
                          _amsPriceDisplay =  _amsPriceDisplay?.plus(
                            arrCartData[element].amsPriceToDisplay!!.replace(",", "").toDouble().times(
                            arrCartData[element].productQuantity.toDouble()))
                          _totalAmount  = _totalAmount?.plus(arrCartData[element].productSaleprice!!.replace(",", "").toDouble().times(
                            arrCartData[element].productQuantity.toDouble()))
                    }
                } else {
                    // In inclusive mode productPrice is used when a sale price exists and
                    // productPrice is not "0.0". Otherwise the sale price is used. Only this
                    // branch turns commas in the quantity into a decimal point, so "1,5" parses as
                    // 1.5.
                    if (!arrCartData[element].productSaleprice.isNullOrBlank() && arrCartData[element].productPrice != "0.0") {
                        _totalAmount = _totalAmount?.plus(
                            arrCartData[element].productPrice.replace(
                                ",",
                                ""
                            )
                                .toDouble().times(arrCartData[element].productQuantity.replace(
                                    ",", "."
                                ).toDouble())
                        )
                    } else {
                        _totalAmount = _totalAmount?.plus(
                            arrCartData[element].productSaleprice!!.replace(
                                ",",
                                ""
                            )
                                .toDouble().times(arrCartData[element].productQuantity.toDouble())
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }
        if (priceIncludeOrExclude == "excl") {
            if (_totalAmount != 0.0) {
                // Tax is the gap between the summed price and the summed display price. For
                // example, a total of 120.0 with a display sum of 100.0 gives a tax of 20.0.
                _cartTax = _totalAmount!! - _amsPriceDisplay!!
                Log.e("_cartTax", "$_cartTax")
            } else {
                _cartTax = 0.0
            }
            try {
                Log.e("_cartTax", "$_cartTax")
                try {
                    // Any tax below 1.0, including a negative difference, is shown as zero. That
                    // zero then sends the code into the hide-tax-row branch below.
                    if (_cartTax!! < 1.0) {
                        Log.e("_cartTax1", "$_cartTax")
                        _cartTax = 0.0
                    }
                } catch (exception: Exception) {
                    _cartTax = 0.0
                }
                try {
                    // The three blocks that follow each set the subtotal row, and the last one to
                    // run decides the result. The net effect is that the row is visible when
                    // either the coupon sum or the reward sum is nonzero. If either sum is null,
                    // the !! throws and the catch hides the row.
                    if (_couponSum!!.equals(0.0)) {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE
                        // The coupon row is hidden only here, when the coupon sum is exactly zero.
                        // Nothing in this method makes it visible again.
                        _couponDiscount!!.visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.VISIBLE
                    }
                } catch (exception: Exception) {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                }
                try {
                    if (_rewardSum!!.equals(0.0)) {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.VISIBLE
                    }
                } catch (exception: Exception) {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                }
                try {
                    if (_couponSum!!.equals(0.0)) {
                        if (!_rewardSum!!.equals(0.0)) {
                            requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.VISIBLE
                    }
                } catch (exception: Exception) {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                }
                // A zero tax hides both the subtotal row and the tax row. The same coupon/reward
                // checks then run again, so a nonzero coupon or reward brings the subtotal row
                // back.
                if (_cartTax!!.equals(0.0)) {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                    requireView().findViewById<RelativeLayout>(R.id._relativeCartTaxAmt).visibility =
                        View.GONE
                    try {
                        // The two dividers are toggled as a pair, so exactly one of them shows. An
                        // unset _linearDivider throws here and is only logged.
                        requireView().findViewById<LinearLayout>(R.id._linearDividerHIdeSubtotal).visibility =
                            View.VISIBLE
                        _linearDivider!!.visibility =
                            View.GONE
                    } catch (e: Exception) {
                        Log.e("exception", e.toString())
                    }
                    try {
                        if (_couponSum!!.equals(0.0)) {
                            requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                View.VISIBLE
                        }
                    } catch (exception: Exception) {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE
                    }
                    try {
                        if (_rewardSum!!.equals(0.0)) {
                            requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                View.VISIBLE
                        }
                    } catch (exception: Exception) {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE
                    }
                    try {
                        if (_couponSum!!.equals(0.0)) {
                            if (!_rewardSum!!.equals(0.0)) {
                                requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                    View.VISIBLE
                            }
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                View.VISIBLE
                        }
                    } catch (exception: Exception) {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE
                    }
                } else {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id._relativeCartTaxAmt).visibility =
                        View.VISIBLE
                    try {
                        requireView().findViewById<LinearLayout>(R.id._linearDividerHIdeSubtotal).visibility =
                            View.GONE
                        _linearDivider!!.visibility =
                            View.VISIBLE
                    } catch (e: Exception) {
                        Log.e("exception", e.toString())
                    }
                }
                // currencyPostion selects where the symbol goes on the subtotal: "left", "right",
                // "right_space" or "left_space". Any other value falls back to left. The tax text
                // always puts the symbol on the left, after a "+".
                if (currencyPostion == "left") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        Constants.currencySymbol+format.format(_amsPriceDisplay!!.toDouble())
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else if (currencyPostion == "right") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        format.format(_amsPriceDisplay!!.toDouble())+Constants.currencySymbol
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else if (currencyPostion == "right_space") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        format.format(_amsPriceDisplay!!.toDouble())+" "+ Constants.currencySymbol
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else if (currencyPostion == "left_space") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        Constants.currencySymbol+" "+format.format(_amsPriceDisplay!!.toDouble())
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        Constants.currencySymbol+format.format(_amsPriceDisplay!!.toDouble())
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                }
            } catch (e: Exception) {
            }
        } else {
            // In inclusive mode the tax row and subtotal row start hidden, and _cartTax stays at
            // the 0.0 set above. The coupon/reward checks can still re-show the subtotal row.
            try {
                requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id._relativeCartTaxAmt).visibility =
                    View.GONE
                try {
                    requireView().findViewById<LinearLayout>(R.id._linearDividerHIdeSubtotal).visibility =
                        View.VISIBLE
                    _linearDivider!!.visibility =
                        View.GONE
                } catch (e: Exception) {
                    Log.e("exception", e.toString())
                }
                Log.e("_cartTax", "$_cartTax")
                try {
                    if (_couponSum!!.equals(0.0)) {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE
                        _couponDiscount!!.visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.VISIBLE
                    }
                } catch (exception: Exception) {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                }
                try {
                    if (_rewardSum!!.equals(0.0)) {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.VISIBLE
                    }
                } catch (exception: Exception) {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                }
                try {
                    if (_couponSum!!.equals(0.0)) {
                        if (!_rewardSum!!.equals(0.0)) {
                            requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.VISIBLE
                    }
                } catch (exception: Exception) {
                    requireView().findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                }
                // Unlike "excl" mode, the subtotal text here shows _totalAmount, not the
                // display-price sum.
                if (currencyPostion == "left") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        Constants.currencySymbol+format.format(_totalAmount!!.toDouble())
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else if (currencyPostion == "right") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        format.format(_totalAmount!!.toDouble())+Constants.currencySymbol
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else if (currencyPostion == "right_space") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        format.format(_totalAmount!!.toDouble())+" "+ Constants.currencySymbol
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else if (currencyPostion == "left_space") {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        Constants.currencySymbol+" "+format.format(_totalAmount!!.toDouble())
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                } else {
                    requireView().findViewById<TextView>(R.id._textPriceSubTotal).text =
                        Constants.currencySymbol+format.format(_totalAmount!!.toDouble())
                    requireView().findViewById<TextView>(R.id._textPriceCartTax).text =
                        "+"+Constants.currencySymbol+format.format(_cartTax!!.toDouble())
                }
            } catch (e: Exception) {
            }
        }
        try {
            var _rewardDiscountAmount: Double? = 0.0
            try {
                // A null _rewardSum is not equal to 0.0, so it enters this branch. The !! then
                // throws, and the catch hides the reward row instead.
                if (_rewardSum != 0.0) {
                    _rewardDiscountAmount = _totalAmount!! - _rewardSum!!
                    _rewardBorderDisplay!!.visibility = View.VISIBLE
                    Log.e("rewardDiscountAmount","${_rewardDiscountAmount}")
                } else {
                    _rewardDiscountAmount = _totalAmount
                    _rewardBorderDisplay!!.visibility = View.GONE
                    Log.e("rewardDiscountAmount","${_totalAmount}")
                }
            } catch (e: Exception) {
                _rewardDiscountAmount = _totalAmount
                _rewardBorderDisplay!!.visibility = View.GONE
                Log.e("rewardDiscountAmount","${_totalAmount}")

            }
            var _couponDiscountAmount: Double? = 0.0
            try {
                // String interpolation turns a null value into "null", so this check and the two
                // below never see a blank string. The subtraction branch is therefore always the
                // one tried.
                if (!"$_couponSum".isNullOrBlank()) {
                    _couponDiscountAmount = _totalAmount!! - _couponSum!!
                }
            } catch (e: Exception) {
            }

            var _finalAmount =0.0
            if("$_couponSum".isNullOrBlank()){
                _finalAmount  = _totalAmount!!
            }else{
                if("$_rewardSum".isNullOrBlank()){
                    _finalAmount  = _totalAmount!!
                }else{
                    // The final amount subtracts both the reward sum and the coupon sum from the
                    // total. For example, 150.0 − 10.0 − 20.0 = 120.0. If either sum is null, the
                    // !! throws, the outer catch swallows it, and _textPrice keeps its previous
                    // text.
                    _finalAmount  = _totalAmount!! - _rewardSum!!-_couponSum!!
                }
            }
            // The total price follows the same currency-position rules as the subtotal, defaulting
            // to a left symbol.
            if (currencyPostion == "left") {
                requireView().findViewById<TextView>(R.id._textPrice).text =
                    Constants.currencySymbol+format.format(_finalAmount)
            } else if (currencyPostion == "right") {
                requireView().findViewById<TextView>(R.id._textPrice).text =
                    format.format(_finalAmount)+Constants.currencySymbol
            } else if (currencyPostion == "right_space") {
                requireView().findViewById<TextView>(R.id._textPrice).text =
                    format.format(_finalAmount)+" "+ Constants.currencySymbol
            } else if (currencyPostion == "left_space") {
                requireView().findViewById<TextView>(R.id._textPrice).text =
                    Constants.currencySymbol+" "+format.format(_finalAmount)
            } else {
                requireView().findViewById<TextView>(R.id._textPrice).text =
                    Constants.currencySymbol+format.format(_finalAmount)
            }

        } catch (ex: Exception) {
        }
        // This call runs even when the blocks above failed, because every failure there is caught.
        // It needs first and second to be initialised, or it throws
        // UninitializedPropertyAccessException.
        _setRewards(_totalReward, first, second)
    }

}
