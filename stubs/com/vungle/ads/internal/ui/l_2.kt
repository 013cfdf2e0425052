// Stand-in for a Vungle SDK internal task (not served here): does nothing when run.
package com.vungle.ads.internal.ui

class l_2(val kind: Int, val option: Int?, val items: List<*>?) : Runnable {
    override fun run() {
    }
}
