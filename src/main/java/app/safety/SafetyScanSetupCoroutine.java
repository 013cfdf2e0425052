/*
 * Coroutine body that prepares a SafetyScanFragment for a scan. When the view binding and its scan
 * view exist, it sets the tips text to the safety-init string. It then makes two independent
 * checks on the fragment, each guarding its own follow-up call. It runs once per invoke with no
 * suspension point.
 */
package app.safety;

import layouts.ScanViewBinding;
import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyScanFragment;
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SafetyScanSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SafetyScanSetupCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        SafetyScanSetupCoroutine continuation = (SafetyScanSetupCoroutine) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SafetyScanFragment fragment = this.fragment;
        ScanViewBinding binding = fragment.binding;
        // A null binding or a null scan view skips only the text update; the two checks below
        // still run.
        if (binding != null) {
            ScanView2 scanView = (ScanView2) binding.scanView;
            if (scanView != null) {
                scanView.getTipsTv().setText(fragment.getString(R.string.safety_init_tag));
            }
        }
        // Each follow-up call runs only when its check returns false; the two pairs do not depend
        // on each other.
        if (!com.bumptech.glide.c_2.l(fragment)) {
            com.bumptech.glide.c_2.n(fragment);
        }
        if (!com.bumptech.glide.c_2.m(fragment)) {
            com.bumptech.glide.c_2.o(fragment);
        }
        return Unit.INSTANCE;
    }


    public SafetyScanSetupCoroutine(SafetyScanFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    public final SafetyScanFragment fragment;
}
