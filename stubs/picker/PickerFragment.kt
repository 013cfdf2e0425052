// Stand-in for PictureSelector's selection page (not served here; no app code constructs DispatchRunnable kind 16): an empty list, nothing selected.
package picker

import androidx.fragment.app.Fragment

class PickerFragment : Fragment() {
    class PickerItem(@JvmField var isSelected: Boolean = false)

    class PickerAdapter {
        val currentList: List<PickerItem> = emptyList()

        var selectedCount = 0

        fun notifyDataSetChanged() {
        }
    }

    private val pickerAdapter = PickerAdapter()

    fun adapter(): PickerAdapter = pickerAdapter

    companion object {
        @JvmStatic
        fun updateSelection(fragment: PickerFragment, items: List<PickerItem>) {
        }
    }
}
