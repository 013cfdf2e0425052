package app.loader

import android.util.Base64
import com.bumptech.glide.load.model.DataUrlLoader
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Decodes a base64 data URL ("data:image/png;base64,...") into a stream for Glide's data URL
 * loader. kind 7 is the stream decoder, the only kind callers build.
 */
class LoaderCache(val kind: Int) : DataUrlLoader.DataDecoder<InputStream> {

    override fun decode(url: String): InputStream {
        if (!url.startsWith("data:image")) {
            throw IllegalArgumentException("Not a valid image data URL.")
        }
        val comma = url.indexOf(',')
        if (comma == -1) {
            throw IllegalArgumentException("Missing comma in data URL.")
        }
        if (!url.substring(0, comma).endsWith(";base64")) {
            throw IllegalArgumentException("Not a base64 image data URL.")
        }
        return ByteArrayInputStream(Base64.decode(url.substring(comma + 1), Base64.DEFAULT))
    }

    override fun close(data: InputStream) {
        data.close()
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java
}
