/*
 * Shows side-menu entries in a RecyclerView, each row with the item's name, an icon loaded from a
 * URL built from the selected store's settings, and colours from that store's theme. The adapter
 * holds the list and the click handler and passes both, with the context, to the holder's bind.
 * bind reads the selected store from NewSharedPreference on every call. Each step in bind has its
 * own try block, so a failure in one step still lets the later ones run, and that part of a
 * recycled row keeps what it last showed.
 */
package com.tornerex.app217094.Mvvm.adapter.Sidemenu

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.Theme
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.custom_pro_menus
import com.tornerex.app217094.Mvvm.presenter.DefaultMenuClick
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.getProgressDrawable
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import com.bumptech.glide.Glide

class CustomerDefaultMenuListAdapter(private val mContext: Context, var defaultMenuItem: ArrayList<custom_pro_menus>, var defaultMenuClick: DefaultMenuClick) :
    RecyclerView.Adapter<CustomerDefaultMenuListAdapter.ViewHolder>() {

    /**
     * Appends to the end of the current list and keeps duplicates; no notify call is made here.
     */
    fun updateMultiList(menu: ArrayList<custom_pro_menus>) {
        defaultMenuItem.addAll(menu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.infulate_defaultmenu_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position indexes the same list whose size getItemCount reports.
        holder.bind(defaultMenuItem[position], mContext, defaultMenuClick)
    }

    override fun getItemCount(): Int = defaultMenuItem.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var baseStyle: BaseStyle? = null
        var progressdrawable: CircularProgressDrawable = itemView.context.getProgressDrawable()
        var _menuItemDefault: TextView? = itemView.findViewById(R.id._menuItemDefault)
        var _relativeDefault: RelativeLayout? = itemView.findViewById(R.id._relativeDefault)
        var _imageMenu: ImageView? = itemView.findViewById(R.id._imageMenu)

        fun bind(defaultMenu: custom_pro_menus, context: Context, defaultMenuClick: DefaultMenuClick) {
            try {
                // If there is no selected store or theme, the !! throws and the catch swallows it,
                // so baseStyle keeps its value from an earlier bind of this holder, or null on the
                // first.
                val selectedNewStore: DataStore = NewSharedPreference.getInstance().selectedNewStore!!
                val theme: Theme = selectedNewStore.theme!!
                baseStyle = theme.base_style
            } catch (e: Exception) {
            }

            try {
                // Icon folder depends on the icon weight chosen for the menu item
                var icon_Image_Selected_icon: String? = ""
                // Any icon type other than these three leaves the folder as "", giving aws_url +
                // "//" + item_icon; with folder "light" and item_icon "x.png" the path is aws_url
                // + "/light/x.png".
                if (defaultMenu.item_icon_type.equals("light")) {
                    icon_Image_Selected_icon =
                        NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.light
                } else if (defaultMenu.item_icon_type.equals("regular")) {
                    icon_Image_Selected_icon =
                        NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.regular
                } else if (defaultMenu.item_icon_type.equals("bold")) {
                    icon_Image_Selected_icon =
                        NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.bold
                }
                val _imagePathMenu: String =
                    NewSharedPreference.getInstance().selectedNewStore!!.aws_url + "/" + icon_Image_Selected_icon + "/" + defaultMenu.item_icon
                Log.e("_imagePathMenu", _imagePathMenu.toString())
                // skipMemoryCache(true) keeps Glide from reading or writing its memory cache for
                // this image, so every bind loads it again.
                Glide.with(context)
                    .load(_imagePathMenu).skipMemoryCache(true).into(_imageMenu!!)
                Log.e("_imagePath", _imagePathMenu)
            } catch (e: Exception) {
            }

            try {
                // A non-numeric or null status throws inside this try, so the row keeps whatever
                // text and visibility it had before; an active item makes the row visible again, so
                // a recycled holder hidden for one item shows for the next active one.
                if (Integer.valueOf(defaultMenu.status) == 1) {
                    _relativeDefault?.visibility = View.VISIBLE
                    _menuItemDefault?.text = defaultMenu.item_name
                } else {
                    // GONE hides the whole row container, but the text set by an earlier bind
                    // stays on the view.
                    _relativeDefault!!.visibility = View.GONE
                }
            } catch (e: Exception) {
            }

            try {
                // If baseStyle is null, or Color.parseColor cannot read the checked colour, this
                // throws before either colour is set, so the text and icon keep their earlier
                // colours.
                _menuItemDefault!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
                _imageMenu!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            } catch (e: Exception) {
            }

            try {
                // The fields are read only when the row is tapped, outside this try; a null slug,
                // post_type, selected id or name is passed on as "", as the store sends for none.
                _relativeDefault?.setOnClickListener {
                    // Each bind sets a new listener that captures this bind's item and replaces
                    // the old one, so a tap reports the item the row shows now; item_title and
                    // rest_base are passed on unchanged.
                    defaultMenuClick.defaultItemMenuClick(
                        defaultMenu.item_type,
                        defaultMenu.slug ?: "",
                        defaultMenu.post_type ?: "",
                        defaultMenu.individual_selected_item_id ?: "",
                        defaultMenu.item_title,
                        defaultMenu.rest_base,
                        defaultMenu.item_name ?: ""
                    )
                }
            } catch (e: Exception) {
            }
        }
    }
}
