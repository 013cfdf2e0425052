package app.serial

/** Keys of the values cached per descriptor; DEFAULT is the one for the descriptor's own value. */
enum class CacheKeys {
    DEFAULT
}
