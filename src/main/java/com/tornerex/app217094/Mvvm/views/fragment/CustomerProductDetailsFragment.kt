package com.tornerex.app217094.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.tornerex.app217094.Mvvm.presenter.OpenVariationItem
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.ReviewSubmitViewModel
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.VariationListNew
import com.tornerex.app217094.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.tornerex.app217094.R

import io.reactivex.functions.Consumer

/**
 * The product details in a fragment: in the shell from the side menu's product entry, and in the
 * hosts CustomerProductDetailsAllPageBottomBar and CustomerProductDetailsActivityByFragment. The
 * caller stores the product's id under Constants.itemId and its title under Constants.item_title;
 * the product is shown, loaded and bought as CustomerProductDetailsActivity does it, with the
 * options picked in VariationListNew (which writes them into the activity's map).
 */
class CustomerProductDetailsFragment : Fragment(), OpenVariationItem {

    companion object {
        fun newInstance(): Fragment {
            return CustomerProductDetailsFragment()
        }
    }

    private lateinit var details: CustomerProductDetailsActivity.Details

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_customer_product_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is shared across screens. Clearing it drops options picked for an earlier
        // product.
        CustomerProductDetailsActivity.map.clear()
        // The result is ignored here. Only onResume acts on what takeVariationValue returns.
        CustomerProductDetailsActivity.takeVariationValue()
        val product = Bundle()
        // Id and title come from preferences, under the keys Details reads, _productId and
        // _productName.
        product.putString("_productId", NewSharedPreference.getInstance().getString(Constants.itemId))
        product.putString("_productName", NewSharedPreference.getInstance().getString(Constants.item_title))
        val reviews = ViewModelProvider(this)[ReviewSubmitViewModel::class.java]
        // The lambda reads details only when invoked. Calling it before this assignment finishes
        // would throw UninitializedPropertyAccessException.
        details = CustomerProductDetailsActivity.Details(
            requireActivity(), view, viewLifecycleOwner, reviews, CustomerProductDetailsActivity.map, this, product
        ) { refs -> Consumer { list -> details.onVariations(refs, list as List<*>) } }
    }

    override fun onResume() {
        super.onResume()
        // True after VariationListNew has written a choice into the shared map.
        if (CustomerProductDetailsActivity.takeVariationValue()) {
            details.variationChosen()
        }
    }

    override fun onDestroyView() {
        // Runs before super, while the view Details holds is still in place.
        details.clear()
        super.onDestroyView()
    }

    override fun valueAddVariation(string: String, any: Int, options: ArrayList<String>?, _defaultValue: String?) {
        details.openVariation(VariationListNew::class.java, string, any, options, _defaultValue)
    }
}
