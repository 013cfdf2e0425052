// Stand-in for a Vungle ad object (not served here): does nothing.
package com.vungle.ads

class z_2 {
    companion object {
        @JvmStatic
        fun b(ad: z_2) {
        }
    }
}
