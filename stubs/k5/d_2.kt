// Stand-in for Facebook app events ModelManager.TaskHandler (not served here): the task's fields only.
package k5

import java.io.File

class d_2(
    @JvmField val a: String,
    @JvmField val c: String?,
    @JvmField val d: Int
) {
    @JvmField
    var f: File? = null

    @JvmField
    var g: b_2? = null

    @JvmField
    var h: Runnable? = null
}
