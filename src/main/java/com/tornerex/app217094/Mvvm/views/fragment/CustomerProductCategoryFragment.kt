package com.tornerex.app217094.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.adapter.ProductCategory.CustomeProductListCategoryFirstAdapter
import com.tornerex.app217094.Mvvm.presenter.CategoryClickMethod
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.CustomerCategoryViewModel
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import com.tornerex.app217094.R

/**
 * The product category tab (bottom or side item product_categories): the store's top-level
 * categories from CustomerCategoryViewModel, which also caches the whole tree as
 * "productCategoryResponse" for the next levels. The heading is the side menu entry's name
 * (argument SECTION_NAME_LABEL) when one is given.
 */
class CustomerProductCategoryFragment : Fragment(), CategoryClickMethod {

    private var customerProductListCategoryFirstAdapter: CustomeProductListCategoryFirstAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_customer_product_category, container, false)
        arguments?.getString(Constants.SECTION_NAME_LABEL)?.let {
            view.findViewById<TextView>(R.id._tootlbarHeading).text = it
        }
        customerProductListCategoryFirstAdapter = CustomeProductListCategoryFirstAdapter(ArrayList(), requireContext(), this)
        view.findViewById<RecyclerView>(R.id._recyclerProductCategory).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = customerProductListCategoryFirstAdapter
        }
        val viewModel = ViewModelProvider(this)[CustomerCategoryViewModel::class.java]
        viewModel.customerCategoryRespnse.observe(viewLifecycleOwner) {
            customerProductListCategoryFirstAdapter!!.updateAppList(it)
        }
        viewModel.categoryLoadData()
        return view
    }

    /**
     * Type 5 (a leaf) opens ProductListScreenFragment with {TITLE, CATEGORY_ID, SECTION_NAME};
     * any other type opens CustomerProductCategoryFirstLevel with {name, value} (its children).
     * "isBottom" "2" makes the product list read its arguments and return to this tab on back.
     */
    override fun _categoryClickMethod(value: Int, name: String, type: Int, position: Int) {
        NewSharedPreference.getInstance().putString("isBottom", "2")
        val bundle = Bundle()
        val fragment: Fragment
        if (type == 5) {
            bundle.putString(Constants.TITLE, name)
            bundle.putInt(Constants.CATEGORY_ID, value)
            bundle.putString(Constants.SECTION_NAME, "")
            fragment = ProductListScreenFragment()
        } else {
            bundle.putString("name", name)
            bundle.putString("value", value.toString())
            fragment = CustomerProductCategoryFirstLevel()
        }
        fragment.arguments = bundle
        parentFragmentManager.beginTransaction().addToBackStack(null)
            .replace(R.id.homeContainer, fragment, "FirstFragment").commit()
    }
}
