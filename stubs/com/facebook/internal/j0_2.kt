// Stand-in for Facebook SDK's internal utility holder (not served here): runs nothing.
package com.facebook.internal

object j0_2 {
    /** The SDK runs the task on its executor; here the task is dropped. */
    @JvmStatic
    fun K(task: Runnable?) {
    }
}
