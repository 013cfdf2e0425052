/*
 * Coroutine body that deletes any file at path, then starts a CompressTask with the tag and path.
 * The start, error and progress callbacks reach that task through a UsagePermissionDialogBinding.
 * The body runs in one step with no suspension point and returns Unit. Failures while setting up
 * the task are only printed, while failures before that report error code 1 through onError.
 */
package analytics;

import binding.UsagePermissionDialogBinding;
import java.io.File;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.task.CompressTask;

public final class FileResetTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;
    public final String tag;
    public final Function1 onError;
    public final Function0 onStart;
    public final Function1 onProgress;

    public FileResetTask(String path, String tag, Function1 onError, Function0 function0, Function1 function1, Continuation completion) {
        super(2, completion);
        this.path = path;
        this.tag = tag;
        this.onError = onError;
        this.onStart = function0;
        this.onProgress = function1;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start of the lambda gets a fresh copy carrying the same path, tag and callbacks.
        // The value argument is ignored.
        return new FileResetTask(this.path, this.tag, this.onError, this.onStart
                , this.onProgress,completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FileResetTask) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Integer errorCode = 1;
        // Rethrows if the coroutine was resumed with a failure, before any file is touched.
        ResultKt.throwOnFailure($result);
        try {
            final File file = new File(this.path);
            if (file.exists()) {
                // The boolean result of delete is ignored, so a file that cannot be removed still
                // goes on to the task start.
                file.delete();
            }
            // The tag comes first and the path second in the array given to execute.
            String[] params = {this.tag, this.path};
            try {
                UsagePermissionDialogBinding task = new UsagePermissionDialogBinding(this.onStart
                        , this.onError, this.onProgress, 19);
                CompressTask asyncTask = new CompressTask();
                asyncTask.callback = task;
                asyncTask.status = 1;
                asyncTask.rangeStart = -1L;
                asyncTask.rangeEnd = -1L;
                asyncTask.execute(params);
                com.facebook.appevents.i.b = asyncTask;
            } catch (Exception erro) {
                erro.getMessage();
                erro.printStackTrace();
            }
        } catch (Exception exception) {
            exception.getMessage();
            exception.printStackTrace();
            this.onError.invoke(errorCode);
        }
        return Unit.INSTANCE;
    }
}
