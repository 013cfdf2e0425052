// Stand-in for Google datatransport SQLiteEventStore.Metadata (not served here): a name and value.
package y6

class h_2(@JvmField val a: String?, @JvmField val b: String?)
