package app.monitor2

/** How StorageViewModel.loadAppUsage reloads the app list; DEFAULT reports no app paths. */
enum class UsageLoadMode {
    DEFAULT
}
