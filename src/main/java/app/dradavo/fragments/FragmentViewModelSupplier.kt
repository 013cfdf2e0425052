/*
 * For ids 0, 2, 4, 6 and 8 it supplies the activity's ViewModelStore, and for all other ids the
 * activity's default factory.
 */
package app.dradavo.fragments

import androidx.fragment.app.Fragment

class FragmentViewModelSupplier(private val `$externalId`: Int, private val f: Fragment) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (`$externalId`) {
            0, 2, 4, 6, 8 -> f.requireActivity().viewModelStore
            else -> f.requireActivity().defaultViewModelProviderFactory
        }
    }
}
