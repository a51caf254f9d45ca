package unnamed;

/**
 * Told how the new version's download goes; progress is 0 to 1.
 */
public interface ApkDownloadListener {
    void onStart();

    void onProgress(double progress);

    void onFinish();

    void onStop();
}
