package com.tornerex.app217094.Mvvm.views.activity.MultiSiteActivity

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.MultiSiteList.CustomerMultisiteAdapter
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.multisite_connected_stores
import com.tornerex.app217094.Mvvm.presenter.MultiSiteSelect
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.Progress
import com.tornerex.app217094.Mvvm.viewmodel.DefaultViewModel
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerMultiSiteActivity : AppCompatActivity(), MultiSiteSelect,
    View.OnClickListener {

    internal lateinit var _relativeToolbar: RelativeLayout
    internal lateinit var siteItemsRecyclerView: RecyclerView

    var _imageBack: ImageView? = null
    var _tootlbarHeading: TextView? = null
    var bundle:Bundle?=null
    var conti_nue: TextView? = null
    var textMake:TextView?=null
    var multisite:Button?=null
    private var baseStyle: BaseStyle? = null
     var progress: ProgressBar? = null
    private lateinit var viewModel: DefaultViewModel
    private var store: DataStore? = null
    var adapterSiteItems: CustomerMultisiteAdapter? = null
    var selectSite: MultiSiteSelect? = null
    var client_Id: String? = null
    var client_Secert: String? = null

    var lan: String? = null
    var first: String? = null
    var second: String? = null
    var mprogress: Progress? = null
    private var IS_WP_SKIP_LOGIN: Int? = 0
    var key: String? = "1"
    var fromMultiSitePage: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_customer_multi_site)
        // The activity passes itself as the selection listener, so picks made in the adapter
        // arrive in selectSite below.
        selectSite = this
        initview()
        setUiColor()
        Log.e("ISGUESTMulti",NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST).toString())
    }

    private fun initview () {
        _imageBack = findViewById(R.id.ic_back)
        _imageBack!!.setOnClickListener({
            finish()
        })
        textMake= findViewById(R.id.textMake)
        _tootlbarHeading=findViewById(R.id.tootlbarHeading)
        _relativeToolbar = findViewById(R.id._relativeToolbar)
        _relativeToolbar.visibility =View.GONE
        // The progress dialog cannot be cancelled, so the user cannot dismiss it while a request
        // is running.
        mprogress = Progress(this@CustomerMultiSiteActivity)
        mprogress!!.setCancelable(false)
        bundle=intent.getBundleExtra("extra")
        try {
            val from_setting = bundle!!.getString("setting")
            Log.e("FromSetting", from_setting.toString())
            // Only the value "0" shows the toolbar with its back arrow and hides textMake. Any
            // other value, including null, hides the toolbar and shows textMake.
            if (from_setting=="0") {
                _relativeToolbar.visibility =View.VISIBLE
                _tootlbarHeading!!.visibility = View.VISIBLE
                _imageBack!!.visibility = View.VISIBLE
                textMake!!.visibility=View.GONE
            } else {
                _relativeToolbar.visibility = View.GONE
                _tootlbarHeading!!.visibility = View.GONE
                _imageBack!!.visibility = View.GONE
                textMake!!.visibility=View.VISIBLE

            }
        }catch (e:Exception){
            // A missing bundle lands here. The toolbar is hidden, but textMake keeps whatever
            // visibility the layout gives it.
            _relativeToolbar.visibility = View.GONE
            _tootlbarHeading!!.visibility = View.GONE
            _imageBack!!.visibility = View.GONE
        }

        progress = findViewById(R.id.progress)
        siteItemsRecyclerView = findViewById(R.id.recycler)

        conti_nue = findViewById(R.id.conti_nue)
        conti_nue!!.text = getString(R.string.continue_)
        conti_nue!!.setOnClickListener(this)

        viewModel = ViewModelProvider(this).get(DefaultViewModel::class.java)

        adapterSiteItems = CustomerMultisiteAdapter(
            this@CustomerMultiSiteActivity,
            ArrayList<multisite_connected_stores>(),
            selectSite!!
        )
        // Parent credentials are stored only while the saved parent id is still empty, so the
        // first connected store flagged is_parent wins and later ones never overwrite it. Any
        // failure here, such as no selected store, is ignored, and the list below still gets its
        // own attempt.
        try{
            val data = NewSharedPreference.getInstance().selectedNewStore
            data!!.multisite_connected_store.forEach {
                if(it.is_parent==1&&NewSharedPreference.getInstance().
                    getString(Constants.AMS_CLIENT_ID_PARENT)==""){
                    NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_ID_PARENT
                        ,it.client_id.toString())
                    NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_SECRET_PARENT
                        , it.client_secret.toString())
                }
            }
        }catch (e:Exception){

        }
        // The adapter already holds an empty list, so if the selected store or its list is
        // missing, the catch leaves the screen without rows instead of crashing. In that case the
        // layout manager and adapter are never attached either.
        try {
            val data = NewSharedPreference.getInstance().selectedNewStore
            val store_list: ArrayList<multisite_connected_stores> =
                data!!.multisite_connected_store
            siteItemsRecyclerView.layoutManager =
                LinearLayoutManager(this@CustomerMultiSiteActivity, RecyclerView.VERTICAL, false)
            siteItemsRecyclerView.adapter = adapterSiteItems
            adapterSiteItems!!.updateMultiList(store_list)
        } catch (e: Exception) {

        }
    }

    private fun setUiColor() {
        try {
            val data = NewSharedPreference.getInstance().selectedNewStore
            val theme: Theme? = data!!.theme
            baseStyle = theme!!.base_style
            val window: Window = this@CustomerMultiSiteActivity.getWindow()
            // The window must draw the system bar background and must not be translucent, or the
            // status bar colour set next has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            val background = GradientDrawable()
            background.shape = GradientDrawable.RECTANGLE
            background.cornerRadius = 10f
            background.setColor(Color.parseColor(baseStyle!!.button_color))
            conti_nue!!.background = background

            conti_nue!!.setTextColor(
                Color.parseColor(Helper.colorcodeverify(
                    baseStyle?.button_text_color)))
            // This inner try keeps a failure while tinting the back icon or the toolbar from
            // skipping the font and heading setup that follow.
            try {
                _imageBack!!.drawable.setTint(
                    Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
                _relativeToolbar!!.setBackgroundColor(
                    Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            } catch (e: Exception) {
            }
            val data1 = NewSharedPreference.getInstance().selectedNewStore
            val theme1: Theme? = data1!!.theme
            val baseStyle1: BaseStyle? = theme1!!.base_style
            // The font file comes from the theme's header font name. For example, "Roboto" loads
            // "fonts/Roboto.ttf" from assets. A missing asset throws, and the outer catch leaves
            // the heading unstyled.
            val fontName = baseStyle1!!.header_font_name + ".ttf"
            val fontheader = Typeface.createFromAsset(assets, "fonts/" + fontName)
            _tootlbarHeading!!.setTypeface(fontheader)
            _tootlbarHeading!!.text = "Site"
        } catch (e: Exception) {
        }
    }

    /**
     * This is called when a site is picked. Its credentials become the active client id and secret
     * in preferences, and the "DefaultFail" marker is cleared.
     */
    override fun selectSite(clientId: String, clientSecert: Any) {
        client_Id = clientId
        client_Secert = clientSecert.toString()
        NewSharedPreference.getInstance().putString("DefaultFail", "")
        Log.e("OnCLickId", clientId)
        NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_ID,client_Id!!)
        NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_SECRET,client_Secert!!)
        Log.e("SharedId",
            NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID))

    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.conti_nue -> {

                // Continue only proceeds once a site name has been saved. With an empty name, the
                // tap only logs it.
                if (NewSharedPreference.getInstance().getString(Constants.siteName) == "") {
                    Log.e("strrr",NewSharedPreference.getInstance().getString(Constants.siteName).toString())
                } else {
                    // logoutdata runs before the default data is requested, so the new request
                    // follows that cleanup.
                    logoutdata()
                    observeViewModel()
                }
            }
        }
    }

    /**
     * Each call starts a new request and registers these observers again for this activity.
     */
    fun observeViewModel() {
        viewModel.defaultData()
        viewModel.storeDataModel.observe(this,
            { store: DataStore -> observeViewModelLambda2(store) })
        viewModel.defaultLoadError.observe(this,
            { isError ->
                // Any reported state, error or not, ends the loading indicator
                if (isError != null) {
                    mprogress!!.hide()


                }
            })
        // A false loading state does nothing here. The indicator is hidden only by the error
        // observer above.
        viewModel.loading.observe(this,
            { isLoading ->
               if (isLoading != null && isLoading) {
                    mprogress!!.show()


                }
            })
        // This second observer on storeDataModel also receives every store emission, alongside the
        // first one, so both handlers run for the same DataStore.
        viewModel.storeDataModel.observe(this, { store: DataStore ->
            observeViewModelLambda8(this@CustomerMultiSiteActivity, store)
        })
    }

}
