package cache

import reflect.ProxyMethod

/** A two-level cache of computed results: one bucket per key class, one result per argument list. */
interface ResultListener {
    fun invokeCached(method: ProxyMethod, args: ArrayList<Any?>): Any?
}
