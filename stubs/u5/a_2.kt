// Stand-in for Facebook InstrumentData (not served here): a report with no fields, so none is written.
package u5

class a_2(val payload: String?) {
    @JvmField
    val a: String = payload ?: ""

    @JvmField
    val b: String? = null

    @JvmField
    val c: String? = null
}
