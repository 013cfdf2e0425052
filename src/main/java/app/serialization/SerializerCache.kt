package app.serialization

import reflect.ProxyMethod
import serializer.Serializer

/** Looks up (and remembers) the serializer of a class. */
interface SerializerCache {
    fun resolveCached(method: ProxyMethod): Serializer
}
