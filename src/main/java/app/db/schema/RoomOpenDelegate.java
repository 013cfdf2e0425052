/*
 * Describes and maintains one of two SQLite schemas for Room's open helper, chosen by
 * databaseKind: kind 0 gets the WorkManager tables (Dependency, WorkSpec and the tables keyed to
 * it), and every other value gets the app's notification, charge, battery and risk tables.
 * RoomOpenHelper drives the hooks. createAllTables and onCreate run for a fresh file, onPreMigrate
 * and dropAllTables run around version changes, onValidateSchema checks the result, and onOpen
 * runs once the connection is ready. Each hook switches on the same databaseKind, so all of them
 * address the same table set. In onOpen the wrapped BaseRoomDatabase receives the live connection,
 * and its callbacks list is notified in every hook except onPreMigrate and onValidateSchema.
 */
package app.db.schema;

import androidx.room.RoomOpenHelper;

import com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.database.AppDatabase_Impl;

import androidx.room.RoomDatabase;

import app.core.DatabaseUtil;

import app.room.flow.BaseRoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.RoomOpenHelper.ValidationResult;

import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Each public hook has one branch for kind 0 and one shared branch for kind 1 and everything else.
 * Adding a table to either schema means changing createAllTables, dropAllTables and
 * onValidateSchema together, or validation will fail on the next open.
 */
public final class RoomOpenDelegate extends RoomOpenHelper.Delegate {

    // 0 selects the WorkManager schema, any other value the app's own schema
    public final int databaseKind;
    /**
     * The database object whose callbacks list is notified and whose connection field is set in
     * onOpen. For any kind other than 0 it must be an AppDatabase_Impl, because the default
     * branches cast it and would otherwise throw ClassCastException.
     */
    public final BaseRoomDatabase database;
    /**
     * Kept equal to the value passed to super in the constructor, which is the version
     * RoomOpenHelper compares against the file's stored user_version to decide whether to migrate.
     */
    public final int version;

    /**
     * Both schemas share the same version, so bumping one schema's version changes the other's
     * too.
     */
    public RoomOpenDelegate(BaseRoomDatabase db, int databaseKind) {
        // RoomOpenHelper reads this number, not the version field, when deciding between create,
        // migrate and destructive recreate.
        super(12);
        this.databaseKind = databaseKind;
        this.database = db;
        this.version = 12;
    }

    /**
     * Runs against an empty file. Every statement uses IF NOT EXISTS, so a repeated call leaves
     * existing tables and their rows untouched instead of failing.
     */
    public final void createAllTables(SupportSQLiteDatabase _db) {
        switch (databaseKind) {
            case 0:
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // The composite primary key already indexes lookups that lead with work_spec_id,
                // but prerequisite_id needs its own index. Both indexes are also listed in
                // onValidateSchema, so removing either here would fail validation.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // Exactly two columns allow NULL besides content_uri_triggers:
                // input_merger_class_name and required_network_type. onValidateSchema marks those
                // three with notNull false, and any other column change here must be mirrored
                // there.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Standalone key/value table with no foreign key. long_value may be NULL, so a
                // stored key can exist without a value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // Room's bookkeeping table. It is never dropped in dropAllTables and never checked
                // in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds this schema's identity hash, which Room compares on later opens to
                // notice a schema that changed without a version bump. The string must change
                // whenever the kind 0 table definitions change.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                break;
            // Kind 1 and every unrecognised kind share this branch, so a mistyped kind silently
            // builds the app schema.
            case 1:
            default:
                // AUTOINCREMENT makes SQLite never reuse a uid, even after the highest row is
                // deleted. Inserting with uid 0 or null lets SQLite assign the next one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notify` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
                // A single-column table whose primary key makes each package name appear once, so
                // a second insert of the same name conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CollectNotifyApp` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                // ChargeEntity and DischargeEntity have the same five columns, and DischargeEntity
                // adds isScreenOn. Both are validated separately, so a shared change must be made
                // twice.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ChargeEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `lastTimestamp` INTEGER NOT NULL, `level` INTEGER NOT NULL, `lastLevel` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DischargeEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `lastTimestamp` INTEGER NOT NULL, `level` INTEGER NOT NULL, `lastLevel` INTEGER NOT NULL, `isScreenOn` INTEGER NOT NULL)");
                // Keyed on timestamp alone, so two reports with the same timestamp collide on
                // insert.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PowerReportEntity` (`timestamp` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `chargingFullTime` INTEGER NOT NULL, `startPowerLevel` INTEGER NOT NULL, `endPowerLevel` INTEGER NOT NULL, `screenOnTime` INTEGER NOT NULL, `screenOffTime` INTEGER NOT NULL, `screenOnChangeLevel` INTEGER NOT NULL, `chargingStatus` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
                // id is a plain INTEGER primary key without AUTOINCREMENT, so SQLite may reuse the
                // value of a deleted highest row when id is left for it to assign.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BatteryRecordEntity` (`id` INTEGER NOT NULL, `date` TEXT NOT NULL, `xValue` REAL NOT NULL, `yValue` REAL NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by package name, so each package has at most one row. score is the only
                // non-key column that may not be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VirusData` (`pkg` TEXT NOT NULL, `appName` TEXT, `virusName` TEXT, `summary` TEXT, `md5` TEXT, `score` INTEGER NOT NULL, `category` TEXT, PRIMARY KEY(`pkg`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FileRiskDetail` (`path` TEXT NOT NULL, `size` INTEGER NOT NULL, `name` TEXT, `virusName` TEXT, `summary` TEXT, `score` INTEGER NOT NULL, `category` TEXT, PRIMARY KEY(`path`))");
                // Same layout as VirusData under another name. The two tables are created, dropped
                // and validated independently.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WhiteVirusData` (`pkg` TEXT NOT NULL, `appName` TEXT, `virusName` TEXT, `summary` TEXT, `md5` TEXT, `score` INTEGER NOT NULL, `category` TEXT, PRIMARY KEY(`pkg`))");
                // Mirrors FileRiskDetail column for column, keyed by file path.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WhiteFileRiskDetail` (`path` TEXT NOT NULL, `size` INTEGER NOT NULL, `name` TEXT, `virusName` TEXT, `summary` TEXT, `score` INTEGER NOT NULL, `category` TEXT, PRIMARY KEY(`path`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WhiteRiskData` (`riskTag` INTEGER NOT NULL, PRIMARY KEY(`riskTag`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Identity hash for the app schema. It must change together with the table
                // definitions in this branch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c87b958f761ec2d237d44c06f192b63')");
                break;
        }
    }

    /**
     * Drops only the data tables, not room_master_table, then lets each registered callback react
     * through onDestructiveMigration. The caller is expected to run createAllTables afterwards to
     * rebuild the schema.
     */
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        int _i = 0;
        // Read once here and used by both branches below.
        BaseRoomDatabase roomDatabase = this.database;
        switch (databaseKind) {
            case 0:
                _db.execSQL("DROP TABLE IF EXISTS `Dependency`");
                _db.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                _db.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                _db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `WorkName`");
                _db.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                _db.execSQL("DROP TABLE IF EXISTS `Preference`");
                BaseRoomDatabase workDatabase = roomDatabase;
                // A null list means no callbacks were registered, and the hook returns right after
                // the drops.
                List list = workDatabase.callbacks;
                if (list != null) {
                    // The size is taken once before the loop, so callbacks added during
                    // notification are not visited. The list is still read again through the
                    // database field on each pass.
                    int size = list.size();
                    while (_i < size) {
                        ((RoomDatabase.Callback) workDatabase.callbacks.get(_i)).onDestructiveMigration(_db);
                        _i++;
                    }
                    return;
                }
                return;
            case 1:
            // The cast below throws if the wrapped database is not an AppDatabase_Impl, which
            // makes that class a precondition for every non-zero kind.
            default:
                _db.execSQL("DROP TABLE IF EXISTS `Notify`");
                _db.execSQL("DROP TABLE IF EXISTS `CollectNotifyApp`");
                _db.execSQL("DROP TABLE IF EXISTS `ChargeEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `DischargeEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PowerReportEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `BatteryRecordEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `VirusData`");
                _db.execSQL("DROP TABLE IF EXISTS `FileRiskDetail`");
                _db.execSQL("DROP TABLE IF EXISTS `WhiteVirusData`");
                _db.execSQL("DROP TABLE IF EXISTS `WhiteFileRiskDetail`");
                _db.execSQL("DROP TABLE IF EXISTS `WhiteRiskData`");
                BaseRoomDatabase appDatabase = (AppDatabase_Impl) roomDatabase;
                // Same null-means-no-callbacks rule as the kind 0 branch.
                List list2 = appDatabase.callbacks;
                if (list2 != null) {
                    int size2 = list2.size();
                    while (_i < size2) {
                        ((RoomDatabase.Callback) appDatabase.callbacks.get(_i)).onDestructiveMigration(_db);
                        _i++;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Runs after createAllTables on a freshly built file. It only notifies callbacks, in list
     * order, and adds no tables or rows of its own.
     */
    public final void onCreate(SupportSQLiteDatabase _db) {
        int _i = 0;
        BaseRoomDatabase roomDatabase = this.database;
        // Both branches do the same work. The default branch differs only in casting to
        // AppDatabase_Impl, which throws for any other type.
        switch (databaseKind) {
            case 0:
                BaseRoomDatabase workDatabase = roomDatabase;
                List list = workDatabase.callbacks;
                // With a null list nothing is notified and the method returns.
                if (list != null) {
                    int size = list.size();
                    while (_i < size) {
                        ((RoomDatabase.Callback) workDatabase.callbacks.get(_i)).onCreate(_db);
                        _i++;
                    }
                    return;
                }
                return;
            case 1:
            default:
                // Any non-zero kind must wrap an AppDatabase_Impl, or this cast throws before any
                // callback runs.
                BaseRoomDatabase appDatabase = (AppDatabase_Impl) roomDatabase;
                List list2 = appDatabase.callbacks;
                if (list2 != null) {
                    int size2 = list2.size();
                    while (_i < size2) {
                        ((RoomDatabase.Callback) appDatabase.callbacks.get(_i)).onCreate(_db);
                        _i++;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Final step of opening, after any create, migrate and validate steps. It publishes the
     * connection to the database object, runs its internal initialisation, then notifies
     * callbacks.
     */
    public final void onOpen(SupportSQLiteDatabase _db) {
        int _i = 0;
        switch (databaseKind) {
            case 0:
                BaseRoomDatabase internalDatabase = this.database;
                BaseRoomDatabase workManagerDatabase = internalDatabase;
                // The connection is stored before internalInit and the callbacks run, so code they
                // reach through the database object finds it in place.
                workManagerDatabase.database = _db;
                // SQLite leaves foreign-key enforcement off for each new connection, so it must be
                // switched on at every open for the CASCADE rules on the WorkSpec-linked tables to
                // work. The app branch skips this because its tables declare no foreign keys.
                _db.execSQL("PRAGMA foreign_keys = ON");
                workManagerDatabase.internalInit(_db);
                BaseRoomDatabase internalDatabase2 = this.database;
                // The list is read from the same object as before, and a null list ends the method
                // after initialisation.
                List list = internalDatabase2.callbacks;
                if (list != null) {
                    int size = list.size();
                    while (_i < size) {
                        ((RoomDatabase.Callback) this.database.callbacks.get(_i)).onOpen(_db);
                        _i++;
                    }
                    return;
                }
                return;
            case 1:
            default:
                BaseRoomDatabase internalDatabase3 = this.database;
                // Throws ClassCastException for any non-AppDatabase_Impl database, which makes
                // that type a precondition for non-zero kinds.
                AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl) internalDatabase3;
                appDatabase_Impl.database = _db;
                appDatabase_Impl.internalInit(_db);
                BaseRoomDatabase internalDatabase4 = this.database;
                // Each read goes through a fresh cast of the same field, and a null list ends the
                // method after initialisation.
                List list2 = ((AppDatabase_Impl) internalDatabase4).callbacks;
                if (list2 != null) {
                    int size2 = list2.size();
                    while (_i < size2) {
                        ((RoomDatabase.Callback) ((AppDatabase_Impl) this.database).callbacks.get(_i)).onOpen(_db);
                        _i++;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Called before migrations run. Both kinds do the same thing, so the switch has no effect on
     * the outcome.
     */
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
        switch (databaseKind) {
            case 0:
                // Runs the helper named dropFtsSyncTriggers on the connection before any migration
                // step touches the tables.
                DatabaseUtil.dropFtsSyncTriggers(_db);
                break;
            case 1:
            default:
                DatabaseUtil.dropFtsSyncTriggers(_db);
                break;
        }
    }

    /**
     * For each table, builds the expected TableInfo from column, foreign-key and index sets, reads
     * the live one with TableInfo.read, and compares them with equals. The first mismatch returns
     * a failure carrying both descriptions, and later tables are not checked. Only when every
     * table matches does it return success with a null message.
     */
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        switch (databaseKind) {
            case 0:
                // The capacity is the column count. Keys must be the exact column names, since
                // TableInfo compares the maps by key.
                final HashMap hashMap = new HashMap(2);
                // The fourth argument is the column's position in the primary key. work_spec_id is
                // 1 and prerequisite_id is 2 here, matching PRIMARY KEY(work_spec_id,
                // prerequisite_id). Swapping them, or setting 0 for a non-key column, would make
                // the comparison fail.
                hashMap.put("work_spec_id", new Column("work_spec_id", "TEXT", true, 1, null, 1));
                hashMap.put("prerequisite_id", new Column("prerequisite_id", "TEXT", true, 2, null, 1));
                final HashSet hashSet = new HashSet(2);
                // Expected foreign keys must match the CREATE statement in referenced table,
                // update and delete actions, and column lists. Because both keys point at
                // WorkSpec.id, they differ only in their source column.
                hashSet.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                hashSet.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                final HashSet hashSet2 = new HashSet(2);
                // The index name, uniqueness (false) and column list must equal the CREATE INDEX
                // statements in createAllTables.
                hashSet2.add(new Index("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id")));
                hashSet2.add(new Index("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id")));
                final TableInfo tableInfo = new TableInfo("Dependency", hashMap, hashSet, hashSet2);
                // Reads the live definition from the connection. A missing table yields a
                // TableInfo with no columns, which does not equal the expected one, so validation
                // fails.
                final TableInfo tableInfoRead = TableInfo.read(_db, "Dependency");
                if (!tableInfo.equals(tableInfoRead)) {
                    // The message names the table and its entity class, then prints the expected
                    // and found descriptions so a mismatch can be diffed by eye.
                    return new ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
                }
                // 25 columns, matching the WorkSpec CREATE statement. Only id is part of the
                // primary key, at position 1.
                final HashMap hashMap2 = new HashMap(25);
                hashMap2.put("id", new Column("id", "TEXT", true, 1, null, 1));
                hashMap2.put("state", new Column("state", "INTEGER", true, 0, null, 1));
                hashMap2.put("worker_class_name", new Column("worker_class_name", "TEXT", true, 0, null, 1));
                // notNull is false here because the CREATE statement declares this TEXT column
                // without NOT NULL. The same holds for required_network_type and
                // content_uri_triggers.
                hashMap2.put("input_merger_class_name", new Column("input_merger_class_name", "TEXT", false, 0, null, 1));
                hashMap2.put("input", new Column("input", "BLOB", true, 0, null, 1));
                hashMap2.put("output", new Column("output", "BLOB", true, 0, null, 1));
                hashMap2.put("initial_delay", new Column("initial_delay", "INTEGER", true, 0, null, 1));
                hashMap2.put("interval_duration", new Column("interval_duration", "INTEGER", true, 0, null, 1));
                hashMap2.put("flex_duration", new Column("flex_duration", "INTEGER", true, 0, null, 1));
                hashMap2.put("run_attempt_count", new Column("run_attempt_count", "INTEGER", true, 0, null, 1));
                hashMap2.put("backoff_policy", new Column("backoff_policy", "INTEGER", true, 0, null, 1));
                hashMap2.put("backoff_delay_duration", new Column("backoff_delay_duration", "INTEGER", true, 0, null, 1));
                hashMap2.put("period_start_time", new Column("period_start_time", "INTEGER", true, 0, null, 1));
                hashMap2.put("minimum_retention_duration", new Column("minimum_retention_duration", "INTEGER", true, 0, null, 1));
                hashMap2.put("schedule_requested_at", new Column("schedule_requested_at", "INTEGER", true, 0, null, 1));
                hashMap2.put("run_in_foreground", new Column("run_in_foreground", "INTEGER", true, 0, null, 1));
                hashMap2.put("out_of_quota_policy", new Column("out_of_quota_policy", "INTEGER", true, 0, null, 1));
                hashMap2.put("required_network_type", new Column("required_network_type", "INTEGER", false, 0, null, 1));
                hashMap2.put("requires_charging", new Column("requires_charging", "INTEGER", true, 0, null, 1));
                hashMap2.put("requires_device_idle", new Column("requires_device_idle", "INTEGER", true, 0, null, 1));
                hashMap2.put("requires_battery_not_low", new Column("requires_battery_not_low", "INTEGER", true, 0, null, 1));
                hashMap2.put("requires_storage_not_low", new Column("requires_storage_not_low", "INTEGER", true, 0, null, 1));
                hashMap2.put("trigger_content_update_delay", new Column("trigger_content_update_delay", "INTEGER", true, 0, null, 1));
                hashMap2.put("trigger_max_content_delay", new Column("trigger_max_content_delay", "INTEGER", true, 0, null, 1));
                hashMap2.put("content_uri_triggers", new Column("content_uri_triggers", "BLOB", false, 0, null, 1));
                // WorkSpec declares no foreign keys, so the expected set is empty, and any foreign
                // key found on the live table fails the check.
                final HashSet hashSet3 = new HashSet(0);
                final HashSet hashSet4 = new HashSet(2);
                hashSet4.add(new Index("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at")));
                hashSet4.add(new Index("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time")));
                final TableInfo tableInfo2 = new TableInfo("WorkSpec", hashMap2, hashSet3, hashSet4);
                // A WorkSpec mismatch stops validation before WorkTag and the later tables are
                // checked.
                final TableInfo tableInfoRead2 = TableInfo.read(_db, "WorkSpec");
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
                }
                final HashMap hashMap3 = new HashMap(2);
                // tag and work_spec_id form the composite key in that order, at positions 1 and 2.
                hashMap3.put("tag", new Column("tag", "TEXT", true, 1, null, 1));
                hashMap3.put("work_spec_id", new Column("work_spec_id", "TEXT", true, 2, null, 1));
                final HashSet hashSet5 = new HashSet(1);
                hashSet5.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                final HashSet hashSet6 = new HashSet(1);
                hashSet6.add(new Index("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id")));
                final TableInfo tableInfo3 = new TableInfo("WorkTag", hashMap3, hashSet5, hashSet6);
                final TableInfo tableInfoRead3 = TableInfo.read(_db, "WorkTag");
                if (!tableInfo3.equals(tableInfoRead3)) {
                    return new ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
                }
                final HashMap hashMap4 = new HashMap(2);
                hashMap4.put("work_spec_id", new Column("work_spec_id", "TEXT", true, 1, null, 1));
                hashMap4.put("system_id", new Column("system_id", "INTEGER", true, 0, null, 1));
                final HashSet hashSet7 = new HashSet(1);
                hashSet7.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                // SystemIdInfo has no secondary index, because its primary key is work_spec_id
                // itself.
                final HashSet hashSet8 = new HashSet(0);
                final TableInfo tableInfo4 = new TableInfo("SystemIdInfo", hashMap4, hashSet7, hashSet8);
                final TableInfo tableInfoRead4 = TableInfo.read(_db, "SystemIdInfo");
                if (!tableInfo4.equals(tableInfoRead4)) {
                    return new ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
                }
                final HashMap hashMap5 = new HashMap(2);
                // name and work_spec_id form the composite key, with an extra index on
                // work_spec_id alone, as in the CREATE statement.
                hashMap5.put("name", new Column("name", "TEXT", true, 1, null, 1));
                hashMap5.put("work_spec_id", new Column("work_spec_id", "TEXT", true, 2, null, 1));
                final HashSet hashSet9 = new HashSet(1);
                hashSet9.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                final HashSet hashSet10 = new HashSet(1);
                hashSet10.add(new Index("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id")));
                final TableInfo tableInfo5 = new TableInfo("WorkName", hashMap5, hashSet9, hashSet10);
                final TableInfo tableInfoRead5 = TableInfo.read(_db, "WorkName");
                if (!tableInfo5.equals(tableInfoRead5)) {
                    return new ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoRead5);
                }
                final HashMap hashMap6 = new HashMap(2);
                hashMap6.put("work_spec_id", new Column("work_spec_id", "TEXT", true, 1, null, 1));
                // progress is a NOT NULL BLOB, so rows must always carry a progress value.
                hashMap6.put("progress", new Column("progress", "BLOB", true, 0, null, 1));
                final HashSet hashSet11 = new HashSet(1);
                hashSet11.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                final HashSet hashSet12 = new HashSet(0);
                final TableInfo tableInfo6 = new TableInfo("WorkProgress", hashMap6, hashSet11, hashSet12);
                final TableInfo tableInfoRead6 = TableInfo.read(_db, "WorkProgress");
                if (!tableInfo6.equals(tableInfoRead6)) {
                    return new ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoRead6);
                }
                final HashMap hashMap7 = new HashMap(2);
                hashMap7.put("key", new Column("key", "TEXT", true, 1, null, 1));
                // long_value is the only column in Preference that may be NULL.
                hashMap7.put("long_value", new Column("long_value", "INTEGER", false, 0, null, 1));
                final HashSet hashSet13 = new HashSet(0);
                final HashSet hashSet14 = new HashSet(0);
                final TableInfo tableInfo7 = new TableInfo("Preference", hashMap7, hashSet13, hashSet14);
                final TableInfo tableInfoRead7 = TableInfo.read(_db, "Preference");
                if (!tableInfo7.equals(tableInfoRead7)) {
                    return new ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoRead7);
                }
                // All seven kind 0 tables matched.
                return new ValidationResult(true, null);
            // Kind 1 has no label of its own here, so every non-zero kind validates the app
            // schema, just as in the other hooks.
            default:
                final HashMap hashMap8 = new HashMap(5);
                // uid is position 1 and INTEGER. The expected column records nothing about
                // AUTOINCREMENT, so only name, type, nullability and key position are compared.
                hashMap8.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
                hashMap8.put("packageName", new Column("packageName", "TEXT", true, 0, null, 1));
                hashMap8.put("title", new Column("title", "TEXT", true, 0, null, 1));
                hashMap8.put("content", new Column("content", "TEXT", true, 0, null, 1));
                hashMap8.put("timestamp", new Column("timestamp", "INTEGER", true, 0, null, 1));
                final HashSet hashSet15 = new HashSet(0);
                final HashSet hashSet16 = new HashSet(0);
                final TableInfo tableInfo8 = new TableInfo("Notify", hashMap8, hashSet15, hashSet16);
                final TableInfo tableInfoRead8 = TableInfo.read(_db, "Notify");
                if (!tableInfo8.equals(tableInfoRead8)) {
                    return new ValidationResult(false, "Notify(com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.database.NotifyEntity).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfoRead8);
                }
                final HashMap hashMap9 = new HashMap(1);
                // packageName is both the only column and the whole primary key.
                hashMap9.put("packageName", new Column("packageName", "TEXT", true, 1, null, 1));
                final HashSet hashSet17 = new HashSet(0);
                final HashSet hashSet18 = new HashSet(0);
                final TableInfo tableInfo9 = new TableInfo("CollectNotifyApp", hashMap9, hashSet17, hashSet18);
                final TableInfo tableInfoRead9 = TableInfo.read(_db, "CollectNotifyApp");
                if (!tableInfo9.equals(tableInfoRead9)) {
                    return new ValidationResult(false, "CollectNotifyApp(com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.database.AppEntity).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfoRead9);
                }
                final HashMap hashMap10 = new HashMap(5);
                // The ChargeEntity columns listed here must stay in step with the five in its
                // CREATE statement. DischargeEntity below adds isScreenOn as a sixth.
                hashMap10.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
                hashMap10.put("timestamp", new Column("timestamp", "INTEGER", true, 0, null, 1));
                hashMap10.put("lastTimestamp", new Column("lastTimestamp", "INTEGER", true, 0, null, 1));
                hashMap10.put("level", new Column("level", "INTEGER", true, 0, null, 1));
                hashMap10.put("lastLevel", new Column("lastLevel", "INTEGER", true, 0, null, 1));
                final HashSet hashSet19 = new HashSet(0);
                final HashSet hashSet20 = new HashSet(0);
                final TableInfo tableInfo10 = new TableInfo("ChargeEntity", hashMap10, hashSet19, hashSet20);
                final TableInfo tableInfoRead10 = TableInfo.read(_db, "ChargeEntity");
                if (!tableInfo10.equals(tableInfoRead10)) {
                    return new ValidationResult(false, "ChargeEntity(com.jallavan.junkfiles.mireria.junk.dradavo.receiver.ChargeEntity).\n Expected:\n" + tableInfo10 + "\n Found:\n" + tableInfoRead10);
                }
                final HashMap hashMap11 = new HashMap(6);
                hashMap11.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
                hashMap11.put("timestamp", new Column("timestamp", "INTEGER", true, 0, null, 1));
                hashMap11.put("lastTimestamp", new Column("lastTimestamp", "INTEGER", true, 0, null, 1));
                hashMap11.put("level", new Column("level", "INTEGER", true, 0, null, 1));
                hashMap11.put("lastLevel", new Column("lastLevel", "INTEGER", true, 0, null, 1));
                hashMap11.put("isScreenOn", new Column("isScreenOn", "INTEGER", true, 0, null, 1));
                final HashSet hashSet21 = new HashSet(0);
                final HashSet hashSet22 = new HashSet(0);
                final TableInfo tableInfo11 = new TableInfo("DischargeEntity", hashMap11, hashSet21, hashSet22);
                final TableInfo tableInfoRead11 = TableInfo.read(_db, "DischargeEntity");
                if (!tableInfo11.equals(tableInfoRead11)) {
                    return new ValidationResult(false, "DischargeEntity(com.jallavan.junkfiles.mireria.junk.dradavo.receiver.DischargeEntity).\n Expected:\n" + tableInfo11 + "\n Found:\n" + tableInfoRead11);
                }
                final HashMap hashMap12 = new HashMap(10);
                // timestamp is the primary key here, at position 1, unlike the charge tables that
                // key on uid.
                hashMap12.put("timestamp", new Column("timestamp", "INTEGER", true, 1, null, 1));
                hashMap12.put("startTime", new Column("startTime", "INTEGER", true, 0, null, 1));
                hashMap12.put("endTime", new Column("endTime", "INTEGER", true, 0, null, 1));
                hashMap12.put("chargingFullTime", new Column("chargingFullTime", "INTEGER", true, 0, null, 1));
                hashMap12.put("startPowerLevel", new Column("startPowerLevel", "INTEGER", true, 0, null, 1));
                hashMap12.put("endPowerLevel", new Column("endPowerLevel", "INTEGER", true, 0, null, 1));
                hashMap12.put("screenOnTime", new Column("screenOnTime", "INTEGER", true, 0, null, 1));
                hashMap12.put("screenOffTime", new Column("screenOffTime", "INTEGER", true, 0, null, 1));
                hashMap12.put("screenOnChangeLevel", new Column("screenOnChangeLevel", "INTEGER", true, 0, null, 1));
                hashMap12.put("chargingStatus", new Column("chargingStatus", "INTEGER", true, 0, null, 1));
                final HashSet hashSet23 = new HashSet(0);
                final HashSet hashSet24 = new HashSet(0);
                final TableInfo tableInfo12 = new TableInfo("PowerReportEntity", hashMap12, hashSet23, hashSet24);
                final TableInfo tableInfoRead12 = TableInfo.read(_db, "PowerReportEntity");
                if (!tableInfo12.equals(tableInfoRead12)) {
                    return new ValidationResult(false, "PowerReportEntity(com.jallavan.junkfiles.mireria.junk.dradavo.receiver.PowerReportEntity).\n Expected:\n" + tableInfo12 + "\n Found:\n" + tableInfoRead12);
                }
                final HashMap hashMap13 = new HashMap(4);
                // id is the primary key, and there is no AUTOINCREMENT on this table to check.
                hashMap13.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                hashMap13.put("date", new Column("date", "TEXT", true, 0, null, 1));
                // xValue and yValue are REAL. Declaring them with another type in the CREATE
                // statement would fail this comparison.
                hashMap13.put("xValue", new Column("xValue", "REAL", true, 0, null, 1));
                hashMap13.put("yValue", new Column("yValue", "REAL", true, 0, null, 1));
                final HashSet hashSet25 = new HashSet(0);
                final HashSet hashSet26 = new HashSet(0);
                final TableInfo tableInfo13 = new TableInfo("BatteryRecordEntity", hashMap13, hashSet25, hashSet26);
                final TableInfo tableInfoRead13 = TableInfo.read(_db, "BatteryRecordEntity");
                if (!tableInfo13.equals(tableInfoRead13)) {
                    return new ValidationResult(false, "BatteryRecordEntity(com.jallavan.junkfiles.mireria.junk.dradavo.batteryrecord.db.BatteryRecordEntity).\n Expected:\n" + tableInfo13 + "\n Found:\n" + tableInfoRead13);
                }
                final HashMap hashMap14 = new HashMap(7);
                // pkg is the key. Of the other columns only score is NOT NULL, matching
                // VirusData's CREATE statement.
                hashMap14.put("pkg", new Column("pkg", "TEXT", true, 1, null, 1));
                hashMap14.put("appName", new Column("appName", "TEXT", false, 0, null, 1));
                hashMap14.put("virusName", new Column("virusName", "TEXT", false, 0, null, 1));
                hashMap14.put("summary", new Column("summary", "TEXT", false, 0, null, 1));
                hashMap14.put("md5", new Column("md5", "TEXT", false, 0, null, 1));
                hashMap14.put("score", new Column("score", "INTEGER", true, 0, null, 1));
                hashMap14.put("category", new Column("category", "TEXT", false, 0, null, 1));
                final HashSet hashSet27 = new HashSet(0);
                final HashSet hashSet28 = new HashSet(0);
                final TableInfo tableInfo14 = new TableInfo("VirusData", hashMap14, hashSet27, hashSet28);
                final TableInfo tableInfoRead14 = TableInfo.read(_db, "VirusData");
                if (!tableInfo14.equals(tableInfoRead14)) {
                    return new ValidationResult(false, "VirusData(com.jallavan.junkfiles.mireria.junk.dradavo.safety.model.VirusData).\n Expected:\n" + tableInfo14 + "\n Found:\n" + tableInfoRead14);
                }
                final HashMap hashMap15 = new HashMap(7);
                // path is the key, and size and score are the only other NOT NULL columns.
                hashMap15.put("path", new Column("path", "TEXT", true, 1, null, 1));
                hashMap15.put("size", new Column("size", "INTEGER", true, 0, null, 1));
                hashMap15.put("name", new Column("name", "TEXT", false, 0, null, 1));
                hashMap15.put("virusName", new Column("virusName", "TEXT", false, 0, null, 1));
                hashMap15.put("summary", new Column("summary", "TEXT", false, 0, null, 1));
                hashMap15.put("score", new Column("score", "INTEGER", true, 0, null, 1));
                hashMap15.put("category", new Column("category", "TEXT", false, 0, null, 1));
                final HashSet hashSet29 = new HashSet(0);
                final HashSet hashSet30 = new HashSet(0);
                final TableInfo tableInfo15 = new TableInfo("FileRiskDetail", hashMap15, hashSet29, hashSet30);
                final TableInfo tableInfoRead15 = TableInfo.read(_db, "FileRiskDetail");
                if (!tableInfo15.equals(tableInfoRead15)) {
                    return new ValidationResult(false, "FileRiskDetail(com.jallavan.junkfiles.mireria.junk.dradavo.safety.model.FileRiskDetail).\n Expected:\n" + tableInfo15 + "\n Found:\n" + tableInfoRead15);
                }
                final HashMap hashMap16 = new HashMap(7);
                // Checked as a separate table from VirusData, even though the expected definitions
                // are identical apart from the table name.
                hashMap16.put("pkg", new Column("pkg", "TEXT", true, 1, null, 1));
                hashMap16.put("appName", new Column("appName", "TEXT", false, 0, null, 1));
                hashMap16.put("virusName", new Column("virusName", "TEXT", false, 0, null, 1));
                hashMap16.put("summary", new Column("summary", "TEXT", false, 0, null, 1));
                hashMap16.put("md5", new Column("md5", "TEXT", false, 0, null, 1));
                hashMap16.put("score", new Column("score", "INTEGER", true, 0, null, 1));
                hashMap16.put("category", new Column("category", "TEXT", false, 0, null, 1));
                final HashSet hashSet31 = new HashSet(0);
                final HashSet hashSet32 = new HashSet(0);
                final TableInfo tableInfo16 = new TableInfo("WhiteVirusData", hashMap16, hashSet31, hashSet32);
                final TableInfo tableInfoRead16 = TableInfo.read(_db, "WhiteVirusData");
                if (!tableInfo16.equals(tableInfoRead16)) {
                    return new ValidationResult(false, "WhiteVirusData(com.jallavan.junkfiles.mireria.junk.dradavo.safety.model.WhiteVirusData).\n Expected:\n" + tableInfo16 + "\n Found:\n" + tableInfoRead16);
                }
                final HashMap hashMap17 = new HashMap(7);
                // Checked separately from FileRiskDetail, so drift in either one shows up under
                // its own name.
                hashMap17.put("path", new Column("path", "TEXT", true, 1, null, 1));
                hashMap17.put("size", new Column("size", "INTEGER", true, 0, null, 1));
                hashMap17.put("name", new Column("name", "TEXT", false, 0, null, 1));
                hashMap17.put("virusName", new Column("virusName", "TEXT", false, 0, null, 1));
                hashMap17.put("summary", new Column("summary", "TEXT", false, 0, null, 1));
                hashMap17.put("score", new Column("score", "INTEGER", true, 0, null, 1));
                hashMap17.put("category", new Column("category", "TEXT", false, 0, null, 1));
                final HashSet hashSet33 = new HashSet(0);
                final HashSet hashSet34 = new HashSet(0);
                final TableInfo tableInfo17 = new TableInfo("WhiteFileRiskDetail", hashMap17, hashSet33, hashSet34);
                final TableInfo tableInfoRead17 = TableInfo.read(_db, "WhiteFileRiskDetail");
                if (!tableInfo17.equals(tableInfoRead17)) {
                    return new ValidationResult(false, "WhiteFileRiskDetail(com.jallavan.junkfiles.mireria.junk.dradavo.safety.model.WhiteFileRiskDetail).\n Expected:\n" + tableInfo17 + "\n Found:\n" + tableInfoRead17);
                }
                final HashMap hashMap18 = new HashMap(1);
                // One INTEGER column that is also the primary key, so each riskTag value can be
                // stored once.
                hashMap18.put("riskTag", new Column("riskTag", "INTEGER", true, 1, null, 1));
                final HashSet hashSet35 = new HashSet(0);
                final HashSet hashSet36 = new HashSet(0);
                final TableInfo tableInfo18 = new TableInfo("WhiteRiskData", hashMap18, hashSet35, hashSet36);
                final TableInfo tableInfoRead18 = TableInfo.read(_db, "WhiteRiskData");
                if (!tableInfo18.equals(tableInfoRead18)) {
                    // A failure on this last table is reported only after every earlier app table
                    // has matched.
                    return new ValidationResult(false, "WhiteRiskData(com.jallavan.junkfiles.mireria.junk.dradavo.safety.model.WhiteRiskData).\n Expected:\n" + tableInfo18 + "\n Found:\n" + tableInfoRead18);
                }
                // All eleven app tables matched. room_master_table is not part of this check.
                return new ValidationResult(true, null);
        }
    }

}
