// Stand-in for the Facebook conversions gateway's send callback (not served here): ignores the answer.
package callbacks

class DispatchCallback(@JvmField val batch: Any?, @JvmField val kind: Int) {
    fun invoke(response: String?, code: Int) {
    }
}
