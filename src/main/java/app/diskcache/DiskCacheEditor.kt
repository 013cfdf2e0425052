/*
 * Gives out write targets for one cache entry and tracks which of its slots were written. Each of
 * the three constructors sets `kind`. The methods cast `owner` and `entry` to the types their
 * constructor stored, so they must only be called on an editor built by that constructor. Under
 * the owner's lock, the entry's editor field (`g` or `f`) is compared with `this`; an editor the
 * entry no longer points to is stale and changes nothing. `commit` or `abort` sets `done`, after
 * which `newSource`, `commit` and `abort` fail their check.
 */
package app.diskcache

import android.content.Context
import ch.e_2
import ch.z_2
import files.FileOwner
import qg.d_2
import qg.g_2
import qg.h_2
import u3.b_2
import u3.c_2
import java.io.File
import java.io.FileNotFoundException
import java.io.Serializable

class DiskCacheEditor {

    /** Tells which constructor built this editor and therefore which kind of owner it serves. */
    @JvmField
    val kind: Int

    /**
     * For kinds 1 and 2, this is the entry whose editor field is compared with `this`; for kind 0
     * it is the Context.
     */
    @JvmField
    val entry: Any
    /**
     * Holds one flag per slot, set when that slot is handed out. It is null when `entry.e` is
     * true, and the methods only index it when `e` is false. Kind 0 stores the String here.
     */
    @JvmField
    val written: Serializable?

    @JvmField
    val owner: Any
    /**
     * Kind 0 stores `isKeyPresent` here.
     */
    @JvmField
    var done: Boolean

    constructor(owner: g_2, entry: d_2) {
        this.kind = 1
        this.owner = owner
        this.entry = entry
        // The array has a fixed size of two, so `newSource` accepts index 0 or 1 and any other
        // index throws ArrayIndexOutOfBoundsException.
        this.written = if (entry.e) null else BooleanArray(2)
        this.done = false
    }

    constructor(context: Context, entryContext: String, contextProvider: FileOwner, isKeyPresent: Boolean) {
        this.kind = 0
        this.entry = context
        this.written = entryContext
        this.owner = contextProvider
        this.done = isKeyPresent
    }

    constructor(diskLruCache: c_2, entry: b_2) {
        this.kind = 2
        this.owner = diskLruCache
        this.entry = entry
        // One flag per slot, sized from the owner's `g`.
        this.written = if (entry.e) null else BooleanArray(diskLruCache.g)
        this.done = false
    }

    /**
     * Within the owner's lock, a finished editor throws IllegalStateException. A stale editor, or
     * a file that cannot be opened, gets a new `e_2`. Otherwise the slot is flagged and its sink
     * is wrapped in `h_2`.
     */
    fun newSource(index: Int): z_2 {
        val diskLruCache = owner as g_2

        synchronized(diskLruCache) {
            if (this.done) {
                throw IllegalStateException("Check failed.".toString())
            } else if ((this.entry as d_2).g != this) {
                // This check comes before the flag is set, so a stale editor leaves `written`
                // untouched.
                return e_2()
            } else if (!this.entry.e) {
                (this.written as BooleanArray?)!![index] = true
            }

            val sink: ch.b_2
            try {
                sink = diskLruCache.a_5.e(this.entry.d[index] as File)
            } catch (exception: FileNotFoundException) {
                return e_2()
            }

            // The callback runs later, outside this block, so it takes the owner's lock again
            // before calling `release`.
            return h_2(sink) { synchronized(diskLruCache) { release() } }
        }
    }

    /**
     * Acts only while the entry still points to this editor. If the owner's `l` is true it passes
     * `this` with false to `f`; otherwise it sets the entry's `f` flag.
     */
    fun release() {
        val synchronizedDiskLruCache = entry as d_2

        if (synchronizedDiskLruCache.g == this) {
            val inEditor = owner as g_2

            if (inEditor.l) {
                inEditor.f(this, false)
            } else {
                synchronizedDiskLruCache.f = true
            }
        }
    }

    fun abort() {
        when (kind) {
            1 -> {
                val diskLruCache = owner as g_2

                synchronized(diskLruCache) {
                    // A second `abort` or `commit` throws IllegalStateException here.
                    check(!this.done)

                    if ((this.entry as d_2).g == this) {
                        diskLruCache.f(this, false)
                    }

                    // `done` is set even for a stale editor, so the editor cannot be used again
                    // either way.
                    this.done = true
                }
            }
            else -> {
                // Any kind other than 1 takes this path.
                val editor = owner as c_2
                c_2.a(editor, this, false)
            }
        }
    }

    /**
     * Same steps as the kind 1 path of `abort`, but passes true to the owner's `f`.
     */
    fun commit() {
        val diskLruCache = owner as g_2

        synchronized(diskLruCache) {
            check(!this.done)

            if ((this.entry as d_2).g == this) {
                diskLruCache.f(this, true)
            }

            this.done = true
        }
    }

    /**
     * For kind 2 editors. Throws IllegalStateException when the entry's `f` is not this editor. It
     * flags slot 0 and calls `mkdirs` on the owner's `a` before returning slot 0's file.
     */
    fun getFile(): File {
        val diskLruCache = owner as c_2

        synchronized(diskLruCache) {
            val entryContext = entry as b_2

            if (entryContext.f != this) {
                throw IllegalStateException()
            } else {
                if (!entryContext.e) {
                    (this.written as BooleanArray?)!![0] = true
                }

                val file = entryContext.d[0]
                (owner as c_2).a.mkdirs()

                return file
            }
        }
    }
}
