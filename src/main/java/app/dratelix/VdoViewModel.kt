package app.dratelix

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.junk.VideoInfo

/**
 * Plain ArrayLists, not observable; callers must refresh the UI themselves after changes.
 */
class VdoViewModel(application: Application) : AndroidViewModel(application) {
    val vdoList = ArrayList<VideoInfo>()
    val vdoUiList = ArrayList<VdoUiItem>()
    val vdoChooseList = ArrayList<VdoUiItem>()
    val vdoCompressList = ArrayList<VdoCompressItem>()

    /** The videos chosen on the list page, in list order (the compress page works through them). */
    val selectedVideos: ArrayList<VdoUiItem>
        get() = vdoChooseList

    /** The chosen videos whose compression succeeded. */
    val displayedVideos: ArrayList<VdoUiItem>
        get() = vdoUiList

    /** The videos read from MediaStore. */
    val loadedData: List<VideoInfo>
        get() = vdoList

    /** The rows the list page shows; each new list refreshes its count, tip and button. */
    val itemList = kotlinx.coroutines.flow.MutableStateFlow<List<VdoUiItem>>(emptyList())
}
