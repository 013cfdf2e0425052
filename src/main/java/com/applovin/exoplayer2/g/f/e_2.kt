/*
 * Provides a single Comparator whose ordering is chosen once by type, so sorts of unrelated
 * element kinds share one class. Types 0 to 5 delegate to static helpers, and the other branches
 * compare in place, several of them reversing the order by comparing b against a. Records and
 * entries in types 8 to 10 put null timestamps first and then the newest first. Type 8 adds a
 * crash guard that turns any failure into equality.
 */
package com.applovin.exoplayer2.g.f

import com.applovin.exoplayer2.v_2
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import entries.TimedEntry
import app.zenbebex.FileItem
import media.MediaEntry
import media.MediaItem
import records.SessionRecord
import app.belvera.BelveRa
import sessions.SessionEvent
import java.io.File

/**
 * Compares two values in the way selected by [type].
 */
class e_2(@JvmField val type: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (type) {
            0 -> c_2.a_2.b(a as c_2.a_2?, b as c_2.a_2?)

            1 -> com.applovin.exoplayer2.j.b_2.a(a as v_2?, b as v_2?)

            2 -> com.applovin.exoplayer2.j.c_2.c(a as Int?, b as Int?)
            3 -> com.applovin.exoplayer2.j.c_2.d(a as Int?, b as Int?)
            4 -> CrashlyticsReportPersistence.d(a as File?, b as File?)
            5 -> CrashlyticsReportPersistence.c(a as File?, b as File?)
            // Operands are swapped to put the newest first: with a at 200 and b at 100,
            // 100.compareTo(200) is negative, so a sorts first.
            6 -> (b as FileItem).lastModified.compareTo((a as FileItem).lastModified)
            7 -> {
                a as ByteArray; b as ByteArray
                // Length decides before content: sizes 3 and 5 return -2, so the shorter array
                // always sorts first.
                if (a.size != b.size) return a.size - b.size
                for (i in a.indices) {
                    val aByte = a[i]
                    val bByte = b[i]
                    if (aByte != bByte) {
                        // Byte minus Byte gives an Int, so bytes compare as signed values: 0x7F
                        // against 0x80 is 127 minus -128, which returns 255.
                        return aByte - bByte
                    }
                }
                return 0
            }

            8 -> {
                val first = a as SessionRecord?
                val second = b as SessionRecord?
                var result = 0
                // While BelveRa reports a crash for SessionEvent, or if anything below throws
                // (a null record included), every pair compares as equal.
                if (!BelveRa.isCrashing(SessionEvent::class.java)) {
                    try {
                        val secondRecord = second!!
                        val firstTimestamp = first!!.timestamp
                        result = if (firstTimestamp == null) {
                            // A missing timestamp sorts ahead of a present one, and two missing
                            // ones tie.
                            if (secondRecord.timestamp == null) 0 else -1
                        } else {
                            val secondTimestamp = secondRecord.timestamp
                            // Timestamps 5 for first and 9 for second return a positive value, so
                            // the record stamped 9 sorts first.
                            if (secondTimestamp == null) 1 else secondTimestamp.compareTo(firstTimestamp)
                        }
                    } catch (e: Throwable) {
                        BelveRa.handleThrowable(SessionEvent::class.java, e)
                    }
                }
                result
            }

            9 -> {
                // Same ordering as type 8 but with plain casts and no guard, so a null record or a
                // failure reaches the sorting caller.
                val first = a as SessionRecord
                val second = b as SessionRecord
                val firstTimestamp = first.timestamp
                if (firstTimestamp == null) {
                    if (second.timestamp == null) 0 else -1
                } else {
                    val secondTimestamp = second.timestamp
                    if (secondTimestamp == null) 1 else secondTimestamp.compareTo(firstTimestamp)
                }
            }

            10 -> {
                val first = a as TimedEntry
                val second = b as TimedEntry
                val firstTimestamp = first.timestamp
                if (firstTimestamp == null) {
                    if (second.timestamp == null) 0 else -1
                } else {
                    val secondTimestamp = second.timestamp
                    if (secondTimestamp == null) 1 else secondTimestamp.compareTo(firstTimestamp)
                }
            }

            // Swapped operands again give descending id order.
            11 -> (b as MediaItem).id.compareTo((a as MediaItem).id)

            else -> {
                val aMediaEntry = a as MediaEntry;
                val bMediaEntry = b as MediaEntry
                // If either entry lacks ownedAfter the pair ties at 0. Only pairs where both have
                // it are ordered, with the higher score first.
                if (aMediaEntry.ownedAfter != null && bMediaEntry.ownedAfter != null) {
                    bMediaEntry.score.compareTo(aMediaEntry.score)
                } else {
                    0
                }
            }
        }
    }
}
