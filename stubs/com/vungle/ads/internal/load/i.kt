// Stand-in for a Vungle ad loader (not served here): loads nothing.
package com.vungle.ads.internal.load

class i {
    companion object {
        @JvmStatic
        fun a(loader: i) {
        }
    }
}
