package serializer

/** A kotlinx.serialization serializer of any value. */
typealias Serializer = kotlinx.serialization.KSerializer<Any?>
