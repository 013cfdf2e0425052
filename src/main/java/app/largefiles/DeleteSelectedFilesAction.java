/*
 * Deletes every file in the view model's getDownloadItems list, one after another, by handing each
 * item's path to FileDeleter.deleteFileAt. The body never suspends, so the deletions finish before
 * invoke returns.
 */
package app.largefiles;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment;

import java.util.ArrayList;

import app.junk.FileDeleter;
import app.zenbebex.FileDetail;
import app.zenbebex.FileItem;
import app.zenbebex.StorageViewModel;

public final class DeleteSelectedFilesAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LargeFilesDeleteFragment fragment;

    public DeleteSelectedFilesAction(LargeFilesDeleteFragment largeFilesDeleteFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = largeFilesDeleteFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeleteSelectedFilesAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteSelectedFilesAction action = (DeleteSelectedFilesAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The view model is cast to StorageViewModel, and an empty list deletes nothing.
        for (FileItem fileDetail : ((StorageViewModel) this.fragment.getViewModel()).getDownloadItems()) {
            // No exception is caught here, so one failing deletion ends the loop and the items
            // after it are not reached.
            FileDeleter.INSTANCE.deleteFileAt(fileDetail.getPath());
        }
        // Unit is returned whether or not any file was removed.
        return kotlin.Unit.INSTANCE;
    }
}
