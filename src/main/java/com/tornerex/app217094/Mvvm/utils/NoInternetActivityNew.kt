package com.tornerex.app217094.Mvvm.utils

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

/**
 * Opened over a screen that found no network. Retry closes it once the network is back, which
 * returns to that screen; while still offline it stays and says so.
 */
class NoInternetActivityNew : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_internet_new)
        findViewById<Button>(R.id.noInternetRetry).setOnClickListener {
            // Connectivity is checked again on every tap. finish() returns to the screen below,
            // and nothing is passed back to it.
            if (Helper.isConnected(this)) {
                finish()
            } else {
                Toast.makeText(this, R.string.no_internet_still_offline, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
