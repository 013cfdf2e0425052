// Stand-in for Firebase component injection (not served here): a value supplier.
package com.google.firebase.inject

fun interface Provider<T> {
    fun get(): T
}
