// Stand-in for Facebook InstrumentUtility (not served here): no report file is written.
package pc

object t_2 {
    @JvmStatic
    fun y(name: String?, content: String?) {
    }
}
