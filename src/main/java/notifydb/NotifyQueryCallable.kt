package notifydb

import androidx.room.util.CursorUtil
import app.core.DatabaseUtil
import app.room.flow.SqlStatement
import notify.Notify
import sc.PrivacyInfoBinding
import java.util.concurrent.Callable

/**
 * Runs one query of the Notify table each time a Room flow asks: kinds 0 and 1 read the rows the
 * statement selects (all of them newest first, or the newest few) as a List of Notify; kind 2
 * reads a count. The statement goes back to Room's pool once the flow drops this callable.
 */
class NotifyQueryCallable(
    private val dao: PrivacyInfoBinding,
    private val statement: SqlStatement,
    private val kind: Int
) : Callable<Any?> {

    override fun call(): Any? {
        val cursor = DatabaseUtil.query(dao.database, statement)
        try {
            return when (kind) {
                2 -> if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getInt(0) else 0
                else -> {
                    val uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid")
                    val timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")
                    val packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName")
                    val titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title")
                    val contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content")
                    val rows = ArrayList<Notify>(cursor.count)
                    while (cursor.moveToNext()) {
                        rows.add(
                            Notify(
                                cursor.getInt(uidIndex),
                                cursor.getLong(timestampIndex),
                                cursor.getString(packageNameIndex) ?: "",
                                cursor.getString(titleIndex) ?: "",
                                cursor.getString(contentIndex) ?: ""
                            )
                        )
                    }
                    rows
                }
            }
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}
