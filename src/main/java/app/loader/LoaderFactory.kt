package app.loader

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/** A Glide ModelLoaderFactory whose loader is made by createLoader; nothing to tear down. */
interface LoaderFactory : ModelLoaderFactory<Any?, Any?> {
    fun createLoader(registry: LoaderRegistry): Loader<*>

    @Suppress("UNCHECKED_CAST")
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Any?, Any?> =
        createLoader(multiFactory) as ModelLoader<Any?, Any?>

    override fun teardown() {}
}
