/*
 * Returns the object a lazy property needs, chosen by type code: the listed even codes give the
 * activity's ViewModelStore, the listed odd codes and any unlisted code give its default factory,
 * and 2, 3, 20 and 21 build Glide drawable requests.
 */
package app.mireria.scan

import androidx.fragment.app.Fragment
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class FragmentLazyProvider(private val type: Int, private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = when (type) {
        // requireActivity throws if the fragment is not attached.
        0, 4, 6, 8, 10, 12, 14, 16, 18, 22, 24, 26, 28 -> fragment.requireActivity().viewModelStore
        1, 5, 7, 9, 11, 13, 15, 17, 19, 23, 25, 27 -> fragment.requireActivity().defaultViewModelProviderFactory
        2 -> com.bumptech.glide.Glide.with(fragment).asDrawable().centerCrop()
        3 -> com.bumptech.glide.Glide.with(fragment).asDrawable()
        20, 21 -> com.bumptech.glide.Glide.with(fragment).asDrawable().transform(CenterCrop(), RoundedCorners(8))
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
