// Stand-in for Google Play services Tasks (not served here): a plain task whose listeners run on the main looper once it completes.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

abstract class Task<out TResult> {
    abstract val isSuccessful: Boolean
    abstract val isCanceled: Boolean
    abstract val result: TResult?
    abstract val exception: Exception?

    abstract fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult>
}

/** The one Task implementation of the stand-ins: pending until complete() is called once. */
internal class StandInTask<TResult> : Task<TResult>() {
    private val lock = Any()
    private var done = false
    private var value: TResult? = null
    private var failure: Exception? = null
    private val pending = ArrayList<OnCompleteListener<TResult>>()

    override val isSuccessful: Boolean
        get() = synchronized(lock) { done && failure == null }

    override val isCanceled: Boolean
        get() = false

    override val result: TResult?
        get() = synchronized(lock) { value }

    override val exception: Exception?
        get() = synchronized(lock) { failure }

    override fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> {
        val alreadyDone = synchronized(lock) {
            if (!done) pending.add(listener)
            done
        }
        if (alreadyDone) deliver(listener)
        return this
    }

    /** Returns false if the task was already complete. */
    fun complete(result: TResult?, error: Exception?): Boolean {
        val toDeliver = synchronized(lock) {
            if (done) return false
            done = true
            value = result
            failure = error
            val copy = ArrayList(pending)
            pending.clear()
            copy
        }
        for (listener in toDeliver) deliver(listener)
        return true
    }

    private fun deliver(listener: OnCompleteListener<TResult>) {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
    }
}
