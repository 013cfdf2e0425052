package com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.database;

import app.database.LoadingManager;

import app.battery2.TaggedHolder;

import sc.PrivacyInfoBinding;
import sc.UsagePermissionDialogBinding;

import app.room.flow.WorkDatabase2;

import app.core.AppHelper;
import app.core.VirusDao;

/**
 * Database with one accessor per DAO. AppDatabase_Impl builds each DAO on its first call and
 * returns that instance afterwards.
 */
public abstract class AppDatabase extends WorkDatabase2 {
    public abstract UsagePermissionDialogBinding chargeDao();

    public abstract PrivacyInfoBinding dischargeDao();

    public abstract VirusDao virusDao();

    public abstract AppHelper whiteVirusDao();

    public abstract TaggedHolder collectNotifyAppDao();

    public abstract LoadingManager powerReportDao();
}
