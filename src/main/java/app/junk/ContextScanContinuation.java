/*
 * Continuation that holds the saved locals of JunkCacheScanner.collectCacheItems across
 * suspensions, such as size, index, count, context, items and iterator. Resuming it re-enters that
 * method with this object.
 */
package app.junk;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

public final class ContextScanContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public long size;
    public int index;
    public Object result;
    public int state;
    public int count;
    public final JunkCacheScanner scanner;
    public Context context;
    public List items;
    public Iterator iterator;

    public ContextScanContinuation(JunkCacheScanner scanner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.scanner = scanner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of state is set before re-entry. collectCacheItems then gets a null
        // Application and this continuation, whose fields carry the scan's progress.
        this.state |= Integer.MIN_VALUE;
        return this.scanner.collectCacheItems((android.app.Application) null, this);
    }


}
