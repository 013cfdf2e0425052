// Stand-in for a Google datatransport builder group (not served here): holds only its kind.
package sc

class e_2(val kind: Int)
