package result

/** Wraps a failure so that it can be cached and returned like a computed value. */
object ResultFactory {
    @JvmStatic
    fun createFailure(error: Throwable): Any = Result.failure<Any?>(error)
}
