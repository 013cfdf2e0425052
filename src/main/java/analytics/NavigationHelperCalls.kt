package analytics

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.TouchDelegate
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import ads2.InterstitialManager
import app.zenbebex.StoragePermissionFragment
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Density-independent pixels to pixels for this context's display.
 */
fun Context.dpToPx(dp: Float): Float = SystemUtils.dpToPx(this, dp)

/**
 * The helpers of NavigationHelper.kt in the forms the app calls them: NavigationHelper.x(receiver,
 * args...). Several names mean the same helper; each delegates to the top-level function where
 * one exists. Where a caller passes a trailing mask, it is the default-arguments mask of the
 * helper's original form: a set bit means the parameter at that index was left out.
 */
object NavigationHelper {

    /** The single-thread background dispatcher, built on first use. */
    @JvmStatic
    val dispatcher: CoroutineDispatcher
        get() = backgroundExecutor.value as CoroutineDispatcher

    // ---- navigation ----

    @JvmStatic
    @JvmOverloads
    fun navigate(navController: NavController, navId: Int, bundle: Bundle? = null, mask: Int = 0) {
        navController.navigateSafely(navId, if (mask and 2 != 0) null else bundle)
    }

    @JvmStatic
    @JvmOverloads
    fun navigateSafe(navController: NavController, navId: Int, bundle: Bundle? = null) {
        navController.navigateSafely(navId, bundle)
    }

    @JvmStatic
    @JvmOverloads
    fun navigateSafely(navController: NavController, navId: Int, bundle: Bundle? = null, mask: Int = 0) {
        navigate(navController, navId, bundle, mask)
    }

    @JvmStatic
    @JvmOverloads
    fun navigateWithArgs(navController: NavController, navId: Int, bundle: Bundle? = null, mask: Int = 0) {
        navigate(navController, navId, bundle, mask)
    }

    @JvmStatic
    fun navigateById(navController: NavController, navId: Int) {
        navController.navigateSafely(navId)
    }

    /**
     * Goes back to navId when it is on the back stack (keeping it), otherwise navigates to it.
     */
    @JvmStatic
    fun navigateTo(navController: NavController, navId: Int) {
        val popped = try {
            navController.popBackStack(navId, false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!popped) {
            navController.navigateSafely(navId)
        }
    }

    @JvmStatic
    fun returnTo(navController: NavController, navId: Int) = navigateTo(navController, navId)

    @JvmStatic
    fun popTo(navController: NavController, navId: Int) = navigateTo(navController, navId)

    @JvmStatic
    fun popBackStackTo(navController: NavController, navId: Int): Boolean = navController.popBackStackTo(navId)

    /**
     * One step up. Failures are only printed and give false.
     */
    @JvmStatic
    fun navigateUp(navController: NavController): Boolean {
        return try {
            navController.navigateUp()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun goBack(navController: NavController): Boolean = navigateUp(navController)

    @JvmStatic
    fun navigateBack(navController: NavController): Boolean = navigateUp(navController)

    // ---- strings in the app's language ----

    @JvmStatic
    fun getString(stringRes: Int, context: Context): String = analytics.getLocalizedString(stringRes, context)

    @JvmStatic
    fun getText(stringRes: Int, context: Context): String = analytics.getLocalizedString(stringRes, context)

    @JvmStatic
    fun getLocalizedString(stringRes: Int, context: Context): String = analytics.getLocalizedString(stringRes, context)

    @JvmStatic
    fun getFormattedString(context: Context, stringRes: Int, formatArg: String): String =
        context.getLocalizedFormattedString(stringRes, formatArg)

    @JvmStatic
    fun getFormattedText(context: Context, stringRes: Int, formatArg: String): String =
        context.getLocalizedFormattedString(stringRes, formatArg)

    @JvmStatic
    fun formatString(context: Context, stringRes: Int, formatArg: String): String =
        context.getLocalizedFormattedString(stringRes, formatArg)

    // ---- value animators tied to a lifecycle ----

    /**
     * owner.animateInt. Mask bit 3 leaves start out (false), bit 4 the interpolator (linear); a
     * null interpolator is linear too.
     */
    @JvmStatic
    @JvmOverloads
    fun animateProgress(
        owner: LifecycleOwner,
        second: Int,
        third: Int,
        duration: Long,
        start: Boolean = false,
        interpolator: TimeInterpolator? = null,
        onUpdate: (Int) -> Any?,
        mask: Int = 0
    ): ValueAnimator {
        val startNow = if (mask and 8 != 0) false else start
        val usedInterpolator = if (mask and 16 != 0) null else interpolator
        return owner.animateInt(second, third, duration, startNow, usedInterpolator ?: LinearInterpolator()) {
            onUpdate(it)
        }
    }

    @JvmStatic
    fun createValueAnimator(
        owner: LifecycleOwner,
        from: Int,
        to: Int,
        duration: Long,
        start: Boolean,
        interpolator: TimeInterpolator?,
        onUpdate: (Int) -> Any?,
        mask: Int
    ): ValueAnimator = animateProgress(owner, from, to, duration, start, interpolator, onUpdate, mask)

    /**
     * Counts a byte total from [from] to [to] over [duration], giving each value to [onUpdate]; the
     * animation ends with the owner's lifecycle.
     */
    @JvmStatic
    fun animateCount(owner: LifecycleOwner, from: Long, to: Long, duration: Long, onUpdate: (Any?) -> Any?): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            onUpdate(from + ((to - from) * it.animatedFraction.toDouble()).toLong())
        }
        owner.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) animator.cancel()
        })
        animator.start()
        return animator
    }

    @JvmStatic
    fun animateCount(
        context: LifecycleOwner,
        startValue: Int,
        endValue: Int,
        duration: Long,
        isCounter: Boolean,
        suffix: TimeInterpolator?,
        lambda: (Int) -> Any?,
        i: Int
    ): ValueAnimator = animateProgress(context, startValue, endValue, duration, isCounter, suffix, lambda, i)

    /** owner.animateInt, not started. */
    @JvmStatic
    @JvmOverloads
    fun animation(
        owner: LifecycleOwner,
        from: Int,
        to: Int,
        duration: Long,
        interpolator: TimeInterpolator = LinearInterpolator(),
        listener: (Int) -> Any?
    ): ValueAnimator = owner.animateInt(from, to, duration, false, interpolator) { listener(it) }

    /** owner.animateFloat: starts at once. */
    @JvmStatic
    fun animateSize(owner: LifecycleOwner, first: Float, second: Float, duration: Long, onUpdate: (Float) -> Any?) {
        owner.animateFloat(first, second, duration) { onUpdate(it) }
    }

    @JvmStatic
    fun animateValue(owner: LifecycleOwner, from: Float, to: Float, duration: Long, onUpdate: (Float) -> Any?) {
        owner.animateFloat(from, to, duration) { onUpdate(it) }
    }

    @JvmStatic
    fun animateNumber(owner: LifecycleOwner, from: Float, to: Float, duration: Long, onUpdate: (Float) -> Any?) {
        owner.animateFloat(from, to, duration) { onUpdate(it) }
    }

    // ---- scan background colours (the colour reaches the action on every frame) ----

    /** First stage of a scan: start colour to mid colour over delayMillis. */
    @JvmStatic
    fun postAfterDelay(requireFragment: LifecycleOwner, delayMillis: Long, action: (Int) -> Any?) {
        requireFragment.animateScanGradientStartMid(delayMillis) { action(it) }
    }

    @JvmStatic
    fun scheduleDelayed(requireFragment: LifecycleOwner, delayMillis: Long, action: (Int) -> Any?) =
        postAfterDelay(requireFragment, delayMillis, action)

    @JvmStatic
    fun delayedReset(requireFragment: LifecycleOwner, delayMillis: Long, action: (Int) -> Any?) =
        postAfterDelay(requireFragment, delayMillis, action)

    /** Second stage of a scan: mid colour to end colour over delayMillis. */
    @JvmStatic
    fun runAfterDelay(requireFragment: LifecycleOwner, delayMillis: Long, action: (Int) -> Any?) {
        requireFragment.animateScanGradientMidEnd(delayMillis) { action(it) }
    }

    @JvmStatic
    fun delayed(requireFragment: LifecycleOwner, delayMillis: Long, action: (Int) -> Any?) =
        runAfterDelay(requireFragment, delayMillis, action)

    /** A clean: end colour back through mid to start colour over delayMillis. */
    @JvmStatic
    fun postDelayed(requireFragment: LifecycleOwner, delayMillis: Long, action: (Int) -> Any?) {
        requireFragment.animateScanGradientFull(delayMillis) { action(it) }
    }

    @JvmStatic
    fun runAfter(requireFragment: LifecycleOwner, delayMillis: Long, action: (Int) -> Any?) =
        postDelayed(requireFragment, delayMillis, action)

    /**
     * Runs action on the main thread after delayMillis, unless the owner is destroyed first.
     */
    @JvmStatic
    fun runDelayed(owner: LifecycleOwner, delayMillis: Long, action: () -> Unit) {
        owner.lifecycleScope.launch {
            delay(delayMillis)
            if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                action()
            }
        }
    }

    // ---- views ----

    @JvmStatic
    fun playLottie(view: LottieAnimationView, assetPath: String, repeatCount: Int) {
        view.playLottie(assetPath, repeatCount)
    }

    @JvmStatic
    fun playAnimation(view: LottieAnimationView, assetPath: String, repeatCount: Int) {
        view.playLottie(assetPath, repeatCount)
    }

    @JvmStatic
    fun setAnimationSafe(view: LottieAnimationView, assetPath: String, repeatCount: Int) {
        view.playLottie(assetPath, repeatCount)
    }

    @JvmStatic
    fun playSvga(view: SVGAImageView, assetPath: String) {
        view.playSvga(assetPath)
    }

    /**
     * Grows the view's touch area by dp on every side, through a TouchDelegate on its parent, once
     * the parent is laid out. A view without a parent view is left as it is.
     */
    @JvmStatic
    fun expandTouchArea(view: View, dp: Float) {
        val parent = view.parent as? View ?: return
        val extra = view.context.dpToPx(dp).toInt()
        parent.post {
            val area = Rect()
            view.getHitRect(area)
            area.inset(-extra, -extra)
            parent.touchDelegate = TouchDelegate(area, view)
        }
    }

    @JvmStatic
    fun expandClickArea(view: View, dp: Float) = expandTouchArea(view, dp)

    @JvmStatic
    fun applySize(view: View, dp: Float) = expandTouchArea(view, dp)

    @JvmStatic
    fun adjustSize(view: View, dp: Float) = expandTouchArea(view, dp)

    @JvmStatic
    fun setRadius(view: View, dp: Float) = expandTouchArea(view, dp)

    @JvmStatic
    fun setCornerRadius(view: View, dp: Float) = expandTouchArea(view, dp)

    // ---- files ----

    /** Total size of a folder's files; 0 for a plain file or an unreadable folder. */
    @JvmStatic
    fun sizeOf(file: File): Long = calculateFolderSize(file)

    /** Size of a file, or the total of a folder's files. */
    @JvmStatic
    fun getFileSize(file: File): Long = calculateSize(file)

    @JvmStatic
    fun fileSize(file: File): Long = calculateSize(file)

    @JvmStatic
    fun isAudio(name: String): Boolean = name.isAudioFile()

    @JvmStatic
    fun isImage(name: String): Boolean = name.isImageFile()

    @JvmStatic
    fun isVideo(name: String): Boolean = name.isVideoFile()

    // ---- app icons ----

    @JvmStatic
    fun getAppIcon(packageName: String): Drawable? = packageName.getAppIcon()

    @JvmStatic
    fun iconFor(packageName: String): Drawable? = packageName.getAppIcon()

    @JvmStatic
    fun loadIcon(glide: RequestBuilder<Drawable>, packageName: String): RequestBuilder<Drawable> =
        glide.loadPackageIcon(packageName)

    @JvmStatic
    fun loadIcon(glide: RequestManager, packageName: String): RequestBuilder<Drawable> =
        glide.asDrawable().loadPackageIcon(packageName)

    @JvmStatic
    fun loadImage(glide: RequestBuilder<Drawable>, packageName: String): RequestBuilder<Drawable> =
        glide.loadPackageIcon(packageName)

    // ---- screens ----

    /**
     * Shows the interstitial when one is ready, then calls callback(true) once: after the ad
     * closes or fails, or at once when there is no ad. Nothing happens while the fragment has no
     * activity.
     */
    @JvmStatic
    fun showAdThen(fragment: Fragment, callback: (Any?) -> Any?) {
        val activity = fragment.activity ?: return
        val called = AtomicBoolean(false)
        val proceed: () -> Unit = {
            if (called.compareAndSet(false, true) && fragment.isAdded) {
                callback(true)
            }
        }
        InterstitialManager.show(activity, proceed, proceed, proceed)
    }

    /** Asks for storage access; callback gets the result. */
    @JvmStatic
    fun requestStoragePermission(fragment: StoragePermissionFragment, callback: (Any?) -> Unit) {
        fragment.launchStoragePermission(callback)
    }

    /** animateNumber over byte counts: the values tween as floats. */
    @JvmStatic
    fun animateNumber(owner: LifecycleOwner, from: Long, to: Long, duration: Long, onUpdate: (Float) -> Any?) =
        animateNumber(owner, from.toFloat(), to.toFloat(), duration, onUpdate)

    // ---- result screen call forms ----

    /** Pops back to navId (ResultFragment's back to the main screen). */
    @JvmStatic
    fun popBackTo(navController: NavController, navId: Int): Boolean = popBackStackTo(navController, navId)

    /** animateSize towards a byte count given as Long. */
    @JvmStatic
    fun animateSize(owner: LifecycleOwner, first: Float, second: Long, duration: Long, onUpdate: (Float) -> Any?) =
        animateSize(owner, first, second.toFloat(), duration, onUpdate)

    /** The Int count-up of animateCount under the result screen's name. */
    @JvmStatic
    fun animateNumber(
        owner: LifecycleOwner,
        from: Int,
        to: Int,
        duration: Long,
        start: Boolean,
        interpolator: TimeInterpolator?,
        onUpdate: (Int) -> Any?,
        mask: Int
    ): ValueAnimator = animateCount(owner, from, to, duration, start, interpolator, onUpdate, mask)

    /** The safety scan's name for [animateProgress]: not started when start is false. */
    @JvmStatic
    fun startProgressAnimator(
        owner: LifecycleOwner,
        from: Int,
        to: Int,
        duration: Long,
        start: Boolean,
        interpolator: TimeInterpolator?,
        onUpdate: (Int) -> Any?
    ): ValueAnimator = animateProgress(owner, from, to, duration, start, interpolator, onUpdate)

    /** loadImage for a lazily built request held as Any (the notify adapter's glideLazy): must be a RequestBuilder<Drawable>. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun loadImage(glide: Any, packageName: String): RequestBuilder<Drawable> =
        loadImage(glide as RequestBuilder<Drawable>, packageName)
}

// The extension forms callers import by name: each navigates like navigateSafely.
fun NavController.navigateTo(navId: Int, bundle: Bundle? = null) = navigateSafely(navId, bundle)

fun NavController.navigateSafe(navId: Int, bundle: Bundle? = null) = navigateSafely(navId, bundle)

fun NavController.navigateAction(navId: Int, bundle: Bundle? = null) = navigateSafely(navId, bundle)

/**
 * Returns to destination navId when it is on the back stack; false when it is not (or the pop
 * failed), so the caller can navigate there instead.
 */
fun NavController.navigateIfNeeded(navId: Int): Boolean = try {
    popBackStack(navId, false)
} catch (e: Exception) {
    e.printStackTrace()
    false
}
