package group

/** One named group of loaded media (a folder and its items). */
class ItemGroup(private val name: String, private val data: List<Any?>) {
    fun getName(): String = name

    fun getData(): List<Any?> = data
}
