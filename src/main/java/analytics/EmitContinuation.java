/*
 * Resumes BooleanPrefFlow.emit after a suspension: invokeSuspend stores the resume value in
 * result, sets the top bit of label and calls emit again with a null value and this continuation.
 */
package analytics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Continuation for emitting data*/
public final class EmitContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final BooleanPrefFlow collector;

    public EmitContinuation(BooleanPrefFlow collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
