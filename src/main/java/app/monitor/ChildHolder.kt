/*
 * Caches the views of one APK row so getChildView can rebind a recycled row without new lookups;
 * each field casts a binding slot, so slot order must match.
 */
package app.monitor

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.compat.AppCleanScanBinding
import com.google.android.material.imageview.ShapeableImageView

class ChildHolder(binding: AppCleanScanBinding) {

    val root = binding.root as RelativeLayout

    val icon = binding.icon as ShapeableImageView
    val name = binding.firstText as TextView
    val size = binding.secondText as TextView
    val checkStatus = binding.thirdView as ImageView

    val divider = binding.fourthView as View
}
