package app.speedtest2

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * R8-merged holder; kind picks the job. Kind 13 is the similar-photo hasher: a perceptual hash of
 * a 32x32 thumbnail (DCT of the grey values, the 8x8 lowest frequencies against their mean), so
 * photos that look alike get 64-bit hashes only a few bits apart.
 */
class ViewHolderWrapper(@JvmField val target: Any?, @JvmField val kind: Int) {

    constructor(kind: Int) : this(null, kind)

    /** DCT cosine table, cosines[u][x] = cos((2x + 1) u pi / 64), built by initialize. */
    private var cosines: Array<DoubleArray>? = null

    /** Builds the cosine table once; calculateHash builds it too if this was not called. */
    fun initialize() {
        if (cosines != null) return
        cosines = Array(SIZE) { u ->
            DoubleArray(SIZE) { x -> cos((2 * x + 1) * u * PI / (2 * SIZE)) }
        }
    }

    /** The 64-bit hash of bitmap, scaled to 32x32 first if needed; 0 for a missing bitmap. */
    fun calculateHash(bitmap: Bitmap?): Long {
        if (bitmap == null) return 0L
        initialize()
        val table = cosines!!
        val scaled = if (bitmap.width == SIZE && bitmap.height == SIZE) bitmap
        else Bitmap.createScaledBitmap(bitmap, SIZE, SIZE, true)
        val grey = Array(SIZE) { y ->
            DoubleArray(SIZE) { x ->
                val pixel = scaled.getPixel(x, y)
                0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel)
            }
        }
        // Only the 8x8 lowest frequencies are needed.
        val dct = Array(SMALL) { DoubleArray(SMALL) }
        for (u in 0 until SMALL) {
            for (v in 0 until SMALL) {
                var sum = 0.0
                for (y in 0 until SIZE) {
                    for (x in 0 until SIZE) {
                        sum += table[u][y] * table[v][x] * grey[y][x]
                    }
                }
                val cu = if (u == 0) sqrt(1.0 / SIZE) else sqrt(2.0 / SIZE)
                val cv = if (v == 0) sqrt(1.0 / SIZE) else sqrt(2.0 / SIZE)
                dct[u][v] = cu * cv * sum
            }
        }
        // The mean leaves out the DC term, which only says how bright the picture is.
        var total = 0.0
        for (u in 0 until SMALL) {
            for (v in 0 until SMALL) {
                if (u != 0 || v != 0) total += dct[u][v]
            }
        }
        val mean = total / (SMALL * SMALL - 1)
        var hash = 0L
        for (u in 0 until SMALL) {
            for (v in 0 until SMALL) {
                hash = hash shl 1
                if (dct[u][v] > mean) hash = hash or 1L
            }
        }
        if (scaled !== bitmap) scaled.recycle()
        return hash
    }

    companion object {
        private const val SIZE = 32
        private const val SMALL = 8
    }

    /**
     * Kind 23: the gallery load finished; the folders found (null when none) go to the
     * ItemsCallback in target.
     */
    fun onMediaLoaded(groups: List<group.ItemGroup>?) {
        (target as callback.ItemsCallback).collectItems(groups)
    }
}
