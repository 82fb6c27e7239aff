/*
 * Shows a gallery of images whose strings come from the "imageArray" intent extra, as a ViewPager2
 * with a dots indicator and tabs, plus a horizontal thumbnail RecyclerView. Swiping the pager
 * scrolls the thumbnails and tells their adapter the new position. Tapping a thumbnail calls back
 * into _clickProduct, which moves the pager. The shared "isSkip" preference is "1" while the
 * screen is open and is set back to "0" by the skip button or Back.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductDetails

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.tornerex.app217094.Mvvm.adapter.ProductVariation.DotIndicatorPager3Adapter
import com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters.DotIndicatorPagerAdapter
import com.tornerex.app217094.Mvvm.adapter.ProductVariation.ProductDetailsAdapter
import com.tornerex.app217094.Mvvm.presenter.ClickProductDetailsPage
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator

class ProductImageDetails : AppCompatActivity(),ClickProductDetailsPage {

    var view_pagerIMageDetails:ViewPager2? = null
    var dots_indicatordetails:SpringDotsIndicator? = null
    var tab_layout:TabLayout? = null
    /**
     * Holds the image strings read from the intent, and is shared by the thumbnail adapter and the
     * pager adapter.
     */
    private var myStrings: ArrayList<String>? = null
    var _relativebottom: RecyclerView? = null
    var productDetailsAdapter: ProductDetailsAdapter? = null
    /**
     * Set to this activity in onCreate, so the thumbnail adapter's clicks reach _clickProduct.
     */
    var clickProductDetailsPage: ClickProductDetailsPage? = null
    var _relateSkipImageDetails: RelativeLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_image_details)
        NewSharedPreference.getInstance().putString("isSkip", "1")
        clickProductDetailsPage = this
        view_pagerIMageDetails = findViewById(R.id.view_pagerIMageDetails)
        dots_indicatordetails = findViewById(R.id.dots_indicatordetails)
        tab_layout = findViewById(R.id.tab_layout)
        // Returns null when the extra is absent, and the non-null assertion on the next statement
        // then throws.
        myStrings = intent.getStringArrayListExtra("imageArray")

        for (i in myStrings!!.indices) {

        }
        _relativebottom = findViewById(R.id._relativebottom)
        _relativebottom!!.setVisibility(View.VISIBLE)
        productDetailsAdapter = ProductDetailsAdapter(myStrings, this@ProductImageDetails, "0", clickProductDetailsPage!!)

        if (_relativebottom != null) {

            _relativebottom!!.layoutManager = LinearLayoutManager(this@ProductImageDetails)
            // Horizontal and not reversed, so the thumbnails run left to right in the same order
            // as the pager pages.
            _relativebottom!!.layoutManager = LinearLayoutManager(
                this@ProductImageDetails,
                RecyclerView.HORIZONTAL,
                false
            )
            _relativebottom!!.isNestedScrollingEnabled = true
            _relativebottom!!.adapter = productDetailsAdapter
        }

        // Keeps the thumbnails in step with the pager. For example, swiping to page 2 scrolls
        // thumbnail 2 into view, passes 2 to updateAppList, and then redraws every row.
        view_pagerIMageDetails!!.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.e("positions", position.toString())
                _relativebottom!!.smoothScrollToPosition(position)
                productDetailsAdapter!!.updateAppList(position)
                productDetailsAdapter!!.notifyDataSetChanged()

            }
        })

        val adapter = DotIndicatorPager3Adapter(myStrings, this@ProductImageDetails, "1000")
        view_pagerIMageDetails!!.currentItem = 4
        view_pagerIMageDetails!!.adapter = adapter

        Log.e("imageArray", myStrings.toString())


        try {
            DotIndicatorPagerAdapter(myStrings, this@ProductImageDetails)
            // The indicator is bound only after the pager has its adapter, and any failure here
            // also skips the tab setup below.
            dots_indicatordetails!!.setViewPager2(view_pagerIMageDetails!!)
            // the tabs are only attached when the dots indicator was set up
            try {
                val configurationStrategy =
                    TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                    }
                // The mediator creates one tab per pager page, and the strategy leaves each tab
                // unconfigured; attach needs the adapter already set, and any exception is
                // swallowed.
                TabLayoutMediator(tab_layout!!, view_pagerIMageDetails!!, configurationStrategy).attach()

            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("exception", Unit.toString())
        }
        _relateSkipImageDetails =  findViewById(R.id._relateSkipImageDetails)
        _relateSkipImageDetails!!.setOnClickListener {




                // Resets the flag set in onCreate before the screen closes.
                NewSharedPreference.getInstance().putString("isSkip", "0")
                finish()


        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
            // Back also resets the flag, so "1" stays set only while this screen is showing.
            NewSharedPreference.getInstance().putString("isSkip", "0")
        finish()
    }

    override fun _clickProduct(value: Int) {
        try {
            val mPos = this.intent
            // Scrolls smoothly to the tapped thumbnail's index, which fires onPageSelected and so
            // re-syncs the thumbnail strip.
            view_pagerIMageDetails!!.setCurrentItem(value, true)
        } catch (e: Exception) {

        }
    }
}
