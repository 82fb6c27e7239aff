/*
 * Builds the first-level product category screen by inflating the category layout and reading the
 * category list cached as JSON in NewSharedPreference under "productCategoryResponse". Gson parses
 * that JSON into CustomerCategoryResponseModel entries, which are kept in
 * customerCategoryResponseModel. The parsed data is only logged here and nothing is bound to the
 * view.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tornerex.app217094.Mvvm.adapter.ProductCategory.CustomeProductListCategoryFirstAdapter
import com.tornerex.app217094.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.CustomerCategoryViewModel
import com.tornerex.app217094.R
import com.google.gson.Gson

class CustomerProductFirstLevelCategoryFragment : Fragment() {
    private var viewModel: CustomerCategoryViewModel ?=null

    companion object {
        fun newInstance(): Fragment {
            return CustomerProductFirstLevelCategoryFragment()
        }
    }
    /**
     * Assigned on every onCreateView, so it is only readable after the view has been created once.
     */
    lateinit var customerCategoryResponseModel: List<CustomerCategoryResponseModel>

    var mFragment: Fragment? = null
    var customerProductListCategoryFirstAdapter: CustomeProductListCategoryFirstAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val rootView: View =
            inflater.inflate(R.layout.fragment_customer_product_category, container, false)
        val productCategoryResponse: String? =
            NewSharedPreference.getInstance().getString("productCategoryResponse")
        // There is no try/catch around the parse, so a missing or malformed stored value makes
        // view creation throw.
        val productCategoryList: Array<CustomerCategoryResponseModel> =
            Gson().fromJson(
                productCategoryResponse,
                Array<CustomerCategoryResponseModel>::class.java
            )
        customerCategoryResponseModel = productCategoryList.toList()


        for (i in customerCategoryResponseModel.indices){
            // Only entries with term_id 18 have their children logged, and a null term_id throws
            // because of the !!.
            if (customerCategoryResponseModel.get(i).term_id!! == 18){
                Log.e("childeresn",customerCategoryResponseModel.get(i).children.toString())
            }

        }


        return rootView
    }




}
