/*
 * Themes the product list screen from the store saved in NewSharedPreference and decides which
 * toolbar, search, cart and sort/filter controls are shown. Its one method reads the selected
 * store's theme and settings, paints colours and the header font onto views found through
 * requireView(), sets view visibility, and hands hamburger, sort, filter, search and clear clicks
 * to the hosting ProductActivity. Most styling steps sit in try blocks with empty catches, so a
 * missing setting or an unparsable colour quietly skips the rest of that block. A final block runs
 * only when the "FromBottom" flag is "1" and an item id is stored; it re-styles the header and
 * recomputes hamburger, cart and search visibility, replacing the earlier decisions.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.presenter.RemoveSearchItemClick
import com.tornerex.app217094.Mvvm.presenter.SearchItemClick
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ProductActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import dagger.hilt.android.AndroidEntryPoint

/**
 * Implements both search click callbacks. The activity cast in each listener means the fragment
 * must be hosted by ProductActivity, or any click throws ClassCastException.
 */
@AndroidEntryPoint
class ProductListScreenFragment : Fragment(), SearchItemClick, RemoveSearchItemClick {

    /**
     * Set in the first try block and read by later blocks through !!. If it stays null, those
     * later steps throw, and their catch blocks skip them.
     */
    private var baseStyle: BaseStyle? = null

    companion object {
        /**
         * Lives in the companion, so it is one nullable slot shared by every instance of the
         * fragment, not a per-fragment value.
         */
        var context: Context? = null
    }

    /*
     * Applies the stored theme's colours, fonts and visibility rules to the toolbar,
     * search, sort, filter and cart views, then wires their click and editor listeners.
     */
    private fun _setUiColor() {

        // Color.parseColor throws IllegalArgumentException on a string it cannot read. A failure
        // on the primary colour therefore leaves the back, cart, search and heading tints
        // unapplied, because they come later in the same try.
        try {
            baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style

            requireView().findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(
                Color.parseColor(Helper.colorcodeverify("${baseStyle!!.header_primary_color}"))
            )

            requireView().findViewById<ImageView>(R.id._imageBack).drawable.setTint(
                Color.parseColor(Helper.colorcodeverify("${baseStyle!!.header_secondary_color}"))
            )
            requireView().findViewById<ImageView>(R.id.imageCartIcon).drawable.setTint(
                Color.parseColor(Helper.colorcodeverify("${baseStyle!!.header_secondary_color}"))
            )

            requireView().findViewById<ImageView>(R.id._imageSearch).drawable.setTint(
                Color.parseColor(Helper.colorcodeverify("${baseStyle!!.header_secondary_color}"))
            )

            requireView().findViewById<TextView>(R.id._tootlbarHeading).setTextColor(
                Color.parseColor(Helper.colorcodeverify("${baseStyle!!.header_secondary_color}"))
            )
        } catch (e: Exception) {
        }

        try {
            // Builds the asset path as "fonts/" + header_font_name + ".ttf". A null name gives
            // "fonts/null.ttf", and a missing asset throws, so the heading keeps its default
            // typeface.
            val typeho_reg: Typeface = Typeface.createFromAsset(
                requireActivity().assets,
                "fonts/" + NewSharedPreference.getInstance()
                    .selectedNewStore!!.theme!!.base_style!!.header_font_name + ".ttf"
            )
            requireView().findViewById<TextView>(R.id._tootlbarHeading).typeface =
                typeho_reg

        } catch (e: Exception) {
        }

        // Sits outside any try, so requireView() throws IllegalStateException if this method runs
        // before the fragment's view exists or after it is gone.
        requireView().findViewById<RelativeLayout>(R.id.relateHamburger).setOnClickListener {

            (activity as ProductActivity).open()

        }

        try {
            // Uses the safe call baseStyle?., so a null style passes null to
            // Helper.colorcodeverify instead of throwing at this point. The clearSearch tint below
            // still uses !!.
            requireView().findViewById<EditText>(R.id.searchEdittext).setTextColor(
                Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color))
            )

            requireView().findViewById<EditText>(R.id.searchEdittext).setHintTextColor(
                Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color))
            )


            requireView().findViewById<ImageView>(R.id.clearSearch)
                .drawable.setTint(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            baseStyle!!.header_secondary_color
                        )
                    )
                )
        } catch (e: Exception) {
        }

        try {
            // DrawableCompat.wrap gives a tintable form of the badge background. The background
            // colour goes straight to Color.parseColor without colorcodeverify, while the text
            // colour below is passed through it.
            val drawableCart =
                DrawableCompat.wrap(requireView().findViewById<TextView>(R.id.cartMarker).background)
            DrawableCompat.setTint(
                drawableCart, Color.parseColor(
                    "${
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                            .app_settings!!.product_settings!!.cart_badge_counter_bg_colour
                    }"
                )
            )

            //cart_badge_counter_text_colour
            requireView().findViewById<TextView>(R.id.cartMarker)
                .setTextColor(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            "${
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                                    .app_settings!!.product_settings!!.cart_badge_counter_text_colour
                            }"
                        )

                    )
                )
        } catch (e: Exception) {
        }

        // Not inside a try, so a null store, theme, app_settings or product_settings throws out of
        // this method. The checks below show the cart when the badge is enabled. The one exception
        // is when both the web-view flag and the login-disable flag are non-zero; then
        // service_type must fall in the range "1".."3".
        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!
                .product_settings!!.enable_cart_badge != 1
        ) {
            requireView().findViewById<RelativeLayout>(R.id.relateCart).visibility = View.GONE
        } else {
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!
                    .product_settings!!.enable_web_view_interface_bool != 0
            ) {
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!
                        .general_settings!!.disable_login_signup_module != 0
                ) {
                    // The range test compares strings, not numbers. "2" passes because it sorts
                    // between "1" and "3", and "4" fails.
                    if (NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString().compareTo(
                            "1"
                        ) >= 0 &&
                        NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString().compareTo(
                            "3"
                        ) <= 0
                    ) {
                        requireView().findViewById<RelativeLayout>(R.id.relateCart).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.relateCart).visibility =
                            View.GONE
                    }
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.relateCart).visibility =
                        View.VISIBLE
                }
            } else {
                requireView().findViewById<RelativeLayout>(R.id.relateCart).visibility =
                    View.VISIBLE
            }
        }

        // Any value other than 1 hides the sort/filter row and shows the _relativeBottom strip.
        // The else branch shows the row and keeps _linearBottom hidden in both cases.
        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.
            show_product_filter_and_sorting_bool != 1) {
            requireView().findViewById<LinearLayout>(R.id._linearBottom).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id._relativeBottom).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter).visibility =
                View.GONE
            // The cast assumes _relativeBottom's parent is a RelativeLayout. LayoutParams height
            // is in pixels, so the strip becomes 10 px tall.
            val relateParams: RelativeLayout.LayoutParams = requireView().findViewById<RelativeLayout>(R.id._relativeBottom).layoutParams as RelativeLayout.LayoutParams
            relateParams.height = 10


        } else {
           requireView().findViewById<LinearLayout>(R.id._relativeShortAndFilter).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id._linearBottom).visibility = View.GONE

        }

        // This decision comes from product_settings. When the FromBottom block runs, it sets the
        // same view again from dashboard_screen flags.
        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_product_search_bool != 1) {
            requireView().findViewById<RelativeLayout>(R.id.relativeSearch).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.relativeSearch).visibility = View.VISIBLE
        }

        // itemsSelected!! is read at click time, not at wiring time, so a null value throws inside
        // the click handler.
        requireView().findViewById<LinearLayout>(R.id.sortLay).setOnClickListener {

            (activity as ProductActivity).onSortClick(itemsSelected!!, sortPosition)

        }

        requireView().findViewById<ImageView>(R.id._imageShortBy).setOnClickListener {

            (activity as ProductActivity).onSortClick(itemsSelected!!, sortPosition)

        }

        requireView().findViewById<LinearLayout>(R.id.filterLay).setOnClickListener {

            (activity as ProductActivity).onDefaultFilter()

        }

        try {
            // Sets the same hamburger listener that was set above. The later call replaces the
            // earlier one, and the behaviour stays the same.
            requireView().findViewById<RelativeLayout>(R.id.relateHamburger).setOnClickListener {

                (activity as ProductActivity).open()

            }
        } catch (e: Exception) {
        }

        requireView().findViewById<ImageView>(R.id._imageFilterBy).setOnClickListener {

            (activity as ProductActivity).onDefaultFilter()

        }

        // Tapping the search row only shows the activity's recent-search panel; no query is
        // started here.
        requireView().findViewById<RelativeLayout>(R.id.relativeSearch).setOnClickListener {

            (activity as ProductActivity)._linearRecentSearch.visibility = View.VISIBLE

        }

        requireView().findViewById<EditText>(R.id.searchEdittext)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    true
                } else {
                    false
                }
            }

        // Clearing calls getProdList(false, "", "") on the activity with empty strings in place of
        // the search arguments.
        requireView().findViewById<RelativeLayout>(R.id.clearSearchRelate).setOnClickListener {

            (activity as ProductActivity).getProdList(false, "", "")


        }

        try {
            // Both conditions must hold: "FromBottom" equals "1" and a non-empty Constants.itemId
            // is stored. Otherwise the else branch sets the flag to "0".
            if (NewSharedPreference.getInstance().getString("FromBottom") == "1" && NewSharedPreference.getInstance()
                    .getString(Constants.itemId) != ""
            ) {
                // The flag is reset to "" before styling. A later call then skips this block even
                // if an exception stops the rest of it.
                NewSharedPreference.getInstance().putString("FromBottom", "")

                try {
                    val typeho_reg: Typeface = Typeface.createFromAsset(
                        requireContext().assets,
                        "fonts/" + NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.base_style!!.header_font_name + ".ttf"
                    )
                    requireView().findViewById<TextView>(R.id._tootlbarHeading).typeface =
                        typeho_reg
                    // The heading text comes from the stored Constants.item_name, and the heading
                    // font is reapplied here. Both share one try, so a missing font asset also
                    // leaves the title unchanged.
                    requireView().findViewById<TextView>(R.id._tootlbarHeading).text =
                        NewSharedPreference.getInstance().getString(Constants.item_name)
                } catch (e: Exception) {
                }
                val drawableCart =
                    DrawableCompat.wrap(requireView().findViewById<TextView>(R.id.cartMarker).background)
                DrawableCompat.setTint(
                    drawableCart, Color.parseColor(
                        "${
                            NewSharedPreference.getInstance().selectedNewStore!!
                                .theme!!.app_settings!!.product_settings!!.cart_badge_counter_bg_colour
                        }"
                    )
                )

                requireView().findViewById<TextView>(R.id.cartMarker)
                    .setTextColor(
                        Color.parseColor(
                            Helper.colorcodeverify(
                                "${
                                    NewSharedPreference.getInstance().selectedNewStore!!
                                        .theme!!.app_settings!!.product_settings!!.cart_badge_counter_text_colour
                                }"
                            )

                        )
                    )

                // baseStyle!! is outside an inner try. If it is null, the outer catch ends the
                // block, and the hamburger, cart and search visibility below are never recomputed.
                requireView().findViewById<ImageView>(R.id._imageHamburger)
                    .drawable.setTint(
                        Color.parseColor(
                            Helper.colorcodeverify(
                                baseStyle!!.header_secondary_color
                            )
                        )
                    )

                // A null or empty menu_type hides the hamburger. Otherwise "FromMenu" == "1" hides
                // it. Any other value shows the hamburger and hides the back button, and a thrown
                // exception from the preference read does the same.
                if (NewSharedPreference.getInstance().selectedNewStore!!
                        .theme!!.app_settings!!.menu!!.menu_type == "" ||
                    NewSharedPreference.getInstance().selectedNewStore!!
                        .theme!!.app_settings!!.menu!!.menu_type == null
                ) {
                    requireView().findViewById<RelativeLayout>(R.id.relateHamburger).visibility =
                        View.GONE
                } else {
                    try {
                        if (NewSharedPreference.getInstance().getString("FromMenu") == "1") {
                            requireView().findViewById<RelativeLayout>(R.id.relateHamburger).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.relateHamburger).visibility =
                                View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.relateBack).visibility =
                                View.GONE
                        }
                    } catch (e: Exception) {
                        requireView().findViewById<RelativeLayout>(R.id.relateHamburger).visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.relateBack).visibility =
                            View.GONE
                    }
                }

                // Recomputes cart visibility in a different order from the earlier block. An
                // in-range service_type shows the cart first. With login disabled and the web-view
                // flag non-zero, the cart is hidden. With login enabled, it is shown.
                if (NewSharedPreference.getInstance().selectedNewStore!!
                        .theme!!.app_settings!!.product_settings!!.enable_cart_badge != 1
                ) {
                    requireView().findViewById<RelativeLayout>(R.id.relateCart).visibility =
                        View.GONE
                } else {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString().compareTo(
                            "1"
                        ) >= 0 &&
                        NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString().compareTo(
                            "3"
                        ) <= 0
                    ) {
                        requireView().findViewById<RelativeLayout>(R.id.relateCart).visibility =
                            View.VISIBLE
                    } else if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!
                            .general_settings!!.disable_login_signup_module != 0
                    ) {
                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!
                                .product_settings!!.enable_web_view_interface_bool != 0
                        ) {
                            requireView().findViewById<RelativeLayout>(R.id.relateCart).visibility =
                                View.GONE
                        } else {
                            // Reached only after the same range test above has already failed, so
                            // this branch leaves the current visibility as it is.
                            if (NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString().compareTo(
                                    "1"
                                ) >= 0 &&
                                NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString().compareTo(
                                    "3"
                                ) <= 0
                            ) {
                                requireView().findViewById<RelativeLayout>(R.id.relateCart).visibility =
                                    View.VISIBLE
                            }
                        }
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.relateCart).visibility =
                            View.VISIBLE
                    }
                }

                // Uses dashboard_screen flags, not product_settings. Search is shown if either the
                // products or the posts search flag equals 1, and hidden in every other case. For
                // example, products=0 and posts=2 gives GONE.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_products_search == 1 || NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_posts_search == 1) {
                    requireView().findViewById<RelativeLayout>(R.id.relativeSearch).visibility =
                        View.VISIBLE
                } else {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_products_search == 0 && NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_posts_search == 0) {
                        requireView().findViewById<RelativeLayout>(R.id.relativeSearch).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.relativeSearch).visibility =
                            View.GONE
                    }
                }
            } else {
                // Writing "0" here, not "", is the only place this method stores that value. The
                // reset at the top of the block stores "", and both differ from the "1" the check
                // looks for.
                NewSharedPreference.getInstance().putString("FromBottom", "0")
            }
        } catch (e: Exception) {
        }

    }



}
