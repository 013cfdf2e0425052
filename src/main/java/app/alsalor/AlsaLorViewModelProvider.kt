/*
 * Supplies the host activity's ViewModel store for even types from 0 to 28 and its default
 * ViewModel factory for all other types. requireActivity throws if the fragment is not attached.
 */
package app.alsalor

import androidx.fragment.app.Fragment

class AlsaLorViewModelProvider(
    private val type: Int,
    private val fragment: Fragment
) : (() -> Any) {
    override fun invoke(): Any {
        return when (type) {
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 ->
                fragment.requireActivity().viewModelStore
            else ->
                fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
