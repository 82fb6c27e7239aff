package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.ProductPagging.LoaderStateAdapter
import com.tornerex.app217094.Mvvm.presenter.RemoveSearchItemClick
import com.tornerex.app217094.Mvvm.presenter.SearchItemClick
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.Cart.CustomerCartActivity
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerCartFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductListScreenFragment : Fragment(), RemoveSearchItemClick, SearchItemClick {
    private var _productProgress: ProgressBar? = null
    private var _recyclerProducts: RecyclerView? = null
    private var _imageListBy: ImageView? = null
    private var _imageGridBy: ImageView? = null

    /**
     * If popping this fragment fails, the stored page title is cleared and the host activity is
     * closed instead.
     */
    private fun backButtonClick() {
        try {
            onBackFragment()
        } catch (E: Exception) {
            NewSharedPreference.getInstance().putString("pageTitle", "")
            requireActivity().finish()
        }
    }

    /**
     * Opens the cart inside this screen's container and syncs the bottom menu highlight. It falls
     * back to a separate activity when that fails.
     */
    private fun cartButtonClick() {
        fun displayBottomFragment(){
            try {
                Log.e("isStatusBottom", "true")
                // Position of the cart entry in the bottom menu
                var isBottom = ""
                // Scans every bottom menu item. If several have type "cart", the last matching
                // index wins, because each match overwrites isBottom.
                for (i in NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.indices) {
                    if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!
                            .app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].item_type == "cart"
                    ) {
                        Log.e("isBottom", i.toString())
                        isBottom = i.toString()
                    } else Log.e("isBottom", "2")
                }
                // Only an index from 0 to 4 checks a bottom menu item. An empty isBottom, when no
                // item has type "cart", checks nothing and the cart still opens.
                when (isBottom) {
                    "0" -> (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_home).setChecked(
                        true
                    )
                    "1" -> (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_search)
                        .setChecked(true)
                    "2" -> (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_category)
                        .setChecked(true)
                    "3" -> (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_cart)
                        .setChecked(true)
                    "4" -> (activity as NewMainActivity?)!!.navigationView!!.menu.findItem(R.id.action_account)
                        .setChecked(true)
                }
                // Marks that the cart was reached through the bottom menu path.
                NewSharedPreference.getInstance().putString("isBottom", "1")
                val bundle = Bundle()
                bundle.putString("iv_back","yes")
                val fragment: Fragment = CustomerCartFragment()
                fragment.arguments = bundle
                val fragmentManager = fragmentManager
                val fragmentTransaction = fragmentManager!!.beginTransaction()
                val count = fragmentManager.backStackEntryCount
                // Putting the transaction on the back stack lets Back return from the cart to this
                // product list.
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                fragmentTransaction.commit()
            }catch (ex:Exception){
                // If the in-place fragment swap throws, for example when the host is not a
                // NewMainActivity or the store theme is null, the cart opens as its own activity.
                // The same "iv_back" flag travels inside the "extra" bundle.
                try {
                    val intent = Intent(context, CustomerCartActivity::class.java)
                    val bundle1 = Bundle()
                    bundle1.putString("iv_back","yes")
                    intent.putExtra("extra", bundle1)
                    this.startActivity(intent)
                }catch (ex:Exception){
                    // Repeats the same activity launch once more. A second failure is swallowed,
                    // so the tap then does nothing.
                    try {
                        val intent = Intent(context, CustomerCartActivity::class.java)
                        val bundle1 = Bundle()
                        bundle1.putString("iv_back","yes")
                        intent.putExtra("extra", bundle1)
                        this.startActivity(intent)
                    }catch (ex:Exception){

                    }
                }

            }

        }
        displayBottomFragment()

    }

    private fun gridButtonClick() {
        // "list" is stored before the check reads it, so this handler always takes the first
        // branch. It gives a one-column layout, greys the grid icon and blacks the list icon.
        NewSharedPreference.getInstance().putString(Constants.patterType, "list");
        if (NewSharedPreference.getInstance().getString(Constants.patterType).equals("list")) {
            _imageGridBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
            _imageListBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
            _recyclerProducts!!.layoutManager =
                GridLayoutManager(requireActivity(), 1)
        } else {
            _imageGridBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
            _imageListBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
            _recyclerProducts!!.layoutManager =
                GridLayoutManager(requireActivity(), 2)
        }
        // Rebinds every row so item views inflate again for the new column count.
        getPagginProductAdapter().notifyDataSetChanged()
    }

    private fun listButtonClick() {
        // "grid" is stored before the check reads it, so this handler always takes the else
        // branch. It gives a two-column layout, blacks the grid icon and greys the list icon.
        NewSharedPreference.getInstance().putString(Constants.patterType, "grid");
        if (NewSharedPreference.getInstance().getString(Constants.patterType).equals("list")) {
            _imageGridBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
            _imageListBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
            _recyclerProducts!!.layoutManager =
                GridLayoutManager(requireActivity(), 1)
        } else {
            _imageGridBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#000000")))
            _imageListBy!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify("#8f98a3")))
            _recyclerProducts!!.layoutManager =
                GridLayoutManager(requireActivity(), 2)
        }
        getPagginProductAdapter().notifyDataSetChanged()
    }

    private fun initRecyclerview() {
        _recyclerProducts!!.layoutManager = LinearLayoutManager(
            requireActivity()
        )

        // VERTICAL
        _recyclerProducts!!.layoutManager = LinearLayoutManager(
            requireActivity(), LinearLayoutManager.VERTICAL, false
        )

        _recyclerProducts!!.setVisibility(View.VISIBLE)
        _recyclerProducts!!.setHasFixedSize(true)

        // This is the layout manager that takes effect. A stored "list" pattern gives one column;
        // any other value, including empty, gives two.
        if (getPatterType().equals("list")) {
            get_recyclerProducts()!!.layoutManager =
                GridLayoutManager(requireActivity(), 1)
        } else {
            get_recyclerProducts()!!.layoutManager =
                GridLayoutManager(requireActivity(), 2)
        }

        // Header and footer show paging load states. Both point retry at the same paging adapter.
        _recyclerProducts!!.adapter = getPagginProductAdapter().withLoadStateHeaderAndFooter(
            LoaderStateAdapter { getPagginProductAdapter()::retry },
            LoaderStateAdapter { getPagginProductAdapter()::retry })

        // The progress bar is shown before the first page is requested.
        _productProgress!!.setVisibility(View.VISIBLE)

        // A stored sort value takes precedence, then a stored filter. With neither, the full
        // product list loads. Any error while reading or applying them also falls back to the full
        // list.
        try {
            if (NewSharedPreference.getInstance().getString("shortingValue").equals("") == false) {
                _setupFilterAndShorting()
            } else if (NewSharedPreference.getInstance().getString(Constants.FILTERSELECTED)
                    .equals("") == false
            ) {
                _setupFilterAndShorting()
            } else {
                getViewAllProducts()
            }
        } catch (ex: Exception) {
            getViewAllProducts()
        }
    }

}
