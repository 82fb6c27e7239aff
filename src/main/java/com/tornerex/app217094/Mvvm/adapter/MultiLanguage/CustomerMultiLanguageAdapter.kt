package com.tornerex.app217094.Mvvm.adapter.MultiLanguage

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.model.CustomerLanguageModel
import com.tornerex.app217094.Mvvm.presenter.SelectMultiLanguage
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R

/**
 * The languages to pick from, each with its own name, the current one ticked. A tap stores the
 * code and title where the start and the shell read them, marks the change ("LanguageCheck" = "0")
 * so the shell restarts in it, and hands the code on.
 */
class CustomerMultiLanguageAdapter(
    private val mContext: Activity,
    var languageItems: ArrayList<CustomerLanguageModel>,
    var selectLanguage: SelectMultiLanguage,
    var lang: String
) : RecyclerView.Adapter<CustomerMultiLanguageAdapter.ViewHolder>() {

    fun updateLanguageList(list: List<CustomerLanguageModel>) {
        // Fills the caller's list in place. list must not be languageItems itself, or clear()
        // empties both.
        languageItems.clear()
        languageItems.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.infulate_multi_language, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = languageItems[position]
        // The stored choice wins over the store's language handed in
        val current = NewSharedPreference.getInstance().getString(Constants.languageCode).ifEmpty { lang }
        holder._languageName.text = model.name
        holder._languageNative.text = model.native_name
        // Codes are compared ignoring case, so "EN" matches "en". INVISIBLE keeps the tick's space
        // so the names stay aligned.
        holder._languageCheck.visibility = if (model.code.equals(current, true)) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // All three values are written before languageClick runs, so the handler already finds
            // the new code and title stored.
            NewSharedPreference.getInstance().putString(Constants.languageCode, model.code)
            NewSharedPreference.getInstance().putString(Constants.languageTitle, model.name)
            // This "0" is the mark that makes the shell restart in the new language.
            NewSharedPreference.getInstance().putString("LanguageCheck", "0")
            selectLanguage.languageClick(model.code)
        }
    }

    override fun getItemCount(): Int = languageItems.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val _languageName: TextView = itemView.findViewById(R.id._languageName)
        val _languageNative: TextView = itemView.findViewById(R.id._languageNative)
        val _languageCheck: ImageView = itemView.findViewById(R.id._languageCheck)
    }
}
