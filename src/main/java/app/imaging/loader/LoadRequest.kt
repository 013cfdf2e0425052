package app.imaging.loader

import com.bumptech.glide.load.model.ModelLoader

/** Glide's load data of one model loader: its source key, alternate keys and data fetcher. */
typealias LoadRequest = ModelLoader.LoadData<*>
