package app.clean.scan

/** The app clean scan's progress callback: (path, files seen so far, total files). */
typealias CheckListener = (Any?, Any?, Any?) -> Unit
