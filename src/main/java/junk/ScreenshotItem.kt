package junk

import app.photo.PhotoFile

/**
 * A photo from a folder whose name ends in "screenshot", found by the media scan.
 * [id] is the MediaStore id of the file, kept as modifiedTime too (the clean step deletes by it).
 */
class ScreenshotItem(size: Long, path: String, parentFolderName: String, @JvmField val id: Long) :
    PhotoFile(size, path, parentFolderName, id)
