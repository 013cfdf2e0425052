package filescan

/** A file found by a storage walk is the app's one file row, FileItem (path, name, time, size, type, check). */
typealias ScannedFile = app.zenbebex.FileItem
