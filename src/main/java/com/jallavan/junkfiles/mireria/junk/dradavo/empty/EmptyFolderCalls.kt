package com.jallavan.junkfiles.mireria.junk.dradavo.empty

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.junk.FileDeleter
import app.zenbebex.StorageViewModel
import emptydir.EmptyDirItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The empty folders the scan found (emptyDirFiles, the list the empty-folder scan publishes), as rows of the scanned-folders list; a row
 * starts checked when its folder was marked checked by the scan.
 */
val StorageViewModel.emptyFoldersSource: LiveData<List<EmptyDirItem>>
    get() = emptyDirFiles.map { folders -> folders.map { EmptyDirItem(it, it.isChecked) } }

/**
 * Deletes the given folders off the main thread, then publishes the folder list without the ones
 * that are gone, which refreshes the scanned-folders list.
 */
fun StorageViewModel.deleteEmptyFolders(paths: List<String>) {
    val toDelete = ArrayList(paths)
    viewModelScope.launch(Dispatchers.IO) {
        val deleted = toDelete.filter { FileDeleter.deleteTree(it) }.toSet()
        val remaining = emptyDirFiles.value.orEmpty().filter { it.filePath !in deleted }
        emptyDirFiles.postValue(remaining)
    }
}
