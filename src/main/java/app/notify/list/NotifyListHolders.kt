package app.notify.list

import androidx.recyclerview.widget.RecyclerView
import app.battery2.TaggedHolder
import app.compat.AppCleanScanBinding
import app.speedtest2.SpeedTestHolder

/** The apps list's head row: the switch that turns collecting on or off (TaggedHolder kind 14). */
class JunkTitleHolder(val adapter: NotifyListAdapter, val binding: TaggedHolder) :
    RecyclerView.ViewHolder(binding.primary as android.view.View)

/** A section title row of the apps list; speedTest holds the row and its title text. */
class HeaderHolder(val adapter: NotifyListAdapter, val speedTest: SpeedTestHolder) :
    RecyclerView.ViewHolder(speedTest.primary as android.view.View)

/** An app row of the apps list (AppCleanScanBinding kind 9). */
class JunkItemHolder(val adapter: NotifyListAdapter, val binding: AppCleanScanBinding) :
    RecyclerView.ViewHolder(binding.root)
