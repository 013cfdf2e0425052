/*
 * Decodes a Bitmap with the caller's BitmapFactory.Options, from a byte array when type is 0 and
 * from a file path for any other type; FROM_BYTES and FROM_FILE are shared instances, one per
 * source.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import imaging.CleanSessionState

class BitmapDecoder(@JvmField val type: Int) : CleanSessionState() {
    override fun decode(data: Any, options: BitmapFactory.Options): Bitmap? {
        // data must match type, a ByteArray for 0 and a String otherwise, or the cast throws; a
        // failed decode returns BitmapFactory's null.
        return when (type) {
            0 -> {
                val bArr = data as ByteArray
                BitmapFactory.decodeByteArray(bArr, 0, bArr.size, options)
            }

            else -> {
                BitmapFactory.decodeFile(data as String, options)
            }
        }
    }

    companion object {
        @JvmField
        val FROM_BYTES: BitmapDecoder = BitmapDecoder(0)
        @JvmField
        val FROM_FILE: BitmapDecoder = BitmapDecoder(1)

        /** SvgaMovie's names for [FROM_BYTES] and [FROM_FILE]. */
        @JvmStatic
        val fromBytes: BitmapDecoder
            get() = FROM_BYTES

        @JvmStatic
        val fromPath: BitmapDecoder
            get() = FROM_FILE
    }
}
