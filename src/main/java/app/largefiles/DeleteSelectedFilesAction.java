package app.largefiles;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment;

import java.util.ArrayList;

import app.junk.FileDeleter;
import app.zenbebex.FileDetail;
import app.zenbebex.StorageViewModel;

/**
 * Deletes every file listed in the view model's downloadItems, one path at a time.
 */
public final class DeleteSelectedFilesAction extends ef.i implements lf.p_2 {
    public final LargeFilesDeleteFragment fragment;

    public DeleteSelectedFilesAction(LargeFilesDeleteFragment largeFilesDeleteFragment, cf.f_2 continuation) {
        super(2, continuation);
        this.fragment = largeFilesDeleteFragment;
    }

    @Override
    public final cf.f_2 create(Object obj, cf.f_2 continuation) {
        return new DeleteSelectedFilesAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteSelectedFilesAction action = (DeleteSelectedFilesAction) create((wf.z_2) obj, (cf.f_2) obj2);
        ye.z_2 unit = ye.z_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ye.a_2.f(obj);
        // The list is iterated directly, so it must not change during the loop, or ArrayList's
        // iterator throws ConcurrentModificationException. An empty list deletes nothing.
        for (FileDetail fileDetail : (ArrayList<FileDetail>) ((StorageViewModel) this.fragment.viewModel.getValue()).downloadItems) {
            FileDeleter.deleteFileAt(fileDetail.path);
        }
        return ye.z_2.a;
    }
}
