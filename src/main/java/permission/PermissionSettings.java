/*
 * Keeps the permission sets used for storage and camera access and opens the system screen where
 * they can be granted. openPermissionSettings starts, with request code 1102, either the all-files
 * access settings or this app's details page. It takes the first when VersionCheck.isAtLeastR()
 * holds and isSys is true. Any exception is printed and swallowed, so nothing reports that the
 * screen failed to open.
 */
package permission;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.selector.RefreshableFragment;

import util.VersionCheck;

public abstract class PermissionSettings {
    public static String[] pendingPermissions =  new String[0];

    public static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] writeStoragePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * What the picker asks for before it lists media: reading (and writing) shared storage.
     */
    public static final String[] defaultPermissions = storagePermissions;

    public static void openPermissionSettings(RefreshableFragment fragment, boolean isSys) {
        try {
            if (VersionCheck.isAtLeastR() && isSys) {
                // ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION exists only from Android 11, which is
                // why the version check guards this branch.
                fragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 1102);
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI points the details screen at this app. If getActivity() returns
                // null, the resulting exception is caught below and no screen opens.
                intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
                fragment.startActivityForResult(intent, 1102);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
