package app.loader

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.UriLoader

/** Opens the stream of a local Uri for Glide's UriLoader. */
interface JunkInfo : UriLoader.LocalUriFetcherFactory<Any?> {
    fun openContentStream(uri: Uri): DataFetcher<*>

    @Suppress("UNCHECKED_CAST")
    override fun build(uri: Uri): DataFetcher<Any?> = openContentStream(uri) as DataFetcher<Any?>
}
