/*
 * Shared helpers for file sizes, file-type checks, app icons, localized strings, navigation,
 * dialogs and animations. File sizes come from recursive walks of directories, and file types are
 * judged by lowercase extension. Localized strings build a configuration context from the language
 * saved in app preferences, so text follows that setting rather than the device. Animations
 * register their holders as lifecycle observers of the caller, and the navigation wrappers catch
 * and print exceptions instead of throwing.
 */
package analytics

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.dialogs.StoragePermissionDialog
import app.zenbebex.StoragePermissionFragment
import settings.SettingsHolder
import app.svga.ParseCallback
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestBuilder
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.utils.ColorAnim
import com.jallavan.junkfiles.mireria.junk.dradavo.utils.FloatAnim
import com.jallavan.junkfiles.mireria.junk.dradavo.utils.IntAnim
import java.io.File
import java.util.Locale

/**
 * A single-thread coroutine dispatcher, made on first access by SystemServiceProvider index 0; the
 * value is typed Any.
 */
internal val backgroundExecutor = lazy(SystemServiceProvider.executorProvider)

/**
 * Recursively sums child file lengths; a plain file or an unreadable directory has null listFiles
 * and adds 0, and any exception stops the walk and returns the size counted so far.
 */
fun calculateFolderSize(file: File): Long {
    var size = 0L
    try {
        val files = file.listFiles()
        if (files != null) {
            for (child in files) {
                if (child != null && child.exists()) {
                    size += if (child.isFile) child.length() else calculateFolderSize(child)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return size
}

fun String.hasExtension(extension: String): Boolean {
    // Only the receiver is lowercased, so extension must be lowercase:
    // "A.JPG".hasExtension(".jpg") is true, while ".JPG" never matches.
    return lowercase(Locale.getDefault()).endsWith(extension, false)
}

internal fun String.getAppIcon() : Drawable? {
    return try {
        SettingsHolder.appContext().packageManager.let {
            it.getApplicationIcon(it.getApplicationInfo(this, 0))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Falls back to the system default app icon when the package is not installed or its info
        // can't be read.
        ContextCompat.getDrawable(SettingsHolder.appContext(), android.R.drawable.sym_def_app_icon)
    }
}

internal fun getLocalizedString(stringRes: Int, context: Context): String {
    val currentAppLocale = SettingsHolder.appPreferences().language().toString()
    val locale: Locale =
        Locale.forLanguageTag(currentAppLocale)
    val config = Configuration(context.resources.configuration)
    // An empty or unparsable language tag yields a locale with no language, so the device default
    // is used instead.
    if (locale.language.isEmpty()) {
        config.setLocale(Locale.getDefault())
    } else {
        config.setLocale(locale)
    }
    // Resources from this derived context use the chosen locale without changing the configuration
    // of context itself.
    val configurationContext: Context = context.createConfigurationContext(config)
    return configurationContext.resources.getString(stringRes)
}

/**
 * Same locale choice as getLocalizedString, with formatArgs passed as the single format argument.
 */
internal fun Context.getLocalizedFormattedString(stringRes: Int, formatArgs: String): String {
    val currentAppLocale = SettingsHolder.appPreferences().language().toString()
    val locale: Locale = Locale.forLanguageTag(currentAppLocale)
    val config = Configuration(this.resources.configuration)
    if (locale.language.isEmpty()) {
        config.setLocale(Locale.getDefault())
    } else {
        config.setLocale(locale)
    }
    val configurationContext: Context = this.createConfigurationContext(config)
    return configurationContext.resources.getString(stringRes, formatArgs)
}

/**
 * Unlike calculateFolderSize, a plain file returns its own length, a missing path returns 0, and
 * exceptions are not caught.
 */
fun calculateSize(file: File): Long {
    var size = 0L
    if (file.exists()) {
        if (file.isFile) {
            size = file.length()
        } else {
            val files = file.listFiles()
            if (files != null) {
                for (child in files) {
                    size += calculateSize(child)
                }
            }
        }
    }
    return size
}

fun String.isAudioFile(): Boolean {
    return hasExtension(".mp3") || hasExtension(".opus")
}

fun String.isImageFile(): Boolean {
    return hasExtension(".jpg") || hasExtension(".png") || hasExtension(".jpeg") || hasExtension(".bmp")
}

fun String.isVideoFile(): Boolean {
    return hasExtension(".mp4") || hasExtension(".avi") || hasExtension(".wmv") ||
            hasExtension(".mpeg") || hasExtension(".mpg") || hasExtension(".mov")
}

/**
 * Navigation errors, such as a destination unreachable from the current one, are printed and
 * dropped.
 */
fun NavController.navigateSafely(navId: Int, bundle: Bundle? = null) {
    try {
        navigate(navId, bundle)
    } catch (e: Exception) {
        e.message
        e.printStackTrace()
    }
}

fun NavController.popBackStackTo(
    @IdRes navId: Int,
) :Boolean {
    return try {
        // With inclusive false, navId stays on top; navigateUp then leaves it too, so success ends
        // one entry below navId, and true comes back only when both steps worked.
        val popped = popBackStack(navId, false)
        if (popped && navigateUp()) {
            true
        }else{
            false
        }

    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun NavController.popBackStackSafely() {
    try {
        val stack = backStack
        if (!stack.isEmpty()) {
            // A null current entry makes !! throw, which the catch absorbs.
            val currentDestId = currentBackStackEntry?.destination!!.id
            // The current entry is popped inclusively, then navigateUp leaves one more, so up to
            // two screens close.
            val popped = popBackStack(currentDestId, true)
            if (popped) {
                navigateUp()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.showDialog(
    onDismiss: (StoragePermissionDialog) -> Unit
) {

    // Confirm dismisses the dialog through the shared DialogBuilderReset, dismiss forwards to the
    // caller, and the dialog is shown on the parent fragment manager.
    StoragePermissionDialog().apply {
        setOnConfirmCallback(DialogBuilderReset.instance)
        setOnDismissCallback { dialog ->
            onDismiss(dialog)
        }
    }.showSafely(parentFragmentManager)
}

fun LifecycleOwner.animateInt(
    from: Int,
    to: Int,
    duration: Long,
    start: Boolean = false,
    interpolator: TimeInterpolator = LinearInterpolator(),
    onUpdate: (Int) -> Unit
): ValueAnimator {
    val animHolder = IntAnim(
        startV = from,
        endV = to,
        durationV = duration,
        interpolatorV = interpolator,
        listener = onUpdate
    )
    // The holder observes the owner's lifecycle; the animator is started here only when start is
    // true, otherwise the caller must start it.
    lifecycle.addObserver(animHolder)
    return animHolder.animator.also {
        if (start) {
            it.start()
        }
    }
}



fun LifecycleOwner.animateFloat(
    start: Float,
    end: Float,
    duration: Long,
    onUpdate: (Float) -> Unit
) {
    val interpolator = LinearInterpolator()
    val animHolder = FloatAnim(start, end)
    lifecycle.addObserver(animHolder)
    // Starts at once with a linear interpolator and returns nothing; each animated value is cast
    // to Float for onUpdate.
    return animHolder.animator.run {
        this.duration = duration
        this.interpolator = interpolator
        addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            onUpdate(animatedValue)
        }
        this.start()
    }
}

fun LifecycleOwner.animateScanGradientFull(duration: Long, onUpdate: (Int) -> Unit) {
    // Colors run end, mid, start, the reverse of animateScanGradientStartMid followed by
    // animateScanGradientMidEnd.
    val holder = ColorAnim(
        SettingsHolder.appContext().getColor(R.color.scan_end),
        SettingsHolder.appContext().getColor(R.color.scan_mid),
        SettingsHolder.appContext().getColor(R.color.scan_start),
    )
    lifecycle.addObserver(holder)
    holder.animate(duration, AccelerateDecelerateInterpolator(), onUpdate)
}

fun LifecycleOwner.animateScanGradientStartMid(duration: Long, onUpdate: (Int) -> Unit) {
    val holder = ColorAnim(
        SettingsHolder.appContext().getColor(R.color.scan_start),
        SettingsHolder.appContext().getColor(R.color.scan_mid),
    )
    lifecycle.addObserver(holder)
    holder.animate(duration, AccelerateDecelerateInterpolator(), onUpdate)
}


fun LifecycleOwner.animateScanGradientMidEnd(duration: Long, onUpdate: (Int) -> Unit) {
    val holder = ColorAnim(
        SettingsHolder.appContext().getColor(R.color.scan_mid),
        SettingsHolder.appContext().getColor(R.color.scan_end),
    )
    lifecycle.addObserver(holder)
    holder.animate(duration, AccelerateDecelerateInterpolator(), onUpdate)
}

fun RequestBuilder<Drawable>.loadPackageIcon(packageName: String): RequestBuilder<Drawable> {
    // The request's model is a plain string, "package:" followed by the name.
    return load(
        "package:$packageName"
    )
}

fun LottieAnimationView.playLottie(assetPath: String, repeatCount: Int ) {
    setAnimation(assetPath)
    // Only -1 is applied, which makes Lottie repeat without end; any other count leaves the view's
    // current repeatCount.
    if (repeatCount == -1)
        this.repeatCount = repeatCount
    playAnimation()
}

fun SVGAImageView.playSvga(assetPath: String) {
    // Decoding reads the asset through the app's shared SVGAParser and hands the result to a
    // ParseCallback for this view.
    loops = 0
    clearsAfterStop = true
    (App.parserLazy.value as SVGAParser).decodeFromAssets(assetPath, ParseCallback(this, 1))
}

fun View.setViewOffset(
    bottomMarginDp: Float,
){
    if (this.parent != null && this.parent is View) {
        val parentTemp = this.parent as View
        // The parent's bottom padding is what changes: 0 means 10 dp, other values are converted
        // as given, and posting delays the update until the parent's message queue runs it.
        val viewTopMarginPx = if(bottomMarginDp==0f) context.dpToPx(10f).toInt() else context.dpToPx(bottomMarginDp).toInt()
        parentTemp.post {
            parentTemp.updatePadding(bottom = viewTopMarginPx)
        }
    }
}

/** The decompiled default-arguments form (navigateSafely$default): the mask only marks defaults. */
fun NavController.navigateSafely(navId: Int, bundle: Bundle?, mask: Int) = navigateSafely(navId, bundle)

/** The duplicate-file screens' call form of [playLottie]. */
fun LottieAnimationView.playAnimation(assetPath: String, repeatCount: Int) = playLottie(assetPath, repeatCount)
