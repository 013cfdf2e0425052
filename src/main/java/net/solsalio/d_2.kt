/*
 * Wraps a response body Source and counts the bytes read (b) against an expected length (a), where
 * -1 means the length is unknown. It tells the Exchange exactly once that the body is complete,
 * through a(e). That happens at end of stream, when the count reaches a, on close, or when an
 * error is routed through it.
 */
package net.solsalio

import ch.Buffer
import ch.ForwardingSource
import ch.Source
import o3.Exchange
import java.io.IOException
import java.net.ProtocolException

class d_2(
    val f: Exchange,
    delegate: Source,
    val a: Long
) : ForwardingSource(delegate) {

    var b = 0L
    var c = true
    var d = false
    var e = false

    init {
        // A body whose expected length is zero is completed right away, before anything is read.
        if (a == 0L) a(null)
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        // Once close has set e, every later read fails with "closed".
        check(!e) { "closed" }
        val result = try {
            val read = delegate.read(sink, byteCount)
            if (c) {
                c = false
            }
            if (read == -1L) {
                a(null)
                return -1L
            }
            val newBytesRead = b + read
            val expected = a
            // For example, with a = 100 and b = 90, a read of 20 gives 110, which is more than
            // 100, so a ProtocolException is thrown and the catch below passes it through a(e).
            if (expected != -1L && newBytesRead > expected) {
                throw ProtocolException(
                    "expected $expected bytes but received $newBytesRead"
                )
            }
            b = newBytesRead
            if (newBytesRead == expected) {
                a(null)
            }
            read
        } catch (e: IOException) {
            throw a(e)!!
        }
        return result
    }

    override fun close() {
        // The e flag makes close idempotent, so only the first call closes the delegate and
        // reports completion.
        if (e) return
        e = true
        try {
            super.close()
            a(null)
        } catch (e: IOException) {
            throw a(e)!!
        }
    }

    fun a(e: IOException?): IOException? {
        // The d flag keeps bodyComplete to a single call; any later call just returns the
        // exception it was given.
        if (d) return e
        d = true
        if (e == null && c) {
            c = false
        }
        return f.bodyComplete(true, false, e)
    }
}
