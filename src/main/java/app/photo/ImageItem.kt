package app.photo

/** The compression flow's name for a photo to compress (path, size, folder, time). */
typealias ImageItem = PhotoFile
