/*
 * Rebuilds a storage view model's scan results for the app picked by the fragment's scanType. It
 * clears the six result lists and zeroes deleteTimestamp, then scans that app's existing
 * directories and its data folder into appCleanFiles. It sorts the scanned files and splits them
 * by file type into image, grouped, audio, document and other lists. The summed size of every
 * scanned file ends up in deleteTimestamp. The body never suspends, so invoke runs the whole scan
 * at once.
 */
package app.clean.scan;

import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScanFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import analytics.StoragePaths;
import app.zenbebex.FileItem;
import app.zenbebex.StorageViewModel;

public final class AppCacheScanAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppCleanScanFragment fragment;

    public AppCacheScanAction(AppCleanScanFragment appCleanScanFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = appCleanScanFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AppCacheScanAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy through create, runs its body synchronously and returns
        // Unit.
        AppCacheScanAction action = (AppCacheScanAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AppCleanScanFragment appCleanScanFragment = this.fragment;
        StorageViewModel storageViewModel = (StorageViewModel) appCleanScanFragment.viewModelFlow.getValue();
        int scanType = appCleanScanFragment.scanType;
        androidx.work.n_2 scanCallback = new androidx.work.n_2(appCleanScanFragment, 23);
        List audioFiles = storageViewModel.audioFiles;
        List documentFiles = storageViewModel.documentFiles;
        List imageFiles = storageViewModel.imageFiles;
        List otherFiles = storageViewModel.otherFiles;
        try {
            long totalSize = 0L;
            // Zeroed first, so if anything below throws, the total stays 0 rather than holding the
            // previous scan's size.
            storageViewModel.deleteTimestamp = 0L;
            ArrayList appCleanFiles = storageViewModel.appCleanFiles;
            appCleanFiles.clear();
            otherFiles.clear();
            imageFiles.clear();
            documentFiles.clear();
            audioFiles.clear();
            storageViewModel.groupedFiles.clear();
            List scanPaths = Collections.synchronizedList(new ArrayList<>());
            // Stays empty unless scanType is 0, 1 or 2. For example, scanType 3 also leaves
            // scanPaths empty, so nothing is scanned, the lists stay cleared and the total is 0.
            String dataPath = "";
            // 0: TikTok, 1: WhatsApp, 2: Facebook
            if (scanType == 0) {
                scanPaths.add(StoragePaths.bytedancePath);
                scanPaths.add(StoragePaths.byteDownloadPath);
                dataPath = StoragePaths.androidDataPath + "com.zhiliaoapp.musically" + File.separator + "cache";
            } else if (scanType == 1) {
                scanPaths.add(StoragePaths.whatsAppMediaPath);
                scanPaths.add(StoragePaths.whatsAppPath);
                dataPath = StoragePaths.androidDataPath + "com.whatsapp" + File.separator;
            } else if (scanType == 2) {
                scanPaths.add(StoragePaths.facebookKatanaPath);
                scanPaths.add(StoragePaths.facebookPicturesPath);
                scanPaths.add(StoragePaths.facebookDcimPath);
                dataPath = StoragePaths.androidDataPath + "com.facebook.katana" + File.separator + "cache";
            }
            for (String path : (List<String>) scanPaths) {
                File file = new File(path);
                // Missing paths are skipped, and existing ones are scanned with false as the third
                // argument.
                if (file.exists()) {
                    StorageViewModel.scanDirectory(file, appCleanFiles, false, scanCallback);
                }
            }
            // The data folder is scanned with true and without the exists check. For example,
            // scanType 1 builds androidDataPath followed by com.whatsapp and a separator.
            if (dataPath.length() > 0) {
                StorageViewModel.scanDirectory(new File(dataPath), appCleanFiles, true, scanCallback);
            }
            // Sorted in place before bucketing, so each category list keeps this relative order.
            kotlin.collections.CollectionsKt.sortWith(appCleanFiles, new com.applovin.exoplayer2.g.f.e_2(6));
            // sort each file into its category list by type
            for (FileItem fileItem : (ArrayList<FileItem>) appCleanFiles) {
                switch (fileItem.getType()) {
                    case IMAGE:
                        imageFiles.add(fileItem);
                        break;
                    case VIDEO:
                        storageViewModel.groupedFiles.add(fileItem);
                        break;
                    case AUDIO:
                        audioFiles.add(fileItem);
                        break;
                    case DOCUMENT:
                        documentFiles.add(fileItem);
                        break;
                    case OTHER:
                        otherFiles.add(fileItem);
                        break;
                    // Any other type goes into no list, yet those files still
                    // count in the total below.
                    default:
                        break;
                }
            }
            // Sums all scanned files, including types that reach no list; for example, sizes 100,
            // 200 and 300 give 600.
            for (FileItem fileItem : (ArrayList<FileItem>) appCleanFiles) {
                totalSize += fileItem.getSize();
            }
            storageViewModel.deleteTimestamp = totalSize;
        } catch (Exception e) {
            // Exceptions are printed and swallowed. The lists keep whatever they held at that
            // moment, and deleteTimestamp stays 0.
            e.printStackTrace();
        }
        return kotlin.Unit.INSTANCE;
    }
}
