/*
 * Listener for the sort choice. Mode 0 sets sortMode to 0 and shows the size tag text. Any other
 * mode sets sortMode to 1 and shows the date tag text. Both paths then toggle the filter and
 * re-sort the list in the fragment's lifecycle scope.
 */
package app.dratelix

import android.view.View

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbarRight
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoListFragment

import bindings.AdManager

class SortTagClickListener(
    private val fragment: VdoListFragment,
    private val binding: AdManager,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.sortMode = 0
                val tips = fragment.getString(R.string.size_tag)
                (binding.toolbar as AppToolbarRight).setNavigateTips(tips)
                fragment.toggleFilter()
                // The sort runs only while the fragment has an activity, and lifecycleScope
                // cancels it if the fragment is destroyed. sortMode is assigned before the launch,
                // so code reading it during the sort sees the new value.
                if (fragment.activity != null) {
                    fragment.lifecycleScope.launch {
                        sortListCoroutine(fragment)
                    }
                }
            }

            else -> {
                fragment.sortMode = 1
                val tips = fragment.getString(R.string.date_tag)
                (binding.toolbar as AppToolbarRight).setNavigateTips(tips)
                fragment.toggleFilter()
                if (fragment.activity != null) {
                    fragment.lifecycleScope.launch {
                        sortListCoroutine(fragment)
                    }
                }
            }
        }
    }
}
