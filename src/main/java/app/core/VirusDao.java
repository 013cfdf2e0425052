package app.core;

import androidx.room.SharedSQLiteStatement;

import java.util.List;

import app.database.AppRow;
import app.database.ClearEntity;
import app.database.DeleteAdapter;
import app.database.FileEntity;
import app.database.VirusStatementSource;

import com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.database.AppDatabase;

/**
 * The safety scan's deletes: scan results (VirusData by pkg, FileRiskDetail by path) through the
 * two delete adapters, and entries of the ignore list through the three shared statements, each
 * bound with its key. The ignore list is read back through the database's ignore-list DAO.
 */
public final class VirusDao {
    public final AppDatabase database;

    /** Deletes a VirusData row by pkg. */
    public final DeleteAdapter appAdapter;

    /** Deletes a FileRiskDetail row by path. */
    public final DeleteAdapter fileAdapter;

    /** DELETE FROM WhiteFileRiskDetail WHERE path = ? */
    public final SharedSQLiteStatement deletePathStatement;

    /** DELETE FROM WhiteRiskData WHERE riskTag = ? */
    public final SharedSQLiteStatement deleteItemStatement;

    /** DELETE FROM WhiteVirusData WHERE pkg = ? */
    public final SharedSQLiteStatement deletePackageStatement;

    public VirusDao(AppDatabase database) {
        this.database = database;
        this.appAdapter = new DeleteAdapter(database, 0);
        this.fileAdapter = new DeleteAdapter(database, 1);
        this.deletePathStatement = new VirusStatementSource(database, VirusStatementSource.DELETE_WHITE_FILE);
        this.deleteItemStatement = new VirusStatementSource(database, VirusStatementSource.DELETE_WHITE_RISK);
        this.deletePackageStatement = new VirusStatementSource(database, VirusStatementSource.DELETE_WHITE_APP);
    }

    /** Every ignored file (WhiteFileRiskDetail). */
    public List<FileEntity> getIgnoredFiles() {
        return database.powerReportDao().getPathList();
    }

    /** Every ignored risk tag (WhiteRiskData). */
    public List<ClearEntity> getIgnoredItems() {
        return database.powerReportDao().getVirusList();
    }

    /** Every ignored app (WhiteVirusData). */
    public List<AppRow> getIgnoredApps() {
        return database.powerReportDao().getPackageList();
    }
}
