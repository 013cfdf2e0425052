// Stand-in for Vungle's object-stream helper (not served here): a plain ObjectInputStream over the stream.
package com.vungle.ads.internal.util

import java.io.InputStream
import java.io.ObjectInputStream

object o_2 {
    @JvmStatic
    fun a(stream: InputStream): ObjectInputStream = ObjectInputStream(stream)
}
