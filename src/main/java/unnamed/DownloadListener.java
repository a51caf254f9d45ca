package unnamed;

/**
 * The about screen's form of ApkDownloadListener.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(double progress);

    void onFinished();

    void onCancel();
}
