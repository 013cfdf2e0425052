package app.loader

import com.bumptech.glide.load.model.DataUrlLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.Options
import java.io.InputStream

/**
 * Glide loader of data URLs, decoding through the given LoaderCache. kind 1 is the data URL
 * loader, the only kind callers build.
 */
class CachedLoader(decoder: LoaderCache, val kind: Int) : ModelLoader<Any, InputStream> {
    private val loader = DataUrlLoader<Any, InputStream>(decoder)

    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): LoadData<InputStream>? =
        loader.buildLoadData(model, width, height, options)

    override fun handles(model: Any): Boolean = loader.handles(model)
}
