// Stand-in for Firebase common (not served here): the version extractors report an empty version.
package com.google.firebase

import android.content.Context

class FirebaseCommonRegistrar {
    companion object {
        @JvmStatic
        fun a(context: Context): String = ""

        @JvmStatic
        fun b(context: Context): String = ""

        @JvmStatic
        fun c(context: Context): String = ""

        @JvmStatic
        fun d(context: Context): String = ""
    }
}
