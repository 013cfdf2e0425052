package app.loader

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UriLoader

/** A Glide model loader of any model and data. */
typealias Loader<T> = ModelLoader<T, *>

/** Glide's registry that builds the loaders a factory's loader delegates to. */
typealias LoaderRegistry = MultiModelLoaderFactory

/** Loads an Android resource id through the loader of its android.resource Uri. */
typealias ResourceUriLoader<Data> = ResourceLoader<Data>

/** Loads a content/file/android.resource Uri through a fetcher factory. */
typealias FactoryLoader<Data> = UriLoader<Data>
