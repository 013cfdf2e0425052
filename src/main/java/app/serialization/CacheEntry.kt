package app.serialization

import serializer.Serializer

/** One remembered serializer of a class cache. */
class CacheEntry(@JvmField val serializer: Serializer)
