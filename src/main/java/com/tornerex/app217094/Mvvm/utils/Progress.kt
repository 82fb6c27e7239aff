package com.tornerex.app217094.Mvvm.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/**
 * The progress dialog: a spinner over the screen while a request runs. hide() dismisses it, so a
 * screen that closes with it hidden leaves no window behind; show() brings it back.
 */
class Progress(context: Context) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun hide() {
        // dismiss() removes the window instead of only hiding it. The isShowing check makes a
        // second hide() do nothing.
        if (isShowing) dismiss()
    }
}
