/*
 * Both forms return loadedData from the fragment's current view-model value without suspending.
 * The function is typed Any?, while the class's run is typed as a list of VideoInfo.
 */
package app.dratelix

import androidx.fragment.app.FragmentActivity

import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoListFragment

suspend fun readValueCoroutine(fragment: VdoListFragment, activity: FragmentActivity): Any? {
    val state = fragment.viewModel.value
    return state.loadedData
}

/** The list update's form: reads the videos MediaStore gave. */
class ReadValueCoroutine(private val fragment: VdoListFragment, private val activity: FragmentActivity) {
    suspend fun run(): List<app.junk.VideoInfo> = fragment.viewModel.value.loadedData
}
