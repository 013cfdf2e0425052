/*
 * Dismisses a dialog and then moves the scanned-results fragment on to the notify-guide
 * destination. Both steps run in one resume with no suspension point between them.
 */
package app.braviro;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import app.dialogs.BackDialogFragment;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BoostScannedFragment;

public final class BoostScannedNavCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BackDialogFragment dialog;
    public final BoostScannedFragment fragment;

    public BoostScannedNavCoroutine(BackDialogFragment dialog, BoostScannedFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new BoostScannedNavCoroutine(dialog, fragment, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A copy is created per call, so this instance's fields are only read, never changed, by
        // running the body.
        BoostScannedNavCoroutine coroutine = (BoostScannedNavCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // The dismissal comes before the navigation call, so the dialog is closed by the time the
        // destination change is requested on the same thread.
        dialog.dismissSafely();
        fragment.navigateTo(R.id.action_BraviRoScannedFragment_to_NotifyGuideFragment);
        return Unit.INSTANCE;
    }
}
