package app.largefiles

import app.dialogs.LargeFilesDeleteDialogFragment
import app.zenbebex.FileDetail

/** The large files list's fixed callbacks. */
object ItemFilterLambda {
    /** A cancel of the delete dialog: the dialog has already closed itself, nothing else happens. */
    @JvmField
    val NO_OP: (LargeFilesDeleteDialogFragment) -> Unit = { }

    /**
     * Orders the list's rows: groups in type order (videos, audio, images, APKs, documents, other),
     * each group's header first, then its files from the largest down.
     */
    @JvmField
    val SIZE_COMPARATOR: Comparator<Any> = Comparator { a, b ->
        val first = a as FileDetail
        val second = b as FileDetail
        when {
            first.type != second.type -> first.type.compareTo(second.type)
            first.isHeader != second.isHeader -> if (first.isHeader) -1 else 1
            else -> second.size.compareTo(first.size)
        }
    }
}
