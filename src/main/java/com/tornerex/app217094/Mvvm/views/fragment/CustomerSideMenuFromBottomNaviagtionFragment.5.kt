package com.tornerex.app217094.Mvvm.views.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.presenter.DefaultMenuClick
import com.tornerex.app217094.Mvvm.presenter.MenuClickICategoryInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickIncludeInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickInterface
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.wacApp
import com.tornerex.app217094.R

/**
 * Side menu opened from the bottom navigation; it also takes the menu, category and default-menu
 * click callbacks and plain view clicks.
 */
@Suppress("DEPRECATION")
class CustomerSideMenuFromBottomNaviagtionFragment : Fragment(), MenuClickInterface,
    MenuClickIncludeInterface, View.OnClickListener, MenuClickICategoryInterface,
    DefaultMenuClick {

    private var _relativeCall: RelativeLayout? = null
    private var _relativeEmail: RelativeLayout? = null
    private var _relativeShare: RelativeLayout? = null

    private var powered_text: TextView? = null
    private var _textVersionName: TextView? = null
    private var _menuItemNameMyApps: TextView? = null
    private var _menuItemNameMyAccont: TextView? = null
    private var _menuItemNamesetting: TextView? = null

    private var _imageUser: ImageView? = null
    private var _imageMyApps: ImageView? = null
    private var _imageSetting: ImageView? = null
    private var _linearblog: RelativeLayout? = null

    private var baseStyle: BaseStyle? = null
    private var mainLayMyApps: LinearLayout? = null
    private var mainLaymyaccount: LinearLayout? = null
    private var mainLaysetting: LinearLayout? = null
    private var poweredLin: RelativeLayout? = null


    // Shows or hides the side menu entries and sets their labels from the demo flag
    // and the selected store's settings and business details.
    private fun defalutMenuCondition() {

        if (wacApp.IS_DEMO == true) {

            mainLayMyApps!!.visibility = View.GONE
            _imageMyApps!!.visibility = View.VISIBLE
            _menuItemNameMyApps!!.setText(R.string.my_apps_side_menu)

        } else {
            mainLayMyApps!!.visibility = View.GONE
            _imageMyApps!!.visibility = View.GONE
        }




        try {
            // Any null along this settings chain throws into the empty catch, so the blog row
            // keeps whatever visibility it already had.
            if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.custom_menu_blogs!!.enable == true) {
                _linearblog!!.visibility = View.VISIBLE
            } else {
                _linearblog!!.visibility = View.GONE
            }

        } catch (e: Exception) {

        }

        try {
            // A missing white_label_feature makes this false through the safe call, while a
            // missing theme or add-ons object throws and skips the block.
            val WhiteLabelisEnable =
                NewSharedPreference.instance.selectedNewStore!!.theme!!.subscription_add_ons!!.white_label_feature?.status == 0;
            if (WhiteLabelisEnable == true) {
                poweredLin!!.visibility = View.GONE

                powered_text!!.setText(R.string.powered_by)

            } else {
                poweredLin!!.visibility = View.GONE
            }

        } catch (e: Exception) {

        }


        try {

            // A null flag throws here and leaves every account and settings view untouched.
            val disable_login_signup_for_app =
                NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module!!

            // Values are compared through toString, so a number 0 and a string "0" both match;
            // service types 4 and 5 drop to the store-authorization branch.
            if (disable_login_signup_for_app.toString() == "0" && NewSharedPreference.instance.selectedNewStore!!.service_type.toString() != "4" &&
                NewSharedPreference.instance.selectedNewStore!!.service_type.toString() != "5"
            ) {
                mainLaymyaccount!!.visibility = View.VISIBLE
                _imageUser!!.visibility = View.VISIBLE
                mainLaysetting!!.visibility = View.GONE
                _imageSetting!!.visibility = View.VISIBLE

                // A missing name throws at the length check and is only logged, so the label keeps
                // its previous text.
                try {
                    val name = NewSharedPreference.instance.getString(Constants.name)
                    val lname = NewSharedPreference.instance.getString(Constants.lname)
                    if (NewSharedPreference.instance.getBoolean(Constants.IS_GUEST)) {
                        if (name!!.length == 0) {
                            _menuItemNameMyAccont!!.text = getString(R.string.myAccount)
                        } else {
                            // The guest greeting is built from the stored first and last name; the
                            // last name is appended as it is, with no empty check.
                            _menuItemNameMyAccont!!.text = getString(R.string.hi) + " " + name + " " + lname
                        }
                    } else {
                        _menuItemNameMyAccont!!.text = getString(R.string.myAccount)
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                _menuItemNameMyAccont!!.text = baseStyle!!.header_app_name!!.toString()
            } else if (disable_login_signup_for_app.toString() == "0") {
                // Only an authorization of "2" runs the name lookup; other values still show the
                // account row and the settings icon.
                if (NewSharedPreference.instance.selectedNewStore!!.store_authorization.toString() == "2") {
                    mainLaymyaccount!!.visibility = View.VISIBLE
                    _imageUser!!.visibility = View.VISIBLE
                    mainLaysetting!!.visibility = View.GONE
                    try {
                        val name = NewSharedPreference.instance.getString(Constants.name)
                        val lname = NewSharedPreference.instance.getString(Constants.lname)
                        if (NewSharedPreference.instance.getBoolean(Constants.IS_GUEST)) {
                            if (name!!.length == 0) {
                                _menuItemNameMyAccont!!.text = getString(R.string.myAccount)
                            } else {
                                _menuItemNameMyAccont!!.text =
                                    getString(R.string.hi) + " " + name + " " + lname
                            }
                        } else {
                            _menuItemNameMyAccont!!.text = getString(R.string.myAccount)
                        }

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    _menuItemNameMyAccont!!.text = baseStyle!!.header_app_name!!.toString()
                } else {
                    mainLaymyaccount!!.visibility = View.VISIBLE
                    _imageUser!!.visibility = View.VISIBLE
                    mainLaysetting!!.visibility = View.GONE
                    _imageSetting!!.visibility = View.VISIBLE
                }
            } else {
                mainLaysetting!!.visibility = View.VISIBLE
                _imageSetting!!.visibility = View.VISIBLE
                _imageUser!!.visibility = View.GONE
                try {
                    // A missing bottom-menu list throws into the empty catch, so the settings row
                    // stays visible.
                    val bottommenuitem_size =
                        NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!

                    // If any enabled bottom-menu item's type contains "settings", the side-menu
                    // settings row is hidden, so settings does not show in both menus.
                    for (menuitem in bottommenuitem_size) {
                        if (menuitem?.status == 1 && menuitem.item_type!!.contains("settings")) {
                            mainLaysetting!!.visibility = View.GONE
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
                _menuItemNamesetting!!.text = baseStyle!!.header_app_name!!.toString()
            }
        } catch (e: Exception) {

        }

        // Share, email, call and version share one try, so a failure in an earlier check skips
        // every later one; for example, a null share flag leaves email, call and version as they
        // were.
        try {
            // The share row is hidden only when the flag's text is exactly "0"; any other value
            // shows it.
            if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool!!.toString() == "0") {
                _relativeShare!!.visibility = View.GONE
            } else {
                _relativeShare!!.visibility = View.VISIBLE
            }


            // A null email turns into the text "null", not "", so only an empty string hides the
            // email row; the phone check below works the same way.
            if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.app_business_details!!.business_contact_email.toString() == "") {
                _relativeEmail!!.visibility = View.GONE
            } else {
                _relativeEmail!!.visibility = View.VISIBLE
            }


            if (NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.app_settings!!.app_business_details!!.business_contact_phone.toString() == "") {
                _relativeCall!!.visibility = View.GONE
            } else {
                _relativeCall!!.visibility = View.VISIBLE
            }

            _textVersionName!!.visibility = View.VISIBLE

        } catch (ex: Exception) {

        }
    }
}
