/*
 * Gives DiffUtil one item callback shared by many lists, with kind choosing the element type.
 * areItemsTheSame decides identity, mostly by path, name or id. areContentsTheSame decides whether
 * a matched row must be rebound, usually by also comparing the check flag. Items are cast
 * unchecked, so a list must use the kind that matches its element type or the cast throws
 * ClassCastException.
 */
package app.alsalor

import app.database.ActionRequest
import app.database.RiskItem
import androidx.recyclerview.widget.DiffUtil
import app.alsalor.images.ImageUiItem
import app.zenbebex.FileDetail
import app.zenbebex.FileItem
import alsalor.audio.support.AudioItem
import app.alsalor.FileListUiItem
import app.junk.JunkInfo
import emptydir.EmptyDirItem
import app.zenbebex.FileItem as ScannedFile
import app.dratelix.VdoCompressItem
import app.dratelix.VdoUIItem as VdoUiItem
import app.notify.model.NotifyContentItem as LanguageHeader
import app.lists.LanguageItem

class ItemDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        when (kind) {
            // Kinds 0 and 4 both compare FCFileListUIItem rows, since FileListUiItem is a
            // typealias for it.
            0 -> (oldItem as FCFileListUIItem).data.filePath == (newItem as FCFileListUIItem).data.filePath
            1 -> (oldItem as ImageUiItem).data.filePath == (newItem as ImageUiItem).data.filePath
            // ScannedFile is an import alias of FileItem, so kinds 2 and 8 take the same type but
            // key it on filePath and path respectively.
            2 -> (oldItem as FileItem).filePath == (newItem as FileItem).filePath
            3 -> (oldItem as AudioItem).data.filePath == (newItem as AudioItem).data.filePath
            4 -> (oldItem as FileListUiItem).data.filePath == (newItem as FileListUiItem).data.filePath
            5 -> (oldItem as JunkInfo).path == (newItem as JunkInfo).path
            6 -> (oldItem as FileDetail).path == (newItem as FileDetail).path
            7 -> (oldItem as EmptyDirItem).data.filePath == (newItem as EmptyDirItem).data.filePath
            8 -> (oldItem as ScannedFile).path == (newItem as ScannedFile).path
            // A video pair is the same item only when both the original paths and the compressed
            // paths match; two null compressed files count as equal.
            9 -> {
                (oldItem as VdoCompressItem).normal.filePath == (newItem as VdoCompressItem).normal.filePath &&
                    oldItem.compressed?.path == newItem.compressed?.path
            }

            10 -> (oldItem as VdoUiItem).data.filePath == (newItem as VdoUiItem).data.filePath
            11 -> (oldItem as LanguageItem).name == (newItem as LanguageItem).name
            12 -> (oldItem as LanguageHeader).id == (newItem as LanguageHeader).id
            // Kind 13 and any kind from 14 up or below 0 use equals for identity and content
            // alike.
            13 -> (oldItem as RiskItem) == (newItem as RiskItem)
            else -> (oldItem as ActionRequest) == (newItem as ActionRequest)
        }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        when (kind) {
            // Adding the check flag makes a toggle rebind the row. For example, with the same path
            // and isChecked going from false to true, areItemsTheSame gives true and this gives
            // false.
            0 -> {
                (oldItem as FCFileListUIItem).data.filePath == (newItem as FCFileListUIItem).data.filePath &&
                    oldItem.isChecked == newItem.isChecked
            }

            1 -> {
                (oldItem as ImageUiItem).data.filePath == (newItem as ImageUiItem).data.filePath &&
                    oldItem.isChecked == newItem.isChecked
            }

            2 -> (oldItem as FileItem).filePath == (newItem as FileItem).filePath && oldItem.filePath == newItem.filePath
            3 -> {
                (oldItem as AudioItem).data.filePath == (newItem as AudioItem).data.filePath &&
                    oldItem.isChecked == newItem.isChecked
            }

            4 -> {
                (oldItem as FileListUiItem).data.filePath == (newItem as FileListUiItem).data.filePath &&
                    oldItem.isChecked == newItem.isChecked
            }

            5 -> (oldItem as JunkInfo).path == (newItem as JunkInfo).path && oldItem.isChecked == newItem.isChecked
            6 -> (oldItem as FileDetail).path == (newItem as FileDetail).path && oldItem.isChecked == newItem.isChecked
            // Only the path is compared, so no change other than the path makes DiffUtil rebind an
            // empty-directory row.
            7 -> (oldItem as EmptyDirItem).data.filePath == (newItem as EmptyDirItem).data.filePath
            8 -> (oldItem as ScannedFile).path == (newItem as ScannedFile).path && oldItem.isChecked == newItem.isChecked
            9 -> {
                (oldItem as VdoCompressItem).normal.filePath == (newItem as VdoCompressItem).normal.filePath &&
                    oldItem.isChecked == newItem.isChecked &&
                    oldItem.compressed?.path == newItem.compressed?.path
            }

            10 -> {
                (oldItem as VdoUiItem).data.filePath == (newItem as VdoUiItem).data.filePath &&
                    oldItem.isChecked == newItem.isChecked
            }

            // Languages are identified by name but compared in full with equals, so a change to
            // any other property rebinds the row.
            11 -> (oldItem as LanguageItem) == (newItem as LanguageItem)
            12 -> (oldItem as LanguageHeader).id == (newItem as LanguageHeader).id
            13 -> (oldItem as RiskItem) == (newItem as RiskItem)
            else -> (oldItem as ActionRequest) == (newItem as ActionRequest)
        }
}
