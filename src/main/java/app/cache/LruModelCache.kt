package app.cache

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache

/** Glide's model cache of URLs, holding at most size entries. */
class LruModelCache(size: Long) : ModelCache<GlideUrl, GlideUrl>(size)
