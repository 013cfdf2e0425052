package reflect

/** The key class whose results a [cache.ResultListener] caches. */
typealias ProxyMethod = kotlin.reflect.KClass<*>
