package junk

import app.photo.PhotoFile

/**
 * A photo over 10,000,000 bytes found by the media scan.
 * [id] is the MediaStore id of the file, kept as modifiedTime too (the clean step deletes by it).
 */
class LargeFileItem(size: Long, path: String, parentFolderName: String, @JvmField val id: Long) :
    PhotoFile(size, path, parentFolderName, id)
