package lazyutil

/**
 * A value made by its initializer on the first getValue() and kept after that (thread-safe, as
 * kotlin.lazy).
 */
class LazyFactory<T> private constructor(initializer: () -> T) {
    private val lazyValue = lazy(initializer)

    fun getValue(): T = lazyValue.value

    fun isInitialized(): Boolean = lazyValue.isInitialized()

    companion object {
        @JvmStatic
        fun <T> create(initializer: () -> T): LazyFactory<T> = LazyFactory(initializer)
    }
}
