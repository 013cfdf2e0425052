/*
 * Walks files and folders and groups readable, non-hidden files by the SHA-256 of their content in
 * filesByHash, so files under one key have equal bytes. indexFile recurses into subfolders and
 * checks the shared cancelled flag before each file, and instance builds one shared finder through
 * SingletonFactory.
 */
package dornenix

import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Collections

class DuplicateFinder {
//region Public Properties
    val results: MutableList<ListItem> = ArrayList()
    /** The list screen's name for [results]. */
    val duplicatesFiles: List<ListItem>
        get() = results

    /**
     * The wrapper synchronizes each single call; keys are hex digests, and each list keeps its
     * files in walk order.
     */
    val filesByHash: MutableMap<String, MutableList<File>> =
        Collections.synchronizedMap(mutableMapOf())
//endregion

//region Public Methods
    fun indexFile(file: File) {
        if (cancelled) return

        // Directories are tested first, so hidden folders are still walked and only hidden plain
        // files are skipped; a folder that cannot be listed returns null and is skipped.
        when {
            file.isDirectory -> {
                val fileMap = file.listFiles() ?: return

                fileMap.forEach {
                    when {
                        it?.isDirectory==true -> indexFile(it)
                        it?.isHidden==false -> {
                            if (cancelled) return
                            val hash = hashFile(it)
                            // An empty hash means reading failed, so that file is not indexed.
                            if (hash.isNotEmpty()) filesByHash.getOrPut(hash) { mutableListOf() }.add(it)
                        }
                    }
                }
            }
            file.isHidden -> return
            else -> {
                val hash = hashFile(file)
                if (hash.isNotEmpty()) filesByHash.getOrPut(hash) { mutableListOf() }.add(file)
            }
        }
    }
//endregion

    companion object {
        val instance: DuplicateFinder by
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SingletonFactory.NO_ARG_FACTORY() as DuplicateFinder }

        /**
         * Shared by every instance; once set it stops all walks, and it stays set until it is
         * reset.
         */
        var cancelled = false

        /** The scan screen's name for [cancelled]. */
        @set:JvmName("setIsCancelled")
        var isCancelled: Boolean
            get() = cancelled
            set(value) {
                cancelled = value
            }

        fun hashFile(file: File): String {
            return try {
                val digest = MessageDigest.getInstance("SHA-256")
                file.inputStream().use { fis ->
                    val buffer = ByteArray(8192)
                    var n: Int
                    while (fis.read(buffer).also { n = it } != -1) {
                        digest.update(buffer, 0, n)
                    }
                }
                // Signum 1 keeps the number positive; the hex string has no leading-zero padding,
                // so keys can be shorter than 64 characters.
                BigInteger(1, digest.digest()).toString(16)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}
