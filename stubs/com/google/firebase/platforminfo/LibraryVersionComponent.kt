// Stand-in for Firebase platform info (not served here): only the version-extractor callback type.
package com.google.firebase.platforminfo

class LibraryVersionComponent private constructor() {
    fun interface VersionExtractor<T> {
        fun extract(context: T): String
    }
}
