/*
 * Dismisses a dialog and then moves the clean fragment on to its notify-guide destination. Both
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
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoCleanFragment;

public final class BraviRoCleanNavCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BackDialogFragment dialog;
    public final BraviRoCleanFragment fragment;

    /**
     * The parameter order here is continuation, fragment, dialog, unlike BoostScannedNavCoroutine.
     * create keeps this order, so swapping arguments would not compile only where the types
     * differ.
     */
    public BraviRoCleanNavCoroutine(Continuation continuation, BraviRoCleanFragment outer, BackDialogFragment dialog) {
        super(2, continuation);
        this.dialog = dialog;
        this.fragment = outer;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new BraviRoCleanNavCoroutine(continuation, fragment, dialog);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        BraviRoCleanNavCoroutine coroutine = (BraviRoCleanNavCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // The dialog is closed before the navigation is requested, both on the same resume.
        dialog.dismissSafely();
        fragment.navigateTo(R.id.action_BraviRoCleanFragment_to_NotifyGuideFragment);
        return Unit.INSTANCE;
    }
}
