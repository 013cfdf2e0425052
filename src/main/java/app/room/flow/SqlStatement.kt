package app.room.flow

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * A pooled Room query the DAOs build by hand: acquire(argumentCount, sql) takes one from Room's
 * pool, the bind calls fill its arguments (1-based), and release() hands it back to the pool.
 */
class SqlStatement private constructor(private val query: RoomSQLiteQuery) : SupportSQLiteQuery {

    override fun getSql(): String = query.sql

    override fun getArgCount(): Int = query.argCount

    override fun bindTo(statement: SupportSQLiteProgram) = query.bindTo(statement)

    fun bindInt(index: Int, value: Int) = query.bindLong(index, value.toLong())

    fun bindLong(index: Int, value: Long) = query.bindLong(index, value)

    fun bindString(index: Int, value: String) = query.bindString(index, value)

    fun bindNull(index: Int) = query.bindNull(index)

    fun release() = query.release()

    companion object {
        @JvmStatic
        fun acquire(argumentCount: Int, sql: String): SqlStatement =
            SqlStatement(RoomSQLiteQuery.acquire(sql, argumentCount))
    }
}
