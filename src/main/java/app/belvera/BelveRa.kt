package app.belvera

import com.facebook.m0_2
import crashlog.CrashLogger
import crashreport.CrashReporter
import crashtype.CrashType
import java.util.Collections
import java.util.WeakHashMap

object BelveRa {
    @JvmField
    var enabled = false

    @JvmField
    val ignoredObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun reportCrash(source: Any, throwable: Throwable) {
        if (!enabled) return
        // The source is recorded before the m0_2 check, so isIgnored returns true even when
        // nothing gets logged or reported.
        ignoredObjects.add(source)
        if (m0_2.c()) {
            CrashLogger.log(throwable)
            CrashReporter.create(throwable, CrashType.CrashShield).submit()
        }
    }

    @JvmStatic
    fun isIgnored(source: Any): Boolean {
        return ignoredObjects.contains(source)
    }

    /** The merged classes' form of [isIgnored]: whether [source] has already crashed. */
    @JvmStatic
    fun isCrashing(source: Any): Boolean = isIgnored(source)

    /** The merged classes' form of [isIgnored]. */
    @JvmStatic
    fun isDisabled(source: Any): Boolean = isIgnored(source)

    /** The merged classes' form of [reportCrash]. */
    @JvmStatic
    fun handle(source: Any, throwable: Throwable) = reportCrash(source, throwable)

    /** The merged classes' form of [reportCrash]. */
    @JvmStatic
    fun handleThrowable(source: Any, throwable: Throwable) = reportCrash(source, throwable)
}
