/*
 * Handles three clicks on the similar-info page, chosen by mode: closing the preview, toggling
 * every image, or flipping the switch and selecting all but each group's first image. Selection
 * changes run in an IO coroutine on the view model's scope; they mutate the adapter's items, then
 * notify the adapter on the main thread and call fragment.observeViewModel().
 */
package app.ui.similar

import android.view.View
import androidx.lifecycle.viewModelScope
import model.SimilarImageBean
import app.similar.adapter.SimilarInfoBean
import app.view.binding.MainScreenBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarInfoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SimilarInfoClickListener : View.OnClickListener {
    private val fragment: SimilarInfoFragment
    private val settings: MainScreenBinding
    private val mode: Int

    /**
     * This constructor always uses mode 2, the switch branch.
     */
    constructor(settings: MainScreenBinding, fragment: SimilarInfoFragment) {
        this.fragment = fragment
        this.settings = settings
        this.mode = 2
    }

    constructor(fragment: SimilarInfoFragment, settings: MainScreenBinding, mode: Int) {
        this.fragment = fragment
        this.settings = settings
        this.mode = mode
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.previewVisible = false
                settings.previewContain.visibility = View.GONE
            }
            1 -> {
                // The new state is the opposite of keepOn; it is passed as checked, with checkAll
                // set to true.
                val checkAll = !fragment.keepOn
                fragment.viewModel.value.viewModelScope.launch(Dispatchers.IO) {
                    toggleSelection(fragment, checkAll, true)
                }
            }
            else -> {
                // The switch is flipped first and its new state is read back, so the selection
                // follows what the user now sees; getSubtitleText() must return a SwitchMaterial,
                // or the cast throws.
                val switch = settings.getSubtitleText() as SwitchMaterial
                switch.setChecked(!switch.isChecked)
                val checked = switch.isChecked
                fragment.viewModel.value.viewModelScope.launch(Dispatchers.IO) {
                    toggleSelection(fragment, checked, false)
                }
            }
        }
    }

    private suspend fun toggleSelection(
        fragment: SimilarInfoFragment,
        checked: Boolean,
        checkAll: Boolean
    ) {
        val adapter = fragment.adapter ?: return
        adapter.items.forEach { item ->
            val group = item as SimilarInfoBean
            group.selected = checked
            val files = group.files
            // Example: a group of three images with checked true ends up as false, true, true.
            if (!checkAll) {
                // The first image of each group stays unselected
                files.forEachIndexed { index, any ->
                    val imageBean = any as SimilarImageBean
                    if (index == 0) {
                        imageBean.selected = false
                    } else {
                        imageBean.selected = checked
                    }
                }
                fragment.keepOn = false
                return@forEach
            }
            files.forEach { a ->
                val image = a as SimilarImageBean
                image.selected = checked
            }
            // keepOn ends with the value set for the last group; with no items it keeps its old
            // value, yet the adapter is still notified.
            fragment.keepOn = checked
        }
        // Items are changed on IO, and only the adapter notification moves to the main thread.
        withContext(Dispatchers.Main) {
            adapter.notifyDataSetChanged()
        }
        // Runs after the main-thread block returns, back on the IO dispatcher.
        fragment.observeViewModel()
    }
}
