/*
 * Builds a fresh SimilarCache when type is 0 and a fresh SimilarScanner for any other type,
 * returned as Any, so callers must cast.
 */
package app.similar

class SimpleFactory(val type: Int) : Function0<Any> {

    companion object {
        /**
         * Shared instances for the two types; invoking either one still creates a new object every
         * time.
         */
        val cacheFactory: SimpleFactory = SimpleFactory(0)
        val notifierFactory: SimpleFactory = SimpleFactory(1)
    }

    override fun invoke(): Any = when (type) {
        0 -> {
            val cache = SimilarCache()
            SimilarCache::class.simpleName
            cache
        }
        else -> SimilarScanner()
    }
}
