// Stand-in for Firebase component injection (not served here): only the handler type for a deferred provider.
package com.google.firebase.inject

interface Deferred<T> {
    fun interface DeferredHandler<T> {
        fun handle(provider: Provider<T>)
    }
}
