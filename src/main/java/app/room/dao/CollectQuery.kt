package app.room.dao

import androidx.room.util.CursorUtil
import app.core.DatabaseUtil
import app.room.flow.SqlStatement
import notify.CollectNotifyApp
import sc.UsagePermissionDialogBinding
import java.util.concurrent.Callable

/**
 * Runs the CollectNotifyApp query each time a Room flow asks (kind 0: the rows the statement
 * selects, as a List of CollectNotifyApp). The statement goes back to Room's pool once the flow
 * drops this callable.
 */
class CollectQuery(
    private val dao: UsagePermissionDialogBinding,
    private val statement: SqlStatement,
    private val kind: Int
) : Callable<List<CollectNotifyApp>> {

    override fun call(): List<CollectNotifyApp> {
        val cursor = DatabaseUtil.query(dao.database, statement)
        try {
            val packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName")
            val rows = ArrayList<CollectNotifyApp>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(CollectNotifyApp(if (cursor.isNull(packageNameIndex)) null else cursor.getString(packageNameIndex)))
            }
            return rows
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}
