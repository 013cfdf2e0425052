/*
 * Coroutine body that re-checks a SafetyResultFragment after a restore. The fragment has two
 * one-shot flags. One clears a single app result whose package is no longer installed. The other
 * refreshes the list once the risk check reports nothing left. Each flag is cleared before its
 * check, so a later run does nothing unless the fragment sets the flag again. Both branches can
 * fire in one run.
 */
package app.safety;

import android.content.Context;

import analytics.AnalyticsLogger;
import analytics.FileSizeFormatter;
import analytics.SystemUtils;
import com.jallavan.junkfiles.mireria.junk.dradavo.App;
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyResultFragment;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.database.VirusData;
import kotlin.jvm.functions.Function2;
import bundles.SafetyRepositoryHolder;
import settings.SettingsHolder;

public final class CheckVirusRestoreCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CheckVirusRestoreCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CheckVirusRestoreCoroutine continuation = (CheckVirusRestoreCoroutine) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SafetyResultFragment fragment = this.fragment;
        // The flag is reset whether or not the package test below passes, so the installed-package
        // check happens once per time the flag is raised.
        if (fragment.isAnimating) {
            fragment.isAnimating = false;
            VirusData resultHolder = fragment.resultHolder;
            if (resultHolder != null) {
                Context context = App.appContext;
                // 应用已不在设备上时，从结果中移除
                if (!SystemUtils.INSTANCE.isPackageInstalled(SettingsHolder.getAppContext(), resultHolder.pkg)) {
                    // The repository entry is removed before loadData, so the reload no longer
                    // shows the uninstalled app.
                    Lazy lazyInstance = VirusRepository.lazyInstance;
                    SafetyRepositoryHolder.getInstance().deleteApp(resultHolder);
                    fragment.loadData();
                    AnalyticsLogger.logEvent("VIRUS_RESTORE_SUC");
                }
            }
        }
        // Independent of the first branch: with both flags set, an uninstalled package and no
        // remaining risk, loadData runs twice and VIRUS_RESTORE_SUC is logged twice.
        if (fragment.isLoaded) {
            fragment.isLoaded = false;
            int flags = FileSizeFormatter.flags;
            Context context2 = App.appContext;
            // Reload and logging happen only when isRiskPresent returns false; if risk remains,
            // the flag is still cleared and the screen is left as is.
            if (!FileSizeFormatter.isRiskPresent(SettingsHolder.getAppContext())) {
                fragment.loadData();
                AnalyticsLogger.logEvent("VIRUS_RESTORE_SUC");
            }
        }
        return Unit.INSTANCE;
    }

    public CheckVirusRestoreCoroutine(SafetyResultFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    public final SafetyResultFragment fragment;
}
