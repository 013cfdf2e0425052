/*
 * Two-argument suspend lambda bound to a MireRiaFragment and a FullCleaningBinding. It formats the
 * storage view model's usedBytes and has NavigationHelper.animateSize run over 4000 ms, with
 * size.value and 0.0F as its two bounds and an updater built from the binding and the formatted
 * size. After the same 4000 ms, it posts a follow-up action for the binding through
 * NavigationHelper.postDelayed. create copies the fragment and binding into each new run.
 */
package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment;

import analytics.FileSizeFormatter;
import analytics.FormattedSize;
import analytics.NavigationHelper;

import app.zenbebex.StorageViewModel;
import app.view.binding.FullCleaningBinding;

public final class MireRiaSizeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public MireRiaSizeCoroutine(MireRiaFragment fragment, FullCleaningBinding binding, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        int formatterState = FileSizeFormatter.state;
        MireRiaFragment fragment = this.fragment;
        // viewModel is a lazy holder, and getValue resolves the StorageViewModel whose usedBytes
        // is formatted here.
        FormattedSize size = FileSizeFormatter.format(((StorageViewModel) fragment.viewModel.getValue()).usedBytes);
        androidx.navigation.p0_2 sizeUpdater = new androidx.navigation.p0_2(7, this.binding, size);
        NavigationHelper.animateSize(this.fragment, size.value, 0.0F, 4000L, sizeUpdater);
        // The animation and this delay both use 4000 ms, so the posted action runs about when the
        // animation ends. Change the two values together.
        NavigationHelper.postDelayed(fragment, 4000L, new androidx.work.n_2(this.binding, 19));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        kotlin.coroutines.Continuation job = new MireRiaSizeCoroutine(this.fragment, this.binding, completion);
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {

        return ((MireRiaSizeCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final FullCleaningBinding binding;
    public final MireRiaFragment fragment;
}
