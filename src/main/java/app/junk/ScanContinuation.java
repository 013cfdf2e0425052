/*
 * Continuation that holds the saved locals of JunkCacheScanner.collectJunkItems, such as size,
 * index, count, items and iterator. When resumed, it re-enters that method with itself.
 */
package app.junk;

import java.util.Iterator;
import java.util.List;

public final class ScanContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public long size;
    public int index;
    public Object result;
    public int state;
    public int count;
    public final JunkCacheScanner scanner;
    public JunkCacheScanner current;
    public List items;
    public Iterator iterator;

    public ScanContinuation(JunkCacheScanner scanner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.scanner = scanner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of state is set before re-entry. collectJunkItems takes only this
        // continuation, whose fields carry the scan's progress.
        this.state |= Integer.MIN_VALUE;
        return this.scanner.collectJunkItems(this);
    }


}
