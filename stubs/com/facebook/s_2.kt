// Stand-in for FacebookSdk (not served here): its executor runs tasks on a background thread.
package com.facebook

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object s_2 {
    private val executor: Executor by lazy { Executors.newSingleThreadExecutor() }

    @JvmStatic
    fun c(): Executor = executor
}
