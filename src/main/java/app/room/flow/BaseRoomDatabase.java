package app.room.flow;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the app's Room databases. It exposes, under the names the generated code and the DAOs
 * use, the open connection, the registered callbacks, a per-database map for cached objects and
 * the DAO classes the database requires.
 */
public abstract class BaseRoomDatabase extends RoomDatabase {

    // The connection handed to the open delegate; set before the invalidation tracker starts.
    public volatile SupportSQLiteDatabase database;

    // The callbacks given to the builder, available once init has run.
    public List<RoomDatabase.Callback> callbacks;

    // Objects kept once per database, such as the coroutine dispatchers of its executors.
    private final Map<String, Object> backingFieldMap = new ConcurrentHashMap<String, Object>();

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        callbacks = mCallbacks;
    }

    /** Records the opened connection and starts tracking table changes on it. */
    public void internalInit(SupportSQLiteDatabase db) {
        database = db;
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    public Map<String, Object> getBackingFieldMap() {
        return backingFieldMap;
    }

    /** Each DAO class mapped to the type converters it needs; none unless a database says so. */
    public Map<Class<?>, List<Class<?>>> getRequiredDaos() {
        return Collections.emptyMap();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return getRequiredDaos();
    }
}
