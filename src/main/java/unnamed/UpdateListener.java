package unnamed;

/**
 * Told how an update check goes. The start screen listens to onStart (no update: go on),
 * onFailure, onUpdateInfo and onCancel (put off); the about screen to onLatestVersion, onError,
 * onUpdateFound and onFinished, which mean the same events.
 */
public interface UpdateListener {
    default void onStart() {
    }

    default void onFailure(int code, String message) {
    }

    default void onUpdateInfo(UpdateCheckResult updateInfo) {
    }

    default void onCancel() {
    }

    default void onLatestVersion() {
    }

    default void onError(int code, String message) {
    }

    default void onUpdateFound(UpdateInfo updateInfo) {
    }

    default void onFinished() {
    }
}
