package com.tornerex.app217094.Mvvm.views.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.presenter.DefaultMenuClick
import com.tornerex.app217094.Mvvm.presenter.MenuClickICategoryInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickIncludeInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickInterface
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import java.util.Locale

/**
 * Handles several menu click interfaces and plain view clicks in one fragment, so click routing
 * depends on which interface the caller uses.
 */
class CustomerSideMenuFromBottomNaviagtionFragment : Fragment(), MenuClickInterface,
    MenuClickIncludeInterface, View.OnClickListener, MenuClickICategoryInterface, DefaultMenuClick {
    private var _relativeMenuBackground: RelativeLayout? = null
    private var _menuItemName: TextView? = null
    private var _menuItemShare: TextView? = null
    private var _menuItemCall: TextView? = null

    private var _textVersionName: TextView? = null

    private var _imageShare: ImageView? = null
    private var _imageCall: ImageView? = null
    private var _imageEmail: ImageView? = null
    private var _imageCross: ImageView? = null
    private var _imageUser: ImageView? = null
    private var _imageSetting: ImageView? = null

    private var _menuItemNamesetting: TextView? = null
    private var _menuItemNameBlog: TextView? = null
    private var _relateSkip: RelativeLayout? = null
    private var _menuItemNameMyAccont: TextView? = null
    private var baseStyle: BaseStyle?=null
    private var lan: String? =null
    private var first: String? =null
    private var second: String? =null
    private var _menuItemNameMyApps: TextView?=null
    private var _imageMyApps:ImageView ?=null

    @SuppressLint("SetTextI18n")
    private fun setUiColor() {

        // One try wraps every step, so the first failing lookup or colour parse skips all later
        // steps, including the menu label texts set at the end.
        try {
            val dataStore: DataStore? =
                NewSharedPreference.getInstance().getSelectedNewStore()
            // Any missing store, theme or base style throws here, and the empty catch then leaves
            // every view in its layout colours.
            val theme: Theme = dataStore!!.theme!!
            baseStyle = theme.base_style

            _relativeMenuBackground!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color)))
            _textVersionName!!.setText("Version ${Constants.APP_CODE_VERSION}")
            _textVersionName!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _menuItemName!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _menuItemCall!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _menuItemShare!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _menuItemNamesetting!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _menuItemNameBlog!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _menuItemNameMyAccont!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _menuItemNameMyApps!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageShare!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageCall!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageEmail!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageCross!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _relateSkip!!.background?.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageUser!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageSetting!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _imageMyApps!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))

            // The alpha of 61 out of 255 (about 24% opacity) is applied after the tint above, so
            // the skip background shows a faint version of the secondary colour.
            _relateSkip!!.background.alpha = 61
            _menuItemShare!!.text = getString(R.string.share)
            _menuItemCall!!.text = getString(R.string.call)
            _menuItemName!!.text = getString(R.string.userEmail)
            _menuItemNameBlog!!.text = getString(R.string.Blogs)

        }catch(e:Exception)
        {

        }


    }
    private fun applyLanguage(activity: Activity, langCode: String) {
        val locale = Locale(langCode)
        val resources: Resources = resources
        val dm: DisplayMetrics = resources.getDisplayMetrics()
        // Both the JVM default locale and the fragment's Resources configuration are updated, so
        // later string lookups and locale-aware formatting follow the stored language.
        Locale.setDefault(locale)
        val conf = resources.configuration
        conf.setLocale(locale)
        // updateConfiguration changes the shared Resources in place; views already inflated keep
        // their old text until their strings are set again.
        resources.updateConfiguration(conf, dm)
    }
    override fun onResume() {
        super.onResume()
        try {
            // FromMenu is reset to "0" on every resume, and a failure while writing it is ignored
            // so the language step still runs.
            NewSharedPreference.getInstance().putString("FromMenu","0");

        }
        catch(e:Exception)
        {

        }
        try {
            // A code like en-US is split into language and region

            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)?.toString()
            // Splitting on "-" turns "en-US" into language and region; a plain "en" gives one
            // element, so lanArray[1] throws and the catch keeps the whole code as first.
            val lanArray = lan!!.split("-")

            first = lanArray[0]
            second = lanArray[1]
        }
        catch(e:Exception)
        {
            //If we are getting only en then it will catch here

            first=lan
        }
        // If languageCode is absent, lan is null, the catch sets first to null, and this !! throws
        // outside any try, so onResume needs a stored code.
        applyLanguage(requireActivity(), first!!)

        // The default menu state is applied only after the locale switch, so any strings it loads
        // use the new language.
        defalutMenuCondition()

    }
}
