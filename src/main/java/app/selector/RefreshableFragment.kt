package app.selector

import android.Manifest
import android.content.Intent
import androidx.fragment.app.Fragment
import app.store.RecyclerDataStore
import media.MediaItem
import permission.PermissionSettings
import java.io.File

/**
 * Base of the picker screens: holds their options and handles a refused permission and the
 * camera's answer (request 909).
 */
open class RefreshableFragment : Fragment() {
    var config = PickerConfig()

    /**
     * Sends the user to the system screen where the permissions can be granted: the all-files
     * screen when that is what was refused, the app's details page otherwise (request 1102).
     */
    open fun showPermissionDenied(permissions: Array<String>) {
        val isSys = permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        PermissionSettings.openPermissionSettings(this, isSys)
    }

    /**
     * A finished capture (request 909) adds the shot at config.cameraPath to the picked media.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val cameraPath = config.cameraPath
        if (requestCode != 909 || resultCode != android.app.Activity.RESULT_OK || cameraPath.isNullOrEmpty()) {
            return
        }
        val item = MediaItem()
        item.path = cameraPath
        if (!cameraPath.startsWith("content://")) {
            item.realPath = cameraPath
            val file = File(cameraPath)
            item.size = file.length()
            item.displayName = file.name
            item.parentFolderName = file.parentFile?.name ?: ""
        }
        item.mimeType = config.mimeType
        synchronized(RecyclerDataStore::class.java) {
            RecyclerDataStore.items.add(item)
        }
    }

    /**
     * Told when the picked media were reordered in the preview's gallery, so a screen showing the
     * picked order can redraw it; adapterChange says whether its adapter must rebind. This base
     * shows no picked list, so only screens with one override it.
     */
    open fun setRefreshing(adapterChange: Boolean) {}
}
