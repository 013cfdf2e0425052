/*
 * Room implementation of AppDatabase. It names the eleven tables the invalidation tracker watches,
 * builds the SQLite open helper from the Room configuration and creates each DAO lazily. Each DAO
 * accessor caches its object in a volatile field using double-checked locking on this database, so
 * concurrent first calls share one instance. clearAllTables empties all eleven tables, then
 * checkpoints and compacts the file, and it must run off the main thread.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.LoadingManager;
import app.database.MultiInsertAdapter;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomOpenHelper;

import app.db.schema.RoomOpenDelegate;

import app.battery2.TaggedHolder;

import sc.PrivacyInfoBinding;
import sc.UsagePermissionDialogBinding;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import app.core.AppHelper;
import app.core.DatabaseUtil;
import app.core.VirusDao;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * DAO caches: each is null until its accessor first runs and fixed after that. Volatile lets
     * the unlocked first read in each accessor see a fully built object published by another
     * thread.
     */
    public volatile UsagePermissionDialogBinding chargeDao;

    public volatile TaggedHolder collectNotifyAppDao;

    public volatile VirusDao virusDao;

    public volatile AppHelper whiteVirusDao;

    public volatile PrivacyInfoBinding dischargeDao;

    public volatile LoadingManager powerReportDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty. The table names
        // below are the ones observers can be notified about.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Notify", "CollectNotifyApp", "ChargeEntity", "DischargeEntity", "PowerReportEntity", "BatteryRecordEntity", "VirusData", "FileRiskDetail", "WhiteVirusData", "WhiteFileRiskDetail", "WhiteRiskData");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Schema version 1 goes to the delegate. The two strings are the identity hashes Room
        // checks against the stored schema when it opens the file.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenDelegate(this, 1), "7c87b958f761ec2d237d44c06f192b63", "86b176e06f84de4476a2fe4d4e1eb2ec");
        final Context context = config.context;
        // Checked before the SQLite configuration is built, because that configuration needs a
        // context; a missing context fails here with a clear message.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredDaos() {
        // Maps each of the seven classes to an empty list. This includes DatabaseUtil, which has
        // no accessor in this class.
        final HashMap<Class<?>, List<Class<?>>> _daosMap = new HashMap<Class<?>, List<Class<?>>>();
        _daosMap.put(UsagePermissionDialogBinding.class, Collections.<Class<?>>emptyList());
        _daosMap.put(PrivacyInfoBinding.class, Collections.<Class<?>>emptyList());
        _daosMap.put(VirusDao.class, Collections.<Class<?>>emptyList());
        _daosMap.put(AppHelper.class, Collections.<Class<?>>emptyList());
        _daosMap.put(DatabaseUtil.class, Collections.<Class<?>>emptyList());
        _daosMap.put(TaggedHolder.class, Collections.<Class<?>>emptyList());
        _daosMap.put(LoadingManager.class, Collections.<Class<?>>emptyList());
        return _daosMap;
    }

    @Override
    public final UsagePermissionDialogBinding chargeDao() {
        if (chargeDao != null) {
            return chargeDao;
        } else {
            // Second null check under the lock: two threads can both see null above, and only the
            // first one to enter creates the DAO.
            synchronized(this) {
                if(chargeDao == null) {
                    chargeDao = new UsagePermissionDialogBinding(this);
                }
                return chargeDao;
            }
        }
    }

    @Override
    public final TaggedHolder collectNotifyAppDao() {
        if (collectNotifyAppDao != null) {
            return collectNotifyAppDao;
        } else {
            synchronized(this) {
                if(collectNotifyAppDao == null) {
                    collectNotifyAppDao = new TaggedHolder(this);
                }
                return collectNotifyAppDao;
            }
        }
    }

    @Override
    public final VirusDao virusDao() {
        if (virusDao != null) {
            return virusDao;
        } else {
            synchronized(this) {
                if(virusDao == null) {
                    virusDao = new VirusDao(this);
                }
                return virusDao;
            }
        }
    }

    @Override
    public final AppHelper whiteVirusDao() {
        if (whiteVirusDao != null) {
            return whiteVirusDao;
        } else {
            synchronized(this) {
                if(whiteVirusDao == null) {
                    // Unlike the other DAOs, AppHelper is assembled field by field, with this
                    // database and a MultiInsertAdapter over it. It is stored in the field only
                    // once fully set up, so the unlocked read never sees it half built.
                    final AppHelper helper = new AppHelper();
                    helper.database = this;
                    helper.insertAdapter = new MultiInsertAdapter(this, 14);
                    whiteVirusDao = helper;
                }
                return whiteVirusDao;
            }
        }
    }

    @Override
    public final PrivacyInfoBinding dischargeDao() {
        if (dischargeDao != null) {
            return dischargeDao;
        } else {
            synchronized(this) {
                if(dischargeDao == null) {
                    dischargeDao = new PrivacyInfoBinding(this);
                }
                return dischargeDao;
            }
        }
    }

    @Override
    public final LoadingManager powerReportDao() {
        if (powerReportDao != null) {
            return powerReportDao;
        } else {
            synchronized(this) {
                if(powerReportDao == null) {
                    powerReportDao = new LoadingManager(this);
                }
                return powerReportDao;
            }
        }
    }

    /** Empties every table of the app schema in one transaction, then compacts the file. */
    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries are allowed, because the
        // deletes and VACUUM block on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All eleven deletes share one transaction, so a failure part way leaves every table
            // as it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Notify`");
            _db.execSQL("DELETE FROM `CollectNotifyApp`");
            _db.execSQL("DELETE FROM `ChargeEntity`");
            _db.execSQL("DELETE FROM `DischargeEntity`");
            _db.execSQL("DELETE FROM `PowerReportEntity`");
            _db.execSQL("DELETE FROM `BatteryRecordEntity`");
            _db.execSQL("DELETE FROM `VirusData`");
            _db.execSQL("DELETE FROM `FileRiskDetail`");
            _db.execSQL("DELETE FROM `WhiteVirusData`");
            _db.execSQL("DELETE FROM `WhiteFileRiskDetail`");
            _db.execSQL("DELETE FROM `WhiteRiskData`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws. Without setTransactionSuccessful the transaction is
            // rolled back.
            super.endTransaction();
            // A full checkpoint moves write-ahead-log pages into the main file before VACUUM. The
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
