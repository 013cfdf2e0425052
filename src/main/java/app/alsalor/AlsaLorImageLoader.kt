/*
 * Receives an image path, makes the header visible, loads the image at that path into overlayIcon,
 * and plays the fade-in animation on the header. Every type value takes the same steps. Nothing
 * happens while the fragment's binding is null.
 */
package app.alsalor

import android.view.View
import android.view.animation.AnimationUtils
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import settings.SettingsHolder as ContextProvider
import app.alsalor.images.ImageAdapter

class AlsaLorImageLoader(
    private val fragment: AlsaLorScanFragment,
    private val adapter: ImageAdapter,
    private val type: Int
) : (String) -> Unit {
    override fun invoke(path: String) {
        when (type) {
            0 -> {
                fragment.binding?.apply {
                    // The header is made visible before the animation starts, since an animation
                    // on a hidden view would not be seen.
                    headerLayout.visibility = View.VISIBLE
                    adapter.glideManagerLazy.value.asDrawable().load(path).into(overlayIcon)
                    val anim = AnimationUtils.loadAnimation(ContextProvider.appContext(), R.anim.fade_in)
                    headerLayout.startAnimation(anim)
                }
            }
            else -> {
                fragment.binding?.apply {
                    headerLayout.visibility = View.VISIBLE
                    adapter.glideManagerLazy.value.asDrawable().load(path).into(overlayIcon)
                    val anim = AnimationUtils.loadAnimation(ContextProvider.appContext(), R.anim.fade_in)
                    headerLayout.startAnimation(anim)
                }
            }
        }
    }
}
