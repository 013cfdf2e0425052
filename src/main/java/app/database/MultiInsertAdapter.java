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

import app.room.flow.s_2;

/**
 * One class serving fifteen insert statements. variant selects the table in both b and d, so the
 * numbering of the two switches must stay aligned. Any variant outside 0–13 falls through to the
 * DischargeEntity statement.
 */
public final class MultiInsertAdapter extends v1.i {

    public final int variant;

    public MultiInsertAdapter(s_2 database, int variant) {
        super(database);
        this.variant = variant;
    }

    /**
     * Conflict handling differs per table. OR ABORT fails the statement on a constraint clash, OR
     * IGNORE drops the duplicate row without error, and OR REPLACE deletes the clashing row before
     * inserting.
     */
    @Override
    public final String b() {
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
    public final void d(b2.g_2 statement, Object entity) {
        switch (variant){
            case 0:
                AppRow virus = (AppRow)entity;
                if (virus.pkg == null) {
                    statement.s(1);
                } else {
                    statement.l(1, virus.pkg);
                }

                if (virus.appName == null) {
                    statement.s(2);
                } else {
                    statement.l(2, virus.appName);
                }

                if (virus.virusName == null) {
                    statement.s(3);
                } else {
                    statement.l(3, virus.virusName);
                }

                if (virus.summary == null) {
                    statement.s(4);
                } else {
                    statement.l(4, virus.summary);
                }

                if (virus.md5 == null) {
                    statement.s(5);
                } else {
                    statement.l(5, virus.md5);
                }

                statement.q(6, virus.score);
                if (virus.category == null) {
                    statement.s(7);
                } else {
                    statement.l(7, virus.category);
                }
                break;

            case 1:
                FileEntity file = (FileEntity)entity;
                if (file.path == null) {
                    statement.s(1);
                } else {
                    statement.l(1, file.path);
                }

                statement.q(2, file.size);
                if (file.name == null) {
                    statement.s(3);
                } else {
                    statement.l(3, file.name);
                }

                if (file.virusName == null) {
                    statement.s(4);
                } else {
                    statement.l(4, file.virusName);
                }

                if (file.summary == null) {
                    statement.s(5);
                } else {
                    statement.l(5, file.summary);
                }

                statement.q(6, file.score);
                if (file.category == null) {
                    statement.s(7);
                } else {
                    statement.l(7, file.category);
                }
                break;

            case 2:
                ClearEntity clear = (ClearEntity)entity;
                statement.q(1, clear.riskTag);
                break;

            case 3:
                BatteryRecordEntity record = (BatteryRecordEntity)entity;
                // The id column is filled from record.time.
                statement.q(1, record.time);
                if (record.date == null) {
                    statement.s(2);
                } else {
                    statement.l(2, record.date);
                }

                statement.b(3, record.xValue);
                statement.b(4, record.yValue);
                break;

            case 4:
                CollectNotifyApp collectApp = (CollectNotifyApp)entity;
                if (collectApp.packageName == null) {
                    statement.s(1);
                } else {
                    statement.l(1, collectApp.packageName);
                }
                break;

            case 5:
                Notify notify = (Notify)entity;
                // A uid of 0 is turned into NULL by the nullif in the statement.
                statement.q(1, notify.uid);
                if (notify.packageName == null) {
                    statement.s(2);
                } else {
                    statement.l(2, notify.packageName);
                }

                if (notify.title == null) {
                    statement.s(3);
                } else {
                    statement.l(3, notify.title);
                }

                if (notify.content == null) {
                    statement.s(4);
                } else {
                    statement.l(4, notify.content);
                }

                statement.q(5, notify.timestamp);
                break;

            case 6:
                v2.a_2 dependency = (v2.a_2)entity;
                if (dependency.a == null) {
                    statement.s(1);
                } else {
                    statement.l(1, dependency.a);
                }

                if (dependency.b == null) {
                    statement.s(2);
                } else {
                    statement.l(2, dependency.b);
                }
                break;

            case 7:
                v2.b_2 preference = (v2.b_2)entity;
                if (preference.a == null) {
                    statement.s(1);
                } else {
                    statement.l(1, preference.a);
                }

                if (preference.b == null) {
                    statement.s(2);
                } else {
                    // long_value is nullable here, so a null preference value takes the same
                    // branch as a null key.
                    statement.q(2, preference.b);
                }
                break;

            case 8:
                v2.c_2 systemIdInfo = (v2.c_2)entity;
                if (systemIdInfo.a == null) {
                    statement.s(1);
                } else {
                    statement.l(1, systemIdInfo.a);
                }

                statement.q(2, systemIdInfo.b);
                break;

            case 9:
                v2.d_2 workName = (v2.d_2)entity;
                if (workName.a == null) {
                    statement.s(1);
                } else {
                    statement.l(1, workName.a);
                }

                if (workName.b == null) {
                    statement.s(2);
                } else {
                    statement.l(2, workName.b);
                }
                break;

            case 10:
                v2.e_2 progress = (v2.e_2)entity;
                if (progress.a == null) {
                    statement.s(1);
                } else {
                    statement.l(1, progress.a);
                }

                // A null array from the conversion takes the same branch as a null id.
                byte[] progressBytes = androidx.work.i.c(progress.b);
                if (progressBytes == null) {
                    statement.s(2);
                } else {
                    statement.r(2, progressBytes);
                }
                break;

            case 11:
                v2.g_2 spec = (v2.g_2)entity;
                if (spec.a == null) {
                    statement.s(1);
                } else {
                    statement.l(1, spec.a);
                }

                // The state enum is stored as the int produced by DatabaseUtil.stateToInt.
                statement.q(2, DatabaseUtil.stateToInt(spec.b));
                if (spec.c == null) {
                    statement.s(3);
                } else {
                    statement.l(3, spec.c);
                }

                if (spec.d == null) {
                    statement.s(4);
                } else {
                    statement.l(4, spec.d);
                }

                byte[] inputBytes = androidx.work.i.c(spec.e);
                if (inputBytes == null) {
                    statement.s(5);
                } else {
                    statement.r(5, inputBytes);
                }

                byte[] outputBytes = androidx.work.i.c(spec.f);
                if (outputBytes == null) {
                    statement.s(6);
                } else {
                    statement.r(6, outputBytes);
                }

                statement.q(7, spec.g);
                statement.q(8, spec.h);
                statement.q(9, spec.i_3);
                statement.q(10, spec.k);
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

                statement.q(11, backoffPolicy);
                statement.q(12, spec.m);
                statement.q(13, spec.n);
                statement.q(14, spec.o);
                statement.q(15, spec.p);
                // Booleans are stored as 1 for true and 0 for false, here and in columns 19–22.
                statement.q(16, spec.q ? 1L : 0L);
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

                statement.q(17, quotaPolicy);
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

                    statement.q(18, networkType);
                    statement.q(19, constraints.b ? 1L : 0L);
                    statement.q(20, constraints.c ? 1L : 0L);
                    statement.q(21, constraints.d ? 1L : 0L);
                    statement.q(22, constraints.e ? 1L : 0L);
                    statement.q(23, constraints.f);
                    statement.q(24, constraints.g);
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
                        statement.s(25);
                    } else {
                        statement.r(25, triggerBytes);
                    }
                } else {
                    statement.s(18);
                    statement.s(19);
                    statement.s(20);
                    statement.s(21);
                    statement.s(22);
                    statement.s(23);
                    statement.s(24);
                    statement.s(25);
                }
                break;

            case 12:
                v2.h_2 workTag = (v2.h_2)entity;
                if (workTag.a == null) {
                    statement.s(1);
                } else {
                    statement.l(1, workTag.a);
                }

                if (workTag.b == null) {
                    statement.s(2);
                } else {
                    statement.l(2, workTag.b);
                }
                break;

            case 13:
                ChargeEntity charge = (ChargeEntity)entity;
                // uid 0 becomes NULL through the statement's nullif.
                statement.q(1, charge.uid);
                statement.q(2, charge.timestamp);
                statement.q(3, charge.lastTimestamp);
                statement.q(4, charge.level);
                statement.q(5, charge.lastLevel);
                break;

            default:
                DischargeEntity discharge = (DischargeEntity)entity;
                statement.q(1, discharge.uid);
                statement.q(2, discharge.timestamp);
                statement.q(3, discharge.lastTimestamp);
                statement.q(4, discharge.level);
                statement.q(5, discharge.lastLevel);
                statement.q(6, discharge.isScreenOn);
                break;
        }
    }
}
