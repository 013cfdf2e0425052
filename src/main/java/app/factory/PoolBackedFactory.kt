package app.factory

import app.pool.ObjectPool

/** Makes objects by taking them from [pool] (kind only tells the factories apart). */
class PoolBackedFactory(val pool: ObjectPool, val kind: Int) {
    fun create(): Any? = pool.obtain()
}
