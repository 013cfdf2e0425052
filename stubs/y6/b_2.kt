// Stand-in for Google datatransport PersistedEvent (not served here): id, context and event.
package y6

import r6.EventInternal
import r6.j_2

class b_2(@JvmField val a: Long, @JvmField val b: j_2, @JvmField val c: EventInternal)
