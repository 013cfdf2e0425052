/*
 * Gives a fragment access to its hosting activity's view-model storage: invoke returns either the
 * activity's ViewModelStore or its default ViewModelProvider.Factory, chosen by kind. Both come
 * from the activity, so view models obtained through them are shared by every fragment in that
 * activity. They are read afresh through requireActivity on each call and never cached.
 */
package adapters

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

/** Supplies the hosting activity's view model store or factory; even kinds give the store, odd kinds the factory. */
class ViewModelStoreLambda(val kind: Int, val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Kinds 0 to 28 alternate between store and factory by parity. Every other kind, including 29
     * and any negative, falls to else and gets the factory, so kind 28 yields the store but kind
     * -2 yields the factory. requireActivity throws IllegalStateException when the fragment is not
     * attached, so invoke only while it is attached.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelProviderFactory
        2 -> fragment.requireActivity().viewModelStore
        3 -> fragment.requireActivity().defaultViewModelProviderFactory
        4 -> fragment.requireActivity().viewModelStore
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        6 -> fragment.requireActivity().viewModelStore
        7 -> fragment.requireActivity().defaultViewModelProviderFactory
        8 -> fragment.requireActivity().viewModelStore
        9 -> fragment.requireActivity().defaultViewModelProviderFactory
        10 -> fragment.requireActivity().viewModelStore
        11 -> fragment.requireActivity().defaultViewModelProviderFactory
        12 -> fragment.requireActivity().viewModelStore
        13 -> fragment.requireActivity().defaultViewModelProviderFactory
        14 -> fragment.requireActivity().viewModelStore
        15 -> fragment.requireActivity().defaultViewModelProviderFactory
        16 -> fragment.requireActivity().viewModelStore
        17 -> fragment.requireActivity().defaultViewModelProviderFactory
        18 -> fragment.requireActivity().viewModelStore
        19 -> fragment.requireActivity().defaultViewModelProviderFactory
        20 -> fragment.requireActivity().viewModelStore
        21 -> fragment.requireActivity().defaultViewModelProviderFactory
        22 -> fragment.requireActivity().viewModelStore
        23 -> fragment.requireActivity().defaultViewModelProviderFactory
        24 -> fragment.requireActivity().viewModelStore
        25 -> fragment.requireActivity().defaultViewModelProviderFactory
        26 -> fragment.requireActivity().viewModelStore
        27 -> fragment.requireActivity().defaultViewModelProviderFactory
        28 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
