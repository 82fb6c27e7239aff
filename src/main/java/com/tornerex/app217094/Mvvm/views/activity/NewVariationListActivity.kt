/*
 * Abstract base activity that inflates the variation list layout and requires subclasses to read
 * and replace a list of option strings.
 */
package com.tornerex.app217094.Mvvm.views.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tornerex.app217094.R
import java.util.ArrayList

abstract class NewVariationListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_variation_list)
    }
    abstract fun getOption():ArrayList<String>
    abstract fun setOption(option:ArrayList<String>)
}
