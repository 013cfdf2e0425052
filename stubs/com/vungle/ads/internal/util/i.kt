// Stand-in for a Vungle utility task (not served here): does nothing.
package com.vungle.ads.internal.util

class i {
    companion object {
        @JvmStatic
        fun a(task: i) {
        }
    }
}
