/*
 * Continuation used while FloatPrefFlow.emit suspends: on resume it stores the result, sets the
 * sign bit of resumeState without clearing its lower bits, and calls emit again with itself and a
 * null value.
 */
package analytics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheEmitContinuation extends ContinuationImpl {
        public Object result;
        public int resumeState;
        public final FloatPrefFlow owner;

        public CacheEmitContinuation(FloatPrefFlow some, Continuation completion) {
            super(completion);

            owner = some;
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            this.result = $result;
            this.resumeState |= Integer.MIN_VALUE;
            return owner.emit(null, this);
        }
    }
