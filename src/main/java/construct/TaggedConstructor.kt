package construct

import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Constructor

/**
 * Gson object constructors merged by kind; kind 19 builds the value through its declared no-arg
 * constructor (already made accessible).
 */
class TaggedConstructor(private val target: Any?, private val kind: Int) : ObjectConstructor<Any?> {
    override fun construct(): Any? {
        return when (kind) {
            19 -> (target as Constructor<*>).newInstance()
            else -> throw IllegalStateException("Unknown constructor kind $kind")
        }
    }
}
