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
}
