/*
 * Two callbacks, one for a granted permission request and one for a denied one.
 */
package permission;

/**
 * 权限回调接口
 */
public interface PermissionCallback {
    void onGranted();
    void onDenied();
}
