/*
 * An arity-one coroutine body that marks the cleaning fragment as having pending work and then
 * schedules a DelayedViewReveal on the fragment's lifecycle scope. create copies the fragment
 * reference into a new instance for each continuation it is given.
 */
package app.alsalor;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class StartCleaningCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final FullCleaningFragment cleaningFragment;

    public StartCleaningCoroutine(FullCleaningFragment fullCleaningFragment, Continuation continuation) {
        super(1, continuation);
        this.cleaningFragment = fullCleaningFragment;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new StartCleaningCoroutine(this.cleaningFragment, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((StartCleaningCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        FullCleaningFragment fullCleaningFragment = this.cleaningFragment;
        // The flag is set before the launch call, so it is already true when the scheduled reveal
        // body first runs.
        fullCleaningFragment.hasPendingWork = true;
        // launchWhenStarted holds the block until the fragment's lifecycle is at least STARTED.
        // The null argument is the reveal body's initial continuation.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fullCleaningFragment).launchWhenStarted(new DelayedViewReveal(fullCleaningFragment, null));
        return Unit.INSTANCE;
    }
}
