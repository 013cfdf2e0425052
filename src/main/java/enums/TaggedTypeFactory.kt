package enums

import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet

/** Gson's constructors that need the declared type; kind 26 makes an empty EnumSet of its element enum. */
class TaggedTypeFactory(private val type: Type, private val kind: Int) : ObjectConstructor<Any?> {
    override fun construct(): Any? {
        if (type is ParameterizedType) {
            val elementType = type.actualTypeArguments[0]
            if (elementType is Class<*>) {
                @Suppress("UNCHECKED_CAST")
                return EnumSet.noneOf(elementType as Class<out Enum<*>>) as Any
            }
        }
        throw JsonIOException("Invalid EnumSet type: $type")
    }
}
