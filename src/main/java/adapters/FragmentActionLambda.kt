/*
 * Bundles many small zero-argument actions into one Function0 class. The constructor stores an
 * untyped target and an integer kind. On each call, invoke picks a branch by kind, casts the
 * target to the type that branch expects, and returns what the branch builds or reads. Branches
 * create back-press callbacks, read navigation, lifecycle and serialization objects, start
 * restore-result coroutines, set up Glide requests and dialogs, pack a version into a BigInteger
 * and read TLS peer certificates. The class keeps no state beyond its two fields, so each invoke
 * repeats its work.
 */
package adapters

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelStoreOwner as r1_2
import androidx.navigation.NavController as e0_2
import androidx.navigation.NavInflater as f0_2
import androidx.work.n_2

import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.AppMonitorFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockGuideToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.home.MainFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionCleanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionCompressFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.view.PhotoPairItemVew
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.language.LanguageFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyClearFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyGuideFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.app.NotifyAppsFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BoostScannedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.reminder.ReminderSettingFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.splash.FirstOpenActivity

import app.monitor.AppMonitorAppAdapter
import app.monitor2.AppMonitorAppFragment
import app.dialogs.PrivacyInfoDialog
import app.junk.JunkAdapter
import app.mireria.scan.FragmentBackCallback
import app.ui.profile.ProfileFragment
import profile.RestoreFailureTask
import profile.RestoreSuccessTask
import ads2.InterstitialManager
import analytics.AnalyticsLogger
import analytics.PurchaseHandler
import analytics.SystemUtils
import svga.SvgaMovie
import okhttp3.Connection as TlsConnection
import app.ui.actions.FragmentActionLambda as HomeFragmentAction
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as ImageTransformation
import kotlinx.serialization.PolymorphicSerializer as PolymorphicTypeSerializer
import kotlinx.serialization.descriptors.SerialDescriptor as BuiltDescriptor

import java.math.BigInteger
import java.security.cert.X509Certificate

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Shared zero-argument action; [kind] selects which body runs for [target]. */
class FragmentActionLambda(val target: Any, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Kind and target are matched only by the casts, so a target of the wrong class fails with
     * ClassCastException here, not at construction. Any kind outside 0 to 28, negatives included,
     * falls to the else branch. Branches that only cause effects return Unit, so every result fits
     * Any?.
     */
    override fun invoke(): Any? = when (kind) {
        // Kinds 0, 6 to 8, 10, 16 and 17 wrap their fragment in a BackPressCallback with a fixed
        // first argument, and each number must stay paired with its fragment type.
        0 -> BackPressCallback(0, target as MainFragment)
        // Lifecycle's lazy SavedStateHandlesVM of the owner, through its (non-public) support function.
        1 -> Class.forName("androidx.lifecycle.SavedStateHandleSupport")
            .getDeclaredMethod("getSavedStateHandlesVM", r1_2::class.java)
            .apply { isAccessible = true }
            .invoke(null, target as r1_2)
        2 -> {
            // The bare cast smart-casts target to NavController, so the next line can read its
            // navInflater property.
            target as e0_2
            target.navInflater
        }
        3 -> PrivacyInfoDialog().apply {
            // The callback is a reference to invoke on a separate action from app.ui.actions,
            // built once here with kind 1 and the same fragment, so every callback from the dialog
            // runs that one action.
            callback = HomeFragmentAction(target as NewHomeFragment, 1)::invoke
        }
        4 -> {
            val fragment = target as ProfileFragment
            // The purchase flag is read at the moment of invoke, and the matching event is logged
            // before its coroutine is launched.
            if (PurchaseHandler.purchaseSuccessful) {
                AnalyticsLogger.logEvent("RESTORE_SUC")
                // The task object itself is the coroutine block; lifecycleScope cancels it when
                // the fragment's lifecycle is destroyed, and Dispatchers.Main runs it on the main
                // thread.
                fragment.lifecycleScope.launch(Dispatchers.Main, block = RestoreSuccessTask(fragment, null))
            } else {
                AnalyticsLogger.logEvent("RESTORE_FAIL")
                fragment.lifecycleScope.launch(Dispatchers.Main, block = RestoreFailureTask(fragment, null))
            }
            Unit
        }
        // The safe call skips a missing completion, and in that case the branch does nothing but
        // return Unit.
        5 -> {
            (target as SvgaMovie).completion?.invoke()
            Unit
        }
        6 -> BackPressCallback(3, target as ImageCompressionCleanFragment)
        7 -> BackPressCallback(4, target as ImageCompressionCompressFragment)
        8 -> BackPressCallback(9, target as ImageCompressionScanFragment)
        // Glide.with on a view ties the returned request manager to the lifecycle of the fragment
        // or activity that holds the view.
        9 -> com.bumptech.glide.Glide.with(target as PhotoPairItemVew)
        10 -> BackPressCallback(12, target as SimilarCleanFragment)
        // The serializer's lazily built descriptor (kotlinx.serialization.Polymorphic, open kind,
        // bound to the base class), read through its public property.
        11 -> with(target as PolymorphicTypeSerializer<*>) {
            descriptor
        }
        // A built descriptor's lazily computed hash (name, kind and type parameters).
        12 -> with(target as BuiltDescriptor) {
            hashCode()
        }
        13 -> {
            // The branch returns Unit, not any loaded ad, so callers get nothing back from the
            // preload.
            InterstitialManager.preload(target as FirstOpenActivity)
            Unit
        }
        14 -> {
            // Only a configured drawable request builder is returned, with no model and no target,
            // so the caller must still add load and into. RoundedCorners(8) rounds the corners
            // with an 8-pixel radius after the centre crop.
            com.bumptech.glide.Glide.with((target as JunkAdapter).context)
                .asDrawable()
                .centerCrop()
                .transform(ImageTransformation(8))
        }
        // The target stays untyped here. Each getter is looked up by name with getMethod, so it
        // must be public, take no arguments and return an int, or reflection throws.
        15 -> with(target) {
            // Major, minor and patch of a window-library version object, read by their getters.
            val (major, minor, patch) = listOf("getMajor", "getMinor", "getPatch")
                .map { javaClass.getMethod(it).invoke(this) as Int }
            // The parts are packed as major shifted 64 bits, minor shifted 32 and patch in the low
            // 32 bits. For 1.2.3 that gives 2^64 + 2·2^32 + 3. While each part is nonnegative and
            // below 2^32, a later version always yields a larger number.
            BigInteger.valueOf(major.toLong())
                .shiftLeft(32)
                .or(BigInteger.valueOf(minor.toLong()))
                .shiftLeft(32)
                .or(BigInteger.valueOf(patch.toLong()))
        }
        16 -> BackPressCallback(28, target as LargeFilesScanFragment)
        17 -> BackPressCallback(29, target as AppMonitorFragment)
        // Kinds 18, 20 to 23 and 27, and the else branch, build FragmentBackCallback instead of
        // BackPressCallback, each with its own fixed number.
        18 -> FragmentBackCallback(2, target as LanguageFragment)
        19 -> AppMonitorAppAdapter(target as AppMonitorAppFragment).apply {
            // The adapter passes itself as the third argument of the callback it is then given,
            // along with kind 19 and the fragment.
            callback = androidx.navigation.l_2(19, target, this)
        }
        20 -> FragmentBackCallback(4, target as NotifyClearFragment)
        21 -> FragmentBackCallback(5, target as NotifyGuideFragment)
        22 -> FragmentBackCallback(10, target as NotifyAppsFragment)
        23 -> FragmentBackCallback(11, target as ClockFragment)
        24 -> (target as ClockGuideToolbar).binding.imageView
        // handshake() is null on a connection without TLS, and the !! turns that into a
        // NullPointerException. Each peer certificate is cast to X509Certificate, which throws
        // ClassCastException for any other certificate type.
        25 -> (target as TlsConnection).handshake()!!.peerCertificates
            .map { it as X509Certificate }
        // Returns the target unchanged, so kind 26 accepts any object.
        26 -> target
        27 -> FragmentBackCallback(13, target as BoostScannedFragment)
        // Any Context satisfies the cast, and the value is whatever SystemUtils reports for it.
        28 -> SystemUtils.getBatteryCapacity(target as android.content.Context)
        else -> FragmentBackCallback(19, target as ReminderSettingFragment)
    }
}
