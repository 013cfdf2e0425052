package tasks

/**
 * A value built on first use from [initializer] (the compiled form of a `by lazy` property:
 * the initializer object is handed over at construction and runs once, when first read).
 */
fun <T> dispatch(initializer: () -> T): Lazy<T> = lazy(initializer)
