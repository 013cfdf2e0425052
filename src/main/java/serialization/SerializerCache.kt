package serialization

import kotlin.reflect.KClass
import serializer.Serializer

/** Looks up (and remembers) the serializer of a class for a list of type arguments. */
interface SerializerCache {
    fun get(key: KClass<Any>, types: ArrayList<Any?>): Result<Serializer?>
}
