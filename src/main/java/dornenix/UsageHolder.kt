package dornenix

import android.content.Context
import com.bumptech.glide.RequestManager

/**
 * The duplicate list's image loading: the context's Glide manager and, built over it, the manager
 * whose defaults show a file's frame at 4 s (videos), centre-cropped with 6 dp rounded corners and
 * the generic file icon while loading or on error. Both are made on first use.
 */
class UsageHolder(val context: Context) {
    val glide: Lazy<Any?> = lazy(FileIconProvider(this, 0))

    val thumbnails: Lazy<RequestManager> = lazy { FileIconProvider(this, 1)() as RequestManager }
}
