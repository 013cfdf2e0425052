package util

import analytics.AppPrefs
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

object PropertyRefs {
    /**
     * The reference of AppPrefs' property name with the JVM getter signature; the delegates use
     * its name as the preference key.
     */
    @JvmStatic
    fun propertyRef(name: String, signature: String): KProperty<*> =
        Reflection.mutableProperty1(MutablePropertyReference1Impl(AppPrefs::class.java, name, signature, 0))
}
