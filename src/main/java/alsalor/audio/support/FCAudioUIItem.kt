package alsalor.audio.support

import app.zenbebex.FileItem

/**
 * isChecked is a var, so selection can change without replacing the row.
 */
data class FCAudioUIItem(
   val data: FileItem,
    var isChecked: Boolean,
)
