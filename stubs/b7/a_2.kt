// Stand-in for Google datatransport PriorityMapping (not served here): an int maps to its priority, DEFAULT when unknown.
package b7

import o6.c_2

class a_2 {
    companion object {
        @JvmStatic
        fun b(value: Int): c_2 = c_2.values().getOrElse(value) { c_2.DEFAULT }
    }
}
