// Stand-in for a Google datatransport value (not served here): holds its kind.
package a7

class b_2(@JvmField val kind: Int)
