package ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar

/**
 * R8-merged binding; kind names the layout. Kind 2: the safety result page
 * (fragment_safety_result): the done button, the safe page (cl_empty) with its app and file lines
 * and animation, the risk list and the toolbar.
 */
class ResultViewBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val btnDone: TextView,
    @JvmField val clEmpty: ConstraintLayout,
    @JvmField val filesSafeContentTv: TextView,
    @JvmField val llFilesSafe: LinearLayout,
    @JvmField val lottieView: LottieAnimationView,
    @JvmField val rvList: RecyclerView,
    @JvmField val toolbar: AppToolbar,
    @JvmField val virusSafeContentTv: TextView,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    // The result loader's names for the views of kind 2.
    val doneButton: TextView
        get() = btnDone
    val safeLayout: ConstraintLayout
        get() = clEmpty
    val recyclerView: RecyclerView
        get() = rvList
    val virusSafeText: TextView
        get() = virusSafeContentTv
    val fileSafeLayout: LinearLayout
        get() = llFilesSafe
    val fileSafeText: TextView
        get() = filesSafeContentTv
    val safeAnimation: LottieAnimationView
        get() = lottieView
}
