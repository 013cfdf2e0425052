package app.zenbebex

/** The scan screens' name for the shared StorageViewModel. */
typealias CleanViewModel = StorageViewModel
