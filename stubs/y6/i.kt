// Stand-in for Google datatransport SQLiteEventStore (not served here): an empty in-memory database; nothing is stored or loaded.
package y6

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import r6.j_2

/**
 * o applies the function and then closes the cursor, even when it throws; m casts each event to
 * b_2 and joins their ids, so ids 3 and 7 give "(3,7)".
 */
class i {
    class Clock {
        fun a(): Long = System.currentTimeMillis()
    }

    class Config(@JvmField val b: Int = 0, @JvmField val d: Long = 0L)

    @JvmField
    val b = Clock()

    @JvmField
    val d = Config()

    private val db: SQLiteDatabase by lazy { SQLiteDatabase.create(null) }

    fun e(): SQLiteDatabase = db

    fun h(database: SQLiteDatabase, context: j_2, max: Int): ArrayList<Any?> = ArrayList()

    fun i(count: Long, reason: u6.c_2, transportName: String?) {
    }

    fun i(count: Int, reason: u6.c_2, transportName: String?) {
    }

    companion object {
        @JvmStatic
        fun o(cursor: Cursor, function: g_2<in Cursor, *>): Any? = cursor.use { function.apply(it) }

        @JvmStatic
        fun m(events: Iterable<*>): String =
            events.joinToString(",", "(", ")") { (it as b_2).a.toString() }
    }
}
