/*
 * Glide target that installs a loaded bitmap as the icon of a given menu item in NewMainActivity.
 */
package com.tornerex.app217094.Mvvm.views.activity.MainActivity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MenuItem

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class MenuIconTarget5(private val menuItem: MenuItem?, private val activity: NewMainActivity) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Building the drawable from the activity's resources sets its density. If menuItem is
        // null, no icon is changed.
        menuItem?.icon = BitmapDrawable(activity.resources, resource)
    }
}
