package androidx.recyclerview.widget

import app.zenbebex.FileItem

/**
 * Not a RecyclerView class: the R8-merged comparator group the deep clean scan sorts its lists
 * with (kind picks the order). Kinds 6-8 (downloads, audio, videos), 10 (small images), 12 (APKs)
 * and 24-29 (the download groups by type) put the largest files first; kind 11 (screenshots) puts
 * the newest first; kind 9 (empty folders) orders them by path.
 */
class q_2(private val kind: Int) : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int = when (kind) {
        9 -> a.filePath.compareTo(b.filePath)
        11 -> b.lastModified.compareTo(a.lastModified)
        6, 7, 8, 10, 12, 24, 25, 26, 27, 28, 29 -> b.size.compareTo(a.size)
        else -> throw IllegalArgumentException("q_2 kind $kind")
    }
}
