// Stand-in for Facebook app events Model (not served here): holds its weights; no weight names are remapped.
package k5

class b_2(val weights: Map<String, a_2>) {
    companion object {
        @JvmField
        val m: Map<String, String> = emptyMap()
    }
}
