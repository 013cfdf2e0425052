/*
 * Builds an instance of the raw type through UnsafeAllocator without running any constructor, so
 * its fields keep JVM defaults until Gson fills them; any allocation failure is rethrown as a
 * RuntimeException naming the full type.
 */
package unsafe

import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import java.lang.reflect.Type

/** Last resort of Gson's constructor lookup: allocates the raw type without running a constructor. */
class UnsafeObjectConstructor(private val type: Type, private val rawType: Class<*>) : ObjectConstructor<Any?> {
    override fun construct(): Any? {
        try {
            return UnsafeAllocator.INSTANCE.newInstance(rawType)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to invoke no-args constructor for $type. Registering an InstanceCreator with Gson for this type may fix this problem.",
                e
            )
        }
    }
}
