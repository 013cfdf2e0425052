package dornenix

import android.provider.MediaStore

/** The MediaStore media types a scan counts. */
object AnalyzedTypes {
    /** Pictures, videos and audio: the kinds of files the duplicate list shows with previews. */
    @JvmStatic
    fun getPicVideoAudio(): IntArray = intArrayOf(
        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
        MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
    )
}
