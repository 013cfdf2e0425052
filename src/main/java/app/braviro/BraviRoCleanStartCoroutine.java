/*
 * A single-argument coroutine body that marks the clean fragment's adShown flag and then starts a
 * follow-up coroutine in the fragment's lifecycle scope. It returns as soon as that launch is
 * issued and does not wait for the follow-up.
 */
package app.braviro;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.lifecycle.LifecycleOwnerKt;
import coroutines.CoroutineLauncher;

import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoCleanFragment;

public final class BraviRoCleanStartCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public final BraviRoCleanFragment fragment;

    public BraviRoCleanStartCoroutine(BraviRoCleanFragment fragment, Continuation continuation) {
        // Arity 1 matches Function1: create takes only a continuation, with no scope argument.
        super(1, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new BraviRoCleanStartCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(Object p1) {
        BraviRoCleanStartCoroutine coroutine = (BraviRoCleanStartCoroutine) create((Continuation) p1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // The flag is set before the launch, so the follow-up already sees adShown as true.
        fragment.adShown = true;
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, 0, new BraviRoCleanFollowUpCoroutine(fragment, null), 3);
        return Unit.INSTANCE;
    }
}
