package com.tornerex.app217094.Mvvm.views.fragment

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.tornerex.app217094.Mvvm.adapter.Cart.CustomerCartListAdapter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartItemDeletePresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTaxPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTotalFunction
import com.tornerex.app217094.Mvvm.presenter.DeleteCouponAndReward
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.RoomDatabase.RecentTableEntity
import java.util.ArrayList

/**
 * Cart screen that lists cart table rows and switches between the filled-cart layout and the
 * empty-cart layout with recent products, showing reward views only when _pointsAndReward is set.
 */
class CustomerCartFragment : Fragment() , View.OnClickListener, CustomerCartPresenter, CustomerCartItemDeletePresenter,
    CustomerCartSetTotalFunction, CustomerCartSetTaxPresenter, DeleteCouponAndReward {

    /**
     * Held in the companion object, so this value is shared by every instance of the fragment
     * rather than kept per instance.
     */
    companion object {
        private lateinit var context: Context
    }

    private var _textCategoryHeading: TextView? = null
    private var _relativeRecentProduct: RelativeLayout? = null
    private var _nestedCartData: NestedScrollView? = null
    private var _btnCheckOut: Button? = null
    private var adapterCartListing: CustomerCartListAdapter? = null
    private var progressbar: ProgressBar? = null
    private var arrCartData: ArrayList<CartTableEntity> = ArrayList()
    private var arrCartDataRecent: ArrayList<RecentTableEntity> = ArrayList()
    private var _linearEmptyCart: LinearLayout? = null
    private var _relativeCartLIst: RelativeLayout? = null
    private var _relativeFinalAmmountLayout: LinearLayout? = null
    private var _textRewardPoint: TextView? = null
    private var _relativeCard: RelativeLayout? = null
    private var _relativeRedeemReward: RelativeLayout? = null
    private var _pointsAndReward = false

    // Rebuilds the cart list from the cart table rows and toggles the cart / empty-cart views.
    private fun handleCartTableResult(result: List<CartTableEntity>?) {
        // Cleared first so that a repeated call replaces the list instead of appending the same
        // rows again.
        arrCartData.clear()
        // The result must not be null; the non-null assertion throws before any view is touched.
        if (result!!.isNotEmpty()) {
            for (item in result) {

                // Each row is rebuilt field by field into a new entity, so arrCartData holds its
                // own objects and not the ones passed in.
                val arr = CartTableEntity(item.id, item.productID, item.productVariation, item.productNanme, item.productImage, item.productPrice, item.productSaleprice, item.stockQuantity, item.productManageStock, item.productSoldIndividually, item.productStatus, item.productOnsale, item.productQuantity, item.productCategory, item.productParent_id, item.productRewards, item.amsPriceToDisplay, item.variationId, item.status, item.virtual, item._productType, item._amsDiscountPercentage, item.regular_price, item._productRating, item._productDefault)
                val quantity = item.productQuantity.toInt()
                arrCartData.add(arr)
                Log.e("string", arrCartData.toString())
                // The adapter must already be set before this runs; it is refreshed after every
                // row, so the list grows one row at a time.
                adapterCartListing!!.updateData(arrCartData)
                if (arrCartData.isEmpty()) {
                    _nestedCartData!!.visibility = View.GONE
                    try {
                        _linearEmptyCart!!.visibility = View.VISIBLE
                    } catch (_: Exception) {

                    }
                    _textCategoryHeading!!.visibility = View.VISIBLE
                    _relativeRecentProduct!!.visibility = View.VISIBLE
                    _textRewardPoint!!.visibility = View.GONE
                    _relativeCard!!.visibility = View.GONE
                    _relativeCartLIst!!.visibility = View.GONE
                    _relativeRedeemReward!!.visibility = View.INVISIBLE
                    val linearLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    linearLayoutParams.setMargins(
                        0,
                        100,
                        0,
                        0
                    )
                    _relativeFinalAmmountLayout!!.layoutParams =
                        linearLayoutParams
                    _relativeFinalAmmountLayout!!.visibility = View.GONE
                    _btnCheckOut!!.visibility = View.GONE
                    // When rewards are enabled, the redeem view becomes visible whether or not the
                    // user is a guest; both branches set the same value.
                    if (_pointsAndReward.equals(true)) {
                       if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)){
                            _relativeRedeemReward!!.visibility = View.VISIBLE
                        }
                        else{
                            _relativeRedeemReward!!.visibility = View.VISIBLE
                        }
                        _textRewardPoint!!.visibility = View.VISIBLE
                        _relativeCard!!.visibility = View.VISIBLE
                    }
                    else{
                        _relativeRedeemReward!!.visibility = View.INVISIBLE
                        val linearLayoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )
                        linearLayoutParams.setMargins(
                            0,
                            100,
                            0,
                            0
                        )
                        _relativeFinalAmmountLayout!!.layoutParams = linearLayoutParams
                        _textRewardPoint!!.visibility = View.GONE
                        _relativeCard!!.visibility = View.GONE
                    }

                } else {
                    if (_pointsAndReward.equals(true)) {
                        if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)){
                            _relativeRedeemReward!!.visibility = View.VISIBLE
                        }
                        else{
                            _relativeRedeemReward!!.visibility = View.VISIBLE
                        }
                        _textRewardPoint!!.visibility = View.VISIBLE
                        _relativeCard!!.visibility = View.VISIBLE

                    } else {
                        try {
                            _relativeRedeemReward!!.visibility = View.INVISIBLE
                            val linearLayoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                                )
                            // A cart with exactly one item gets a 120 top margin on the totals
                            // layout; any other count gets 100.
                            if (arrCartData.size == 1) {
                                linearLayoutParams.setMargins(0, 120, 0, 0)
                            } else
                                linearLayoutParams.setMargins(0, 100, 0, 0)
                            _relativeFinalAmmountLayout!!.layoutParams =
                                linearLayoutParams
                            _textRewardPoint!!.visibility = View.GONE
                            _relativeCard!!.visibility = View.GONE
                        } catch (_: Exception) {

                        }
                    }
                    // Any failure inside this block, such as a null view, stops the remaining
                    // visibility changes silently, so views after the failing one keep their old
                    // state.
                    try {
                        _linearEmptyCart!!.visibility = View.GONE
                        _textCategoryHeading!!.visibility = View.GONE
                        _relativeRecentProduct!!.visibility = View.GONE
                        _nestedCartData!!.visibility = View.VISIBLE
                        _relativeCartLIst!!.visibility = View.VISIBLE
                        _relativeFinalAmmountLayout!!.visibility = View.VISIBLE
                        _btnCheckOut!!.visibility = View.VISIBLE
                    } catch (_: Exception) {

                    }
                }
                // The total is recomputed after each row is added, so the last call reflects the
                // full list.
                _setCartTotal()
            }

            progressbar!!.visibility = View.VISIBLE




            // With more than one item both single-product views are hidden; with exactly one,
            // rvForOneProduct is shown and rvForOnePlus stays hidden.
            if (arrCartData.size > 1) {
                try {
                    requireView().findViewById<RelativeLayout>(R.id.rvForOneProduct)!!.visibility =
                        View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rvForOnePlus)!!.visibility =
                        View.GONE
                } catch (_: Exception) {

                }
            } else {
                try {
                    requireView().findViewById<RelativeLayout>(R.id.rvForOneProduct)!!.visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rvForOnePlus)!!.visibility =
                        View.GONE
                } catch (_: Exception) {

                }
            }
            // Called only after the whole list has been rebuilt and the layout chosen, so
            // verification sees every cart row.
            observeVerifyCartItem()
        }else {

            // An empty result loads recent products into arrCartDataRecent so the empty-cart
            // screen has something to show.
            val context = requireContext()
            getDataFromRecentTable(context, arrCartDataRecent)
            try {
                _linearEmptyCart!!.visibility = View.VISIBLE
            } catch (_: Exception) {

            }


            _textCategoryHeading!!.visibility = View.VISIBLE
            _relativeRecentProduct!!.visibility = View.VISIBLE
            _nestedCartData!!.visibility = View.GONE
            _textRewardPoint!!.visibility = View.GONE
            _relativeCard!!.visibility = View.GONE
            _relativeCartLIst!!.visibility = View.GONE
            // Here the redeem view is GONE, not INVISIBLE, so it takes no space in the empty
            // layout.
            _relativeRedeemReward!!.visibility = View.GONE
            val linearLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            linearLayoutParams.setMargins(
                0,
                100,
                0,
                0
            )
            // The same 100 top margin is applied even though the totals layout is hidden next, so
            // it is already in place if it is shown later.
            _relativeFinalAmmountLayout!!.layoutParams =
                linearLayoutParams

            _relativeFinalAmmountLayout!!.visibility = View.GONE
            _btnCheckOut!!.visibility = View.GONE

        }
    }
}
