package com.tornerex.app217094.Mvvm.views.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters.DashBoardRecentViewProductListAdapter
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.presenter.CustomerCartItemDeletePresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTaxPresenter
import com.tornerex.app217094.Mvvm.presenter.CustomerCartSetTotalFunction
import com.tornerex.app217094.Mvvm.presenter.DeleteCouponAndReward
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.tornerex.app217094.RoomDatabase.AppDataBase
import com.tornerex.app217094.RoomDatabase.CartTableEntity
import com.tornerex.app217094.RoomDatabase.RecentTableEntity
import com.tornerex.app217094.Utils.Helper
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CustomerCartFragment : Fragment(), View.OnClickListener, CustomerCartPresenter, CustomerCartItemDeletePresenter,
    CustomerCartSetTotalFunction, CustomerCartSetTaxPresenter,
    DeleteCouponAndReward {

    companion object {

        /**
         * These are static, so they outlive any single fragment instance. setFragment must run
         * before _clickNormalProduct, or reading the lateinit manager throws, and the surrounding
         * catch then drops the navigation without any message.
         */
        private var context: Context? = null
        private lateinit var manager: FragmentManager
        fun setContext(con: Context) {
            context = con
        }

        fun setFragment(manager: FragmentManager) {
            this.manager = manager
        }

        fun newIntance(): Fragment {
            return CustomerCartFragment()
        }


        fun _clickNormalProduct(
            id: String,
            sale_price: String,
            price: String,
            on_sale: String,
            tax_status: String,
            manage_stock: String,
            ams_price_to_display: String,
            name: String,
            short_description: String,
            related_ids: String,
            sku: String,
            description: String,
            regular_price: String,
            stock_status: String,
            average_rating: String,
            type: String,
            ams_product_discount_percentage: String,
            src: String,
            _stockQty: String,
            _backOrder: String,
            _ratingCount: String
        ) {
            try {
                // The "isBottom" flag is set to "1" before the detail screen opens.
                NewSharedPreference.getInstance().putString("isBottom", "1")
                val bundle = Bundle()
                bundle.putString("_productId", id.toString())
                bundle.putString("_productSalePrice", sale_price.toString())
                bundle.putString("_productPrice", price.toString())
                bundle.putString("_taxStatus", tax_status.toString())
                bundle.putString("_onSale", on_sale.toString())
                bundle.putString("_manageStock", manage_stock.toString())
                bundle.putString("_productAmsPrice", ams_price_to_display.toString())
                bundle.putString("_productName", name.toString())
                bundle.putString("_productShortDescription", short_description.toString())
                bundle.putString("_relatedProductId", related_ids.toString())
                bundle.putString("_skuCode", sku.toString())
                bundle.putString("_mainDescription", description.toString())
                bundle.putString("_regularPrice", regular_price.toString())
                bundle.putString("_stockStatus", stock_status.toString())
                bundle.putString("_rating", average_rating.toString())
                bundle.putString("_productType", type.toString())
                bundle.putString("_amsDiscountPercent", ams_product_discount_percentage.toString())
                // This puts the same key and value as a few lines above; the later put simply
                // overwrites it.
                bundle.putString("_productAmsPrice", ams_price_to_display.toString())

                try {
                    bundle.putString("_stockQty", _stockQty.toString())
                    bundle.putString("_backorder", _backOrder.toString())
                } catch (e: java.lang.Exception) {
                }
                // The fallback stores an empty string so the detail screen always finds a
                // "_ratingCount" key.
                try {
                    bundle.putString("_ratingCount", _ratingCount)
                } catch (e: java.lang.Exception) {
                    bundle.putString("_ratingCount", "")

                }
                try {
                    bundle.putString("_productImage", src.toString())
                } catch (e: java.lang.Exception) {
                    bundle.putString("_productImage", "")
                }


                val bottomProductDetailsFragment: Fragment = BottomProductDetailsFragment()
                bottomProductDetailsFragment.arguments = bundle

                var transaction = manager!!.beginTransaction()
                manager.backStackEntryCount
                // The detail fragment is added on top of the current one with add, not replace,
                // and put on the back stack, so pressing back returns to the cart.
                transaction.addToBackStack(null)
                transaction!!.add(R.id.homeContainer, bottomProductDetailsFragment, "FirstFragment")
                transaction.commit()
            } catch (exp: Exception) {
            }
        }
    }

    var progressbar: ProgressBar? = null
    private var baseStyle: BaseStyle? = null
    private var bundle: Bundle? = null
    var pagesdata: RecyclerView? = null
    var dashBoardNewBLogListAdapter: DashBoardRecentViewProductListAdapter? = null
    private var arrCartData: ArrayList<CartTableEntity>? = null
    private var _rewardBorderDisplay: RelativeLayout? = null
    private var _couponDiscount: RelativeLayout? = null
    private var _couponSum: Double? = 0.0
    private var _rewardSum: Double? = 0.0
    private var _textCategoryHeading: TextView? = null

    /**
     * Works out which discounts are applied from the saved preference strings, so the dialog can
     * pick its message and know which summary rows to hide. A key counts as applied only when its
     * value is not blank.
     */
    override fun cancelClick() {

        // "1" = rewards applied, "2" = coupon applied, "3" = both applied
        var status = ""
        try {
            // The checks run in this order on purpose: the coupon check overwrites "1" with "2",
            // and the combined check overwrites either with "3". If neither key is set, status
            // stays "" and none of the message branches below run, so the dialog keeps the text
            // from its layout.
            if (!NewSharedPreference.getInstance().getString(Constants.rewardDiscountAmount).isNullOrBlank())
                status = "1"
            if (!NewSharedPreference.getInstance().getString(Constants.COUPON_SUM).isNullOrBlank())
                status = "2"
            if (!NewSharedPreference.getInstance()
                    .getString(Constants.COUPON_SUM).isNullOrBlank() && !NewSharedPreference.getInstance()
                    .getString(Constants.rewardDiscountAmount).isNullOrBlank()
            ) {
                status = "3"
            }
        } catch (e: Exception) {
        }
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.cart_bottom_dialog)
        val iv_cross = dialog.findViewById<ImageView>(R.id.iv_cross)
        val button = dialog.findViewById<Button>(R.id.gotIt)
        val alert_text = dialog.findViewById<TextView>(R.id.alert_text)

        // The message is set only for the three known statuses.
        if (status == "1") {
            alert_text!!.text = getString(R.string.applied_rewards_remove)
        } else if (status == "2") {
            alert_text!!.text = getString(R.string.applied_coupon_remove)
        } else if (status == "3") {
            alert_text!!.text = getString(R.string.applied_coupon_rewards_remove)
        }

        // Both button colours come from baseStyle through Helper.colorcodeverify, so the button
        // follows the configured theme. baseStyle may be null here.
        button!!.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.button_color
                )
            )
        )
        button.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.button_text_color
                )
            )
        )

        // Confirming always clears both the reward and the coupon preferences, whatever the
        // status. Only the summary rows named by the status are hidden, though.
        button.setOnClickListener {
            // clear applied rewards
            NewSharedPreference.getInstance()
                .putString(Constants.rewardDiscountAmount, "")
            NewSharedPreference.getInstance()
                .putString(Constants.rewardPointsToCalculate, "")
            // clear applied coupon
            NewSharedPreference.getInstance().removeCoupon()
            NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, "")

            if (status == "1") {
                _rewardBorderDisplay!!.visibility = View.GONE
                // The local sums are reset to 0.0 before _setCartTotal runs, so the recalculated
                // total no longer subtracts the removed discount.
                _rewardSum = 0.0
            }
            if (status == "2") {
                _couponDiscount!!.visibility = View.GONE
                _couponSum = 0.0
            }
            if (status == "3") {
                _couponDiscount!!.visibility = View.GONE
                _couponSum = 0.0
                _rewardBorderDisplay!!.visibility = View.GONE
                _rewardSum = 0.0

            }

            // The total is recalculated before the dialog is dismissed.
            _setCartTotal()
            dialog.dismiss()
        }

        iv_cross!!.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Refills the caller's list in place with the recent-view rows and shows them in a horizontal
     * strip. The heading is hidden when there are none.
     */
    private fun getDataFromRecentTable(cntx: Context, arrCartData: ArrayList<RecentTableEntity>) {
        try {

            // Handler() binds to the looper of the calling thread. doOnNext runs on the io thread,
            // so this handler is what brings the list and view updates back to that thread, which
            // means this method must be called from the main thread.
            val mHandler = Handler()
            val db = AppDataBase.getAppDatabase(cntx)

            Observable.fromCallable { db?.recentRoomDao()?.productsRecent }
                .doOnNext { _arrCartData ->
                    mHandler?.post {
                        // The list is cleared first, so calling this again replaces its contents
                        // instead of appending duplicates.
                        arrCartData.clear()
                        if (_arrCartData!!.isNotEmpty()) {
                            for (i in 0 until _arrCartData.size) {
                                // Each row is copied into a new RecentTableEntity, field by field,
                                // before it is added.
                                arrCartData.add(
                                    RecentTableEntity(
                                        _arrCartData[i].id,
                                        _arrCartData[i].productID,
                                        _arrCartData[i]._onSale,
                                        _arrCartData[i]._productSalePrice,
                                        _arrCartData[i]._productPrice,
                                        _arrCartData[i]._productAmsPrice,
                                        _arrCartData[i]._taxStatus,
                                        _arrCartData[i]._regularPrice,
                                        _arrCartData[i]._mainDescription,
                                        _arrCartData[i]._skuCode,
                                        _arrCartData[i]._productName,
                                        _arrCartData[i]._productShortDescription,
                                        _arrCartData[i]._relatedProductId,
                                        _arrCartData[i]._stockStatus,
                                        _arrCartData[i]._productImage,
                                        _arrCartData[i]._rating,
                                        _arrCartData[i]._productType,
                                        _arrCartData[i]._amsDiscountPercent,
                                        _arrCartData[i].backorder,
                                        _arrCartData[i].stockQty,
                                        _arrCartData[i].ratingValue
                                    )
                                )
                            }
                        }

                        if (arrCartData?.isEmpty() == true) {
                            _textCategoryHeading!!.visibility = View.GONE
                        } else {
                            // The DAO order is reversed before display.
                            arrCartData?.reverse()
                            try {
                                _textCategoryHeading!!.visibility = View.VISIBLE
                                val arr_ = ArrayList<RecentTableEntity>()

                                // The adapter is created over an empty list and then filled
                                // through updateData.
                                dashBoardNewBLogListAdapter =
                                    DashBoardRecentViewProductListAdapter(
                                        arr_,
                                        requireActivity(),
                                        ""
                                    )


                                if (pagesdata != null) {
                                    pagesdata!!.layoutManager = LinearLayoutManager(cntx)

                                    // This second assignment replaces the vertical manager set
                                    // just above, so the strip ends up horizontal.
                                    pagesdata!!.layoutManager = LinearLayoutManager(
                                        cntx, LinearLayoutManager.HORIZONTAL, false
                                    )
                                    // Nested scrolling is turned off for this list.
                                    pagesdata!!.isNestedScrollingEnabled = false
                                    pagesdata?.adapter = dashBoardNewBLogListAdapter
                                    dashBoardNewBLogListAdapter!!.updateData(arrCartData)
                                }
                            } catch (e: java.lang.Exception) {

                            }
                        }

                    }

                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Empty implementations: these presenter callbacks are accepted but do nothing in this
     * fragment.
     */
    override fun Cart(s: String?) {
    }

    override fun cartSetTotal(db: Double, totalAmountRewards: Double) {
    }

    override fun setCartTax(tax: Double, total: Double) {
    }

}
