/*
 * Builds the SQL and fills the placeholders for fifteen different single-row INSERT statements
 * from one Room insertion adapter, choosing the statement by the variant fixed at construction.
 * Room asks createQuery for the SQL text and then calls bind for each entity. Both methods must
 * therefore branch on the same variant number, and each bind case must cast the entity to the type
 * whose fields match that statement's column list. Variants 0 to 13 each have their own branch,
 * and every other value, negative ones included, falls to the DischargeEntity insert. Nullable
 * object fields become SQL NULL, while primitives are always bound.
 */
package app.database;

import android.os.Build;

import app.battery2.BatteryRecordEntity;
import app.core.ChargeEntity;
import app.core.DatabaseUtil;
import app.core.DischargeEntity;

import androidx.work.Data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashSet;

import notify.CollectNotifyApp;
import notify.Notify;

import util.StringBuilderHelper;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MultiInsertAdapter extends EntityInsertionAdapter {

    /**
     * Selects the table and statement. It is final, so one adapter instance always inserts into
     * one table, and each table needs its own instance.
     */
    public final int variant;

    public MultiInsertAdapter(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    /**
     * Conflict clauses differ by table. OR ABORT makes a conflicting row fail the insert with a
     * constraint error, and OR IGNORE silently skips a row that would violate a constraint. OR
     * REPLACE deletes the conflicting row and writes the new one, so the latest Preference,
     * SystemIdInfo or WorkProgress value wins.
     */
    @Override
    public final String createQuery() {
        switch (variant) {
            case 0:return "INSERT OR ABORT INTO `WhiteVirusData` (`pkg`,`appName`,`virusName`,`summary`,`md5`,`score`,`category`) VALUES (?,?,?,?,?,?,?)";
            case 1:return "INSERT OR ABORT INTO `WhiteFileRiskDetail` (`path`,`size`,`name`,`virusName`,`summary`,`score`,`category`) VALUES (?,?,?,?,?,?,?)";
            case 2:return "INSERT OR ABORT INTO `WhiteRiskData` (`riskTag`) VALUES (?)";
            case 3:return "INSERT OR ABORT INTO `BatteryRecordEntity` (`id`,`date`,`xValue`,`yValue`) VALUES (?,?,?,?)";
            case 4:return "INSERT OR IGNORE INTO `CollectNotifyApp` (`packageName`) VALUES (?)";
            // nullif(?, 0) turns a bound uid of 0 into NULL, so a uid left at 0 is inserted as
            // NULL rather than as the value 0; the ChargeEntity and DischargeEntity inserts below
            // use the same rule.
            case 5:return "INSERT OR ABORT INTO `Notify` (`uid`,`packageName`,`title`,`content`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
            case 6:return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            case 7:return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            case 8:return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
            case 9:return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
            case 10:return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
            // The 25 columns are listed in the exact order in which the variant 11 branch of bind
            // fills indices 1 to 25. Adding or moving a column means renumbering every bind call
            // after it.
            case 11:return "INSERT OR IGNORE INTO `WorkSpec` (`id`,`state`,`worker_class_name`,`input_merger_class_name`,`input`,`output`,`initial_delay`,`interval_duration`,`flex_duration`,`run_attempt_count`,`backoff_policy`,`backoff_delay_duration`,`period_start_time`,`minimum_retention_duration`,`schedule_requested_at`,`run_in_foreground`,`out_of_quota_policy`,`required_network_type`,`requires_charging`,`requires_device_idle`,`requires_battery_not_low`,`requires_storage_not_low`,`trigger_content_update_delay`,`trigger_max_content_delay`,`content_uri_triggers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 12:return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
            case 13:return "INSERT OR ABORT INTO `ChargeEntity` (`uid`,`timestamp`,`lastTimestamp`,`level`,`lastLevel`) VALUES (nullif(?, 0),?,?,?,?)";
            default:return "INSERT OR ABORT INTO `DischargeEntity` (`uid`,`timestamp`,`lastTimestamp`,`level`,`lastLevel`,`isScreenOn`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    }

    /**
     * Placeholder indices are 1-based and follow the column order of the matching createQuery
     * text. Each String or boxed field is checked first and written with bindNull when it is null,
     * because bindString cannot take null and bindLong on a null Long would throw while unboxing.
     * Primitive fields such as score or size are bound directly.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (variant){
            case 0:
                // Variant 0 reads an AppRow whose pkg, appName, virusName, summary, md5, score and
                // category fill the seven WhiteVirusData columns in that order.
                AppRow virus = (AppRow)entity;
                if (virus.pkg == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, virus.pkg);
                }

                if (virus.appName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, virus.appName);
                }

                if (virus.virusName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, virus.virusName);
                }

                if (virus.summary == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, virus.summary);
                }

                if (virus.md5 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, virus.md5);
                }

                // score is a primitive, so index 6 is never NULL.
                statement.bindLong(6, virus.score);
                if (virus.category == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, virus.category);
                }
                break;

            case 1:
                // Variant 1 reads a FileEntity into WhiteFileRiskDetail; size at index 2 and score
                // at index 6 are primitives and are never NULL.
                FileEntity file = (FileEntity)entity;
                if (file.path == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, file.path);
                }

                statement.bindLong(2, file.size);
                if (file.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, file.name);
                }

                if (file.virusName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, file.virusName);
                }

                if (file.summary == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, file.summary);
                }

                statement.bindLong(6, file.score);
                if (file.category == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, file.category);
                }
                break;

            case 2:
                ClearEntity clear = (ClearEntity)entity;
                // riskTag is the only column and is bound as a number.
                statement.bindLong(1, clear.riskTag);
                break;

            case 3:
                BatteryRecordEntity record = (BatteryRecordEntity)entity;
                // The record's time value is what goes into the id column at index 1.
                statement.bindLong(1, record.time);
                if (record.date == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, record.date);
                }

                // xValue and yValue are bound as doubles, keeping any fraction.
                statement.bindDouble(3, record.xValue);
                statement.bindDouble(4, record.yValue);
                break;

            case 4:
                CollectNotifyApp collectApp = (CollectNotifyApp)entity;
                if (collectApp.packageName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, collectApp.packageName);
                }
                break;

            case 5:
                Notify notify = (Notify)entity;
                // uid is bound as it is, and the nullif in the SQL turns a 0 into NULL.
                statement.bindLong(1, notify.uid);
                if (notify.packageName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, notify.packageName);
                }

                if (notify.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, notify.title);
                }

                if (notify.content == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, notify.content);
                }

                statement.bindLong(5, notify.timestamp);
                break;

            case 6:
                androidx.work.impl.model.Dependency dependency = (androidx.work.impl.model.Dependency)entity;
                if (dependency.workSpecId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dependency.workSpecId);
                }

                if (dependency.prerequisiteId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dependency.prerequisiteId);
                }
                break;

            case 7:
                androidx.work.impl.model.Preference preference = (androidx.work.impl.model.Preference)entity;
                if (preference.mKey == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, preference.mKey);
                }

                // mValue is a boxed Long, checked for null before bindLong unboxes it.
                if (preference.mValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, preference.mValue);
                }
                break;

            case 8:
                androidx.work.impl.model.SystemIdInfo systemIdInfo = (androidx.work.impl.model.SystemIdInfo)entity;
                if (systemIdInfo.workSpecId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, systemIdInfo.workSpecId);
                }

                // systemId is a primitive and is always bound as a number.
                statement.bindLong(2, systemIdInfo.systemId);
                break;

            case 9:
                androidx.work.impl.model.WorkName workName = (androidx.work.impl.model.WorkName)entity;
                if (workName.name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, workName.name);
                }

                if (workName.workSpecId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, workName.workSpecId);
                }
                break;

            case 10:
                androidx.work.impl.model.WorkProgress progress = (androidx.work.impl.model.WorkProgress)entity;
                if (progress.mWorkSpecId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, progress.mWorkSpecId);
                }

                // The progress Data is serialized to bytes by Data.toByteArrayInternal and stored
                // as a blob; a null result is written as NULL.
                byte[] progressBytes = Data.toByteArrayInternal(progress.mProgress);
                if (progressBytes == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, progressBytes);
                }
                break;

            case 11:
                androidx.work.impl.model.WorkSpec spec = (androidx.work.impl.model.WorkSpec)entity;
                if (spec.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, spec.id);
                }

                // The work state is stored as the integer returned by DatabaseUtil.stateToInt, not
                // as its name.
                statement.bindLong(2, DatabaseUtil.stateToInt(spec.state));
                if (spec.workerClassName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, spec.workerClassName);
                }

                if (spec.inputMergerClassName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, spec.inputMergerClassName);
                }

                // Input and output Data are serialized to blobs the same way as the progress in
                // variant 10.
                byte[] inputBytes = Data.toByteArrayInternal(spec.input);
                if (inputBytes == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, inputBytes);
                }

                byte[] outputBytes = Data.toByteArrayInternal(spec.output);
                if (outputBytes == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindBlob(6, outputBytes);
                }

                statement.bindLong(7, spec.initialDelay);
                statement.bindLong(8, spec.intervalDuration);
                statement.bindLong(9, spec.flexDuration);
                statement.bindLong(10, spec.runAttemptCount);
                // The backoff policy is stored as its enum ordinal, limited to 0 or 1. For
                // example, ordinal 1 binds 1, while any ordinal of 2 or more throws
                // IllegalArgumentException naming the policy, so bind fails before the insert
                // runs. Reordering that enum would change the stored numbers.
                int backoffPolicy = spec.backoffPolicy.ordinal();
                if (backoffPolicy != 0) {
                    if (backoffPolicy != 1) {
                        StringBuilder backoffMessage = new StringBuilder("Could not convert ");
                        backoffMessage.append(spec.backoffPolicy);
                        backoffMessage.append(" to int");
                        throw new IllegalArgumentException(backoffMessage.toString());
                    }

                    backoffPolicy = 1;
                } else {
                    backoffPolicy = 0;
                }

                statement.bindLong(11, backoffPolicy);
                statement.bindLong(12, spec.backoffDelayDuration);
                statement.bindLong(13, spec.periodStartTime);
                statement.bindLong(14, spec.minimumRetentionDuration);
                statement.bindLong(15, spec.scheduleRequestedAt);
                // The expedited flag fills the run_in_foreground column, as 1 or 0.
                statement.bindLong(16, spec.expedited ? 1L : 0L);
                long quotaPolicy;
                // Same rule as the backoff policy: ordinal 0 or 1 is stored as it is, and anything
                // higher throws.
                int quotaOrdinal = spec.outOfQuotaPolicy.ordinal();
                if (quotaOrdinal != 0) {
                    if (quotaOrdinal != 1) {
                        StringBuilder quotaMessage = new StringBuilder("Could not convert ");
                        quotaMessage.append(spec.outOfQuotaPolicy);
                        quotaMessage.append(" to int");
                        throw new IllegalArgumentException(quotaMessage.toString());
                    }

                    quotaPolicy = 1L;
                } else {
                    quotaPolicy = 0L;
                }

                statement.bindLong(17, quotaPolicy);
                androidx.work.Constraints constraints = spec.constraints;
                // A spec without constraints skips to the else branch, which writes NULL into all
                // eight constraint columns 18 to 25.
                if (constraints != null) {
                    int networkType;
                    // Network types with ordinals 0 to 4 are stored as their ordinal.
                    switch (constraints.getRequiredNetworkType().ordinal()) {
                        case 0:
                            networkType = 0;
                            break;
                        case 1:
                            networkType = 1;
                            break;
                        case 2:
                            networkType = 2;
                            break;
                        case 3:
                            networkType = 3;
                            break;
                        case 4:
                            networkType = 4;
                            break;
                        default:
                            // A higher ordinal is accepted only when it is TEMPORARILY_UNMETERED
                            // and the device runs API 30 (R) or newer, and is then stored as 5. On
                            // older devices, or for any other value, bind throws
                            // IllegalArgumentException.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || constraints.getRequiredNetworkType() != androidx.work.NetworkType.TEMPORARILY_UNMETERED) {
                                StringBuilder networkMessage = new StringBuilder("Could not convert ");
                                networkMessage.append(constraints.getRequiredNetworkType());
                                networkMessage.append(" to int");
                                throw new IllegalArgumentException(networkMessage.toString());
                            }

                            networkType = 5;
                    }

                    statement.bindLong(18, networkType);
                    // Each boolean constraint flag is stored as 1 or 0.
                    statement.bindLong(19, constraints.requiresCharging() ? 1L : 0L);
                    statement.bindLong(20, constraints.requiresDeviceIdle() ? 1L : 0L);
                    statement.bindLong(21, constraints.requiresBatteryNotLow() ? 1L : 0L);
                    statement.bindLong(22, constraints.requiresStorageNotLow() ? 1L : 0L);
                    statement.bindLong(23, constraints.getTriggerContentUpdateDelay());
                    statement.bindLong(24, constraints.getTriggerMaxContentDelay());
                    androidx.work.ContentUriTriggers triggers = constraints.getContentUriTriggers();
                    byte[] triggerBytes = null;
                    // With no content URI triggers, column 25 is bound as NULL rather than as an
                    // empty blob.
                    if (triggers.size() != 0) {
                        // Serialized as the trigger count followed by each uri and its descendants flag
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        ObjectOutputStream stream = null;
                        try {
                            // ObjectOutputStream writes its own stream header before the count, so
                            // the blob has to be read back with an ObjectInputStream.
                            stream = new ObjectOutputStream(bytes);
                            stream.writeInt(triggers.size());
                            for (androidx.work.ContentUriTriggers.Trigger trigger : triggers.getTriggers()) {
                                stream.writeUTF(trigger.getUri().toString());
                                stream.writeBoolean(trigger.shouldTriggerForDescendants());
                            }
                        } catch (IOException e) {
                            // An IOException is only printed, and the bytes written before it are
                            // still bound below.
                            e.printStackTrace();
                        } finally {
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                bytes.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // toByteArray runs only after the finally block has closed the
                        // ObjectOutputStream, because that close flushes the data it still
                        // buffers. Reading the bytes earlier could miss the count or the last
                        // triggers.
                        triggerBytes = bytes.toByteArray();
                    }

                    if (triggerBytes == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindBlob(25, triggerBytes);
                    }
                } else {
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                }
                break;

            case 12:
                androidx.work.impl.model.WorkTag workTag = (androidx.work.impl.model.WorkTag)entity;
                if (workTag.tag == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, workTag.tag);
                }

                if (workTag.workSpecId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, workTag.workSpecId);
                }
                break;

            case 13:
                ChargeEntity charge = (ChargeEntity)entity;
                // All ChargeEntity fields are bound as numbers; a uid of 0 becomes NULL through
                // the nullif in the SQL.
                statement.bindLong(1, charge.uid);
                statement.bindLong(2, charge.timestamp);
                statement.bindLong(3, charge.lastTimestamp);
                statement.bindLong(4, charge.level);
                statement.bindLong(5, charge.lastLevel);
                break;

            default:
                // The default case handles variant 14 and every other value outside 0 to 13,
                // casting the entity to DischargeEntity.
                DischargeEntity discharge = (DischargeEntity)entity;
                statement.bindLong(1, discharge.uid);
                statement.bindLong(2, discharge.timestamp);
                statement.bindLong(3, discharge.lastTimestamp);
                statement.bindLong(4, discharge.level);
                statement.bindLong(5, discharge.lastLevel);
                // isScreenOn is bound with bindLong, so it is stored as a number.
                statement.bindLong(6, discharge.isScreenOn);
                break;
        }
    }
}
