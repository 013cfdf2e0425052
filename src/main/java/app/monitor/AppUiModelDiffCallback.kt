package app.monitor

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows of the app monitor list: the same app is the same row; a changed check, size or last use
 * redraws it.
 */
class AppUiModelDiffCallback : DiffUtil.ItemCallback<AppUiModel>() {
    override fun areItemsTheSame(oldItem: AppUiModel, newItem: AppUiModel): Boolean =
        oldItem.data.packageName == newItem.data.packageName

    override fun areContentsTheSame(oldItem: AppUiModel, newItem: AppUiModel): Boolean =
        oldItem.data == newItem.data && oldItem.isChecked == newItem.isChecked
}
