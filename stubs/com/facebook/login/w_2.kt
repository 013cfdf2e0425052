// Stand-in for Facebook LoginLogger (not served here): its worker executor.
package com.facebook.login

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object w_2 {
    @JvmField
    val c: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
}
