/*
 * Dismisses a dialog and then moves the scan fragment on to its notify-guide destination. Both
 * steps run in one resume with no suspension point between them.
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
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoScanFragment;

public final class BraviRoScanNavCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BackDialogFragment dialog;
    public final BraviRoScanFragment fragment;

    /**
     * The parameter order here is continuation, fragment, dialog, which matches
     * BraviRoCleanNavCoroutine but not BoostScannedNavCoroutine. create keeps this order.
     */
    public BraviRoScanNavCoroutine(Continuation continuation, BraviRoScanFragment outer, BackDialogFragment dialog) {
        super(2, continuation);
        this.dialog = dialog;
        this.fragment = outer;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new BraviRoScanNavCoroutine(continuation, fragment, dialog);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        BraviRoScanNavCoroutine coroutine = (BraviRoScanNavCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // The dialog is closed before the navigation is requested, both on the same resume.
        dialog.dismissSafely();
        fragment.navigateTo(R.id.action_BraviRoScanFragment_to_NotifyGuideFragment);
        return Unit.INSTANCE;
    }
}
