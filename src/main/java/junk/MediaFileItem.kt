package junk

import app.photo.PhotoFile

/**
 * An ordinary photo found by the media scan (not a screenshot, at most 10,000,000 bytes).
 * [id] is the MediaStore id of the file, kept as modifiedTime too (the clean step deletes by it).
 */
class MediaFileItem(size: Long, path: String, parentFolderName: String, @JvmField val id: Long) :
    PhotoFile(size, path, parentFolderName, id)
