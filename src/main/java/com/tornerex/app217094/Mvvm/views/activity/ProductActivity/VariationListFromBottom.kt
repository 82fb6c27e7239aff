/*
 * Shows a full-screen list of option strings for one product variation and hands the picked value
 * back to BottomProductDetailsFragment. onCreate reads the options, position, heading and default
 * value from intent extras, then builds CustomeProductVariationAdapter with this activity as its
 * click callback. The extras must be read before the adapter is built, because the adapter needs
 * `option` and `_defaultValue`. Toolbar and status bar colours and the heading font come from the
 * selected store's base style. When the adapter reports a click, adapterClick stores the value in
 * the fragment's static setter and map, then closes.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.app217094.Mvvm.adapter.ProductVariation.CustomeProductVariationAdapter
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.tornerex.app217094.Mvvm.presenter.VariationItemClick
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.fragment.BottomProductDetailsFragment
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class VariationListFromBottom : AppCompatActivity(), VariationItemClick {

    /**
     * Set to this activity in onCreate before the adapter is built, so the adapter's clicks come
     * back to adapterClick.
     */
    var variationItemClick: VariationItemClick? = null
    lateinit var option: ArrayList<String>
    lateinit var productResponseModel: ProductResonseModel
    /**
     * Kept as a string and parsed with toInt only when a value is picked. For example, "2" becomes
     * map key 2.
     */
    var _variationPosition: String? = null
    var _heading: String? = null
    /**
     * Passed to the adapter along with the options.
     */
    var _defaultValue: String? = null

    var baseStyle: BaseStyle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_variation_list)
        // Both close controls just finish, so nothing is written back and the details screen keeps
        // its previous value.
        findViewById<RelativeLayout>(R.id.relateCross).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener {
            finish()
        }
        // This variant shows only the back control and hides the cross, search and cart icon.
        findViewById<RelativeLayout>(R.id.relativeSearch).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.relateBack).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.relateCross).visibility = View.GONE
        findViewById<ImageView>(R.id.imageCartIcon).visibility = View.GONE
        variationItemClick = this
        try {
            // Set to an empty list first, so that a missing "option" extra leaves an empty list
            // rather than an uninitialized lateinit.
            option = ArrayList()
            // The extras are read in order, and the first missing one throws. For example, a
            // missing "_heading" leaves both heading and default value null and the toolbar text
            // unset.
            option = intent.getStringArrayListExtra("option")!!
            _variationPosition = intent.getStringExtra("_variationPosition")!!
            _heading = intent.getStringExtra("_heading")!!
            _defaultValue = intent.getStringExtra("_defaultValue")!!
            findViewById<TextView>(R.id._tootlbarHeading).text = _heading
            Log.e("optionss", option.toString())
            Log.e("optionss", _variationPosition.toString())
        } catch (e: Exception) {
            Log.e("options1", e.toString())
            e.printStackTrace()
        }

        try {
            // If `_defaultValue` is null, the `!!` throws and the exception is swallowed, so the
            // list is shown with no adapter and no rows.
            val custmeProductVariationAdapter =
                CustomeProductVariationAdapter(option, variationItemClick!!, this, _defaultValue!!)
            val recyclerView = findViewById<RecyclerView>(R.id.recycler_variation)
            recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(R.id.recycler_variation).adapter =
                custmeProductVariationAdapter

        } catch (e: Exception) {
        }


        // Theming runs whether or not the extras and list setup succeeded.
        _setUiColor()

    }


    private fun _setUiColor() {

        try {
            val dataStore = NewSharedPreference.getInstance().getSelectedNewStore()
            // A missing store or theme throws here and skips all theming below.
            baseStyle = dataStore!!.theme!!.base_style

            val window: Window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // All steps share one try, so a colour that fails to parse stops the toolbar, tint and
            // font steps that follow it.
            window.statusBarColor =
                Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))

            findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_primary_color.toString()
                    )
                )
            )
            // The cross is hidden in this variant but its icon is tinted anyway, the same as the
            // back icon.
            findViewById<ImageView>(R.id._imageCross).drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color.toString()
                    )
                )
            )
            findViewById<ImageView>(R.id._imageBack).drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color.toString()
                    )
                )
            )
            findViewById<TextView>(R.id._tootlbarHeading).setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color.toString()
                    )
                )
            )
            val dataStore1 = NewSharedPreference.getInstance().getSelectedNewStore()
            // The font path is built from the header font name. For example, a name "Roboto" gives
            // "fonts/Roboto.ttf"; a missing asset throws and the default font stays.
            val tf =
                Typeface.createFromAsset(
                    assets,
                    "fonts/" + dataStore1!!.theme!!.base_style!!.header_font_name + ".ttf"
                )
            findViewById<TextView>(R.id._tootlbarHeading).typeface = tf


        } catch (e: Exception) {

        }
    }

    override fun adapterClick(value: String) {
        try {
            Log.e("value", value.toString())
            Log.e("value1", _variationPosition.toString())
            // Hand the chosen value back to the details screen, keyed by variation position
            BottomProductDetailsFragment.set_VariationValue(value)
            // A non-numeric position throws NumberFormatException, which is caught, and the
            // activity stays open because finish is not reached. The setter call above has already
            // run by then.
            BottomProductDetailsFragment.map[_variationPosition!!.toInt()] = value
            // Finishes only after both writes succeed.
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
