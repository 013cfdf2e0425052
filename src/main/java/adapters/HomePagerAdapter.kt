/*
 * Feeds a FragmentPagerAdapter with pages from the fragments list. In every override, both mode
 * branches return or delegate the same way, so mode does not change behaviour.
 */
package adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class HomePagerAdapter(manager: FragmentManager, val mode: Int) :
    FragmentPagerAdapter(manager) {
    /**
     * Must be assigned before the pager first calls getCount or getItem; otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var fragments: List<Fragment>

    override fun getCount(): Int {
        return when (mode) {
            0 -> fragments.size
            else -> fragments.size
        }
    }

    /**
     * position is used directly as a list index, so it must lie in 0 until fragments.size.
     */
    override fun getItem(position: Int): Fragment {
        return when (mode) {
            0 -> fragments[position]
            else -> fragments[position]
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        when (mode) {
            0 -> super.destroyItem(container, position, obj)
            else -> super.destroyItem(container, position, obj)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return when (mode) {
            0 -> super.instantiateItem(container, position)
            else -> super.instantiateItem(container, position)
        }
    }
}
