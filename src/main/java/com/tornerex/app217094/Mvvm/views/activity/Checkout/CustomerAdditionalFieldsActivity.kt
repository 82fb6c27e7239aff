/*
 * Builds the form in onCreate from the JSON extra, in field order, with one label and one input
 * per field, and keeps for each field key a function that reads the field's current value. A field
 * without options gets an EditText; a field with options gets a SearchView and a multiple-choice
 * ListView, whose ticks are tracked in a set of chosen strings rather than by row position. Done
 * calls every reader, packs the results as a JSON array of key/value objects and finishes with
 * RESULT_OK.
 */
package com.tornerex.app217094.Mvvm.views.activity.Checkout

import android.content.Intent
import android.database.DataSetObserver
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tornerex.app217094.Mvvm.model.response.CustomCheckout.CheckoutField
import com.tornerex.app217094.R

/**
 * The store's additional checkout fields (extra "fields", as JSON) on their own screen: a plain field
 * is typed, a field with choices is picked from its searchable multiple-choice list. Done hands the
 * values back to the checkout (extra "values": the order's meta_data).
 */
class CustomerAdditionalFieldsActivity : AppCompatActivity() {
    /** The choice list the search filters. */
    var adapter: CustomerAdditionalFieldsFontAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_additional_fields)
        val container = findViewById<LinearLayout>(R.id._linearAdditionalFields)
        // The readers are lambdas evaluated only when Done is pressed, so they return what was
        // last typed or ticked. Keys keep field order; a repeated key replaces the earlier reader
        // but keeps the earlier position.
        val values = LinkedHashMap<String, () -> String>()
        for (field in Gson().fromJson(intent.getStringExtra("fields"), Array<CheckoutField>::class.java)) {
            container.addView(TextView(this).apply { text = field.label })
            if (field.options.isNullOrEmpty()) {
                val input = EditText(this)
                container.addView(input)
                // The value is trimmed when Done is pressed, so "  gift  " is sent as "gift".
                values[field.key.toString()] = { input.text.toString().trim() }
                continue
            }
            val search = SearchView(this)
            val list = ListView(this)
            val choices = CustomerAdditionalFieldsFontAdapter(this, Typeface.DEFAULT, field.options!!.toMutableList())
            // Insertion-ordered: ticking Blue and then Red reads as "Blue, Red", and unticking
            // removes only that value.
            val chosen = LinkedHashSet<String>()
            list.adapter = choices
            list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
            choices.registerDataSetObserver(object : DataSetObserver() {
                // a filtered list moves the rows: their ticks follow the choices, not the positions
                override fun onChanged() {
                    // For example, with chosen = {Red} and a filter leaving [Blue, Red], row 1 is
                    // ticked and row 0 is cleared.
                    for (i in 0 until choices.count) list.setItemChecked(i, choices.getItem(i) in chosen)
                }
            })
            list.setOnItemClickListener { _, _, position, _ ->
                val choice = choices.getItem(position)!!
                // The ListView has already toggled the row's checked state when this listener
                // runs, so isItemChecked tells whether the click added the choice or removed it.
                if (list.isItemChecked(position)) chosen += choice else chosen -= choice
            }
            search.setOnQueryTextListener(CustomerAdditionalFieldsSearchListener(this, list))
            // adapter follows whichever search box gains focus; before any focus it is the choice
            // list of the last option field built.
            search.setOnQueryTextFocusChangeListener { _, focused -> if (focused) adapter = choices }
            adapter = choices
            container.addView(search)
            // The list has a fixed height of 200 dp converted to pixels, so at density 2.0 it is
            // 400 px tall.
            container.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (200 * resources.displayMetrics.density).toInt()))
            values[field.key.toString()] = { chosen.joinToString(", ") }
        }
        findViewById<Button>(R.id._btnDone).setOnClickListener {
            val meta = JsonArray()
            // Each value is read at this moment, e.g. [{"key":"colour","value":"Red, Blue"}];
            // untouched fields give empty values.
            for ((key, value) in values) meta.add(JsonObject().apply { addProperty("key", key); addProperty("value", value()) })
            setResult(RESULT_OK, Intent().putExtra("values", meta.toString()))
            finish()
        }
    }
}
