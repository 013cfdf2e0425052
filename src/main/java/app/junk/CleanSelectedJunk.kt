/*
 * Deletes the junk entries the user has checked: the clean UI is updated on the main dispatcher
 * first, then each checked entry's path is removed recursively, one at a time, back on the
 * caller's context.
 */
package app.junk

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment
import databinding.FragmentJunkCleanBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

internal suspend fun MireRiaFragment.cleanSelectedJunk(binding: FragmentJunkCleanBinding) {
    withContext(Dispatchers.Main) {
        updateCleanUi(binding)
    }
    val selectList = ArrayList<JunkItem>()
    JunkList.items.forEach { data ->
        if (data.isChecked) {
            selectList.add(data)
        }
    }

    selectList.forEach { data ->
        try {
            FileDeleter.deleteRecursively(java.io.File(data.path))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** The clean screen's names for the junk entries and the scan's selection. */
typealias JunkItem = JunkInfo

typealias JunkList = JunkSelection
