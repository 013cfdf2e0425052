// Stand-in for a library's merged wrapper held by AppHelper kind 18 (not identified; no caller constructs that kind): holds the wrapped object and its kind.
package wrap

class Wrapper(@JvmField val target: Any?, @JvmField val kind: Int)
