/*
 * Lists strings as platform multiple-choice rows and draws each row's text in the Typeface passed
 * to the constructor.
 */
package com.tornerex.app217094.Mvvm.views.activity.Checkout

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class CustomerAdditionalFieldsFontAdapter(
    private val activity: CustomerAdditionalFieldsActivity,
    private val font: Typeface,
    list: MutableList<String>
) : ArrayAdapter<String>(
    activity, android.R.layout.simple_list_item_multiple_choice,
    list
){

    /**
     * ArrayAdapter inflates or reuses the row and binds its string. The font is then set on text1
     * on every call, so recycled rows also get it.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        (view.findViewById<View>(android.R.id.text1) as TextView).typeface = font

        return view
    }
}
