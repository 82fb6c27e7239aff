/*
 * Shows dashboard pages as rows in a RecyclerView and routes taps on each row. Each bind reads the
 * stored language code to set the text direction, fills the title from HTML in "allpages" mode,
 * and installs a click listener. Tapping the row whose title equals the localized "more" string
 * opens the all-pages screen. Any other tap reports the page to the PageClickInterface, then opens
 * it as a web view or as native content, chosen by the selected store's CMS setting. The language
 * fields are shared adapter state that every bind overwrites.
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
import com.tornerex.app217094.Mvvm.presenter.PageClickInterface
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.AllPages.CustomerAllPagesActivity
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.CustomerPageDetailsActivity
import com.tornerex.app217094.Mvvm.views.fragment.CustomerHomeFragment
import com.tornerex.app217094.R

/**
 * listCities is held by reference and backs both the item count and binding; value_ selects how
 * titles are filled, and pageClick receives the page id and title on each tap that is not "more".
 */
class DashBoardAllPagesDataAdapterAllPages(
    var listCities: ArrayList<DashboardResponseModel.Values>,
    var context: Context, var value_: String,
    var pageClick: PageClickInterface) :
    RecyclerView.Adapter<DashBoardAllPagesDataAdapterAllPages.AppListViewHolder>() {



    /**
     * Set to "1" once a "more" row is tapped; nothing in this adapter resets it.
     */
    var clickMore:String=""
    /**
     * Appends in place to the end of listCities; no change notification is sent here, so the rows
     * on screen change only after the caller notifies the adapter.
     */
    fun updateAppList(newAppList: List<DashboardResponseModel.Values>) {
        listCities.addAll(newAppList)

    }


    var dashBoardAllPagesDataAdapter: DashBoardAllPagesDataAdapterAllPages? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.new_infulate_dashboard_all_pages_data, parent, false)
        return AppListViewHolder(view)
    }

    /**
     * The count reads listCities directly, so items added by updateAppList count at once.
     */
    override fun getItemCount(): Int {
        return listCities.size

    }


    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {


        // Split the stored language code into its language and region parts
        try {
            // The code is split on "-", so "en-US" gives first "en" and second "US"; a code with
            // no "-", such as "ar", throws on strArr[1], and the catch puts the whole code into
            // first.
            lan =
                NewSharedPreference.getInstance().getString(Constants.languageCode)

            val strArr = lan!!.split("-")
            first = strArr[0]
            second = strArr[1]
        }catch (e:Exception){
            first=lan
        }
        // Only Arabic and Persian switch the title to right-to-left, and only first is compared,
        // so regional variants follow their base language.
        when (first!!) {
            "ar", "fa" -> {
                holder._textPageTitleName.textDirection = View.TEXT_DIRECTION_RTL
            }
            else -> {
                holder._textPageTitleName.textDirection = View.TEXT_DIRECTION_LTR
            }
        }
        // The title is written only in "allpages" mode; Html.fromHtml turns the rendered markup
        // into plain text, so "About &amp; Us" becomes "About & Us".
        if(value_=="allpages"){

            holder._textPageTitleName.text=
                Html.fromHtml(listCities[position].title?.rendered.toString()).toString()
        }

        // A row counts as "more" when its shown text equals the localized string, so a page titled
        // the same is treated as "more" too.
        if(holder._textPageTitleName.text.toString()==context.getString(R.string._more)){
            holder._textPageTitleName.setTextColor(Color.parseColor("#0000FF"))
        }
        // The listener captures the position from this bind and reads listCities at that index
        // when tapped.
        holder._linearPages.setOnClickListener {

            if(holder._textPageTitleName.text.toString()==context.getString(R.string._more)){
                clickMore="1"
                val intent = Intent(context, CustomerAllPagesActivity::class.java)
                val args = Bundle()
                // The "yes" flag sits in a nested Bundle under "all_pages", not as a top-level
                // extra.
                args.putString("iv_back", "yes")
                intent.putExtra("all_pages", args)
                context.startActivity(intent)
            }else{
                pageClick.adapterClick("page",listCities[position].id.toString(),listCities[position].title!!.rendered.toString())

                // A null setting counts the same as "1", so the web view route is the default; any
                // other value selects the native route.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool=="1"
                    || NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool==null){
                    try {
                        // The fragment's static handler is tried first; if it throws,
                        // CustomerCustomPageDetailsActivity opens with only the page link.
                        CustomerHomeFragment._clickPageEnableWebview(listCities[position].link.toString())
                    }catch (e:Exception){
                        try {
                            val intent = Intent(context, CustomerCustomPageDetailsActivity::class.java)
                            val args = Bundle()
                            args.putString("link", listCities[position].link.toString())
                            intent.putExtra("extra", args)
                            // args is attached as the "extra" extra and is also passed as the
                            // activity options bundle.
                            ContextCompat.startActivity(context, Intent(intent), args)
                        }catch (e: java.lang.Exception) {
                            e.printStackTrace()

                        }
                     }
                }else {

                    try {
                        // If this call throws, the same link, title, content, date and id go to
                        // CustomerPageDetailsActivity under the keys link, slug, body, date and
                        // page_id.
                        CustomerHomeFragment._clickPageEnableNativeview(
                            listCities[position].link,
                            listCities[position].title!!.rendered.toString(),
                            listCities[position].content!!.rendered.toString(),
                            listCities[position].date,
                            listCities[position].id.toString()
                        )
                    } catch (e:Exception) {

                        try {
                            val intent = Intent(context, CustomerPageDetailsActivity::class.java)
                            val args = Bundle()
                            args.putString("link", listCities[position].link)
                            args.putString("slug", listCities[position].title!!.rendered.toString())
                            args.putString("body", listCities[position].content!!.rendered.toString())
                            args.putString("date", listCities[position].date)
                            args.putString("page_id", listCities[position].id.toString())
                            intent.putExtra("extra", args)
                            ContextCompat.startActivity(context, Intent(intent), args)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        holder.bind(listCities[position], context)


    }
    lateinit var settingResponse: List<SettingResponse>
    /**
     * These are fields, not locals, so when a code has no region, second keeps the value from an
     * earlier bind.
     */
    var lan: String?=null
    var first: String? =null
    var second: String? = null
    var pageTitle: String? =null


    /**
     * Looks up the row views once per inflated row; _linearPages is the tappable area.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var _textPageTitleName = view.findViewById<TextView>(R.id._textPageTitleName)
        var _linear1 = view.findViewById<LinearLayout>(R.id._linear1)
        var arrow = view.findViewById<RelativeLayout>(R.id.arrow)
        var _linearPages = view.findViewById<RelativeLayout>(R.id._linearPages)


        fun bind(portaldashboardModel: DashboardResponseModel.Values?, context: Context) {


        }
    }


}
