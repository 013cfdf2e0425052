/*
 * Supplies a two-page pager with an app list fragment and an APK file fragment, each matched by
 * index with a localized tab title. Both lists are built once in the constructor, so a position
 * always maps to the same fragment instance and title.
 */
package app.analytics

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.zenbebex.StoragePermissionFragment
import app.monitor2.AppMonitorApkFragment
import app.monitor2.AppMonitorAppFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.R

class AppMonitorPagerAdapter(context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments: List<StoragePermissionFragment> = listOf(AppMonitorAppFragment(), AppMonitorApkFragment())
    val titles: List<String> = listOf(context.getString(R.string.app_monitor_tab_title_apps),context.getString(R.string.app_monitor_tab_title_apk_files))

    override fun getCount(): Int {
        return 2
    }

    /**
     * A position outside 0..1 throws IndexOutOfBoundsException from the list.
     */
    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles.get(position)
    }
}
