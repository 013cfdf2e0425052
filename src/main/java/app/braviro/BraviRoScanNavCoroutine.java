package app.braviro;

import coroutines.SuspendLambda;
import functions.Function2;
import continuations.Continuation2;
import scopes.CoroutineScope;
import core.Unit;
import core.ResultKt;
import app.dialogs.BackDialogFragment;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoScanFragment;

/**
 * Dismisses the back dialog, then navigates from the scan screen to the notify guide screen.
 */
public final class BraviRoScanNavCoroutine extends SuspendLambda implements Function2 {

    public final BackDialogFragment dialog;
    public final BraviRoScanFragment fragment;

    /**
     * Unlike the scanned-screen coroutines, the continuation comes first here; create passes
     * arguments in this same order.
     */
    public BraviRoScanNavCoroutine(Continuation2 continuation, BraviRoScanFragment outer, BackDialogFragment dialog) {
        super(2, continuation);
        this.dialog = dialog;
        this.fragment = outer;
    }

    @Override
    public final Continuation2 create(Object o, Continuation2 continuation) {
        return new BraviRoScanNavCoroutine(continuation, fragment, dialog);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        BraviRoScanNavCoroutine coroutine = (BraviRoScanNavCoroutine) create((CoroutineScope) p1, (Continuation2) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // The dialog is dismissed before navigation runs.
        dialog.dismissSafely();
        fragment.navigateTo(R.id.action_BraviRoScanFragment_to_NotifyGuideFragment);
        return Unit.INSTANCE;
    }
}
