/*
 * Coroutine body that removes one safety entry from the repository according to the numeric action
 * on an ActionRequest. Action 1 goes to deleteVirusById; 2 deletes by the package name of its
 * VirusData; 3 deletes by the path of its FileRiskDetail. Any other action value changes nothing.
 */
package app.safety;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.database.ActionRequest;
import app.database.FileRiskDetail;
import app.database.VirusData;
import kotlin.jvm.functions.Function2;
import bundles.SafetyRepositoryHolder;

public final class RecordVirusAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RecordVirusAction(this.request, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        RecordVirusAction continuation = (RecordVirusAction) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ActionRequest request = this.request;
        int action = request.action;
        // Action 1 takes the else branch below; only 2 and 3 are matched by the switch.
        if (action != 1) {
            String key = null;
            // For 2 and 3 the key stays null when the matching payload object is absent, and then
            // no delete call is made.
            switch (action) {
                case 2: 
                    VirusData virusData = request.virusData;
                    if (virusData != null) {
                        key = virusData.pkg;
                    }
                    if (key != null) {
                        Lazy lazyInstance = VirusRepository.lazyInstance;
                        SafetyRepositoryHolder.getInstance().deletePackage(key);
                    }
                    break;
                case 3: 
                    FileRiskDetail fileRisk = request.fileRisk;
                    if (fileRisk != null) {
                        key = fileRisk.path;
                    }
                    if (key != null) {
                        Lazy lazyInstance = VirusRepository.lazyInstance;
                        SafetyRepositoryHolder.getInstance().deletePath(key);
                    }
                    break;
            }
        } else {
            Lazy lazyInstance = VirusRepository.lazyInstance;
            // The id passed is request.action itself, which in this branch always equals 1.
            SafetyRepositoryHolder.getInstance().deleteVirusById(request.action);
        }
        return Unit.INSTANCE;
    }

    public RecordVirusAction(ActionRequest request, Continuation completion) {
        super(2, completion);
        this.request = request;
    }

    public final ActionRequest request;
}
