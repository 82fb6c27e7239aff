package com.tornerex.app217094.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerDefaultMenuListAdapter
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerMenuCategoryListAdapter
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerMenuIncludeListAdapter
import com.tornerex.app217094.Mvvm.adapter.Sidemenu.CustomerMenuListAdapter
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuIncludeRespnse
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import com.tornerex.app217094.Mvvm.presenter.DefaultMenuClick
import com.tornerex.app217094.Mvvm.presenter.MenuClickICategoryInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickIncludeInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickInterface
import com.tornerex.app217094.Mvvm.services.AmsApi
import com.tornerex.app217094.Mvvm.viewmodel.SideMenuViewModel
import com.tornerex.app217094.Mvvm.views.activity.BlogList.BlogListViewModel
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.PageDetailsViewModel
import com.tornerex.app217094.R

/**
 * The fragment implements the menu, include, category and default click callbacks itself, so it
 * can be handed to the side-menu adapters as their listener.
 */
class CustomerSideMenuFromBottomNaviagtionFragment : Fragment(), MenuClickInterface ,MenuClickIncludeInterface,
    View.OnClickListener,MenuClickICategoryInterface,DefaultMenuClick {

    /**
     * These lateinit lists throw UninitializedPropertyAccessException if read before they are
     * assigned, so nothing may touch them until the menu data has been set.
     */
    lateinit var  customerSideRespnse:List<CustomerSideMenuRespnse>
    lateinit var  customerSideIncludeRespnse:List<CustomerSideMenuIncludeRespnse>
    lateinit var  customerSideMenuCategoryRespnse:List<CustomerSideMenuCategoryRespnse>

    /**
     * The view models start as null and are nullable, so callers must null-check them until they
     * are assigned.
     */
    private var viewModel: SideMenuViewModel?=null

    private var viewModelPost: BlogListViewModel?=null
    private var viewModelPages: PageDetailsViewModel?=null

    var lan:String?=null
    var menuClickInterface: MenuClickInterface? = null
    var customerMenuListAdapter: CustomerMenuListAdapter?=null

    var amsApi: AmsApi? = null
    var arrayList: ArrayList<String>? = null

    var menuClickIncludeInterface: MenuClickIncludeInterface? = null

    var menuClickICategoryInterface: MenuClickICategoryInterface? = null
    var customerMenuCategoryListAdapter:CustomerMenuCategoryListAdapter?=null
    var customerMenuCategoryIncludeListAdapter:CustomerMenuIncludeListAdapter?=null
    var defaultMenuClick: DefaultMenuClick?=null
    var finalvalue:String = ""
    var finalvalueBalnk:String = "include[]"

    var first: String?=null
    var second: String?=null
    var _crossVisible:Int? = 0

    companion object {

        /**
         * Each call builds a fresh fragment with no arguments bundle, so it carries no state until
         * its fields are set.
         */
        fun newIntance(): Fragment {
            return  CustomerSideMenuFromBottomNaviagtionFragment()
        }
    }




    /**
     * The view references stay null until the inflated layout is bound in onCreateView. They still
     * point at the old views after onDestroyView, so read them only while the view exists.
     */
    var _relativeMenuBackground: RelativeLayout? = null
    var _recyclerMenu: RecyclerView?=null
    var _recyclerMenuData: RecyclerView?=null
    var _recyclerMenuCategory: RecyclerView?=null
    var _progressBar: ProgressBar?=null
    var mainLayMyApps: LinearLayout?=null
    var mainLaymyaccount: LinearLayout?=null
    var mainLaysetting: LinearLayout?=null
    var powered_text: TextView?=null
    var _imageCross: ImageView?=null
    var _linearblog: RelativeLayout?=null
    var _imageUser: ImageView?=null
    var  _imageEmail: ImageView?=null
    var _imageShare: ImageView?=null
    var _relativeCall:RelativeLayout?=null
    var _relativeEmail:RelativeLayout?=null
    var _relativeShare:RelativeLayout?=null
    var _imageCall:ImageView?=null
    var _textVersionName: TextView?=null

    var poweredLin: RelativeLayout? = null
    var _relateSkip: RelativeLayout?=null

    var _menuItemName: TextView?=null
    var _menuItemNameMyApps: TextView?=null
    var _menuItemNamesetting: TextView?=null
    var _menuItemNameMyAccont: TextView?=null
    var _menuItemCall: TextView?=null
    var _menuItemShare: TextView?=null

    var _menuItemNameBlog: TextView?=null

    var _imageSetting: ImageView?=null
    var _imageMyApps: ImageView?=null
    var _defaultFromrecyclerMenu: RecyclerView? = null

    var adapterDefaultMenu: CustomerDefaultMenuListAdapter?=null

    private var baseStyle: BaseStyle?=null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot must stay false: the fragment manager adds the returned view to the
        // container itself, and attaching it here as well would add it twice.
        val view: View = inflater.inflate(R.layout.new_activity_new_side_menu, container, false)
        _iniytViews(view)




        // This runs after the view fields are bound from the inflated layout, so it does its work
        // on this fragment's new view.
        setUiColor()
        return view
    }

}
