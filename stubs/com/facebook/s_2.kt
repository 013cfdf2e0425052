// Stand-in for FacebookSdk (not served here): its executor runs tasks on a background thread; no logging behaviour is enabled and no app id is set.
package com.facebook

import android.content.Context
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object s_2 {
    private val executor: Executor by lazy { Executors.newSingleThreadExecutor() }

    /** The SDK's own settings object; nothing reads it here. */
    @JvmField
    val a: Any = Any()

    /** Callback request code of the SDK's activities. */
    @JvmField
    var i: Int = 0xface

    /** Feature flags switched on by the SDK's feature-manager callbacks. */
    @JvmField
    var l: Boolean = false

    @JvmField
    var m: Boolean = false

    @JvmField
    var n: Boolean = false

    @JvmStatic
    fun c(): Executor = executor

    /** The application context, the app's own. */
    @JvmStatic
    fun a(): Context = settings.SettingsHolder.context()

    /** The Facebook app id: none is configured. */
    @JvmStatic
    fun b(): String = ""

    /** Whether a logging behaviour is enabled: none is. */
    @JvmStatic
    fun h(behavior: g0_2): Boolean = false
}
