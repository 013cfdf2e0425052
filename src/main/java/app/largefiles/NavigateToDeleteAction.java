/*
 * Moves the large-files screen to the delete screen through NavigationHelper, using the
 * NavController that com.bumptech.glide.c_2.h returns for the fragment. The body never suspends,
 * so invoke finishes the navigation before returning.
 */
package app.largefiles;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesFragment;

import analytics.NavigationHelper;

public final class NavigateToDeleteAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LargeFilesFragment fragment;

    public NavigateToDeleteAction(LargeFilesFragment largeFilesFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = largeFilesFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new NavigateToDeleteAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NavigateToDeleteAction action = (NavigateToDeleteAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        LargeFilesFragment largeFilesFragment = this.fragment;
        androidx.navigation.NavController navController = com.bumptech.glide.c_2.h(largeFilesFragment);
        // A null controller means no navigation happens, and the action still returns Unit.
        if (navController != null) {
            // Passes the delete-screen action id with null and 14 as the remaining arguments, both
            // forwarded as given.
            NavigationHelper.navigate(navController, R.id.action_LargeFilesFragment_to_LargeFilesDeleteFragment, null, 14);
        }
        return kotlin.Unit.INSTANCE;
    }
}
