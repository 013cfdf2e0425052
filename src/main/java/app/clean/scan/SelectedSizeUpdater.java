/*
 * Recomputes the checked selection on the scanned-results fragment and pushes it into the view
 * model. The paths of checked file-list items, followed by those of checked image-grid items,
 * replace the contents of tempItems. The sizes of those same checked items are summed and passed
 * to setLastModified, and then removeDeletedFromAllLists receives the refilled tempItems. The body
 * never suspends, so invoke does all of this at once.
 */
package app.clean.scan;

import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScannedFragment;

import java.util.ArrayList;

import app.alsalor.FCFileListUIItem;
import app.alsalor.images.ImageUiItem;
import app.zenbebex.StorageViewModel;

public final class SelectedSizeUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppCleanScannedFragment fragment;

    public SelectedSizeUpdater(AppCleanScannedFragment appCleanScannedFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = appCleanScannedFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SelectedSizeUpdater(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectedSizeUpdater updater = (SelectedSizeUpdater) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AppCleanScannedFragment appCleanScannedFragment = this.fragment;
        ArrayList files = appCleanScannedFragment.selectedFileItems;
        ArrayList checkedFiles = new ArrayList<>();
        for (Object item : files) {
            // Only checked items are kept. With nothing checked in either list, tempItems ends
            // empty and setLastModified gets 0.
            if (((FCFileListUIItem) item).isChecked()) {
                checkedFiles.add(item);
            }
        }
        // Sized to the checked count up front, since collectionSizeOrDefault returns a
        // collection's size and uses 10 only for non-collections.
        ArrayList collection = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(checkedFiles, 10));
        for (FCFileListUIItem fileListUiItem : (ArrayList<FCFileListUIItem>) checkedFiles) {
            collection.add(fileListUiItem.getData().getFilePath());
        }
        ArrayList imageList = appCleanScannedFragment.selectedGridItems;
        ArrayList checkedImages = new ArrayList<>();
        for (Object item : imageList) {
            if (((ImageUiItem) item).isChecked()) {
                checkedImages.add(item);
            }
        }
        ArrayList collection2 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(checkedImages, 10));
        for (ImageUiItem imageUiItem : (ArrayList<ImageUiItem>) checkedImages) {
            collection2.add(imageUiItem.getData().getFilePath());
        }
        // Cleared before refilling so the previous selection does not linger; list paths always
        // come before grid paths.
        appCleanScannedFragment.getViewModel().tempItems.clear();
        appCleanScannedFragment.getViewModel().tempItems.addAll(collection);
        appCleanScannedFragment.getViewModel().tempItems.addAll(collection2);
        StorageViewModel viewModel = appCleanScannedFragment.getViewModel();
        ArrayList fileItems = appCleanScannedFragment.selectedFileItems;
        ArrayList checkedFileItems = new ArrayList<>();
        // Checked items are filtered again here. The sums match the paths above as long as no
        // checked flag changes in between.
        for (Object item : fileItems) {
            if (((FCFileListUIItem) item).isChecked()) {
                checkedFileItems.add(item);
            }
        }
        long sum2 = 0L;
        long sum = 0L;
        for (FCFileListUIItem fileListUiItem : (ArrayList<FCFileListUIItem>) checkedFileItems) {
            sum += fileListUiItem.getData().getSize();
        }
        ArrayList gridItems = appCleanScannedFragment.selectedGridItems;
        ArrayList checkedGridItems = new ArrayList<>();
        for (Object item : gridItems) {
            if (((ImageUiItem) item).isChecked()) {
                checkedGridItems.add(item);
            }
        }
        for (ImageUiItem imageUiItem : (ArrayList<ImageUiItem>) checkedGridItems) {
            sum2 += imageUiItem.getData().getSize();
        }
        // Both sums are combined; for example, checked list items of 10 and 20 plus a checked grid
        // item of 5 give 35.
        viewModel.setLastModified(sum + sum2);
        // Runs after tempItems is fully rebuilt, so it receives exactly the current checked paths.
        appCleanScannedFragment.getViewModel().removeDeletedFromAllLists(appCleanScannedFragment.getViewModel().tempItems);
        return kotlin.Unit.INSTANCE;
    }
}
