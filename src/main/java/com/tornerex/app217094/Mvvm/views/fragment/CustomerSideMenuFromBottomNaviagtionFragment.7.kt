package com.tornerex.app217094.Mvvm.views.fragment

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerMenuCategoryListAdapter
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerMenuIncludeListAdapter
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerMenuListAdapter
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.AppSettings
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.CustomMenuPages
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Menu
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.presenter.DefaultMenuClick
import com.tornerex.app217094.Mvvm.presenter.MenuClickICategoryInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickIncludeInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickInterface
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.SideMenuViewModel

class CustomerSideMenuFromBottomNaviagtionFragment: Fragment(), MenuClickInterface,
    MenuClickIncludeInterface, View.OnClickListener, MenuClickICategoryInterface,
    DefaultMenuClick {

    private var _progressBar: ProgressBar? = null
    private lateinit var viewModel: SideMenuViewModel
    private var _recyclerMenuCategory: RecyclerView? = null
    private var customerMenuCategoryListAdapter: CustomerMenuCategoryListAdapter? = null

    private var _recyclerMenuData: RecyclerView? = null
    private var customerMenuCategoryIncludeListAdapter: CustomerMenuIncludeListAdapter? = null
    private var _recyclerMenu: RecyclerView? = null

    private var customerMenuListAdapter: CustomerMenuListAdapter? = null

    // Query string of "include[]=" parameters built from the store's custom menu pages
    private var finalvalue = ""

    companion object {
        /**
         * Returns a new fragment with no arguments; its state is filled in later by the load
         * methods.
         */
        fun newIntance(): Fragment {
           return CustomerSideMenuFromBottomNaviagtionFragment()
        }
    }

    private fun observeLoadMenuData(menuValue: String){
        viewModel.menuLoadData(menuValue)
        // Observers are tied to the activity, not to this fragment's view, so they stay active
        // after the fragment is gone. Each call to this method adds another set of observers.
        viewModel.getCustomeSideMenuResponseModel().observe(requireActivity(), Observer {
            it?.let {
                try {
                    // The "!!" throws if the view or adapter has not been set; the empty catch
                    // swallows that, and the adapter update is then skipped without any trace.
                    _progressBar!!.visibility = View.VISIBLE
                    customerMenuListAdapter!!.updateAppList(it)
                } catch (e : Exception){

                }

            }
        })
        // The error and loading observers take the values but do nothing with them.
        viewModel.getDefaultLoadError().observe(requireActivity(), Observer<Boolean>{
            it?.let {

            }
        })
        viewModel.getLoading().observe(requireActivity(), Observer<Boolean>{
            it?.let {
                if (it != null){
                    if (it!!.equals(false)){
                    }
                }
            }
        })
        // This is a second observer on the same LiveData as the one above; both run for each
        // value. This one does not check for null, and it hides the progress bar while the first
        // one shows it, so which state wins depends on the order the observers run in.
        viewModel.getCustomeSideMenuResponseModel().observe(requireActivity(), Observer {
          try {
              _progressBar!!.visibility = View.GONE
              if (_recyclerMenu != null){
                  _progressBar!!.visibility = View.GONE
                  // Only the last layout manager assignment takes effect; the earlier two are
                  // replaced straight away. Each call also adds one more divider decoration, so
                  // dividers stack up each time a value arrives.
                  _recyclerMenu!!.layoutManager = LinearLayoutManager(requireActivity())
                  _recyclerMenu!!.addItemDecoration( DividerItemDecoration(_recyclerMenu!!.getContext(), DividerItemDecoration.HORIZONTAL))
                  _recyclerMenu!!.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                  _recyclerMenu!!.setNestedScrollingEnabled(true);
                  _recyclerMenu!!.layoutManager = GridLayoutManager(requireActivity(), 1)
                  _recyclerMenu!!.setAdapter(customerMenuListAdapter)
              }
              } catch (ex : Exception){
                  Log.e("Testaw", ex.toString())
              }
        })
    }
    private fun observeSideMenuCategoryLoadData(){
        viewModel.sideMenuCatgeGoryData("")
        // The category request is sent with an empty string before any observers are attached; the
        // observers still receive values that arrive later.
        viewModel.getCustomerSideMenuCategoryRespnse().observe(requireActivity(), Observer {
            it?.let {
                try {
                    customerMenuCategoryListAdapter!!.updateAppList(it)
                } catch (e : Exception){

                }

            }
        })

        viewModel.getDefaultLoadError().observe(requireActivity(), Observer<Boolean>{
            it?.let {

            }
        })
        viewModel.getLoading().observe(requireActivity(), Observer<Boolean>{
            it?.let {
                if (it != null){
                    if (it!!.equals(false)){
                    }
                }
            }
        })
        viewModel.getCustomerSideMenuCategoryRespnse().observe(requireActivity(), Observer {
            // This runs outside the try block, so a null progress bar throws here instead of being
            // logged below.
            _progressBar!!.visibility = View.GONE
            try {
                if (_recyclerMenuCategory != null){
                    // This has the same layout manager and divider stacking as the menu list setup
                    // above.
                    _recyclerMenuCategory!!.layoutManager = LinearLayoutManager(requireActivity())
                    _recyclerMenuCategory!!.addItemDecoration( DividerItemDecoration(_recyclerMenuCategory!!.getContext(), DividerItemDecoration.HORIZONTAL))
                    _recyclerMenuCategory!!.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                    _recyclerMenuCategory!!.setNestedScrollingEnabled(true);
                    _recyclerMenuCategory!!.layoutManager = GridLayoutManager(requireActivity(), 1)
                    _recyclerMenuCategory!!.setAdapter(customerMenuCategoryListAdapter)
                }
                // Any null along this chain throws from "!!" and lands in the catch below, which
                // only logs, so finalvalue is left unchanged for that emission.
                val dataStore = NewSharedPreference.getInstance().getSelectedNewStore()
                val theme: Theme? = dataStore!!.getTheme()
                val apk: AppSettings? = theme!!.getApp_settings()
                val menu: Menu? = apk!!.getMenu()
                val custom_menu_pages: CustomMenuPages? = menu!!.getCustom_menu_pages()
                val include: List<String?>? = custom_menu_pages!!.getInclude()

                // The list's toString gives "[a, b]"; stripping the brackets and splitting on ","
                // leaves a leading space on every item after the first, e.g. "[a, b]" becomes "a"
                // and " b", and those spaces go into the query unchanged.
                val value: String =include!!.toString().replace("[", "").replace("]", "")
                val StringArray: List<String> = value.split(",")
                Log.e("StringArray", StringArray.toString())
                var i = 0
                // Each item adds "include[]=<item>&", so two items give "include[]=a&include[]=
                // b&" with a trailing "&". finalvalue is never reset here, so every emission of
                // the category response appends the whole list again.
                while (i < StringArray.size) {
                    var value = "include[]=" + StringArray.get(i) + "&"
                    finalvalue = finalvalue + value
                    i++
                }
            } catch (ex : Exception){
                Log.e("Testaw", ex.toString())
            }
        })
    }

    // Loads the side menu include pages for the given query
    private fun observeSideMenuPagesLoadData(finalvalues : String){
        // finalvalues is sent as given. It must already hold the include query, and it is only
        // complete once the category response has filled finalvalue.
        viewModel.sideMenuIncludeData(finalvalues)
        viewModel.getCustomerSideMenuIncludeRespnse().observe(requireActivity(), Observer {
            it?.let {
                try {
                    customerMenuCategoryIncludeListAdapter!!.updateAppList(it)
                } catch (e : Exception){

                }

            }
        })

        viewModel.getDefaultLoadError().observe(requireActivity(), Observer<Boolean>{
            it?.let {

            }
        })
        viewModel.getLoading().observe(requireActivity(), Observer<Boolean>{
            it?.let {
                if (it != null){
                    if (it!!.equals(false)){
                    }
                }
            }
        })
        // This has the same pattern as the other lists: a second observer on the include response
        // that sets up the list each time a value arrives.
        viewModel.getCustomerSideMenuIncludeRespnse().observe(requireActivity(), Observer {
            try {
                _progressBar!!.visibility = View.GONE
                if (_recyclerMenuData != null){
                    _recyclerMenuData!!.layoutManager = LinearLayoutManager(requireActivity())
                    _recyclerMenuData!!.addItemDecoration( DividerItemDecoration(_recyclerMenuData!!.getContext(), DividerItemDecoration.HORIZONTAL))
                    _recyclerMenuData!!.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                    _recyclerMenuData!!.setNestedScrollingEnabled(true);
                    _recyclerMenuData!!.layoutManager = GridLayoutManager(requireActivity(), 1)
                    _recyclerMenuData!!.setAdapter(customerMenuCategoryIncludeListAdapter)
                }
            } catch (ex : Exception){
                Log.e("Testaw", ex.toString())
            }
        })
    }


}
