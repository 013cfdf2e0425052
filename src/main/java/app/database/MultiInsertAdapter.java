package app.database;

import android.os.Build;

import app.battery2.BatteryRecordEntity;
import app.core.ChargeEntity;
import app.core.DatabaseUtil;
import app.core.DischargeEntity;

import enums.EnumOrdinals;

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

/**
 * One class serving fifteen insert statements. variant selects the table in both b and d, so the
 * numbering of the two switches must stay aligned. Any variant outside 0–13 falls through to the
 * DischargeEntity statement.
 */
public final class MultiInsertAdapter extends EntityInsertionAdapter {

    public final int variant;

    public MultiInsertAdapter(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    /**
     * Conflict handling differs per table. OR ABORT fails the statement on a constraint clash, OR
     * IGNORE drops the duplicate row without error, and OR REPLACE deletes the clashing row before
     * inserting.
     */
    @Override
    public final String createQuery() {
        switch (variant) {
            case 0:return "INSERT OR ABORT INTO `WhiteVirusData` (`pkg`,`appName`,`virusName`,`summary`,`md5`,`score`,`category`) VALUES (?,?,?,?,?,?,?)";
            case 1:return "INSERT OR ABORT INTO `WhiteFileRiskDetail` (`path`,`size`,`name`,`virusName`,`summary`,`score`,`category`) VALUES (?,?,?,?,?,?,?)";
            case 2:return "INSERT OR ABORT INTO `WhiteRiskData` (`riskTag`) VALUES (?)";
            case 3:return "INSERT OR ABORT INTO `BatteryRecordEntity` (`id`,`date`,`xValue`,`yValue`) VALUES (?,?,?,?)";
            case 4:return "INSERT OR IGNORE INTO `CollectNotifyApp` (`packageName`) VALUES (?)";
            // nullif(?, 0) stores a uid of 0 as NULL, never as the literal 0. The ChargeEntity and
            // DischargeEntity statements follow the same rule.
            case 5:return "INSERT OR ABORT INTO `Notify` (`uid`,`packageName`,`title`,`content`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
            case 6:return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            case 7:return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            case 8:return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
            case 9:return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
            case 10:return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
            // Twenty-five placeholders, which d binds as 1–25 in exactly this column order. Adding
            // or moving a column means changing both places together.
            case 11:return "INSERT OR IGNORE INTO `WorkSpec` (`id`,`state`,`worker_class_name`,`input_merger_class_name`,`input`,`output`,`initial_delay`,`interval_duration`,`flex_duration`,`run_attempt_count`,`backoff_policy`,`backoff_delay_duration`,`period_start_time`,`minimum_retention_duration`,`schedule_requested_at`,`run_in_foreground`,`out_of_quota_policy`,`required_network_type`,`requires_charging`,`requires_device_idle`,`requires_battery_not_low`,`requires_storage_not_low`,`trigger_content_update_delay`,`trigger_max_content_delay`,`content_uri_triggers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 12:return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
            case 13:return "INSERT OR ABORT INTO `ChargeEntity` (`uid`,`timestamp`,`lastTimestamp`,`level`,`lastLevel`) VALUES (nullif(?, 0),?,?,?,?)";
            default:return "INSERT OR ABORT INTO `DischargeEntity` (`uid`,`timestamp`,`lastTimestamp`,`level`,`lastLevel`,`isScreenOn`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    }

    /**
     * Binds fields by 1-based position in the column order of the matching statement in b. The
     * entity is cast to the variant's type first, so a mismatched object throws ClassCastException
     * before anything is bound.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (variant){
            case 0:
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

                statement.bindLong(6, virus.score);
                if (virus.category == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, virus.category);
                }
                break;

            case 1:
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
                statement.bindLong(1, clear.riskTag);
                break;

            case 3:
                BatteryRecordEntity record = (BatteryRecordEntity)entity;
                // The id column is filled from record.time.
                statement.bindLong(1, record.time);
                if (record.date == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, record.date);
                }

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
                // A uid of 0 is turned into NULL by the nullif in the statement.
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
                v2.a_2 dependency = (v2.a_2)entity;
                if (dependency.a == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dependency.a);
                }

                if (dependency.b == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dependency.b);
                }
                break;

            case 7:
                v2.b_2 preference = (v2.b_2)entity;
                if (preference.a == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, preference.a);
                }

                if (preference.b == null) {
                    statement.bindNull(2);
                } else {
                    // long_value is nullable here, so a null preference value takes the same
                    // branch as a null key.
                    statement.bindLong(2, preference.b);
                }
                break;

            case 8:
                v2.c_2 systemIdInfo = (v2.c_2)entity;
                if (systemIdInfo.a == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, systemIdInfo.a);
                }

                statement.bindLong(2, systemIdInfo.b);
                break;

            case 9:
                v2.d_2 workName = (v2.d_2)entity;
                if (workName.a == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, workName.a);
                }

                if (workName.b == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, workName.b);
                }
                break;

            case 10:
                v2.e_2 progress = (v2.e_2)entity;
                if (progress.a == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, progress.a);
                }

                // A null array from the conversion takes the same branch as a null id.
                byte[] progressBytes = androidx.work.i.c(progress.b);
                if (progressBytes == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, progressBytes);
                }
                break;

            case 11:
                v2.g_2 spec = (v2.g_2)entity;
                if (spec.a == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, spec.a);
                }

                // The state enum is stored as the int produced by DatabaseUtil.stateToInt.
                statement.bindLong(2, DatabaseUtil.stateToInt(spec.b));
                if (spec.c == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, spec.c);
                }

                if (spec.d == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, spec.d);
                }

                byte[] inputBytes = androidx.work.i.c(spec.e);
                if (inputBytes == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, inputBytes);
                }

                byte[] outputBytes = androidx.work.i.c(spec.f);
                if (outputBytes == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindBlob(6, outputBytes);
                }

                statement.bindLong(7, spec.g);
                statement.bindLong(8, spec.h);
                statement.bindLong(9, spec.i_3);
                statement.bindLong(10, spec.k);
                // Only ordinals 0 and 1 have a stored form. Any other backoff policy aborts the
                // whole insert with IllegalArgumentException.
                int backoffPolicy = EnumOrdinals.ordinal(spec.l);
                if (backoffPolicy != 0) {
                    if (backoffPolicy != 1) {
                        StringBuilder backoffMessage = new StringBuilder("Could not convert ");
                        backoffMessage.append(StringBuilderHelper.backoffPolicyName(spec.l));
                        backoffMessage.append(" to int");
                        throw new IllegalArgumentException(backoffMessage.toString());
                    }

                    backoffPolicy = 1;
                } else {
                    backoffPolicy = 0;
                }

                statement.bindLong(11, backoffPolicy);
                statement.bindLong(12, spec.m);
                statement.bindLong(13, spec.n);
                statement.bindLong(14, spec.o);
                statement.bindLong(15, spec.p);
                // Booleans are stored as 1 for true and 0 for false, here and in columns 19–22.
                statement.bindLong(16, spec.q ? 1L : 0L);
                long quotaPolicy;
                // Same two-value rule as the backoff policy: ordinals 0 and 1 are stored as 0 and
                // 1, and anything else throws.
                int quotaOrdinal = EnumOrdinals.ordinal(spec.r);
                if (quotaOrdinal != 0) {
                    if (quotaOrdinal != 1) {
                        StringBuilder quotaMessage = new StringBuilder("Could not convert ");
                        quotaMessage.append(StringBuilderHelper.outOfQuotaPolicyName(spec.r));
                        quotaMessage.append(" to int");
                        throw new IllegalArgumentException(quotaMessage.toString());
                    }

                    quotaPolicy = 1L;
                } else {
                    quotaPolicy = 0L;
                }

                statement.bindLong(17, quotaPolicy);
                // When there are no constraints, columns 18–25 all take the same call used for
                // null fields above.
                androidx.work.c_2 constraints = spec.j;
                if (constraints != null) {
                    int networkType;
                    // Ordinals 0–4 are stored unchanged as 0–4.
                    switch (EnumOrdinals.ordinal(constraints.a)) {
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
                            // Any other value is accepted only on API 30 or later when it equals
                            // 6, and is then stored as 5. Otherwise the insert fails with
                            // IllegalArgumentException.
                            if (Build.VERSION.SDK_INT < 30 || constraints.a != 6) {
                                StringBuilder networkMessage = new StringBuilder("Could not convert ");
                                networkMessage.append(StringBuilderHelper.networkTypeName(constraints.a));
                                networkMessage.append(" to int");
                                throw new IllegalArgumentException(networkMessage.toString());
                            }

                            networkType = 5;
                    }

                    statement.bindLong(18, networkType);
                    statement.bindLong(19, constraints.b ? 1L : 0L);
                    statement.bindLong(20, constraints.c ? 1L : 0L);
                    statement.bindLong(21, constraints.d ? 1L : 0L);
                    statement.bindLong(22, constraints.e ? 1L : 0L);
                    statement.bindLong(23, constraints.f);
                    statement.bindLong(24, constraints.g);
                    androidx.work.e_2 triggers = constraints.h;
                    byte[] triggerBytes = null;
                    // An empty trigger set leaves triggerBytes null, so column 25 goes through the
                    // null branch rather than storing an empty array.
                    if (triggers.a.size() != 0) {
                        // Serialized as the trigger count followed by each uri and its descendants flag
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        ObjectOutputStream stream = null;
                        try {
                            stream = new ObjectOutputStream(bytes);
                            stream.writeInt(triggers.a.size());
                            // HashSet iteration order is unspecified, so the same triggers can
                            // serialize to different byte orders.
                            for (androidx.work.d_2 trigger : (HashSet<androidx.work.d_2>) triggers.a) {
                                stream.writeUTF(trigger.a.toString());
                                stream.writeBoolean(trigger.b);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Closing the ObjectOutputStream flushes its buffered data into bytes.
                            // toByteArray must come after this close, or the tail of the data is
                            // lost.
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
                        // For example, one trigger gives the stream header, a 4-byte count of 1,
                        // the UTF-encoded uri and one boolean byte.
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
                v2.h_2 workTag = (v2.h_2)entity;
                if (workTag.a == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, workTag.a);
                }

                if (workTag.b == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, workTag.b);
                }
                break;

            case 13:
                ChargeEntity charge = (ChargeEntity)entity;
                // uid 0 becomes NULL through the statement's nullif.
                statement.bindLong(1, charge.uid);
                statement.bindLong(2, charge.timestamp);
                statement.bindLong(3, charge.lastTimestamp);
                statement.bindLong(4, charge.level);
                statement.bindLong(5, charge.lastLevel);
                break;

            default:
                DischargeEntity discharge = (DischargeEntity)entity;
                statement.bindLong(1, discharge.uid);
                statement.bindLong(2, discharge.timestamp);
                statement.bindLong(3, discharge.lastTimestamp);
                statement.bindLong(4, discharge.level);
                statement.bindLong(5, discharge.lastLevel);
                statement.bindLong(6, discharge.isScreenOn);
                break;
        }
    }
}
