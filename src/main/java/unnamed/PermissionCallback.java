package unnamed;

import java.util.List;

/**
 * The outcome of a permission request.
 */
public interface PermissionCallback {
    void onAllGranted();

    void onDenied(int requestCode, List<String> deniedPermissions);

    void onPermanentlyDenied(int requestCode);
}
