package com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.database;

import app.database.LoadingManager;

import app.battery2.TaggedHolder;

import sc.PrivacyInfoBinding;
import sc.UsagePermissionDialogBinding;

import app.room.flow.BaseRoomDatabase;

import app.core.AppHelper;
import app.core.VirusDao;

import com.jallavan.junkfiles.mireria.junk.dradavo.App;

import notify.Notify;

/**
 * Database with one accessor per DAO. AppDatabase_Impl builds each DAO on its first call and
 * returns that instance afterwards.
 */
public abstract class AppDatabase extends BaseRoomDatabase {
    public abstract UsagePermissionDialogBinding chargeDao();

    public abstract PrivacyInfoBinding dischargeDao();

    public abstract VirusDao virusDao();

    public abstract AppHelper whiteVirusDao();

    public abstract TaggedHolder collectNotifyAppDao();

    public abstract LoadingManager powerReportDao();

    /** The app's database, built once by the App. */
    public static AppDatabase getInstance() {
        return App.getDatabase();
    }

    /**
     * The battery record DAO (BatteryRecordEntity). AppDatabase_Impl builds it through the
     * TaggedHolder(AppDatabase) constructor, whose insert adapter writes BatteryRecordEntity rows.
     */
    public TaggedHolder recordDao() {
        return collectNotifyAppDao();
    }

    /** Same as recordDao(). */
    public TaggedHolder getDao() {
        return collectNotifyAppDao();
    }

    /** Same as powerReportDao(). */
    public LoadingManager getLoadingManager() {
        return powerReportDao();
    }

    /** The Notify table's DAO: same as dischargeDao(). */
    public PrivacyInfoBinding notifyDao() {
        return dischargeDao();
    }

    /** Same as dischargeDao(). */
    public PrivacyInfoBinding notificationDao() {
        return dischargeDao();
    }

    /** Same as dischargeDao(). */
    public PrivacyInfoBinding getPrivacyInfo() {
        return dischargeDao();
    }

    /** The CollectNotifyApp table's DAO: same as chargeDao(). */
    public UsagePermissionDialogBinding getUsageDialogBinding() {
        return chargeDao();
    }

    /** Stores one notification through the Notify DAO. */
    public void insert(Notify notify) {
        dischargeDao().insert(notify);
    }
}
