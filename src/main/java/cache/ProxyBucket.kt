package cache

import java.util.concurrent.ConcurrentHashMap

/** One key's bucket of [ResultListener]: results stored by argument list. */
class ProxyBucket {
    @JvmField
    val values = ConcurrentHashMap<Any?, Any?>()
}
