package common

/**
 * A value worked out by initializer on first read and kept (synchronized, like lazy).
 */
fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(initializer)
