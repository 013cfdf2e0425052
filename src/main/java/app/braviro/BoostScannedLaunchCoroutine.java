/*
 * A one-shot coroutine body that defers a navigation step until a dialog's lifecycle is started.
 * When it runs, it does not navigate itself. It schedules a BoostScannedNavCoroutine in the
 * dialog's lifecycle scope and hands over the same dialog and fragment.
 */
package app.braviro;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.lifecycle.LifecycleOwnerKt;
import app.dialogs.BackDialogFragment;

import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BoostScannedFragment;

public final class BoostScannedLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BackDialogFragment dialog;
    public final BoostScannedFragment fragment;

    public BoostScannedLaunchCoroutine(BackDialogFragment dialog, BoostScannedFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new BoostScannedLaunchCoroutine(dialog, fragment, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke always builds a fresh copy through create, runs its body once with Unit, and
        // returns Unit whatever that body returns.
        BoostScannedLaunchCoroutine coroutine = (BoostScannedLaunchCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // launchWhenStarted holds the nested body back until the dialog reaches at least STARTED.
        // The null continuation is fine because the scope supplies its own through create.
        LifecycleOwnerKt.getLifecycleScope(dialog).launchWhenStarted(new BoostScannedNavCoroutine(dialog, fragment, null));
        return Unit.INSTANCE;
    }
}
