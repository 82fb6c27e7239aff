/*
 * Shows dashboard page titles in a RecyclerView in one of two modes chosen by value_: every entry
 * of listCities, or the first five followed by a sixth "more" row. Each bind reads the stored
 * language code to set the title's text direction, then fills the row from the entry at that
 * position. A tap on the "more" row goes to clickHomePageMore. A tap on any other row reports the
 * page through pageClick, then opens it in a web view or a native view depending on the selected
 * store's CMS setting. If the native view throws, the page opens in CustomerPageDetailsActivity
 * instead.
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

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.presenter.ClickHomePageMore
import com.tornerex.app217094.Mvvm.presenter.PageClickInterface
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.CustomerPageDetailsActivity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerHomeFragment
import com.tornerex.app217094.R

/**
 * value_ equal to "allpages" lists every entry, and any other value gives the shortened list with
 * a "more" row.
 */
class DashBoardAllPagesDataAdapter(
    var listCities: ArrayList<DashboardResponseModel.Values>,
    var context: Context,
    var value_:String, var pageClick: PageClickInterface,var clickHomePageMore: ClickHomePageMore
) : RecyclerView.Adapter<DashBoardAllPagesDataAdapter.AppListViewHolder>() {
    lateinit var settingResponse: List<SettingResponse>
    /**
     * Refilled on every bind from the stored language code, where first holds the part before the
     * "-" and second the part after.
     */
    var lan: String? = null
    var first: String? = null
    var second: String? = null
    var clickMore = ""
    var dashBoardAllPagesDataAdapter: DashBoardAllPagesDataAdapter? = null
    var pageTitle:String?=null

    /**
     * Looks up the row's views once per inflated layout so that rebinding does not search the view
     * tree again.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _textPageTitleName: TextView
        var _linear1:LinearLayout
        var arrow:RelativeLayout
        var _linearPages:RelativeLayout

        init {
            _textPageTitleName = view.findViewById<TextView>(R.id._textPageTitleName)
            _linear1 = view.findViewById<LinearLayout>(R.id._linear1)
            arrow = view.findViewById<RelativeLayout>(R.id.arrow)
            _linearPages = view.findViewById<RelativeLayout>(R.id._linearPages)
        }

        fun bind(
            portaldashboardModel: DashboardResponseModel.Values?, context: Context
        ) {

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.new_infulate_dashboard_all_pages_data, parent,
            false
        )
        return AppListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listCities.size
    }

    /**
     * Adds the new items after the existing ones instead of replacing the list.
     */
    fun updateAppList(newAppList: List<DashboardResponseModel.Values>) {
        listCities.addAll(newAppList)
    }

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // For a code such as "en-US", first becomes "en" and second "US". A code with no "-", such
        // as "ar", makes separated[1] throw, and the catch then sets first to the whole code.
        try {
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            val separated = lan!!.split("-")
            first = separated[0]
            second = separated[1]
        } catch (e: Exception) {
            first = lan
        }
        // right-to-left text for Arabic and Persian, left-to-right otherwise
        if (this.first!! != "ar") {
            if (this.first!! != "fa") {
                // Value 3 is View.TEXT_DIRECTION_LTR and 4 is View.TEXT_DIRECTION_RTL, so only
                // "ar" and "fa" get right-to-left text.
                holder._textPageTitleName.textDirection=3
            } else {
                holder._textPageTitleName.textDirection=4
            }
        } else {
            holder._textPageTitleName.textDirection=4

        }
        if (value_=="allpages"){
            // _linear1 is hidden on the final row and shown on all others, so with 4 entries only
            // position 3 hides it.
            if (position == listCities.size-1){
                holder._linear1.visibility = View.GONE
            }else{
                holder._linear1.visibility = View.VISIBLE
            }
            // The rendered title may hold HTML, so Html.fromHtml turns tags and entities into
            // plain text before display.
            holder._textPageTitleName.text = Html.fromHtml(listCities[position].title?.rendered
                .toString()).toString()

        }else{
            // only the first five pages are listed, the sixth row becomes a "more" link
            if (position < 5){
                holder._linear1.visibility = View.VISIBLE
                holder._textPageTitleName.text = Html.fromHtml(listCities[position].title?.rendered
                    .toString()).toString()
            }else{
                // Position 5 shows the "more" label with its arrow, and positions 6 and above hide
                // _linear1.
                if (position == 5){
                    holder._textPageTitleName.text = context.getString(R.string._more)
                    holder.arrow.visibility = View.VISIBLE
                }else{
                    if (position >= 6){
                        holder._linear1.visibility = View.GONE
                    }
                }
            }
        }
        // The "more" row is recognised by its displayed text rather than its position, and it is
        // coloured blue.
        if (holder._textPageTitleName.text.toString() ==context. getString(R.string._more)) {
            holder._textPageTitleName.setTextColor(Color.parseColor("#0000FF"))
        }
        holder._linearPages.setOnClickListener {
                try{
                    if (holder._textPageTitleName.text.toString() == context. getString(R.string._more)){
                        // Passes "yes" and "allpages" to the callback.
                        clickHomePageMore.clickHomePageMore("yes","allpages")
                    }else{
                        // The page is reported to pageClick before it is opened, using its id and
                        // rendered title.
                        pageClick.adapterClick("page", listCities[position].id.toString(), listCities[position].title!!.rendered.toString())
                        // A flag of "1" or null opens the page link in a web view, and any other
                        // value uses the native view.
                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool == "1") {
                            CustomerHomeFragment._clickPageEnableWebview(listCities[position].link.toString())
                        }else{
                            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool == null) {
                                CustomerHomeFragment._clickPageEnableWebview(listCities[position].link.toString())
                            }else{
                                try{
                                    CustomerHomeFragment._clickPageEnableNativeview(listCities[position].link, listCities[position].title!!.rendered.toString(), listCities[position].content!!.rendered.toString(), listCities[position].date, listCities[position].id.toString())
                                }catch (e: Exception){
                                    // Builds a bundle holding link, slug (the title), body, date
                                    // and page_id. The bundle is attached under the "extra" key
                                    // and is also passed as the start options.
                                    try {
                                        val intent = Intent(context, CustomerPageDetailsActivity::class.java)
                                        val bundle = Bundle()
                                        bundle.putString("link", listCities[position].link)
                                        bundle.putString("slug", listCities[position].title!!.rendered.toString())
                                        bundle.putString("body", listCities[position].content!!.rendered.toString())
                                        bundle.putString("date", listCities[position].date)
                                        bundle.putString("page_id", listCities[position].id.toString())
                                        intent.putExtra("extra", bundle)
                                        ContextCompat.startActivity(context, Intent(intent), bundle)
                                    }catch (e:Exception){
                                        e.printStackTrace()
                                    }
                                }

                            }
                        }
                    }
                }catch (e:Exception){

                }
        }

        // Called last, after every view for this row has already been set above.
        holder.bind(listCities[position],context)
    }
}
