/*
 * Holds an app's name and package name, with equality based on both strings. hashCode and toString
 * also include a fixed isCheck value that is always true, so it never tells two instances apart.
 */
package app.info

class AppInfo(
    val name: String,
    val packageName: String
) {

    /**
     * True only when both name and packageName match; the constant flag is the same for every
     * instance and needs no check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppInfo) return false
        if (name != other.name) return false
        if (packageName != other.packageName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + packageName.hashCode()
        // 1231 is the hash code of the constant isCheck = true
        result = 31 * result + 1231
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AppInfo(name=")
        sb.append(name)
        sb.append(", packageName=")
        sb.append(packageName)
        sb.append(", isCheck=true)")
        return sb.toString()
    }

}
