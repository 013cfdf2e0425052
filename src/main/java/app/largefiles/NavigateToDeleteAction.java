package app.largefiles;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesFragment;

import analytics.NavigationHelper;

/**
 * Moves from the large files screen to the delete screen.
 */
public final class NavigateToDeleteAction extends ef.i implements lf.p_2 {
    public final LargeFilesFragment fragment;

    public NavigateToDeleteAction(LargeFilesFragment largeFilesFragment, cf.f_2 continuation) {
        super(2, continuation);
        this.fragment = largeFilesFragment;
    }

    @Override
    public final cf.f_2 create(Object obj, cf.f_2 continuation) {
        return new NavigateToDeleteAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the same fragment and runs its body once.
        NavigateToDeleteAction action = (NavigateToDeleteAction) create((wf.z_2) obj, (cf.f_2) obj2);
        ye.z_2 unit = ye.z_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ye.a_2.f(obj);
        LargeFilesFragment largeFilesFragment = this.fragment;
        androidx.navigation.e0_2 navController = com.bumptech.glide.c_2.h(largeFilesFragment);
        // With no nav controller for the fragment, the call does nothing.
        if (navController != null) {
            NavigationHelper.navigate(navController, R.id.action_LargeFilesFragment_to_LargeFilesDeleteFragment, null, 14);
        }
        return ye.z_2.a;
    }
}
