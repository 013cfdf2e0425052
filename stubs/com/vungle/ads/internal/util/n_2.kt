// Stand-in for Vungle's object-stream provider type (not served here).
package com.vungle.ads.internal.util

import java.io.InputStream
import java.io.ObjectInputStream

interface n_2 {
    fun provideObjectInputStream(stream: InputStream): ObjectInputStream
}
