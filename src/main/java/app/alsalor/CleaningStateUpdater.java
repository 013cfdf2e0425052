/*
 * Prunes the cleaning fragment's view model after a cleaning pass, as a two-argument coroutine
 * body, choosing which lists to prune from the fragment's fromType. create binds a fresh instance,
 * holding the same fragment, to the supplied continuation. invoke runs that instance straight
 * through invokeSuspend, which never suspends.
 */
package app.alsalor;

import java.util.ArrayList;

import app.zenbebex.StorageViewModel;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CleaningStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FullCleaningFragment cleaningFragment;

    public CleaningStateUpdater(FullCleaningFragment fullCleaningFragment, Continuation continuation) {
        super(2, continuation);
        this.cleaningFragment = fullCleaningFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CleaningStateUpdater(this.cleaningFragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CleaningStateUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, so pruning only runs after a successful
        // resume.
        ResultKt.throwOnFailure(obj);
        FullCleaningFragment fullCleaningFragment = this.cleaningFragment;
        StorageViewModel viewModel = fullCleaningFragment.getViewModel();
        int fromType = fullCleaningFragment.fromType;
        ArrayList deletedItems = viewModel.deletedItems;
        // fromType 3 and fromType 7 both take the large-file path. Any other value, say 5, goes to
        // removeDeletedFromAllLists. Every branch passes the same deletedItems list.
        if (fromType == 3) {
            viewModel.removeDeletedLargeFiles(deletedItems);
        } else if (fromType != 7) {
            viewModel.removeDeletedFromAllLists(deletedItems);
        } else {
            viewModel.removeDeletedLargeFiles(deletedItems);
        }
        return Unit.INSTANCE;
    }
}
