package app.serial

/** Describes a serialized type; its serialName identifies it in caches. */
interface Descriptor {
    val serialName: String
}
