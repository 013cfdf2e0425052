/*
 * Shared store of virus scan results and of the ignored entries kept in the Room database. appList
 * and fileList hold the current risks. virusList, packageList and pathList hold the stored ignored
 * items, apps and files, and each is reloaded from the DAO after its matching delete. Every
 * database write runs as a blocking transaction, so it must not be called from inside a suspending
 * Room transaction.
 */
package app.safety

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import settings.SettingsHolder as AppGlobals
import app.database.AppRow
import app.database.ClearEntity
import app.database.FileEntity
import app.database.FileRiskDetail
import app.database.VirusData
import utils.DeviceUtils

internal class VirusRepository() {
    companion object {
        /**
         * lazy runs the factory lambda once, in the default synchronized mode, so all callers
         * share one instance.
         */
        val repositoryLazy: Lazy<VirusRepository> = lazy(VirusRepositoryFactory.instance)

        /** The Java coroutines' name for [repositoryLazy]. */
        @JvmField
        val lazyInstance: Lazy<VirusRepository> = repositoryLazy
    }

    val appList = mutableListOf<VirusData>()
    val fileList = mutableListOf<FileRiskDetail>()

    @JvmField var virusList: List<ClearEntity>? = null
    @JvmField var packageList: List<AppRow>? = null
    @JvmField var pathList: List<FileEntity>? = null

    // True when developer options are on and no ignored entry of type 1 exists
    fun hasDeveloperOptionsRisk(): Boolean {
        val isEnabled = DeviceUtils.isDeveloperModeEnabled(AppGlobals.context())
        // Example: developer mode on with a type 1 entry in virusList gives false. With virusList
        // still null it gives true.
        val list = virusList?.filter { it.type == 1 }
        if (list != null) {
            return isEnabled && list.isEmpty()
        }
        return isEnabled
    }

    fun deleteApp(virusData: VirusData) {
        // The in-memory list changes before the database write, so it stays changed even if the
        // write throws.
        appList.remove(virusData)
        val dao = AppGlobals.database().virusDao()
        val db: RoomDatabase = dao.database
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // setTransactionSuccessful is reached only when handle returns. Otherwise
            // endTransaction rolls the transaction back.
            dao.appAdapter.handle(virusData)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun deleteFile(curVirus: FileRiskDetail) {
        fileList.remove(curVirus)
        val dao = AppGlobals.database().virusDao()
        val db: RoomDatabase = dao.database
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            dao.fileAdapter.handle(curVirus)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun deletePath(path: String) {
        val dao = AppGlobals.database().virusDao()
        val db: RoomDatabase = dao.database
        db.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = dao.deletePathStatement
        // The shared statement is acquired and bound to the path at index 1 before the transaction
        // begins. It is released in finally, after the transaction ends, so it can be reused.
        val stmt = statement.acquire()
        stmt.bindString(1, path)
        db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statement.release(stmt)
        }
        // pathList is reloaded after the delete so it matches the database.
        pathList = AppGlobals.database().virusDao().getIgnoredFiles()
    }

    fun deleteVirusById(id: Int) {
        val dao = AppGlobals.database().virusDao()
        val db: RoomDatabase = dao.database
        db.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = dao.deleteItemStatement
        val stmt = statement.acquire()
        // The Int id is bound as a long.
        stmt.bindLong(1, id.toLong())
        db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statement.release(stmt)
        }
        // virusList is reloaded after the delete, which also changes what hasDeveloperOptionsRisk
        // returns.
        virusList = AppGlobals.database().virusDao().getIgnoredItems()
    }

    fun deletePackage(pkg: String) {
        val dao = AppGlobals.database().virusDao()
        val db: RoomDatabase = dao.database
        db.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = dao.deletePackageStatement
        val stmt = statement.acquire()
        stmt.bindString(1, pkg)
        db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statement.release(stmt)
        }
        // packageList is reloaded after the delete so it matches the database.
        packageList = AppGlobals.database().virusDao().getIgnoredApps()
    }
}
