/*
 * Builds the home screen's three-page battery history pager; the class is a suspend function that
 * takes a CoroutineScope. It resets the fragment's page bounds and attaches a fresh adapter with
 * before-yesterday, yesterday and today pages. It then rebuilds one indicator dot per page,
 * selects the last page and wires the two header icons. Finally it launches a record save on the
 * IO dispatcher, and it returns early without touching views when the fragment has no binding.
 */
package app.dispatch2

import android.app.ActionBar
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.e_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import analytics.SystemUtils
import adapters.HomePagerAdapter
import app.battery.BeforeYesterdayFragment
import app.battery.BatteryYesterdayFragment
import app.battery.TodayFragment
import app.splash.RecordSaveLambda
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

class HomePagerSetup(private val homeFragment: NewHomeFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The page bounds are set even when the binding below is null.
        homeFragment.firstPage = true
        homeFragment.lastPage = 2
        val binding = homeFragment.binding ?: return

        // Old dots and page listeners are removed first, so running this again does not stack
        // duplicates.
        binding.rightLayout.removeAllViews()
        val pager = binding.pager
        pager.clearOnPageChangeListeners()

        val fragments = listOf(
            BeforeYesterdayFragment(),
            BatteryYesterdayFragment(),
            TodayFragment()
        )

        val adapter = HomePagerAdapter(homeFragment.childFragmentManager, 1)
        adapter.fragments = fragments
        binding.labelOne.text = e_2.n()
        pager.apply {
            this.adapter = adapter
            offscreenPageLimit = 1
        }

        // requireContext throws when the fragment is detached, so dots are built only while the
        // fragment is added. runCatching drops any failure, which can leave fewer than three dots.
        if (homeFragment.isAdded) {
            // One page indicator dot per page
            runCatching {
                fragments.forEachIndexed { index, _ ->
                    val w = SystemUtils.dpToPx(homeFragment.requireContext(), 7f).toInt()
                    val h = SystemUtils.dpToPx(homeFragment.requireContext(), 7f).toInt()
                    val params = ActionBar.LayoutParams(w, h)
                    val view = View(homeFragment.activity)
                    view.setBackgroundResource(R.drawable.ic_home_page_view_selector)
                    view.isEnabled = false
                    // Each dot after the first gets an 18dp start margin, which spaces the dots
                    // apart.
                    if (index != 0) {
                        params.marginStart = SystemUtils.dpToPx(homeFragment.requireContext(), 18f).toInt()
                    }
                    binding.rightLayout.addView(view, params)
                }
            }
        }

        // Enables dot 2 to match currentItem 2, the today page. If no dot was built, getChildAt
        // returns null and the call is skipped.
        binding.rightLayout.getChildAt(2)?.isEnabled = true
        pager.addOnPageChangeListener(homeFragment)
        pager.currentItem = 2

        binding.iconOne.setOnClickListener(HomeClickListener(homeFragment, binding, 0))
        binding.iconTwo.setOnClickListener(HomeClickListener(homeFragment, binding, 1))

        // The save runs on Dispatchers.IO inside the fragment's lifecycleScope, so it is cancelled
        // with the fragment.
        CoroutineLauncher.launch(homeFragment.lifecycleScope, Dispatchers.IO, 0, RecordSaveLambda(2, null), 2)
    }
}
