package com.tornerex.app217094.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.tornerex.app217094.Mvvm.presenter.OpenVariationItem
import com.tornerex.app217094.Mvvm.viewmodel.ReviewSubmitViewModel
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.VariationListFromBottom
import com.tornerex.app217094.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.tornerex.app217094.R

import io.reactivex.functions.Consumer

/**
 * The product sheet the product list and the cart open over the shell (their _clickNormalProduct):
 * the product's fields come as the "_product*" string arguments and are shown, loaded and bought
 * as CustomerProductDetailsActivity does it. The options are picked in VariationListFromBottom,
 * which writes them into [map] and reports them through [set_VariationValue].
 */
class BottomProductDetailsFragment : Fragment(), OpenVariationItem {

    /**
     * Shared by every instance of this sheet, and VariationListFromBottom writes into it, so state
     * from one product outlives that sheet.
     */
    companion object {
        /** The option chosen for each variation attribute, keyed by the attribute's row position. */
        val map = HashMap<Int, String>()

        /** The option VariationListFromBottom reported last; the sheet applies the choices on resume. */
        private var _variationValue: String? = null

        fun set_VariationValue(value: String) {
            _variationValue = value
        }
    }

    private lateinit var details: CustomerProductDetailsActivity.Details

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_customer_product_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on each new view, so a freshly opened product never starts with the last product's
        // options or a pending report.
        map.clear()
        _variationValue = null
        // A copy, so changes Details makes leave the fragment's arguments untouched. With no
        // arguments the product is empty.
        val product = Bundle(arguments ?: Bundle())
        val reviews = ViewModelProvider(this)[ReviewSubmitViewModel::class.java]
        // The lambda reads details only when it runs, after this assignment has finished.
        details = CustomerProductDetailsActivity.Details(
            requireActivity(), view, viewLifecycleOwner, reviews, map, this, product
        ) { refs -> Consumer { list -> details.onVariations(refs, list as List<*>) } }
    }

    override fun onResume() {
        super.onResume()
        // Cleared before applying, so one report from the picker is applied once even if the sheet
        // resumes again.
        if (_variationValue != null) {
            _variationValue = null
            details.variationChosen()
        }
    }

    override fun onDestroyView() {
        // Released while the view still exists, before the fragment tears it down.
        details.clear()
        super.onDestroyView()
    }

    override fun valueAddVariation(string: String, any: Int, options: ArrayList<String>?, _defaultValue: String?) {
        details.openVariation(VariationListFromBottom::class.java, string, any, options, _defaultValue)
    }
}
