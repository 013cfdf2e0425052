package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * One class serving the shared update and delete statements; kind selects the statement. Each
 * statement takes its values as parameters, bound by the caller after acquire.
 */
public final class VirusStatementSource extends SharedSQLiteStatement {

    /** DELETE one Notify row by uid (1 parameter). */
    public static final int DELETE_NOTIFY = 0;
    /** DELETE every Notify row (no parameter); the update count is the number removed. */
    public static final int CLEAR_NOTIFY = 1;
    /** DELETE one ignored file by path (1 parameter). */
    public static final int DELETE_WHITE_FILE = 2;
    /** DELETE one ignored risk by tag (1 parameter). */
    public static final int DELETE_WHITE_RISK = 3;
    /** DELETE one ignored app by package (1 parameter). */
    public static final int DELETE_WHITE_APP = 4;
    /** DELETE the system id of one work spec (1 parameter). */
    public static final int DELETE_SYSTEM_ID = 5;

    public final int kind;

    public VirusStatementSource(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case DELETE_NOTIFY:
                return "DELETE FROM Notify WHERE uid = ?";
            case CLEAR_NOTIFY:
                return "DELETE FROM Notify";
            case DELETE_WHITE_FILE:
                return "DELETE FROM WhiteFileRiskDetail WHERE path = ?";
            case DELETE_WHITE_RISK:
                return "DELETE FROM WhiteRiskData WHERE riskTag = ?";
            case DELETE_WHITE_APP:
                return "DELETE FROM WhiteVirusData WHERE pkg = ?";
            default:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
        }
    }
}
