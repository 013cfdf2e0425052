package access

import com.google.gson.internal.reflect.ReflectionHelper
import java.lang.reflect.AccessibleObject

/** Makes reflected members accessible for Gson's constructor lookup. */
class ReflectionAccessor {
    fun makeAccessible(target: AccessibleObject) {
        ReflectionHelper.makeAccessible(target)
    }

    companion object {
        @JvmField
        val instance = ReflectionAccessor()
    }
}
