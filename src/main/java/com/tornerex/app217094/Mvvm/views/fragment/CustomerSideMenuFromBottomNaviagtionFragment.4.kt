package com.tornerex.app217094.Mvvm.views.fragment

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerMenuCategoryListAdapter
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerMenuIncludeListAdapter
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerMenuListAdapter
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuIncludeRespnse
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import com.tornerex.app217094.Mvvm.presenter.DefaultMenuClick
import com.tornerex.app217094.Mvvm.presenter.MenuClickICategoryInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickIncludeInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickInterface
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

class CustomerSideMenuFromBottomNaviagtionFragment constructor() : Fragment(),
  MenuClickInterface,
  MenuClickIncludeInterface, View.OnClickListener, MenuClickICategoryInterface,
  DefaultMenuClick {

  private var _progressBar: ProgressBar? = null
  private var _recyclerMenu: RecyclerView? = null
  private var _recyclerMenuCategory: RecyclerView? = null
  private var _recyclerMenuData: RecyclerView? = null
  private var customerMenuCategoryIncludeListAdapter: CustomerMenuIncludeListAdapter? = null
  private var customerMenuCategoryListAdapter: CustomerMenuCategoryListAdapter? = null
  private var customerMenuListAdapter: CustomerMenuListAdapter? = null
  lateinit var customerSideIncludeRespnse: List<CustomerSideMenuIncludeRespnse>
  lateinit var customerSideMenuCategoryRespnse: List<CustomerSideMenuCategoryRespnse>
  lateinit var customerSideRespnse: List<CustomerSideMenuRespnse>
  private var finalvalue: String = ""

  private fun setupMenuData(customerSideRespnse: List<CustomerSideMenuRespnse>?) {
    try {
      // This dereference sits outside the null check below, so a null progress bar throws, is
      // caught and logged, and the menu list is not filled.
      _progressBar!!.visibility = View.GONE
      if (_recyclerMenu != null) {
        get_progressBar()!!.visibility = View.GONE
        get_recyclerMenu()!!.layoutManager = LinearLayoutManager(requireActivity())
        // addItemDecoration adds to the decorations already on the view, so calling this method
        // again stacks another divider.
        get_recyclerMenu()!!.addItemDecoration(
          DividerItemDecoration(
            _recyclerMenu!!.context,
            DividerItemDecoration.HORIZONTAL
          )
        )
        get_recyclerMenu()!!.layoutManager =
          LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        get_recyclerMenu()!!.isNestedScrollingEnabled = true

        val gridLayoutManager = GridLayoutManager(requireActivity(), 1)
        // Each layout manager set above is replaced here, so the one-column grid is the one the
        // list ends up with.
        _recyclerMenu!!.layoutManager = gridLayoutManager
        // The data goes into the adapter before the adapter is attached. A null list is passed on
        // to updateAppList unchanged.
        getCustomerMenuListAdapter()!!.updateAppList(customerSideRespnse)
        _recyclerMenu!!.adapter = getCustomerMenuListAdapter()
      }
    } catch (e: Exception) {
      // Every exception in this setup is caught and only logged under the tag "Testaw", so a
      // failure leaves the list empty without crashing.
      Log.e("Testaw", e.toString())
    }
  }

  //setupDataToLoad
  private fun setUpLoadData(customerSideIncludeRespnse: List<CustomerSideMenuIncludeRespnse>?) {
    try {

      if (_recyclerMenuData != null) {
        get_recyclerMenuData()!!.layoutManager = LinearLayoutManager(requireActivity())
        get_recyclerMenuData()!!.addItemDecoration(
          DividerItemDecoration(
            _recyclerMenuData!!.context,
            DividerItemDecoration.HORIZONTAL
          )
        )
        get_recyclerMenuData()!!.layoutManager =
          LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        get_recyclerMenuData()!!.isNestedScrollingEnabled = true

        val gridLayoutManager = GridLayoutManager(requireActivity(), 1)
        _recyclerMenuData!!.layoutManager = gridLayoutManager
        getCustomerMenuCategoryIncludeListAdapter()!!.updateAppList(customerSideIncludeRespnse)
        _recyclerMenuData!!.adapter = getCustomerMenuCategoryIncludeListAdapter()
      }
    } catch (e: Exception) {
      Log.e("Testaw", e.toString())
    }
  }

  //setUpMenuCategory
  private fun setUpMenu(customerSideMenuCategoryRespnse: List<CustomerSideMenuCategoryRespnse>?) {
    try {

      // When the view is null nothing is set up, but the include string below is still built.
      if (_recyclerMenuCategory != null) {
        get_recyclerMenuCategory()!!.layoutManager = LinearLayoutManager(requireActivity())
        get_recyclerMenuCategory()!!.addItemDecoration(
          DividerItemDecoration(
            _recyclerMenuCategory!!.context,
            DividerItemDecoration.HORIZONTAL
          )
        )
        get_recyclerMenuCategory()!!.layoutManager =
          LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        get_recyclerMenuCategory()!!.isNestedScrollingEnabled = true

        val gridLayoutManager = GridLayoutManager(requireActivity(), 1)
        _recyclerMenuCategory!!.layoutManager = gridLayoutManager
        getCustomerMenuCategoryListAdapter()!!.updateAppList(customerSideMenuCategoryRespnse)
        _recyclerMenuCategory!!.adapter = getCustomerMenuCategoryListAdapter()
      }
    } catch (e: Exception) {
      Log.e("Testaw", e.toString())
      return
    }
    // Runs only if the category list was set up without throwing, because the catch above returns
    // early. Any null in the preference chain throws and is swallowed, leaving finalvalue
    // unchanged.
    try {
      //ADDDING INCLUDE VAlUES INTO A QUERYSTRING
      val menuList =
        NewSharedPreference.getInstance().selectedNewStore!!
          .theme!!.app_settings!!.menu!!.custom_menu_pages!!.include!!
      // The list's toString() gives "[a, b]"; dropping the brackets and splitting on "," yields
      // "a" and " b", so each item after the first keeps its leading space. An empty list gives
      // one empty item, which still becomes "include[]=&".
      val StringArray =
        menuList.toString().replace("[", "").replace("]", "")
          .split(",")
      Log.e("StringArray", StringArray.toString())
      for (i in StringArray.indices) {
        // finalvalue is never reset here, so each call appends to the string built by earlier
        // calls; a second call repeats every include[] pair.
        finalvalue = finalvalue + StringArray[i].let { "include[]=$it&" }
      }

    } catch (e: Exception) {
    }
  }
}
