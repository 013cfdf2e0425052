package bundles

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.graphics.drawable.toBitmap
import app.safety.VirusRepository

/**
 * Small shared helpers the app reaches under one name: argument bundles for navigation, the
 * virus-scan repository, a drawable drawn into a bitmap and the messages of empty random ranges.
 */
internal object SafetyRepositoryHolder {
    /** The navigation arguments made of [pairs] (androidx.core.os.bundleOf). */
    @JvmStatic
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic
    fun createBundle(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    /** The one repository of scan results and ignored entries. */
    @JvmStatic
    fun getInstance(): VirusRepository = VirusRepository.repositoryLazy.value

    /** [drawable] drawn at its intrinsic size. */
    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap = drawable.toBitmap()

    @JvmStatic
    fun createRangeErrorMessage(from: Any, until: Any): Any = "Random range is empty: [$from, $until)."

    @JvmStatic
    fun createLongRangeErrorMessage(from: Any, until: Any): Any = "Random range is empty: [$from, $until)."
}
