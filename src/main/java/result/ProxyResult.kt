package result

/** A cached result of [cache.ResultListener]; never null itself, so a null value is still a hit. */
class ProxyResult(@JvmField val value: Any?)
