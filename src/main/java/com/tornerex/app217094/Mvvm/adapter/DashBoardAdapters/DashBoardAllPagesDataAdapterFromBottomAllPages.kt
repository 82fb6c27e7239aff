/*
 * A RecyclerView adapter that shows a list of PagesData as title rows and decides what a tap on
 * each row opens. Every bind reads the stored language code to set the title's text direction,
 * fills the title only in "allpages" mode, and colours the localized "more" row blue. Tapping the
 * "more" row starts CustomerAllPagesActivity. Tapping any other row reports to pageClick, then
 * opens the page through static fragment methods, chosen by the selected store's CMS web-view flag
 * and the "FromMenu" preference. The language parts are kept in first and second, which every bind
 * overwrites.
 */
package com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.Pages.PagesData
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.presenter.PageClickInterface
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.AllPages.CustomerAllPagesActivity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerAllPagesFragment
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBottomPostsAndTaxnomyFragment
import com.tornerex.app217094.R

class DashBoardAllPagesDataAdapterFromBottomAllPages(
    var listCities: ArrayList<PagesData>,
    var context: Context,
    var value_: String,
    var pageClick: PageClickInterface
) :
    RecyclerView.Adapter<DashBoardAllPagesDataAdapterFromBottomAllPages.AppListViewHolder>() {
    var dashBoardAllPagesDataAdapter: DashBoardAllPagesDataAdapterFromBottomAllPages? = null
    lateinit var settingResponse: List<SettingResponse>
    var lan: String? = null
    /**
     * Set to "1" when the "more" row is tapped; nothing in this class resets it.
     */
    var clickMore = ""
    var pageTitle: String? = null

    /**
     * The backing list is replaced in place, with no notify call here, so the caller has to tell
     * the RecyclerView to redraw.
     */
    fun updateAppList(newAppList: List<PagesData>) {
        listCities.clear()
        listCities.addAll(newAppList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val inflatedView = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_infulate_dashboard_all_pages_data, parent, false)
        return AppListViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return listCities.size
    }

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // "en-US" splits into first "en" and second "US". A code with no region, such as "ar",
        // makes separated[1] throw, and the catch then sets first to the whole code.
        try {
            lan =
                NewSharedPreference.getInstance().getString(Constants.languageCode)
            val separated =
                lan!!.split("-") // language code and region, e.g. "en-US"

            first = separated[0]
            second = separated[1]
        } catch (e: Exception) {
            first = lan
        }

        // Arabic and Farsi titles are laid out right-to-left; every other language is
        // left-to-right.
        when (first!!) {
            "ar" -> {
                holder._textPageTitleName.textDirection = View.TEXT_DIRECTION_RTL
            }
            "fa" -> {
                holder._textPageTitleName.textDirection = View.TEXT_DIRECTION_RTL
            }
            else -> {
                holder._textPageTitleName.textDirection = View.TEXT_DIRECTION_LTR
            }
        }

        // Html.fromHtml turns the rendered HTML title into plain text. In any mode other than
        // "allpages" the title is not set here, so it keeps whatever text the view already holds.
        if (value_ == "allpages") {
            holder._textPageTitleName.text =
                Html.fromHtml(listCities[position].title?.rendered.toString())
                    .toString()

        }
        // The "more" row is found by comparing the shown text with the localized _more string, not
        // by a flag on the data.
        if (holder._textPageTitleName.text.toString() == context.getString(R.string._more)) {
            holder._textPageTitleName.setTextColor(Color.parseColor("#0000FF"))

        }

        holder._linearPages.setOnClickListener {
            // The same text comparison decides the action. The activity gets a bundle under
            // "all_pages" whose "iv_back" value is "yes".
            if (holder._textPageTitleName.text.toString() == context.getString(R.string._more)) {
                clickMore = "1" // if more then true
                val intent = Intent(context, CustomerAllPagesActivity::class.java)
                val bundle = Bundle()
                bundle.putString(
                    "iv_back",
                    "yes"
                )
                intent.putExtra("all_pages", bundle)
                context.startActivity(intent)
            } else {

                // The listener reads listCities[position] when it runs, using the position
                // captured at bind time.
                pageClick.adapterClick(
                    "page",
                    listCities[position].id.toString(),
                    listCities[position].title!!.rendered.toString()
                )

                // There are three cases. If the flag is set and not "1", the FromMenu check picks
                // either the post web view or the native page view, and errors are ignored. If the
                // flag is null or "1", the FromMenu check picks either the post web view or the
                // page web view, and the page web view is retried on error.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool != "1") {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool != null) {
                        try {
                            if (NewSharedPreference.getInstance()
                                    .getString("FromMenu") == "1"
                            ) {
                                CustomerBottomPostsAndTaxnomyFragment._clickPostWebViews(
                                    listCities[position].link.toString()
                                )
                            } else {
                                // The native view receives link, title, content, date and id. A
                                // null title or content throws here, and the empty catch below
                                // swallows it.
                                CustomerAllPagesFragment._clickPageEnableNativeview(
                                    listCities[position].link,
                                    listCities[position].title!!.rendered.toString(),
                                    listCities[position].content!!.rendered.toString(),
                                    listCities[position].date,
                                    listCities[position].id.toString()
                                )
                            }

                        } catch (e: Exception) {
                        }

                    } else {
                        try {
                            if (NewSharedPreference.getInstance()
                                    .getString("FromMenu") == "1"
                            ) {
                                CustomerBottomPostsAndTaxnomyFragment._clickPostWebViews(
                                    listCities[position].link.toString()
                                )
                            } else {
                                CustomerAllPagesFragment._clickPageEnableWebview(
                                    listCities[position].link.toString()
                                )
                            }

                        } catch (e: Exception) {

                            // The fallback opens the page in the web view with only its link.
                            CustomerAllPagesFragment._clickPageEnableWebview(listCities[position].link.toString())
                        }
                    }
                } else {
                    try {
                        if (NewSharedPreference.getInstance().getString("FromMenu") == "1"
                        ) {
                            CustomerBottomPostsAndTaxnomyFragment._clickPostWebViews(
                                listCities[position].link.toString()
                            )
                        } else {
                            CustomerAllPagesFragment._clickPageEnableWebview(listCities[position].link.toString())
                        }

                    } catch (e: Exception) {
                        CustomerAllPagesFragment._clickPageEnableWebview(listCities[position].link.toString())
                    }
                }

            }
        }



        // bind has an empty body, so all row setup happens in the code above.
        holder.bind(listCities[position], context)
    }
    //the class is holding the list view


    class AppListViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * These views are looked up once per holder and reused each time the holder is recycled.
         */
        var _textPageTitleName: TextView = v.findViewById(R.id._textPageTitleName)
        var _linear1: LinearLayout = v.findViewById(R.id._linear1)
        var arrow: RelativeLayout = v.findViewById(R.id.arrow)
        var _linearPages: RelativeLayout = v.findViewById(R.id._linearPages)


        fun bind(portaldashboardModel: PagesData, context: Context) {

        }
    }


    /**
     * Rewritten on every bind; only first is read, in the text-direction choice.
     */
    var first: String? = null
    var second: String? = null
}
